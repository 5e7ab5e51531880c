package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A small red count badge placed beside a target view (bindTargetView); shows the number, or nothing for 0.
 * Type 1 is the number badge; overlap puts it over the target's corner instead of after it.
 */
public class BadgeHelper extends AppCompatTextView {

    private int badgeType;
    private boolean overlap;

    public BadgeHelper(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
    }

    public BadgeHelper setBadgeType(int badgeType) {
        this.badgeType = badgeType;
        return this;
    }

    public BadgeHelper setOverlap(boolean overlap) {
        this.overlap = overlap;
        return this;
    }

    /** Puts the badge into the target's parent, right after the target. */
    public void bindTargetView(View target) {
        if (getParent() != null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int size = (int) (getResources().getDisplayMetrics().density * 16);
        parent.addView(this, parent.indexOfChild(target) + 1, new ViewGroup.LayoutParams(size, size));
        if (overlap) {
            setTranslationX(-size / 2f);
        }
    }

    public void setBadgeNumber(int number) {
        setText(number > 0 ? String.valueOf(number) : "");
        getBackground().setAlpha(number > 0 ? 255 : 0);
    }
}
