/*
 * Wraps android.util.Log behind one static enabled switch. Each method writes nothing while that
 * switch is false. Methods either use the fixed "HY_LOG" tag or a tag the caller passes. Extra
 * helpers join several objects into one line, or split long messages into pieces the log accepts.
 */
package com.pelnetro.licence.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils2 {

    /**
     * One builder is reused across calls. The synchronized block keeps concurrent logObjects calls
     * from mixing their text.
     */
    private static final StringBuilder builder = new StringBuilder();

    /**
     * A static boolean starts false, so every method stays silent until this is set to true.
     */
    private static boolean enabled;
    private static final String TAG = "HY_LOG";

    private LogUtils2() {

        // Throwing here stops instantiation even through reflection, which a private constructor
        // alone would not.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void logInfo(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void logDebug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void logError(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }

    public static void logVerbose(String msg) {
        if (enabled) {
            Log.v(TAG, msg);
        }
    }

    public static void logInfoWithTag(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void logDebugWithTag(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void logErrorWithTag(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void logVerboseWithTag(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    /**
     * Each object is rendered with String.valueOf, so a null prints as "null". Every item,
     * including the last, is followed by one space.
     */
    public static void logObjects(Object... objects) {
        if (enabled) {
            synchronized (builder) {
                builder.setLength(0);
                for (Object object : objects) {
                    builder.append(String.valueOf(object)).append(" ");
                }
                Log.e(TAG, builder.toString());
            }
        }
    }


    /**
     * 长文本信息打印。
     *
     * @param msg The message you would like logged.
     */
    public static void logLongError(String msg) {
        if (enabled) {
            if (TAG == null || TAG.length() == 0 || msg == null || msg.length() == 0) {
                return;
            }

            // The message is split into pieces of this size. Example: 7000 chars are logged as
            // 3072, 3072 and 856. Exactly 6144 chars give two pieces of 3072 and no empty third
            // piece, because the loop stops once the remainder is no longer than the limit.
            int segmentSize = 3072;    //单段日志最大长度
            long length = msg.length();

            if (length <= segmentSize) {
                // 长度小于等于限制直接打印
                Log.e(TAG, msg);
            } else {
                while (msg.length() > segmentSize) {
                    // 循环分段打印日志
                    String logMsg = msg.substring(0, segmentSize);

                    msg = msg.substring(segmentSize);
                    Log.e(TAG, logMsg);
                }
                Log.e(TAG, msg); //打印剩余日志
            }
        }
    }

}
