package com.pelnetro.common.interfaces;

import android.view.View;

public interface OnLoadListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, String failReason);

    void onLoadingComplete(String imageUri, View view);

    void onLoadingCancelled(String imageUri, View view);
}
