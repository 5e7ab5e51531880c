/*
 * Shows a three-tab screen of proof lists, one ProveLicenseListFragment per tab, plus a popup
 * panel whose items start batch QR-code selection. initView builds the fragments from the
 * presenter's data and hands them, with the tab titles, to the sliding tab layout, so the bound
 * views and the injected presenter must be in place first. The activity also holds a shared
 * licence list that callers add to, remove from by licenseId, and read back. Dismissing the popup
 * resets the window alpha through setBackgroundAlpha.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 证明主页面
 */
public class ProveClassifyActivity extends BaseActivity<ProveClassifyPresenter> {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.indicator)
    FixSlidingTabLayout mTabPageIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * getLicenseList hands out this list by reference, and removal matches entries by licenseId
     * rather than by object identity.
     */
    private ArrayList<LincenseEntity> licenseList = new ArrayList<>();

    /**
     * The three titles follow the order of the fragments added in initView, type codes "1" to "3",
     * and index 0 is the tab the popup handler checks.
     */
    private String[] tabTitles = new String[]{"有效", "已过期", "已作废"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<SharePanelEntity> sharePanelItems;
    private SharePopupWindow sharePanelPopup;

    public ProveClassifyActivity(){
        sharePanelItems = new ArrayList<>();
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, ProveClassifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as start, but adds a boolean extra under the key "data" for the launched activity.
     */
    public static void startWithData(Context context, boolean data) {
        Intent intent = new Intent(context, ProveClassifyActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setTitle("证明");
        // Each fragment gets its list type code plus the presenter's getNeedData value, so the
        // presenter must be injected before initView.
        fragments.add(ProveLicenseListFragment.newInstance("1", presenter.getNeedData()));
        fragments.add(ProveLicenseListFragment.newInstance("2", presenter.getNeedData()));
        fragments.add(ProveLicenseListFragment.newInstance("3", presenter.getNeedData()));
        mTabPageIndicator.setViewPager(mVp,tabTitles,getSupportFragmentManager(), fragments);


        sharePanelPopup = new SharePopupWindow(this,new SharePopupWindow.ShareClickListener() {
            @Override
            public void click(String title) {
                // Only items other than the apply and progress-query entries act, and only while
                // the first tab is selected: the handler posts a batch_qrcode "check" event on the
                // default EventBus and sets the title bar's right text to the done label.
                if (!title.equals("申请证明") && !title.equals("进度查询")) {
                    if (mTabPageIndicator.getCurrentTab() == 0) {
                        EventBus.getDefault().post(new EventEntity<>("batch_qrcode", "check"));
                        mTitleBar.setRightText("完成");
                    }
                }
            }
        });
        // These titles are the same strings the click handler compares against, so renaming one
        // means changing both places.
        sharePanelItems.add(new SharePanelEntity(com.pelnetro.licence.R.drawable.plscewm, "批量二维码"));
        sharePanelItems.add(new SharePanelEntity(com.pelnetro.licence.R.drawable.zmsq, "申请证明"));
        sharePanelItems.add(new SharePanelEntity(com.pelnetro.licence.R.drawable.conmon_icon_search, "进度查询"));
        // Pairs with setBackgroundAlpha: whatever dimming applies while the popup shows, dismissal
        // sets the window back to alpha 1.
        sharePanelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    public void addLicense(LincenseEntity lincenseEntity){
        licenseList.add(lincenseEntity);
    }

    /**
     * An explicit Iterator lets matches be removed during the loop without a
     * ConcurrentModificationException. Every entry with an equal licenseId is dropped, and a null
     * licenseId on the argument throws as soon as the list is non-empty.
     */
    public void removeLicense(LincenseEntity lincenseEntity){
        Iterator<LincenseEntity>  iterator = licenseList.iterator();
        while (iterator.hasNext()) {
            LincenseEntity Licenselist = iterator.next();
            if (lincenseEntity.licenseId.equals(Licenselist.licenseId)) {
                iterator.remove();
            }
        }
    }

    public ArrayList<LincenseEntity> getLicenseList() {
        return licenseList;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectProveClassifyActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lincense_classify_activity;
    }

    /**
     * Sets the alpha of the whole window, for example 1f for fully opaque. FLAG_DIM_BEHIND is
     * added on every call, and setAttributes has to be called again for the changed params to take
     * effect.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

}
