/*
 * Shows a modal guide dialog for an authentication component, picked by the prefix of its
 * component id. getUserAuthInfo fetches the user's auth status to decide whether a guide is
 * needed. An absent or non-success status opens the personal-auth guide, while a success status
 * reports true through the RouterCallback. Each guide inflates its own layout into a CustomDialog.
 * Its OK button calls Auth.startAuthCenterMZT, which requires login first.
 */
package com.pelnetro.bigapp.component.accomponentitemauthcenter.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melverio.router.RouterCallback;
import com.example.accomponentitemauthcentermzt.R;
import com.google.gson.JsonObject;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.type.AuthStatusType;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;

public class AuthCenterGuideUtils {

    /**
     * A null or empty id shows nothing, and the callback parameter plays no part in the dispatch.
     */
    public static void showGuideDialog(Activity activity, String componentId, RouterCallback callback) {
        if (TextUtils.isEmpty(componentId)) {
            return;
        }

        // Offline ids begin with the same text as the online ones, so they are excluded here. For
        // example, "ACComponentItemAuthPersonalOffline" also matches "ACComponentItemAuthPersonal"
        // and would otherwise get the user guide. Ids matching no prefix show no dialog.
        if (componentId.startsWith("ACComponentItemAuthPersonal") && !componentId.startsWith("ACComponentItemAuthPersonalOffline")) {
            showUserAuthGuide(activity, componentId);
        } else if (componentId.startsWith("ACComponentItemAuthPersonalOffline")) {
            // no guide for offline personal auth
        } else if (componentId.startsWith("ACComponentItemAuthFace")) {
            showFaceAuthGuide(activity, componentId);
        } else if (componentId.startsWith("ACComponentItemAuthEnterprise") && !componentId.startsWith("ACComponentItemAuthEnterpriseOffline")) {
            showEnterpriseAuthGuide(activity, componentId);
        } else if (componentId.startsWith("ACComponentItemAuthEnterpriseOffline")) {
            // no guide for offline enterprise auth
        } else if (componentId.startsWith("ACComponentItemAuthBankcard")) {
            showBankcardAuthGuide(activity, componentId);
        }else if (componentId.startsWith("ACComponentItemAuthMZT")) {
            // MZT ids reuse the user-auth guide layout.
            showUserAuthGuide(activity, componentId);
        }
    }


    public static void getUserAuthInfo(Activity activity, RouterCallback callback) {
        AppHttpUtils.getJson(activity, CommonConfig.getUrl("/tongplatform/base/user-authentication/v1/auth-user-status/info/1"), new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object model, JsonObject body) {
                super.onSuccess(model, body);
                // The model is re-read from its string form to reach authStatus. An absent field
                // or a JSON null leaves authStatus null, which falls into the guide branch.
                JsonObject jsonObject = GsonUtil.getJsonObject(model.toString());
                String authStatus = null;
                if (jsonObject.has("authStatus") && !jsonObject.get("authStatus").isJsonNull()) {
                    authStatus = jsonObject.get("authStatus").getAsString();
                }
                if (StringUtil.isEmpty(authStatus)) {
                    showGuideDialog(activity, "ACComponentItemAuthPersonal", callback);
                } else {
                    // The status text is parsed as an integer and compared with the SUCCESS code.
                    // Only an exact match answers the callback, with code 0, empty message and
                    // true. Any other status shows the guide instead and leaves the callback
                    // unanswered.
                    if (Integer.valueOf(authStatus) == AuthStatusType.SUCCESS.getCode()) {
                        callback.callback(new RouterCallback.Result(0, "", true));
                    } else {
                        showGuideDialog(activity, "ACComponentItemAuthPersonal", callback);
                    }
                }
            }
        }, "");
    }


    /**
     * user auth
     */
    private static void showUserAuthGuide(Activity activity, String componentId) {
        showAuthGuide(activity, R.layout.certification_guide_user_auth, componentId);
    }

    /**
     * face auth
     */
    private static void showFaceAuthGuide(Activity activity, String componentId) {
        showAuthGuide(activity, R.layout.certification_guide_face_auth, componentId);
    }


    /**
     * enterprise auth
     */
    private static void showEnterpriseAuthGuide(Activity activity, String componentId) {
        showAuthGuide(activity, R.layout.certification_guide_enterprise_auth, componentId);
    }

    /**
     * bankcard auth
     */
    private static void showBankcardAuthGuide(Activity activity, String componentId) {
        showAuthGuide(activity, R.layout.certification_guide_bankcard_auth, componentId);
    }

    /**
     * Shared builder for every guide. The layout must contain the common module's button_close and
     * button_ok, since both lookups are used directly.
     */
    private static void showAuthGuide(Activity activity, int layoutId, String componentId) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final CustomDialog dialog = new CustomDialog(activity, com.pelnetro.common.R.style.curDialog);

        View view = inflater.inflate(layoutId, null);
        View mCancel = view.findViewById(com.pelnetro.common.R.id.button_close);
        View mOk = view.findViewById(com.pelnetro.common.R.id.button_ok);
        // Cancel only dismisses; nothing is reported to any caller.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // OK starts the auth flow before dismissing, using the activity captured from the
        // enclosing call.
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAuth(activity, componentId);
                dialog.dismiss();
            }
        });
        // The guide fills the dialog's width and wraps its height.
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Touching outside does not close the guide, so only the two buttons end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * componentId is not used: every guide leads to the same login-gated MZT auth center entry.
     */
    private static void startAuth(Activity activity, String componentId) {
        Auth.startAuthCenterMZT(activity);
    }

}
