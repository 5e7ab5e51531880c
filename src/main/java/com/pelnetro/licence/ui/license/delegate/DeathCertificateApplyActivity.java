/*
 * Collects a name and an ID-card number for an application and passes them to the injected
 * presenter. Two text watchers each keep one flag per field and call updateApplyButton after every
 * change. As a result the apply button is enabled, with the login background, only while both
 * fields hold at least one character. Tapping apply trims both values; an ID that IdCardUtils
 * rejects clears that field, and otherwise the pair goes to presenter.submitApply. The start
 * helper puts the licence condition into the intent, and the presenter reads it back and shows it
 * through setTitleText.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.util.IdCardUtils;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.DzButton;
import com.pelnetro.licence.view.TitleBar;

/**
 * 往生证明申请
 */
public class DeathCertificateApplyActivity extends BaseActivity<DeathCertificateApplyPresenter> {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.idcard)
    EditText mIdcard;
    @BindView(R.id.apply)
    DzButton mApply;

    /**
     * These flags track raw, untrimmed length, so a field holding only spaces counts as filled;
     * apply() trims again before using the values.
     */
    private boolean mNameFilled = false;
    private boolean mIdcardFilled = false;

    /**
     * The extra key must match DeathCertificateApplyPresenter.LICENSE_CONDITION_EXTRA, which the
     * presenter uses to read this value back in onCreate.
     */
    public static void start(Activity activity, String licenseCondition) {
        Intent intent = new Intent(activity, DeathCertificateApplyActivity.class);
        intent.putExtra("licenseCondition", licenseCondition);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // mName and mIdcard must already be bound by this point, because addTextWatchers
        // dereferences them.
        addTextWatchers();
    }

    private void addTextWatchers() {
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the whole new text, so s.length() is the field's full
                // length after the edit; clearing the field to zero turns the flag back off.
                if (s.length() > 0) {
                    mNameFilled = true;
                } else {
                    mNameFilled = false;
                }
                updateApplyButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mIdcard.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mIdcardFilled = true;
                } else {
                    mIdcardFilled = false;
                }
                updateApplyButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Both watchers call this method, and it enables the button only when both flags are true. For
     * example, a name of "A" with an empty ID leaves the button disabled with the unclickable
     * background.
     */
    private void updateApplyButton() {
        if (mNameFilled && mIdcardFilled) {
            mApply.setEnabled(true);
            mApply.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            mApply.setEnabled(false);
            mApply.setBackgroundResource(R.drawable.button_unclick_style);
        }
    }

    @OnClick(R.id.apply)
    public void apply() {
        String name = mName.getText().toString().trim();
        String idCard = mIdcard.getText().toString().trim();

        // The ID is checked first. On failure the field is cleared, which fires the ID watcher
        // with empty text and so disables the button again.
        if (!IdCardUtils.isIdCard(idCard)) {
            ToastUtil.showToast("输入的身份证不正确，请重新输入!");
            mIdcard.setText("");
            return;
        }

        // Because the trimmed values are checked here, a whitespace-only name next to a valid ID
        // gets a toast instead of a submit.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            ToastUtil.showToast("姓名或身份证不能为空!");
        } else {
            presenter.submitApply(name, idCard);
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectDeathCertificateApplyActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_death_certificate_apply;
    }

    /**
     * The presenter's onCreate calls this only when a non-empty licence condition was passed in.
     */
    public void setTitleText(String licenseCondition) {
        mTitleBar.setTitle(licenseCondition);
    }
}
