/*
 * Screen for adding a legal person by its unified social credit code. A text watcher enables the
 * add button only when the input has at least 18 characters. The click handler checks the same
 * length again and either shows an error dialog or passes the code to the presenter.
 */
package com.pelnetro.licence.ui.enterprise;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

/**
 * @Description: 新增法人页
 */
public class AddLegalPersonActivity extends BaseActivity<AddLegalPersonPresenter> {


    @BindView(R.id.UnifiedSocialCreditCode)
    EditText mUnifiedSocialCreditCode;
    @BindView(R.id.btn_add_legal_person)
    Button mAddLegalPerson;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddLegalPersonActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        mUnifiedSocialCreditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length decides the button: 17 characters disable it, and 18 or more
                // enable it, with no check on the characters themselves.
                if (s.length() < 18) {
                    mAddLegalPerson.setBackgroundResource(R.drawable.button_unclick_style);
                    mAddLegalPerson.setEnabled(false);
                } else {
                    mAddLegalPerson.setBackgroundResource(R.drawable.button_style);
                    mAddLegalPerson.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.btn_add_legal_person)
    public void setmAddLegalPerson() {
        String socialCode = mUnifiedSocialCreditCode.getText().toString();
        // The click handler applies the length rule again instead of relying on the button's
        // state.
        if (TextUtils.isEmpty(socialCode) || socialCode.length() < 18) {
            new ZDDialog.Builder(this)
                    .setCancelable3(false)
                    .setCanceledOnTouchOutside2(false)
                    .setContentText("\n\n" + "输入代码格式不正确。" + "\n")
                    .setContentTextColor("#191919")
                    .setContentGravity(Gravity.CENTER)
                    .setCancelText("我知道了")
                    .setCancelTextColor(AppConstants.ThemeState.themeColor)
                    .setOkVisible(false)
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onCancelClick(View view) {
                            // Clearing the input also fires the watcher with length 0, which
                            // disables the button again.
                            mUnifiedSocialCreditCode.setText("");
                            // 清空
                        }
                    }).create();
            return;
        }
        // The presenter receives the raw input text, untrimmed.
        presenter.addLegalPerson(socialCode);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectAddLegalPersonActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_legal_person;
    }
}
