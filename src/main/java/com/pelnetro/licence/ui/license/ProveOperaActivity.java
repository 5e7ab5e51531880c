/*
 * Form for applying for a proof. The presenter's entity supplies the material items that
 * ProveOperaAdapter lists. On commit, the required items are checked, then all items are flattened
 * into a JSON object of parallel lists and sent with the user's identity through presenter.submit.
 * openCompleteInfo opens the progress screen for a given id.
 */
package com.pelnetro.licence.ui.license;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.http.RequestParams;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import app.licence.adapter.ProveOperaAdapter;
import base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProveOperaActivity extends BaseRefreshPullRecyclerActivity<ProveOperaPresenter> {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    private ProveOperaAdapter operaAdapter;


    /**
     * These four fields start empty; findRecyclerView replaces them with the launch extras, and a
     * missing extra becomes null.
     */
    public String areaCode = "";
    public String catalogId = "";
    public String licenseName = "";
    public String realTime = "";
    private HashMap<String, List<String>> materialMap;
    /**
     * Each key becomes one JSON list, and position i in every list belongs to entity item i.
     */
    private final String[] materialKeys = {"chName", "value",
            "enName", "require",
            "remark", "type"};

    @Override
    public void initData() {
        super.initData();
        mTitleBar.setTitle("证明申请");

    }

    public void findRecyclerView() {
        areaCode = getIntent().getStringExtra("areaCode");
        catalogId = getIntent().getStringExtra("catalogId");
        licenseName = getIntent().getStringExtra("licenseName");
        realTime = getIntent().getStringExtra("realTime");
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectProveOperaActivity(this);
    }

    @Override
    protected int getRefreshMode() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prove_opera_layout;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (operaAdapter == null) {
            // Built once with the presenter's cache util; item clicks do nothing.
            operaAdapter = new ProveOperaAdapter(R.layout.proveopera_item_layout, presenter.getCacheUtil());
            operaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {

                @Override
                public void onItemClick(BaseRecyclerAdapter baseQuickAdapter, View view, int i) {

                }
            });
        }
        return operaAdapter;
    }

    @OnClick(R.id.btn_commit)
    public void btn_commit() {
        if (validateInput()) {
            showLoading();
            presenter.submit(buildRequestParams());
        }
    }

    /**
     * Returns false when there is no entity. Otherwise the first item with require "1" and an
     * empty value raises a toast and stops the check. For example, with items [A require "0" value
     * "", B require "1" value ""], the toast reads "请输入B".
     */
    public boolean validateInput() {
        if (presenter.getEntity() != null) {
            for (int i = 0; i < presenter.getEntity().list.size(); i++) {
                if (getTXT(presenter.getEntity().list.get(i).require).equals("1") && getTXT(presenter.getEntity().list.get(i)
                        .value).equals("")) {
                    showToast("请输入" + presenter.getEntity().list.get(i).chName);
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Appends item i's field for this key to that key's list, which must already exist. Unknown
     * keys are ignored.
     */
    private void addMaterialValue(Map<String, List<String>> itemMap,
                                  String key, int i) {
        switch (key) {
            case "chName":
                itemMap.get(key).add(presenter.getEntity().list.get(i).chName);
                break;
            case "value":
                itemMap.get(key).add(presenter.getEntity().list.get(i).value);
                break;
            case "enName":
                itemMap.get(key).add(presenter.getEntity().list.get(i).enName);
                break;
            case "require":
                itemMap.get(key).add(presenter.getEntity().list.get(i).require);
                break;
            case "remark":
                itemMap.get(key).add(presenter.getEntity().list.get(i).remark);
                break;
            case "type":
                itemMap.get(key).add(presenter.getEntity().list.get(i).type);

                break;
            default:
                break;
        }

    }

    /**
     * A fresh map is built on each call. For two items a and b the JSON is
     * {"chName":[a,b],"value":[...],...}. With no items the lists are never created and the result
     * is {}.
     */
    public String buildMaterialJson() {
        materialMap = new HashMap<>();
        for (int i = 0; i < presenter.getEntity().list.size(); i++) {
            for (int k = 0; k < materialKeys.length; k++) {
                if (!materialMap.containsKey(materialKeys[k])) {
                    ArrayList<String> materialMapValue = new ArrayList<>();
                    materialMap.put(materialKeys[k], materialMapValue);
                }
                addMaterialValue(materialMap, materialKeys[k], i);
            }
        }
        return DzzzApplication.getComponent().gson().toJson(materialMap);
    }

    public RequestParams buildRequestParams() {
        // Needs a non-null entity and a cached user, because their fields are read directly.
        RequestParams params = new RequestParams();
        params.put("holder", presenter.getCacheUtil().getUser().userName);
        params.put("holderCode", presenter.getCacheUtil().getUser().userIdCard);
        params.put("catalogId", presenter.getEntity().catalogId);
        params.put("isRouting", presenter.getEntity().isRouting);
        params.put("materialJson", buildMaterialJson());
        return params;
    }

    /**
     * Launches the same way as ProveCompleteInfoActivity.start, using this activity as the source.
     */
    public void openCompleteInfo(String id) {
        Intent intent = new Intent(this, ProveCompleteInfoActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

}
