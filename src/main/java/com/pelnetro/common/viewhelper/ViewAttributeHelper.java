/*
 * Static holder for the application Context and for the text-size multiple kept in preferences
 * under one key. init has to run before the getters and setters, because they read the stored
 * context.
 */
package com.pelnetro.common.viewhelper;

import android.content.Context;

import com.pelnetro.common.utils.SharedPreferencesUtil;

/** The app's text-size multiple (the font size setting), kept in preferences. */
public class ViewAttributeHelper {

    private static final String KEY_FONT_MULTIPLE = "VIEW_ATTRIBUTE_FONT_MULTIPLE";
    private static Context context;

    public static void init(Context ctx) {
        // Stores the application Context, so the static field holds no Activity.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static float getFontMultiple() {
        // Returns 1f until setFontMultiple has saved a value.
        return (float) SharedPreferencesUtil.get(context, KEY_FONT_MULTIPLE, 1f);
    }

    public static void setFontMultiple(float multiple) {
        SharedPreferencesUtil.save(context, KEY_FONT_MULTIPLE, multiple);
    }
}
