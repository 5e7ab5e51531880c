package com.pelnetro.common.exception;

import android.util.Log;

/** Reports caught exceptions (to the log; crash reporting is a separate component). */
public class BugReporter {

    private static final BugReporter instance = new BugReporter();

    public static BugReporter getInstance() {
        return instance;
    }

    private IBugReporter iBugReporter;

    /** From then on caught exceptions also go to this reporter (the crash-reporting component sets it). */
    public void setIBugReporter(IBugReporter iBugReporter) {
        this.iBugReporter = iBugReporter;
    }

    public void postException(Throwable e) {
        Log.e("BugReporter", "caught", e);
        if (iBugReporter != null) {
            iBugReporter.postException(e instanceof Exception ? (Exception) e : new RuntimeException(e));
        }
    }
}
