/*
 * Follows which category a search result list is scrolled to: after each draw it reads the tag of
 * the first visible row and, when that differs from the remembered tag, stores it and passes the
 * new category index to the listener. currentTag is static, so every instance shares it, and
 * setCurrentTag lets a caller mark a category as current so the next draw raises no event for it.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelnetro.bigapp.component.accomponentitemareaservice.CheckListener;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.RightBean;

import java.util.List;

/**
 * 搜索结果列表的分类标记：列表滚动到另一分类时通知监听者（分类序号）；setCurrentTag 记下当前分类
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Starts at "0", so the first category raises no callback until another one is reached.
     */
    private static String currentTag = "0";
    private final List<RightBean> mDatas;
    private CheckListener mCheckListener;

    public ItemHeaderDecoration(Context context, List<RightBean> datas) {
        this.mDatas = datas;
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    public void setCheckListener(CheckListener checkListener) {
        mCheckListener = checkListener;
    }

    @Override
    public void onDrawOver(android.graphics.Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mDatas == null || mDatas.isEmpty()) {
            return;
        }
        // The visible position indexes straight into mDatas, so the adapter must show the same
        // list in the same order; positions outside it are skipped.
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first < 0 || first >= mDatas.size()) {
            return;
        }
        String tag = mDatas.get(first).getTag();
        if (tag != null && !tag.equals(currentTag)) {
            currentTag = tag;
            if (mCheckListener != null) {
                // The tag must be a decimal integer; a tag of "3" gives check(3, false).
                mCheckListener.check(Integer.parseInt(tag), false);
            }
        }
    }
}
