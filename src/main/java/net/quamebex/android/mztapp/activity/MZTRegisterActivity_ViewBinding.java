/*
 * Binds the registration screen's inputs, selectors and buttons to fields of the activity and
 * routes clicks on ten views to its onClick. The constructor finds each view by id in source and
 * throws IllegalStateException if one is absent or has the wrong type. Clickable views are also
 * kept in private fields. unbind reverses both steps once, setting the activity's fields to null
 * and detaching each listener, and it refuses a second call.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;
import net.quamebex.base.myview.EditTextWithDel;
import net.quamebex.base.myview.SelectTextView;

/**
 * T allows binding any subclass of the registration activity. unbind sets target to null to mark
 * the binding as cleared.
 */
public class MZTRegisterActivity_ViewBinding<T extends MZTRegisterActivity> implements Unbinder {
    protected T target;

    /**
     * There is one field per clicked view, ten in all. Only tvRegister and tvXieYi lack a matching
     * field on the activity, so these fields are their sole references for unbind.
     */
    private View stvPersonView;
    private View stvCorporationView;
    private View tvVerifyView;
    private View tvLedgerTypeView;
    private View tvNationCentCodeView;
    private View tvLedgerAccountTypeView;
    private View tvHasUniformCodeView;
    private View tvLedgerIDCardTypeView;
    private View tvRegisterView;
    private View tvXieYiView;

    /**
     * Must run on the UI thread. The lookups do not depend on each other. Any missing id stops
     * binding with an exception that names the field or method in its quoted text.
     */
    @UiThread
    public MZTRegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each selector is found once and then cast, so the field and the click listener share the
        // same SelectTextView. Every listener passes the clicked view, so onClick must tell the
        // views apart by id.
        View view = Utils.findRequiredView(source, R.id.stv_register_person, "field 'stvPerson' and method 'onClick'");
        target.stvPerson = Utils.castView(view, R.id.stv_register_person, "field 'stvPerson'", SelectTextView.class);
        stvPersonView = view;
        // The debouncing listener ignores a click that arrives before it has re-enabled itself, so
        // a double tap calls onClick once.
        stvPersonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.stv_register_corporation, "field 'stvCorporation' and method 'onClick'");
        target.stvCorporation = Utils.castView(view1, R.id.stv_register_corporation, "field 'stvCorporation'", SelectTextView.class);
        stvCorporationView = view1;
        stvCorporationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain input fields are only assigned, with no listener, so unbind just sets them to
        // null.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditTextWithDel.class);
        target.etUniformCode = Utils.findRequiredViewAsType(source, R.id.etUniformCode, "field 'etUniformCode'", EditTextWithDel.class);
        target.etLedger = Utils.findRequiredViewAsType(source, R.id.etLedger, "field 'etLedger'", EditTextWithDel.class);
        target.etLedgerIDCard = Utils.findRequiredViewAsType(source, R.id.etLedgerIDCard, "field 'etLedgerIDCard'", EditTextWithDel.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditTextWithDel.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditTextWithDel.class);
        // The verify control is bound both as a TextView field and as a click target, sharing one
        // found instance.
        View view2 = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onClick'");
        target.tvVerify = Utils.castView(view2, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        tvVerifyView = view2;
        tvVerifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditTextWithDel.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditTextWithDel.class);
        target.llLedger = Utils.findRequiredViewAsType(source, R.id.llLedger, "field 'llLedger'", LinearLayout.class);
        // From here through tvHasUniformCode, and again for tvLedgerIDCardType, TextViews act as
        // selectors. Each is found once, cast for its field and given a listener.
        View view3 = Utils.findRequiredView(source, R.id.tvLedgerType, "field 'tvLedgerType' and method 'onClick'");
        target.tvLedgerType = Utils.castView(view3, R.id.tvLedgerType, "field 'tvLedgerType'", TextView.class);
        tvLedgerTypeView = view3;
        tvLedgerTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tvNationCentCode, "field 'tvNationCentCode' and method 'onClick'");
        target.tvNationCentCode = Utils.castView(view4, R.id.tvNationCentCode, "field 'tvNationCentCode'", TextView.class);
        tvNationCentCodeView = view4;
        tvNationCentCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tvLedgerAccountType, "field 'tvLedgerAccountType' and method 'onClick'");
        target.tvLedgerAccountType = Utils.castView(view5, R.id.tvLedgerAccountType, "field 'tvLedgerAccountType'", TextView.class);
        tvLedgerAccountTypeView = view5;
        tvLedgerAccountTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tvHasUniformCode, "field 'tvHasUniformCode' and method 'onClick'");
        target.tvHasUniformCode = Utils.castView(view6, R.id.tvHasUniformCode, "field 'tvHasUniformCode'", TextView.class);
        tvHasUniformCodeView = view6;
        tvHasUniformCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etOperator = Utils.findRequiredViewAsType(source, R.id.etOperator, "field 'etOperator'", EditTextWithDel.class);
        target.etOperatorIDCard = Utils.findRequiredViewAsType(source, R.id.etOperatorIDCard, "field 'etOperatorIDCard'", EditTextWithDel.class);
        View view7 = Utils.findRequiredView(source, R.id.tvLedgerIDCardType, "field 'tvLedgerIDCardType' and method 'onClick'");
        target.tvLedgerIDCardType = Utils.castView(view7, R.id.tvLedgerIDCardType, "field 'tvLedgerIDCardType'", TextView.class);
        tvLedgerIDCardTypeView = view7;
        tvLedgerIDCardTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The scroll view and the legal-person layout are bound without listeners.
        target.svScrollView = Utils.findRequiredViewAsType(source, R.id.svScrollView, "field 'svScrollView'", ScrollView.class);
        target.rlLegalPerson = Utils.findRequiredViewAsType(source, R.id.rl_legal_person, "field 'rlLegalPerson'", RelativeLayout.class);
        // tvRegister and tvXieYi are bound for clicks only. Their description names just the
        // method, and no field on target receives them.
        View view8 = Utils.findRequiredView(source, R.id.tvRegister, "method 'onClick'");
        tvRegisterView = view8;
        tvRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.tvXieYi, "method 'onClick'");
        tvXieYiView = view9;
        tvXieYiView.setOnClickListener(new DebouncingOnClickListener() {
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

        // Every field the constructor set on target is set to null here, twenty-one in all, so the
        // activity keeps no views after unbinding.
        target.stvPerson = null;
        target.stvCorporation = null;
        target.etName = null;
        target.etUniformCode = null;
        target.etLedger = null;
        target.etLedgerIDCard = null;
        target.etMobile = null;
        target.etVerifyCode = null;
        target.tvVerify = null;
        target.etPwd = null;
        target.etConfirmPwd = null;
        target.llLedger = null;
        target.tvLedgerType = null;
        target.tvNationCentCode = null;
        target.tvLedgerAccountType = null;
        target.tvHasUniformCode = null;
        target.etOperator = null;
        target.etOperatorIDCard = null;
        target.tvLedgerIDCardType = null;
        target.svScrollView = null;
        target.rlLegalPerson = null;

        // Listeners are removed before each view reference is dropped. The anonymous listeners
        // capture target, so a view kept alive elsewhere would otherwise still reach the activity.
        stvPersonView.setOnClickListener(null);
        stvPersonView = null;
        stvCorporationView.setOnClickListener(null);
        stvCorporationView = null;
        tvVerifyView.setOnClickListener(null);
        tvVerifyView = null;
        tvLedgerTypeView.setOnClickListener(null);
        tvLedgerTypeView = null;
        tvNationCentCodeView.setOnClickListener(null);
        tvNationCentCodeView = null;
        tvLedgerAccountTypeView.setOnClickListener(null);
        tvLedgerAccountTypeView = null;
        tvHasUniformCodeView.setOnClickListener(null);
        tvHasUniformCodeView = null;
        tvLedgerIDCardTypeView.setOnClickListener(null);
        tvLedgerIDCardTypeView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvXieYiView.setOnClickListener(null);
        tvXieYiView = null;
    }
}
