package com.pelnetro.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates: the current time as text; one point in time (now, or parsed from text) read as year, month (1-12) and day. */
public class DateUtil {

    private final Calendar calendar = Calendar.getInstance();

    public DateUtil() {
    }

    /** The time the text gives in this pattern (now when it can't be read). */
    public DateUtil(String text, String pattern) {
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
        } catch (ParseException | NullPointerException e) {
            // stays now
        }
    }

    public String getYear() {
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    public String getMonth() {
        return String.valueOf(calendar.get(Calendar.MONTH) + 1);
    }

    public String getDay() {
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** month from 0 (Calendar's). */
    public void setTime(int year, int month, int day, int hour, int minute, int second) {
        calendar.set(year, month, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** The time in milliseconds. */
    public long getNowtime() {
        return calendar.getTimeInMillis();
    }

    public static String getDateTimeByLong(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getNowDateTime() {
        return getNowDateTime("yyyyMMddHHmmss");
    }

    /** Now, in the given pattern (e.g. "yyyy-MM-dd"). */
    public static String getNowDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
