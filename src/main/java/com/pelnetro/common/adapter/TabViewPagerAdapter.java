/*
 * Feeds a FragmentPagerAdapter from two parallel lists kept by reference. The fragments list gives
 * the page count and the pages, and the titles list gives the tab labels at the same index. The
 * titles list must be at least as long as the fragments list, or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package com.pelnetro.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a tabbed pager: one fragment and one title a tab. */
public class TabViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabViewPagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
