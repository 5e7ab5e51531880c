/*
 * Shows a ProveConditionAdapter list under a heading built from the intent's "title" extra, with
 * pull refresh turned off. initData sets the fixed title bar text, reads areaCode, catalogId and
 * title from the launching intent, and then builds the heading. The commit button passes areaCode
 * and catalogId to ProveOperaActivity, and cancel finishes the screen. The adapter is built once
 * and reused, and item clicks do nothing.
 */
package com.pelnetro.licence.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import base.BaseRecyclerAdapter;

import app.licence.list.ProveConditionAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.ui.license.ProveOperaActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

/**
 * 证明条件页面
 *
 */

public class ProveConditionActivity extends BaseRefreshPullRecyclerActivity<ProveConditionPresenter> {

    /**
     * Overwritten by readExtras and null if the intent lacks the extra. btn_commit forwards it
     * unchanged.
     */
    public String areaCode = "";
    public String catalogId = "";
    private String title;


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.prove_condition_tv_title)
    TextView tv_title;


    /**
     * readExtras fills title from the intent, so it must run before the heading text is
     * built. A missing "title" extra ends up as the word null in the heading.
     */
    @Override
    public void initData() {
        super.initData();
        mTitleBar.setTitle("证明条件");
        readExtras();
        tv_title.setText("出具" + title + "条件");
    }

    public void readExtras() {
        areaCode = getIntent().getStringExtra("areaCode");
        catalogId = getIntent().getStringExtra("catalogId");
        title = getIntent().getStringExtra("title");

    }

    private ProveConditionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectProveConditionActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prove_condition_layout;
    }



    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Built only on the first call. Later calls return the same adapter, so its listener and
        // data are kept.
        if (adapter == null) {
            adapter = new ProveConditionAdapter(R.layout.provecondition_item_layout);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter a, View view, int position) {


                }
            });

        }
        return adapter;
    }

    @OnClick(R.id.btn_commit)
    public void btn_commit() {
        //跳转到证明操作
        Intent intent = new Intent(this, ProveOperaActivity.class);
        // Only catalogId and areaCode go to the next screen; title is not passed on.
        intent.putExtra("catalogId", catalogId);
        intent.putExtra("areaCode", areaCode);
        startActivity(intent);
    }

    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {
        finish();
    }


    @Override
    protected int getRefreshMode() {
        return MODE_NO_REFRESH;
    }
}
