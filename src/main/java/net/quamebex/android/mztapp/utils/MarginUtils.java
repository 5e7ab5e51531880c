/*
 * Converts four dp margins to pixels with ScreenUtils.dp2px and applies them to the view's
 * existing margin layout params.
 */
package net.quamebex.android.mztapp.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以 dp 设置控件外边距
 */
public class MarginUtils {

    public static void setViewMarginDp(Context context, View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose params are not margin-capable, or are null, are left unchanged; setting the
        // params again makes the view request a new layout.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(ScreenUtils.dp2px(context, left),
                    ScreenUtils.dp2px(context, top), ScreenUtils.dp2px(context, right), ScreenUtils.dp2px(context, bottom));
            view.setLayoutParams(params);
        }
    }
}
