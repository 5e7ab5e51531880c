/*
 * Switches between two express views. One is a single ExpressListFragment (type 1, status 0) in a
 * FrameLayout. The other is a ViewPager with a sliding tab strip over two fragments (type 2,
 * statuses 2 and 3). initView wires the two header labels and opens the first view. Each switch
 * restyles the labels so the chosen one looks active, shows its own container and hides the other.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.R;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.adapter.FragmentViewPagerAdapter;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyExpressListActivity extends CommonActivity {
    private TextView mSendOut;
    private TextView mReceive;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private FrameLayout mLayout;
    private FragmentViewPagerAdapter mPagerAdapter;
    /**
     * Rebuilt from scratch on every tap of the receive label.
     */
    private List<ExpressListFragment> listFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_express_activity);
        initView();
    }

    private void initView() {
        mSendOut = findViewById(R.id.send_out);
        mReceive = findViewById(R.id.receive);
        mTabLayout = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.m_viewpager);
        mLayout = findViewById(R.id.express_fl);
        mSendOut.setOnClickListener(v -> {
            // The sent view always uses type 1, which hides both row buttons in the list fragment.
            initFragment(1);
        });
        mReceive.setOnClickListener(v -> {
            // Each tap rebuilds both pager fragments and the adapter, even when this view is
            // already showing.
            initTab(2);
        });
        initFragment(1);
    }

    /**
     * Each call creates a fresh status-0 fragment, so tapping the sent label again reloads the
     * list rather than reusing it.
     */
    private void initFragment(int expressType) {
        mSendOut.setTextAppearance(this, R.style.toolbarTabItem_active);
        mSendOut.setBackgroundResource(R.drawable.shape_toolbar_tab_item_bg);
        mReceive.setTextAppearance(this, R.style.toolbarTabItem);
        mReceive.setBackgroundResource(R.color.transparent);
        mLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        FragmentManager manager = getSupportFragmentManager();
        ExpressListFragment fragment = ExpressListFragment.createNew(expressType, 0);
        List<Fragment> showFragments = manager.getFragments();
        // Replaces when the manager already holds any fragment and adds when it holds none; both
        // null and empty count as none.
        if (showFragments != null && showFragments.size() != 0) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.express_fl, fragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.express_fl, fragment);
            transaction.commit();
        }
    }

    private void initTab(int expressType) {
        mSendOut.setTextAppearance(this, R.style.toolbarTabItem);
        mSendOut.setBackgroundResource(R.color.transparent);
        mReceive.setTextAppearance(this, R.style.toolbarTabItem_active);
        mReceive.setBackgroundResource(R.drawable.shape_toolbar_tab_item_bg);
        mLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.VISIBLE);
        listFragments = new ArrayList<>();
        // i runs 2 then 3, giving two pages: status 2, and status 3, whose rows hide the confirm
        // button.
        for (int i = 2; i <= 3; i++) {
            listFragments.add(ExpressListFragment.createNew(expressType, i));
        }
        mTabLayout.setTabSpaceEqual(true);
        mPagerAdapter = new FragmentViewPagerAdapter(listFragments, getSupportFragmentManager());
        // 2 pages plus 1 gives a limit of 3, above the page count, so neither page is dropped when
        // off screen.
        mViewPager.setOffscreenPageLimit(listFragments.size() + 1);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Opens on the first tab, the status-2 list.
        mTabLayout.setCurrentTab(0);
    }
}
