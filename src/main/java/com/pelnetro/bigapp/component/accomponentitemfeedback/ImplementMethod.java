/*
 * Gives the router the feedback entry fragment for an instance. It gets the fragment from
 * ModuleManager and attaches the instance id as KEY_ID.
 */
package com.pelnetro.bigapp.component.accomponentitemfeedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.bigapp.component.accomponentitemfeedback.view.ItemFeedbackFrament;

/**
 * 意见反馈组件接口实现
 */
public class ImplementMethod {

    /** 意见反馈入口：每个实例一个，实例 id 放在参数 KEY_ID 中 */
    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        ItemFeedbackFrament fragment = ModuleManager.getModule(instanceId, ItemFeedbackFrament.class);
        // Arguments are set only when there are none, so an existing bundle is kept as it is, even
        // one without KEY_ID.
        if (fragment.getArguments() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_ID", instanceId);
            fragment.setArguments(bundle);
        }
        // Replies with code 0, no message and the fragment.
        callback.callback(new RouterCallback.Result<Fragment>(0, null, fragment));
    }
}
