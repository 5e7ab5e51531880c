// Stand-in for FlycoTabLayout's tab listener (the library is not on Maven Central): the one interface the licence
// screens implement for com.pelnetro.licence.view.FixSlidingTabLayout.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
