package com.pelnetro.common.exception;

import android.util.Log;

/** Reports caught exceptions (to the log; crash reporting is a separate component). */
public class BugReporter {

    private static final BugReporter instance = new BugReporter();

    public static BugReporter getInstance() {
        return instance;
    }

    public void postException(Throwable e) {
        Log.e("BugReporter", "caught", e);
    }
}
