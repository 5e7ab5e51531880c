/*
 * Declares the calls other components can make into the express component through the router. Each
 * of the four methods is bound to the path "method" and to ImplementMethod as its implementing
 * class, with parameter names supplied by RouterParam. startAction opens the express list; the
 * other three reach ImplementMethod bodies that are empty.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * 该接口中定义的功能可以跨组件调用
 */

public interface IntentBridge extends RouterService {

    /**
     * 打开方法
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startAction(@RouterParam("context") Context context);

    /**
     * 传递通用配置数据
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(@RouterParam("context") Context context,
            RouterCallback callback,
            @RouterParam("componentConfig") String componentConfig);

    /**
     * 获取fragment
     *
     * @param id      与组件配置文件中对应ID
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam("context") Context context,
            RouterCallback<Fragment> impl,
            @RouterParam("id") String id);

    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void updateData(@RouterParam("instanceId") String instanceId);
}
