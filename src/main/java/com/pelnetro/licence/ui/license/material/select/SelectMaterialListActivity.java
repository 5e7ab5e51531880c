/*
 * Lets the user choose materials across several types, shown as tabs in a ViewPager with one
 * SelectMaterialTypeListFragment each, and returns the choice as JSON. showTypes builds the tabs
 * and one empty list per type in materialsByType. The SelectMaterialAdapter from
 * getMaterialAdapter adds or removes materials in their type's list, and the 完成 button is enabled
 * while any list is non-empty. Pressing it serialises the whole map and passes it to the callback
 * registered under "SelectMaterialListActivity". The more popup lists the same types in a grid and
 * switches the tab.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.licence.adapter.MaterialTypeAdapter2;
import base.BaseRecyclerAdapter;

public class SelectMaterialListActivity extends BaseActivity<SelectMaterialListPresenter> {
    @BindView(R.id.menuLayout)
    LinearLayout mMenuLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tabLayout)
    FixSlidingTabLayout mTabLayout;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * Replaced for each type in showTypes; the last one built is kept and returned by
     * getMaterialAdapter.
     */
    private SelectMaterialAdapter materialAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Copy of the types without 全部, so its indexes match the tab positions used by the popup.
     */
    private List<MaterialTypeEntity> typeList = new ArrayList();
    /**
     * Maps type name to selected materials. submitResult serialises it as, for example,
     * {"A":[...],"B":[]}, including types with nothing chosen.
     */
    private HashMap<String, List<MaterialEntity>> materialsByType = new HashMap<>();


    XRecyclerView typeListView;
    private PopupWindow morePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_material_list;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectSelectMaterialListActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setRightText("完成");
        // Starts disabled; updateRightButton enables it once any material is selected.
        mTitleBar.setRightBtnClickable(false);
        mTitleBar.setRightBtnOnClickListen(() -> onRightClick());
    }

    private void onRightClick() {
        submitResult();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectMaterialListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The parameter typeList hides the field: reads use the argument, while this.typeList holds
     * the copy with 全部 removed. An empty list leaves everything unchanged.
     */
    public void showTypes(List<MaterialTypeEntity> typeList) {
        int typeSize = typeList.size();
        if (typeSize > 0) {
            this.typeList.clear();
            this.typeList.addAll(typeList);
            String[] typeArrays = new String[typeSize];
            boolean shouldRemoveAll = false;
            for (int i = 0; i < typeSize; i++) {
                String typeName = typeList.get(i).name;
                //去除全部
                if ("全部".equals(typeName)) {
                    // Trace with [A, 全部, B]: i = 0 writes A to slot 0. i = 1 removes 全部 from the
                    // copy and shrinks the array to 2, with copyOf keeping A. i = 2 writes B to
                    // slot 1, giving [A, B].
                    this.typeList.remove(i);
                    //string[]大小为实际选中种类
                    typeArrays = Arrays.copyOf(typeArrays, typeSize - 1);
                    shouldRemoveAll = true;
                } else {
                    if (shouldRemoveAll) {
                        //去掉“全部”,数组下标提前
                        typeArrays[i - 1] = typeName;
                    } else {
                        typeArrays[i] = typeName;
                    }

                    String materialTypeValue = typeList.get(i).materialTypeValue;
                    //刷新mHashMap数据
                    materialsByType.put(typeName, new ArrayList());
                    // Every instance acts on the same materialsByType map, so keeping only the
                    // last one changes no behaviour.
                    materialAdapter = new SelectMaterialAdapter() {
                        @Override
                        public void onMaterialSelected(String typeName, String typeValue, MaterialEntity material) {
                            super.onMaterialSelected(typeName, typeValue, material);
                            LogUtils2.logInfo("onAddEntity =" + typeName + " --- " + typeValue + " --- " + (material == null ? null : material.materialName));
                            // Type names without a list and null materials are ignored.
                            if (materialsByType.get(typeName) == null || material == null)
                                return;
                            materialsByType.get(typeName).add(material);
                            updateRightButton();
                        }

                        @Override
                        public void onMaterialDeselected(String typeName, String typeValue, MaterialEntity material) {
                            super.onMaterialDeselected(typeName, typeValue, material);
                            LogUtils2.logInfo("onDelEntity =" + typeName + " --- " + typeValue + " --- " + (material == null ? null : material.materialName));
                            if (materialsByType.get(typeName) == null || material == null)
                                return;
                            // List.remove(Object) drops only the first equal entry, so a material
                            // added twice needs two deselections.
                            materialsByType.get(typeName).remove(material);
                            updateRightButton();
                        }
                    };

                    fragments.add(SelectMaterialTypeListFragment.newInstance(typeName, materialTypeValue));

                }
            }
            // typeArrays and fragments line up by index because both skip 全部.
            mTabLayout.setViewPager(mVp, typeArrays, getSupportFragmentManager(), fragments);

        }
    }

    /**
     * Enables the button if any list holds at least one material, stopping at the first non-empty
     * one.
     */
    private void updateRightButton() {
        boolean enabled = false;
        Set<Map.Entry<String, List<MaterialEntity>>> entries = materialsByType.entrySet();
        for (Map.Entry<String, List<MaterialEntity>> entityEntry: entries) {
            List<MaterialEntity> value = entityEntry.getValue();
            if (value.size() > 0) {
                enabled = true;
                break;
            }
        }
        mTitleBar.setRightBtnClickable(enabled);
    }

    private void submitResult() {
        Gson gson = new Gson();
        String json = gson.toJson(materialsByType);
        DzzzCallback callback = CallbackManager.getInstance().getCallback("SelectMaterialListActivity");
        // Without a registered callback the JSON is dropped, but the screen still closes.
        if (callback != null) {
            callback.onSuccess(json);
        }
        finish();
    }

    @OnClick(R.id.more)
    public void more() {
        showMorePopup();
    }

    /**
     * The grid and its adapter are rebuilt from typeList on each call. The PopupWindow is created
     * only once: focusable, closed by outside touch, with a transparent background, and shown
     * under mMenuLayout 5 pixels down.
     */
    private void showMorePopup() {
        View contentView = LayoutInflater.from(SelectMaterialListActivity.this).
                inflate(R.layout.pop_material_type_more, null);
        typeListView = (XRecyclerView) contentView.findViewById(R.id.materialTypeList);
        typeListView.setLayoutManager(new GridLayoutManager(SelectMaterialListActivity.this, 3));
        MaterialTypeAdapter2 typeAdapter = new MaterialTypeAdapter2(SelectMaterialListActivity.this, typeList);
        typeAdapter.setItemClickListener((baseAdapter, view, position) -> {
            onTypeSelected(typeAdapter, baseAdapter, view, position);
        });
        typeListView.setAdapter(typeAdapter);

        if (morePopup == null) {
            morePopup = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setTouchable(true);
            morePopup.setOutsideTouchable(true);
            morePopup.setBackgroundDrawable(new ColorDrawable(0));
        }
        morePopup.showAsDropDown(mMenuLayout, 0, 5);
    }

    /**
     * position indexes both the tab strip and typeList, which works because both omit 全部. The
     * chosen type gets status 1 and every type with a different name gets 0; then the grid redraws
     * and the popup closes.
     */
    private void onTypeSelected(MaterialTypeAdapter2 adapter, BaseRecyclerAdapter baseAdapter, View view, int position) {
        mTabLayout.setCurrentTab(position);
        MaterialTypeEntity item = typeList.get(position);
        if (item != null) {
            item.status = (1);
        }
        for (MaterialTypeEntity status : typeList) {
            if (!status.name.equals(item.name)) {
                status.status = 0;
            }
        }
        adapter.notifyDataSetChanged();
        if (morePopup != null && morePopup.isShowing())
            morePopup.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackManager.getInstance().unregisterCallback("SelectMaterialListActivity");
    }

    public SelectMaterialAdapter getMaterialAdapter() {
        return materialAdapter;
    }

}
