/*
 * Shows one material type's materials as a refreshable list, with a header showing a total.
 * newInstance stores the type name and value in the arguments. createAdapter reads them and builds
 * a MaterialListAdapter over the host activity's shared SelectMaterialAdapter and loaded
 * materials, so ticks in any tab reach the activity's selection. The presenter queries by
 * getMaterialType, writes results into the adapter, and feeds the total to updateIndex. Tapping a
 * row opens its detail screen unless its state is "4".
 */
package com.pelnetro.licence.ui.windowauth.select;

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

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialAdapter;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import materiallist.MaterialListAdapter;
import base.BaseRecyclerAdapter;

public class WindowSelectMaterialTypeListFragment extends BaseRefreshPullRecyclerFragment<WindowSelectMaterialTypeListPresenter> {
    private HeadVeiw headView;
    private MaterialListAdapter materialListAdapter;
    private String materialTypeName;
    private String materialType;
    private SelectMaterialAdapter selectAdapter;

    public static WindowSelectMaterialTypeListFragment newInstance(String typeName, String type) {
        WindowSelectMaterialTypeListFragment fragment = new WindowSelectMaterialTypeListFragment();
        Bundle args = new Bundle();
        args.putString("materialTypeName", typeName);
        // The key "materialTypeName" matches ARG_MATERIAL_TYPE_NAME in the presenter, and "Type"
        // is read back in createAdapter.
        args.putString("Type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * headView is created in createAdapter, so that method must have run first.
     */
    public void updateIndex(String index) {
        headView.setIndex(index);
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
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The presenter also calls createAdapter to read the current data. The null checks ensure
        // the header and adapter are built once and the same adapter is returned afterward.
        if (headView == null) {
            headView = new HeadVeiw(getContext());
        }
        if (getArguments() != null) {
            materialTypeName = getArguments().getString("materialTypeName");
            materialType = getArguments().getString("Type");
        }
        // The cast throws unless the host is WindowSelectMaterialListActivity. The adapter is null
        // if the type list has not been set up yet.
        selectAdapter = ((WindowSelectMaterialListActivity) getActivity()).getMaterialAdapter();
        if (materialListAdapter == null) {
            materialListAdapter = new MaterialListAdapter(materialTypeName, materialType, selectAdapter, getMaterials());
            materialListAdapter.setOnItemClickListener((adapter, view, position) ->
                    onItemClick(adapter, view, position));
            materialListAdapter.addHeaderView(headView);
        }
        return materialListAdapter;
    }

    private void onItemClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int position) {
        MaterialEntity entity = materialListAdapter.getData().get(position);
        // Rows without a materialId are ignored.
        if (entity != null && !TextUtils.isEmpty(entity.materialId)) {
            // Materials in state "4" do not open the detail screen.
            if (!"4".equals(entity.state)) {
                MaterialDetailInfoActivity.start(getHostActivity(), entity.materialId);
            }
        }
    }

    /**
     * A header inflated into itself with a white background, where indexText shows the formatted
     * total.
     */
    public class HeadVeiw extends LinearLayout {
        private View root;
        private TextView indexText;

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            root = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
            root.setBackgroundColor(Color.WHITE);
            indexText = (TextView) root.findViewById(R.id.index);
        }

        public void setIndex(final String index) {
            // The text is set 500 ms later through the view's message queue. The resource is
            // formatted with the theme colour as an int and the index, then parsed as HTML.
            indexText.postDelayed(new Runnable() {
                @Override
                @SuppressLint("StringFormatMatches")
                public void run() {
                    indexText.setText(Html.fromHtml(getResources().getString(
                            R.string.lince_size2, Color.parseColor(AppConstants.ThemeState.themeColor), index)));
                }
            }, 500);
        }
    }

    /**
     * Returns the activity's live loaded list, or null when hosted by another activity.
     */
    public ArrayList<MaterialEntity> getMaterials() {
        if (getHostActivity() instanceof WindowSelectMaterialListActivity) {
            return ((WindowSelectMaterialListActivity) getHostActivity()).getLoadedMaterials();
        }
        return null;
    }

    /**
     * Forwards to the activity so the presenter can drop refreshed materials from the selection;
     * other hosts ignore the call.
     */
    public void removeMaterial(MaterialEntity entity) {
        if (getHostActivity() instanceof WindowSelectMaterialListActivity) {
            ((WindowSelectMaterialListActivity) getHostActivity()).removeMaterial(entity);
        }
    }

    /**
     * The type value from the arguments, set in createAdapter and null before that runs.
     */
    public String getMaterialType() {
        return materialType;
    }
}
