/*
 * Serves a fixed list of prebuilt fragments to a ViewPager, with page titles read from a parallel
 * array, so mTabNames needs at least as many entries as there are fragments.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mTabs;
    private String[] mTabNames;

    /**
     * 构造加载fragment的方法
     *
     * @param fm fm
     * @param fragments 要加载的fragment集合
     * @param mTabNames tabs
     */
    public ViewPagerFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] mTabNames) {
        super(fm);
        mTabs = fragments;
        this.mTabNames = mTabNames;
    }

    /**
     * 加载第几个fragment
     *
     * @param position position
     * @return Fragment
     */
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance instead of creating a new one.
        return mTabs.get(position);
    }

    /**
     * 加载几个fragment
     *
     * @return int
     */
    @Override
    public int getCount() {
        return mTabs.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTabNames[position];
    }

    /**
     * Both destroyItem overloads are empty, so pages swiped out of range are not detached and keep
     * their fragment views.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
