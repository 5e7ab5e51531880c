/*
 * Builds the auth-center entry tile for a configurable screen, a picture-and-label wrapper with a
 * default name and icon. Non-empty values from the fragment's config options replace these
 * defaults. Tapping the wrapper calls Auth.startAuthCenterMZT with the host activity, which first
 * makes sure the user is logged in.
 */
package com.pelnetro.bigapp.component.accomponentitemauthcenter.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.accomponentitemauthcentermzt.R;
import com.pelnetro.bigapp.component.accomponentitemauthcenter.api.Auth;
import com.pelnetro.bigapp.component.accomponentitemauthcenter.dto.AuthCenterOptionsDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.utils.EUExUtil;
import com.pelnetro.common.utils.StringUtil;

public class AuthCenterViewFragment extends BaseFragment<CommonModuleDTO<AuthCenterOptionsDTO>> {
    private Activity activity;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_pic_wrapper, container, false);
        ImageView textWrapperIcon = (ImageView) view.findViewById(R.id.text_wrapper_icon);
        TextView textWrapperName = (TextView) view.findViewById(R.id.text_wrapper_name);
        // Defaults are set first, so a missing config, missing options or empty values still leave
        // a complete tile.
        textWrapperName.setText("认证中心");
        textWrapperIcon.setImageResource(R.drawable.accomponentitemauthcenter_icon_1);
        if (getConfigDto() != null && getConfigDto().getOptions() != null) {
            AuthCenterOptionsDTO options = getConfigDto().getOptions();
            String icon = options.getIcon();
            if (!StringUtil.isEmpty(icon)) {
                // The icon option is a drawable resource name. EUExUtil is initialised with the
                // activity before getResDrawableID resolves that name.
                EUExUtil.init(getActivity());
                textWrapperIcon.setImageResource(EUExUtil.getResDrawableID(icon));
            }
            String name = options.getName();
            if (!StringUtil.isEmpty(name)) {
                textWrapperName.setText(name);
            }
        }
        // The activity is kept for the click handler, because the click can come after
        // onCreateCustomView has returned.
        activity = getActivity();
        view.findViewById(R.id.layout_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAuthCenter();
            }
        });
        return view;
    }

    private void openAuthCenter() {

        Auth.startAuthCenterMZT(activity);

    }
}
