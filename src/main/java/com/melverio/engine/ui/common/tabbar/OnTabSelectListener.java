/*
 * Hears a tab newly selected, or the current tab tapped again.
 */
package com.melverio.engine.ui.common.tabbar;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
