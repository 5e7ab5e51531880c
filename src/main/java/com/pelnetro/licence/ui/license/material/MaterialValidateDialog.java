/*
 * Displays the result of a material signature check: a title styled for success or failure, the
 * signer's image, name, ID card, sign time and time info, and an OK area that closes it. Views are
 * looked up only in onCreate, so the setters work only once the dialog has been created, for
 * example after show(); before that the view fields are null. Each text and image setter ignores
 * empty values and keeps whatever the layout already shows.
 */
package com.pelnetro.licence.ui.license.material;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;

public class MaterialValidateDialog extends Dialog {

    private Context context;
    private TextView titleView;
    private GlideImageView signImageView;
    private TextView userNameView;
    private TextView idCardView;
    private TextView signTimeView;
    private TextView timeInfoView;
    private LinearLayout okButtonLayout;

    public MaterialValidateDialog(@NonNull Context context) {
        // Always uses the DialogTheme style; the context is kept in a field.
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * true selects the success title background and false the failure one.
     */
    public void setTitleStatus(boolean status) {
        if (status) {
            titleView.setBackgroundResource(R.drawable.dialog_material_validate_title_success_style);
        } else {
            titleView.setBackgroundResource(R.drawable.dialog_material_validate_title_fail_style);
        }
    }

    /**
     * Loading the image is left to GlideImageView.loadImage.
     */
    public void setSignImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            signImageView.loadImage(url);
        }
    }

    public void setUserName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            userNameView.setText(userName);
        }
    }

    public void setUserIdCard(String userIdCard) {
        if (!TextUtils.isEmpty(userIdCard)) {
            idCardView.setText(userIdCard);
        }
    }

    public void setSignTime(String signTime) {
        if (!TextUtils.isEmpty(signTime)) {
            signTimeView.setText(signTime);
        }
    }

    public void setTimeInfo(String timeInfo) {
        if (!TextUtils.isEmpty(timeInfo)) {
            timeInfoView.setText(timeInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bindViews can find the views, and bindListeners
        // needs okButtonLayout already found.
        setContentView(R.layout.dialog_material_validate);
        bindViews();
        bindListeners();
        configureWindow();
    }

    private void configureWindow() {
        // The dialog is centred but reuses the BottomDialog_Animation style for its enter and exit
        // animation.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    private void bindListeners() {
        okButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击事件
                // Any tap on the OK area only dismisses the dialog; no result is reported back.
                dismiss(); //隐藏dialog
            }
        });
    }

    private void bindViews() {
        // Each id must exist in dialog_material_validate; otherwise the field stays null and the
        // matching setter throws.
        titleView = (TextView) findViewById(R.id.title);
        signImageView = (GlideImageView) findViewById(R.id.signImg);
        userNameView = (TextView) findViewById(R.id.userName);
        idCardView = (TextView) findViewById(R.id.userIDCard);
        signTimeView = (TextView) findViewById(R.id.singerTime);
        timeInfoView = (TextView) findViewById(R.id.timeInfo);
        okButtonLayout = (LinearLayout) findViewById(R.id.okBtnLayout);
    }
}
