/*
 * Stores single String, int and boolean values in one private SharedPreferences file; each write
 * opens its own editor and commits at once.
 */
package cn.pririmex.suiyitui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具类。All values live in one preferences file, whatever Context is passed.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "suiyitui";

    private PreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit() writes to storage before returning and gives back whether it succeeded; every
        // put and remove here returns that flag.
        return prefs(context).edit().putString(key, value).commit();
    }

    /**
     * @return the stored value, or null when the key is absent
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // -1 marks a missing key, so it cannot be told apart from a stored -1.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // SharedPreferences throws ClassCastException when the key holds a value of another type.
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean remove(Context context, String key) {
        // Removing an absent key still runs a commit.
        return prefs(context).edit().remove(key).commit();
    }
}
