package com.pelnetro.bigapp.component.accomponentitemeceztview;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * 对外提供方法
 */
public interface IntentBridge extends RouterService {
    /**
     * native方法
     *
     * @param callback 回调
     * @param config   配置
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(RouterCallback callback, @RouterParam(value = "componentConfig") String config);

    /**
     * 获取页面视图
     *
     * @param context    上下文
     * @param callback   回调
     * @param instanceId 模块实例ID
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam(value = "context") Context context,
                 RouterCallback<Fragment> callback,
                 @RouterParam(value = "instanceId") String instanceId);

    /**
     * 更新数据
     *
     * @param context    上下文
     * @param instanceId 模块实例ID
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void updateData(@RouterParam(value = "context") Context context,
                    @RouterParam(value = "instanceId") String instanceId);
}
