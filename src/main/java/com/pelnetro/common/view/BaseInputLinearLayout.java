/*
 * An input row that pairs an EditText with an optional clear icon. The constructor calls init,
 * which inflates the default layout and then initView; subclasses can override init to inflate
 * their own layout, but it must still contain view_input_et and then call initView. initView
 * applies hint and inputType from XML and wires the clear icon, whose visibility focusChange sets
 * from focus and text length.
 */
package com.pelnetro.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelnetro.common.R;
import com.pelnetro.common.utils.ValidUtils;

/**
 * An input row: the edit field and a clear icon shown while the field has focus and text. Subclasses inflate their
 * own row in init and call initView.
 */
public class BaseInputLinearLayout extends LinearLayout {

    protected EditText mInputET;
    protected FontIconText mIconClearInput;

    public BaseInputLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs from the constructor, so a subclass override runs before the subclass's own
        // fields are initialised.
        init(context, attrs);
    }

    /**
     * Subclasses replace this to inflate their own row; the inflated layout must contain
     * view_input_et before initView runs.
     */
    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_view_base_input_linearlayout, this);
        initView(context, attrs);
    }

    /**
     * The icon may be missing from the layout; then no clear behaviour is wired and focusChange
     * does nothing.
     */
    protected void initView(Context context, AttributeSet attrs) {
        mInputET = (EditText) findViewById(R.id.view_input_et);
        mIconClearInput = (FontIconText) findViewById(R.id.view_input_clear_icon);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UInput);
        String hint = a.getString(R.styleable.UInput_android_hint);
        if (hint != null) {
            mInputET.setHint(hint);
        }
        // -1 marks that no inputType was given in XML, leaving the layout's own input type in
        // place.
        int inputType = a.getInt(R.styleable.UInput_android_inputType, -1);
        if (inputType != -1) {
            mInputET.setInputType(inputType);
        }
        a.recycle();
        // The icon starts hidden and appears only after text changes while the field is focused.
        if (mIconClearInput != null) {
            mIconClearInput.setVisibility(View.GONE);
            mIconClearInput.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInputET.setText("");
                }
            });
            mInputET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Passes the current focus so the icon tracks the text length; clearing the
                    // text hides it.
                    focusChange(mInputET.hasFocus());
                }
            });
        }
    }

    /** Shows the clear icon while the field has focus and text. */
    public void focusChange(boolean hasFocus) {
        // Only text changes call this here; a focus change alone updates the icon only when some
        // other code calls this method.
        if (mIconClearInput != null) {
            mIconClearInput.setVisibility(hasFocus && mInputET.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public EditText getEditText() {
        return mInputET;
    }

    public String getEditTextContent() {
        return mInputET.getText().toString();
    }

    public FontIconText getIconClearInput() {
        return mIconClearInput;
    }

    /** The number typed when it is a valid mobile number, else "". */
    public String getPhoneValidStr() {
        // Trimmed before the check, so a valid number typed with spaces around it is returned
        // without them, while "abc" gives "".
        String phone = getEditTextContent().trim();
        return !TextUtils.isEmpty(phone) && ValidUtils.isPhoneValid(phone) ? phone : "";
    }
}
