/*
 * Shows the current user's agent licences in a pull-to-refresh list, as loaded by
 * SpecialLicensePresenter. The title bar is made visible with a fixed title and a right-hand text
 * button that opens DelegateLicenseListActivity, where a new application starts. Every onResume
 * reloads the list, so the screen shows fresh data when the user comes back from an application.
 * Tapping a row opens LicenseDetailsActivity with that row's licenseId, read from the adapter's
 * current data.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import base.BaseRecyclerAdapter;

public class SpecialLicenseActivity extends
        BaseRefreshPullRecyclerActivity<SpecialLicensePresenter> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private SpecialLicenseAdapter specialAdapter;

    public static void start(Context mActivity) {
        mActivity.startActivity(new Intent(mActivity, SpecialLicenseActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle("代理证照");
        titleBar.setRightText("申领");
        // The right-hand button only opens the key list; this screen itself is not finished, so
        // Back returns here.
        titleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
            @Override
            public void rightBtnOnClick() {
                DelegateLicenseListActivity.start(SpecialLicenseActivity.this);
            }
        });
    }

    /**
     * Reloads on every resume, the first one included, so the list is fetched again whenever the
     * screen comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadSpecialLicenses();
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectSpecialLicenseActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter is created lazily, only once. The presenter's onError also calls
        // createAdapter and gets this same instance back.
        if (specialAdapter == null) {
            specialAdapter = new SpecialLicenseAdapter();
            specialAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View v, int position) {
                    // licenseId is read from the adapter's data at the clicked position, not from
                    // a separate list.
                    LicenseDetailsActivity.startWithContent(SpecialLicenseActivity.this, specialAdapter.getData().get(position).licenseId, "DL", null);
                }
            });
        }
        return specialAdapter;
    }

    @Override
    protected int getRefreshMode() {
        return 2;
    }
}
