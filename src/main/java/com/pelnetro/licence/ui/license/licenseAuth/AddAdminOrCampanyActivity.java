/*
 * Collects input for adding either an admin or a company, showing one of two forms based on
 * presenter.getType(). Every text change in any of the five fields recomputes canSubmit from the
 * visible form's fields and restyles the save button. save then checks the phone number (and, for
 * the person form, the ID length) and calls presenter.addAdmin. That call gets the company id, the
 * current user's ID card and the entered values, with "" in the slots the other form fills.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.util.PhoneUtils;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

/**
 * 添加管理员或企业
 *
 */

public class AddAdminOrCampanyActivity extends BaseActivity<AddAdminPresenter> {

    @BindView(R.id.phoneAdminNum)
    EditText phoneAdminNum;
    @BindView(R.id.UnifiedSocialCreditCode)
    EditText UnifiedSocialCreditCode;
    @BindView(R.id.phoneNum)
    EditText phoneNum;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.saveBtn)
    Button saveBtn;
    /**
     * This is true only when every required field of the active form holds non-blank trimmed text.
     * It decides whether the save button is enabled.
     */
    private boolean canSubmit = false;
    /**
     * Holds the trimmed phone number read during the latest save, used only within that method.
     */
    private String inputPhone;

    @BindView(R.id.addCampanyLayout)
    LinearLayout addCampanyLayout;
    @BindView(R.id.addManLayout)
    LinearLayout addManLayout;

    /**
     * 进入添加管理员
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, AddAdminOrCampanyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectAddAdminOrCampanyActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_admin_campany_activity;
    }

    //根据来源展示对应的View
    public void showLayoutForType() {

        // "company" shows the company form; any other value shows the person form.
        if (presenter.getType().equals("company")) {
            addCampanyLayout.setVisibility(View.VISIBLE);
            addManLayout.setVisibility(View.GONE);
        } else {
            addCampanyLayout.setVisibility(View.GONE);
            addManLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * This runs for all five fields whichever form is visible. The company form checks only the
     * credit code and phone, and the other form checks name, ID card and admin phone, so text left
     * in hidden fields has no effect.
     */
    @OnTextChanged(value = {R.id.UnifiedSocialCreditCode, R.id.phoneNum, R.id.name, R.id.idcard, R.id.phoneAdminNum}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int before, int count) {
        if (presenter.getType().equals("company")) {

            if (StringUtils2.isEmpty(UnifiedSocialCreditCode.getText().toString().trim()) || StringUtils2.isEmpty(phoneNum.getText().toString().trim())) {
                canSubmit = false;
            } else {
                canSubmit = true;
            }
        } else {
            if (StringUtils2.isEmpty(name.getText().toString().trim()) || StringUtils2.isEmpty(idcard.getText().toString().trim()) || StringUtils2.isEmpty(phoneAdminNum.getText().toString().trim())) {
                canSubmit = false;
            } else {
                canSubmit = true;
            }
        }

        updateSaveButton();

    }

    @OnClick(R.id.saveBtn)
    public void save() {
        if (presenter.getType().equals("company")) {
            inputPhone = phoneNum.getText().toString().trim();
            // Checks run in this order: empty, fewer than 11 characters, then PhoneUtils.isMobile.
            // A 7-digit entry stops at the 11-digit message before the format check runs.
            if (inputPhone.length() == 0) {
                ToastUtil.showToast("手机号码不能为空");
                return;
            } else if (inputPhone.length() < 11) {
                ToastUtil.showToast("请输入11位手机号码");
                return;
            } else if (!PhoneUtils.isMobile(inputPhone)) {
                ToastUtil.showToast("手机号码格式不正确");
                return;
            }

            if (presenter.getUser() == null) {
                ToastUtil.showToast("获取不到当前用户");
                return;
            }
            // The credit code and phone are sent as typed, not trimmed. The name and ID-card slots
            // get "".
            presenter.addAdmin(presenter.getCompanyId(), presenter.getUser().userIdCard, "", "", UnifiedSocialCreditCode.getText().toString(), phoneNum.getText().toString());
        } else {
            inputPhone = phoneAdminNum.getText().toString().trim();
            if (inputPhone.length() == 0) {
                ToastUtil.showToast("手机号码不能为空");
                return;
            } else if (inputPhone.length() < 11) {
                ToastUtil.showToast("请输入11位手机号码");
                return;
            } else if (!PhoneUtils.isMobile(inputPhone)) {
                ToastUtil.showToast("手机号码格式不正确");
                return;
            }
            // Only the length is checked: exactly 18 characters after trimming, with no check of
            // the content.
            if (idcard.getText().toString().trim().length() != 18) {
                ToastUtil.showToast("身份证号格式不正确");
                return;
            }

            if (presenter.getUser() == null) {
                ToastUtil.showToast("获取不到当前用户");
                return;
            }
            // The credit-code slot gets "" for the person form.
            presenter.addAdmin(presenter.getCompanyId(), presenter.getUser().userIdCard, name.getText().toString(), idcard.getText().toString(), "", phoneAdminNum.getText().toString());
        }
    }

    /**
     * The enabled state and the background drawable are switched together, so the button's look
     * always matches whether it can be tapped.
     */
    private void updateSaveButton() {
        if (canSubmit) {
            saveBtn.setEnabled(true);
            saveBtn.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            saveBtn.setEnabled(false);
            saveBtn.setBackgroundResource(R.drawable.button_unclick_style);
        }
    }
}
