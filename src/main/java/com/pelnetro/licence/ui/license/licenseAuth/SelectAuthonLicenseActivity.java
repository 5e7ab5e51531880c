/*
 * Hosts two SelectAuthonLicenseFragment tabs in which the user ticks licences, and collects every
 * tick into one selectedLicenses list. Each fragment reports checks and unchecks through
 * LicenseSelectionListener. This activity implements that interface by adding to or removing from
 * the list. Pressing sure posts the list on EventBus under the code 'put_select_authone_license',
 * which StartLicenseAuthonActivity.repairLisence matches, and then closes the screen.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAuthonLicenseActivity extends BaseActivity<SelectAuthonLicensePresenter> implements SelectAuthonLicenseFragment.LicenseSelectionListener {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * Passes the caller's current selection under the 'data' extra.
     */
    public static void start(Context context, ArrayList<LincenseEntity> lincenseData) {
        Intent intent = new Intent(context, SelectAuthonLicenseActivity.class);
        intent.putParcelableArrayListExtra("data", lincenseData);
        context.startActivity(intent);
    }

    @BindView(R.id.tabLayout)
    FixSlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    private String[] titles = new String[]{"证照", "证明"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Shared selection for both tabs; this same list object is also placed in each fragment's
     * arguments.
     */
    private ArrayList<LincenseEntity> selectedLicenses = new ArrayList<>();


    @Override
    protected void injectComponent() {
        getActivityComponent().injectSelectAuthonLicenseActivity(this);
    }

    @Override
    public void initData() {
        super.initData();
        LogUtils2.logError("sssssss1:" + selectedLicenses.size());
        // Both tabs get the same list; the first argument is stored as the fragment's 'Type'
        // argument and lines up with titles by position.
        fragments.add(SelectAuthonLicenseFragment.newInstance("1", true, selectedLicenses));
        fragments.add(SelectAuthonLicenseFragment.newInstance("2", true, selectedLicenses));
        mTabLayout.setViewPager(mVp, titles, getSupportFragmentManager(), fragments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.selelct_authone_license_activity;
    }

    @OnClick(R.id.sure)
    public void sure() {
        // The event is posted only when the presenter has a Gson instance, but the screen finishes
        // either way, so with no Gson the selection goes nowhere.
        if (presenter.getGson() != null) {
            EventBus.getDefault().post(new EventEntity<>("put_select_authone_license", selectedLicenses));
        } else {
            LogUtils2.logError("gson 为空:" + selectedLicenses.size());
        }
        finish();
    }

    // 实现回调方法
    @Override
    public void onLicenseSelected(String type, LincenseEntity license) {
        selectedLicenses.add(license);
    }

    @Override
    public void onLicenseDeselected(String type, LincenseEntity license) {
        LogUtils2.logError("remove 前：" + selectedLicenses.size());
        for (int i = 0; i < selectedLicenses.size(); i++) {
            // Matches by licenseId rather than by object, so an unchecked entry is removed
            // whichever tab added it.
            if (selectedLicenses.get(i).licenseId.equals(license.licenseId)) {
                selectedLicenses.remove(i);
            }
        }
        LogUtils2.logError("remove 后：" + selectedLicenses.size());
    }

    // 访问整个列表
    public List<LincenseEntity> getSelectedLicenses() {
        return selectedLicenses;
    }
}
