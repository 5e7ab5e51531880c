/*
 * Converts between millisecond timestamps and date strings with SimpleDateFormat in the device
 * time zone. The isPreciseTime flag chooses the date-only pattern or the date-plus-minutes
 * pattern, and a new formatter is built on each call.
 */
package net.quamebex.android.mztapp.mylayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期字符串与时间戳互转（yyyy-MM-dd，或带时分 yyyy-MM-dd HH:mm）
 */
public class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return new SimpleDateFormat(isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD,
                Locale.CHINA).format(new Date(timestamp));
    }

    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            return new SimpleDateFormat(isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD,
                    Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            // A string that does not match the pattern yields 0, the epoch, instead of an
            // exception.
            return 0;
        }
    }
}
