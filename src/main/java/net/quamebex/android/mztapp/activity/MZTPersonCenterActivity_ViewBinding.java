/*
 * Binds the person-center activity's views to its fields and sends clicks on eight rows to the
 * activity's single onClick handler. The constructor looks up each view by id inside source and
 * assigns it to a field of target. Rows that get a click listener are also kept in private fields,
 * so unbind can detach those listeners later. The expected order is one construction followed by
 * one unbind. A second unbind throws, because target has already been cleared.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.quamebex.android.mztapp.R;

/**
 * T lets a subclass of the activity reuse this binder. target is the only link back to the
 * activity and is set to null by unbind.
 */
public class MZTPersonCenterActivity_ViewBinding<T extends MZTPersonCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these eight fields holds a row that received a click listener. The avatar, level,
     * account name, mobile, email and used-address rows have no field on target, so these fields
     * are their only references for unbind.
     */
    private View llAuthStatusView;
    private View llLegalpersonElecurlView;
    private View llAvatarView;
    private View llAccountLevelView;
    private View llAccountNameView;
    private View llMobileNumberView;
    private View llEmailView;
    private View llUsedAddressView;

    /**
     * Must run on the UI thread. Each required lookup throws IllegalStateException naming the
     * quoted field or method when the id is missing or the view has another type. A layout change
     * therefore fails at bind time instead of leaving a null field.
     */
    @UiThread
    public MZTPersonCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Display-only views come first. They are only assigned here and set to null in unbind; no
        // listener is attached.
        target.tvProgressTip = Utils.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tvProgressTip'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_account_level, "field 'tvLevel'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.tvUsedAddress = Utils.findRequiredViewAsType(source, R.id.tv_used_address, "field 'tvUsedAddress'", TextView.class);
        target.ivAddressNext = Utils.findRequiredViewAsType(source, R.id.iv_used_address_next, "field 'ivAddressNext'", ImageView.class);
        target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
        // A row that is both a field and a click target is found once as a plain View and then
        // cast. The same instance therefore backs the field and the listener.
        View view = Utils.findRequiredView(source, R.id.ll_auth_status, "field 'llAuthStatus' and method 'onClick'");
        target.llAuthStatus = Utils.castView(view, R.id.ll_auth_status, "field 'llAuthStatus'", LinearLayout.class);
        llAuthStatusView = view;
        // Every handler forwards the clicked view to target.onClick, so onClick must tell the rows
        // apart by id. The debouncing listener drops a further click that arrives before it has
        // re-enabled itself, so a quick double tap calls onClick once.
        llAuthStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSocialCode = Utils.findRequiredViewAsType(source, R.id.tv_social_code, "field 'tvSocialCode'", TextView.class);
        target.tvSocialCodeLabel = Utils.findRequiredViewAsType(source, R.id.tv_social_code_label, "field 'tvSocialCodeLabel'", TextView.class);
        target.tvLedgerName = Utils.findRequiredViewAsType(source, R.id.tv_ledger_name, "field 'tvLedgerName'", TextView.class);
        target.tvLedgerIdcard = Utils.findRequiredViewAsType(source, R.id.tv_ledger_idcard, "field 'tvLedgerIdcard'", TextView.class);
        target.llLedger = Utils.findRequiredViewAsType(source, R.id.ll_ledger, "field 'llLedger'", LinearLayout.class);
        target.llPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
        target.tvNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_name_label, "field 'tvNameLabel'", TextView.class);
        target.tvEmailLabel = Utils.findRequiredViewAsType(source, R.id.tv_email_label, "field 'tvEmailLabel'", TextView.class);
        target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.ll_legalperson_elecurl, "field 'llLegalpersonElecurl' and method 'onClick'");
        target.llLegalpersonElecurl = Utils.castView(view1, R.id.ll_legalperson_elecurl, "field 'llLegalpersonElecurl'", LinearLayout.class);
        llLegalpersonElecurlView = view1;
        llLegalpersonElecurlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining rows are bound for clicks only. Their description names just the method,
        // and no field on target is set for them.
        View view2 = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
        llAvatarView = view2;
        llAvatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_account_level, "method 'onClick'");
        llAccountLevelView = view3;
        llAccountLevelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_account_name, "method 'onClick'");
        llAccountNameView = view4;
        llAccountNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_mobile_number, "method 'onClick'");
        llMobileNumberView = view5;
        llMobileNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.ll_email, "method 'onClick'");
        llEmailView = view6;
        llEmailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_used_address, "method 'onClick'");
        llUsedAddressView = view7;
        llUsedAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProgressTip = null;
        target.ivAvatar = null;
        target.tvLevel = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvAccountName = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.tvCity = null;
        target.llSex = null;
        target.tvPercent = null;
        target.progressBar = null;
        target.tvUsedAddress = null;
        target.ivAddressNext = null;
        target.tvAuthStatus = null;
        target.llAuthStatus = null;
        target.tvSocialCode = null;
        target.tvSocialCodeLabel = null;
        target.tvLedgerName = null;
        target.tvLedgerIdcard = null;
        target.llLedger = null;
        target.llPerson = null;
        target.tvNameLabel = null;
        target.tvEmailLabel = null;
        target.tvAddressLabel = null;
        target.llLegalpersonElecurl = null;

        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // capture target, so a view that outlives this binder would otherwise still reach the
        // activity.
        llAuthStatusView.setOnClickListener(null);
        llAuthStatusView = null;
        llLegalpersonElecurlView.setOnClickListener(null);
        llLegalpersonElecurlView = null;
        llAvatarView.setOnClickListener(null);
        llAvatarView = null;
        llAccountLevelView.setOnClickListener(null);
        llAccountLevelView = null;
        llAccountNameView.setOnClickListener(null);
        llAccountNameView = null;
        llMobileNumberView.setOnClickListener(null);
        llMobileNumberView = null;
        llEmailView.setOnClickListener(null);
        llEmailView = null;
        llUsedAddressView.setOnClickListener(null);
        llUsedAddressView = null;
    }
}
