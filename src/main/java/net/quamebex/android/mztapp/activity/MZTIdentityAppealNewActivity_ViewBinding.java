/*
 * Binds the activity's views and clicks in the Butter Knife style. The constructor looks up each
 * required view in source, assigns it to the target's fields, and sends clicks on four views to
 * target.onClick through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners and dropping the target.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

public class MZTIdentityAppealNewActivity_ViewBinding<T extends MZTIdentityAppealNewActivity> implements Unbinder {
    protected T target;

    /**
     * References to the four clickable views are kept so that unbind can detach their listeners,
     * including the two with no field on the activity.
     */
    private View tvVerifyCodeView;
    private View tvIdentityOkView;
    private View llAgreeView;
    private View tvAgreementView;

    @UiThread
    public MZTIdentityAppealNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the
        // description string names the field in that error.
        target.tvIdCardName = Utils.findRequiredViewAsType(source, R.id.tv_idCard_name, "field 'tvIdCardName'", TextView.class);
        target.tvIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_idCard_number, "field 'tvIdCardNumber'", TextView.class);
        target.etCreditNumber = Utils.findRequiredViewAsType(source, R.id.et_credit_number, "field 'etCreditNumber'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        // This view is both a field and a click target, so it is looked up once as a plain View,
        // then cast for the field and also wired for clicks.
        View tvVerifyCode = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode' and method 'onClick'");
        target.tvVerifyCode = Utils.castView(tvVerifyCode, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
        this.tvVerifyCodeView = tvVerifyCode;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the view to
        // onClick, which switches on its id.
        tvVerifyCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        View tvIdentityOk = Utils.findRequiredView(source, R.id.tv_identity_ok, "field 'tvIdentityOk' and method 'onClick'");
        target.tvIdentityOk = Utils.castView(tvIdentityOk, R.id.tv_identity_ok, "field 'tvIdentityOk'", TextView.class);
        this.tvIdentityOkView = tvIdentityOk;
        tvIdentityOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // ll_agree and tv_agreement are click targets only, with no matching field on the
        // activity.
        View llAgree = Utils.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
        this.llAgreeView = llAgree;
        llAgree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View tvAgreement = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
        this.tvAgreementView = tvAgreement;
        tvAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so a second call throws here instead of
        // clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvIdCardName = null;
        target.tvIdCardNumber = null;
        target.etCreditNumber = null;
        target.etMobile = null;
        target.etVerifyCode = null;
        target.tvVerifyCode = null;
        target.ivAgree = null;
        target.tvIdentityOk = null;

        this.tvVerifyCodeView.setOnClickListener(null);
        this.tvVerifyCodeView = null;
        this.tvIdentityOkView.setOnClickListener(null);
        this.tvIdentityOkView = null;
        this.llAgreeView.setOnClickListener(null);
        this.llAgreeView = null;
        this.tvAgreementView.setOnClickListener(null);
        this.tvAgreementView = null;

        this.target = null;
    }
}
