/*
 * Wraps android.util.Log for any object: String.valueOf turns a null message into "null", and the
 * one-argument e logs under the fixed TAG.
 */
package cn.pririmex.suiyitui.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "suiyitui";

    private LogUtils() {
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
