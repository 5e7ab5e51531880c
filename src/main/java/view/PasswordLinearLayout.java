/*
 * Password input row built on BaseInputLinearLayout. init inflates the layout, lets the base class
 * set up its views, then wires an eye icon that switches the field between masked and plain text.
 * Callers read the password through getPasswordWithRule, which returns the trimmed text only when
 * ValidUtils.verifyPsw accepts it and an empty string otherwise.
 */
package view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnetro.bigapp.component.accomponentlogin.R;
import com.pelnetro.common.utils.ValidUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;
import com.pelnetro.common.view.FontIconText;

public class PasswordLinearLayout extends BaseInputLinearLayout {

    /**
     * 密码可见按钮
     */
    private FontIconText mIconShowPassword;

    public PasswordLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化操作
     */
    @Override
    protected void init(Context context, AttributeSet attrs) {
        // The layout is inflated into this view before initView so that the child views exist when
        // they are looked up; initEvent uses mInputET and the icon view, so it runs last.
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.custom_view_password_linearlayout, this);
        super.initView(context, attrs);
        initEvent();
    }

    /**
     * Empty input and input that verifyPsw rejects both give the empty string, so the result alone
     * can't tell the two cases apart.
     */
    public String getPasswordWithRule() {
        String strPassword = getEditTextContent();
        if (TextUtils.isEmpty(strPassword) || !validatePassword()) {
            return "";
        }
        return strPassword.trim();
    }

    public boolean validatePassword() {
        return !(!ValidUtils.verifyPsw(getEditTextContent()));
    }

    /**
     * 初始化界面元素的事件处理
     */
    private void initEvent() {
        // Caps typed input at 18 characters.
        mInputET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        mIconShowPassword = (FontIconText) findViewById(R.id.view_input_show_password);
        mIconShowPassword.setOnClickListener(new OnClickListener() {
            /** 默认隐藏 */
            private boolean isPWHide = true;

            // Each click flips isPWHide, which lives only in this listener, and swaps the icon
            // glyph and the transformation method: HideReturnsTransformationMethod shows the
            // characters, PasswordTransformationMethod masks them.
            @Override
            public void onClick(View v) {
                if (isPWHide) { // 暗文变明文可见
                    isPWHide = false;
                    mIconShowPassword.setText(R.string.icon_show_password);
                    mInputET
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                } else {
                    isPWHide = true;
                    mIconShowPassword.setText(R.string.icon_hide_password);
                    mInputET
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                }

                CharSequence text = mInputET.getText();
                // 明文暗文切换后，将光标移到末尾
                Spannable spanText = (Spannable) text;
                // An EditText's text is an Editable, which is Spannable, so the cast holds; the
                // caret is placed after the last character.
                Selection.setSelection(spanText, text.length());
            }
        });
    }

    public FontIconText getIconShowPassword() {
        return mIconShowPassword;
    }
}
