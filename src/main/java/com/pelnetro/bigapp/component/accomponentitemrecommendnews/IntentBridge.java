/*
 * Declares the router service for this component. Each method is bound by @RouterImp to the
 * same-named method of ImplementMethod under the URI "method", and @RouterParam names map incoming
 * router parameters to arguments. In startMoreAction the router parameter "categoryId" fills
 * ImplementMethod's id argument.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

public interface IntentBridge extends RouterService {

    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback callback,
                             @RouterParam("componentConfig") String componentConfig);

    /**
     * 获取组件界面
     *
     * @param instanceId
     * @param callback
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback,
                 @RouterParam("instanceId") String instanceId);

    /**
     * 主动刷新组件数据
     *
     * @param instanceId
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void updateData(@RouterParam("instanceId") String instanceId);

    //新闻推荐更多
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startMoreAction(@RouterParam("context") Context context, RouterCallback<Boolean> callback,
                         @RouterParam("categoryId") String categoryId, @RouterParam("title") String title);
}
