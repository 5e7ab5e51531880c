/*
 * Draws a row of progress steps from a list of StepDTO passed in the arguments. newInstance stores
 * the list under "KEY_DATA". onCreateCustomView reads it back and calls renderTopView once, which
 * inflates one item_step view per entry into the root LinearLayout. Each item colours its left and
 * right connector lines and sets the selected state of its labels from the step's complete,
 * current and last flags.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.StepDTO;
import com.pelnetro.common.activity.CommonFragment;

import java.io.Serializable;
import java.util.List;

public class StepTopFragment extends CommonFragment {

    private LinearLayout rootView;
    private View view;

    public static StepTopFragment newInstance(List<StepDTO> hotMatterDTOS) {
        StepTopFragment hotMatterListFragment = new StepTopFragment();
        Bundle bundle = new Bundle();
        // The cast requires a Serializable list implementation such as ArrayList; any other list
        // type throws ClassCastException here.
        bundle.putSerializable("KEY_DATA",(Serializable) hotMatterDTOS);
        hotMatterListFragment.setArguments(bundle);
        return hotMatterListFragment;
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_steps, container, false);
        // mActivity must be set before renderTopView, which uses it both for the inflater and for
        // the colours.
        mActivity=getActivity();
        rootView = (LinearLayout) view.findViewById(R.id.fragment_step_root_view);
        List<StepDTO> dtolist = (List<StepDTO>) getArguments().getSerializable("KEY_DATA");
        renderTopView(dtolist);
        return view;
    }

    /**
     * Steps are added in list order. The flags are checked as complete, then current, then last,
     * so a later flag overrides the colours of an earlier one. For example, a step that is both
     * complete and current ends with its right line in the lightest grey. A step with no flags
     * keeps the layout's default look. A null list throws in the loop.
     */
    private void renderTopView(List<StepDTO> dtoList) {
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        for(StepDTO topInfoDTO:dtoList){
            // Inflated with rootView as the parent but not attached, so its layout params suit the
            // LinearLayout before addView adds it.
            View childView = layoutInflater.inflate(R.layout.item_step,rootView,false);
            View view_left = childView.findViewById(R.id.horizontalLine_left_view);
            View view_right = childView.findViewById(R.id.horizontalLine_right_view);
            TextView node = (TextView) childView.findViewById(R.id.node_point);
            TextView name = (TextView) childView.findViewById(R.id.node_text);
            node.setText(topInfoDTO.getNode());
            name.setText(topInfoDTO.getName());

            if(topInfoDTO.isCompleteFlag()){
                view_left.setBackgroundColor(mActivity.getResources().getColor(R.color.brandColor));
                view_right.setBackgroundColor(mActivity.getResources().getColor(R.color.brandColor));
                node.setSelected(true);
                name.setSelected(true);
            }
            if(topInfoDTO.isCurrentFlag()){
                view_left.setBackgroundColor(mActivity.getResources().getColor(R.color.brandColor));
                view_right.setBackgroundColor(mActivity.getResources().getColor(R.color.textLighestGrey));
                node.setSelected(true);
                name.setSelected(true);
            }
            if(topInfoDTO.isLastFlag()){
                view_left.setBackgroundColor(mActivity.getResources().getColor(R.color.brandColor));
                view_right.setBackgroundColor(mActivity.getResources().getColor(R.color.brandColor));
                node.setSelected(true);
                name.setSelected(true);
            }


            rootView.addView(childView);
        }
    }

}
