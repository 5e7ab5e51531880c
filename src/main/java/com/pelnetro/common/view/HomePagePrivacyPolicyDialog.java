/*
 * Shows the privacy policy in an alert that cannot be cancelled, with an agree button and a refuse
 * button. Agreeing records consent through PrivacyPolicyAssist and closes the dialog. Refusing
 * closes it and calls onDisagree, which a subclass can override to change what refusal does.
 */
package com.pelnetro.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelnetro.common.R;
import com.pelnetro.common.agreement.PrivacyPolicyAssist;

/**
 * The privacy policy on first start: agreeing records it and lets the start page go on; refusing closes the app.
 */
public class HomePagePrivacyPolicyDialog {

    public void show(final Context context) {
        // Because the dialog is not cancellable, back presses and outside touches do not close it,
        // so one of the two buttons must be pressed.
        new AlertDialog.Builder(context)
                .setTitle(R.string.common_privacy_policy_title)
                .setMessage(R.string.common_privacy_policy_content)
                .setCancelable(false)
                .setPositiveButton(R.string.common_privacy_policy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Consent is stored for this context before the dialog goes away.
                        PrivacyPolicyAssist.with(context).aggress();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.common_privacy_policy_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before onDisagree may finish the Activity, so
                        // the dialog window is not left attached to a closing Activity.
                        dialog.dismiss();
                        onDisagree(context);
                    }
                })
                .show();
    }

    /**
     * This default refusal finishes the host only when context is an Activity; any other Context
     * is left alone.
     */
    protected void onDisagree(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
