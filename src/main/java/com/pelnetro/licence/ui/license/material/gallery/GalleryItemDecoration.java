/*
 * Sizes and spaces gallery pages so one item fills the parent minus fixed side gaps. Only the
 * first item gets extra margin before it, and only the last item gets extra margin after it.
 * Spacing values are kept in dp and converted to pixels through DensityUtil on each call, so the
 * setters must run before setItemWidth or applySpacing for their values to apply.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.licence.util.DensityUtil;

public class GalleryItemDecoration {
    private int edgeSpacing = 15;
    private int itemSpacing = 15;

    /**
     * The width is the parent width minus twice the sum of both spacings, which with the defaults
     * is the parent width minus 60dp in pixels. The parent must already be laid out, because
     * getWidth returns 0 before layout.
     */
    public void setItemWidth(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        //将item的宽度设置为 父空间的宽度-两边的间距
        lp.width = parent.getWidth()
                - DensityUtil.dp2px(itemView.getContext(), (edgeSpacing + itemSpacing) * 2);
        itemView.setLayoutParams(lp);
    }

    public void applySpacing(View child, int index, int itemWidth) {
        int spacing_pixels = DensityUtil.dp2px(child.getContext(), edgeSpacing);

        // 内边距
        child.setPadding(spacing_pixels, 0, spacing_pixels, 0);

        // 第一个item左侧留出间距
        int leftMargin = index == 0 ? DensityUtil.dp2px(child.getContext(), itemSpacing)
                + spacing_pixels : 0;

        // 最后一个item右侧留出间距
        int rightMargin = index == itemWidth - 1 ? spacing_pixels
                + DensityUtil.dp2px(child.getContext(), itemSpacing) : 0;

        // The last-item branch applies when index equals itemWidth minus one. Middle items get
        // zero margins, so neighbours are separated only by their padding.
        setMargins(child, leftMargin, 0, rightMargin, 0);

    }


    private void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Layout params are written only when a margin actually changes, because setLayoutParams
        // requests a new layout.
        if (p.leftMargin != left || p.topMargin != top || p.rightMargin != right
                || p.bottomMargin != bottom) {
            p.setMargins(left, top, right, bottom);
            view.setLayoutParams(p);
        }
    }

    public void setEdgeSpacing(int dp){
        this.edgeSpacing = dp;
    }

    public void setItemSpacing(int dp){
        this.itemSpacing = dp;
    }
}
