package com.pelnetro.common.module.home;

import java.util.ArrayList;
import java.util.List;

/** Tells the home page's scroll to the modules that follow it. */
public class HomeScrollListenerManager {

    public interface OnScrollListener {
        void onScroll(int dx, int dy);
    }

    private static final HomeScrollListenerManager instance = new HomeScrollListenerManager();
    private final List<OnScrollListener> listeners = new ArrayList<>();

    public static HomeScrollListenerManager getInstance() {
        return instance;
    }

    public void addListener(OnScrollListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnScrollListener listener) {
        listeners.remove(listener);
    }

    public void setOnscroll(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(listeners)) {
            l.onScroll(dx, dy);
        }
    }
}
