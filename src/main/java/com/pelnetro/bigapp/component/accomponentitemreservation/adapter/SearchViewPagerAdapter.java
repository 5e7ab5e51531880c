/*
 * Backs a view pager with two parallel lists held by reference: page n shows the fragment at index
 * n under the tab title at index n.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fragments with their tab titles. */
public class SearchViewPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public SearchViewPagerAdapter(List<? extends Fragment> fragments, List<String> titles, FragmentManager fm) {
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
        // Titles are read by the same index as fragments, but the page count comes from fragments
        // alone, so titles needs at least as many entries as fragments.
        return titles.get(position);
    }
}
