package com.pelnetro.common.tablayout.listener;

/** Told when a tab of a SlidingTabLayout is tapped: a new one selected, or the selected one again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
