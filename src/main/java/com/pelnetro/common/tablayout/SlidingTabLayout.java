/*
 * Builds a horizontal, scrollable row of text tabs for a ViewPager and keeps the marked tab and
 * the shown page in step both ways. setViewPager registers the layout as the pager's page listener
 * and calls notifyDataSetChanged, which rebuilds one TextView per adapter page. A tap goes through
 * setCurrentTab to move the pager and then tells the listener, while a swipe arrives in
 * onPageSelected. mCurrentTab is the one state that tap, swipe and rebuild all write, and
 * updateTabSelection repaints every tab from it.
 */
package com.pelnetro.common.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one title per page from the pager adapter's page titles; a tap selects the page, a page
 * change marks its tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The only direct child, since a HorizontalScrollView holds just one; every tab lives inside
     * it.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private boolean mTabSpaceEqual;
    private int mCurrentTab;
    private String[] mTitles;
    private com.pelnetro.common.tablayout.listener.OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to at least the view's width, so equal-weight tabs share the
        // full width instead of collapsing to nothing.
        setFillViewport(true);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        // Removing first keeps repeated calls from registering this layout twice and so repainting
        // twice per page change.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** The pager, with the tabs' titles given here instead of the adapter's page titles. */
    public void setViewPager(ViewPager vp, String[] titles) {
        mTitles = titles;
        setViewPager(vp);
    }

    public void setOnTabSelectListener(com.pelnetro.common.tablayout.listener.OnTabSelectListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            // A title from the given array wins while the index is inside it; e.g. with two titles
            // and four pages, pages 2 and 3 take the adapter's page titles, and a null title shows
            // as empty text.
            CharSequence title = mTitles != null && i < mTitles.length ? mTitles[i] : mViewPager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before setCurrentTab overwrites mCurrentTab, so a tap on the already
                    // marked tab is reported as a reselect.
                    boolean reselect = position == mCurrentTab;
                    setCurrentTab(position);
                    if (mListener != null) {
                        if (reselect) {
                            mListener.onTabReselect(position);
                        } else {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            // mTabSpaceEqual is read only here, so setTabSpaceEqual takes effect at the next
            // rebuild and not before.
            LinearLayout.LayoutParams lp = mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabsContainer.addView(tab, lp);
        }
        // After a rebuild the mark follows the pager's current page, not the tab that was marked
        // before.
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabSelection();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public LinearLayout getTabsContainer() {
        return mTabsContainer;
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // Every child is cast to TextView, as notifyDataSetChanged builds them; views added
            // through getTabsContainer must keep to that.
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setSelected(i == mCurrentTab);
            tab.setTextColor(i == mCurrentTab ? Color.parseColor("#1E88E5") : Color.parseColor("#333333"));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes reach the tabs only here; a tap that changes the pager's page also lands here
        // after setCurrentTab.
        mCurrentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
