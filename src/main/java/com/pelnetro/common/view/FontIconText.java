package com.pelnetro.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawing icon glyphs (the icon_* strings) with the icon font shipped as the asset iconfont.ttf;
 * without that asset it shows the text with the default font.
 */
public class FontIconText extends TextView {
    private static Typeface iconFont;

    public FontIconText(Context context) {
        super(context);
        init(context);
    }

    public FontIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (iconFont == null) {
            try {
                iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                return;
            }
        }
        setTypeface(iconFont);
    }
}
