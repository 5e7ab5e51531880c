/*
 * Carries out the scan component's router calls. onReceiveConfigData reads the module
 * configuration into the shared Initializer.NEED_SCANQUEST flag. getView hands out the scan tile
 * fragment for an instance id. The two screen starters both open CaptureActivity and differ only
 * in whether a callback is kept under CaptureActivity's class name when it starts:
 * startQrcodeActivity registers the caller's callback, and startQrcodeScan removes any kept one
 * first.
 */
package com.pelnetro.bigapp.component.accomponentitemqrcodescan;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemqrcodescan.view.CaptureActivity;
import com.pelnetro.bigapp.component.accomponentitemqrcodescan.view.CodeScanViewFragment;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.JsonObjectGetValueUtils;

/** Backs the IntentBridge routes whose uri is "method". */
public class ImplementMethod {

    public void onReceiveConfigData(Context context, RouterCallback callback, String componentConfig) {
        ComponentConfigLoader.handleAppConfig(componentConfig);
        JsonObject config = GsonUtil.getJsonObject(componentConfig);
        // options stays null when the parsed config is null, has no "options" key, or holds
        // something other than an object there, so such a configuration leaves the flag as it was.
        JsonObject options = config == null || !config.has("options") || !config.get("options").isJsonObject() ? null
                : config.getAsJsonObject("options");
        if (options != null && options.has("needScanQuest")) {
            // Only the exact string "false" turns the check off. A missing value falls back to
            // "true", and values such as "False" or "0" leave the check on.
            Initializer.NEED_SCANQUEST = !"false".equals(JsonObjectGetValueUtils.getString(options, "needScanQuest", "true"));
        }
    }

    /** Answers once: code 0 with the tile, or code 1 with the reason. */
    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        RouterCallback.Result<Fragment> result;
        try {
            result = new RouterCallback.Result<Fragment>(0, null, ModuleManager.getModule(instanceId, CodeScanViewFragment.class));
        } catch (Exception e) {
            // An exception from getModule becomes code 1 with its message, so the callback is
            // called once whether or not the lookup fails.
            result = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(result);
    }

    public void startQrcodeActivity(Context context, RouterCallback callback) {
        CommonActivity.addRouterCallback(CaptureActivity.class.getName(), callback);
        CaptureActivity.startAction(context);
    }

    public void startQrcodeScan(Context context, RouterCallback callback) {
        // Drops a callback kept by an earlier startQrcodeActivity call, so this scan does not
        // report back to that caller.
        CommonActivity.removeRouterCallback(CaptureActivity.class.getName());
        CaptureActivity.startAction(context);
    }
}
