package com.pelnetro.common.bigimage;

import android.content.Context;

/**
 * A string resource with its format arguments filled in.
 */
public class ResourceStringUtils {

    public static String getResourceStringValue(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }
}
