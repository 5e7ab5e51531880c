package com.pelnetro.common.view;

import android.content.Context;

/** The privacy policy before logging in: refusing only closes the dialog. */
public class LoginPagePrivacyPolicyDialog extends HomePagePrivacyPolicyDialog {

    @Override
    protected void onDisagree(Context context) {
    }
}
