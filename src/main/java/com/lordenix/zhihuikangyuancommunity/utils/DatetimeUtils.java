/*
 * Converts between date-time text, Date objects and epoch-millisecond text. All public methods
 * route through the private parse and format helpers, which build a new US-locale SimpleDateFormat
 * each call. Day arithmetic uses Calendar in the default time zone, and the interval and day-shift
 * helpers parse their input with the same patterns first. Missing or unparsable input yields "",
 * null or an empty list rather than an exception; timeStamp2Date on non-numeric text is the
 * exception.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import com.lordenix.zhihuikangyuancommunity.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting. Date-times travel as "yyyy-MM-dd HH:mm:ss", dates as "yyyy-MM-dd",
 * and timestamps as milliseconds since the epoch. A string that does not parse gives null.
 */
public class DatetimeUtils {
    private static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_SHORT = "yyyy-MM-dd";

    /**
     * A new instance per call: SimpleDateFormat keeps mutable state while working, so a shared
     * instance could be corrupted by concurrent callers. Locale.US keeps digits ASCII on any
     * device locale.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    private static Date parse(String pattern, String str) {
        if (str == null) {
            return null;
        }
        // The ParsePosition overload returns null on failure instead of throwing ParseException.
        // Parsing is lenient by default, so "2024-13-01" rolls over to 2025-01-01, and text after
        // a full match is ignored.
        return format(pattern).parse(str, new ParsePosition(0));
    }

    private static String format(String pattern, Date date) {
        // A null date formats as "", so every DateToStr… method accepts null.
        return date == null ? "" : format(pattern).format(date);
    }

    /** "yyyy-MM-dd HH:mm:ss" → Date. */
    public static Date strToDateLong(String strDate) {
        return parse(FORMAT_LONG, strDate);
    }

    /** "yyyy-MM-dd…" → Date of that day; anything after the date is ignored. */
    public static Date strToDateShort(String strDate) {
        return parse(FORMAT_SHORT, strDate);
    }

    /** "HH:mm" → Date on that clock time. */
    public static Date strToDateHour(String strDate) {
        // Fields absent from the pattern keep their defaults, so the result falls on 1 January
        // 1970 in the default time zone. Only its hour and minute carry meaning.
        return parse("HH:mm", strDate);
    }

    /** Same as strToDateLong. */
    public static Date formatDate(String strDate) {
        return strToDateLong(strDate);
    }

    /** → "yyyy-MM-dd HH:mm" */
    public static String DateToStr(Date date) {
        // This form has no seconds, so its output does not parse back through strToDateLong.
        return format("yyyy-MM-dd HH:mm", date);
    }

    /** → "yyyy-MM-dd" */
    public static String DateToStrShort(Date date) {
        return format(FORMAT_SHORT, date);
    }

    /** → "yyyy.MM.dd" */
    public static String DateToStrShortTwo(Date date) {
        return format("yyyy.MM.dd", date);
    }

    /** → "MM-dd" */
    public static String DateToStrMonthDay(Date date) {
        return format("MM-dd", date);
    }

    /** → "MM月dd日" */
    public static String DateToStrMonthDayChinese(Date date) {
        // 月 and 日 are not pattern letters, so SimpleDateFormat copies them into the output as
        // written.
        return format("MM月dd日", date);
    }

    /** → "HH" */
    public static String DateToStrHour(Date date) {
        return format("HH", date);
    }

    /** → "HH:mm:ss" */
    public static String DateTimeToStrShort(Date date) {
        return format("HH:mm:ss", date);
    }

    /** → "HH:mm" */
    public static String DateTimeToStrShortShort(Date date) {
        return format("HH:mm", date);
    }

    /** The current date-time, "yyyy-MM-dd HH:mm:ss". */
    public static String getNowDatetime() {
        return format(FORMAT_LONG, new Date());
    }

    /**
     * This and currentTimeFormat return exactly getNowDatetime()'s text.
     */
    public static String getNowDateTime() {
        return getNowDatetime();
    }

    public static String currentTimeFormat() {
        return getNowDatetime();
    }

    /** The current time for file names, "yyyyMMddHHmmss". */
    public static String currentTime() {
        return format("yyyyMMddHHmmss", new Date());
    }

    /** "yyyy-MM-dd" → the day before, "yyyy-MM-dd". */
    public static String getBeforeDay(String date) {
        return addDays(date, -1);
    }

    /** "yyyy-MM-dd" → the day after, "yyyy-MM-dd". */
    public static String getAfterDay(String date) {
        return addDays(date, 1);
    }

    private static String addDays(String date, int days) {
        // Only the "yyyy-MM-dd" prefix is read, so a full date-time also works and its time is
        // dropped. Unparsable text gives "".
        Date d = strToDateShort(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar carries across month and year ends: "2024-03-01" minus one day gives
        // "2024-02-29", and "2024-12-31" plus one gives "2025-01-01".
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return DateToStrShort(calendar.getTime());
    }

    /** Monday of the week before the given date's week. */
    public static Date geLastWeekMonday(Date date) {
        return mondayOfWeek(date, -7);
    }

    /** Monday of the week after the given date's week. */
    public static Date geAfterWeekMonday(Date date) {
        return mondayOfWeek(date, 7);
    }

    private static Date mondayOfWeek(Date date, int shiftDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so MONDAY = 2.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday ends the week, so it counts 6 days after Monday.
        int sinceMonday = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        // A Wednesday gives sinceMonday 2, so with shiftDays -7 the calendar moves back 9 days to
        // the previous week's Monday. A Sunday with +7 moves 1 day, to the following Monday. The
        // input's time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, shiftDays - sinceMonday);
        return calendar.getTime();
    }

    /**
     * The given date-time and the days before it, newest first, as "yyyy-MM-dd HH:mm:ss":
     * ("2024-03-10 12:00:00", 3) → [03-10, 03-09, 03-08].
     */
    public static ArrayList<String> getIntervalsTime(String dateTime, int intervals) {
        return intervals(dateTime, intervals, -1);
    }

    /**
     * The given date-time and the days after it, oldest first, as "yyyy-MM-dd HH:mm:ss".
     */
    public static ArrayList<String> getIntervalsFetureTime(String dateTime, int intervals) {
        return intervals(dateTime, intervals, 1);
    }

    private static ArrayList<String> intervals(String dateTime, int intervals, int step) {
        ArrayList<String> list = new ArrayList<>();
        // The start must be a full "yyyy-MM-dd HH:mm:ss"; anything else yields an empty list.
        Date start = strToDateLong(dateTime);
        if (start == null) {
            return list;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // intervals counts the entries with the start included, so zero or a negative value gives
        // an empty list. Stepping by DAY_OF_MONTH keeps the wall-clock time across daylight-saving
        // changes.
        for (int i = 0; i < intervals; i++) {
            list.add(format(FORMAT_LONG, calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, step);
        }
        return list;
    }

    /** Seconds from begin to end; 0 when either is missing. */
    public static long dateSubtractSecond(Date end, Date begin) {
        if (end == null || begin == null) {
            return 0;
        }
        // Integer division truncates toward zero: 1999 ms gives 1, and an end before begin gives a
        // negative count.
        return (end.getTime() - begin.getTime()) / 1000;
    }

    /** "yyyy-MM-dd HH:mm:ss" → milliseconds since the epoch, as text. */
    public static String dateToStamp(String dateTime) {
        Date date = strToDateLong(dateTime);
        return date == null ? "" : String.valueOf(date.getTime());
    }

    /** Milliseconds since the epoch → text in the given pattern. */
    public static String timeStamp2Date(String millis, String pattern) {
        if (millis == null || millis.isEmpty()) {
            return "";
        }
        // The text must be a decimal long, or Long.parseLong throws NumberFormatException. The
        // result is formatted in the default time zone.
        return format(pattern).format(new Date(Long.parseLong(millis)));
    }

    /** True when the first "yyyy-MM-dd HH:mm:ss" time is later than the second. */
    public static boolean timeCompare(String time, String than) {
        Date d1 = strToDateLong(time);
        Date d2 = strToDateLong(than);
        // Equal times, or unparsable input on either side, give false.
        return d1 != null && d2 != null && d1.after(d2);
    }

    /** Seconds → "HH:mm:ss", e.g. 3725 → "01:02:05". */
    public static String second2Time(int seconds) {
        // Hours are not capped at 24 and widen past 99: 360000 s gives "100:00:00".
        return timeToString(seconds / 3600) + ":" + timeToString(seconds % 3600 / 60) + ":" + timeToString(seconds % 60);
    }

    /** Seconds → hours and minutes in words, e.g. 23400 → "6" hour "30" min. */
    public static String second2TimeCha(int seconds) {
        // Minutes are not zero-padded here, unlike in second2Time: 3900 s gives "1", the hour
        // string, "5", then the min string.
        return seconds / 3600 + ResourcesUtils.getString(R.string.hour)
                + seconds % 3600 / 60 + ResourcesUtils.getString(R.string.min);
    }

    /** Two digits, e.g. 5 → "05". */
    public static String timeToString(int time) {
        // Values of 10 or more, and negatives, pass through unpadded, so -5 gives "-5".
        return time < 10 ? "0" + time : String.valueOf(time);
    }
}
