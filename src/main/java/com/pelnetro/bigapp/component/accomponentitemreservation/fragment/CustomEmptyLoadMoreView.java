/*
 * Supplies the list_loading layout as a list's load-more footer, with list_load_more_ll as the
 * loading view; the end view stays shown rather than hidden.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.fragment;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelnetro.common.R;

/**
 * 加载更多的自定义样式
 */
public class CustomEmptyLoadMoreView extends LoadMoreView{
    @Override
    public int getLayoutId() {
        return R.layout.list_loading;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.list_load_more_ll;
    }

    /**
     * The failure state reuses list_load_end, so a failed load shows the same footer as the end of
     * the list.
     */
    @Override
    protected int getLoadFailViewId() {
        return R.id.list_load_end;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.list_load_end;
    }

    @Override
    public boolean isLoadEndGone() {
        return false;
    }
}
