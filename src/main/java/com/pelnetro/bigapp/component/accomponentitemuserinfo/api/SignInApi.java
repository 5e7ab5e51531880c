/*
 * Performs the sign-in: it reports analytics events to the statistics component through the
 * router, posts the sign-in request, and on success shows a full-screen dialog with the points
 * earned and the per-day sign-in state. signIn drives the flow, and showSignDialog is reached only
 * from its success callback, after the response is parsed into a SignInDTO. Each event is an ACUri
 * whose extraParamsJsonStr value is a JSON string built with GsonUtil, invoked with an empty
 * callback so nothing waits on it. The caller's optional handler is notified last in each
 * callback.
 */
package com.pelnetro.bigapp.component.accomponentitemuserinfo.api;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.R;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.dto.SignInDTO;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.dto.SignInDayDTO;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;

import java.util.List;

public class SignInApi {


    /**
     * The START_SIGN_IN event fires before the request, so it is recorded even when the request
     * later fails.
     */
    public static void signIn(Activity mContext, AppHttpResultHandler appHttpResultHandler) {

        // 统计 --开始签到
        ACUri mACUri = new ACUri("ACComponentItemStatistics://method/setEvent?eventId=START_SIGN_IN&extraParamsJsonStr=");
        ACRouter.getACRouter().getmClient().invoke(mContext, mACUri, new RouterCallback() {
            @Override
            public void callback(RouterCallback.Result result) {
            }
        });

        String url = CommonConfig.getUrl("/tongplatform/business/mall/v2/task/sign-in");
        BaseParams paramsIdData = new BaseParams();
        AppHttpUtils.postJson(mContext,url, paramsIdData, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object o, JsonObject jsonObject) {
                // A null body, or one GsonUtil cannot turn into a SignInDTO, ends the callback
                // early: no success event, no dialog, and the caller's handler is not called.
                if (o == null) {
                    return;
                }
                SignInDTO signInDTO = GsonUtil.jsonToBean(o.toString(), SignInDTO.class);
                if (signInDTO == null) {
                    return;
                }

                // 统计签到成功
                JsonObject param = new JsonObject();
                // The streak is sent as a JSON object; for example, a count of 3 yields an object
                // holding sequentCount 3, appended to the URI.
                param.addProperty("sequentCount",signInDTO.getSequentCount());
                String paramJsonStr = GsonUtil.getJsonStr(param);
                ACUri mACUri = new ACUri("ACComponentItemStatistics://method/setEvent?eventId=SIGN_IN_SUCCESS&extraParamsJsonStr=" + paramJsonStr);
                ACRouter.getACRouter().getmClient().invoke(mContext, mACUri, new RouterCallback() {
                    @Override
                    public void callback(RouterCallback.Result result) {
                    }
                });

                // The dialog is shown before the caller's handler runs.
                showSignDialog(mContext, signInDTO);
                if(appHttpResultHandler !=null){
                    appHttpResultHandler.onSuccess(o,jsonObject);
                }
            }

            @Override
            public boolean onFail(JsonObject errorMsg) {
                // SIGN_IN_FAIL is recorded only when the error carries a non-null message, but the
                // caller's onFail is called either way.
                JsonElement message = errorMsg.get("message");
                if (message != null && !message.isJsonNull()) {
                    // 统计签到失败
                    JsonObject param = new JsonObject();
                    param.addProperty("message",message.getAsString());
                    String paramJsonStr = GsonUtil.getJsonStr(param);
                    ACUri mACUri = new ACUri("ACComponentItemStatistics://method/setEvent?eventId=SIGN_IN_FAIL&extraParamsJsonStr=" + paramJsonStr);
                    ACRouter.getACRouter().getmClient().invoke(mContext, mACUri, new RouterCallback() {
                        @Override
                        public void callback(RouterCallback.Result result) {
                        }
                    });
                }

                if(appHttpResultHandler !=null){
                    appHttpResultHandler.onFail(errorMsg);
                }
                return super.onFail(errorMsg);
            }

            @Override
            public boolean onSysFail(JsonObject errorMsg) {
                // Unlike onFail, a missing message still records SIGN_IN_FAIL, with a fixed
                // fallback text in place of the server message.
                JsonElement message = errorMsg.get("message");
                if (message != null && !message.isJsonNull()) {

                    // 统计签到失败
                    JsonObject param = new JsonObject();
                    param.addProperty("message",message.getAsString());
                    String paramJsonStr = GsonUtil.getJsonStr(param);
                    ACUri mACUri = new ACUri("ACComponentItemStatistics://method/setEvent?eventId=SIGN_IN_FAIL&extraParamsJsonStr=" + paramJsonStr);
                    ACRouter.getACRouter().getmClient().invoke(mContext, mACUri, new RouterCallback() {
                        @Override
                        public void callback(RouterCallback.Result result) {
                        }
                    });

                }else{
                    // 统计签到失败
                    JsonObject param = new JsonObject();
                    param.addProperty("message","无网络");
                    String paramJsonStr = GsonUtil.getJsonStr(param);
                    ACUri mACUri = new ACUri("ACComponentItemStatistics://method/setEvent?eventId=SIGN_IN_FAIL&extraParamsJsonStr=" + paramJsonStr);
                    ACRouter.getACRouter().getmClient().invoke(mContext, mACUri, new RouterCallback() {
                        @Override
                        public void callback(RouterCallback.Result result) {
                        }
                    });
                }
                if(appHttpResultHandler!=null){
                    appHttpResultHandler.onSysFail(errorMsg);
                }
                return super.onSysFail(errorMsg);
            }
        });
    }
    /**
     * Fills the dialog_sign_in layout from signInDTO and shows it; no reference is kept
     * afterwards, and only the two click listeners below can dismiss it.
     */
    private static void showSignDialog(Activity activity, SignInDTO signInDTO) {
        final Dialog mSignUpDialog = new Dialog(activity, R.style.CustomDialogActivity);
        mSignUpDialog.setContentView(R.layout.dialog_sign_in);
        final Window window = mSignUpDialog.getWindow();

        TextView currentAddTv = window.findViewById(R.id.current_add_tv);
        currentAddTv.setText("+" + signInDTO.getAddIntegral());

        // 连续天数
        TextView signUpInfoTv = window.findViewById(R.id.sign_up_info_tv);
        // The streak count and tomorrow's points are wrapped in font tags, so Html.fromHtml
        // colours just those two numbers.
        signUpInfoTv.setText(Html.fromHtml("已连续签到<font color='#ff6c00'>" + signInDTO.getSequentCount() + "</font>天，明日签到可领<font color='#ff6c00'>" + signInDTO.getNextDayIntegral() + "</font>积分"));

        // 签到列表
        LinearLayout signUpListLL = window.findViewById(R.id.sign_up_list_ll);
        int childCount = signUpListLL.getChildCount();
        List<SignInDayDTO> signUpDaylist = signInDTO.getList();
        boolean hadAlsoSignUp = false;
        // Day views sit at even child indices with other views between them, and child i maps to
        // list entry i / 2. For example, 13 children read entries 0 to 6, so the list must hold at
        // least that many entries or get throws IndexOutOfBoundsException.
        for (int i = 0; i < childCount; i++) {
            if (i % 2 != 0) {
                continue;
            }
            SignInDayDTO signInDayDTO = signUpDaylist.get(i / 2);
            boolean checked = signInDayDTO.isChecked();
            LinearLayout linearLayout = (LinearLayout) signUpListLL.getChildAt(i);

            TextView addTv = linearLayout.findViewById(R.id.add_tv);
            addTv.setText(signInDayDTO.getIntegral());

            TextView weekTv = linearLayout.findViewById(R.id.date_tv);
            weekTv.setText(signInDayDTO.getName());
            if (checked) {
                // 已签到
                addTv.setSelected(true);
                // Once a checked day is seen, hadAlsoSignUp stays true, so only days before the
                // first checked one are disabled. For example, flags false, true, false give
                // disabled, selected, then a plain enabled entry.
                hadAlsoSignUp = true;
            }
            if (!hadAlsoSignUp) {
                addTv.setEnabled(false);
            }

        }

        window.findViewById(R.id.sign_up_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignUpDialog.dismiss();
            }
        });

        window.findViewById(R.id.close_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignUpDialog.dismiss();
            }
        });

        // 刷满屏幕
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Zero decor padding plus MATCH_PARENT width and height make the dialog cover the screen.
        // The attributes are set before show, so the first layout already uses them.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        mSignUpDialog.show();
    }


}
