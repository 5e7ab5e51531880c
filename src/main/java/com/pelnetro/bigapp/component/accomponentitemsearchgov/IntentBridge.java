/*
 * Declares the routes of the gov search component: two method routes served by ImplementMethod,
 * which return the search bar fragment and accept its config, and an activity route that opens
 * GovSearchPageActivity with the search arguments. Each RouterParam name is the key for its
 * argument.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.activity.GovSearchPageActivity;

public interface IntentBridge extends RouterService {

    /**
     * The argument keyed "id" arrives in ImplementMethod.getView as outInstanceId and selects
     * which SearchBarFragment is looked up.
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("id") String id);

    /**
     * The componentConfig argument is the JSON string that ImplementMethod parses into a
     * ComponentNavigationDTO.
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

    /**
     * 跳转到政务搜索页面
     */
    @RouterUri("activity")
    @RouterImp(impClass = GovSearchPageActivity.class)
    void startAction(
            @RouterParam("context") Context context,
            RouterCallback callback,
            @RouterParam("mode") String mode,
            @RouterParam("areaCode") String areaCode,
            @RouterParam("themeValue") String themeValue,
            @RouterParam("deptId") String deptId,
            @RouterParam("titleName") String titleName,
            @RouterParam("specialType") String specialType,
            @RouterParam("keyword") String keyword,
            @RouterParam("positionId") String positionId,
            @RouterParam("instanceId") String instanceId,
            @RouterParam("type") int type);
}
