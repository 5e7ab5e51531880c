package com.pelnetro.bigapp.component.accomponentitemfeedback;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.bigapp.component.accomponentitemfeedback.activity.FeedbackActivity;

/**
 * 意见反馈组件对外接口
 */
public interface IntentBridge extends RouterService {

    /**
     * 意见反馈页（设置页调用）
     */
    @RouterUri("activity")
    @RouterImp(impClass = FeedbackActivity.class)
    void startPage(@RouterParam("context") Context context, RouterCallback<Boolean> callback);

    /**
     * 意见反馈入口（列表模块）
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("instanceId") String instanceId);
}
