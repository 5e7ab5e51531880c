/*
 * Shows how finished results are collected, reusing the layout, views and render helpers of the
 * submission-method panel. The parent's `onCreateCustomView` calls the overridden `initData`,
 * which reads a `DeclareFinishPostTypeDTO`, shows the fee row and renders either the preset choice
 * or the list entry marked selected. The overridden single-choice renderer maps "01" to the window
 * view, "02" to the post view and any other value to hiding both sections.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareFinishPostTypeDTO;
import com.pelnetro.common.utils.form.DictTypeDTO;

/**
 * @describe：领取方式
 */

public class PaperGetFileFragment extends PaperSubmitFileFragment {

    /**
     * Set in `initData` before any render call; `renderChooseWayView` reads its descriptions and
     * post contact fields.
     */
    private DeclareFinishPostTypeDTO declareFinishPostTypeDTO;

    /**
     * Uses the same argument keys as the parent, but "KEY_DATA" holds a different DTO type; only
     * this class's `initData` reads it.
     */
    public static PaperGetFileFragment newInstance(DeclareFinishPostTypeDTO declareFinishPostTypeDTO,
                                                   String title) {
        PaperGetFileFragment fragment = new PaperGetFileFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("KEY_DATA", declareFinishPostTypeDTO);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs from the parent's `onCreateCustomView` after the shared views are found, so `valueTV`
     * and the section views are ready.
     */
    @Override
    protected void initData() {
        ((TextView) view.findViewById(R.id.fragment_paper_submit_file_title_tv)).setText("领取方式");
        declareFinishPostTypeDTO = (DeclareFinishPostTypeDTO) getArguments().getSerializable("KEY_DATA");
        // Seeds the id that `getGetUserAddrId` returns until an address is picked.
        getUserAddrId = declareFinishPostTypeDTO.getPostUserAddrId();

        // The fee row is shown in every case; its text is replaced only when a charge is present.
        view.findViewById(R.id.fragment_paper_submit_file_money_ll).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(declareFinishPostTypeDTO.getCharge()))
            ((TextView) view.findViewById(R.id.fragment_paper_submit_file_money_tv))
                    .setText(declareFinishPostTypeDTO.getCharge());

        getChooseList = declareFinishPostTypeDTO.getFinishGetType();
        // A stored choice needs both value and name; otherwise the first entry in the option list
        // with `selected == 1` is used.
        if (!TextUtils.isEmpty(declareFinishPostTypeDTO.getFinishGetTypeValue())
                && !TextUtils.isEmpty(declareFinishPostTypeDTO.getFinishGetTypeName())) {
            DictTypeDTO dictTypeDTO = new DictTypeDTO();
            dictTypeDTO.setDictValue(declareFinishPostTypeDTO.getFinishGetTypeValue());
            dictTypeDTO.setDictName(declareFinishPostTypeDTO.getFinishGetTypeName());
            renderChooseWayView(dictTypeDTO);
        } else {
            renderChooseWayView(getChooseList);
        }
    }

    @Override
    protected void renderChooseWayView(DictTypeDTO dictTypeDTO) {
        valueTV.setText(dictTypeDTO.getDictName());
        valueKeyTV.setText(dictTypeDTO.getDictValue());
        // The dict value must be non-null, since a switch on a null String throws
        // `NullPointerException`.
        switch (dictTypeDTO.getDictValue()) {
            case "01":
                renderWindowView(declareFinishPostTypeDTO.getAcceptAddrDesc(),
                        declareFinishPostTypeDTO.getAcceptTimeDesc());
                break;
            case "02":
                renderPostView(declareFinishPostTypeDTO.getPostUserName(),
                        declareFinishPostTypeDTO.getPostMobilePhone(),
                        declareFinishPostTypeDTO.getPostAddress(), true);
                break;
            default:
                renderHideView();
                break;
        }
    }
}
