/*
 * Declares the router routes of the online services component. Method routes are carried out by
 * ImplementMethod, and activity routes open the activity class named in @RouterImp. Each method's
 * name and its @RouterParam keys form the contract that callers must match. Parameters other than
 * the context and callback are passed under the keys shown, for example KEY_DATA and
 * areaServiceCode for the special topic page.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.AllDepartmentActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.SpecialTopicServiceActivity;

/**
 * 网上办事组件的路由：办事大厅视图，部门事项、全部部门、专题服务、在线办理入口
 */
public interface IntentBridge extends RouterService {

    /**
     * Receives the instance configuration JSON. The callback is passed on to ImplementMethod,
     * which never calls it, so callers get no reply from this route.
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

    /**
     * 办事大厅（专题服务）视图
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getInstanceView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("instanceId") String instanceId);

    /**
     * 部门事项列表
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startDeptAffairSearchPage(@RouterParam("context") Context context, RouterCallback callback,
                                   @RouterParam("id") String id, @RouterParam("title") String title);

    /**
     * 全部部门
     */
    @RouterUri("activity")
    @RouterImp(impClass = AllDepartmentActivity.class)
    void startAllDepartmentPage(@RouterParam("context") Context context, RouterCallback callback,
                                @RouterParam("areaServiceCode") String areaServiceCode);

    /**
     * 专题服务（KEY_DATA：1 一趟不用跑，2 最多跑一趟）
     */
    @RouterUri("activity")
    @RouterImp(impClass = SpecialTopicServiceActivity.class)
    void startSpecialTopicPage(@RouterParam("context") Context context, RouterCallback callback,
                               @RouterParam("KEY_DATA") int type, @RouterParam("areaServiceCode") String areaServiceCode);
}
