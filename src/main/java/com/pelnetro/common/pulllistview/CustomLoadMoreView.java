package com.pelnetro.common.pulllistview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelnetro.common.R;

/**
 * The row at the end of a paged list: "loading", "failed, tap to retry" or "no more".
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.common_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
