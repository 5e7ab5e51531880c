/*
 * Spaces out a RecyclerView's items by handing both drawing and item offsets to one
 * SpacesItemDecorationEntrust. That helper is chosen from the layout manager on first use and kept
 * afterwards. Gaps come from leftRight and topBottom, and a divider is drawn in them only for a
 * non-zero colour.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the items of a list or grid (leftRight across, topBottom down, no divider colour unless
 * given): a GridLayoutManager's items go through GridEntrust, any other through LinearEntrust.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    private final int color;
    private SpacesItemDecorationEntrust entrust;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        // Colour 0 means no divider drawable is made, so only the gaps are left.
        this(leftRight, topBottom, 0);
    }

    public SpacesItemDecoration(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.color = color;
    }

    private SpacesItemDecorationEntrust getEntrust(RecyclerView.LayoutManager manager) {
        if (entrust == null) {
            // Chosen once and cached: if the RecyclerView later switches between a grid and a
            // linear manager, the first choice stays in use.
            entrust = manager instanceof GridLayoutManager ? new GridEntrust(leftRight, topBottom, color)
                    : new LinearEntrust(leftRight, topBottom, color);
        }
        return entrust;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both overrides go through getEntrust, so whichever the RecyclerView calls first decides
        // the helper.
        getEntrust(parent.getLayoutManager()).onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getEntrust(parent.getLayoutManager()).getItemOffsets(outRect, view, parent, state);
    }
}
