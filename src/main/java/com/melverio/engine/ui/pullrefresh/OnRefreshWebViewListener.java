package com.melverio.engine.ui.pullrefresh;

/** Told of a page's pull-down refresh and of its scrolling to the bottom. */
public interface OnRefreshWebViewListener {
    void reachBottom();

    void startPullDown();

    void onPullDown();

    void stopPullDown();
}
