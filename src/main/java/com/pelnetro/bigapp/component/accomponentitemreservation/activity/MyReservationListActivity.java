/*
 * Shows the user's reservations in two swipeable tabs, pending (fragment type 1) and finished
 * (fragment type 2), wired through a ViewPager and SlidingTabLayout. Each resume after the first
 * calls refresh, which reloads both lists without animation.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.adapter.SearchViewPagerAdapter;
import com.pelnetro.bigapp.component.accomponentitemreservation.fragment.MyReservationListFragment;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约列表
 */
public class MyReservationListActivity extends CommonActivity {

    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;

    private SearchViewPagerAdapter mPagerAdapter;

    private MyReservationListFragment todoMyReservationListFragment;
    private MyReservationListFragment doneMyReservationListFragment;

    /**
     * False until the first onResume finishes, so the initial display does not trigger a second
     * load.
     */
    private boolean onLoad;

    public static void startAction(Context context){
        Intent intent = new Intent(context, MyReservationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation_list);
        setCenterTitle("我的预约");
        initView();
    }

    private void initView() {
        mTabLayout = (SlidingTabLayout)findViewById(R.id.m_tablayout);
        mViewPager = (ViewPager)findViewById(R.id.m_viewpager);
        // The adapter pairs fragments and titles by index, so the two lists must be added in the
        // same order.
        List fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("待履约");
        titles.add("已完结");

        todoMyReservationListFragment = MyReservationListFragment.createNew(1);
        doneMyReservationListFragment = MyReservationListFragment.createNew(2);

        fragments.add(todoMyReservationListFragment);
        fragments.add(doneMyReservationListFragment);

        mPagerAdapter = new SearchViewPagerAdapter(fragments, titles, getSupportFragmentManager());
        // A limit equal to the tab count (2) keeps both fragments retained, so refresh can reload
        // the tab that is not showing.
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void refresh() {
        // Null checks guard refresh being called before initView has created the fragments.
        if(todoMyReservationListFragment !=null){
            todoMyReservationListFragment.reloadWithOutAnim();
        }
        if(doneMyReservationListFragment !=null){
            doneMyReservationListFragment.reloadWithOutAnim();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag; later resumes, such as returning from a detail
        // screen, reload both tabs.
        if(onLoad){
            refresh();
        }
        onLoad = true;
    }
}
