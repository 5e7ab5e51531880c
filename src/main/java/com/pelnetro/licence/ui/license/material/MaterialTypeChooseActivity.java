/*
 * Lets the user pick a material type from a refreshable list and returns the choice to the caller.
 * startForResult passes the previous type under EXTRA_MATERIAL_TYPE_NAME. Each refreshData asks
 * the presenter to load the types into the list. Tapping a row returns that row's name and value
 * with result code 1, then finishes the screen.
 */
package com.pelnetro.licence.ui.license.material;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import app.licence.adapter.MaterialTypeAdapter;
import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.ListSpacingDecoration;
import com.pelnetro.licence.view.TitleBar;

public class MaterialTypeChooseActivity extends BaseRefreshPullRecyclerActivity<MaterialTypeChoosePresenter> {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private MaterialTypeAdapter typeAdapter;

    public static final String EXTRA_MATERIAL_TYPE_NAME = "materialTypeName";
    /**
     * Equals Activity.RESULT_FIRST_USER and differs from RESULT_OK (-1), so the caller's
     * onActivityResult must compare against 1.
     */
    private static final int RESULT_SELECTED = 1;

    public static void startForResult(Activity activity, int requestCode, String oldMaterialType) {
        Intent intent = new Intent(activity, MaterialTypeChooseActivity.class);
        intent.putExtra(EXTRA_MATERIAL_TYPE_NAME,oldMaterialType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle("类型选择");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        LogUtils2.logInfo("view refreshData");
        // The list contents come only from this presenter call.
        presenter.loadMaterialTypes(1);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectMaterialTypeChooseActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter, its click listener and the spacing decoration are created once; later calls
        // return the same adapter and add no second decoration.
        if (typeAdapter == null) {
            typeAdapter = new MaterialTypeAdapter();
            typeAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) this::onItemClick);
            getRecyclerView().addItemDecoration(new ListSpacingDecoration(2));
        }
        return typeAdapter;
    }

    private void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Both values come from the tapped row in the adapter's current data, so position must
        // index that list.
        intent.putExtra("name", typeAdapter.getData().get(position).name);
        intent.putExtra("nameValue", typeAdapter.getData().get(position).materialTypeValue);
        setResult(RESULT_SELECTED, intent);
        finish();
    }

}
