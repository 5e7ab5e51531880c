/*
 * Fragment base for a RecyclerView list with optional pull-to-refresh and page-by-page loading.
 * The list is bound from the root layout in setRootView and again in onViewCreated. There, a
 * PtrFrameLayout header is set up and the subclass's layout manager and adapter are installed. A
 * pull-down or the first initPresenterData call leads to reload, which sets pageIndex back to 1.
 * The adapter's load-more callback raises pageIndex and queues a delayed message, and
 * RefreshHandler turns that message into presenter.loadPage(pageIndex). The presenter returns
 * results through setRefreshData and appendData.
 */
package com.pelnetro.licence.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.AbsListView;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.util.NetUtil;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.view.RefreshHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.Collection;

/**
 * 带下拉刷新与分页加载的RecyclerView Fragment基类
 */

public abstract class BaseRefreshPullRecyclerFragment<P extends BaseRefreshFragmentPresenter> extends BaseFragment<P> implements
        BaseRecyclerAdapter.OnLoadListener2, PtrHandler {

    // =========================     加载状态     =========================
    public static final int STATE_LOADING = 0x001;
    public static final int STATE_EMPTY = 0x002;
    public static final int STATE_ERROR = 0x003;

    /**
     * Half of it is the cut-off: a batch of fewer than 10 items (for example 7) makes the footer
     * show its end-of-results state.
     */
    private static final int PAGE_SIZE = 20;
    // =========================      View      =========================
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    /**
     * Stays null when getRefreshMode returns 2 or 3, or getPtrFrameId returns 0; finishRefresh
     * checks for this.
     */
    public PtrFrameLayout ptrFrame;

    /**
     * RefreshHandler holds only a weak reference, so queued load messages do not keep the fragment
     * alive; the no-argument Handler constructor uses the Looper of the thread that creates the
     * fragment.
     */
    private final Handler handler = new RefreshHandler(this);//初始化handler

    // =========================     加载判断     =========================
    private int pageIndex = 1;
    /**
     * Checked only by onLoadMore and changed through setLoadMoreEnabled; the presenter's hasMore
     * flag is not read here.
     */
    private boolean LOAD_MORE = true;
    /**
     * Given to the adapter in setAdapter; resetStateIfExpired puts it back to 0.
     */
    private int firstState = 0;

    @Override
    protected void onViewCreated() {
        // 先绑定RecyclerView
        bindRecyclerView(rootView2);
        if (recyclerView != null) {
            // The layout manager is set before setAdapter attaches the adapter.
            recyclerView.setLayoutManager(createLayoutManager());
        }
        // A header is built only when the refresh mode allows it, no PtrFrameLayout was assigned
        // before, and the id is non-zero; a ptrFrame a subclass assigned itself gets none of this
        // setup.
        if (getRefreshMode() != 2 && getRefreshMode() != 3 && ptrFrame == null && getPtrFrameId() != 0) {
            ptrFrame = (PtrFrameLayout) rootView2.findViewById(getPtrFrameId());
            RefreshHeaderView header = new RefreshHeaderView(getContext());
            ptrFrame.setHeaderView(header);
            ptrFrame.addPtrUIHandler(header);
            ptrFrame.setLoadingMinTime(1000);
            ptrFrame.setDurationToCloseHeader(1000);
            // With pull-to-refresh off, the refresh starts when the user releases the pull, not as
            // soon as the pull passes the threshold.
            ptrFrame.setPullToRefresh(false);
            // Starts a refresh at once, so the header shows while the first page loads.
            ptrFrame.autoRefresh(true);
            ptrFrame.setPtrHandler(this);
        }
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //关闭item变化动画
        // setAdapter uses recyclerView, so it must run after bindRecyclerView.
        setAdapter(createAdapter());// 适配器必须放在绑定之后
        resetStateIfExpired();//间隔较短时重置初始状态
    }

    /**
     * 间隔较短时重置初始状态
     */
    public void resetStateIfExpired()
    {
        // When NetworkUtil reports an interval below 2100, firstState goes back to 0.
        if (NetworkUtil.getIntervalTime() < 2100L) {
            firstState = 0;
        }
    }
    @Override
    protected void initPresenterData(@Nullable Bundle saveInstanceState) {
        super.initPresenterData(saveInstanceState);
        // Runs after the superclass has set up presenter data, so the paging reset reaches a ready
        // presenter.
        reload();
    }

    /**
     * 重新加载该Fragment.
     */
    public void reload() {
        // For example, after three load-more calls pageIndex is 4; after reload it is 1, so the
        // next onLoadMore asks for page 2.
        pageIndex = 1;
        // BaseRefreshFragmentPresenter.resetPage calls resetPage on this fragment again, which
        // finds pageIndex already at 1.
        presenter.resetPage();//重新开始又要重置
        // Closes the pull-down header if one exists; nothing is loaded in this method.
        finishRefresh();
    }

    /**
     * 内部页数重置
     */
    public void resetPage() {
        if (pageIndex != 1) {
            pageIndex = 1;
        }
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void injectComponent();

    /**
     * 创建适配器
     *
     * @return
     */
    protected abstract BaseRecyclerAdapter createAdapter();

    /**
     * 创建线性管理器
     *
     * @return
     */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull-down starts only when the list is at its top, so it does not compete with normal
        // upward scrolling.
        return !canChildScrollUp(recyclerView);
    }

    /**
     * 下拉刷新监听器
     *
     * @param frame
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        reload();
    }


    /**
     * 获取PtrFrameLayout的ID
     *
     * @return 0, if no need PtrFrameLayout;
     */
    protected int getPtrFrameId() {
        // Returning 0 skips the whole pull-to-refresh setup in onViewCreated.
        return R.id.ptr_frame;
    }

    /**
     * 获取Recycler的资源ID,默认为R.id.recycler_view
     *
     * @return Recycler的ID
     */
    public int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    /**
     * The list is bound as soon as the layout is inflated, before the presenter's onPrepare, which may
     * already reach it through the adapter.
     */
    @Override
    public void setRootView(View rootView) {
        super.setRootView(rootView);
        // Binds right after the superclass stores the root, so later setup code can use the list.
        bindRecyclerView(rootView);
    }

    private void bindRecyclerView(View rootView) {
        View contentView = rootView.findViewById(getRecyclerViewId());
        // findViewById returns null for a missing id, and null fails the instanceof test, so a
        // missing id and a non-RecyclerView view both throw.
        if (contentView instanceof RecyclerView) {
            recyclerView = (RecyclerView) contentView;
        } else {
            throw new IllegalArgumentException(getClass().getSimpleName() + " can't work without a RecyclerView!");
        }
    }

    /**
     * 设置下拉刷新模式，返回2或3时不启用下拉刷新
     *
     * @return
     */
    protected int getRefreshMode() {
        // Any value other than 2 or 3 allows the pull-down header.
        return 1;
    }

    @Override
    public void onLoadMore() {
        // pageIndex rises once per queued request; calls while a request is still pending within
        // its 50 ms delay are ignored.
        if (LOAD_MORE && !handler.hasMessages(1)) {
            // For example, pageIndex 1 becomes 2, and about 50 ms later RefreshHandler calls
            // loadPage(2).
            pageIndex++;
            handler.removeMessages(1);
            Message msg = handler.obtainMessage(1, null);
            // The page number is read when the message is handled, not when it is queued.
            handler.sendMessageDelayed(msg, 50);
        }
    }

    /**
     * Handles every message the same way, whatever its what value: it asks the fragment for the
     * current page, or does nothing once the fragment has been garbage-collected.
     */
    private static class RefreshHandler extends Handler {

        private final WeakReference<BaseRefreshPullRecyclerFragment> fragmentRef;

        public RefreshHandler(BaseRefreshPullRecyclerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef.get() == null) {
                return;
            }
            fragmentRef.get().requestPage();
        }
    }

    /**
     * 请求新的page数据
     */
    public void requestPage() {
        // Sends the current pageIndex as it is; onLoadMore raises it and reload or resetPage set
        // it back to 1.
        presenter.loadPage(pageIndex);
    }

    /**
     * 完成下拉刷新
     */
    public void finishRefresh() {
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
    }


    /**
     * 刷新设置数据
     *
     * @param data Collection
     */
    public void setRefreshData(final Collection data) {
        if (data != null) {
            // Posting delays the adapter change until the list's queued work has run; null data
            // does nothing at all.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setNewData(data);
                    adapter.notifyDataChanged();
                    // An empty collection also matches this (0 is less than 10), so the footer
                    // shows its end state.
                    if (data.size() < PAGE_SIZE / 2) {
                        showLoadResult(false);
                    }
                }
            });
        }
    }

    /**
     * 分页加载更多数据
     *
     * @param data
     */
    public void appendData(Collection data) {
        if (data != null && data.size() > 0) {
            // Items are added 100 ms later on the UI thread, while the size check below runs at
            // once.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.addData(data);
                }
            }, 100);
            adapter.notifyDataChanged();
            if (data.size() < PAGE_SIZE / 2) {
                showLoadResult(false);
            }
        } else {
            // A null or empty page marks the end of results straight away.
            showLoadResult(false);
        }

    }

    /**
     * 通知刷新数据源
     */
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * 移除指定位置的item刷新UI
     *
     * @param position
     */
    public void removeItem(int position) {
        // Only positions below the current data size are removed; larger ones are ignored.
        if (position < adapter.getData().size()) {
            adapter.remove(position);
        }
    }

    /**
     * 清空Adapter中的数据源
     */
    public void clearData() {
        // Nothing is posted when there is no data; otherwise the data is cleared and the list
        // refreshed on the UI thread.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.getData().clear();
                    adapter.notifyDataChanged();
                }
            });

        }

    }

    /**
     * 设置BaseRecyclerAdapter
     *
     * @param adapter adapter
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        // A null adapter is ignored and the previous one is kept.
        if (adapter != null) {
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
            // Registers this fragment as the adapter's load listener, so the adapter's onLoadMore
            // calls reach this class.
            this.adapter.setOnLoadListener(this, recyclerView);
            this.adapter.setFirstState(firstState);
        }
    }

    /**
     * 根据网络显示空白布局
     */
    public void onNetworkLoad() {
        // Only NET_UNKNOWN counts as no network here; every other state, NET_NO included, shows
        // the empty view.
        if (!NetUtil.getNetState().equals(NetUtil.NetState.NET_UNKNOWN)) {
            adapter.showEmptyView();
        } else {
            adapter.showNetErrorView();
        }
    }


    /**
     * 判断分页加载条件再显示Footer的什么
     */
    public void showLoadResult(boolean isLoad) {
        // Enum values are compared by identity; an unknown network state replaces the footer with
        // the network-error view.
        if (NetUtil.getNetState() != NetUtil.NetState.NET_UNKNOWN) {
            adapter.showLoadResult(isLoad);
        } else {
            adapter.showNetErrorView();
        }

    }

    /**
     * 获取内部RecyclerView对象
     *
     * @return RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 添加HeaderView
     *
     * @param headerView 需要添加的View
     */
    public void addHeaderView(View headerView) {
        adapter.addHeaderView(headerView);
    }

    /**
     * 清除已有头部
     */
    public void clearHeaderView() {
        adapter.removeAllHeaderView();
    }

    /**
     * 添加FooterView
     *
     * @param footerView 需要添加的View
     */
    public void addFooterView(View footerView) {
        adapter.addFooterView(footerView);
    }

    /**
     * 设置是否可以进行分页加载false为禁止加载,ture则反之
     *
     * @param flag 禁止或者可用:false:禁止
     */
    public void setLoadMoreEnabled(boolean flag) {
        LOAD_MORE = flag;
    }

    /**
     * PtrFrame在各API中状态判断...
     *
     * @param mContainer
     * @return
     */
    public static boolean canChildScrollUp(View mContainer) {
        // Below API 14, an AbsListView can scroll up when it is past its first item or its first
        // child is above the top padding; from API 14 on, ViewCompat.canScrollVertically(-1)
        // decides alone.
        if (Build.VERSION.SDK_INT < 14) {
            if (mContainer instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mContainer;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(mContainer, -1) || mContainer.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(mContainer, -1);
        }
    }

    @Override
    public void onDestroy() {
        // Pending load messages are dropped before the superclass finishes, so requestPage cannot
        // run after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
