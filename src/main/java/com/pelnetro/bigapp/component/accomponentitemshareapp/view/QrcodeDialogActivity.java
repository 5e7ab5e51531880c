/*
 * Shows a QR code image full screen over a dimmed background, with a save button and a close icon.
 * The image URL arrives as the "qrcodeUrl" intent extra set by startAction. onCreate only inflates
 * the layout. The window setup, the URL read and the button wiring all happen in resizeActivity,
 * which runs once the window is attached. Saving first asks for external storage write permission.
 * The permission result reaches the shared listener, either from PermissionUtils or from
 * onRequestPermissionsResult, and only a grant starts the download with DonwloadSaveImg.
 */
package com.pelnetro.bigapp.component.accomponentitemshareapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.pelnetro.bigapp.component.accomponentitemshareapp.R;
import com.pelnetro.bigapp.component.accomponentitemshareapp.utils.DonwloadSaveImg;
import com.pelnetro.common.utils.PermissionUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.common.view.FontIconText;

public class QrcodeDialogActivity extends Activity {


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity. The URL is
     * stored under "qrcodeUrl", the same key resizeActivity reads.
     */
    public static void startAction(Context context, String qrcodeUrl) {
        Intent intent = new Intent(context, QrcodeDialogActivity.class);
        intent.putExtra("qrcodeUrl", qrcodeUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sa_activity_qrcode_dialog);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window exists at this point, so its attributes can be changed. All setup in
        // resizeActivity depends on this callback, not on onCreate.
        resizeActivity();
    }

    @Override
    public void finish() {
        super.finish();
    }



    /**
     * The window is made MATCH_PARENT in both directions and centred, with a transparent
     * background. Only the layout's own views draw over what lies behind, which is darkened by
     * dimAmount 0.7, where 1.0 would be fully black.
     */
    private void resizeActivity() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //点击其他区域窗口是否消失
        setFinishOnTouchOutside(false);
        //点击其他区域 背景是否变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Copying the current attributes first keeps every field not set below at the window's own
        // value instead of a fresh LayoutParams default.
        params.copyFrom(getWindow().getAttributes());
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.7f;
        params.alpha = 1.0f;

        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        // 二维码地址
        qrcodeUrl = getIntent().getStringExtra("qrcodeUrl");

        ImageView pop_box = (ImageView) findViewById(R.id.pop_box);
        UniversalImageLoaderUtils.displayImage(qrcodeUrl, pop_box, R.drawable.logo_alpha);

        Button btn_save = (Button) findViewById(R.id.btn_save);
        // A click only requests the permission; the image is saved in listener.onSuccess once
        // permission is granted.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请写sd读写权限
                PermissionUtils.requestPermission(QrcodeDialogActivity.this, PermissionUtils.WRITE_EXTERNAL_STORAGE, listener);
            }
        });

        FontIconText fit_close = (FontIconText) findViewById(R.id.fit_close);
        fit_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    /**
     * Assigned in resizeActivity before the save button gets its listener, so the permission
     * listener always reads the URL that was shown.
     */
    private String qrcodeUrl;
    /**
     * onSuccess downloads and saves the image at qrcodeUrl. onCancel has an empty body, so a
     * denial leaves the dialog as it was.
     */
    PermissionUtils.OnPermissionResultListener listener = new
            PermissionUtils.OnPermissionResultListener() {
                @Override
                public void onSuccess(int requestCode, @NonNull String[] permission) {
                    DonwloadSaveImg donwloadSaveImg = new DonwloadSaveImg();
                    donwloadSaveImg.donwloadImg(QrcodeDialogActivity.this, qrcodeUrl);
                }

                @Override
                public void onCancel(int requestCode, @NonNull String[] permission) {

                }
            };


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results are handled only for request code 12345. An empty permissions array returns with
        // no callback. Only grantResults[0] decides the outcome: for example {PERMISSION_GRANTED}
        // calls onSuccess, and any other value calls onCancel.
        if (requestCode == 12345) {
            if (permissions == null || permissions.length == 0) {
                return;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager
                    .PERMISSION_GRANTED) {
                listener.onSuccess(requestCode, permissions);
            } else {
                listener.onCancel(requestCode, permissions);
            }
        }
    }


}
