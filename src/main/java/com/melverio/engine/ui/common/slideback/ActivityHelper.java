package com.melverio.engine.ui.common.slideback;

/** The one helper handed to every slide-back page. */
public class ActivityHelper {

    private static final ActivityHelper instance = new ActivityHelper();

    public static ActivityHelper getInstance() {
        return instance;
    }
}
