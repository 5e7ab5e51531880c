/*
 * A fragment that inflates the feedback entry layout and makes its layout_advice row open
 * FeedbackActivity with a plain Intent. After inflating, bannerInit stores the context and the
 * root view in fields, then calls getData. getData returns early when getConfigDto yields null.
 */
package com.pelnetro.bigapp.component.accomponentitemfeedback.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.bigapp.component.accomponentitemfeedback.R;
import com.pelnetro.bigapp.component.accomponentitemfeedback.activity.FeedbackActivity;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.dto.ModuleDTO;

public class ItemFeedbackFrament extends BaseFragment<ModuleDTO> {

    private View accomponentitemsettingView;
    private Context context = null;
    private static final String KEY_ID = "KEY_ID";

    @Nullable
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Cached so the click listener can build its Intent from it. It is set again in bannerInit
        // with the same value.
        context = getActivity();
        View rootView = inflater.inflate(R.layout.accomponentitemfeedback, container, false);
        accomponentitemsettingView = rootView.findViewById(R.id.layout_advice);
        accomponentitemsettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                context.startActivity(intent);
            }
        });
        getArguments().getString(KEY_ID);
        bannerInit(context, rootView);
        return rootView;
    }

    private void bannerInit(Context context, View accomponentitemsettingView) {
        // After this, accomponentitemsettingView refers to the whole root view instead of the
        // layout_advice child assigned in onCreateCustomView.
        this.context = context;
        this.accomponentitemsettingView = accomponentitemsettingView;
        getData();
    }

    private void getData() {

        // getConfigDto comes from BaseFragment with ModuleDTO as its type parameter; a null result
        // ends the method here.
        if (getConfigDto() == null) {
            return;
        }
    }


}
