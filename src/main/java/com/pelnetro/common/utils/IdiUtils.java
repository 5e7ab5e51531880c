/*
 * Gives a new view id from View.generateViewId, which avoids clashing with other generated ids.
 */
package com.pelnetro.common.utils;

import android.view.View;

public class IdiUtils {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
