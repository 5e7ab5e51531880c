package com.pelnetro.common.utils;

import android.content.Context;

/**
 * Resource ids by name, for drawables the configuration names (welcome pages, tab icons).
 */
public class EUExUtil {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static int getResDrawableID(String name) {
        return context == null || name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
