package com.pelnetro.bigapp.component.accomponentitemevaluate;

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
     * 获取我的评价列表视图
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
     * 页面跳转
     *
     * @param context       上下文
     * @param evalTempId
     * @param departmentId
     * @param departmentName
     * @param itemObjectId
     * @param itemObjectName
     * @param requestCode
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startPage(@RouterParam(value = "context") Context context,
                   RouterCallback<Boolean> callback,
                   @RouterParam(value = "evalTempId") String evalTempId,
                   @RouterParam(value = "departmentId") String departmentId,
                   @RouterParam(value = "departmentName") String departmentName,
                   @RouterParam(value = "itemObjectId") String itemObjectId,
                   @RouterParam(value = "itemObjectName") String itemObjectName,
                   @RouterParam(type = int.class, value = "requestCode") int requestCode);

    /**
     * 页面跳转
     *
     * @param context        上下文
     * @param evalTempId
     * @param departmentId
     * @param departmentName
     * @param itemObjectId
     * @param itemObjectName
     * @param requestCode
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startEditPage(@RouterParam(value = "context") Context context,
                   RouterCallback<Boolean> callback,
                   @RouterParam(value = "evalTempId") String evalTempId,
                   @RouterParam(value = "departmentId") String departmentId,
                   @RouterParam(value = "departmentName") String departmentName,
                   @RouterParam(value = "itemObjectId") String itemObjectId,
                   @RouterParam(value = "itemObjectName") String itemObjectName,
                   @RouterParam(value = "editDtoStr") String editDtoStr,
                   @RouterParam(type = int.class, value = "requestCode") int requestCode);


    /**
     * 列表
     *
     * @param context    上下文
     * @param callback   callback
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startEvaluateListPage(@RouterParam(value = "context") Context context,
                               RouterCallback<Boolean> callback);


    /**
     * 详情
     *
     * @param context
     * @param id
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startEvaluateDetailPage(@RouterParam(value = "context") Context context,
                                 @RouterParam(value = "id") String id);


}
