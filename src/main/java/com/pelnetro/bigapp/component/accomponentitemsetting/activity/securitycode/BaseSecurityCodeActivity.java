/*
 * Collects a security code through a hidden EditText and shows how many characters have been typed
 * as a row of TextView cells, one cell per child of the code layout. onCreate inflates the layout,
 * then initView looks up the views, bindViews wires the listeners, and showKeyborad opens the soft
 * keyboard. bindViews must run after initView because it reads the views found there. Subclasses
 * receive the typed code through onEnterFinish. They can pass a failed server response to
 * onCodeCheckFailed, which shows a dialog offering either re-entry or the forgot-password screen.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.activity.securitycode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemsetting.R;
import com.pelnetro.bigapp.component.accomponentitemsetting.config.SettingConfig;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.SystemUtils;

/**
 * Subclasses override onEnterFinish to check the code; the base version does nothing with it.
 */
public class BaseSecurityCodeActivity extends CommonActivity {

    LinearLayout layoutCodes;//显示的密码布局容器
    TextView tvEnterTitle;//输入密码的标题
    TextView textForgetCode;//忘记密码
    EditText editHide;//用于调起键盘，密码跟随输入显示
    View buttonOk;
    /**
     * Starts at 6, but bindViews replaces it with the number of cells in layoutCodes, so the
     * layout, not this default, decides when input counts as complete.
     */
    private int codeLength = 6;//密码位数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_safe_password, R.layout.layout_toolbar_normal);
        initView();
        bindViews();
        // Runs last so that editHide has already been looked up; showKeyborad skips its delayed
        // request when editHide is null.
        showKeyborad();
    }

    private void initView() {
        layoutCodes = (LinearLayout) findViewById(R.id.layout_code);
        tvEnterTitle = (TextView) findViewById(R.id.tv_enter_title);
        textForgetCode = (TextView) findViewById(R.id.tv_forget_code);
        editHide = (EditText) findViewById(R.id.edit_hide);
        buttonOk = findViewById(R.id.button_ok);
        //显示忘记密码或者忘记手势按钮
        textForgetCode.setVisibility(SettingConfig.showForgetPwd() ? View.VISIBLE : View.GONE);
    }

    //绑定view的事件
    private void bindViews() {
        // Has to be set before any text arrives, because afterTextChanged compares against
        // codeLength; with 4 cells, typing the 4th character triggers onEnterFinish.
        codeLength = layoutCodes.getChildCount();
        textForgetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForgetSecurityCodeActivity();
            }
        });
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editHide.getText() == null) {
                    return;
                }
                // Submits whatever has been typed, even if it is shorter than codeLength; an empty
                // field is ignored.
                if (!StringUtil.isEmpty(editHide.getText().toString())) {
                    onEnterFinish(editHide.getText().toString());
                }
            }
        });
        // The cells do not take input themselves, so tapping any of them moves focus back to the
        // hidden field and reopens the keyboard.
        View.OnClickListener codeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editHide.requestFocus();
                SystemUtils.showSoftInput(mCommonActivity, editHide, 0);
            }
        };
        // Each child is cast to TextView, so the code layout must contain only TextViews.
        for (int i = 0; i < layoutCodes.getChildCount(); i++) {
            ((TextView) (layoutCodes.getChildAt(i))).setOnClickListener(codeClickListener);
        }
        editHide.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    int length = s.toString().length();
                    onSecurityCodeShowLengthChange(length);
                    // Uses >= so that input longer than the cell count still completes, and
                    // onEnterFinish gets the full string. It fires again on each further change
                    // while the length stays at or above codeLength.
                    if (length >= codeLength) {
                        onEnterFinish(s.toString());
                    }
                } else {
                    onSecurityCodeShowLengthChange(0);
                }
            }
        });
    }

    //当密码长度变化时，调整显示
    private void onSecurityCodeShowLengthChange(int length) {
        // Fills cells from the left. For length 3 with 6 cells, indexes 0–2 get the text "1" and
        // indexes 3–5 are cleared. The typed characters themselves are never copied into the
        // cells.
        for (int i = 0; i < layoutCodes.getChildCount(); i++) {
            TextView textView = (TextView) layoutCodes.getChildAt(i);
            if (length > i) {
                textView.setText("1");
            } else {
                textView.setText("");
            }
        }

    }

    public void clearEnter() {
        // The text watcher sees this change with length 0 and clears every cell.
        editHide.setText("");
    }


    //设置标题头
    public void setEnterTitle(String enterTitle) {
        tvEnterTitle.setText(enterTitle);
    }

    //录入完成的回调
    public void onEnterFinish(String password) {

    }

    /**
     * Returns true when the response code is 10002 or 10001 and a dialog has been shown. Any other
     * code, or a missing code field, returns false so the caller handles the response. Both
     * handled codes read the message field as a string for the dialog title.
     */
    public boolean onCodeCheckFailed(JsonObject jsonObject) {
        if (jsonObject.get("code") != null) {
            String code = jsonObject.get("code").getAsString();
            if ("10002".equals(code)) {
                showCodeErrorOnce(jsonObject.get("message").getAsString());
                return true;
            } else if ("10001".equals(code)) {
                showCodeErrorThreeTimes(jsonObject.get("message").getAsString());
                return true;
            }
        }

        return false;
    }

    private void showCodeErrorOnce(String message) {
        // The keyboard is hidden first so that it does not cover the dialog.
        hideKeyboard();
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                mCommonActivity);
        customBuilder.setTitle(message);
        // The re-enter button clears the input and reopens the keyboard, leaving the user on this
        // screen.
        customBuilder.setNegativeButton("重新输入",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        clearEnter();
                        showKeyborad();
                    }
                });
        // Opens the reset screen and finishes this one, so Back does not return to code entry.
        customBuilder.setPositiveButton("忘记密码",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openForgetSecurityCodeActivity();
                        finish();
                    }
                });
        Dialog dialog = customBuilder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearEnter();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        // With back and outside taps disabled, the user has to choose one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same flow as showCodeErrorOnce, except that the negative button reads 取消 and dismisses the
     * dialog explicitly before clearing the input and reopening the keyboard.
     */
    private void showCodeErrorThreeTimes(String message) {
        hideKeyboard();
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                mCommonActivity);
        customBuilder.setTitle(message);
        customBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearEnter();
                showKeyborad();
            }
        });
        customBuilder.setPositiveButton("忘记密码",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openForgetSecurityCodeActivity();
                        finish();
                    }
                });
        Dialog dialog = customBuilder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearEnter();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    //打开忘记密码
    public void openForgetSecurityCodeActivity() {
        startActivity(new Intent(this, GetSecurityCodeActivity.class));
    }

    /**
     * 显示忘记密码/忘记手势密码
     */
    public void showForgetTip() {
        textForgetCode.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏忘记密码
     */
    public void hideForgetTip() {
        textForgetCode.setVisibility(View.GONE);
    }

    /**
     * 显示键盘
     */
    public void showKeyborad() {
        if (editHide != null) {
            // Posts the focus and keyboard request to the UI thread to run 200 ms later, after the
            // current callback, such as a dialog button handler, has returned.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    editHide.requestFocus();
                    SystemUtils.showSoftInput(mCommonActivity, editHide, 0);
                }
            }, 200);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        SystemUtils.hideSoftInput(mCommonActivity, 0);
    }
}
