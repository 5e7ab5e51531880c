/*
 * Wraps a password entry field: it inflates its own layout, caps input at 18 characters and wires
 * an eye icon that flips the field between masked and plain text. The toggle keeps its own
 * hidden/visible flag and, on each tap, swaps both the icon glyph and the field's transformation
 * method. Callers read the value through getPasswordWithRule, which runs validatePassword on the
 * raw text and returns either the trimmed password or an empty string.
 */
package com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.R;
import com.pelnetro.common.utils.ValidUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;
import com.pelnetro.common.view.FontIconText;

public class PasswordLinearLayout extends BaseInputLinearLayout {

    private FontIconText mIconShowPassword;


    public PasswordLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_view_password_linearlayout, this);
        // Runs after inflation so the inflated children already exist when the base class sets up;
        // mInputET is only touched after this call.
        super.initView(context, attrs);


        // A LengthFilter drops characters past 18, so pasting 20 characters keeps the first 18;
        // setting the array replaces any filters set before.
        mInputET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        mIconShowPassword = (FontIconText) findViewById(R.id.view_input_show_password);
        mIconShowPassword.setOnClickListener(new OnClickListener() {

            // Per-listener flag mirroring the field's mode; it starts as hidden, so the first tap
            // reveals the text and the second masks it again.
            private boolean isPWHide = true;
            @Override
            public void onClick(View v) {
                if (isPWHide) {
                    isPWHide = false;
                    mIconShowPassword.setText(R.string.icon_show_password);
                    mInputET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isPWHide = true;
                    mIconShowPassword.setText(R.string.icon_hide_password);
                    mInputET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end after the mode switch, e.g. to index 3 for
                // "abc", so typing continues after the last character.
                Selection.setSelection(mInputET.getText(), mInputET.getText().length());
            }
        });
    }

    /**
     * 获取用户输入的密码信息，根据规则进行验证
     * @return  如果通过验证返回密码，否则返回空字符串
     */
    public String getPasswordWithRule() {
        String password = getEditTextContent();

        // Validation sees the untrimmed text and trimming happens only once it passes, so " abc "
        // is checked with its spaces and returned as "abc".
        if(TextUtils.isEmpty(password) || !validatePassword()){
            return "";
        }

        //密码前面后面不能有空格
        return password.trim();
    }

    /**
     * Delegates entirely to ValidUtils.verifyPsw on the current field text, so getPasswordWithRule
     * and direct callers share one rule.
     */
    public boolean validatePassword() {
        if (!ValidUtils.verifyPsw(getEditTextContent())) {
            return false;
        }
        return true;
    }

    public FontIconText getIconShowPassword() {
        return mIconShowPassword;
    }
}
