package com.melverio.engine.ui.common.tabbar;

import android.graphics.Bitmap;

/** One tab of the micro-app's tab bar: a title and its icons, as resources or bitmaps (null when there is none). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();

    Bitmap getTabSelectedIconBitmap();

    Bitmap getTabUnselectedIconBitmap();
}
