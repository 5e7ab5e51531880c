/*
 * Formats and parses dates with a new SimpleDateFormat, or Android's DateFormat, on each call,
 * using the default locale and time zone. It also holds a few small string and interval helpers.
 * resolvePeriod depends on buildDayKey, which packs the current hour, today and yesterday into one
 * comma-separated string that resolvePeriod splits apart again.
 */
package com.pelnetro.licence.util;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public final class DateUtils2 {

  /** −　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　−　− 时间常量 */

  /** 全量时间转换(到秒) */
  public static final String DATE_FORMAT_SECOND = "yyyy-MM-dd HH:mm:ss";
  /** 中国式全量时间转换(到秒) */
  public static final String DATE_FORMAT_CN = "yyyy年MM月dd HH:mm:ss";
  /** 天级别时间转换 */
  public static final String DATE_FORMAT_DAY = "yyyy-MM-dd";
  /** 紧凑型天级别时间转换 */
  public static final String DATE_FORMAT_COMPACT = "yyyyMMdd";

  // / − − − − − − − − − − − − − − − − − − − − − − − − − − − − 通用时间相关

  /** 按格式将时间转换为字符串 */
  public static String formatDate(final String format, final Date date) {
    return String.valueOf(DateFormat.format(format, date));
  }

  /** 今天 */
  public static String today() {
    return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System
        .currentTimeMillis()));
  }

  /** 当前系统时间 */
  public static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System
        .currentTimeMillis()));
  }

  public static Long currentMillis() {
    return System.currentTimeMillis();
  }

  /** 按格式转换当前时间 */
  public static String formatNow(final String format) {
    return new SimpleDateFormat(format).format(new Date(System
        .currentTimeMillis()));
  }

  /** 将毫秒时间转换为"yyyy-MM-dd HH:mm:ss"格式 */
  public static String formatMillis(final long millis) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
  }

  /** 按规定格式转换时间 */
  public static String formatMillisWith(final long millis, final String format) {
    return new SimpleDateFormat(format).format(new Date(millis));
  }

  /** 时间字符串转成date */
  public static Date parseCompactDate(final String date) {
    // If parsing fails, the stack trace is printed and null is returned, so callers must check for
    // null.
    SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_COMPACT);
    Date result = null;
    try {
      result = format.parse(date);
    } catch (final ParseException e) {
      e.printStackTrace();
    }
    return result;
  }

  /** 将时间段进行分割整合 */
  public static String resolvePeriod(final String periods) {
    // dates is [hour, today as yyyyMMdd, yesterday as yyyyMMdd], and the hour has no leading zero,
    // e.g. "9".
    final String[] dates = DateUtils2.buildDayKey().split(",");
    try {
      // contains tests for the hour as a whole comma-separated entry of periods.
      if (("," + periods + ",").contains("," + dates[0] + ",")) {
        return dates[1] + dates[0];
      }
      // The scan expects periods to list hours in ascending order. Example with "8,12,18": hour 14
      // stops at 18 and returns today+"12"; hour 6 fails at the first entry and returns
      // yesterday+"18"; hour 20 reaches the last entry and returns today+"18".
      final String[] subSection = periods.split(",");
      final int startTime = Integer.parseInt(dates[0]);
      for (int i = 0; i < subSection.length; i++) {
        if (startTime - Integer.parseInt(subSection[i]) < 0) {
          return i == 0 ? dates[2] + subSection[subSection.length - 1] : dates[1]
              + subSection[i - 1];
        }
        if (i == (subSection.length - 1)) {
          return dates[1] + subSection[i];
        }
      }
    } catch (final Exception e) {
      // A non-numeric or empty entry, including an empty periods string, makes parseInt throw, and
      // the result falls back to today plus the current hour.
      return String.valueOf(dates[1] + dates[0]);
    }
    // This is reached only when periods splits into no entries, e.g. ",", and the result is then
    // null.
    return null;
  }

  /** 构建日期与时间分割后的数组 */
  private static String buildDayKey() {
    final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    final Calendar calendar = Calendar.getInstance();
    final String today = format.format(calendar.getTime());
    final String currentTime = String.valueOf(calendar
        .get(Calendar.HOUR_OF_DAY));
    // 昨天时间
    calendar.add(Calendar.DATE, -1);
    final String yesterday = format.format(calendar.getTime());
    return String.valueOf(currentTime + "," + today + "," + yesterday);
  }

  /**
   * 判断字符串中是否含有数字和字母
   */
  public static boolean isAlphanumericMixed(final String str) {
    boolean isDigitBoolean = false;// 定义一个boolean值，用来表示是否包含数字
    boolean isLetterBoolean = false;// 定义一个boolean值，用来表示是否包含字母
    for (int i = 0; i < str.length(); i++) { // 循环遍历字符串
      if (Character.isDigit(str.charAt(i))) { // 用char包装类中的判断数字的方法判断每一个字符
        isDigitBoolean = true;
      } else if (Character.isLetter(str.charAt(i))) { // 用char包装类中的判断字母的方法判断每一个字符
        isLetterBoolean = true;
      }
    }
    // 同时包含字母和数字，且只由字母和数字组成
    return (isDigitBoolean && isLetterBoolean)
        && str.matches("^[a-zA-Z0-9]+$");
  }

  public static String currentDateTime12h() {
    final Date time = new Date();
    // hh is the 12-hour clock with no AM/PM marker, so 01:00 and 13:00 both format as 01.
    final SimpleDateFormat timeFormata = new SimpleDateFormat(
        "yyyy-MM-dd hh:mm:ss");
    final String timeString = timeFormata.format(time);
    return timeString;
  }

  /**
   * 计算两个时间的时间差
   */
  public static long minutesBetween(final String startTime,
      final String endTime) {
    // If either string fails to parse, between stays 0 and the method returns 0.
    long between = 0;
    try {
      final SimpleDateFormat dfs = new SimpleDateFormat(
          "yyyy-MM-dd HH:mm:ss");
      final Date begin = dfs.parse(startTime);
      final Date end = dfs.parse(endTime);
      between = (end.getTime() - begin.getTime()) / 1000;// 得到两者的秒数
    } catch (final ParseException e) {
      e.printStackTrace();
    }
    // 得到两者的分钟差
    return between / 60;
  }


}
