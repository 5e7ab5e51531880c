/*
 * Shows the current user's electronic materials in a list and collects the ones the user checks.
 * The presenter fills the list through showMaterials and setHeadIndex. Rows report check changes
 * through the MaterialSelectionListener built by createItemListener, and a check appends to
 * selectedMaterials. Materials posted under put_material_list are kept in materials, so that
 * showMaterials can mark loaded rows with the same materialId as checked. Pressing the right title
 * button posts the collected selection under add_window_material_licens when it is non-empty, then
 * closes the page.
 */
package com.pelnetro.licence.ui.windowauth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.BaseRecyclerAdapter;

/**
 * 窗口授权时的电子材料选择页面
 */
@SetEventBus
public class MaterialSelectActivity extends BaseActivity<MaterialSelectPresenter> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyler;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    /**
     * Header row above the list that shows the material count passed to setHeadIndex.
     */
    private HeadVeiw headView;
    MaterialSelectAdapter adapter;
    /**
     * Materials checked on this page, in the order they were checked; they leave the page only
     * when the title button is pressed.
     */
    private ArrayList<MaterialEntity> selectedMaterials = new ArrayList<>();

    /**
     * Row callbacks that the adapter's rows use when an item's check state changes.
     */
    public interface MaterialSelectionListener {
        void onMaterialSelected(MaterialEntity material);
        void onMaterialDeselected(MaterialEntity material);
    }
    /**
     * Materials handed over under put_material_list. This list is also the one passed to the
     * adapter's constructor, and showMaterials reads it to pre-check rows.
     */
    private ArrayList<MaterialEntity> materials=new ArrayList<>();

    /**
     * Starts the page without extras; any preselected materials arrive later by event, not by
     * intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MaterialSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectMaterialSelectActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.material_select_activity;
    }

    @Override
    public void initView() {
        super.initView();
        headView =new HeadVeiw(this);
        // setupRecyclerView also starts the material load through the presenter.
        setupRecyclerView();
        mTitleBar.setRightText("完成");
        mTitleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
            @Override
            public void rightBtnOnClick() {
                // An empty selection posts nothing, but the page closes in either case.
                if(selectedMaterials.size()>0) {
                    EventBus.getDefault().post(new EventEntity<List<MaterialEntity>>("add_window_material_licens", selectedMaterials));
                }
                finish();
            }
        });
    }
    /**
     * The adapter is created and attached before the load starts, because both showMaterials and
     * the presenter's error path use it.
     */
    public void setupRecyclerView() {
        mRecyler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyler.setAdapter(getAdapter());
        presenter.loadMaterials();
    }
    /**
     * Creates the adapter on the first call and returns the same instance afterwards. The
     * presenter also calls it to read the current rows when a load fails.
     */
    public BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            // Passes true for selectable, and gives the rows the listener from createItemListener.
            adapter = new MaterialSelectAdapter(true, createItemListener(),getMaterials());
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener(){

                @Override
                public void onItemClick(BaseRecyclerAdapter recyclerAdapter, View view, int position) {
                    adapter.getData();
                }
            });
        }
        adapter.addHeaderView(headView);
        return adapter;
    }
    /**
     * The presenter calls this with the loaded count as text; the header applies it after a delay.
     */
    public void setHeadIndex(String index) {
        headView.setIndex(index);
    }
    /**
     * A selection is added to the local list. A deselection leaves selectedMaterials as it is here
     * and instead posts remove_material_license with the material.
     */
    public MaterialSelectionListener createItemListener(){
        return new MaterialSelectionListener() {
            @Override
            public void onMaterialSelected(MaterialEntity material) {
                addSelected(material);
            }
            @Override
            public void onMaterialDeselected(MaterialEntity material) {
                EventBus.getDefault().post(new EventEntity<MaterialEntity>("remove_material_license", material));
            }
        };
    }
    /**
     * Receives materials posted under put_material_list on the main thread. It appends them to
     * whatever materials already holds and then refreshes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void putLicense(EventEntity<ArrayList<MaterialEntity>> entity) {
        if (entity.code.equals("put_material_list")) {
            LogUtils2.logError("sssssss:"+entity.data.size());
            if (entity.data != null && entity.data.size()>0) {
                materials.addAll(entity.data);
                adapter.notifyDataSetChanged();
            }
        }

    }
    /**
     * Flags each loaded row whose materialId matches a handed-over material as checked, then
     * replaces the adapter data. Example: materials holds A and C, the server returns A, B and C;
     * A and C get isCheckEntity true, and B keeps its own value.
     */
    public void showMaterials(List<MaterialEntity> materialsList) {
        if(materials!=null&&materials.size()>0) {
            for (MaterialEntity material1 : materials) {
                for (MaterialEntity material : materialsList) {
                    if (material.materialId.equals(material1.materialId)) {
                        material.isCheckEntity = true;
                    }
                }
            }
        }
        adapter.setNewData(materialsList);
        adapter.notifyDataSetChanged();
        adapter.showEmptyView();
    }
    public ArrayList<MaterialEntity> getMaterials() {
        return materials;
    }
    public void addSelected(MaterialEntity material){
        selectedMaterials.add(material);
    }
    /**
     * Matches entries by materialId rather than by object identity, so an equal but separate
     * instance still matches.
     */
    public void removeSelected(MaterialEntity material){
        for(int i=0;i<selectedMaterials.size();i++){
            if(selectedMaterials.get(i).materialId.equals(material.materialId)){
                selectedMaterials.remove(i);
            }
        }
    }
    /**
     * Header layout that is inflated into itself and holds the count text.
     */
    public class HeadVeiw extends LinearLayout {
        private TextView indexView;
        private View rootView;
        public HeadVeiw(Context context) {
            super(context);
            initView();
        }
     public   void initView() {
         // Because this view is passed as the parent, the layout is attached to it and rootView is
         // this view itself.
         rootView = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
         indexView = (TextView) rootView.findViewById(R.id.index);
     }
        /**
         * The text is set 500 ms later on the index view's message queue. It is HTML built from a
         * string resource, with the theme colour parsed to an int and the count as arguments.
         */
        public void setIndex(final String num) {
            indexView.postDelayed(new Runnable() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void run() {
                    indexView.setText(Html.fromHtml(getResources().getString(R.string.lince_size2, Color.parseColor(AppConstants.ThemeState.themeColor), num)));
                }
            }, 500);
        }
    }
}
