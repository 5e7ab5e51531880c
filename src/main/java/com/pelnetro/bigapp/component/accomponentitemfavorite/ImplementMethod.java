/*
 * Implements the favorite component's routed methods. onReceiveConfigData stores per-instance
 * config in ModuleManager. getView and getButton fetch fragments from ModuleManager by instance id
 * and report them through the RouterCallback, with code 0 on success or code 1 plus the exception
 * message. doFavorite adds or cancels a favorite over HTTP and reports the resulting state as
 * "favorited" or "unfavorite" in the message. Both entry screens branch on the "FAVORITE_RANGE"
 * preference: empty opens FavoriteActivity, otherwise the favorite list. startAction runs the
 * login component first and navigates only when login reports true.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemfavorite.activity.FavoriteActivity;
import com.pelnetro.bigapp.component.accomponentitemfavorite.activity.FavoriteListActivity;
import com.pelnetro.bigapp.component.accomponentitemfavorite.api.AppFavoriteParams;
import com.pelnetro.bigapp.component.accomponentitemfavorite.api.FavoriteApi;
import com.pelnetro.bigapp.component.accomponentitemfavorite.view.FavoriteButtonFrament;
import com.pelnetro.bigapp.component.accomponentitemfavorite.view.ItemFavoriteFrament;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.dto.OptionsDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.ToastUtils;

/**
 * 收藏组件接口实现方法
 */

public class ImplementMethod {

    /**
     * 接收配置信息
     *
     * @param callback
     * @param componentConfig
     */
    public void onReceiveConfigData(RouterCallback callback, String componentConfig) {
        // The TypeToken keeps the generic OptionsDTO type so Gson can build the nested options; a
        // malformed string fails here before anything is stored.
        CommonModuleDTO<OptionsDTO> instance = (CommonModuleDTO<OptionsDTO>) GsonUtil
                .jsonToBean(componentConfig, new TypeToken<CommonModuleDTO<OptionsDTO>>() {
                }.getType());
        // Stored under its own instanceId, the key later getModule calls use; nothing is reported
        // to the callback.
        ModuleManager.setConfig(instance.getInstanceId(), instance);
    }

    /**
     * 收藏列表
     *
     * @param context
     * @param callback
     * @param instanceId
     */
    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        RouterCallback.Result<Fragment> result;
        // Any exception from getModule becomes code 1 with its message and a null fragment;
        // success is code 0 with the fragment.
        try {
            ItemFavoriteFrament fragment = ModuleManager.getModule(instanceId, ItemFavoriteFrament.class);
            result = new RouterCallback.Result<>(0, null, fragment);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(result);
    }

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
    public void getButton(Context context, RouterCallback<Fragment> callback,
                          boolean isFavorited, String resourceId, String resourceType, String originId, String fragmentId, boolean isBlackBackGround) {
        RouterCallback.Result<Fragment> result;
        try {
            // A null fragment would throw on the first setter and be reported as code 1, like any
            // other exception in this block.
            FavoriteButtonFrament fragment = ModuleManager.getModule(fragmentId, FavoriteButtonFrament.class);
            fragment.setFavorited(isFavorited);
            fragment.setResourceId(resourceId);
            fragment.setResourceType(resourceType);
            fragment.setOriginId(originId);
            fragment.setIsBlackBackGround(isBlackBackGround);
            result = new RouterCallback.Result<>(0, null, fragment);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(result);
    }

    /**
     * 开始收藏页面
     *
     * @param context  启动组件系统的上下文对象
     * @param callback 组件异步接口回调对象
     */
    public void startActivity(Context context, RouterCallback<Boolean> callback) {
        // The empty default makes a missing key behave like an empty range.
        String range = (String) SharedPreferencesUtil.get(context, "FAVORITE_RANGE", "");
        if (TextUtils.isEmpty(range)) {
            // 没有有效的收藏范围配置跳转到收藏首页进行选择
            Intent intent = new Intent(context, FavoriteActivity.class);
            // NEW_TASK is required because the context passed in may not be an Activity; the list
            // branch leaves flags to FavoriteListActivity.startAction.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // 有有效的收藏范围配置跳转到收藏列表
            FavoriteListActivity.startAction(context);
        }
    }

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
    public void doFavorite(Context context, RouterCallback<Boolean> callback, boolean isFavorited,
                           String resourceId, String resourceType, String originId, String fragmentId) {
        AppFavoriteParams appFavoriteParams = new AppFavoriteParams();
        appFavoriteParams.setResourceId(resourceId);
        // A non-numeric or null resourceType throws here, before any request, and the callback is
        // never reached.
        appFavoriteParams.setResourceType(Integer.valueOf(resourceType));
        appFavoriteParams.setOriginId(originId);

        // isFavorited is the state before the tap: true cancels, false adds.
        if (isFavorited) {
            // 如果已经收藏，取消收藏
            FavoriteApi.multiCancelFavoriteList(context, appFavoriteParams, new AppHttpResultHandler<Object>() {
                @Override
                public void onSuccess(Object o, JsonObject jData) {
                    super.onSuccess(o, jData);
                    ToastUtils.show(context, "取消收藏");
                    // A successful cancel reports data true and msg "unfavorite", the new state;
                    // the failure handlers report data false and "favorited", the unchanged state.
                    // Code is 0 in every case.
                    RouterCallback.Result<Boolean> result = new RouterCallback.Result<>(0, null, true);
                    result.setMsg("unfavorite");
                    callback.callback(result);
                    // The button fragment is notified through favButtonClick only after a
                    // successful request; if the id has no instance, only the callback learns the
                    // result.
                    FavoriteButtonFrament fragment = ModuleManager.getModule(fragmentId, FavoriteButtonFrament.class);
                    if (fragment != null) {
                        fragment.favButtonClick();
                    }
                }

                @Override
                public boolean onFail(JsonObject jData) {
                    ToastUtils.show(context, "取消收藏失败");
                    RouterCallback.Result<Boolean> result = new RouterCallback.Result<>(0, null, false);
                    result.setMsg("favorited");
                    callback.callback(result);
                    // The base handler still runs after the result is reported, and its return
                    // value is passed on.
                    return super.onFail(jData);
                }

                @Override
                public boolean onSysFail(JsonObject jError) {
                    ToastUtils.show(context, "取消收藏失败");
                    RouterCallback.Result<Boolean> result = new RouterCallback.Result<>(0, null, false);
                    result.setMsg("favorited");
                    callback.callback(result);
                    // Same reporting as onFail, applied to system-level errors.
                    return super.onSysFail(jError);
                }
            });
        } else {
            // 未收藏，调用添加收藏接口
            FavoriteApi.addFavorite(context, appFavoriteParams, new AppHttpResultHandler<Object>() {
                @Override
                public void onSuccess(Object o, JsonObject jData) {
                    super.onSuccess(o, jData);
                    ToastUtils.show(context, "收藏成功");
                    // Mirrors the cancel branch: success reports true with "favorited", while
                    // failure reports false with "unfavorite".
                    RouterCallback.Result<Boolean> result = new RouterCallback.Result<>(0, null, true);
                    result.setMsg("favorited");
                    callback.callback(result);
                    FavoriteButtonFrament fragment = ModuleManager.getModule(fragmentId, FavoriteButtonFrament.class);
                    if (fragment != null) {
                        // Invoked only when an instance exists for fragmentId, as in the cancel
                        // branch.
                        fragment.favButtonClick();
                    }
                }

                @Override
                public boolean onFail(JsonObject jData) {
                    ToastUtils.show(context, "收藏失败");
                    RouterCallback.Result<Boolean> result = new RouterCallback.Result<>(0, null, false);
                    result.setMsg("unfavorite");
                    callback.callback(result);
                    return super.onFail(jData);
                }

                @Override
                public boolean onSysFail(JsonObject jError) {
                    ToastUtils.show(context, "收藏失败");
                    RouterCallback.Result<Boolean> result = new RouterCallback.Result<>(0, null, false);
                    result.setMsg("unfavorite");
                    callback.callback(result);
                    return super.onSysFail(jError);
                }
            });
        }
    }

    /**
     * 查询当前机构是否有此组件
     *
     * @param context  启动组件系统时的上下文对象
     * @param callback 异步回调对象
     */
    public void hasComponent(Context context, RouterCallback<Boolean> callback) {
        RouterCallback.Result<Boolean> result;
        try {
            // Always reports true with code 0; only the Result constructor sits inside the try.
            result = new RouterCallback.Result<>(0, null, true);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result<>(1, e.getMessage(), false);
        }
        callback.callback(result);
    }

    /**
     * 更换收藏按钮背景
     *
     * @param context 启动组件系统的上下文对象
     * @param callback 组件异步接口回调对象
     * @param fragmentId 组件实例id
     * @param isBlackBackGround 是否黑色背景
     */
    public void changeButtonBg(Context context, RouterCallback<Boolean> callback, String fragmentId, boolean isBlackBackGround) {
        // The fragment must already exist for fragmentId; the callback is not invoked here.
        FavoriteButtonFrament buttonFrament = ModuleManager.getModule(fragmentId, FavoriteButtonFrament.class);
        buttonFrament.changeButtonBg(isBlackBackGround);
    }

    public void startAction(Context context, RouterCallback<Boolean> callback) {
        // Login runs through the router by URI, and its result decides whether anything opens.
        ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {

            @Override
            public void callback(RouterCallback.Result<Boolean> result) {
                // Navigation happens only when login reports true; otherwise the result is just
                // passed on.
                if (result.getData()) {
                    String range = (String) SharedPreferencesUtil.get(context, "FAVORITE_RANGE", "");
                    if (TextUtils.isEmpty(range)) {
                        // 没有有效的收藏范围配置跳转到收藏首页进行选择
                        Intent intent = new Intent(context, FavoriteActivity.class);
                        // Unlike startActivity, no NEW_TASK flag is set here, so the context
                        // passed in must be able to start an activity on its own.
                        context.startActivity(intent);
                    } else {
                        // 有有效的收藏范围配置跳转到收藏列表
                        FavoriteListActivity.startAction(context);
                    }
                }
                // The caller receives login's own result whether or not a screen was opened.
                callback.callback(result);
            }
        });
    }
}
