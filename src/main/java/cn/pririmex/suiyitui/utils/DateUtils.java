/*
 * Formats and parses dates through SimpleDateFormat in the default locale and shifts them through
 * Calendar; a null Date formats to "" but is shifted from the current time.
 */
package cn.pririmex.suiyitui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类。No method throws a checked exception.
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    private DateUtils() {
    }

    /**
     * A new formatter per call, so no SimpleDateFormat, which keeps mutable state, is shared
     * between threads.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * 当前日期按 pattern 格式化
     */
    public static String getCurDateStr(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * 字符串转日期，解析失败返回 null
     */
    public static Date stringToDate(String dateStr, String pattern) {
        if (dateStr == null) {
            return null;
        }
        try {
            // The formatter is lenient and parses from the start, so "2024-13-01" with
            // "yyyy-MM-dd" rolls to January of the next year and trailing text is ignored.
            return format(pattern).parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 日期转 "yyyy-MM-dd"
     */
    public static String dateToString(Date date) {
        return dateToString(date, DEFAULT_PATTERN);
    }

    public static String dateToString(Date date, String pattern) {
        return date == null ? "" : format(pattern).format(date);
    }

    /**
     * 上一个月的同一天（月底自动取该月最后一天），按 pattern 格式化
     */
    public static String getBeforeMonth(Date date, String pattern) {
        return dateToString(addMonths(date, -1), pattern);
    }

    /**
     * 下一个月的同一天，按 pattern 格式化
     */
    public static String getAfterMonth(Date date, String pattern) {
        return dateToString(addMonths(date, 1), pattern);
    }

    /**
     * 前一天
     */
    public static Date getbeforeDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    private static Date addMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        // Calendar.add keeps the day where it can and otherwise clamps it: January 31 plus one
        // month gives February 28, or 29 in a leap year.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }
}
