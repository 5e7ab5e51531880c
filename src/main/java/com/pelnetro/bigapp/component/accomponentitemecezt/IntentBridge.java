/*
 * Declares the routed service contract for the electronic licence component. Every method carries
 * the same route URI "method" and names ImplementMethod as its implementation class, so the method
 * name is what tells the calls apart. Arguments marked with RouterParam are bound under the key in
 * the annotation. Results come back through RouterCallback rather than a return value: Fragment
 * callbacks deliver views, Boolean callbacks report launched screens, and untyped callbacks are
 * used by the others. The update methods and the two methods taking requestCode have no callback,
 * so a caller gets nothing back from them.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * Parameter keys do not always match the Java parameter names. getInstanceView binds its id
 * parameter under "instanceId", while getView binds it under "id". createMaterial sends
 * certificateType under "catalogId". validateQrContent takes an Activity under "activity" rather
 * than a Context. Callback parameters have no RouterParam key. Some methods put the callback first
 * and others put it after the context, for example startAction(callback, context) against
 * initData(context, callback), so the argument order has to be checked per method when a method is
 * added or changed.
 */
public interface IntentBridge extends RouterService {

    /**
     * 初始化view 地址
     *
     * @param callActivity
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void initData(@RouterParam("context") Context callActivity,RouterCallback<Fragment> callback);

    /**
     * 全量更新地址
     * @param instanceId
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void updateFullViewData(@RouterParam("instanceId") String instanceId);

    /**
     * 推荐卡片更新
     * @param instanceId
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void updateData(@RouterParam("instanceId") String instanceId);

    /**
     * 更完整的view 更新
     * @param instanceId
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void updateViewData(@RouterParam("instanceId") String instanceId);

    /**
     * 完整的 view 地址传递
     * @param context
     * @param callback
     * @param id
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam("context") Context context,RouterCallback<Fragment> callback,@RouterParam("id") String id);

    /**
     * 传递指定卡片view 地址
     * @param context
     * @param callback
     * @param id
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getInstanceView(@RouterParam("context") Context context,RouterCallback<Fragment> callback,@RouterParam("instanceId") String id);

    /**
     *给推荐卡片用的view地址
     * @param context
     * @param callback
     * @param instanceId
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getRecommendView(@RouterParam("context") Context context,RouterCallback<Fragment> callback,@RouterParam("instanceId") String instanceId);

    /**
     * 推荐卡片执照的view
     * @param context
     * @param callback
     * @param instanceId
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getRecommendCardLienceView(@RouterParam("context") Context context,RouterCallback<Fragment> callback,@RouterParam("instanceId") String instanceId);

    /**
     * 启动电子证照库照面界面
     * @param context
     * @param callback
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getJavascriptInterface(@RouterParam("context") Context context,RouterCallback<Boolean> callback);

    /**
     * 启动电子证照库证照列表界面
     * @param context
     * @param callback
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void delegateLicense(@RouterParam("context") Context context,RouterCallback<Boolean> callback);

    /**
     * 自选执照界面-启动证照列表界面
     * @param context
     * @param callback
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void selectMaterialList(@RouterParam("context") Context context,RouterCallback<Boolean> callback);

    /**
     * 关闭材料选择界面 防止页面上层
     * @param context
     * @param callback
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void presentIDCode(@RouterParam("context") Context context,RouterCallback<Boolean> callback);

   /**
    * 外部得接口。跳转电子证照选择执照列表界面
    * @param context
    */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startLicensesLifePage(RouterCallback callback , @RouterParam("context") Context context);
   /***
    * 跳转电子证照选择执照列表界面
     * @param context
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void SelectAgentLicenseDataActivity(@RouterParam("context") Context context,@RouterParam("callBackExtraParam") String callBackExtraParam, @RouterParam("requestCode") int requestCode);

    /**
     * 调转免登界面
     * @param context
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startAction(RouterCallback callback, @RouterParam("context") Context context);

    /**
     * 调转执照列表
     * @param context
     * @param callBackExtraParam
     * @param requestCode
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startLicencesSelectListActivityExtra(@RouterParam("context") Context context, @RouterParam("callBackExtraParam") String callBackExtraParam, @RouterParam("requestCode") int requestCode);

    /**
     * 获取证照类型
     * @param callback
     * @param context
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void materialCategoryList(RouterCallback callback, @RouterParam("context") Context context);

    /**
     * 获取电子证照库开关接口
     * @param callback
     * @param context
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void licenseStoreRecord(RouterCallback callback, @RouterParam("context") Context context);

    /**
     * 获取证照详细信息接口，通过历史id
     * @param callback
     * @param context
     * @param id
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void openDetailPage(RouterCallback callback, @RouterParam("context") Context context,@RouterParam("id") String id);

    /**
     * 生成二维码
     * @param callback
     * @param context
     * @param certificateType
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void createMaterial(RouterCallback callback, @RouterParam("context") Context context,
                        @RouterParam("catalogId")String certificateType,@RouterParam("formKey")String formKey,
                        @RouterParam("callBackExtraParam") String callBackExtraParam, @RouterParam("requestCode") int requestCode );

    /**
     * 二维码校验
     * @param callback
     * @param activity
     * @param content
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void validateQrContent(RouterCallback callback, @RouterParam("activity") Activity activity, @RouterParam("content") String content);

    /**
     * @param callback
     * @param componentConfig
     * IProxyConfig 实现类
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

    /**
     * @param callback
     * @param context
     * 执照退出登录
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void loginOutEcezt(RouterCallback callback, @RouterParam("context") Context context);
}
