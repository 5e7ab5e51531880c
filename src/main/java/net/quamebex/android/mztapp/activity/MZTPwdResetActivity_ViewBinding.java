/*
 * Binds the reset screen's two password fields and routes clicks on the next button to the
 * activity's onClick. unbind undoes both.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;
import net.quamebex.base.myview.EditTextWithDel;

public class MZTPwdResetActivity_ViewBinding<T extends MZTPwdResetActivity> implements Unbinder {
    protected T target;

    private View tvNextView;

    @UiThread
    public MZTPwdResetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditTextWithDel.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditTextWithDel.class);
        // The next button is not a field on the activity. It is held here only so unbind can
        // remove its listener.
        View view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClick'");
        tvNextView = view;
        // Debounced, so a rapid second tap does not call onClick, and thus the reset request, a
        // second time.
        tvNextView.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind throws here, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNewPwd = null;
        target.etConfirmPwd = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
