package com.pelnetro.common.event;

/** Posted when the main tab bar selects a tab. */
public class MainTabSelectEvent {
    private final int position;

    public MainTabSelectEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
