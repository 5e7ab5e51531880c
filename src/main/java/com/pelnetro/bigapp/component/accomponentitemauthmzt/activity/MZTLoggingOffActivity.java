package com.pelnetro.bigapp.component.accomponentitemauthmzt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melverio.router.RouterCallback;
import com.pelnetro.common.activity.CommonActivity;

import net.quamebex.android.mztapp.activity.MZTAccountDeleteActivity;

/**
 * Account cancellation through the login SDK: opens its account-deletion page and tells the caller whether the
 * account was deleted (true) or the page was left (false).
 */
public class MZTLoggingOffActivity extends CommonActivity {

    private static final int REQUEST_DELETE = 106;

    public static void startAction(Context context, RouterCallback<Boolean> callback) {
        CommonActivity.addRouterCallback(MZTLoggingOffActivity.class.getName(), callback);
        Intent intent = new Intent(context, MZTLoggingOffActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnableToolbar(false);
        startActivityForResult(new Intent(this, MZTAccountDeleteActivity.class), REQUEST_DELETE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DELETE) {
            RouterCallback callback = CommonActivity.getRouterCallback(MZTLoggingOffActivity.class.getName());
            CommonActivity.removeRouterCallback(MZTLoggingOffActivity.class.getName());
            if (callback != null) {
                callback.callback(new RouterCallback.Result(0, null, resultCode == RESULT_OK));
            }
            finish();
        }
    }
}
