/*
 * Home-page tile that opens the QR scanner: tapping the inflated scan area requests camera
 * permission and launches CaptureActivity only on grant, doing nothing on denial.
 */
package com.pelnetro.bigapp.component.accomponentitemqrcodescan.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelnetro.bigapp.component.accomponentitemqrcodescan.R;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.dto.ModuleDTO;
import com.pelnetro.common.utils.PermissionUtils;

public class CodeScanViewFragment extends BaseFragment<ModuleDTO> {

    public static int REQUEST_CODE = 2018;
    private RelativeLayout scanView;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_item_code_scan_view, null);
        scanView = rootView.findViewById(R.id.home_banner_code_scan_rl);

        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.requestPermission(getActivity(), PermissionUtils.READ_CAMERA, new PermissionUtils.OnPermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode, @NonNull String[] permissions) {
                        // getActivity() is an Activity, so startAction launches without adding the
                        // new-task flag.
                        CaptureActivity.startAction(getActivity());
                    }

                    @Override
                    public void onCancel(int requestCode, @NonNull String[] permissions) {

                    }
                });

            }
        });
        return rootView;
    }
    @Override
    public ViewGroup.LayoutParams getRootViewParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
