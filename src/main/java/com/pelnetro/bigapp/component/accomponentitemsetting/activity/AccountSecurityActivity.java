package com.pelnetro.bigapp.component.accomponentitemsetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.common.activity.CommonActivity;

/** Account security: change the password, cancel the account (through the login SDK's account deletion). */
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
                ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentItemAuthMZT://method/loggingOff"),
                        new RouterCallback<Boolean>() {
                            @Override
                            public void callback(Result<Boolean> result) {
                                if (Boolean.TRUE.equals(result.getData())) {
                                    SettingActivity.LogOut(mCommonActivity, mCommonActivity);
                                }
                            }
                        });
            }
        }));
        setContentView(rows);
        setCenterTitle("账号与安全");
    }

    private TextView row(String text, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(16);
        row.setPadding(32, 32, 32, 32);
        row.setOnClickListener(listener);
        return row;
    }
}
