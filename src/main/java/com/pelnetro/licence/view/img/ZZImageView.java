/*
 * An image view with a one-call tint: setImageColor applies a SRC_IN colour filter.
 */
package com.pelnetro.licence.view.img;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view whose picture can be tinted in the theme colour.
 */
public class ZZImageView extends AppCompatImageView {

    public ZZImageView(Context context) {
        super(context);
    }

    public ZZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageColor(int color) {
        // SRC_IN keeps the picture's alpha and replaces its colour, so an icon on a transparent
        // background becomes a solid shape in the given colour.
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
