/*
 * Shows one agent enterprise's detail. The caller passes title, type and id as extras, and
 * onCreate binds the views and posts the id to the detail endpoint. The parsed response then fills
 * the avatar, name, legal-person line and time. Two further requests, delete and update, post the
 * same id; on a true content flag each shows a toast and finishes with RESULT_OK. The id field is
 * shared by all three requests, and each returns early when it is empty.
 */
package com.pelnetro.bigapp.componet.accomponentltementerpriseagent.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.InnochinaServiceConfig;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.R;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.dto.AgentEnterpriseDetailDTO;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.innochina.core.entity.params.base.IDParams;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 代理企业详情
 */
public class AgentDetailActivity extends CommonActivity {

    /**
     * Filled in onCreate from the TITLE, ID and TYPE extras written by startAction; id is the key
     * posted in every request.
     */
    String title;//传递标题
    String id;//传递ID
    String type;//传递类型
    CircleImageView imgIcon;
    TextView tvName;
    TextView tvPhone;

    TextView tvTime;
    View btnEdit;
    LinearLayout lineTime;

    /**
     * Last parsed detail response. It stays null until the detail request succeeds with non-null
     * data, and updateDetail does nothing while it is null.
     */
    AgentEnterpriseDetailDTO info;


    /**
     * A requestCode above zero starts the page for a result, so doFinishAct's RESULT_OK reaches
     * the caller. For example, startAction(a, t, ty, id, 0) starts it plainly, and the caller gets
     * no result back.
     */
    public static void startAction(Activity activity, String title, String type, String id, int requestCode) {
        Intent intent = new Intent(activity, AgentDetailActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("ID", id);
        intent.putExtra("TYPE", type);
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }


    /**
     * Must run after setContentView, since findViewById searches the layout set there.
     */
    public void bindVinw() {
        imgIcon = findViewById(R.id.imgIcon);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvTime = findViewById(R.id.tv_time);
        btnEdit = findViewById(R.id.btn_edit);
        lineTime = findViewById(R.id.line_time);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agentdetail, R.layout.layout_toolbar_normal);
        title = getIntent().getStringExtra("TITLE");
        id = getIntent().getStringExtra("ID");
        type = getIntent().getStringExtra("TYPE");
        setCenterTitle(title);
        // Views are bound before the request goes out, so updateDetail finds them set when the
        // response arrives.
        bindVinw();
        getAgentDetail();
    }

    private void getAgentDetail() {

        Log.e("agent", "开始执行获取数据");
        // With no id nothing is requested, and the screen keeps the layout as inflated.
        if (StringUtil.isEmpty(id)) {
            return;
        }
        IDParams param = new IDParams();
        param.setId(id);
        AppHttpUtils.postJson(mCommonActivity,
                InnochinaServiceConfig.OPERATOR.AGENT_DETAIL,
                param, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject result) {
                        super.onSuccess(data, result);
                        if (data == null) {
                            return;
                        }
                        // The response data is turned back into text with toString and parsed into
                        // AgentEnterpriseDetailDTO through a TypeToken; a null parse is caught by
                        // updateDetail's guard.
                        info= GsonUtil.jsonToBean(data.toString(), new TypeToken<AgentEnterpriseDetailDTO>() {
                        }.getType());
                        updateDetail();
                    }

                    // The failure overrides only delegate, so errors get AppHttpResultHandler's
                    // default handling.
                    @Override
                    public void onFail(String result) {
                        super.onFail(result);
                    }

                    @Override
                    public boolean onFail(JsonObject result) {
                        return super.onFail(result);
                    }

                    @Override
                    public boolean onSysFail(JsonObject result) {
                        return super.onSysFail(result);
                    }
                });
    }

    private void updateDetail() {
        if(info==null){
            return;
        }
        // The avatar is loaded only when a photo path exists, with size 80 passed to getFormatUrl
        // along with R.drawable.icon; without a path the image view is left untouched.
        if(!TextUtils.isEmpty(info.getPhoto())){
            UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(info.getPhoto(), 80), imgIcon, R.drawable.icon);
        }
        tvName.setText(info.getCorporationName());
        // tvName receives the corporation name, while tvPhone receives the person name behind the
        // '法人姓名: ' label.
        tvPhone.setText("法人姓名: "+info.getName());
        tvTime.setText(info.getCreateTimeStr());
    }


    /**
     * Posts the id to OPERATOR.AGENT_DELETE. The top-level 'content' boolean of the response
     * decides success: true shows a toast and closes the page, and false leaves it open with no
     * message.
     */
    private void getDelAgent() {

        if (StringUtil.isEmpty(id)) {
            return;
        }
        IDParams param = new IDParams();
        param.setId(id);
        AppHttpUtils.postJson(mCommonActivity,
                InnochinaServiceConfig.OPERATOR.AGENT_DELETE,
                param, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject result) {
                        super.onSuccess(data, result);
                        if (result != null) {
                            boolean isSuccess = result.get("content").getAsBoolean();
                            if (isSuccess) {

                                ToastUtils.show(mCommonActivity, "删除成功");
                                doFinishAct();
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // String failures are shown as a toast before the base handler runs.
                        ToastUtils.show(mCommonActivity, result);
                        super.onFail(result);
                    }

                    @Override
                    public boolean onFail(JsonObject result) {
                        return super.onFail(result);
                    }

                    @Override
                    public boolean onSysFail(JsonObject result) {
                        return super.onSysFail(result);
                    }
                }, "真正删除");
    }

    /**
     * Same flow as getDelAgent, but against OPERATOR.AGENT_UPDATE, and it shows a save message on
     * success.
     */
    private void getUpdateAgent() {

        if (StringUtil.isEmpty(id)) {
            return;
        }
        IDParams param = new IDParams();
        param.setId(id);
        AppHttpUtils.postJson(mCommonActivity,
                InnochinaServiceConfig.OPERATOR.AGENT_UPDATE,
                param, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject result) {
                        super.onSuccess(data, result);
                        if (result != null) {
                            boolean isSuccess = result.get("content").getAsBoolean();
                            if (isSuccess) {

                                ToastUtils.show(mCommonActivity, "保存成功");
                                doFinishAct();
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        ToastUtils.show(mCommonActivity, result);
                        super.onFail(result);
                    }

                    @Override
                    public boolean onFail(JsonObject result) {
                        return super.onFail(result);
                    }

                    @Override
                    public boolean onSysFail(JsonObject result) {
                        return super.onSysFail(result);
                    }
                }, "真正保存");
    }

    /**
     * An empty Intent carries RESULT_OK, so a caller started with a positive requestCode learns
     * the delete or update succeeded.
     */
    private void doFinishAct() {
        setResult(RESULT_OK, new Intent());
        finish();
    }


}
