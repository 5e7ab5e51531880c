/*
 * Shows two tabs of complaints, each a list fragment filtered by a status value of 1 or 2, in a
 * pager linked to a sliding tab bar. A toolbar button opens the complaint form.
 */
package com.pelnetro.bigapp.accomponentitemcomplain.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.pelnetro.bigapp.accomponentitemcomplain.R;
import com.pelnetro.bigapp.accomponentitemcomplain.adapter.FragmentViewPagerAdapter;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ComplainListActivity extends CommonActivity{
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private FragmentViewPagerAdapter mPagerAdapter;
    /**
     * The fragments are kept here and handed to the pager adapter, which serves them by position.
     */
    private List<ComplainListFragment> listFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complain_list,R.layout.layout_toolbar_normal);
        initView();

    }

    private void initView() {
        setCenterTitle("投诉建议");
        Button menu = (Button) findViewById(R.id.right_menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("我要投诉");
        // The reused right-side toolbar button is made visible and relabelled as the entry to the
        // form.
        menu.setOnClickListener(v -> {
            toComplain();
        });
        initTab();
    }

    /*去投诉*/
    private void toComplain() {
        Intent intent = new Intent(this, ComplainFormActivity.class);
        startActivity(intent);
    }

    /*标签页*/
    private void initTab() {
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab);
        mViewPager =(ViewPager) findViewById(R.id.m_viewpager);

        listFragments=new ArrayList<>();
        // Creates the fragments with status 1 and status 2, in that order, so tab 0 lists status
        // 1.
        for (int i = 1; i <= 2; i++) {
            ComplainListFragment fragment = ComplainListFragment.createNew(i);
            listFragments.add(fragment);
        }

        mTabLayout.setTabSpaceEqual(true);
        mPagerAdapter = new FragmentViewPagerAdapter(listFragments,getSupportFragmentManager());
        // With two fragments the limit is 3, which keeps both pages alive while switching tabs, so
        // both stay subscribed to refresh events.
        mViewPager.setOffscreenPageLimit(listFragments.size() + 1);
        mViewPager.setAdapter(mPagerAdapter);
        // The tab bar is bound after the adapter is set, because it reads the pages from the
        // pager.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(0);
    }
}
