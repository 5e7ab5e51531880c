/*
 * Shows short or long toasts from anywhere through static calls, all built on one Context kept in
 * a static field. init must run before any show method, because every method passes that stored
 * Context straight to Toast.makeText.
 */
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.log;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

public class PToast {

    /**
     * Shared by every show method; a later call to init replaces it.
     */
    private static Context context;

    public static void init(Context context) {
        PToast.context = context;
    }

    public static void showShort(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(@StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(@StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showCenterShort(String message) {
        Toast toast=Toast.makeText(context,message,Toast.LENGTH_SHORT);
        // Offsets of 0, 0 put the toast exactly at the screen centre instead of the default bottom
        // position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
