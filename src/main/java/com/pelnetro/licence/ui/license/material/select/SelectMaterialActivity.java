/*
 * Lets the user tick materials in a list and returns the ticked ones as JSON. start puts the list
 * under "data" and the type under "type" in the Intent. showMaterials then sets the title and
 * builds the adapter, whose check callbacks keep selectedMaterials in step with the ticks. submit
 * serialises that list with the application's Gson and passes it to the callback registered under
 * "selsect_material", which onDestroy unregisters.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.entity.RelevancMaterial;
import com.pelnetro.licence.ui.license.QrResultImageActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailActivity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import base.BaseRecyclerAdapter;

public class SelectMaterialActivity extends BaseActivity<SelectMaterialPresenter> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private RelevancMaterialAdapter adapter;
    /**
     * Ticks append and unticks remove every entry with the same id, so the order is the order of
     * ticking.
     */
    ArrayList<RelevancMaterial> selectedMaterials = new ArrayList<>();

    public static void start(Context context, ArrayList<RelevancMaterial> materials, String type) {
        Intent intent = new Intent(context, SelectMaterialActivity.class);
        intent.putParcelableArrayListExtra("data", materials);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
    }

    /**
     * setTitleByType creates the adapter, so it must run before setData; the adapter field is null
     * until then.
     */
    public void showMaterials(ArrayList<RelevancMaterial> relevancMaterialList, String type) {
        setTitleByType(type);
        adapter.setData(relevancMaterialList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycview_layout;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectSelectMaterialActivity(this);
    }

    @OnClick(R.id.submit)
    public void submit() {
        if (selectedMaterials != null && selectedMaterials.size() > 0) {
            String josn = DzzzApplication.getComponent().gson().toJson(selectedMaterials);
            LogUtils2.logError("josn :" + josn);
            // The callback has to be registered under this exact key, spelled as shown, before the
            // button is pressed.
            DzzzCallback callback = CallbackManager.getInstance().getCallback("selsect_material");
            callback.onSuccess(josn);
            finish();
        } else {
            ToastUtil.showToast("请先选择证");
        }
    }

    @Override
    protected void onDestroy() {
        CallbackManager.getInstance().unregisterCallback("selsect_material");
        super.onDestroy();
    }

    /**
     * type must be non-null: "1" titles the screen for 证照, "2" for 证明, anything else for 材料. Each
     * call also builds a fresh adapter and sets it on the list.
     */
    private void setTitleByType(String type) {
        if (type.equals("1")) {
            titleBar.setTitle("选择证照");
        } else if (type.equals("2")) {
            titleBar.setTitle("选择证明");
        } else {
            titleBar.setTitle("选择材料");
        }
        adapter = new RelevancMaterialAdapter(new RelevancMaterialAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(RelevancMaterial relevancMaterial) {
                selectedMaterials.add(relevancMaterial);
            }

            @Override
            public void onItemUnchecked(RelevancMaterial relevancMaterial) {
                // Stepping i back after a removal rechecks the slot the next entry moved into.
                // With [A, A, B] and A unticked, i = 0 removes one A, i returns to 0 and removes
                // the other, leaving [B].
                for (int i = 0; i < selectedMaterials.size(); i++) {
                    if (selectedMaterials.get(i).id.equals(relevancMaterial.id)) {
                        selectedMaterials.remove(i);
                        i--;
                    }
                }
            }
        }, type);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Branches on the presenter's type rather than the one passed in. The adapter
                // field is reached through SelectMaterialActivity.this because the callback's
                // parameter named adapter hides it. Types 1 and 2 open QrResultImageActivity with
                // the item's id, the cached area code and its issuing authority; others open
                // MaterialDetailActivity.
                if (presenter.getType().equals("1") || presenter.getType().equals("2")) {
                    QrResultImageActivity.start(SelectMaterialActivity.this, SelectMaterialActivity.this.adapter.getData().get(position).id, presenter.getCacheUtil().getAreaCode(), true, SelectMaterialActivity.this.adapter.getData().get(position).issuingAuthorityName);
                } else {
                    MaterialDetailActivity.start(SelectMaterialActivity.this, SelectMaterialActivity.this.adapter.getData().get(position).id);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
