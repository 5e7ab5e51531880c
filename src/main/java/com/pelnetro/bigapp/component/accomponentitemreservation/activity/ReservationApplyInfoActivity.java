/*
 * Shows a reservation form that the server defines for one detail item and order, and sends the
 * user's entries back. onCreate reads the item id and calls getData, which posts that id and the
 * order id to the detail endpoint. Its success handler hands the raw response to renderData, which
 * builds the form fragment from the returned fields and records the show type and form id. The
 * submit button merges the fragment's values with those ids and either posts them (type 1) or puts
 * them (type 2). The shared success handler opens the guide screen, returns RESULT_OK and
 * finishes.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationFormDetailDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationFormRetDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.params.ReservationFormParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.form.BaseFormFragment;

import java.util.Map;

public class ReservationApplyInfoActivity extends CommonActivity {

    /**
     * Both ids travel as the extras "id" and "reserveOrderId", which this activity reads back
     * later. The caller gets the result under KEY_FOR_USER_PERSONAL, and it is RESULT_OK after a
     * successful save.
     */
    public static void startAction(Activity context, String appDetailItemId, String reserveOrderId) {
        Intent intent = new Intent(context, ReservationApplyInfoActivity.class);
        intent.putExtra("id", appDetailItemId);
        intent.putExtra("reserveOrderId", reserveOrderId);
        context.startActivityForResult(intent, KEY_FOR_USER_PERSONAL);
    }

    public final static int KEY_FOR_USER_PERSONAL = 1332;

    private FragmentManager mFragmentManager;
    private FragmentTransaction fTransaction;
    private BaseFormFragment baseFormFragment;
    /**
     * Set in renderData from the server response: 1 submits with POST to SAVE, 2 with PUT to
     * UPDATE, and 3 hides the button. Before the response it stays 0, so a tap sends no request.
     */
    private int showType;
    private String appDetailItemId;
    /**
     * Server id of the form, sent back under "id" on submit.
     */
    private String formId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resersation_apply_info);
        setCenterTitle("表单填写");
        appDetailItemId= getIntent().getStringExtra("id");
        getData();
        findViewById(R.id.reservation_apply_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment exists only once renderData has received at least one field, so a
                // tap before that, or on a form with no fields, does nothing.
                if (baseFormFragment!=null){
                    Map<String, Object> valueMap = baseFormFragment.getFormValueMap();
                    // A null map ends the click with no request.
                    if (valueMap==null)
                        return;
                    valueMap.put("id",formId);
                    valueMap.put("appDetailItemId",appDetailItemId);
                    valueMap.put("reserveOrderId",getIntent().getStringExtra("reserveOrderId"));
                    ReservationFormParams reservationFormParams = new ReservationFormParams();
                    // The whole map, ids included, goes as a single JSON string in the content
                    // field.
                    reservationFormParams.setContent(GsonUtil.getJsonStr(valueMap));
                    String requestUrl;
                    //新建
                    if (showType==1){
                        requestUrl= InnochinaServiceConfig.SAVE;

                        AppHttpUtils.postJson(ReservationApplyInfoActivity.this.mCommonActivity, requestUrl, reservationFormParams, appHttpResultHandler,"");
                    }else if (showType==2){
                        requestUrl= InnochinaServiceConfig.UPDATE;

                        AppHttpUtils.putJson(ReservationApplyInfoActivity.this.mCommonActivity, requestUrl, reservationFormParams, appHttpResultHandler,"");
                    }

                }
            }
        });
    }

    /**
     * Both the save and the update requests use this handler. It parses the returned content into
     * a DTO and passes that DTO's form status and both ids to the guide screen, then reports
     * RESULT_OK to the launcher.
     */
    private AppHttpResultHandler appHttpResultHandler=new AppHttpResultHandler() {
        @Override
        public void onSuccess(Object content, JsonObject source) {
            ToastUtils.show(mCommonActivity,"保存成功");
            ReservationFormRetDTO result = GsonUtil.jsonToBean(content.toString(), ReservationFormRetDTO.class);
            AppointmentGuideActivity.startAction(mCommonActivity,result.getDetailItemFormStatus(),appDetailItemId,getIntent().getStringExtra("reserveOrderId"),true);
            setResult(RESULT_OK);
            finish();
        }
    };

    private void getData(){
        ReservationFormParams reservationFormParams = new ReservationFormParams();
        reservationFormParams.setAppDetailItemId(appDetailItemId);
        reservationFormParams.setReserveOrderId(getIntent().getStringExtra("reserveOrderId"));
        // The loading view is hidden here only on the two failure callbacks.
        AppHttpUtils.postJson(ReservationApplyInfoActivity.this.mCommonActivity, InnochinaServiceConfig.GET_MATTER_DETAIL, reservationFormParams, new AppHttpResultHandler<Object>() {


            @Override
            public void onSuccess(Object content, JsonObject source) {
                renderData(source);
            }

            @Override
            public void onFail(String message) {
                hideLoadingView();
                super.onFail(message);

            }

            @Override
            public boolean onSysFail(JsonObject failInfo) {
                hideLoadingView();
                return super.onSysFail(failInfo);
            }
        });


    }
    private void renderData(JsonObject source) {
        // The response's "content" member is read as a string and parsed again, so the form detail
        // arrives as JSON text nested inside the JSON response.
        String content=source.get("content").getAsString();
        ReservationFormDetailDTO reservationFormDetailDTO = GsonUtil.jsonToBean(content, ReservationFormDetailDTO.class);
        if (reservationFormDetailDTO.getFields()!=null&&reservationFormDetailDTO.getFields().size()>0){
            //获取碎片管理者
            mFragmentManager = getSupportFragmentManager();
            // 获取事务开始事物
            fTransaction = mFragmentManager.beginTransaction();
            // 实例化表单fragment
            baseFormFragment =BaseFormFragment.newInstance(reservationFormDetailDTO.getFields());
            fTransaction.show(baseFormFragment);

            // 将fragment添加到指定容器内
            fTransaction.replace(R.id.id_base_form,
                    baseFormFragment);
            // commitAllowingStateLoss lets the replace go through even if the response arrives
            // after the activity has saved its state.
            fTransaction.commitAllowingStateLoss();
            // showType and formId are set only when fields exist; otherwise they keep their
            // earlier values.
            showType=reservationFormDetailDTO.getShowType();
            //如果是展示状态则隐藏提交按钮
            if (showType==3){
                findViewById(R.id.reservation_apply_bt).setVisibility(View.GONE);
            }
            formId = reservationFormDetailDTO.getId();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK is forwarded to the form fragment. Every other
        // result goes only to super.
        if (requestCode==1002){
            if (resultCode==RESULT_OK){
                baseFormFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }
}
