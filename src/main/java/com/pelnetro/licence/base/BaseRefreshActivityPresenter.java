/*
 * Activity presenter for paged lists: subclasses supply loadFirstPage and loadPage, and reload
 * simply reruns the first page.
 */
package com.pelnetro.licence.base;

//下拉上拉刷新页面加载的Presenter
public abstract class BaseRefreshActivityPresenter<V extends BaseRefreshPullRecyclerActivity> extends BasePresenter2<V> {

    /**
     * Starts true; subclasses clear it when the last page is reached.
     */
    protected boolean hasMore = true;

    public boolean isLoadMoreEnabled() {
        return hasMore;
    }

    public void reload() {
        loadFirstPage();
    }


    public abstract void loadPage(int pageIndex);

    public abstract void loadFirstPage();

}
