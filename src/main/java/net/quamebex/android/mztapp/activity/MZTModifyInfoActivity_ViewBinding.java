/*
 * Looks up the required EditText with id et_info in the source view and assigns it to the target's
 * etInfo field. The lookup fails if that view is missing or has another type. unbind() clears the
 * field and drops the target, so a second unbind() throws IllegalStateException.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

/**
 * Binds the account name or e-mail field to target.etInfo; unbind clears it.
 */
public class MZTModifyInfoActivity_ViewBinding<T extends MZTModifyInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MZTModifyInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the null check and the clearing use one reference. A null target
        // means the bindings were already released.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etInfo = null;

        this.target = null;
    }
}
