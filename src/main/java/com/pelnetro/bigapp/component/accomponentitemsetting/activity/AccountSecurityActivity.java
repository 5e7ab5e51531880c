/*
 * Builds a two-row screen. One row opens ModifyPasswordActivity. The other row asks in a dialog
 * for a cancellation reason and the login password, then hands both to
 * AccountCancellationVerificationActivity. The screen registers with EventBus in onCreate and
 * unregisters in onDestroy, so a later cancellation success event can close it.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** Account security: change the password, cancel the platform account (reason and password, then an SMS code). */
public class AccountSecurityActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.addView(row("修改密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountSecurityActivity.this, ModifyPasswordActivity.class));
            }
        }));
        rows.addView(row("注销账号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askReasonAndPassword();
            }
        }));
        setContentView(rows);
        setCenterTitle("账号与安全");
        // This registration is paired with the unregister in onDestroy. If it stayed registered,
        // the bus would keep a reference to the finished activity and keep delivering events to
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Closes with settings once the account is cancelled (the user is signed out then). */
    @Subscribe
    public void onEventMainThread(AccountCancellationVerificationActivity.AccountCancellSuccessEvent event) {
        // The event's fields are not read, so any instance of this event type closes the screen.
        finish();
    }

    /** The reason and the login password, then the SMS check of AccountCancellationVerificationActivity. */
    private void askReasonAndPassword() {
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        final EditText reason = new EditText(this);
        reason.setHint("注销原因");
        final EditText password = new EditText(this);
        password.setHint("登录密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fields.addView(reason);
        fields.addView(password);
        new AlertDialog.Builder(this).setTitle("注销账号").setView(fields).setNegativeButton("取消", null)
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both fields must hold text. Otherwise a toast asks for them, and the
                        // dialog still closes because the builder's positive button dismisses it
                        // after this listener returns.
                        if (StringUtils.isEmpty(reason.getText()) || StringUtils.isEmpty(password.getText())) {
                            ToastUtils.show(mCommonActivity, "请填写注销原因和登录密码");
                            return;
                        }
                        // The reason is trimmed. The password is passed untrimmed to
                        // SystemUtils.getPwdSecret, and only that method's result leaves this
                        // screen.
                        AccountCancellationVerificationActivity.startAction(mCommonActivity, reason.getText().toString().trim(),
                                SystemUtils.getPwdSecret(password.getText().toString()));
                    }
                }).show();
    }

    /**
     * Builds one clickable text row for the vertical list. The padding of 32 on each side is in
     * pixels, because setPadding takes pixels.
     */
    private TextView row(String text, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(16);
        row.setPadding(32, 32, 32, 32);
        row.setOnClickListener(listener);
        return row;
    }
}
