/*
 * Router-invoked implementation behind IntentBridge: startAction opens MyExpressListActivity from
 * the given context, while onReceiveConfigData, getView and updateData have empty bodies and do
 * nothing.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.view.MyExpressListActivity;

/**
 * @Description 此类为你提供的具体功能实现类，即逻辑实现都放在此类中,具体功能可以直接在此类中编写
 */

public class ImplementMethod {

    public void startAction(Context context) {
        context.startActivity(new Intent(context, MyExpressListActivity.class));
    }

    public void onReceiveConfigData(Context context, RouterCallback<View> callback,
            String componentConfig) {

    }

    public void getView(Context context, RouterCallback<Fragment> impl, String params) {

    }


    public void updateData(String num) {

    }
}
