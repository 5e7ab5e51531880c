/*
 * Shows the user's licences in a vertical list driven by CollectLicenseListPresenter.
 * createAdapter builds a LicenseItemAdapter once and adds item spacing in the same step, so
 * repeated calls neither replace the adapter nor stack decorations. Tapping an item opens the
 * licence through the presenter when isLicense is "1"; otherwise it starts
 * CollectLicenseStateActivity with the item.
 */
package com.pelnetro.licence.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import base.BaseRecyclerAdapter;

import adapter2.LicenseItemAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.view.ListSpacingDecoration;
import com.pelnetro.licence.view.XRecyclerView;

public class CollectLicenseActivity extends BaseRefreshPullRecyclerActivity<CollectLicenseListPresenter> {
    @BindView(R.id.recycler_view)
    XRecyclerView mCollectLicenseList;
    private LicenseItemAdapter licenseItemAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CollectLicenseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectCollectLicenseActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_license;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (licenseItemAdapter == null) {
            // The decoration is added inside the null check, so it is attached only once.
            licenseItemAdapter = new LicenseItemAdapter((data) -> onItemClick(data));
            //增加RecycleView条目间距
            getRecyclerView().addItemDecoration(new ListSpacingDecoration(2));
        }

        return licenseItemAdapter;
    }

    /**
     * item点击事件
     */
    private void onItemClick(CollectLicenseEntity data) {
        // Comparing with the constant first means a null isLicense does not throw and falls to the
        // state screen.
        if("1".equals(data.isLicense)){
            presenter.openLicense(data.certname, data.tycertcatCode);
        }else{
            CollectLicenseStateActivity.start(this, data);
        }
    }
}
