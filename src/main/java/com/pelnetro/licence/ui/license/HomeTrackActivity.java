/*
 * Shows a pull-to-refresh list of footprint entries for one application, with a fixed header row
 * above the items. The start overloads pack the application id, a type flag and optional flags
 * into the intent. The overrides give the base class its layout, vertical layout manager and
 * adapter. The public methods showTitle, showList, findRecyclerView and finishRefresh update the
 * screen from outside, and tapping a row opens the message details screen for that entry.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.ui.msg.AuthoMsgDeatilsActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import app.licence.list.FootprintAdapter;

import base.BaseRecyclerAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeTrackActivity extends BaseRefreshPullRecyclerActivity<HomeTrackPresenter>  {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    XRecyclerView mTrackList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    private FootprintAdapter footprintAdapter;

    /**
     * Puts only the type and application id extras, leaving out the three extras that the longer
     * overload adds.
     */
    public static void start(Context context, String applicationId, String trackNumClarify) {
        Intent intent = new Intent(context, HomeTrackActivity.class);
        intent.putExtra("type", trackNumClarify);
        intent.putExtra("applicationId", applicationId);
        context.startActivity(intent);
    }

    /**
     * Same as the shorter overload plus three extras: isWaterSend under "is_material", isCompany,
     * and vendorEnv under "yingshangEnv". These key names must match whatever reads them.
     */
    public static void start(Context context, String applicationId, String trackNumClarify, boolean isWaterSend,boolean isCompany,String vendorEnv) {
        Intent intent = new Intent(context, HomeTrackActivity.class);
        intent.putExtra("type", trackNumClarify);
        intent.putExtra("applicationId", applicationId);
        intent.putExtra("is_material", isWaterSend);
        intent.putExtra("isCompany", isCompany);
        intent.putExtra("yingshangEnv", vendorEnv);
        context.startActivity(intent);
    }

    @Override
    public void finishRefresh() {
        // Stops the frame's pull-to-refresh indicator once loading has finished.
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectHomeTrackActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_list;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The null check builds the adapter only once, so repeated calls return the same instance
        // and never add the header view or click listener twice.
        if (footprintAdapter == null) {
            footprintAdapter = new FootprintAdapter(R.layout.track_item);
            footprintAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // Looks up the tapped entry in the adapter's data by the position the listener
                    // reports; a null entry opens nothing.
                    FootprintEntity data = footprintAdapter.getData().get(position);
                    if (data != null) {
                        // Opens the details screen with the entry's id, the fixed arguments "0"
                        // and "1", and the environment the presenter returns.
                        AuthoMsgDeatilsActivity.start(HomeTrackActivity.this, data.id, "0", "1", presenter.getVendorEnv());
                    }
                }
            });
            footprintAdapter.addHeaderView(new HeadVeiw(this));
        }
        return footprintAdapter;
    }

    public void showTitle(String applicationId) {
        // A null or empty id leaves the current title unchanged.
        if (!TextUtils.isEmpty(applicationId))
            mTitleBar.setTitle(applicationId);
    }

    /**
     * Header row shown above the list items, reusing the message head layout with its icon made
     * visible and fixed title text.
     */
    public class HeadVeiw extends LinearLayout {

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.msg_head, this);
            inflate.findViewById(R.id.bluIcon).setVisibility(View.VISIBLE);
            TextView titileInfo = (TextView) inflate.findViewById(R.id.titileInfo);
            titileInfo.setText("足迹");
        }
    }

    /**
     * Hides the whole pull-to-refresh frame, list included; showList makes it visible again.
     */
    public void findRecyclerView() {
        mPtrFrameLayout.setVisibility(View.GONE);
    }

    public void showList() {
        mPtrFrameLayout.setVisibility(View.VISIBLE);
    }
}
