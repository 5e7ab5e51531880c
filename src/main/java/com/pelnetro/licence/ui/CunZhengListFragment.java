/*
 * Shows one records list of a given type as a pull-to-refresh list with a fixed header row.
 * newInstance stores the type under the "Type" argument. The base class builds the list from
 * createLayoutManager and createAdapter, and tapping a row opens CunZhengDatileActivity with that
 * row's blockchainId and the presenter's type. search sets the adapter's list type and loadData
 * triggers a reload.
 */
package com.pelnetro.licence.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import base.BaseRecyclerAdapter;

import app.licence.list.CunZhengAdapter;

public class CunZhengListFragment extends BaseRefreshPullRecyclerFragment<CunZhengListPresenter> {

    private CunZhengAdapter cunZhengAdapter;

    /**
     * The key is "Type" with a capital T, unlike the "type" key used by the detail activity and
     * the page fragment.
     */
    public static CunZhengListFragment newInstance(String type) {
        CunZhengListFragment fragment = new CunZhengListFragment();
        Bundle args = new Bundle();
        args.putString("Type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    protected void initView() {
    }

    @Override
    protected void injectComponent() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return getAdapter();
    }


    /**
     * Builds the adapter once and returns the same one on later calls, so the click listener and
     * the single header view are attached only the first time. createAdapter and search both go
     * through here.
     */
    protected CunZhengAdapter getAdapter(){
        if (cunZhengAdapter == null){
            cunZhengAdapter = new CunZhengAdapter();
            cunZhengAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter parent, View view, int position) {
                    // Reads the clicked row from the adapter's data at the given position and
                    // passes its blockchainId as the detail screen's id.
                    CunZhengDatileActivity.start(getActivity(),cunZhengAdapter.getData().get(position).blockchainId,presenter.getType());
                }
            });
            cunZhengAdapter.addHeaderView(createHeadView(getContext()));

        }
        return cunZhengAdapter;
    }

    public void search(String key){
        // The presenter calls this from onPrepare, before the base asks for the adapter, so the
        // adapter is made here when it does not exist yet.
        getAdapter().setListType(key);
    }

    /**
     * Reloads through the base class's reload.
     */
    public void loadData() {
        reload();
    }

    public HeadVeiw createHeadView(Context context) {
        return new HeadVeiw(context);
    }
    /**
     * A header row inflated from msg_head into itself, with the icon shown and a fixed title text.
     */
    public class HeadVeiw extends LinearLayout {
        private View rootView;
        private String subtitle;
        public HeadVeiw(Context context) {
            super(context);
            initView();
        }
        public void initView() {
            // Passing this as the parent attaches the inflated layout to the header, so rootView
            // is the header itself and the lookups below search inside it.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.msg_head, this);
            ImageView blu = (ImageView) rootView.findViewById(R.id.bluIcon);
            TextView titile = (TextView) rootView.findViewById(R.id.titileInfo);
            blu.setVisibility(View.VISIBLE);
            titile.setText("记录");
        }
    }
}
