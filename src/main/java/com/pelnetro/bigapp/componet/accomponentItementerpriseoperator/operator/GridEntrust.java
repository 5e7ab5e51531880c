/*
 * Spaces grid cells and paints divider lines into the gaps for a RecyclerView driven by a
 * GridLayoutManager, using the inset sizes leftRight and topBottom and the mDivider drawable
 * inherited from SpacesItemDecorationEntrust. getItemOffsets reserves the gaps for each item from
 * its span index and span group. onDraw then reads those same decoration sizes back from the
 * layout manager, so that each line lands inside its gap. Both methods handle vertical and
 * horizontal orientation by swapping the roles of the two axes.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格适配器装饰类
 *
 */
public class GridEntrust extends SpacesItemDecorationEntrust {

    /**
     * Passes the horizontal gap, the vertical gap and the divider color to the base class, which
     * exposes them as leftRight, topBottom and mDivider.
     */
    public GridEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    /**
     * Draws at most two lines for each attached child. The first runs across the whole list before
     * each row except the first, drawn only from the child at span index 0 so it appears once per
     * row. The second follows the child unless its span reaches the last column. The cast requires
     * the RecyclerView's layout manager to be a GridLayoutManager.
     */
    @Override
    @SuppressLint({"NewApi", "DrawAllocation"})
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup sizeLookup = gridLayoutManager.getSpanSizeLookup();
        // Nothing is drawn when there is no divider or no laid-out child.
        if (mDivider == null || gridLayoutManager.getChildCount() == 0) return;
        final int spanCount = gridLayoutManager.getSpanCount();
        final int childCount = parent.getChildCount();

        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // 如果不在第一列，向左偏移
                float rightOffset = ((float) (gridLayoutManager.getLeftDecorationWidth(child) + gridLayoutManager.getRightDecorationWidth(child)) * spanCount / (float) (spanCount + 1) + 1 - leftRight) / (float) 2;
                // All operands are ints, so with the bottom inset equal to topBottom this is
                // (topBottom + 1 - topBottom)/2, which truncates to 0.
                float bottomOffset = (gridLayoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                int position = parent.getChildAdapterPosition(child);
                int spanSize = sizeLookup.getSpanSize(position);
                int spanIndex = sizeLookup.getSpanIndex(position, gridLayoutManager.getSpanCount());
                int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
                // Span group 0 is the first row, which gets no line above it.
                boolean isTop = spanGroupIndex == 0;

                //画上面分割线
                if (!isTop && spanIndex == 0) {
                    // The line ends bottomOffset above the child's top and is topBottom thick, so
                    // it sits in the bottom inset of the row above.
                    int top = (int) (child.getTop() - bottomOffset) - topBottom;
                    int left = gridLayoutManager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(child);
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                //画右面分割线
                int r = spanIndex + spanSize;
                // A child whose span ends at spanCount is in the last column and gets no line on
                // its right.
                boolean isRight = r == spanCount;
                int top = child.getTop();
                if (!isRight) {
                    // Below the first row the vertical line starts higher, so the lines of
                    // consecutive rows join across the horizontal gap.
                    if (!isTop) top = (int) (top - bottomOffset);
                    //item的右上角
                    int left = (int) (child.getRight() + rightOffset);
                    int right = left + leftRight;
                    int bottom = (int) (child.getBottom() + bottomOffset);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);

                }
            }
        } else {
            // Horizontal scrolling uses the same scheme with the axes swapped. The full-height
            // line precedes each column except the first, and a short line separates the cells
            // stacked within a column.
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // 如果不在第一列，向左偏移
                float rightOffset = (gridLayoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float bottomOffset = ((float) (gridLayoutManager.getTopDecorationHeight(child) + gridLayoutManager.getBottomDecorationHeight(child)) * spanCount / (float) (spanCount + 1) - topBottom) / (float) 2;
                int position = parent.getChildAdapterPosition(child);
                int spanSize = sizeLookup.getSpanSize(position);
                int spanIndex = sizeLookup.getSpanIndex(position, gridLayoutManager.getSpanCount());
                int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
                boolean isTop = spanGroupIndex == 0;

                //画左面分割线
                if (!isTop && spanIndex == 0) {
                    // The full-height line sits in the gap to the left of the column's first cell
                    // and runs from the top inset to the parent height minus that inset.
                    int top = gridLayoutManager.getTopDecorationHeight(child);
                    int left = (int) (child.getLeft() - rightOffset) - leftRight;
                    int right = left + leftRight;
                    int bottom = parent.getHeight() - gridLayoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                //画底部分割线
                int r = spanIndex + spanSize;
                boolean isRight = r == spanCount;
                int left = child.getLeft();
                // A short line is drawn under the child unless the child ends at the last span.
                if (!isRight) {
                    if (!isTop) left = (int) (left - rightOffset);
                    int right = (int) (child.getRight() + rightOffset);
                    int top = (int) (child.getBottom() + bottomOffset);
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    /**
     * In vertical mode every row gets topBottom below it, and the first row also gets it above.
     * The side insets are split so that the outer edges and the inner gaps all equal leftRight.
     * Example with spanCount 4 and leftRight 12: span index 0 gets left 12 and right 3, index 1
     * gets 9 and 6, and index 3 gets 3 and 12. Each inner gap is then 3 + 9 = 12, and every cell
     * carries 15 px in total, which keeps the cell widths equal.
     */
    @SuppressLint("NewApi")
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();
        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            boolean isTop = spanGroupIndex == 0;

            //如果是第一行，需要绘制顶部
            if (isTop) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;
            //如果是占满宽度的
            if (lp.getSpanSize() == spanCount) {
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                outRect.left = (int) ((float) (spanCount - lp.getSpanIndex()) / (float) spanCount * leftRight);
                // left plus right totals leftRight*(spanCount+1)/spanCount, truncated, which
                // spreads spanCount+1 gaps over spanCount cells.
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / (float) spanCount - outRect.left);
            }
        } else {
            // In horizontal mode the first column group gets a left inset and every item gets a
            // right inset. Top and bottom are split across spans the same way as the vertical side
            // insets.
            int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            boolean isTop = spanGroupIndex == 0;

            //如果是第一行，需要绘制左部
            if (isTop) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            //如果是占满宽度的
            if (lp.getSpanSize() == spanCount) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                outRect.top = (int) ((float) (spanCount - lp.getSpanIndex()) / (float) spanCount * topBottom);
                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / (float) spanCount - outRect.top);

            }
        }
    }


}
