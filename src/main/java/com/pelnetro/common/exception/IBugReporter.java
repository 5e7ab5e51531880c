package com.pelnetro.common.exception;

/**
 * Where BugReporter hands caught exceptions (set by the crash-reporting component).
 */
public interface IBugReporter {
    void postException(Exception e);
}
