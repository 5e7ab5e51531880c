/*
 * Activity base for a paged list shown in a RecyclerView, with an optional pull-to-refresh header
 * and load-more handled by BaseRecyclerAdapter. initView finds the list, sets its layout manager,
 * configures the refresh frame unless the mode is MODE_NO_REFRESH, and installs the adapter with
 * this class as its load listener. A refresh resets the page to 1 and asks the presenter for the
 * first page, and each load-more asks for the next page. The presenter hands results back through
 * setRefreshData and appendData, which treat fewer than 10 items as the last page and turn
 * load-more off.
 */
package com.pelnetro.licence.base;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.util.NetUtil;

import base.BaseRecyclerAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Collection;

/**
 * 公共RecyclerView+下拉刷新+上拉加载+显示头布局
 * 列表刷新界面的基类封装。需要刷新列表的 Activity 可实现或继承此类
 */

public abstract class BaseRefreshPullRecyclerActivity<P extends BaseRefreshActivityPresenter> extends BaseActivity<P> implements BaseRecyclerAdapter.OnLoadListener2, PtrHandler {
    public PtrFrameLayout refreshLayout;
    public static final int MODE_NORMAL = 1;
    public static final int MODE_NO_REFRESH = 2;
    /**
     * Starts at 1, is reset by requestData and is increased by onLoadMore.
     */
    private int pageIndex = 1;
    /**
     * Set only here, so load-more is in practice switched through the adapter's enableLoadMore.
     */
    private boolean canLoadMore = true;
    private BaseRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private int refreshMode = 0;


    @Override
    protected abstract int getLayoutId();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract BaseRecyclerAdapter createAdapter();

    @Override
    protected abstract void injectComponent();

    @Override
    public void initView() {
        //1.查找 RecyclerView
        findRecyclerView();
        // 2.布局管理器
        if (recyclerView != null) {
            recyclerView.setLayoutManager(createLayoutManager());
        }
        // 3.下拉刷新
        if (getRefreshMode() != MODE_NO_REFRESH) {
            // Configured only once, and only when getPtrFrameId() is not 0, so a subclass can
            // return 0 to have no frame.
            if (refreshLayout == null && getPtrFrameId() != 0) {
                refreshLayout = (PtrFrameLayout) findViewById(getPtrFrameId());
                setRefreshHeaderView(refreshLayout);
                refreshLayout.setDurationToCloseHeader(1000);//header返回时间
                refreshLayout.setPullToRefresh(false);
                // Starts a refresh at once, which reaches onRefreshBegin and therefore
                // requestData.
                refreshLayout.autoRefresh(true);    //自动刷新
                refreshLayout.setPtrHandler(this);
            }
        }
        //4.设置适配器
        setAdapter(createAdapter());
    }

    protected int getRefreshMode() {
        return MODE_NORMAL;
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void requestData() {
        // Resetting to 1 makes the next onLoadMore request page 2.
        pageIndex = 1;
        presenter.loadFirstPage();
        // The header is closed as soon as loadFirstPage returns, not when its data arrives.
        finishRefresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // 如果RecyclerView不能向上滑动，才让PullToRefresh执行刷新操作
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        requestData();
    }

    /**
     * 获取列表的id
     *
     * @return RecyclerView ID
     */
    public int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    /**
     * 查找id
     */
    private void findRecyclerView() {
        View view = findViewById(getRecyclerViewId());
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
        } else {
            throw new IllegalArgumentException(getClass().getSimpleName() + " can't work without a RecyclerView!");
        }

    }

    /**
     * 执行上拉加载
     */
    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            // For example, after the first page the index moves from 1 to 2, and page 2 is
            // requested.
            pageIndex++;
            presenter.loadPage(pageIndex);
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataChanged();
            updateFooter();
        }
    }

    /**
     * 删除一条数据
     *
     * @param position
     */
    public void removeItem(int position) {
        // Positions at or past the end are ignored.
        if (position < adapter.getData().size()) {
            adapter.removeAt(position);
        }
    }

    /**
     * 获取页面刷新
     */
    public void setRefreshData(final Collection data) {
        if (data != null) {
            // The update is posted to the list's message queue, so the new data is shown after the
            // current frame work; null data is ignored.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setData(data);
                    adapter.notifyDataChanged();
                    // A page of fewer than 10 items, for example 7, is taken as the end and
                    // load-more is turned off; 10 or more turns it back on.
                    if (data.size() < 10) {
                        setLoadMoreEnabled(false);
                    } else {
                        setLoadMoreEnabled(true);
                        adapter.notifyDataChanged();
                    }
                }
            });
        }
    }

    /**
     * 获取页面加载更多
     * 上拉加载数据
     */
    public void appendData(final Collection data) {
        if (data != null && data.size() > 0) {
            // Items are added 100 ms later, but the load-more decision below is taken at once from
            // data.size().
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.addData(data);
                }
            }, 100);
if(data.size()<10){
    setLoadMoreEnabled(false);
}else{
    adapter.notifyDataChanged();
}
        } else {
            // A null or empty page also ends loading more.
            setLoadMoreEnabled(false);
        }
    }

    /**
     * 结束上拉加载
     */
    public void finishLoadMore() {
        adapter.finishLoadMore();
    }

    protected int getPtrFrameId() {
        return R.id.ptr_frame;
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        if (adapter != null) {
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
            this.adapter.setOnLoadListener(this, recyclerView);
        }
    }

    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 添加头布局
     *
     * @param view
     */
    public void addHeadView(View view) {
        adapter.addHeader(view);
    }

    /**
     * if there is network,shows footer,hide otherwise
     */
    public void updateFooter() {
        // The footer is hidden only when NetUtil reports NET_UNKNOWN, and shown for every other
        // state.
        if (NetUtil.getNetState() != NetUtil.NetState.NET_UNKNOWN) {
            adapter.showFooter();
        } else {
            adapter.hideFooter();
        }
    }

    public void setLoadMoreEnabled(boolean isEnable) {
        // When the state is NET_UNKNOWN the footer is hidden instead, and the load-more flag is
        // left as it was.
        if (NetUtil.getNetState() != NetUtil.NetState.NET_UNKNOWN) {
            adapter.enableLoadMore(isEnable);
        } else {
            adapter.hideFooter();
        }
    }

    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    public void hideFooter() {
        adapter.hideFooter();
    }


    // whether the view can still scroll up
    public static boolean canChildScrollUp(View view) {
        // Below API 14, a list can scroll up if its first visible item is not at position 0 or the
        // first child's top is above the top padding. From API 14 on, only canScrollVertically
        // with direction -1 is checked.
        if (android.os.Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(view, -1) || view.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(view, -1);
        }
    }

}
