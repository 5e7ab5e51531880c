/*
 * Shows a declaration's form information as two stacked forms. The first comes from a JSON
 * template passed in the arguments, parsed into BaseFormTemplate and shown by the common
 * BaseFormFragment. The second is a hard-coded four-row form built from the agent's contact
 * details and shown by this package's BaseFormFragment. Both are added to the child fragment
 * manager in one transaction. The agent section is hidden when no agent rows exist.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.BaseFormDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareAgentInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.TextViewDTO;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.form.BaseFormTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：我的申报-网上申报-表单信息
 *
 */
public class OnlineAffairsFormHandleInfoDetailFragment extends CommonFragment {
    private com.pelnetro.common.utils.form.BaseFormFragment baseSelfFormFragment;
    private BaseFormFragment baseOtherFormFragment;
    private FragmentManager mFragmentManager;
    private FragmentTransaction fTransaction;
    private View view;
    /**
     * Read from the arguments in onCreateCustomView.
     */
    private String forUser;
    public static OnlineAffairsFormHandleInfoDetailFragment newInstance(String selfForm,
            DeclareAgentInfoDTO declareAgentInfoDTO,String forUser) {
        OnlineAffairsFormHandleInfoDetailFragment fragment = new OnlineAffairsFormHandleInfoDetailFragment();

        Bundle bundle = new Bundle();
        // The template string is stored with putSerializable and later read with getString. This
        // works because a String is Serializable and the stored object is that String.
        bundle.putSerializable("dynamicForm", selfForm);
        bundle.putSerializable("declareAgentInfoDTO", declareAgentInfoDTO);
        bundle.putString("forUser", forUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateCustomView(LayoutInflater layoutInflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        view = layoutInflater
                .inflate(R.layout.fragment_online_affairs_form_handle_info, container, false);
        mActivity = getActivity();
        forUser=getArguments().getString("forUser");
        initView(getArguments().getString("dynamicForm"),
                (DeclareAgentInfoDTO) getArguments().getSerializable("declareAgentInfoDTO"));
        return view;
    }

    private void initView(String selfForm, DeclareAgentInfoDTO declareAgentInfoDTO) {

        mFragmentManager = this.getChildFragmentManager();
        fTransaction = mFragmentManager.beginTransaction();

        //自定义表单
        BaseFormTemplate baseFormTemplate = GsonUtil.jsonToBean(selfForm, BaseFormTemplate.class);
        //申请代理人信息---代办人(用表单来显示)
        List<BaseFormDTO> baseFormDTOS = getOthersEnterepriseBaseFormDTOList(declareAgentInfoDTO);
        // A null DTO yields an empty list, which hides the agent section. The agent form is still
        // created and added below with no rows, inside the hidden container.
        if (baseFormDTOS==null||baseFormDTOS.size()==0){
            view.findViewById(R.id.id_base_other_form_ll).setVisibility(View.GONE);
        }
        // Child form fragments already restored by the child fragment manager are kept as they are.
        if (mFragmentManager.findFragmentById(R.id.id_base_self_form) != null) {
            return;
        }
        // The template string must parse to a non-null BaseFormTemplate, because getFields is
        // called on it directly.
        baseSelfFormFragment = com.pelnetro.common.utils.form.BaseFormFragment
                .newInstance(baseFormTemplate.getFields());
        fTransaction.show(baseSelfFormFragment);
        // add is used instead of replace, and the restored-fragment check above prevents a second
        // copy of either form.
        fTransaction.add(R.id.id_base_self_form, baseSelfFormFragment);
        //其他表单hardCode展示---代办人
        baseOtherFormFragment = BaseFormFragment
                .newInstance(baseFormDTOS);
        fTransaction.show(baseOtherFormFragment);
        fTransaction.add(R.id.id_base_other_form, baseOtherFormFragment);

        // One commit covers both adds, so the two forms appear together.
        fTransaction.commitAllowingStateLoss();

    }

    /**
     * Returns the agent's name, sex, ID card number and mobile number as four text rows in that
     * order. Returns an empty list when the DTO is null.
     */
    private List<BaseFormDTO> getOthersEnterepriseBaseFormDTOList(DeclareAgentInfoDTO declareAgentInfoDTO) {
        List<BaseFormDTO> respList = new ArrayList<>();
        if (declareAgentInfoDTO==null){
            return respList;
        }
        TextViewDTO name = new TextViewDTO();
        name.setTitle("姓名");
        name.setValue(declareAgentInfoDTO.getContactName());
        name.setFieldName("contactName");
        respList.add(name);

        TextViewDTO contactSex = new TextViewDTO();
        contactSex.setTitle("性别");
        contactSex.setValue(declareAgentInfoDTO.getContactSex());
        contactSex.setFieldName("contactSex");
        respList.add(contactSex);

        TextViewDTO contactCardT = new TextViewDTO();
        contactCardT.setTitle("身份证号");
        contactCardT.setValue(declareAgentInfoDTO.getContactIdCard());
        contactCardT.setFieldName("contactIdCard");
        respList.add(contactCardT);


        TextViewDTO contactPhoneT = new TextViewDTO();
        contactPhoneT.setTitle("手机号码");
        contactPhoneT.setValue(declareAgentInfoDTO.getContactMobile());
        contactPhoneT.setFieldName("contactMobile");
        respList.add(contactPhoneT);
        return respList;
    }



}
