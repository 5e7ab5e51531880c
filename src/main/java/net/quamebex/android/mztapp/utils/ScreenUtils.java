/*
 * Converts dp to whole pixels at the display density, rounded: 10 dp at density 2.75 is 27.5 +
 * 0.5, which truncates to 28.
 */
package net.quamebex.android.mztapp.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
