/*
 * Fragment presenter for paged lists whose resetPage and reload call straight back into the
 * attached fragment, so the view must be attached.
 */
package com.pelnetro.licence.base;

public abstract class BaseRefreshFragmentPresenter<V extends BaseRefreshPullRecyclerFragment> extends BaseFragmentPresenter<V> {


    protected boolean hasMore = true;

    public boolean isLoadMoreEnabled() {
        return hasMore;
    }

    public void resetPage() {
        // Sets the fragment's pageIndex to 1; the fragment's own reload calls this.
        view.resetPage();
    }

    public void reload() {
        view.reload();
    }

    public abstract void loadPage(int pageIndex);

}
