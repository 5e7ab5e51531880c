package com.pelnetro.bigapp.component.accomponentbugly.utils;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Hands caught exceptions to Bugly once the Initializer has started it.
 */
public class BuglyUtils {

    public static void postException(Exception e) {
        CrashReport.postCatchedException(e);
    }
}
