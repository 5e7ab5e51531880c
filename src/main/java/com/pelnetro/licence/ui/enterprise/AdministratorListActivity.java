/*
 * Shows the company's administrators in a vertical pull-to-refresh list and routes taps on them.
 * createAdapter builds the adapter once and attaches its callbacks. Tapping a row opens the edit
 * screen for that administrator and finishes this list. The delete action asks for confirmation
 * before calling the presenter's deleteAdministrator, and the admin-click callback only logs the
 * name.
 */
package com.pelnetro.licence.ui.enterprise;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.AdministratorEntity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import app.licence.manage.AdministratorAdapter;
import app.licence.manage.AdministratorViewHolder;
import base.BaseRecyclerAdapter;

/**
 * 管理员列表
 */
public class AdministratorListActivity extends BaseRefreshPullRecyclerActivity<AdministratorListPresenter> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    XRecyclerView administratorList;
    private AdministratorAdapter administratorAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AdministratorListActivity.class));
    }

    @Override
    protected void injectComponent() {
        // Fills this activity's injected members through the activity component, including the
        // presenter that confirmDelete calls.
        getActivityComponent().injectAdministratorListActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_administrator_list;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter is built once and reused, but the item click listener below is set again on
        // every createAdapter call.
        if(administratorAdapter == null) {
            administratorAdapter = new AdministratorAdapter(new AdministratorViewHolder.AdministratorActionListener() {
                @Override
                public void onAdminClick(AdministratorEntity entity) {
                    // Only logged; this callback does nothing else.
                    LogUtils2.logInfo("更新="+entity.name);
                 
                }

                @Override
                public void onDeleteClick(AdministratorEntity entity) {
                    LogUtils2.logInfo("删除="+entity.name);
                    confirmDelete(entity);
                }
            });

        }
        // The tapped administrator goes to the edit screen. This list then finishes, so it must be
        // started again to return.
        administratorAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // A null entry at the tapped position is ignored, and the list stays open.
                if(administratorAdapter.getData().get(position)!=null){
                    AddAdministratorActivity.startEdit(AdministratorListActivity.this,
                            administratorAdapter.getData().get(position));
                    finish();
                }

            }
        });
        return administratorAdapter;
    }

    /**
     * 确定删除用户
     */
    private void confirmDelete(final AdministratorEntity entity) {

        // The builder's roles are swapped against the labels: the "ok" slot reads 取消 (cancel) and
        // does nothing, while the "cancel" slot reads 确定 (confirm) and runs the deletion in
        // onCancelClick.
        new ZDDialog.Builder(this)
                .setBannerVisible(false)
                .setTitle("确定删除该管理员?").setTitleGravity(Gravity.CENTER)
                .setContentText("\n删除管理员，管理员已委托的证照仍将生效，直到过期。如果需要撤回委托，请到\"证照委托\"中操作。\n").setContentTextColor("#191919").setContentGravity(Gravity.CENTER)
                .setOkText("取消").setCancelText("确定").setCancelTextColor(AppConstants.ThemeState.themeColor)
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onCancelClick(View view) {
                        presenter.deleteAdministrator(entity);
                    }

                    @Override
                    public void onOkClick(View view) {

                    }
                }).create();

    }
}
