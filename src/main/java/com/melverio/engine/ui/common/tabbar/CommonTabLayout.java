/*
 * Builds one TextView per tab entry, all of equal weight, and keeps their colours and top icons in
 * step with the selected index through updateTabs, which every setter calls. Taps go through the
 * click handler built in setTabData. It selects the tab and tells the OnTabSelectListener, or
 * reports a reselect when the tapped tab is already current.
 */
package com.melverio.engine.ui.common.tabbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The micro-app's bottom tab bar: one equal-width tab per entry, icon above title; the selected tab shows its
 * selected icon and colour.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * A copy of the entries passed to setTabData, so later changes to the caller's list don't
     * reach the bar.
     */
    private final ArrayList<CustomTabEntity> tabEntitys = new ArrayList<CustomTabEntity>();
    /**
     * Not reset by setTabData and not range-checked; an index outside the tabs leaves every tab
     * unselected.
     */
    private int currentTab;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        this.tabEntitys.clear();
        this.tabEntitys.addAll(tabEntitys);
        // Old tab views are removed first so the children always match the entries by index.
        removeAllViews();
        for (int i = 0; i < tabEntitys.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabEntitys.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, tapping the current tab only reports a reselect; any other
                    // tab is selected, restyled, then reported. E.g. with current tab 1, tapping 2
                    // calls setCurrentTab(2) then onTabSelect(2). Tapping 2 again calls only
                    // onTabReselect(2).
                    if (listener == null) {
                        setCurrentTab(position);
                    } else if (position == currentTab) {
                        listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        listener.onTabSelect(position);
                    }
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabs();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        // Bounded by both the child count and the entries, so before setTabData, when there are no
        // children, it does nothing.
        for (int i = 0; i < getChildCount() && i < tabEntitys.size(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntitys.get(i);
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            Drawable icon = icon(selected ? entity.getTabSelectedIconBitmap() : entity.getTabUnselectedIconBitmap(),
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
    }

    /**
     * A bitmap wins over a resource. Resource id 0 means no icon and gives null, which leaves that
     * tab without a top drawable.
     */
    private Drawable icon(Bitmap bitmap, int res) {
        if (bitmap != null) {
            return new BitmapDrawable(getResources(), bitmap);
        }
        return res != 0 ? ContextCompat.getDrawable(getContext(), res) : null;
    }
}
