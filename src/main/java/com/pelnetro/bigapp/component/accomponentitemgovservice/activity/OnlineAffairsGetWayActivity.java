/*
 * Last step of online declaration. It shows the four-step bar with the first three steps complete,
 * plus a fragment for choosing how to collect the result, and then saves the declaration. The
 * declaration DTO and the params arrive as serializable extras. submit copies the collection type
 * and the postal address id from the DTO's json7 part into the params and posts them to the save
 * endpoint. Success returns RESULT_OK, and going back returns code 1002 with the current params,
 * both to the activity that opened this one with request code 1332.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemgovservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.contacts.GovServiceConstants;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareFinishPostTypeDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareItemsBaseInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.StepDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.OnlineAffairsGetWayDetailFragment;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.StepTopFragment;
import com.pelnetro.bigapp.component.accomponentitemgovservice.params.DeclareItemsParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线办理第四步：办理结果领取方式，提交申报
 */
public class OnlineAffairsGetWayActivity extends CommonActivity {

    private DeclareItemsBaseInfoDTO declareItemsDTO;
    private DeclareItemsParams declareItemsParams;

    /**
     * Opened with request code 1332 like the earlier steps: RESULT_OK (submitted) closes them all.
     */
    public static void startAction(Activity activity, DeclareItemsBaseInfoDTO declareItemsDTO, DeclareItemsParams declareItemsParams,
                                   String modelType, ArrayList<String> fromList) {
        Intent intent = new Intent(activity, OnlineAffairsGetWayActivity.class);
        intent.putExtra("KEY_DATA", declareItemsDTO);
        intent.putExtra(GovServiceConstants.MODE_TYPE, modelType);
        intent.putExtra("declareItemsParams", declareItemsParams);
        intent.putStringArrayListExtra("fromList", fromList);
        // The caller must handle request code 1332 to get either the RESULT_OK or the 1002 result.
        activity.startActivityForResult(intent, 1332);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_affairs_get_way);
        setCenterTitle("在线办理");
        // Both extras must be present: declareItemsDTO is used right below for getJson7, and
        // submit writes into declareItemsParams.
        declareItemsDTO = (DeclareItemsBaseInfoDTO) getIntent().getSerializableExtra("KEY_DATA");
        declareItemsParams = (DeclareItemsParams) getIntent().getSerializableExtra("declareItemsParams");
        // commitAllowingStateLoss avoids the exception that commit throws once the state has been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.id_top, StepTopFragment.newInstance(getStepDTOList()))
                .add(R.id.frameLayout_way_root, OnlineAffairsGetWayDetailFragment.newInstance(declareItemsDTO.getJson7()))
                .commitAllowingStateLoss();
        findViewById(R.id.online_affairs_get_way_prev_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.online_affairs_get_way_submit_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        DeclareFinishPostTypeDTO finishPostTypeDTO = declareItemsDTO.getJson7();
        // Without json7, the params keep whatever collection type and address they already had.
        if (finishPostTypeDTO != null) {
            declareItemsParams.setFinishGetType(finishPostTypeDTO.getFinishGetTypeValue());
            declareItemsParams.setPostUserAddrId(finishPostTypeDTO.getPostUserAddrId());
        }
        AppHttpUtils.postJson(mCommonActivity, InnochinaServiceConfig.SAVE_CRAFT, declareItemsParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject response) {
                ToastUtils.show(mCommonActivity, "提交成功");
                // RESULT_OK tells the caller that the declaration was submitted, and the caller
                // then closes itself.
                setResult(RESULT_OK);
                finish();
            }
        }, "");
    }

    /** Back to the materials with what was entered here. */
    @Override
    public void onBackPressed() {
        // Code 1002 with KEY_DATA lets the previous step take over these params, for example a
        // collection type copied in by a submit that failed. setResult must run before
        // super.onBackPressed, which finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("KEY_DATA", declareItemsParams);
        setResult(1002, intent);
        super.onBackPressed();
    }

    /**
     * Nodes "1" to "4". Indexes 0 to 2 are marked complete, and index 3 is both current and last.
     */
    private List<StepDTO> getStepDTOList() {
        List<StepDTO> list = new ArrayList<>();
        String[] names = {"基本信息", "办理信息", "材料提交", "领取方式"};
        for (int i = 0; i < names.length; i++) {
            StepDTO stepDTO = new StepDTO();
            stepDTO.setName(names[i]);
            stepDTO.setNode(String.valueOf(i + 1));
            stepDTO.setCompleteFlag(i < 3);
            stepDTO.setCurrentFlag(i == 3);
            stepDTO.setLastFlag(i == 3);
            list.add(stepDTO);
        }
        return list;
    }
}
