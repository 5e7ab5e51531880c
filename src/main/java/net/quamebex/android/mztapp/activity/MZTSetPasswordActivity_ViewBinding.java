/*
 * Connects MZTSetPasswordActivity's view fields and click handler to views in source, and undoes
 * this in unbind. The constructor fills the two EditText fields and the two ImageView fields, and
 * keeps the four clickable views in private fields. It gives each clickable view a debouncing
 * listener that forwards to target.onClick, where the view id picks the action. unbind nulls the
 * target's fields, removes every listener and clears target, so a second call throws.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

public class MZTSetPasswordActivity_ViewBinding<T extends MZTSetPasswordActivity> implements Unbinder {
    /**
     * Cleared in unbind; null marks the binding as released.
     */
    protected T target;

    private View viewShowPassword;

    private View viewShowConfirm;

    private View viewSubmit;

    private View viewXieyi;

    @UiThread
    public MZTSetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        // Each eye icon is both a field and a click source. It is looked up once, cast to
        // ImageView for the field, and kept so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onClick'");
        target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
        viewShowPassword = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap does
        // not toggle visibility twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_confirm, "field 'ivShowConfirm' and method 'onClick'");
        target.ivShowConfirm = Utils.castView(view, R.id.iv_show_confirm, "field 'ivShowConfirm'", ImageView.class);
        viewShowConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The submit and protocol views only carry clicks, so no target field is set for them.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
        viewXieyi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the injected fields so the activity no longer refers to the views after unbinding.
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.ivShowPassword = null;
        target.ivShowConfirm = null;

        viewShowPassword.setOnClickListener(null);
        viewShowPassword = null;
        viewShowConfirm.setOnClickListener(null);
        viewShowConfirm = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewXieyi.setOnClickListener(null);
        viewXieyi = null;

        this.target = null;
    }
}
