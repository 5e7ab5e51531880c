/*
 * Shows two tabs of LicenseMsgFragment pages for one licence, switched through a sliding tab
 * layout over a ViewPager. The licence id travels in as an intent extra. setupTabs builds the
 * pages from presenter.getLicenseId(), so it relies on the presenter already holding that id.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.ui.msg.LicenseMsgFragment;
import com.pelnetro.licence.view.FixSlidingTabLayout;

import java.util.ArrayList;

public class FootprintActivity extends BaseActivity<FootprintPresenter> {


    @BindView(R.id.tabLayout)
    FixSlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    private String[] tabTitles = new String[]{"授权足迹", "管理足迹"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context context, String licenseId) {
        Intent intent = new Intent(context, FootprintActivity.class);
        intent.putExtra("licenseId", licenseId);
        context.startActivity(intent);
    }
    /**
     * Does the same as start but also sets the "is_material" flag. Screens opened through start
     * carry no such extra, so a lookup of it falls back to its default.
     */
    public static void startForMaterial(Context context, String licenseId,boolean is_material) {
        Intent intent = new Intent(context, FootprintActivity.class);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("is_material", is_material);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectFootprintActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.footprint_activity;
    }


    public void setupTabs() {
        // tab types are numbered from 1
        for (int i = 0; i < tabTitles.length; i++) {
            // The fragments list is never cleared, so this method expects one call per activity; a
            // second call would append two more pages.
            fragments.add(LicenseMsgFragment.newInstance(String.valueOf(i + 1), presenter.getLicenseId()));
        }
        mTabLayout.setViewPager(mVp, tabTitles, getSupportFragmentManager(), fragments);
    }
}
