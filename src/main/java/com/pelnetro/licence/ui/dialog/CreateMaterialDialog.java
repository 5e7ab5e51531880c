/*
 * Offers two ways to start a flow: a scan option and a camera option. In normal mode, scan opens
 * ZxingActivity and camera opens MaterialChooseActivity. In entrust mode, both open
 * StartLicenseAuthonActivity (camera with type "YC"), the labels are replaced and entrustType can
 * hide one option. The camera path first checks permissions through PermissionHelper; if they are
 * missing, it requests storage and camera access, then retries or points to the app settings from
 * the callbacks. Each option dismisses the dialog right after starting its action.
 */
package com.pelnetro.licence.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.licenseAuth.StartLicenseAuthonActivity;
import com.pelnetro.licence.ui.license.material.MaterialChooseActivity;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.util.permissionUtil.PermissionCallback;
import com.pelnetro.licence.util.permissionUtil.PermissionHelper;

import pub.devrel.easypermissions.AppSettingsDialog;

public class CreateMaterialDialog extends Dialog {

    /**
     * Used to launch activities and cast to Activity for the permission request and the settings
     * dialog, so it must be an Activity when the camera option is used.
     */
    private Context context;
    private ImageView cameraImage, scanImage;
    private LinearLayout scanLayout, cameraLayout;
    private TextView cameraTitle, cameraInfo;
    private TextView scanTitle, scanInfo;

    /**
     * False with the one-argument constructor; entrustType stays null unless the three-argument
     * constructor is used.
     */
    private boolean entrustMode;
    private String entrustType;

    public CreateMaterialDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public CreateMaterialDialog(@NonNull Context context, boolean entrustMode) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.entrustMode = entrustMode;
    }

    public CreateMaterialDialog(@NonNull Context context, boolean entrustMode, String entrustType) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.entrustMode = entrustMode;
        this.entrustType = entrustType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_material);
        bindViews();
        bindClickListeners();

        centerWindow();

        // In entrust mode, the camera icon changes and both options get entrustment titles and
        // descriptions.
        if (entrustMode) {
            cameraImage.setImageResource(R.drawable.ycwt_icon);
            // "1" leaves only the scan option and "2" only the camera option; null or any other
            // value shows both.
            if ("1".equals(entrustType)) {
                cameraLayout.setVisibility(View.GONE);
            } else if ("2".equals(entrustType)) {
                scanLayout.setVisibility(View.GONE);
            }
            scanTitle.setText("扫码委托");
            scanInfo.setText("面对面扫码，被委托方扫码后获得证照委托");
            cameraTitle.setText("远程委托");
            cameraInfo.setText("远程将证照委托给选择的被委托方");
        }
    }

    private void centerWindow() {
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * bindViews must have run first, because both layouts are looked up there.
     */
    private void bindClickListeners() {
        scanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (entrustMode) {
                    StartLicenseAuthonActivity.start(context);
                } else {
                    ZxingActivity.start(context);
                }
                dismiss();
            }
        });

        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCameraMaterial();
                // Dismisses right after the request starts, so the permission callbacks below run
                // with the dialog already closed and rely only on the saved context.
                dismiss();
            }
        });
    }

    private void startCameraMaterial() {
        // When the permissions are already held, the same branch as onGranted runs directly.
        if (PermissionHelper.hasPermissions(context)) {
            if (entrustMode) {
                StartLicenseAuthonActivity.startWithType(context, "YC");
            } else {
                MaterialChooseActivity.start(context);
            }
        } else {
            // Requests storage write and camera access together; the outcome arrives through the
            // callback.
            PermissionHelper.getInstance().requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionCallback() {


                        @Override
                        public void onGranted(String... permission) {
                            if (entrustMode) {
                                StartLicenseAuthonActivity.startWithType(context, "YC");
                            } else {
                                MaterialChooseActivity.start(context);
                            }
                        }

                        @Override
                        public void onDenied(String... permission) {
                            // A denial opens an AppSettingsDialog built on the Activity, which
                            // leads to the app's settings screen.
                            new AppSettingsDialog.Builder((Activity) CreateMaterialDialog.this.context)
                                    .setTitle("必须权限")
                                    .setRationale("没有相机权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                                    .build().show();
                        }

                        @Override
                        public void onRationaleNeeded(String... permission) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage("需要相机权限");
                            // Confirming calls startCameraMaterial again, which re-checks the
                            // permissions and requests them again if still missing.
                            builder.setPositiveButton("确定", (dialog, which) -> startCameraMaterial());
                            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                            builder.show();
                        }

                        @Override
                        public void onRequestStart() {

                        }
                    });
        }
    }

    /**
     * Looks up the views from dialog_create_material, so it must run after setContentView.
     */
    private void bindViews() {
        scanLayout = (LinearLayout) findViewById(R.id.scanCreateLayout);
        cameraLayout = (LinearLayout) findViewById(R.id.cameraCreateLayout);

        cameraImage = (ImageView) findViewById(R.id.cameraImg);
        scanImage = (ImageView) findViewById(R.id.scarImg);

        cameraTitle = (TextView) findViewById(R.id.cameraTv);
        cameraInfo = (TextView) findViewById(R.id.cameraInfo);
        scanTitle = (TextView) findViewById(R.id.saoTv);
        scanInfo = (TextView) findViewById(R.id.saoInfo);
    }


}
