/*
 * Declares the routes this component exposes through the router. A route marked "method" is run by
 * the same-named method of ImplementMethod. A route marked "activity" opens the activity named in
 * @RouterImp. Each @RouterParam gives the name under which an argument travels. For the method
 * routes, these names match ImplementMethod's parameter names rather than the Java names used
 * here.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.DocumentMaterialPDFActivity;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.MaterialListActivity;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.MaterialSelectListActivity;

public interface IntentBridge extends RouterService {

    /**
     * 获取配置信息中的数据以及单一事务
     */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

    /**
     * 开启素材管理窗口
     */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void startAction(@RouterParam("context") Context context, RouterCallback callback);

    /**
     * Opens the PDF screen, with the document address under KEY_DATA and the screen title under
     * key_activity_title.
     */
    @RouterUri(value = "activity")
    @RouterImp(impClass = DocumentMaterialPDFActivity.class)
    void startPDFActivity(RouterCallback callback, @RouterParam("context") Context context, @RouterParam("KEY_DATA") String url, @RouterParam("key_activity_title") String title);

    /**
     * 选择单个素材信息
     */
    @RouterUri(value = "activity")
    @RouterImp(impClass = MaterialSelectListActivity.class)
    void startMaterialSelectListActivity(RouterCallback callback, @RouterParam("context") Context context, @RouterParam("KEY_DATA") long typeID, @RouterParam(value = "requestCode", type = int.class) int requestCode);

    /**
     * Returns the fragment stored for instanceId, which is the id that onReceiveConfigData
     * registered from the config JSON.
     */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("instanceId") String instanceId);

    /**
     * The argument is declared as typeID but travels as "size", which is the name
     * ImplementMethod's method takes.
     */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void startMaterialSelectListActivityExtra(@RouterParam("context") Context context, @RouterParam("size") long typeID, @RouterParam("callBackExtraParam") String extraParam, @RouterParam("requestCode") int requestCode);

    /**
     * 素材管理列表
     *
     * @param typeID  素材产品种类ID
     */
    @RouterUri(value = "activity")
    @RouterImp(impClass = MaterialListActivity.class)
    void startMaterialListActivity(RouterCallback callback, @RouterParam("context") Context context, @RouterParam("KEY_DATA") long typeID, @RouterParam("KEY_OPEN_ADD") boolean KEY_OPEN_ADD, @RouterParam("KEY_OPEN_ADD_NAME_EDIT") boolean KEY_OPEN_ADD_NAME_EDIT, @RouterParam(value = "requestCode", type = int.class) int requestCode);


    /**
     * This second route with the same name goes through ImplementMethod instead and opens the list
     * screen with no type id, flags or request code.
     */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void startMaterialListActivity(@RouterParam("context") Context context,
                                   RouterCallback callback);

}
