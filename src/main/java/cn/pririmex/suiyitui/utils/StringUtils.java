package cn.pririmex.suiyitui.utils;

import org.json.JSONObject;

/**
 * 字符串工具类
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * Null-safe comparison: two nulls are equal, a null and a non-null are not.
     */
    public static boolean equals(String actual, String expected) {
        return actual == null ? expected == null : actual.equals(expected);
    }

    /**
     * 是否为空：null 或 ""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 取 JSON 字段的字符串值，没有该字段或为 null 时返回 ""
     */
    public static String josnExist(JSONObject object, String key) {
        if (object == null || key == null || !object.has(key) || object.isNull(key)) {
            return "";
        }
        return object.optString(key, "");
    }

    /**
     * 取 JSON 字段的 int 值（"1" 这样的数字字符串也可），没有该字段或不是数字时返回 0
     */
    public static int josnIntExist(JSONObject object, String key) {
        if (object == null || key == null || !object.has(key) || object.isNull(key)) {
            return 0;
        }
        return object.optInt(key, 0);
    }
}
