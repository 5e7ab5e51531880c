/*
 * Shows the licence keys for the current region, as loaded by DelegateLicenseListPresenter, in a
 * vertical recycler list with spacing between rows. Selecting a row opens
 * DeathCertificateApplyActivity with that row's licenseCondition, then finishes this screen so
 * that Back does not return to it. updateLicenses keeps a local copy of the data, and the click
 * handler indexes that copy by position.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.LicenseKeyEntity;
import com.pelnetro.licence.view.ListSpacingDecoration;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import base.BaseRecyclerAdapter;
import app.licensekey.adapter.LicenseKeyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 事项列表
 */
public class DelegateLicenseListActivity extends
        BaseRefreshPullRecyclerActivity<DelegateLicenseListPresenter> {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    XRecyclerView mDelegateLicense;
    /**
     * A mirror of the adapter's data. onLicenseClick reads from this list, so it must stay in step
     * with every call to setData.
     */
    private List<LicenseKeyEntity> licenses = new ArrayList<>();
    private LicenseKeyAdapter licenseAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DelegateLicenseListActivity.class));
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectDelegateLicenseListActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delegate_license_list;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        return llm;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The null check makes repeated calls return the same adapter and add the spacing
        // decoration only once, so the spacing never stacks.
        if (licenseAdapter == null) {
            licenseAdapter = new LicenseKeyAdapter();
            licenseAdapter.setOnItemClickListener(this::onLicenseClick);
            getRecyclerView().addItemDecoration(new ListSpacingDecoration(2));
        }
        return licenseAdapter;
    }

    private void onLicenseClick(BaseRecyclerAdapter adapter, View view, int position) {
        // position indexes the local list, which relies on that list matching the adapter's row
        // order.
        DeathCertificateApplyActivity.start(this, licenses.get(position).licenseCondition);
        finish();
    }

    public void updateLicenses(List<LicenseKeyEntity> licenses) {
        // A null or empty result is ignored, and the previous list stays on screen.
        if (licenses != null && licenses.size() > 0) {
            this.licenses.clear();
            this.licenses.addAll(licenses);
            licenseAdapter.setData(licenses);
        }
    }
}
