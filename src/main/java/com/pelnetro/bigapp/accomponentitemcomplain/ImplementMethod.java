/*
 * Holds the methods that the bridge interface names as its implementation class. Of the four, only
 * the one that opens the complaint list screen with the caller's context does anything.
 */
package com.pelnetro.bigapp.accomponentitemcomplain;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.accomponentitemcomplain.view.ComplainListActivity;

/**
 * 请在此处定义实现方法
 */
public class ImplementMethod {

    /**
     * Opens the tabbed complaint list, which is the entry point for browsing, submitting and
     * viewing complaints.
     */
    public void startActivity(Context context) {
        Intent intent = new Intent(context, ComplainListActivity.class);
        context.startActivity(intent);
    }

    public void updateData(String packageName) {
    }

    public void getView(Context context, RouterCallback<Fragment> callback, String id) {
    }


    public void onReceiveConfigData(Context context, RouterCallback<View> callback, String componentConfig) {
    }
}
