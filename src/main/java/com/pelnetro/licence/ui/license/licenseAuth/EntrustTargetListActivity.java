/*
 * Lists delegation targets for picking. The list reloads from the presenter on each resume and
 * refresh. Tapping a row returns that entry to the caller as the data extra with result code 1 and
 * closes the screen. The title bar's plus button opens AddAdminOrCampanyActivity directly for
 * admins. For other users it dims the window and opens a two-entry popup that starts the same
 * screen with an empty or a company argument. The popup's dismiss listener restores full opacity.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.licence.entrust.EntrustAdapter;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.Entrust;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import base.BaseRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EntrustTargetListActivity extends BaseActivity<EntrustTargetListPresenter> {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private EntrustAdapter entrustAdapter;

    private List<SharePanelEntity> shareItems = new ArrayList<>();
    private SharePopupWindow sharePopup;

    /**
     * Started for result with request code 1, so the picked row arrives in the starting activity's
     * onActivityResult under the data extra.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EntrustTargetListActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectEntrustTargetListActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.enterust_trget_activity;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setRightText("+");
        titleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
            @Override
            public void rightBtnOnClick() {
                // Admins skip the popup and go straight to the add screen. sharePopup is assigned
                // further down in initView, which is fine because this listener runs only on a
                // later tap.
                if (presenter.isAdmin()) {
                    AddAdminOrCampanyActivity.start(EntrustTargetListActivity.this, "");
                } else {
                    // Dim first; the dismiss listener below brings alpha back to 1.
                    setWindowAlpha(0.7f);
                    sharePopup.showWithEntries(titleBar, shareItems);
                }
            }
        });
        // Row deletes go to the presenter by id, and the adapter itself is not touched here.
        entrustAdapter = new EntrustAdapter(R.layout.enterust_trget_item, new EntrustAdapter.OnEntrustDeleteListener() {
            @Override
            public void onDelete(String id) {
                presenter.deleteEntrust(id);
            }
        });
        entrustAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int position) {
                Intent intent = new Intent();
                // The cast requires adapter items to be Serializable at runtime; otherwise a tap
                // throws ClassCastException.
                intent.putExtra("data", (Serializable) entrustAdapter.getData().get(position));
                setResult(1, intent);
                finish();
            }
        });
        listView.setAdapter(entrustAdapter);
        listView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        shareItems.add(new SharePanelEntity(R.drawable.faren_add, "添加被委托人"));
        shareItems.add(new SharePanelEntity(R.drawable.faren_add, "添加被委托企业"));
        sharePopup = new SharePopupWindow(this, new SharePopupWindow.ShareClickListener() {
            @Override
            public void click(String title) {
                // The cases match the exact label strings added to shareItems above, so a label
                // change must be made in both places or the tap does nothing.
                switch (title) {
                    case "添加被委托人":
                        AddAdminOrCampanyActivity.start(EntrustTargetListActivity.this, "");
                        break;
                    case "添加被委托企业":
                        AddAdminOrCampanyActivity.start(EntrustTargetListActivity.this, "company");
                        break;
                }
            }
        });
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // lp.alpha sets the opacity of the whole window: 0.7 makes it partly see-through and 1
        // restores it. The attributes are written back so the change takes effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume also picks up entries added on the add screen once the user
        // comes back.
        presenter.loadEntrusts();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        presenter.loadEntrusts();
    }

    public void showEntrusts(List<Entrust> data) {
        // Returns early if a load finishes before initView has created the adapter.
        if (entrustAdapter == null) {
            return;
        }
        // Only non-null lists reach the adapter, so a null result leaves the current rows in
        // place.
        if (data != null) {
            entrustAdapter.setData(data);
        }
    }
}
