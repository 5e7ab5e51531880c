/*
 * Runs the second step ("办理信息") of a four-step online application, showing a dynamic form and the
 * agent's details, and passes the collected values on to the next screen or to the server.
 * startAction packs the item DTO, the request params and a mode string into the intent, and
 * onCreate reads them back before building the screen. initData puts three fragments into one
 * transaction: the step header, the dynamic form parsed from the item's JSON template, and the
 * agent form. getDeclareItemsParams joins both forms into the shared declareItemsParams field, and
 * nextStep, saveCraft and finish all build on it. finish and onActivityResult pass result codes
 * RESULT_OK and 1002 between this screen, its caller and the next step.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemgovservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.contacts.GovServiceConstants;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.BaseFormDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareAgentInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareItemsBaseInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareObjectInfoDTO;
import com.pelnetro.common.utils.form.DictTypeDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.EditViewDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.StepDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.TextViewDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.BaseFormFragment;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.StepTopFragment;
import com.pelnetro.bigapp.component.accomponentitemgovservice.params.DeclareItemsParams;
import com.pelnetro.bigapp.component.accomponentitemgovservice.utils.ClassRefUtil;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.form.BaseFieldItem;
import com.pelnetro.common.utils.form.BaseFormTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnlineAffairsFormHandleInfoActivity extends CommonActivity {
    /**
     * Intent extra key for the applicant type, read once in onCreate.
     */
    private static final String KEY_TYPE = "KEY_TYPE";
    public static final int KEY_TYPE_OTHERS = 112;
    public static final int KEY_TYPE_SELF = 113;
    public static final int KEY_TYPE_OTHERS_ENTERPRISE = 114;
    public static final int KEY_TYPE_SELF_ENTERPRISE = 115;
    public static final int REQUEST_CODE_AGENT_SELECT = 9999;
    /**
     * Passed to getDeclareItemsParams, this value selects the no-argument getFormValueMap(); any
     * other value selects getFormValueMap(false).
     */
    public static final int KEY_SAVE_TYPE=0;//保存类型
    /**
     * Same number as the handle state that saveCraft sets on the params before posting a draft.
     */
    public static final int KEY_CRAFT_TYPE=7;//草稿类型
    private StepTopFragment stepTopFragment;
    private FragmentManager mFragmentManager;
    private FragmentTransaction fTransaction;
    /**
     * Fully qualified because the module has its own BaseFormFragment (used for the agent form);
     * this one renders the server-defined dynamic form.
     */
    private com.pelnetro.common.utils.form.BaseFormFragment baseSelfFormFragment;
    private BaseFormFragment baseOtherFormFragment;
    private DeclareItemsBaseInfoDTO declareItemsDTO;
    private TextView otherTV;
    private View changeEnterpriseTV;
    private int type;
    private DeclareItemsParams declareItemsParams;

    public static void startAction(Activity activity, int type, DeclareItemsBaseInfoDTO declareItemsDTO,
                                   DeclareItemsParams declareItemsParams,String modeType) {
        Intent intent = new Intent(activity, OnlineAffairsFormHandleInfoActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(GovServiceConstants.MODE_TYPE, modeType);
        intent.putExtra("KEY_DATA", declareItemsDTO);
        intent.putExtra("declareItemsParams", declareItemsParams);
        // Request code 1332 is also the only one onActivityResult below acts on, and nextStep
        // passes the same mode string on.
        activity.startActivityForResult(intent,1332);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_online_affairs_form_handle_info);
        setCenterTitle("在线办理");
        // Falls back to KEY_TYPE_SELF when the caller gave no type.
        type = getIntent().getIntExtra(KEY_TYPE, KEY_TYPE_SELF);
        // Both extras must be present: initData dereferences declareItemsDTO, and
        // getDeclareItemsParams writes into declareItemsParams.
        declareItemsDTO = (DeclareItemsBaseInfoDTO) getIntent().getSerializableExtra("KEY_DATA");
        declareItemsParams=(DeclareItemsParams)getIntent().getSerializableExtra("declareItemsParams");
        // Order matters: initData needs the DTO read above, and the listeners set up in bindView
        // call methods that use the fragments created in initData.
        initView();
        initData();
        bindView();
    }

    private void bindView() {
        // Closing goes through the overridden finish, which may hand the edited params back to the
        // caller.
        findViewById(R.id.online_affairs_handle_info_close_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.online_affairs_handle_info_save_craft_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCraft();
            }
        });
        findViewById(R.id.online_affairs_handle_info_next_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
    }

    private void nextStep() {
        // The method writes into the same instance as the field and returns it, so the local and
        // the field are one object; a null map means the form could not be read, and nothing is
        // started.
        DeclareItemsParams declareItemsParams=getDeclareItemsParams(this.declareItemsParams,KEY_SAVE_TYPE);
        if(declareItemsParams==null) {
            return;
        }
        OnlineAffairsReceivedFilesActivity.startAction(mCommonActivity,declareItemsDTO,declareItemsParams,getIntent().getStringExtra(GovServiceConstants.MODE_TYPE));
    }

    /**
     * 保存草稿
     */
    private void saveCraft() {
        // Uses getFormValueMap(false) for the dynamic form, so a draft goes through the lighter
        // read instead of the full getFormValueMap() used by nextStep.
        final DeclareItemsParams declareItemsParams=getDeclareItemsParams(this.declareItemsParams,KEY_CRAFT_TYPE);
        if(declareItemsParams==null) {
            return;
        }
        declareItemsParams.setHandleState(7);
        AppHttpUtils.postJson(mCommonActivity, InnochinaServiceConfig.SAVE_CRAFT,
                declareItemsParams, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object objectResult, JsonObject resultJson) {
                        // The server's result is kept as the params id on the field, so later
                        // drafts and the next step carry that id.
                        OnlineAffairsFormHandleInfoActivity.this.declareItemsParams.setId(objectResult.toString());
                        ToastUtils.show(mCommonActivity,"已保存草稿");
                    }
                }, "");
    }

    /**
     * Mutates and returns the passed instance; every caller passes the field, so after a call the
     * field holds the latest form values. Returns null only when the dynamic form's map is null,
     * and in that case nothing has been written yet.
     */
    private DeclareItemsParams getDeclareItemsParams(DeclareItemsParams declareItemsParams,int stateType) {
        Map<String,Object> formValueMap;
        if(stateType==KEY_SAVE_TYPE){
        formValueMap      = baseSelfFormFragment.getFormValueMap();
        }else{
        formValueMap      = baseSelfFormFragment.getFormValueMap(false);
        }
        if(formValueMap==null){
            return null;
        }
        // The dynamic form goes in whole as one JSON string, while the agent form is spread over
        // the params' own properties on the next line.
        declareItemsParams.setDynamicForm(GsonUtil.getJsonStr(formValueMap));
        // The agent fragment's map is copied onto declareItemsParams with no null check, unlike
        // the dynamic form's map above.
        ClassRefUtil.setFieldValue(declareItemsParams,baseOtherFormFragment.getFormValueMap());
             return declareItemsParams;
    }

    private void initView() {
        otherTV = (TextView) findViewById(R.id.id_base_other_tv);
        changeEnterpriseTV = findViewById(R.id.change_enterprise_tv);
    }

    private void initData() {
        // All three fragments go into one transaction, so they appear together.
        mFragmentManager = getSupportFragmentManager();
        fTransaction = mFragmentManager.beginTransaction();
        stepTopFragment= StepTopFragment.newInstance(getStepDTOList());
        fTransaction.show(stepTopFragment);
        fTransaction.add(R.id.id_top, stepTopFragment);
        // The item's dynamic form is a JSON template; its field list is handed to the common form
        // fragment unchanged except for the title layout below.
        BaseFormTemplate baseFormTemplate = GsonUtil.jsonToBean(declareItemsDTO.getDynamicForm(), BaseFormTemplate.class);
        List<BaseFieldItem> fields = baseFormTemplate.getFields();
        // Only the first field of type TITLE gets the title layout; the break leaves any later
        // TITLE fields with their default layout.
        for (int i = 0; i < fields.size(); i++) {
            BaseFieldItem baseFieldItem = fields.get(i);
            if (baseFieldItem.getFieldType().equals("TITLE")) {
                baseFieldItem.setrLayId(R.layout.item_affairs_form_title_view);
                break;
            }
        }
        baseSelfFormFragment = com.pelnetro.common.utils.form.BaseFormFragment.newInstance(baseFormTemplate.getFields());
        fTransaction.show(baseSelfFormFragment);
        fTransaction.add(R.id.id_base_self_form, baseSelfFormFragment);
        baseOtherFormFragment = BaseFormFragment.newInstance(getOthersBaseFormDTOList());
        fTransaction.show(baseOtherFormFragment);
        fTransaction.add(R.id.id_base_other_form, baseOtherFormFragment);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        fTransaction.commitAllowingStateLoss();
    }

    /**
     * 获取企业经办人信息
     */
    private List<BaseFormDTO> getOthersEnterepriseBaseFormDTOList() {
        // Name, sex, ID type, ID number and mobile are read-only text rows; email, address and
        // remark are editable with hints. The fieldName strings follow the getters of
        // DeclareAgentInfoDTO (contactName for getContactName, contactEmail for getContactEmail).
        DeclareAgentInfoDTO declareApplyInfoDTO = this.declareItemsDTO.getJson3();
        List<BaseFormDTO> baseFormDTOList = new ArrayList<>();
        TextViewDTO textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("经办人姓名");
        textViewDTO.setValue(declareApplyInfoDTO.getContactName());
        textViewDTO.setFieldName("contactName");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("性别");
        textViewDTO.setValue(declareApplyInfoDTO.getContactSexValue());
        textViewDTO.setFieldName("contactSex");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("证件类型");
        textViewDTO.setValue(declareApplyInfoDTO.getContactIdCardTypeValue());
        textViewDTO.setFieldName("contactIdCardType");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("证件号码");
        textViewDTO.setValue(declareApplyInfoDTO.getContactIdCard());
        textViewDTO.setFieldName("contactIdCard");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("手机号码");
        textViewDTO.setValue(declareApplyInfoDTO.getContactMobile());
        textViewDTO.setFieldName("contactMobile");
        baseFormDTOList.add(textViewDTO);
        EditViewDTO editViewDTO = new EditViewDTO();
        editViewDTO.setTitle("电子邮件");
        editViewDTO.setValue(declareApplyInfoDTO.getContactEmail());
        editViewDTO.setFieldName("contactEmail");
        editViewDTO.setHint("请输入邮箱地址");
        baseFormDTOList.add(editViewDTO);
        editViewDTO = new EditViewDTO();
        editViewDTO.setTitle("联系地址");
        editViewDTO.setValue(declareApplyInfoDTO.getContactAddress());
        editViewDTO.setFieldName("contactAddress");
        editViewDTO.setHint("请输入联系地址");
        baseFormDTOList.add(editViewDTO);

        editViewDTO = new EditViewDTO();
        editViewDTO.setTitle("备注信息");
        editViewDTO.setValue(declareApplyInfoDTO.getRemark());
        editViewDTO.setFieldName("remark");
        editViewDTO.setHint("请输入备注信息");
        baseFormDTOList.add(editViewDTO);
        return baseFormDTOList;
    }

    /**
     * 获取下拉列表中选中的数据，没有选中项时返回空对象
     */
    public static DictTypeDTO getDictTypeDTO(List<DictTypeDTO> dictTypeDTOList) {
        // Returns the first item whose selected flag is 1; for example, flags [0, 1, 1] return the
        // second item. A null list, an empty list or no selected item gives a new empty
        // DictTypeDTO, so the result is never null.
        if (dictTypeDTOList != null && dictTypeDTOList.size() > 0) {
            for (DictTypeDTO item : dictTypeDTOList) {
                if (item.getSelected() == 1) {
                    return item;
                }
            }
        }
        return new DictTypeDTO();
    }

    @NonNull
    private List<StepDTO> getStepDTOList() {
        // Four header steps with nodes "1" to "4": step 1 is marked complete and step 2, this
        // screen, is marked current.
        List<StepDTO> stepDTOList = new ArrayList<>();
        StepDTO stepDTO = new StepDTO();
        stepDTO.setCompleteFlag(true);
        stepDTO.setName("基本信息");
        stepDTO.setNode("1");
        stepDTOList.add(stepDTO);
        stepDTO = new StepDTO();
        stepDTO.setCurrentFlag(true);
        stepDTO.setName("办理信息");
        stepDTO.setNode("2");
        stepDTOList.add(stepDTO);
        stepDTO = new StepDTO();
        stepDTO.setName("材料提交");
        stepDTO.setNode("3");
        stepDTOList.add(stepDTO);
        stepDTO = new StepDTO();
        stepDTO.setName("领取方式");
        stepDTO.setNode("4");
        stepDTOList.add(stepDTO);
        return stepDTOList;
    }

    /**
     * 获取"申请单位"信息
     */
    @NonNull
    private List<BaseFormDTO> getSelfEnterepriseBaseFormDTOList() {
        // All six rows are read-only; unlike getSelfBaseFormDTOList, a null json2 is not checked
        // here.
        DeclareObjectInfoDTO declareApplyInfoDTO = this.declareItemsDTO.getJson2();
        List<BaseFormDTO> baseFormDTOList = new ArrayList<>();
        TextViewDTO textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("申报单位");
        textViewDTO.setValue(declareApplyInfoDTO.getApplyName());
        textViewDTO.setFieldName("applyName");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("机构类型");
        textViewDTO.setValue(declareApplyInfoDTO.getIdCardType());
        textViewDTO.setFieldName("idCardType");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("机构代码");
        textViewDTO.setValue(declareApplyInfoDTO.getIdCard());
        textViewDTO.setFieldName("idCard");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("法定代表人");
        textViewDTO.setValue(declareApplyInfoDTO.getLegalMan());
        textViewDTO.setFieldName("legalMan");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("手机号码");
        textViewDTO.setValue(declareApplyInfoDTO.getMobile());
        textViewDTO.setFieldName("mobile");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("企业地址");
        textViewDTO.setValue(declareApplyInfoDTO.getAddress());
        textViewDTO.setFieldName("address");
        baseFormDTOList.add(textViewDTO);
        return baseFormDTOList;
    }

    /**
     * 获取"申请人"信息
     */
    @NonNull
    private List<BaseFormDTO> getSelfBaseFormDTOList() {
        DeclareObjectInfoDTO declareApplyInfoDTO = this.declareItemsDTO.getJson2();
        List<BaseFormDTO> baseFormDTOList = new ArrayList<>();
        // A missing json2 yields an empty list instead of a form.
        if (declareApplyInfoDTO == null) {
            return baseFormDTOList;
        }
        TextViewDTO textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("申请人");
        textViewDTO.setValue(declareApplyInfoDTO.getApplyName());
        textViewDTO.setFieldName("applyName");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("性别");
        textViewDTO.setValue(declareApplyInfoDTO.getSex());
        textViewDTO.setFieldName("sex");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("证件号码");
        textViewDTO.setValue(declareApplyInfoDTO.getIdCard());
        textViewDTO.setFieldName("idCard");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("手机号码");
        textViewDTO.setValue(declareApplyInfoDTO.getMobile());
        textViewDTO.setFieldName("mobile");
        baseFormDTOList.add(textViewDTO);
        EditViewDTO editViewDTO = new EditViewDTO();
        editViewDTO.setTitle("电子邮件");
        editViewDTO.setValue(declareApplyInfoDTO.getEmail());
        editViewDTO.setFieldName("email");
        editViewDTO.setHint("请输入邮箱地址");
        baseFormDTOList.add(editViewDTO);
        editViewDTO = new EditViewDTO();
        editViewDTO.setTitle("电话号码");
        editViewDTO.setValue(declareApplyInfoDTO.getPhone());
        editViewDTO.setFieldName("phone");
        editViewDTO.setHint("请输入电话号码");
        baseFormDTOList.add(editViewDTO);
        editViewDTO = new EditViewDTO();
        editViewDTO.setTitle("联系地址");
        // The contact address is the only required field in this list.
        editViewDTO.setNotNull(true);
        editViewDTO.setValue(declareApplyInfoDTO.getAddress());
        editViewDTO.setFieldName("address");
        editViewDTO.setHint("请输入联系地址");
        baseFormDTOList.add(editViewDTO);
        return baseFormDTOList;
    }

    /**
     * 获取经办人
     */
    @NonNull
    private List<BaseFormDTO> getOthersBaseFormDTOList() {
        // This is the list initData gives the agent fragment: name, sex and ID number are
        // read-only, and only the mobile number is editable and required.
        DeclareAgentInfoDTO declareApplyInfoDTO = this.declareItemsDTO.getJson3();
        List<BaseFormDTO> baseFormDTOList = new ArrayList<>();
        TextViewDTO textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("姓名");
        textViewDTO.setValue(declareApplyInfoDTO.getContactName());
        textViewDTO.setFieldName("contactName");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("性别");
        textViewDTO.setValue(declareApplyInfoDTO.getContactSexValue());
        textViewDTO.setFieldName("contactSex");
        baseFormDTOList.add(textViewDTO);
        textViewDTO = new TextViewDTO();
        textViewDTO.setTitle("身份证号");
        textViewDTO.setValue(declareApplyInfoDTO.getContactIdCard());
        textViewDTO.setFieldName("contactIdCard");
        baseFormDTOList.add(textViewDTO);
        EditViewDTO editViewDTO = new EditViewDTO();
        editViewDTO.setTitle("手机号码");
        editViewDTO.setNotNull(true);
        editViewDTO.setHint("请输入手机号码");
        editViewDTO.setValue(declareApplyInfoDTO.getContactMobile());
        editViewDTO.setFieldName("contactMobile");
        baseFormDTOList.add(editViewDTO);
        return baseFormDTOList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only handled for request code 1332, the code used in startAction.
        if (requestCode == 1332) {
            if (resultCode == RESULT_OK) {
                // When the next step reports RESULT_OK, this screen passes RESULT_OK up to its own
                // caller and closes.
                setResult(RESULT_OK);
                finish();
            }else if(resultCode == 1002){
                // Result 1002 brings back the params as edited on the next screen, replacing the
                // field so those changes are kept if the user comes back here.
                this.declareItemsParams=(DeclareItemsParams)data.getSerializableExtra("KEY_DATA");
            }
        }
    }
    /**
     * Overridden so that every call to finish, including the close button and the default back key
     * handling, can report edits to the caller.
     */
    @Override
    public void finish() {
        // Compares the params before and after reading the current form values
        if(!GsonUtil.getJsonStr(declareItemsParams).equals(GsonUtil.getJsonStr(getDeclareItemsParams(declareItemsParams, KEY_CRAFT_TYPE)))){
            Intent intent=new Intent();
            // The form is read into the field a second time here, and the updated object itself is
            // put in the result.
            intent.putExtra("KEY_DATA",getDeclareItemsParams(declareItemsParams, KEY_CRAFT_TYPE));
            // 1002 is the same code that onActivityResult above reads as updated params coming
            // back from the next step.
            setResult(1002,intent);
        }
        super.finish();
    }
}
