package com.pelnetro.licence.ui.zxing.android;

/**
 * Where the scan was started from. The scanner is only opened from within the app.
 */
public enum IntentSource {
    NONE
}
