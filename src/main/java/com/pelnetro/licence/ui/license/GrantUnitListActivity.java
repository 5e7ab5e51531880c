/*
 * Lets the user pick one entry from a searchable list and returns it to the caller. Each edit of
 * the search box sends the whole current text to the presenter's onSearch, and a lazily created
 * adapter shows the rows. Tapping a row puts its name and id in the result intent, choosing which
 * row fields to use by the presenter's type, and then closes the screen.
 */
package com.pelnetro.licence.ui.license;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.TitleBar;

import base.BaseRecyclerAdapter;

import app.licence.adapter.GrantUnitAdapter;

public class GrantUnitListActivity extends BaseActivity<GrantUnitListPresenter> {

    @BindView(R.id.search)
    EditText mSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    private GrantUnitAdapter adapter;

    /**
     * The type is passed both as the "Type" extra and as the request code, and a negative request
     * code means no result is delivered at all. setResult below uses presenter.getType() as the
     * result code, so if the presenter reports this same type, a type-1 caller receives
     * requestCode 1 and resultCode 1 rather than RESULT_OK.
     */
    public static void startForResult(Activity activity, int type, String id, String areaCode) {
        Intent intent = new Intent(activity, GrantUnitListActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("id", id);
        intent.putExtra("areaCode", areaCode);
        activity.startActivityForResult(intent, type);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectGrantUnitListActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.grant_unit_list_activity;
    }

    @OnTextChanged(value = R.id.search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void textChanged() {
        presenter.onSearch(mSearch.getText().toString());
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(getAdapter());
    }

    public void showTitle(String name) {
        mTitleBar.setTitle(name);
    }

    /**
     * The adapter is created on first use, so initView and any later caller share one adapter and
     * one click listener.
     */
    public GrantUnitAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GrantUnitAdapter();
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter recyclerAdapter, View view, int position) {
                    // The data check keeps a tap on an empty list from reading a row that does not
                    // exist.
                    if(adapter.getData() != null && adapter.getData().size() > 0){
                        Intent intent = new Intent();
                        // type 1 picks an issuing unit, otherwise a licence catalog
                        if(presenter.getType() == 1){
                            intent.putExtra("name", adapter.getData().get(position).deptName);
                            intent.putExtra("id", adapter.getData().get(position).issueUnid);
                        }else{
                            intent.putExtra("name", adapter.getData().get(position).licenseName);
                            intent.putExtra("id", adapter.getData().get(position).catalogId);
                        }
                        setResult(presenter.getType(), intent);
                        finish();
                    }
                }
            });
        }
        return adapter;
    }
}
