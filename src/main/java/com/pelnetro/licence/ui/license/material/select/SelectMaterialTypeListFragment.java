/*
 * Pull-to-refresh fragment that lists the user's materials of one type. newInstance stores the
 * type name and type code in the arguments. createAdapter reads them and builds a
 * MaterialSelectAdapter around the selection adapter taken from the host
 * SelectMaterialListActivity, with a header that shows a total. The presenter,
 * SelectMaterialTypeListPresenter, reads the type through getType, pushes rows in, and calls
 * updateIndex with the total. Tapping a row opens its detail screen, except for rows in state "4".
 */
package com.pelnetro.licence.ui.license.material.select;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.licence.materialselect.MaterialSelectAdapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

public class SelectMaterialTypeListFragment extends BaseRefreshPullRecyclerFragment<SelectMaterialTypeListPresenter> {
    /**
     * Created in createAdapter, so updateIndex must not run before createAdapter.
     */
    private HeadVeiw headView;
    private MaterialSelectAdapter listAdapter;
    private SelectMaterialAdapter selectAdapter;
    private String materialTypeName;
    private String type;

    /**
     * The type name uses the key shared with the presenter. The type code goes under "Type", which
     * both createAdapter and getType read.
     */
    public static SelectMaterialTypeListFragment newInstance(String materialTypeName, String type) {
        SelectMaterialTypeListFragment select = new SelectMaterialTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SelectMaterialTypeListPresenter.materialTypeNameKey, materialTypeName);
        bundle.putString("Type", type);
        select.setArguments(bundle);
        return select;
    }

    /**
     * The text appears about 500 ms later, through the header's delayed post.
     */
    public void updateIndex(String total) {
        headView.setIndex(total);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    /**
     * Inflates license_head_view into itself on a white background. Its one TextView shows the
     * count.
     */
    public class HeadVeiw extends LinearLayout {
        private View rootView;
        private TextView indexView;

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
            rootView.setBackgroundColor(Color.WHITE);
            indexView = rootView.findViewById(R.id.index);
        }

        public void setIndex(String index) {
            // Each call posts its own update with the same 500 ms delay. Calls made close together
            // run in posting order, so the last total wins.
            indexView.postDelayed(new Runnable() {
                @Override
                @SuppressLint("StringFormatMatches")
                public void run() {
                    // The parsed theme colour and the total are passed as format arguments to
                    // R.string.lince_size2, and the result is read as HTML.
                    indexView.setText(Html.fromHtml(getResources().getString(R.string.lince_size2, Color.parseColor(AppConstants.ThemeState.themeColor), index)));
                }
            }, 500);
        }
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
        headView = new HeadVeiw(getContext());
        if (getArguments() != null) {
            materialTypeName = getArguments().getString(SelectMaterialTypeListPresenter.materialTypeNameKey);
            type = getArguments().getString("Type");
        }
        // The host must be a SelectMaterialListActivity; any other host throws ClassCastException
        // here. Its adapter is shared, so selections made in this list reach the activity's
        // adapter.
        selectAdapter = ((SelectMaterialListActivity) getActivity()).getMaterialAdapter();
        // Built only once and then reused. Later createAdapter calls, which the presenter makes to
        // read the current rows, return this same adapter and its data.
        if (listAdapter == null) {
            listAdapter = new MaterialSelectAdapter(materialTypeName, type, selectAdapter);
            listAdapter.setOnItemClickListener(this::onItemClick);
            listAdapter.addHeaderView(headView);
        }

        return listAdapter;
    }

    /**
     * Opens the detail screen only for a non-null entity with a non-empty materialId whose state
     * is not "4". A tap on a state "4" row does nothing.
     */
    private void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        MaterialEntity materialEntity = listAdapter.getData().get(position);

        if (materialEntity != null && !TextUtils.isEmpty(materialEntity.materialId) && !"4".equals(materialEntity.state)) {
            MaterialDetailInfoActivity.start(getHostActivity(), materialEntity.materialId);
        }
    }

    public String getType() {
        // the first page loads before createAdapter() reads the arguments
        return getArguments() != null ? getArguments().getString("Type") : type;
    }


}
