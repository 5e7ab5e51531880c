/*
 * Hosts a tabbed screen for picking materials, with one WindowSelectMaterialTypeListFragment per
 * material type. The screen waits for a "put_material_list" event. putLicense stores that event's
 * materials in loadedMaterials and asks the presenter for the type list, which comes back through
 * setupTabs to build the tabs and fragments. Fragments fetch the shared SelectMaterialAdapter and
 * loadedMaterials from this activity, and the adapter's callbacks add to or remove from
 * selectedMaterials. The "完成" button posts the selection as an event and closes the screen, and a
 * popup grid of types lets the user jump to a tab.
 */
package com.pelnetro.licence.ui.windowauth.select;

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

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialAdapter;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.licence.adapter.MaterialTypeAdapter2;
import base.BaseRecyclerAdapter;

@SetEventBus
public class WindowSelectMaterialListActivity extends BaseActivity<WindowSelectMaterialListPresenter> {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tabLayout)
    FixSlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.menuLayout)
    LinearLayout mMenuLayout;
    /**
     * Pages for the ViewPager, one per kept type, in the same order as tabTitles and
     * materialTypes.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Types shown as tabs, with any "全部" entry removed, so its indices match tab positions. The
     * popup adapter reads this same list, so status changes made in onTypeSelected show there.
     */
    private List<MaterialTypeEntity> materialTypes = new ArrayList<>();
    private SelectMaterialAdapter materialAdapter;
    /**
     * Materials the user has ticked. onMaterialSelected appends without checking for an existing
     * entry, and removeMaterial drops every entry with a matching materialId.
     */
    private List<MaterialEntity> selectedMaterials = new ArrayList<>();
    /**
     * Materials delivered by put_material_list events, appended on each event and handed to every
     * fragment's list adapter through getLoadedMaterials.
     */
    private ArrayList<MaterialEntity> loadedMaterials = new ArrayList<MaterialEntity>();

    /**
     * Tab labels, rebuilt by setupTabs and null until the type list arrives.
     */
    private String[] tabTitles = null;
    /**
     * Built on the first menu open and reused by later opens.
     */
    private PopupWindow popupWindow;
    XRecyclerView popupList;

    /**
     * Opens the screen with no extras; the material list arrives later by event, not through the
     * intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WindowSelectMaterialListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设置标题栏右侧的“完成”按钮
     */
    @Override
    public void initView() {
        super.initView();
        mTitleBar.setRightText("完成");
        // The right button ends selection via onConfirm, which posts the chosen materials and
        // closes the screen.
        mTitleBar.setRightBtnOnClickListen(() -> onConfirm());
    }

    private void onConfirm() {
        submitSelection();
    }

    /**
     * 设置材料分类和tabs
     */
    public void setupTabs(List<MaterialTypeEntity> list) {
        // An empty list changes nothing, so any earlier tabs stay in place.
        int len = list.size();
        boolean first = false;
        if (len > 0) {
            materialTypes.clear();
            fragments.clear();
            materialTypes.addAll(list);
            tabTitles = new String[len];
            // Example: list [全部, A, B] gives len 3. At i 0 the entry is dropped from materialTypes
            // and tabTitles shrinks to 2, then i 1 and 2 write A and B to slots 0 and 1. The i - 1
            // shift lines titles up when one "全部" entry is skipped.
            for (int i = 0; i < len; i++) {
                String title = list.get(i).name;
                if ("全部".equals(title)) {
                    first = true;
                    // materialTypes is a fresh copy of list here, so index i names the same entry
                    // in both before the first removal.
                    materialTypes.remove(i);
                    tabTitles = Arrays.copyOf(tabTitles, len - 1);
                    continue;
                }
                if (first) {
                    tabTitles[i - 1] = title;
                } else {
                    tabTitles[i] = title;
                }
                String materialTypeValue = list.get(i).materialTypeValue;
                // A new adapter is made for every kept type, but the field keeps only the last
                // one, and getMaterialAdapter hands that one to every fragment.
                materialAdapter = new SelectMaterialAdapter() {

                    @Override
                    public void onMaterialSelected(String category, String code, MaterialEntity entity) {
                        super.onMaterialSelected(category, code, entity);
                        LogUtils2.logInfo("onAddEntity =" + category + " --- " + code + " --- " + entity.materialName);
                        // Selected entities are collected here for submitSelection.
                        if (selectedMaterials != null && entity != null) {
                            selectedMaterials.add(entity);
                        }
                    }

                    @Override
                    public void onMaterialDeselected(String category, String code, MaterialEntity entity) {
                        LogUtils2.logInfo("onDelEntity =" + category + " --- " + code + " --- " + entity.materialName);
                        // Deselection is broadcast as remove_material_license before the entity
                        // leaves the local selection.
                        EventBus.getDefault().post(new EventEntity<MaterialEntity>("remove_material_license", entity));
                        removeMaterial(entity);
                    }
                };
                // The fragment receives the type's name and value, and queries its materials by
                // that value.
                fragments.add(WindowSelectMaterialTypeListFragment.newInstance(title, materialTypeValue));
            }
            // Titles, fragments and pager are attached together, so tabTitles and fragments must
            // have the same length.
            mTabLayout.setViewPager(mVp, tabTitles, getSupportFragmentManager(), fragments);
        }
    }

    /**
     * 从已选材料中移除指定材料
     */
    public void removeMaterial(MaterialEntity entity) {
        // Nothing happens for a null entity or an empty selection.
        if (entity != null && selectedMaterials.size() > 0) {
            // Walking backwards keeps the indices valid after each remove, so every entry sharing
            // the id is removed.
            for (int i = selectedMaterials.size() - 1; i >= 0; i--) {
                if (selectedMaterials.get(i).materialId.equals(entity.materialId)) {
                    selectedMaterials.remove(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void putLicense(EventEntity<ArrayList<MaterialEntity>> event) {
        // Only the put_material_list code is handled; other events of this type are ignored.
        if (event.code.equals("put_material_list")) {
            LogUtils2.logError("sssssss:" + (event.data == null ? 0 : event.data.size()));
            // The type request follows even when the event carries no data. Tabs are therefore
            // built after loadedMaterials is filled, and new fragments see the list.
            if (event.data != null && event.data.size() > 0) {
                loadedMaterials.addAll(event.data);
            }
            // 加载用户材料分类列表
            presenter.loadMaterialTypes();
        }
    }

    /**
     * 发送通知，通知当前用户选择的材料
     */
    private void submitSelection() {
        // With nothing selected no event is posted, but the screen still closes.
        if (selectedMaterials.size() > 0) {
            EventBus.getDefault().post(new EventEntity<List<MaterialEntity>>(
                    "add_window_material_licens",
                    selectedMaterials));
        }
        finish();
    }

    /**
     * Returns the field itself, so fragments share it and see later additions.
     */
    public ArrayList<MaterialEntity> getLoadedMaterials() {
        return loadedMaterials;
    }

    @OnClick({R.id.more})
    public void more() {
        showTypeMenu();
    }

    /**
     * 设置页面类别的选择菜单
     */
    private void showTypeMenu() {
        // A new view and adapter over materialTypes, laid out as a three-column grid, are made on
        // each open.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_material_type_more, null);
        popupList = (XRecyclerView) view.findViewById(R.id.materialTypeList);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        popupList.setLayoutManager(manager);
        final MaterialTypeAdapter2 adapter = new MaterialTypeAdapter2(this, materialTypes);
        adapter.setItemClickListener((baseRecyclerAdapter, itemView, position) ->
                onTypeSelected(adapter, baseRecyclerAdapter, itemView, position));
        popupList.setAdapter(adapter);

        if (popupWindow == null) {
            // A focusable, full-width popup that closes on outside touches.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            //必须设置一个背景，否则点击弹窗外面不能自动消失
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Drops below the menu bar, shifted down 5 pixels.
        popupWindow.showAsDropDown(mMenuLayout, 0, 5);
    }

    /**
     * position indexes both materialTypes and the tabs, since both exclude "全部".
     */
    private void onTypeSelected(MaterialTypeAdapter2 adapter, BaseRecyclerAdapter baseRecyclerAdapter, View view, int position) {
        mTabLayout.setCurrentTab(position);
        MaterialTypeEntity entity = materialTypes.get(position);
        if (entity != null) {
            entity.status = 1;
        }
        // The chosen entry gets status 1 and every entry with a different name gets 0, so the
        // adapter highlights one type.
        for (MaterialTypeEntity tmpEntity : materialTypes) {
            if (!tmpEntity.name.equals(entity.name)) {
                tmpEntity.status = 0;
            }
        }
        adapter.notifyDataSetChanged();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void injectComponent() {
        // Injection sets presenter, which putLicense uses to load the types.
        getActivityComponent().injectWindowSelectMaterialListActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_material_list;
    }

    /**
     * Returns the adapter made in setupTabs, or null before the types arrive. Fragments call this
     * when building their list adapter.
     */
    public SelectMaterialAdapter getMaterialAdapter() {
        return materialAdapter;
    }
}
