package com.pelnetro.common.utils;

import android.content.Context;
import android.graphics.Color;

public class ColorUtils {

    /** Whether the colour resource is light enough to want dark status-bar text. */
    public static boolean isDark(Context context, int colorRes) {
        int c = context.getResources().getColor(colorRes);
        return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c) >= 192;
    }
}
