/*
 * Pull-to-refresh list of repair applications that supplies its layout manager and adapter to the
 * refresh-list base class. Tapping a row opens RepairLicenseInquireActivity with that row's id.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import base.BaseRecyclerAdapter;
import app.licence.adapter.RepairAdapter;

public class RepairListActivity extends BaseRefreshPullRecyclerActivity<RepairListPresenter> {


    private RepairAdapter repairAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, RepairListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectRepairListActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.repair_list_activity;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this);

    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter is made once and cached, so repeated calls return the same instance with its
        // click listener already attached.
        if (repairAdapter == null) {
            repairAdapter = new RepairAdapter();
            repairAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // position indexes getData directly, so rows map one to one onto the adapter's
                    // data list.
                    RepairLicenseInquireActivity.start(RepairListActivity.this,
                            repairAdapter.getData().get(position).id);
                }
            });
        }

        return repairAdapter;
    }


}
