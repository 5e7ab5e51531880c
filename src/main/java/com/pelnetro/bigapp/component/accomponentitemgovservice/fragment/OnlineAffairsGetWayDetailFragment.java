/*
 * Shows how a finished application's result will be collected, on top of the
 * PaperSubmitFileFragment layout it inherits. newInstance packs a title and a
 * DeclareFinishPostTypeDTO into the arguments. initData reads that DTO back, relabels the heading,
 * shows the charge row and fills it, then hands the DTO to renderView. renderView picks the
 * collection-point or postal layout from the DTO's type code.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareFinishPostTypeDTO;

public class OnlineAffairsGetWayDetailFragment extends PaperSubmitFileFragment{

    private DeclareFinishPostTypeDTO declareFinishPostTypeDTO;


    /**
     * Use this factory rather than the constructor, because initData reads the DTO back from the
     * "KEY_DATA" argument and would fail without it.
     */
    public static OnlineAffairsGetWayDetailFragment newInstance(DeclareFinishPostTypeDTO declareFinishPostTypeDTO) {
        OnlineAffairsGetWayDetailFragment fragment = new OnlineAffairsGetWayDetailFragment();
        Bundle args = new Bundle();
        args.putString("title","办理结果领取方式");
        args.putSerializable("KEY_DATA", declareFinishPostTypeDTO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

        ((TextView)view.findViewById(R.id.fragment_paper_submit_file_title_tv))
                .setText("领取方式");

        declareFinishPostTypeDTO = (DeclareFinishPostTypeDTO)getArguments().getSerializable("KEY_DATA");

        view.findViewById(R.id.fragment_paper_submit_file_money_ll).setVisibility(View.VISIBLE);

        // A null or empty charge leaves whatever text the layout already holds in the money row,
        // although the row itself was made visible just above.
        if(!TextUtils.isEmpty(declareFinishPostTypeDTO.getCharge())){
            ((TextView)view.findViewById(R.id.fragment_paper_submit_file_money_tv))
                    .setText(declareFinishPostTypeDTO.getCharge());
        }
        view.findViewById(R.id.item_base_form_view_not_edit_value).setVisibility(View.GONE);

        renderView(declareFinishPostTypeDTO);

    }



    public void renderView(DeclareFinishPostTypeDTO declareFinishPostTypeDTO){
        valueTV.setText(declareFinishPostTypeDTO.getFinishGetTypeName());
        // The type code must not be null, because a Java string switch on null throws
        // NullPointerException. Code "01" fills the collection-point view and "02" the postal view
        // with its last argument false. Any other code shows only the name set on valueTV above.
        switch (declareFinishPostTypeDTO.getFinishGetTypeValue()){
            case "01":
                // 窗口领取
                renderWindowView(declareFinishPostTypeDTO.getAcceptAddrDesc(), declareFinishPostTypeDTO.getAcceptTimeDesc());
                break;
            case "02":
                // 邮寄获取
                renderPostView(declareFinishPostTypeDTO.getPostUserName(),declareFinishPostTypeDTO.getPostMobilePhone(),declareFinishPostTypeDTO.getPostAddress(),false);
                break;

        }
    }



}
