package com.pelnetro.licence.view.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * One wheel of a picker: a scrolling column of texts.
 */
public class WheelView extends NumberPicker {

    /** Rows the screens ask a wheel to show (the platform wheel draws three). */
    public static int visibleItemCount = 5;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these texts (one blank row when there are none) and selects the first. */
    public void setItems(String[] items) {
        if (items.length == 0) {
            items = new String[]{""};
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(0);
        setWrapSelectorWheel(false);
    }
}
