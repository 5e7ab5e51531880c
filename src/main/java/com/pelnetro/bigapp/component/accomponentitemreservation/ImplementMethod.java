/*
 * Carries out the router methods that IntentBridge declares by naming this class as their
 * implementation. Each start method casts the given Context to Activity and opens one reservation
 * screen, passing along any ids it receives, and none of them use the callback. Config text is
 * logged and then handed to ComponentConfigLoader.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.MyReservationDetailInfoActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.MyReservationListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationDetailActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationIndexActivity;
import com.pelnetro.common.data.ComponentConfigLoader;

/**
 * 描述：服务实现类
 */
public class ImplementMethod  {

    /**
     * The cast requires an Activity context; an Application or Service context throws
     * ClassCastException.
     */
    public void startAction(RouterCallback callback, Context mContext) {
        ReservationIndexActivity.startAction((Activity) mContext);
    }

    /**
     * 获取UI视图
     *
     * @param context  上下文对象
     * @param callback 回调接口
     */
    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {

    }


    public void onReceiveConfigData(RouterCallback callback, String componentConfig) {
        Log.d("ACComponentIndexTab", "onReceiveConfigData componentConfig: " + componentConfig);
        // The raw config string is passed on unchanged, after it has been logged.
        ComponentConfigLoader.handleAppConfig(componentConfig);
    }

    /**
     * 刷新数据
     */
    public void updateData(String s) {
    }

    /**
     *
     * 开启预约详情界面
     *
     */
    public void startReservationDetailAction(RouterCallback callback, Context mContext, String thirdAppId,String appDepartmentId,String id) {
        // The target takes the ids in the order id, appDepartmentId, thirdAppId, which is the
        // reverse of this method's parameters, so keep the order when editing either side.
        ReservationDetailActivity.startAction((Activity) mContext, id, appDepartmentId,thirdAppId);
    }
    /**
     *
     * 开启我的预约列表界面
     *
     */
    public void startMyListAction(RouterCallback callback, Context mContext) {
        MyReservationListActivity.startAction((Activity) mContext);
    }
    /**
     *
     * 开启预约详情界面(预约)
     *
     */
    public void startMyReservationDetailAction(RouterCallback callback, Context mContext, String id) {
        MyReservationDetailInfoActivity.startAction((Activity) mContext, id);
    }
}
