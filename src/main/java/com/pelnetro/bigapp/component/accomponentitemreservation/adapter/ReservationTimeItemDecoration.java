/*
 * Spaces grid items one pixel apart and paints the theme's list divider behind them.
 * getItemOffsets places each adapter position in the grid using getSpanCount, isLastRaw and
 * isLastColum, then chooses which sides get a one-pixel inset. onDraw runs a horizontal pass and
 * then a vertical pass, and each pass draws the divider once per attached child. Grid and
 * staggered-grid layout managers are handled; with any other manager the span count is -1 and
 * neither edge test matches.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class ReservationTimeItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds the one theme attribute read in the constructor, so index 0 of the obtained TypedArray
     * is the list divider drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    /**
     * Assigned only here, so every inset set in getItemOffsets is either 0 or this one pixel, and
     * the draw passes extend child edges by the same amount.
     */
    private int mDividerHeight = 1;//分割线高度，默认为1px
    private Paint mPaint;
    public ReservationTimeItemDecoration(Context context) {
        // Resolves the divider from the context's theme. recycle must come after the read, because
        // a TypedArray is pooled and cannot be used once it is returned.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The horizontal pass runs first, so where the two passes overlap the vertical pass is
        // drawn on top.
        drawHorizontal(c,parent);
        drawVertical(c,parent);
    }
    /**
     * Returns the span count of a GridLayoutManager or a StaggeredGridLayoutManager, or -1 for any
     * other layout manager or none.
     */
    private int getSpanCount(RecyclerView parent) {
        //列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            spanCount = ((StaggeredGridLayoutManager)layoutManager).getSpanCount();
        }
        return spanCount;
    }
    /**
     * For each attached child, the corner point is its right edge plus right margin plus one pixel
     * and its bottom edge plus bottom margin plus one pixel. The divider is drawn over the
     * rectangle from the canvas origin to that point, so a child at right 300 and bottom 120 with
     * no margins gives bounds (0, 0, 301, 121).
     */
    public void drawHorizontal(Canvas c, RecyclerView parent){
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)childView.getLayoutParams();
            int left = childView.getLeft() - params.leftMargin;
            int right = childView.getRight() + params.rightMargin+mDividerHeight;
            int top = childView.getBottom() + params.bottomMargin;
            int bottom = childView.getBottom()+params.bottomMargin + mDividerHeight;
            mDivider.setBounds(0,0,right,bottom);
            mDivider.draw(c);
        }
    }
    /**
     * Same loop as drawHorizontal, but only the right edge gets the extra pixel; the bottom is the
     * child's bottom plus its bottom margin. A child at right 300 and bottom 120 gives bounds (0,
     * 0, 301, 120).
     */
    public void drawVertical(Canvas c, RecyclerView parent){
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int right = child.getRight() + params.rightMargin+mDividerHeight;
            mDivider.setBounds(0, 0, right, bottom);
            mDivider.draw(c);
        }
    }
    /**
     * 判断是否是最后一列
     */
    private boolean isLastColum(RecyclerView parent, int pos, int spanCount,
                                int childCount) {
        // In a grid or a vertical staggered grid, pos matches when (pos + 1) is a multiple of
        // spanCount, so with 3 spans positions 2, 5 and 8 match.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // In a horizontal staggered grid, the count is cut down to a whole multiple of
                // spanCount and every position from that bound on matches. With 8 items in 3 spans
                // the bound is 8 - 8 % 3 = 6, so positions 6 and 7 match; with 9 items the bound
                // is 9 and none match.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }
    /**
     * 判断是否是最后一行
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        // The grid branch can match only when there is more than one row's worth of items. When
        // childCount is at or below spanCount, every item falls through to the single-row cases in
        // getItemOffsets.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With 4 items in 3 columns, 4 - 4 % 3 = 3, so position 3 is the last row. With 6
            // items the bound is 3, so positions 3 to 5 qualify.
            if (childCount > spanCount){
                // The last row holds the remainder of the items, or a full row when the count
                // divides evenly by spanCount.
                int lastRowSize = childCount % spanCount == 0 ? spanCount : childCount % spanCount;
                if (pos >= childCount - lastRowSize) {
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // A vertical staggered grid uses the cut-down count with no full-row case. With 6
                // items in 3 spans the bound is 6, so no position matches; with 7 items the bound
                // is still 6, so only position 6 matches.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    return true;
                }
            } else {
                // A horizontal staggered grid swaps the roles: every spanCount-th item ends a row,
                // for example positions 2 and 5 with 3 spans.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Cases are checked in a fixed order with the last row first, so an item that is in both the
     * last row and the last column gets the last-row inset. With 7 items in 3 columns, positions 0
     * and 3 get (1, 1, 1, 0), positions 1, 2, 4 and 5 get (0, 1, 1, 0), and position 6 gets (1, 1,
     * 0, 1).
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        // The size comes from the adapter, so an adapter must be set before layout runs. The
        // positions being tested are adapter positions, not indexes of attached children.
        int childCount = parent.getAdapter().getItemCount();
        if (isLastRaw(parent, itemPosition, spanCount, childCount)) {
            outRect.set(mDividerHeight, mDividerHeight, 0, mDividerHeight);
        } else if (isLastColum(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, mDividerHeight, mDividerHeight, 0);
        } else if(childCount <= spanCount){
            if(childCount - 1 == itemPosition){
                outRect.set(0, mDividerHeight, mDividerHeight, mDividerHeight);
            }else {
                outRect.set(mDividerHeight, mDividerHeight, 0, mDividerHeight);
            }
        }else{
            // A position that is a multiple of spanCount starts a row and also gets a left inset.
            // With the span count of -1 from a non-grid manager every position is such a multiple,
            // so each item gets (1, 1, 1, 0).
            if(itemPosition % spanCount == 0){
                outRect.set(mDividerHeight, mDividerHeight, mDividerHeight, 0);
            }else {
                outRect.set(0, mDividerHeight, mDividerHeight, 0);
            }
        }
    }
}
