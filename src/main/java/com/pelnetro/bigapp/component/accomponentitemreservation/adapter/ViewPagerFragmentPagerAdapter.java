/*
 * Gives a ViewPager its pages from a fragment list built by the caller and its titles from a
 * parallel name array. Both are held by reference, not copied. Both destroyItem overrides skip the
 * superclass call, so fragments that are paged away from are never detached and keep their views.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mTabs;
    private String[] mTabNames;
    public ViewPagerFragmentPagerAdapter(FragmentManager fm, List<Fragment> mTabs, String[] mTabNames) {
        super(fm);
        this.mTabs = mTabs;
        this.mTabNames = mTabNames;
    }

    @Override
    public Fragment getItem(int position) {
        return mTabs.get(position);
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // 页面不销毁，保留已创建的fragment
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁，保留已创建的fragment
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTabNames needs at least getCount() entries; a shorter array throws
        // ArrayIndexOutOfBoundsException here.
        return mTabNames[position];
    }
}
