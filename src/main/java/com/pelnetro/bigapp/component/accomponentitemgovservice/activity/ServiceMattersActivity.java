/*
 * Loads a service form template by id, shows each field as a list of options, and checks the
 * chosen options against per-field correct values before posting them. The flow runs onCreate,
 * then initData and initView, then getFornData, whose async success parses the template and the
 * error conditions and calls refreshForm to build the adapter. The adapter callback records each
 * chosen tag in chooseMap. Once the number of distinct tags equals the field count, canSubmit
 * builds the JSON answer and submit posts it. A successful submit opens the next screen and clears
 * every selection so the form can be answered again.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemgovservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.adapter.ServiceMatterItemAdapter;
import com.pelnetro.bigapp.component.accomponentitemgovservice.contacts.GovServiceConstants;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.ErrorDetectionDto;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.FormTemplateDto;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.ServiceMatterTipDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.params.FrontFormDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.params.ServicematterSubmitParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.form.BaseFieldItem;
import com.pelnetro.common.utils.form.DictTypeDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 网办业务填写表单
 */

public class ServiceMattersActivity extends CommonActivity {
    RecyclerView serviceMatterRv;
    // 业务id
    String formId;
    FrontFormDTO frontFormDTO;
    /**
     * Parsed from the fetched frontFormStr; it stays null until a fetch returns a non-empty
     * string, and while null canSubmit returns false and refreshForm builds no adapter.
     */
    FormTemplateDto formTemplateDto;
    private ServiceMatterItemAdapter serviceMatterItemAdapter;
    /**
     * Keyed by field name and built from the template's conditions; if two conditions share a
     * field name, the later one replaces the earlier.
     */
    HashMap<String,ErrorDetectionDto> errorDetectionDtoHashMap;
    /**
     * Holds the id and mode set in initData; frontFormResult is written only when canSubmit
     * succeeds.
     */
    ServicematterSubmitParams servicematterSubmitParams;
    //选择的条目数
    private HashMap<String,String> chooseMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_service_matters);
        // initData must run before getFornData because the fetch URL appends formId.
        initData();
        initView();
        getFornData();
    }
    private void initData() {
        formId = getIntent().getStringExtra("id");
        servicematterSubmitParams = new ServicematterSubmitParams();
        servicematterSubmitParams.setForUser(GovServiceConstants.MODE_TYPE_PERSONAL);
        servicematterSubmitParams.setId(formId);
    }
    private void initView() {
        serviceMatterRv = findViewById(R.id.rv_service_matter);
        serviceMatterRv.setLayoutManager(new LinearLayoutManager(mCommonContext, LinearLayoutManager.VERTICAL, false));
        Button sureCanFinish = findViewById(R.id.btn_next);
        // The button is hidden, so in practice submission starts from the adapter callback in
        // refreshForm, though the click listener stays wired.
        sureCanFinish.setVisibility(View.GONE);
        sureCanFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = canSubmit();
                if (b){
                    submit();
                }
            }
        });
    }

    /**
     * 检查是否可以提交
     * @return
     */
    private boolean canSubmit(){
        // Example with fields A and B: if B has no selection, a toast asks for B and false is
        // returned without the tip screen; if both are selected but A's value differs from its
        // correct value, both get tip entries, A is marked incorrect and the tip screen opens.
        boolean canSupmit = false;
        String frontFormResult = "";
        if(formTemplateDto != null){
            List<BaseFieldItem> fields = formTemplateDto.getFields();
            boolean isCanDownNext = true;
            ArrayList<ServiceMatterTipDTO> serviceMatterTipDTOS = new ArrayList<>();
            JsonObject jsonObject = new JsonObject();
            for(BaseFieldItem fieldItem : fields){
                List<DictTypeDTO> options = fieldItem.getOptions();
                boolean useNext = false;
                for(DictTypeDTO dictTypeDTO : options){
                    // Only options flagged with selected == 1 count as answers; the break below
                    // means later selected options in the same field are ignored.
                    if(dictTypeDTO.getSelected() == 1){
                        useNext = true;
                        ServiceMatterTipDTO serviceMatterTipDTO = new ServiceMatterTipDTO();
                        serviceMatterTipDTO.setCorrect(true);
                        serviceMatterTipDTO.setTitle(fieldItem.getFieldNameCn());
                        // A field without a condition accepts any selected value.
                        ErrorDetectionDto errorDetectionDto = errorDetectionDtoHashMap.get(fieldItem.getFieldName());
                        // A tip entry is added for every answered field, correct or not, so the
                        // tip screen lists the whole form.
                        serviceMatterTipDTOS.add(serviceMatterTipDTO);
                        if(errorDetectionDto != null){
                            if(!TextUtils.equals(errorDetectionDto.getCorrectValue(),dictTypeDTO.getDictValue())){
                                serviceMatterTipDTO.setCorrect(false);
                                serviceMatterTipDTO.setErrorTip(errorDetectionDto.getErrorTip());
                                isCanDownNext = false;
                            }else {
                                // Only matching or unconditioned values go into the JSON, but a
                                // JSON with a mismatch is never stored because canSupmit is false.
                                jsonObject.addProperty(fieldItem.getFieldName(),dictTypeDTO.getDictValue());
                            }
                        }else{
                            jsonObject.addProperty(fieldItem.getFieldName(),dictTypeDTO.getDictValue());
                        }
                        // 每个字段只取第一个选中项
                        break;
                    }
                }
                // Returning here drops the tips gathered so far and leaves frontFormResult
                // unchanged.
                if(!useNext) {
                    ToastUtils.show(mCommonContext, "请选择" + fieldItem.getFieldNameCn());
                    return false;
                }
            }
            canSupmit = isCanDownNext;
            frontFormResult = jsonObject.toString();
            if(!canSupmit){
                ServiceMatterTipActivity.startAction(mCommonActivity,formTemplateDto.getDescription(),serviceMatterTipDTOS);
            }
        }
        if(canSupmit){
            servicematterSubmitParams.setFrontFormResult(frontFormResult);
        }
        return canSupmit;
    }

    /**
     * 提交信息
     */
    private void submit(){
        // On success it navigates with the id, mode and JSON answer, then resets the shared option
        // objects and replaces chooseMap so the count of choices starts from zero.
        AppHttpUtils.postJson(mCommonContext, InnochinaServiceConfig.GET_PERSSON_LICENSE, servicematterSubmitParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject dataSource) {
                // 跳转
                OnlineAffairsBaseInfoActivity.startAction(mCommonActivity
                        ,servicematterSubmitParams.getId()
                        ,servicematterSubmitParams.getForUser()
                        ,servicematterSubmitParams.getFrontFormResult());
                // The reset runs only when an adapter was built, which also means formTemplateDto
                // is non-null.
                if(serviceMatterItemAdapter != null){
                    List<BaseFieldItem> fields = formTemplateDto.getFields();
                    for(BaseFieldItem fieldItem : fields){
                        List<DictTypeDTO> options = fieldItem.getOptions();
                        for(DictTypeDTO dictTypeDTO : options){
                            dictTypeDTO.setSelected(0);
                        }
                    }
                    serviceMatterItemAdapter.notifyDataSetChanged();
                    chooseMap = new HashMap<>();
                }
            }
            @Override
            public boolean onFail(JsonObject dataSource) {
                return super.onFail(dataSource);
            }
            @Override
            public boolean onSysFail(JsonObject data) {
                return super.onSysFail(data);
            }
        }, "");
    }
    /**
     * 获取表单
     */
    public void getFornData(){
        // Request URL is the endpoint constant with formId appended directly.
        AppHttpUtils.getJson(ServiceMattersActivity.this, InnochinaServiceConfig.GET_SERVICE_MATTERS+ formId, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject dataSource) {
                super.onSuccess(data, dataSource);
                frontFormDTO = GsonUtil.jsonToBean(data.toString(),FrontFormDTO.class);
                // An empty frontFormStr leaves the template and condition map as they were, so
                // refreshForm then only sets the title.
                if(!TextUtils.isEmpty(frontFormDTO.getFrontFormStr())){
                    formTemplateDto = GsonUtil.jsonToBean(frontFormDTO.getFrontFormStr(),FormTemplateDto.class);
                    errorDetectionDtoHashMap = new HashMap<>();
                    if(formTemplateDto.getConditions() != null){
                        for(ErrorDetectionDto errorDetectionDto : formTemplateDto.getConditions()){
                            errorDetectionDtoHashMap.put(errorDetectionDto.getFieldName(),errorDetectionDto);
                        }
                    }
                }
                refreshForm();
            }

            @Override
            public boolean onFail(JsonObject dataSource) {
                return super.onFail(dataSource);
            }
            @Override
            public boolean onSysFail(JsonObject data) {
                return super.onSysFail(data);
            }
        }, "");
    }

    /**
     * 刷新表单内容
     */
    private void refreshForm(){
        if(formTemplateDto != null){
            // The template's field list is handed to the adapter, and canSubmit and submit read
            // and reset selection state on the option objects of this same list.
            serviceMatterItemAdapter = new ServiceMatterItemAdapter(formTemplateDto.getFields(), new ServiceMatterItemAdapter.CallBackListener() {
                @Override
                public void chooseCallBack(String chooseTag) {
                    chooseMap.put(chooseTag,chooseTag);
                    // Example with 3 fields: the third distinct tag triggers the check; if it
                    // fails, chooseMap stays full, so every later choice runs the check again.
                    if(chooseMap.size() == formTemplateDto.getFields().size()){
                        boolean iscanSubmit = canSubmit();
                        if(iscanSubmit){
                            submit();
                        }
                    }
                }
            });
            serviceMatterRv.setAdapter(serviceMatterItemAdapter);
        }
        // Title is set even when no template was parsed.
        setCenterTitle(frontFormDTO.getServiceName());
    }
}
