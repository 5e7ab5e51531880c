package com.pelnetro.licence.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距
 */
public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

	private int spacing = 0;
	private boolean includeTop = true;

	public ListSpacingDecoration(int spacing) {
		this.spacing = spacing;
	}

	public ListSpacingDecoration(int spacing, boolean includeTop) {
		this.spacing = spacing;
		this.includeTop = includeTop;
	}
	/**
	 * Every item gets spacing left, right and below. Only the item at layout position 0 also gets
	 * it on top when includeTop is set, so each gap between items is a single spacing.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

		outRect.left = spacing;
		outRect.right = spacing;
		outRect.bottom = spacing;

		if (includeTop && parent.getChildLayoutPosition(view) == 0) {
			outRect.top = spacing;
		} else {
			outRect.top = 0;
		}
		super.getItemOffsets(outRect, view, parent, state);
	}
}
