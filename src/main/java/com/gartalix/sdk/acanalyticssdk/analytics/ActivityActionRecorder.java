/*
 * Counts started activities so isAllActivityInBackground can tell when no activity of the app is
 * visible. The count goes up in onActivityStarted and down in onActivityStopped. The single shared
 * instance must be attached once through initRecorder before any counting happens. The other
 * lifecycle callbacks are empty.
 */
package com.gartalix.sdk.acanalyticssdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities so the agent knows when the whole app went to the background.
 */
public class ActivityActionRecorder implements Application.ActivityLifecycleCallbacks {
    private static final ActivityActionRecorder INSTANCE = new ActivityActionRecorder();
    private int startedCount;
    private boolean registered;

    public static ActivityActionRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * The registered flag blocks a second registration, which would make each start and stop count
     * twice.
     */
    public void initRecorder(Application application) {
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Uses <= rather than == so a count pushed below zero still reads as background, as when an
     * activity started before registration later stops.
     */
    public boolean isAllActivityInBackground() {
        return startedCount <= 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
