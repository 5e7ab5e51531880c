/*
 * Formats and parses dates with SimpleDateFormat and measures the gap between date strings. Each
 * method builds its own formatter, so no formatter state is shared between calls. Parse failures
 * are logged and never thrown: the gap methods fall back to zero, and stringToDate falls back to
 * the current time.
 */
package net.quamebex.android.mztapp.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import mzt.com.elvishew.xlog.XLog;

/**
 * 时间相关工具类
 */
public class TimeUtils {
    /**
     * 长整型转日期yyyy-MM-dd
     */
    public static String long2String(long dateL) {
        // Uses the device's default time zone, so the same millis can print as a different day in
        // another zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        Date myDate = new Date(dateL);
        return sdf.format(myDate);
    }

    /**
     * 时间戳转日期yyyy-MM-dd
     */
    public static String formatTimestamp(Timestamp timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        // A null timestamp gives an empty string instead of formatting.
        if (timestamp != null) {
            return sdf.format(timestamp);
        }
        return "";
    }

    public static String dateToStr2(Date data){
        // Uses a 24-hour clock (HH) with seconds, in the default time zone.
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str2=format2.format(data);
        return str2;
    }

    public static String dateToStr(Date data, String format) {
        // format is any SimpleDateFormat pattern; an invalid pattern throws
        // IllegalArgumentException from this constructor.
        SimpleDateFormat format2 = new SimpleDateFormat(format);
        String str2=format2.format(data);
        return str2;
    }

    /**
     * 获取当前时间
     */
    public static String getNowTime() {
        Date date = new Date();
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str2=format2.format(date);
        return str2;
    }

    /**
     * 时间转换为天差
     */
    public static long getDistanceDays(String str1, String str2) throws Exception {
        // Both strings are parsed as midnight UTC. The result is whole days, truncated toward
        // zero, and negative when str2 is earlier. A 36-hour gap gives 1. Unparsable input is
        // logged and returns 0, the same as two equal dates.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // UTC has no daylight-saving shifts, so every day is exactly 86,400,000 ms and truncation
        // never loses a day across a clock change.
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date one;
        Date two;
        long days=0;
        try {
            one = df.parse(str1);
            two = df.parse(str2);
            long time1 = one.getTime();
            long time2 = two.getTime();
            // The divisor is computed in int as 86,400,000, which fits in int range. Dividing the
            // long difference by it truncates.
            days = (time2 - time1) / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            XLog.e(e.getMessage());
        }
        return days;
    }

    /**
     * 时间转换成天时分秒
     */
    public static long[] getDistanceTimes(String str1, String str2) {
        // Parses in the default time zone, unlike the UTC used by getDistanceDays.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date one;
        Date two;
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        try {
            one = df.parse(str1);
            two = df.parse(str2);
            long time1 = one.getTime();
            long time2 = two.getTime();
            long diff ;
            // Argument order does not matter: the gap is always taken as a positive difference, so
            // no part comes out negative.
            if(time1<time2) {
                diff=time2 - time1;
            } else {
                diff=time1 - time2;
            }
            days = diff / (1000 * 60 * 60 * 24);
            hours = (diff-(days*(1000 * 60 * 60 * 24)))/(1000* 60 * 60);
            minutes = (diff-(days*(1000 * 60 * 60 * 24))-(hours*(1000* 60 * 60)))/(1000* 60);
            // For example, a diff of 90,061,000 ms gives 1 day, leaving 3,661,000; then 1 hour,
            // leaving 61,000; then 1 minute, leaving 1,000; then 1 second.
            seconds = (diff-(days*(1000 * 60 * 60 * 24))-(hours*(1000* 60 * 60))-(minutes*(1000* 60)))/(1000);
        } catch (ParseException e) {
            XLog.e(e.getMessage());
        }
        // On a parse failure, all four parts stay 0.
        return new long[]{days,hours,minutes,seconds};
    }

    /**
     * 时间转换成天时分秒
     */
    public static String getDistanceTime(String str1, String str2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date one;
        Date two;
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        try {
            one = df.parse(str1);
            two = df.parse(str2);
            long time1 = one.getTime();
            long time2 = two.getTime();
            long diff ;
            if(time1<time2) {
                diff=time2 - time1;
            } else {
                diff=time1 - time2;
            }
            days = diff / (1000 * 60 * 60 * 24);
            hours = (diff-(days*(1000 * 60 * 60 * 24)))/(1000* 60 * 60);
            minutes = (diff-(days*(1000 * 60 * 60 * 24))-(hours*(1000* 60 * 60)))/(1000* 60);
            seconds = (diff-(days*(1000 * 60 * 60 * 24))-(hours*(1000* 60 * 60))-(minutes*(1000* 60)))/(1000);
        } catch (ParseException e) {
            XLog.e(e.getMessage());
        }
        // Uses the same split as getDistanceTimes; for example, 90,061,000 ms gives "1天1小时1分1秒".
        return days+"天"+hours+"小时"+minutes+"分"+seconds+"秒";
    }

    /**
     * 将字符串转为时间类型
     */
    public static Date stringToDate(String str, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The current time is returned as the fallback when parsing fails.
        Date date = new Date();
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            XLog.e(e.getMessage());
        }
        return date;
    }



}
