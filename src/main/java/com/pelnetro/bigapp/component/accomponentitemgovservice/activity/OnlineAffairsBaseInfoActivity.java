/*
 * First step of online declaration. It posts the service id, forUser and front form result to the
 * start endpoint. The reply supplies the declaration id, the title, and the parts shown in the
 * step bar and in the applicant detail fragment. The next button passes that reply and the params
 * on to the handling information step, and it does nothing until the reply has arrived. A result
 * for request code 1332 either closes this screen (RESULT_OK) or replaces the params with the ones
 * a later step sends back (code 1002).
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemgovservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareItemsBaseInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.StepDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.OnlineAffairsHandleInfoDetailFragment;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.StepTopFragment;
import com.pelnetro.bigapp.component.accomponentitemgovservice.params.DeclareItemsParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线办理第一步：基本信息（申请人、经办人），下一步填写办理信息
 */
public class OnlineAffairsBaseInfoActivity extends CommonActivity {

    private DeclareItemsBaseInfoDTO declareItemsDTO;
    private DeclareItemsParams declareItemsParams;

    /**
     * Uses a plain startActivity because this screen is the first step and returns no result.
     */
    public static void startAction(Activity activity, String id, String forUser, String frontFormResult) {
        Intent intent = new Intent(activity, OnlineAffairsBaseInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("forUser", forUser);
        intent.putExtra("frontFormResult", frontFormResult);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_affairs_base_info);
        setCenterTitle("在线办理");
        // The params are built from the intent once. The declaration id is added later, in
        // onSuccess.
        declareItemsParams = new DeclareItemsParams();
        declareItemsParams.setServiceId(getIntent().getStringExtra("id"));
        declareItemsParams.setForUser(getIntent().getStringExtra("forUser"));
        declareItemsParams.setFrontFormResult(getIntent().getStringExtra("frontFormResult"));
        findViewById(R.id.online_affairs_base_info_next_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // declareItemsDTO is null until the start request succeeds, so a tap before then
                // does nothing.
                if (declareItemsDTO != null) {
                    OnlineAffairsFormHandleInfoActivity.startAction(mCommonActivity, OnlineAffairsFormHandleInfoActivity.KEY_TYPE_SELF,
                            declareItemsDTO, declareItemsParams, declareItemsParams.getForUser());
                }
            }
        });
        AppHttpUtils.postJson(mCommonActivity, InnochinaServiceConfig.GET_DECLARE_INFO, declareItemsParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject response) {
                // Converts the data with toString() and parses it as DeclareItemsBaseInfoDTO. The
                // returned id is copied into the params so that later steps refer to the same
                // declaration.
                declareItemsDTO = GsonUtil.jsonToBean(data.toString(), DeclareItemsBaseInfoDTO.class);
                declareItemsParams.setId(declareItemsDTO.getId());
                setCenterTitle(declareItemsDTO.getServiceName());
                // commitAllowingStateLoss lets a late reply add the fragments even after the
                // activity state has been saved, a case where commit would throw.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.id_top, StepTopFragment.newInstance(getStepDTOList()))
                        .add(R.id.id_base_info, OnlineAffairsHandleInfoDetailFragment.newInstance(
                                declareItemsDTO.getJson2(), declareItemsDTO.getJson3(), declareItemsParams.getForUser()))
                        .commitAllowingStateLoss();
            }
        }, "");
    }

    /**
     * Builds four steps with nodes "1" to "4". Only the first is current and only the fourth is
     * last; for example, index 0 gets node "1" and currentFlag true.
     */
    private List<StepDTO> getStepDTOList() {
        List<StepDTO> list = new ArrayList<>();
        String[] names = {"基本信息", "办理信息", "材料提交", "领取方式"};
        for (int i = 0; i < names.length; i++) {
            StepDTO stepDTO = new StepDTO();
            stepDTO.setName(names[i]);
            stepDTO.setNode(String.valueOf(i + 1));
            stepDTO.setCurrentFlag(i == 0);
            stepDTO.setLastFlag(i == names.length - 1);
            list.add(stepDTO);
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means a later step submitted the declaration, so this step closes as well.
        if (requestCode == 1332) {
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == 1002 && data != null) {
                // Replaces the whole params object, including the id set from the start reply,
                // with the KEY_DATA object the later step returned.
                declareItemsParams = (DeclareItemsParams) data.getSerializableExtra("KEY_DATA");
            }
        }
    }
}
