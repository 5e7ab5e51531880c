package com.pelnetro.bigapp.component.accomponentitemfavorite;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.bigapp.component.accomponentitemfavorite.activity.FavoriteActivity;

/**
 * 定义组件接口
 */

public interface IntentBridge extends RouterService {

    /**
     * 接收组建参数
     *
     * @param callback
     * @param componentConfig
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void onReceiveConfigData(RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

    /**
     * 收藏列表
     *
     * @param context
     * @param callback
     * @param instanceId 实例id
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("instanceId") String instanceId);

    /**
     * 收藏按钮
     *
     * @param context
     * @param callback
     * @param isFavorited        是否已经收藏
     * @param resourceId         资源id
     * @param resourceType       资源类型
     * @param originId           元素ID
     * @param fragmentId         实例ID
     * @param isBlackBackGround  是否是黑色背景
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getButton(@RouterParam("context") Context context, RouterCallback<Fragment> callback,
                   @RouterParam("isFavorited") boolean isFavorited, @RouterParam("resourceId") String resourceId,
                   @RouterParam("resourceType") String resourceType, @RouterParam("originId") String originId,
                   @RouterParam("fragmentId") String fragmentId, @RouterParam("isBlackBackGround") boolean isBlackBackGround);

    /**
     * 开始收藏页面
     *
     * @param context 启动组件系统的上下文对象
     * @param callback 组件异步接口回调对象
     */
    @RouterImp(impClass = FavoriteActivity.class)
    @RouterUri("activity")
    void startActivity(@RouterParam("context") Context context, RouterCallback<Boolean> callback);

    /**
     * 用户收藏操作
     *
     * @param context      启动组件系统的上下文对象
     * @param callback     组件异步接口回调对象
     * @param isFavorited  判断是否已经收藏
     * @param resourceId   资源id
     * @param resourceType 资源类型
     * @param originId     元素ID
     * @param fragmentId   实例ID
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void doFavorite(@RouterParam("context") Context context, RouterCallback<Boolean> callback,
                    @RouterParam("isFavorited") boolean isFavorited, @RouterParam("resourceId") String resourceId,
                    @RouterParam("resourceType") String resourceType, @RouterParam("originId") String originId,
                    @RouterParam("fragmentId") String fragmentId);

    /**
     * 查询当前机构是否有此组件
     *
     * @param context  启动组件系统时的上下文对象
     * @param callback 异步回调对象
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void hasComponent(@RouterParam("context") Context context, RouterCallback<Boolean> callback);

    /**
     * 更换收藏按钮背景
     *
     * @param context 启动组件系统的上下文对象
     * @param callback 组件异步接口回调对象
     * @param fragmentId 组件实例id
     * @param isBlackBackGround 是否黑色背景
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void changeButtonBg(@RouterParam("context") Context context, RouterCallback<Boolean> callback,
                        @RouterParam("fragmentId") String fragmentId, @RouterParam("isBlackBackGround") boolean isBlackBackGround);

    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startAction(@RouterParam("context") Context context, RouterCallback callback);
}
