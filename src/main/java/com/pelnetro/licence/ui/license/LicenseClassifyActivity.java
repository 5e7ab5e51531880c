/*
 * Shows the user's licences in three tabs, each a LincenseListFragment built with a status code.
 * From the cached user it decides whether the title bar gets a right-hand button that opens a
 * collect screen. initData sets the title, the right button, the tabs and the action popup, in
 * that order. A list of licence entities is kept here and is filled and read through addLicense,
 * removeLicense and getLicenses.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.collect.BzBCollectLicenseActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseActivity;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 *         我的证照的tab页面
 */

public class LicenseClassifyActivity extends BaseActivity<LicenseClassifyPresenter> {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.indicator)
    FixSlidingTabLayout mTabPageIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * The getter returns this list itself, so callers change it directly; addLicense allows
     * duplicates.
     */
    private ArrayList<LincenseEntity> licenses = new ArrayList<>();
    /**
     * Titles match the fragments by position: tab 0 shows the fragment built with "1", tab 1 with
     * "2", and tab 2 with "3".
     */
    private String[] tabTitles = {"有效", "已过期", "已作废"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * This form puts no "data" extra, only the type flag.
     */
    public static void start(Context context, String clerFlag) {
        Intent intent = new Intent(context, LicenseClassifyActivity.class);
        intent.putExtra("type",clerFlag);
        context.startActivity(intent);
    }
    public static void start(Context context, boolean isChecked,String clerFlag) {
        Intent intent = new Intent(context, LicenseClassifyActivity.class);
        intent.putExtra("data",isChecked);
        intent.putExtra("type",clerFlag);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        mTitleBar.setTitle("证照");
        User user = DzzzApplication.getComponent().cachConfigDataUtil().getUser();
        // getType must not return null, since equals is called on it. Only the "ZJB" branch can
        // lead to CollectLicenseActivity.
        if (presenter.getType().equals("ZJB")) {
            // Role types "1" and "5" never get a right-hand button here.
            if(!presenter.getRoleType().equals("1") && !presenter.getRoleType().equals("5")){
                if(user != null && !TextUtils.isEmpty(user.content)){
                    // user.content is split on commas, so "LQZZ,ZZLQBZB" becomes the two entries
                    // LQZZ and ZZLQBZB; the checks below need exact matches.
                    List<String> right = Arrays.asList(user.content.split(","));
                    if(user.switchoff != null && user.switchoff.receiveMode != null){
                        // receiveMode "1" takes priority over LQZZ and sends the button down the
                        // BzB path. A null receiveMode leaves no button, even when LQZZ is
                        // present.
                        if("1".equals(user.switchoff.receiveMode)){
                            mTitleBar.setRightText("领取");
                            mTitleBar.setRightBtnOnClickListen(() -> {
                                openBzbCollect(right);
                            });
                        }else if(right.contains("LQZZ")){
                            mTitleBar.setRightText("领取");
                            mTitleBar.setRightBtnOnClickListen(() -> {
                                openCollect();
                            });
                        }
                    }
                }
            }
        }else if(user != null && !TextUtils.isEmpty(user.content)){
            List<String> right = Arrays.asList(user.content.split(","));
            // Outside "ZJB", only receiveMode "1" adds the button, and role type is not checked.
            if(user.switchoff != null && user.switchoff.receiveMode != null && "1".equals(user.switchoff.receiveMode)){
                mTitleBar.setRightText("领取");
                mTitleBar.setRightBtnOnClickListen(() -> {
                    openBzbCollectOnReceive(right);
                });
            }
        }
        // Each fragment gets its status code and the checked flag the presenter returns.
        fragments.add(LincenseListFragment.newInstanceWithData("1", presenter.isChecked()));
        fragments.add(LincenseListFragment.newInstanceWithData("2", presenter.isChecked()));
        fragments.add(LincenseListFragment.newInstanceWithData("3", presenter.isChecked()));
        mTabPageIndicator.setViewPager(mVp, tabTitles, getSupportFragmentManager(), fragments);
        actionPopup  = new SharePopupWindow(this, new SharePopupWindow.ShareClickListener() {
            @Override
            public void click(String title) {
                if (title.equals("进度查询")) {
                    // progress query needs no action here
                } else if (title.equals("补证登记")) {
                    RepairLicenseActivity.start(LicenseClassifyActivity.this);
                } else {
                    // Titles other than the two above act only while the first tab is shown: they
                    // post a "batch_qrcode" event carrying "check" and relabel the right button.
                    if (mTabPageIndicator.getCurrentTab() == 0) {
                        EventBus.getDefault().post(new EventEntity<>("batch_qrcode", "check"));
                        mTitleBar.setRightText("完成");
                    }
                }
            }
        });

        sharePanelEntities.add(new SharePanelEntity(R.drawable.plscewm, "批量二维码"));
        sharePanelEntities.add(new SharePanelEntity(R.drawable.conmon_icon_search, "进度查询"));
        sharePanelEntities.add(new SharePanelEntity(R.drawable.buzdj, "补证登记"));
        actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes.
                setWindowAlpha(1.0f);
            }
        });
    }

    private void openBzbCollect(List<String> right) {
        // Without the ZZLQBZB right, the button still shows but tapping it does nothing.
        if(right.contains("ZZLQBZB")){
            BzBCollectLicenseActivity.start(this);
        }
    }

    private void openCollect() {
        CollectLicenseActivity.start(this);
    }

    private void openBzbCollectOnReceive(List<String> right) {
        if(right.contains("ZZLQBZB")){
            BzBCollectLicenseActivity.start(this);
        }
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        // Adds FLAG_DIM_BEHIND on every call, including the 1.0 reset, then applies the changed
        // attributes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectLicenseClassifyActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lincense_classify_activity;
    }

    public void addLicense(LincenseEntity lincenseEntity) {
        licenses.add(lincenseEntity);
    }

    public void removeLicense(LincenseEntity lincenseEntity) {
        // Removes every entry whose licenseId equals the given one, so all duplicates go. The
        // argument's licenseId must be non-null, and removing through the iterator avoids a
        // ConcurrentModificationException.
        Iterator<LincenseEntity> iterator = licenses.iterator();
        while (iterator.hasNext()) {
            LincenseEntity next = iterator.next();
            if(lincenseEntity.licenseId.equals(next.licenseId)){
                iterator.remove();
            }
        }
    }

    public ArrayList<LincenseEntity> getLicenses() {
        return licenses;
    }
//------------------分享pop

    private SharePopupWindow actionPopup;
    private List<SharePanelEntity> sharePanelEntities = new ArrayList<>();
}
