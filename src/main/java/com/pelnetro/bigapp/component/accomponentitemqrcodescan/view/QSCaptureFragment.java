/*
 * Adds a flashlight toggle to the zxing library's capture fragment. After the library builds the
 * view, it looks up an optional tv_light_switch view. Each tap on that view flips isLight,
 * switches the torch through CodeUtils, and swaps the icon and label to match.
 */
package com.pelnetro.bigapp.component.accomponentitemqrcodescan.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemqrcodescan.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QSCaptureFragment extends CaptureFragment implements View.OnClickListener {
    /**
     * Loaded only when the switch view exists, which is also the only view given this click
     * listener.
     */
    Drawable icon_light_on, icon_light_off;
    /**
     * Starts false, so the first tap turns the torch on.
     */
    boolean isLight;
    TextView tv_light_switch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tv_light_switch = view.findViewById(R.id.tv_light_switch);
        // The layout passed in through the fragment arguments may lack the switch; in that case no
        // listener is set and the icons stay null.
        if (tv_light_switch != null) {
            tv_light_switch.setOnClickListener(this);
            icon_light_on = ContextCompat.getDrawable(getContext(), R.drawable.qrcode_shape_scan_icon_light_on);
            icon_light_off = ContextCompat.getDrawable(getContext(), R.drawable.qrcode_shape_scan_icon_light_off);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_light_switch) {
            // Each branch flips isLight before calling CodeUtils, keeping the state, torch and
            // label in step; the label then offers the opposite action.
            if (isLight) {
                isLight = !isLight;
                CodeUtils.isLightEnable(false);
                tv_light_switch.setCompoundDrawablesWithIntrinsicBounds(null, icon_light_off, null, null);
                tv_light_switch.setText("点击打开手电筒");
            } else {
                isLight = !isLight;
                CodeUtils.isLightEnable(true);
                tv_light_switch.setCompoundDrawablesWithIntrinsicBounds(null, icon_light_on, null, null);
                tv_light_switch.setText("点击关闭手电筒");
            }
        }
    }
}
