/*
 * Hosts two tabs, a publicity search and an inspection check, in a ViewPager labelled by a
 * FixSlidingTabLayout strip. initView fills the fragment list and hands the titles and fragments
 * to the tab layout together, so titles[i] labels fragments.get(i).
 */
package com.pelnetro.licence.ui.license.publicity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.FixSlidingTabLayout;

import java.util.ArrayList;

/**
 * 证照公示/查验
 */
public class PublicityActivity extends BaseActivity<PublicityPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, PublicityActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.indicator)
    FixSlidingTabLayout mTabLayout;

    @BindView(R.id.vp)
    ViewPager mVp;


    /**
     * Order must match the fragments list: index 0 is PublicityFragment and index 1 is
     * InspectionFragment.
     */
    private String[] titles = new String[]{"证照公示", "证照查验"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();

        fragments.add(PublicityFragment.newInstance());

        fragments.add(InspectionFragment.newInstance());

        // The support fragment manager is passed so the pager's fragments are held by this
        // activity.
        mTabLayout.setViewPager(mVp, titles, getSupportFragmentManager(), fragments);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.publicity_activity;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectPublicityActivity(this);
    }


}
