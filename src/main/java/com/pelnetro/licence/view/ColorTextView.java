/*
 * Text view that, in each of its constructors, sets its text color from the shared string
 * AppConstants.ThemeState.themeColor, parsed by Color.parseColor.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.pelnetro.licence.AppConstants;

public class ColorTextView extends AppCompatTextView {

    public ColorTextView(Context context) {
        super(context);
        applyColor();
    }

    public ColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyColor();
    }

    public ColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColor();
    }

    /**
     * Reads themeColor at call time, so a later change shows only when this runs again; a string
     * Color.parseColor cannot parse makes it throw.
     */
    public void applyColor(){
        setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
    }
}
