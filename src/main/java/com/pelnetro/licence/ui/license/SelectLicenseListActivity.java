/*
 * Hosts a tabbed picker in which the user ticks licences across up to three
 * SelectLisenceListFragment tabs. Each tab reports ticks and unticks through
 * LicenseSelectionListener. The activity keeps these in lists keyed "lisence", "material" and
 * "agency", and enables the "完成" button only while some list is non-empty. Pressing it serialises
 * the map to JSON, hands it to the callback registered under "select_license" and closes the
 * screen. onDestroy unregisters that callback.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.sdk.config.LincenseTabConfig;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectLicenseListActivity extends BaseActivity<SelectLicenseListPresenter> 
        implements SelectLisenceListFragment.LicenseSelectionListener {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.indicator)
    FixSlidingTabLayout mTabPageIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;
    
    /**
     * Sized for the largest tab count; when fewer tabs are enabled, the remaining slots stay null.
     */
    private String[] tabTitles = new String[3];
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Next free slot in tabTitles while initData adds tabs in order.
     */
    private int tabIndex;
    
    // 按类型存储选择的许可证
    private HashMap<String, ArrayList<LincenseEntity>> licenseSelections = new HashMap<>();
    
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectLicenseListActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectSelectLicenseListActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_lisence_list_activity;
    }

    @Override
    public void initView() {
        super.initView();
        // These keys must match the ones the fragments send, since both listener methods ignore a
        // type with no list here.
        licenseSelections.put("lisence", new ArrayList<>());
        licenseSelections.put("material", new ArrayList<>());
        licenseSelections.put("agency", new ArrayList<>());
        
        // 初始状态下确认按钮不可点击
        mTitleBar.setRightText("完成");
        mTitleBar.setRightBtnClickable(false);
        mTitleBar.setRightBtnOnClickListen(this::submitSelection);
    }

    /**
     * The JSON looks like {"lisence":[...],"material":[],"agency":[]}. With no registered callback
     * nothing is delivered, and with no Gson only the map size (3 after initView) is logged. The
     * screen finishes in every case.
     */
    private void submitSelection() {
        if(presenter.getGson() != null){
            DzzzCallback cb = CallbackManager.getInstance().getCallback("select_license");
            if(cb != null){
                cb.onSuccess(presenter.getGson().toJson(licenseSelections));
            }
        }else{
            LogUtils2.logError("gson 为空:" + licenseSelections.size());
        }
        
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        LincenseTabConfig tabConfig = presenter.getCacheUtil().getSelectLisenseTabConfig();
        if (tabConfig != null) {
            // Tabs are added in a fixed order, so a disabled tab moves later ones forward: with
            // only certificate and agency enabled, "证明" gets slot 0 and "代理证照" slot 1.
            if(tabConfig.licenseEnable){
                fragments.add(SelectLisenceListFragment.newInstance("1", true));
                tabTitles[tabIndex] = "证照";
                tabIndex ++;
            }
            if(tabConfig.certificateEnable){
                fragments.add(SelectLisenceListFragment.newInstance("2", true));
                tabTitles[tabIndex] = "证明";
                tabIndex ++;
            }
            if(tabConfig.agencyEnable){
                fragments.add(SelectLisenceListFragment.newInstance("3", true));
                // If every flag is false, fragments stays empty and every title stays null.
                tabTitles[tabIndex] = "代理证照";
            }
        } else {
            // Without a cached config, all three tabs are shown.
            tabTitles = new String[]{"证照", "证明", "代理证照"};
            fragments.add(SelectLisenceListFragment.newInstance("1", true));
            fragments.add(SelectLisenceListFragment.newInstance("2", true));
            fragments.add(SelectLisenceListFragment.newInstance("3", true));
        }

        mTabPageIndicator.setViewPager(mVp, tabTitles, getSupportFragmentManager(), fragments);
    }
    
    // 实现证照选择监听接口方法
    @Override
    public void onLicenseSelected(String type, LincenseEntity license) {
        // ArrayList allows duplicates, so the same entity reported twice is stored twice, and
        // remove drops only the first entry equal to it.
        if (license != null && licenseSelections.get(type) != null) {
            licenseSelections.get(type).add(license);
            updateConfirmButton();
        }
    }
    
    @Override
    public void onLicenseDeselected(String type, LincenseEntity license) {
        if (license != null && licenseSelections.get(type) != null) {
            licenseSelections.get(type).remove(license);
            updateConfirmButton();
        }
    }
    
    // 根据选择情况更新确认按钮状态
    private void updateConfirmButton() {
        // The button is enabled as soon as one list has an item, for example one agency pick with
        // the other two lists empty.
        boolean hasSelection = false;
        
        // 检查是否有任何选择
        for (Map.Entry<String, ArrayList<LincenseEntity>> entry : licenseSelections.entrySet()) {
            if (entry.getValue().size() > 0) {
                hasSelection = true;
                break;
            }
        }
        
        // 更新确认按钮可用状态
        mTitleBar.setRightBtnClickable(hasSelection);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackManager.getInstance().unregisterCallback("select_license");
    }
}
