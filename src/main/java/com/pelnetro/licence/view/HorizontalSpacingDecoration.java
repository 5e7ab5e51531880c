/*
 * Gives each RecyclerView item the same margin on its left and right, so neighbours end up two
 * margins apart.
 */
package com.pelnetro.licence.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 水平间距
 */

public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public HorizontalSpacingDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Top and bottom are left untouched, so vertical spacing is unchanged.
        outRect.left = margin;
        outRect.right = margin;
    }

}
