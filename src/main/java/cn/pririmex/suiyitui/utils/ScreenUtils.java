/*
 * Reads pixel sizes from the given Context's resource DisplayMetrics, so they follow that
 * Context's current configuration, such as orientation.
 */
package cn.pririmex.suiyitui.utils;

import android.content.Context;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
