/*
 * Formats the current time with the default locale; HH is a 24-hour clock, so half past nine in
 * the evening shows as 21:30.
 */
package cn.pririmex.suiyitui.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具
 */
public class Utils {

    private Utils() {
    }

    /**
     * 当前时间，用于“上次更新”，如 "2024-05-01 09:30"
     */
    public static String getCurrentTimeStr(Context context) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }
}
