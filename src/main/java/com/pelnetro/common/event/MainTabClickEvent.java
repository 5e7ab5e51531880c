package com.pelnetro.common.event;

/** Asks the main tab bar to select a tab (-1: none). */
public class MainTabClickEvent {
    private int selectTabIndex = -1;

    public MainTabClickEvent(int selectTabIndex) {
        this.selectTabIndex = selectTabIndex;
    }

    public int getSelectTabIndex() {
        return selectTabIndex;
    }
}
