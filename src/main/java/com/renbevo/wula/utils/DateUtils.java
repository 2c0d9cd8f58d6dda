/*
 * Converts between date strings and Date values. The format of an incoming string is found by
 * trying each pattern in PARSE_PATTERNS until one consumes the whole text, and addDay and addMonth
 * reuse that pattern to answer in the input's own format. Every conversion builds a fresh
 * non-lenient SimpleDateFormat in Locale.CHINA and the default time zone, so no formatter is
 * shared between calls. String helpers return null, and compareDate returns 0, when the text
 * cannot be parsed.
 */
package com.renbevo.wula.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：字符串与日期互转（输入字符串的格式自动识别）、加减天数月数、星期
 */
public class DateUtils {

    /**
     * Only styles whose pattern starts with yyyy take part in format detection; the rest are for
     * output only.
     */
    public enum DateStyle {
        YYYY_MM("yyyy-MM"),
        YYYY_MM_DD("yyyy-MM-dd"),
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
        YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
        YYYY_p_MM_p_DD("yyyy.MM.dd"),
        YYYY_p_MM_p_DD_HH_MM("yyyy.MM.dd HH:mm"),
        YYYY_MM_DD_CN("yyyy年MM月dd日"),
        YYYY_MM_DD_HH_MM_CN("yyyy年MM月dd日 HH:mm"),
        MM_DD_HH_MM("MM-dd HH:mm"),
        MM_DD_HH_MM_EN("MM/dd HH:mm"),
        MM_p_DD_HH_MM("MM.dd HH:mm"),
        MM_p_DD_HH_MM_SS("MM.dd HH:mm:ss"),
        HH_MM_SS("HH:mm:ss");

        private final String value;

        DateStyle(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 星期，number从周一的1到周日的7
     */
    public enum Week {
        MONDAY(1), TUESDAY(2), WEDNESDAY(3), THURSDAY(4), FRIDAY(5), SATURDAY(6), SUNDAY(7);

        private final int number;

        Week(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    /** 自动识别时尝试的格式：带年份的DateStyle，以及接口可能返回的ISO格式 */
    private static final List<String> PARSE_PATTERNS = new ArrayList<>();

    static {
        for (DateStyle style : DateStyle.values()) {
            // Patterns are tried in declaration order. yyyy-MM comes first but rejects
            // "2024-03-01", because parsing stops at index 7, before the end.
            if (style.getValue().startsWith("yyyy")) PARSE_PATTERNS.add(style.getValue());
        }
        // Covers values with a literal T, such as 2024-03-01T12:00:00.
        PARSE_PATTERNS.add("yyyy-MM-dd'T'HH:mm:ss");
    }

    private static SimpleDateFormat getFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as 2024-02-30 instead of rolling them
        // into March.
        format.setLenient(false);
        return format;
    }

    /**
     * 识别字符串的格式，识别不了返回null；秒后面的毫秒部分忽略
     */
    private static String getPattern(String date) {
        if (TextUtils.isEmpty(date)) return null;
        date = date.trim();
        for (String pattern : PARSE_PATTERNS) {
            ParsePosition pos = new ParsePosition(0);
            Date d = getFormat(pattern).parse(date, pos);
            // A match must consume the whole trimmed string, except that a '.' may follow the
            // seconds. "2024-03-01 12:00:00.123" therefore matches yyyy-MM-dd HH:mm:ss, and the
            // milliseconds are dropped.
            if (d != null && (pos.getIndex() == date.length()
                    || (pattern.endsWith("ss") && date.charAt(pos.getIndex()) == '.'))) {
                return pattern;
            }
        }
        return null;
    }

    private static Date parse(String date, String pattern) {
        if (TextUtils.isEmpty(date) || pattern == null) return null;
        // With an explicit pattern, text left after the match is ignored, so "2024-03-01 10:00"
        // with yyyy-MM-dd parses as midnight of that day.
        return getFormat(pattern).parse(date.trim(), new ParsePosition(0));
    }

    public static Date StringToDate(String date) {
        return parse(date, getPattern(date));
    }

    public static String DateToString(Date date, DateStyle dateStyle) {
        if (date == null || dateStyle == null) return null;
        return getFormat(dateStyle.getValue()).format(date);
    }

    /**
     * 转换日期字符串的格式，如 "2024-3-01" 转 YYYY_MM_DD 得到 "2024-03-01"；无法识别返回null
     */
    public static String StringToString(String date, DateStyle newDateStyle) {
        return DateToString(StringToDate(date), newDateStyle);
    }

    public static String StringToString(String date, DateStyle olddDateStyle, DateStyle newDateStyle) {
        // olddDateStyle must be non-null, because its value is read before any check.
        return DateToString(parse(date, olddDateStyle.getValue()), newDateStyle);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar clamps the day when the target month is shorter, so adding one month to
        // 2024-01-31 gives 2024-02-29.
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static Date addDay(Date date, int dayAmount) {
        return add(date, Calendar.DATE, dayAmount);
    }

    /**
     * 字符串加减天数，结果保持原来的格式
     */
    public static String addDay(String date, int dayAmount) {
        String pattern = getPattern(date);
        if (pattern == null) return null;
        // The result keeps the detected pattern: addDay("2024.03.01", -1) gives "2024.02.29".
        return getFormat(pattern).format(addDay(parse(date, pattern), dayAmount));
    }

    public static String addMonth(String date, int monthAmount) {
        String pattern = getPattern(date);
        if (pattern == null) return null;
        return getFormat(pattern).format(add(parse(date, pattern), Calendar.MONTH, monthAmount));
    }

    public static Week getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return Week.MONDAY;
            case Calendar.TUESDAY:
                return Week.TUESDAY;
            case Calendar.WEDNESDAY:
                return Week.WEDNESDAY;
            case Calendar.THURSDAY:
                return Week.THURSDAY;
            case Calendar.FRIDAY:
                return Week.FRIDAY;
            case Calendar.SATURDAY:
                return Week.SATURDAY;
            // Calendar.SUNDAY is the only value left, so it falls through to the default.
            default:
                return Week.SUNDAY;
        }
    }

    /**
     * 两个日期相差的天数（按日历日计算，date在otherDate之后为正）
     */
    public static int getIntervalHouseDays(Date date, Date otherDate) {
        // Both dates are moved to local midnight first, so 00:10 today against 23:50 yesterday
        // counts as 1. Rounding absorbs 23- or 25-hour days at daylight-saving changes.
        return (int) Math.round((startOfDay(date) - startOfDay(otherDate)) / (24 * 3600 * 1000d));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDate(Date date) {
        return DateToString(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * 今天，yyyy.MM.dd
     */
    public static String getThisDate() {
        return DateToString(new Date(), DateStyle.YYYY_p_MM_p_DD);
    }

    /**
     * 按pattern比较两个日期：date1早于date2返回-1，相同0，晚于1；无法解析返回0
     */
    public static int compareDate(String date1, String date2, String pattern) {
        Date d1 = parse(date1, pattern);
        Date d2 = parse(date2, pattern);
        // Unparseable input gives 0, the same result as equal dates.
        if (d1 == null || d2 == null) return 0;
        return Integer.signum(d1.compareTo(d2));
    }

    private static int get(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public static int getYear(Date date) {
        return get(date, Calendar.YEAR);
    }

    /**
     * 月份，从0开始
     */
    public static int getMonth(Date date) {
        return get(date, Calendar.MONTH);
    }

    public static int getMonth(String date) {
        // The string must be parseable: a null Date reaches Calendar.setTime and throws
        // NullPointerException.
        return getMonth(StringToDate(date));
    }

    public static int getDay(Date date) {
        return get(date, Calendar.DAY_OF_MONTH);
    }

    public static int getDay(String date) {
        return getDay(StringToDate(date));
    }

    /**
     * 某年某月（month从0开始）的天数
     */
    public static int getMonthMaxDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the time fields taken from the current moment, and day 1 is valid in every
        // month; getMonthMaxDay(2024, 1) gives 29.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static Date getFirstDayOfThisMonth() {
        Calendar calendar = Calendar.getInstance();
        // Only the day of month changes, so the current time of day is kept.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static int getCurrentMonthDayNum() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
