/*
 * Supplies the navigation bar's settings entry as a fragment. Its view is a single padded text
 * button built in code, and tapping it starts SettingActivity.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemsetting.activity.SettingActivity;

/** The navigation bar's settings button: opens the settings screen. */
public class SettingButtonFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView button = new TextView(inflater.getContext());
        button.setText("设置");
        // Padding is in pixels: 24 on the left and right, 12 on the top and bottom.
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() supplies the Intent's context and is null once the fragment is
                // detached from its host.
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        return button;
    }
}
