/*
 * Implements the evaluation component's router interface. getView looks up a list fragment already
 * registered under the instance id and reports it through the callback. The start methods open
 * evaluation activities from the given Context. The page-opening methods never call their
 * callbacks.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemevaluate.activity.EvaluateActivity;
import com.pelnetro.bigapp.component.accomponentitemevaluate.activity.MyEvaluateDetailActivity;
import com.pelnetro.bigapp.component.accomponentitemevaluate.activity.MyEvaluateListActivity;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.MyEvalListDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.ItemMyEvaluateList;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;

public class ImplementMethod implements IntentBridge {

    @Override
    public void onReceiveConfigData(RouterCallback callback, String componentConfig) {

    }

    @Override
    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        // Code 0 carries the fragment, and code 1 carries the exception message with no fragment.
        // In either case the callback is called exactly once.
        RouterCallback.Result<Fragment> result = null;
        try {
            ItemMyEvaluateList fragment = ModuleManager.getModule(instanceId, ItemMyEvaluateList.class);
            result = new RouterCallback.Result<>(0, null, fragment);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(result);
    }

    @Override
    public void startPage(Context context, RouterCallback<Boolean> callback, String evalTempId, String departmentId, String departmentName, String itemObjectId, String itemObjectName, int requestCode) {
        // The context is cast to Activity, so callers must pass an Activity here. The requestCode
        // is handed on to EvaluateActivity unchanged.
        EvaluateActivity.startAction(((Activity) context), evalTempId, departmentId, departmentName, itemObjectId, itemObjectName, requestCode);
    }

    @Override
    public void startEditPage(Context context, RouterCallback<Boolean> callback, String evalTempId, String departmentId, String departmentName, String itemObjectId, String itemObjectName, String editDtoStr, int requestCode) {
        // The edit data arrives as JSON text and is parsed into MyEvalListDTO before the page
        // opens, so the activity gets an object rather than the string.
        MyEvalListDTO dto = GsonUtil.jsonToBean(editDtoStr, MyEvalListDTO.class);
        EvaluateActivity.startAction(((Activity) context), evalTempId, departmentId, departmentName, itemObjectId, itemObjectName, dto, requestCode);
    }

    @Override
    public void startEvaluateListPage(Context context, RouterCallback<Boolean> callback) {
        // The same Activity cast applies here and in startEvaluateDetailPage.
        MyEvaluateListActivity.startAction(((Activity) context));
    }

    @Override
    public void startEvaluateDetailPage(Context context, String id) {
        MyEvaluateDetailActivity.startAction(((Activity) context), id);
    }
}
