/*
 * Shows a pull-to-refresh list of footprint entries for one licence, with a header row above the
 * items. newInstance stores "Type" and "licenseId" in the arguments, and LicenseMsgPresenter reads
 * both in onPrepare. The FootprintAdapter is created lazily by getOrCreateAdapter and shared by
 * createAdapter, createHeadView and the presenter. Tapping a message with action "1" opens
 * AuthoMsgDeatilsActivity with type "0".
 */
package com.pelnetro.licence.ui.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import base.BaseRecyclerAdapter;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.FootprintEntity;
import footprint.FootprintAdapter;
import footprint.MessageViewHolder;
import com.pelnetro.licence.view.ListSpacingDecoration;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

/**
 * 消息列表
 */
public class LicenseMsgFragment extends BaseRefreshPullRecyclerFragment<LicenseMsgPresenter> {
    /**
     * Created on first use by getOrCreateAdapter; createHeadView uses it directly and expects it
     * to exist already.
     */
    private FootprintAdapter adapter;
    /**
     * "Type" chooses the request the presenter sends: "1" loads by id card and any other value
     * loads by licence.
     */
    public static LicenseMsgFragment newInstance(String type,String licenseId) {
        LicenseMsgFragment mineFragment = new LicenseMsgFragment();
        Bundle bundle_series = new Bundle();
        bundle_series.putString("Type", type);
        bundle_series.putString("licenseId", licenseId);
        mineFragment.setArguments(bundle_series);
        return mineFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    protected void injectComponent() {
        getFragmentComponent().inject(this);
    }


    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return getOrCreateAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }


    /**
     * The spacing decoration is added only when the adapter is first built, so repeated calls
     * don't stack decorations.
     */
    protected FootprintAdapter getOrCreateAdapter() {
        if (adapter == null) {
            adapter = new FootprintAdapter(new MessageViewHolder.MessageClickListener() {
                @Override
                public void onMessageClick(String action, FootprintEntity message) {
                    // Other actions are ignored. Type "0" makes the detail presenter go through
                    // loadDetailsByType.
                    if (action.equals("1")) {
                        AuthoMsgDeatilsActivity.start(getContext(), message.id,"0");
                    }
                }
            });
            getRecyclerView().addItemDecoration(new ListSpacingDecoration(2));
        }
        return adapter;
    }
    /**
     * The presenter calls view.getOrCreateAdapter().addHeaderView(view.createHeadView(...)). Java
     * evaluates the receiver before the argument, so the adapter exists before setFilterType runs
     * here.
     */
    public HeadVeiw createHeadView(Context context,String type) {
        adapter.setFilterType(type);
        return new HeadVeiw(context,type);
    }
    /**
     * Header inflated into itself from R.layout.msg_head.
     */
    public class HeadVeiw extends LinearLayout{

        /**
         * Stored from the constructor, but the header text below is always "足迹".
         */
        private String title;
        public  HeadVeiw(Context context,String title) {
            super(context);
            this.title=title;
            initView();
        }
        private View contentView;
        public void initView() {
            // Passing this as the root attaches the inflated layout directly to the header.
            contentView=LayoutInflater.from(getContext()).inflate(R.layout.msg_head,this);
            ImageView bluIcon= contentView.findViewById(R.id.bluIcon);
            TextView titileInfo=contentView.findViewById(R.id.titileInfo);
            bluIcon.setVisibility(View.VISIBLE);
            titileInfo.setText("足迹");
        }
    }
}
