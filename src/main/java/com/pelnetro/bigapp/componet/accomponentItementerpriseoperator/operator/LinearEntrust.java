/*
 * Spaces items and draws separator lines for a RecyclerView driven by a LinearLayoutManager, using
 * the inset sizes and divider inherited from SpacesItemDecorationEntrust. getItemOffsets puts a
 * gap before every item (above when vertical, to the left when horizontal) and one after the last
 * item. onDraw fills the gap after each attached child except the last with the divider.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性布局适配器装饰类
 *
 */
public class LinearEntrust extends SpacesItemDecorationEntrust {
    public LinearEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    /**
     * The cast requires a LinearLayoutManager, and nothing is drawn without a divider or children.
     */
    @Override
    @SuppressLint({"NewApi", "DrawAllocation"})
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (mDivider == null || linearLayoutManager.getChildCount() == 0) return;
        final int childCount = parent.getChildCount();
        if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // The loop stops one short of childCount, so no line follows the last attached child.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                // The top inset equals topBottom, so in integer arithmetic this is 1/2 = 0. The
                // line therefore starts exactly at the child's bottom and covers the next item's
                // top gap.
                float bottomOffset = (linearLayoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
                //画底部分割线
                int left = linearLayoutManager.getLeftDecorationWidth(child);
                // The line runs from the left inset to the parent width minus the left inset. That
                // matches the right inset, since both equal leftRight.
                int right = parent.getWidth() - linearLayoutManager.getLeftDecorationWidth(child);
                int top = (int) (child.getBottom() + bottomOffset);
                int bottom = top + topBottom;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

        } else {
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                // This is likewise 0 when the left inset equals leftRight, so the line fills the
                // next item's left gap.
                float rightOffset = (linearLayoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                int left = (int) (child.getRight() + rightOffset);
                int right = left + leftRight;
                int top = linearLayoutManager.getTopDecorationHeight(child);
                int bottom = parent.getHeight() - linearLayoutManager.getTopDecorationHeight(child);
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

        }
    }

    /**
     * In vertical mode each item gets topBottom above and leftRight on both sides, and the last
     * adapter position also gets topBottom below. With n items this gives n+1 vertical gaps.
     */
    @SuppressLint("NewApi")
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            int position = parent.getChildAdapterPosition(view);
            boolean isBottom = position == linearLayoutManager.getItemCount() - 1;
            if (isBottom) {
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            // Horizontal mode mirrors this: every item gets a left inset, and only the last gets a
            // right inset.
            int position = parent.getChildAdapterPosition(view);
            boolean isRight = position == linearLayoutManager.getItemCount() - 1;
            if (isRight) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }
}
