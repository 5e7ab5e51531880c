/*
 * Shows a declaration's basic handling information as a form. The DeclareBaseInfoDTO is read from
 * the arguments and converted into an ordered list of BaseFormDTO rows. That list is handed to a
 * BaseFormFragment placed in the id_base_form container of this fragment's child manager. Rows
 * appear in a fixed sequence. The completion time row is included only when it has text, and the
 * SMS notification switch is not editable.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.BaseFormDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareBaseInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.SwithDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.TextViewDTO;
import com.pelnetro.common.activity.CommonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：我的申报-网上申报-申报办理信息
 *
 */
public class OnlineAffairsBaseInfoDetailFragment extends CommonFragment {
    private FragmentManager mFragmentManager;
    private FragmentTransaction fTransaction;
    private View view;
    /**
     * Built from the row list on every initView call.
     */
    private BaseFormFragment baseFormFragment;

    /**
     * The form string goes under "id" and the DTO under "KEY_DATA". onCreateCustomView reads the
     * DTO back from "KEY_DATA".
     */
    public static OnlineAffairsBaseInfoDetailFragment newInstance(String dynamicForm,
            DeclareBaseInfoDTO declareBaseInfoDTO) {
        OnlineAffairsBaseInfoDetailFragment fragment = new OnlineAffairsBaseInfoDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putString("id", dynamicForm);
        bundle.putSerializable("KEY_DATA", declareBaseInfoDTO);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateCustomView(LayoutInflater layoutInflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        view = layoutInflater.inflate(R.layout.fragment_online_affairs_base_info, container, false);
        mActivity = getActivity();

        // The DTO must be non-null, since getBaseFormDTOList calls its getters without a null
        // check.
        DeclareBaseInfoDTO declareBaseInfoDTO = (DeclareBaseInfoDTO) getArguments()
                .getSerializable("KEY_DATA");
        initView(declareBaseInfoDTO);
        return view;
    }

    private void initView(DeclareBaseInfoDTO declareBaseInfoDTO) {

        // A child manager nests the form inside this fragment, so it follows this fragment's
        // lifecycle.
        mFragmentManager = this.getChildFragmentManager();
        fTransaction = mFragmentManager.beginTransaction();

        baseFormFragment = BaseFormFragment
                .newInstance(getBaseFormDTOList(declareBaseInfoDTO));
        // Show and replace are committed together, allowing state loss.
        fTransaction.show(baseFormFragment);
        // Replace removes anything already in id_base_form, so a re-created view gets one form
        // rather than a stacked second one.
        fTransaction.replace(R.id.id_base_form, baseFormFragment);
        fTransaction.commitAllowingStateLoss();
    }


    /**
     * Rows are added in the order below. That gives 9 rows, or 10 when a completion time is
     * present. Title, value and field name come from the DTO getter named in each block.
     */
    private List<BaseFormDTO> getBaseFormDTOList(DeclareBaseInfoDTO declareAgentInfoDTO) {
        List<BaseFormDTO> respList = new ArrayList<>();


        TextViewDTO declareServiceName = new TextViewDTO();
        declareServiceName.setTitle("审批事项");
        declareServiceName.setValue(declareAgentInfoDTO.getServiceName());
        declareServiceName.setFieldName("serviceName");
        respList.add(declareServiceName);

        TextViewDTO handleState = new TextViewDTO();
        handleState.setTitle("办理状态");
        // Switches this row to its own layout, which takes the place of the default text row.
        handleState.setrLayId(R.layout.item_base_text_view_with_handle_state);
        handleState.setValue(declareAgentInfoDTO.getHandleState());
        handleState.setFieldName("handleState");
        respList.add(handleState);


        TextViewDTO projId = new TextViewDTO();
        // This row uses the layout with a button. setrOnclickType(1) and setrOnclickId mark the
        // button view inside that layout as the click target.
        projId.setrOnclickType(1);
        projId.setrOnclickId(R.id.item_base_form_view_bt_view);
        projId.setTitle("申报号");
        projId.setValue(declareAgentInfoDTO.getProjId());
        projId.setrLayId(R.layout.item_base_text_view_with_btn);
        projId.setFieldName("projId");
        respList.add(projId);


        TextViewDTO projPwd = new TextViewDTO();
        projPwd.setTitle("查询密码");
        projPwd.setValue(declareAgentInfoDTO.getProjPwd());
        // The query password row uses the colored text layout.
        projPwd.setrLayId(R.layout.item_base_text_view_with_color);
        projPwd.setFieldName("projPwd");
        respList.add(projPwd);


        TextViewDTO createTimeStr = new TextViewDTO();
        createTimeStr.setTitle("申报时间");
        createTimeStr.setValue(declareAgentInfoDTO.getCreateTimeStr());
        createTimeStr.setFieldName("createTimeStr");
        respList.add(createTimeStr);

        /**
         *办结日期
         */
        if (!TextUtils.isEmpty(declareAgentInfoDTO.getTransactTimeStr())){
            TextViewDTO transactTimeStr = new TextViewDTO();
            transactTimeStr.setTitle("办结时间");
            transactTimeStr.setValue(declareAgentInfoDTO.getTransactTimeStr());
            transactTimeStr.setFieldName("transactTimeStr");
            respList.add(transactTimeStr);
        }

        TextViewDTO projInfoCode = new TextViewDTO();
        projInfoCode.setTitle("事项编码");
        projInfoCode.setValue(declareAgentInfoDTO.getInfoProjId());
        // Titled as the item code, but the value and field name are infoProjId.
        projInfoCode.setFieldName("infoProjId");
        respList.add(projInfoCode);


        TextViewDTO unitName = new TextViewDTO();
        unitName.setTitle("所属部门");
        unitName.setValue(declareAgentInfoDTO.getDeptName());
        unitName.setFieldName("deptName");
        respList.add(unitName);


        TextViewDTO promiseDay = new TextViewDTO();
        promiseDay.setTitle("承诺时间");
        promiseDay.setValue(declareAgentInfoDTO.getPromiseDay());
        promiseDay.setFieldName("promiseDay");
        respList.add(promiseDay);

        SwithDTO smsSend = new SwithDTO();
        // The switch is shown read-only.
        smsSend.setNotEdit(true);
        smsSend.setTitle("短信通知进度");
        // Only 1 turns the switch on; 0 or any other value shows it off.
        smsSend.setValue(declareAgentInfoDTO.getSmsSend() == 1 ? true : false);
        smsSend.setFieldName("smsSend");
        respList.add(smsSend);



        return respList;
    }
}
