/*
 * Keeps a row of equally wide title tabs in step with a ViewPager. setViewPager installs a
 * fragment adapter over the given list, registers this view as the pager's page listener and
 * builds one tab per title. A tap on a tab moves the pager. A page change, by swipe or by tap,
 * updates currentTab and restyles the tabs. The titles array is shared with the adapter, so
 * updateTabTitles can redraw changed entries without rebuilding the tabs. setViewPager must run
 * before updateTabTitles, which reads titles.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of tab titles over a ViewPager of fragments: a tap shows that page, a swipe marks that tab.
 */
public class FixSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Fixed colours for the chosen tab and the others, applied in updateTabSelection rather than
     * taken from the theme.
     */
    private static final int SELECTED = Color.parseColor("#2E7CF6");
    private static final int NORMAL = Color.parseColor("#666666");

    /**
     * The scroll view's single child; it holds only the tab TextViews, which the casts below rely
     * on.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private String[] titles;
    /**
     * The index of the highlighted tab, kept in step by onPageSelected and setCurrentTab.
     */
    private int currentTab;
    private OnTabSelectListener listener;

    public FixSlidingTabLayout(Context context) {
        this(context, null);
    }

    public FixSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // setFillViewport(true), together with weight-1 tabs, spreads the tabs across the full
        // width when they fit.
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Fills the pager with the fragments under the given titles and draws one tab a title.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentManager fm, final ArrayList<Fragment> fragments) {
        this.viewPager = vp;
        this.titles = titles;
        // Tabs come from titles.length and pages from fragments.size(), so position i pairs title
        // i with fragments.get(i).
        vp.setAdapter(new FragmentPagerAdapter(fm) {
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
                // Reads the field rather than a captured copy, so titles replaced by a later
                // setViewPager are seen here.
                return FixSlidingTabLayout.this.titles[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages keep their views: a page's view made again would start its presenter twice.
            }
        });
        // Removing first keeps a repeated setViewPager from registering this view twice, which
        // would restyle the tabs twice per page change.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        // Starts the highlight on the pager's current page, for example 2 if the pager is already
        // on its third page.
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Redraws the tabs from the titles array given to setViewPager (its entries may have changed). */
    public void updateTabTitles() {
        // Stops at the shorter of the tabs and the titles, so a longer titles array never indexes
        // past the last tab.
        for (int i = 0; i < tabsContainer.getChildCount() && i < titles.length; i++) {
            ((TextView) tabsContainer.getChildAt(i)).setText(titles[i]);
        }
    }

    private void notifyDataSetChanged() {
        // Rebuilds every tab, dropping the old ones along with their click listeners.
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Captured for each tab's click listener; position i both selects page i and is the
            // index the listener is told.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping another tab moves the pager and reports onTabSelect, and the pager's
                    // onPageSelected then restyles the tabs. Tapping the tab already shown only
                    // reports a reselect.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == currentTab);
            tab.setTextColor(i == currentTab ? SELECTED : NORMAL);
            tab.setTypeface(i == currentTab ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public void setCurrentTab(int position) {
        // currentTab is set before moving the pager, so the styling is right even without a pager,
        // or when the page is already current and onPageSelected does not fire.
        currentTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titles == null ? 0 : titles.length;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
