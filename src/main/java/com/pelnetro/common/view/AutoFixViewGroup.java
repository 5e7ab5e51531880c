/*
 * A flow layout: children are placed left to right and wrap to a new row when the next one would
 * pass the available width. onMeasure and onLayout apply the same wrapping rule, so the height
 * measured here matches where children are placed later. Gone children take no space, and a fixed
 * gap separates children and rows.
 */
package com.pelnetro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not fit.
 */
public class AutoFixViewGroup extends ViewGroup {

    /**
     * Gap in pixels after each child and between rows.
     */
    private static final int SPACING = 16;

    public AutoFixViewGroup(Context context) {
        super(context);
    }

    public AutoFixViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit every child fits on a single row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children take no space and no gap.
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 keeps a child wider than the limit on its own row instead of wrapping before
            // it forever.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + SPACING;
                rowHeight = 0;
            }
            // x and widest include the gap after the child; with a limit of 300 and three 100-wide
            // children, x goes 116, 232, and the third wraps since 232 + 100 > 300, so widest is
            // 232.
            x += child.getMeasuredWidth() + SPACING;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // An exact width spec is used as given; otherwise the widest row, capped at the limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth : Math.min(widest, maxWidth);
        // Height is the top of the last row plus its tallest child, adjusted to the height spec.
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout wraps against the actual width, which should equal the measured width for the
        // rows to match.
        int maxWidth = r - l;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Same wrap test as onMeasure, using the sizes measured there.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + SPACING;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + SPACING;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
