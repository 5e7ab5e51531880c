/*
 * Shows the applicant's details and the agent's details for an online application as two read-only
 * forms. newInstance stores both DTOs and a mode string in the arguments. onCreateCustomView
 * inflates the layout, reads them back and calls initView. initView picks personal or legal-entity
 * row builders by the mode, turns each DTO into a list of TextViewDTO rows, and places one
 * BaseFormFragment per list into the two containers in a single child-fragment transaction. The
 * order in which a builder adds rows is the order in which they appear on screen.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.contacts.GovServiceConstants;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.BaseFormDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareAgentInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareObjectInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.TextViewDTO;
import com.pelnetro.common.activity.CommonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线办事-办理信息
 */
public class OnlineAffairsHandleInfoDetailFragment extends CommonFragment {

    /**
     * Root view inflated in onCreateCustomView; initView looks up the agent panel through it, so
     * it must be set before initView runs.
     */
    private View view;

    /**
     * Child fragment manager, so the two form fragments are nested inside this fragment rather
     * than attached to the activity.
     */
    private FragmentManager mFragmentManager;
    private FragmentTransaction fTransaction;
    private BaseFormFragment  baseSelfFormFragment;
    private BaseFormFragment  baseOtherFormFragment;

    /**
     * Mode string compared against the GovServiceConstants personal and legal values to choose
     * which row builders run.
     */
    private String forUser;

    /**
     * Either DTO may be null, and a null one becomes an empty form. forUser must not be null,
     * because initView calls equals on it.
     */
    public static OnlineAffairsHandleInfoDetailFragment newInstance(DeclareObjectInfoDTO declareObjectInfoDTO,DeclareAgentInfoDTO declareAgentInfoDTO,String forUser) {
        OnlineAffairsHandleInfoDetailFragment fragment = new OnlineAffairsHandleInfoDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("declareObjectInfoDTO",declareObjectInfoDTO);
        args.putSerializable("declareAgentInfoDTO",declareAgentInfoDTO);
        args.putString("forUser",forUser);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads all three arguments and builds the forms before returning the view, so the layout's
     * containers must already exist in the inflated view.
     */
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_online_affairs_handle_info,container,false);

        mActivity = this.getActivity();

        forUser = getArguments().getString("forUser");

        DeclareObjectInfoDTO declareObjectInfoDTO = (DeclareObjectInfoDTO)getArguments().getSerializable("declareObjectInfoDTO");

        DeclareAgentInfoDTO declareAgentInfoDTO = (DeclareAgentInfoDTO)getArguments().getSerializable("declareAgentInfoDTO");

        initView(declareObjectInfoDTO,declareAgentInfoDTO);

       return view;
    }

    /**
     * For example, in personal mode with a null agent DTO, getOthersBaseFormDTOList returns an
     * empty list. The agent panel is then hidden, but an empty BaseFormFragment is still placed in
     * it.
     */
    private void initView(DeclareObjectInfoDTO declareObjectInfoDTO,DeclareAgentInfoDTO declareAgentInfoDTO ) {
        mFragmentManager = getChildFragmentManager();
        fTransaction = mFragmentManager.beginTransaction();

        // If forUser matches neither constant, both lists stay null and are passed to
        // BaseFormFragment.newInstance as null.
        List<BaseFormDTO> baseSelfFormDTOList = null;
        List<BaseFormDTO> baseOtherFormDTOList = null;
        if(forUser.equals(GovServiceConstants.MODE_TYPE_PERSONAL)){
            // 个人
            baseSelfFormDTOList = getSelfBaseFormDTOList(declareObjectInfoDTO);

            baseOtherFormDTOList = getOthersBaseFormDTOList(declareAgentInfoDTO);

            // In this method the null check can never be true, since the builder always returns a
            // list. The emptiness test is the one that hides the agent panel.
            if(baseOtherFormDTOList == null || baseOtherFormDTOList.size() == 0){
                view.findViewById(R.id.id_base_other_form_ll).setVisibility(View.GONE);
            }

        }else if(forUser.equals(GovServiceConstants.MODE_TYPE_LEAGAL)){
            // 法人
            baseSelfFormDTOList = getSelfEnterepriseBaseFormDTOList(declareObjectInfoDTO);

            baseOtherFormDTOList = getOthersEnterepriseBaseFormDTOList(declareAgentInfoDTO);

            if(baseOtherFormDTOList == null || baseOtherFormDTOList.size() == 0){
                view.findViewById(R.id.id_base_other_form_ll).setVisibility(View.GONE);
            }

        }



        // The applicant form goes into id_base_self_form and the agent form into
        // id_base_other_form, both in the same transaction, so they appear together.
        baseSelfFormFragment = BaseFormFragment.newInstance(baseSelfFormDTOList);
        fTransaction.show(baseSelfFormFragment);
        fTransaction.replace(R.id.id_base_self_form,baseSelfFormFragment);


        baseOtherFormFragment = BaseFormFragment.newInstance(baseOtherFormDTOList);
        fTransaction.show(baseOtherFormFragment);
        fTransaction.replace(R.id.id_base_other_form,baseOtherFormFragment);


        // This commit is queued rather than run at once, so the child forms attach after this
        // method returns. Because it allows state loss, it does not throw if it runs after the
        // host's state is saved, but the change may then be lost when the host is recreated.
        fTransaction.commitAllowingStateLoss();
    }



    /**
     * Builds seven rows for a private applicant, with each field name matching the DTO getter it
     * reads. A null DTO yields an empty list, never null.
     */
    @NonNull
    private List<BaseFormDTO> getSelfBaseFormDTOList(DeclareObjectInfoDTO declareObjectInfoDTO) {

        List<BaseFormDTO> baseFormDTOList = new ArrayList<>();

        if(declareObjectInfoDTO == null){
            return baseFormDTOList;
        }

        TextViewDTO applyName = new TextViewDTO();
        applyName.setTitle("申请人");
        applyName.setValue(declareObjectInfoDTO.getApplyName());
        applyName.setFieldName("applyName");
        baseFormDTOList.add(applyName);

        TextViewDTO sex = new TextViewDTO();
        sex.setTitle("性别");
        sex.setValue(declareObjectInfoDTO.getSex());
        sex.setFieldName("sex");
        baseFormDTOList.add(sex);

        TextViewDTO idCard = new TextViewDTO();
        idCard.setTitle("证件号码");
        idCard.setValue(declareObjectInfoDTO.getIdCard());
        idCard.setFieldName("idCard");
        baseFormDTOList.add(idCard);

        TextViewDTO mobile = new TextViewDTO();
        mobile.setTitle("手机号码");
        mobile.setValue(declareObjectInfoDTO.getMobile());
        mobile.setFieldName("mobile");
        baseFormDTOList.add(mobile);


        TextViewDTO email = new TextViewDTO();
        email.setTitle("电子邮件");
        email.setValue(declareObjectInfoDTO.getEmail());
        email.setFieldName("email");
        baseFormDTOList.add(email);

        TextViewDTO phone = new TextViewDTO();
        phone.setTitle("电话号码");
        phone.setValue(declareObjectInfoDTO.getPhone());
        phone.setFieldName("phone");
        baseFormDTOList.add(phone);



        TextViewDTO address = new TextViewDTO();
        address.setTitle("联系地址");
        address.setValue(declareObjectInfoDTO.getAddress());
        address.setFieldName("address");
        baseFormDTOList.add(address);

        return baseFormDTOList;
    }

    /**
     * Builds eight rows for a private applicant's agent. The document-type row takes
     * getContactIdCardType here, whereas the legal-entity version reads getContactIdCardTypeValue.
     * A null DTO returns an empty list, which leads initView to hide the agent panel.
     */
    @NonNull
    private List<BaseFormDTO> getOthersBaseFormDTOList(DeclareAgentInfoDTO declareAgentInfoDTO) {

        List<BaseFormDTO> baseFormDTOList = new ArrayList<>();

        if(declareAgentInfoDTO == null){
            return baseFormDTOList;
        }


        TextViewDTO contactName = new TextViewDTO();
        contactName.setTitle("待办人姓名");
        contactName.setValue(declareAgentInfoDTO.getContactName());
        contactName.setFieldName("contactName");
        baseFormDTOList.add(contactName);

        TextViewDTO contactSex = new TextViewDTO();
        contactSex.setTitle("性别");
        contactSex.setValue(declareAgentInfoDTO.getContactSex());
        contactSex.setFieldName("contactSex");
        baseFormDTOList.add(contactSex);

        TextViewDTO contactIdCardType = new TextViewDTO();
        contactIdCardType.setTitle("证件类型");
        contactIdCardType.setValue(declareAgentInfoDTO.getContactIdCardType());
        contactIdCardType.setFieldName("contactIdCardType");
        baseFormDTOList.add(contactIdCardType);

        TextViewDTO contactIdCard = new TextViewDTO();
        contactIdCard.setTitle("证件号码");
        contactIdCard.setValue(declareAgentInfoDTO.getContactIdCard());
        contactIdCard.setFieldName("contactIdCard");
        baseFormDTOList.add(contactIdCard);

        TextViewDTO contactMobile = new TextViewDTO();
        contactMobile.setTitle("手机号码");
        contactMobile.setValue(declareAgentInfoDTO.getContactMobile());
        contactMobile.setFieldName("contactMobile");
        baseFormDTOList.add(contactMobile);


        TextViewDTO contactEmail = new TextViewDTO();
        contactEmail.setTitle("电子邮件");
        contactEmail.setValue(declareAgentInfoDTO.getContactEmail());
        contactEmail.setFieldName("contactEmail");
        baseFormDTOList.add(contactEmail);

        TextViewDTO contactAddress = new TextViewDTO();
        contactAddress.setTitle("联系地址");
        contactAddress.setValue(declareAgentInfoDTO.getContactAddress());
        contactAddress.setFieldName("contactAddress");
        baseFormDTOList.add(contactAddress);

        TextViewDTO remark = new TextViewDTO();
        remark.setTitle("备注信息");
        remark.setValue(declareAgentInfoDTO.getRemark());
        remark.setFieldName("remark");
        baseFormDTOList.add(remark);

        return baseFormDTOList;
    }


    /**
     * Builds the same eight agent rows as the personal version with a different name title. It
     * reads the document type from getContactIdCardTypeValue. Only the email, address and remark
     * rows also get a hint string. A null DTO returns an empty list.
     */
    private List<BaseFormDTO> getOthersEnterepriseBaseFormDTOList(DeclareAgentInfoDTO declareAgentInfoDTO) {

        List<BaseFormDTO> baseFormDTOList = new ArrayList<>();

        if(declareAgentInfoDTO == null){
            return baseFormDTOList;
        }


        TextViewDTO contactName = new TextViewDTO();
        contactName.setTitle("经办人姓名");
        contactName.setValue(declareAgentInfoDTO.getContactName());
        contactName.setFieldName("contactName");
        baseFormDTOList.add(contactName);

        TextViewDTO contactSex = new TextViewDTO();
        contactSex.setTitle("性别");
        contactSex.setValue(declareAgentInfoDTO.getContactSex());
        contactSex.setFieldName("contactSex");
        baseFormDTOList.add(contactSex);

        TextViewDTO contactIdCardType = new TextViewDTO();
        contactIdCardType.setTitle("证件类型");
        contactIdCardType.setValue(declareAgentInfoDTO.getContactIdCardTypeValue());
        contactIdCardType.setFieldName("contactIdCardType");
        baseFormDTOList.add(contactIdCardType);

        TextViewDTO contactIdCard = new TextViewDTO();
        contactIdCard.setTitle("证件号码");
        contactIdCard.setValue(declareAgentInfoDTO.getContactIdCard());
        contactIdCard.setFieldName("contactIdCard");
        baseFormDTOList.add(contactIdCard);

        TextViewDTO contactMobile = new TextViewDTO();
        contactMobile.setTitle("手机号码");
        contactMobile.setValue(declareAgentInfoDTO.getContactMobile());
        contactMobile.setFieldName("contactMobile");
        baseFormDTOList.add(contactMobile);


        TextViewDTO contactEmail = new TextViewDTO();
        contactEmail.setTitle("电子邮件");
        contactEmail.setValue(declareAgentInfoDTO.getContactEmail());
        contactEmail.setFieldName("contactEmail");
        // The hint is set only on this row and the two after it; the other five rows carry no
        // hint.
        contactEmail.setHint("请输入邮箱地址");
        baseFormDTOList.add(contactEmail);

        TextViewDTO contactAddress = new TextViewDTO();
        contactAddress.setTitle("联系地址");
        contactAddress.setValue(declareAgentInfoDTO.getContactAddress());
        contactAddress.setFieldName("contactAddress");
        contactAddress.setHint("请输入联系地址");
        baseFormDTOList.add(contactAddress);



        TextViewDTO remark = new TextViewDTO();
        remark.setTitle("备注信息");
        remark.setValue(declareAgentInfoDTO.getRemark());
        remark.setFieldName("remark");
        remark.setHint("请输入备注信息");
        baseFormDTOList.add(remark);

        return baseFormDTOList;
    }

    /**
     * Builds six rows for a legal-entity applicant. Compared with the personal list it drops sex,
     * email and phone, and adds the organisation type and the legal representative. It reuses the
     * applyName, idCard, mobile and address fields under different titles. A null DTO yields an
     * empty list.
     */
    private List<BaseFormDTO> getSelfEnterepriseBaseFormDTOList(DeclareObjectInfoDTO declareObjectInfoDTO) {

        List<BaseFormDTO> baseFormDTOList = new ArrayList<>();

        if(declareObjectInfoDTO == null){
            return baseFormDTOList;
        }

        TextViewDTO applyName = new TextViewDTO();
        applyName.setTitle("申报单位");
        applyName.setValue(declareObjectInfoDTO.getApplyName());
        applyName.setFieldName("applyName");
        baseFormDTOList.add(applyName);

        TextViewDTO idCardType = new TextViewDTO();
        idCardType.setTitle("机构类型");
        idCardType.setValue(declareObjectInfoDTO.getIdCardType());
        idCardType.setFieldName("idCardType");
        baseFormDTOList.add(idCardType);

        TextViewDTO idCard = new TextViewDTO();
        idCard.setTitle("机构代码");
        idCard.setValue(declareObjectInfoDTO.getIdCard());
        idCard.setFieldName("idCard");
        baseFormDTOList.add(idCard);

        TextViewDTO legalMan = new TextViewDTO();
        legalMan.setTitle("法定代表人");
        legalMan.setValue(declareObjectInfoDTO.getLegalMan());
        legalMan.setFieldName("legalMan");
        baseFormDTOList.add(legalMan);

        TextViewDTO mobile = new TextViewDTO();
        mobile.setTitle("手机号码");
        mobile.setValue(declareObjectInfoDTO.getMobile());
        mobile.setFieldName("mobile");
        baseFormDTOList.add(mobile);

        TextViewDTO address = new TextViewDTO();
        address.setTitle("企业地址");
        address.setValue(declareObjectInfoDTO.getAddress());
        address.setFieldName("address");
        baseFormDTOList.add(address);

        return baseFormDTOList;
    }




}
