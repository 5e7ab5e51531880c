/*
 * Shows a list of several licenses handed over through a static field. Callers call
 * setLicenseTotal and then start, because the Intent carries only the title. initView sets the
 * title, shows the count after a 500 ms delay, and fills the list or shows the empty layout.
 * Tapping a row opens LicenseDetailsActivity for that row's licenseId, and onDestroy clears the
 * static field.
 */
package com.pelnetro.licence.ui.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import base.BaseRecyclerAdapter;
import adapter2.LicenseAdapter;

public class MultiLicenseListActivity extends BaseRefreshPullRecyclerActivity<MultiLicenseListPresenter> {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.collectLicenseCount)
    TextView mCollectLicenseCount;
    @BindView(R.id.recycler_view)
    XRecyclerView mCollectLicenseList;


    /**
     * This field is static and shared by every instance; it is the only way the license data
     * reaches this screen.
     */
    private static LincenseTotalEntity licenseTotal;
    private LicenseAdapter licenseAdapter;
    public static void setLicenseTotal(LincenseTotalEntity licenseTotal) {
        MultiLicenseListActivity.licenseTotal = licenseTotal;
    }

    public  static void start(Context context,String title){
        Intent starter = new Intent(context, MultiLicenseListActivity.class);
        starter.putExtra("title",title);
        context.startActivity(starter);
    }


    @Override
    protected void injectComponent() {
        getActivityComponent().injectMultiLicenseListActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_license_list;
    }

    @Override
    public void initView() {
        super.initView();
        String tittle = getIntent().getStringExtra("title");
        // A missing or empty title leaves the layout's default title in place.
        if(!TextUtils.isEmpty(tittle)) {
            mTitleBar.setTitle(tittle);
        }

        showLicenseCount(licenseTotal);
        // This reads licenseTotal.list directly, so setLicenseTotal must have been called with a
        // non-null entity before start.
        if (licenseTotal.list.size()>0){
            setRefreshData(licenseTotal.list);
        }else {
            showBlankLayout(ExceptionFragment.TYPE_EMPTY);
        }


    }

    public void showLicenseCount(LincenseTotalEntity licenseTotal) {
        if (licenseTotal != null) {
            // The text is posted to the view with a 500 ms delay. The Runnable reads the parameter
            // rather than the static field, so clearing the field in onDestroy does not affect it.
            // The lince_size4 format receives the theme color as an int and the total.
            mCollectLicenseCount.postDelayed(new Runnable() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void run() {
                    mCollectLicenseCount.setText(Html.fromHtml(getResources().getString(R.string.lince_size4, Color.parseColor(AppConstants.ThemeState.themeColor), licenseTotal.total)));
                }
            }, 500);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter is created once and then reused, so repeated createAdapter calls return the
        // same instance with its click listener already attached.
        if (licenseAdapter == null) {
            licenseAdapter = new LicenseAdapter();
            licenseAdapter.setOnItemClickListener(this::onItemClick);
        }
        return licenseAdapter;
    }

    private void onItemClick(BaseRecyclerAdapter adapter, View v, int position) {
       // position indexes licenseTotal.list, which is the list passed to setRefreshData, so rows
       // and entries stay aligned.
       LicenseDetailsActivity.startWithData(this, licenseTotal.list.get(position).licenseId, "1", true);
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared here so that the next launch depends on a fresh
        // setLicenseTotal call.
        licenseTotal=null;
        super.onDestroy();
    }
}
