/*
 * Presenter for MultiLicenseListActivity; its constructor and both paging hooks, loadFirstPage and
 * loadPage, have empty bodies, so it loads no data.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;

import javax.inject.Inject;

public class MultiLicenseListPresenter extends BaseRefreshActivityPresenter<MultiLicenseListActivity> {

    @Inject
    public MultiLicenseListPresenter() {

    }
    @Override
    public void loadFirstPage() {

    }

    @Override
    public void loadPage(int page) {

    }





}
