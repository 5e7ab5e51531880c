/*
 * Connects MZTModifyPasswordActivity's three password fields to the layout and routes clicks on
 * the submit view to its onClick. Each lookup fails if the id is missing or has the wrong type.
 * unbind works only once: it nulls the fields, detaches the submit listener and clears target, and
 * a second call throws IllegalStateException.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

public class MZTModifyPasswordActivity_ViewBinding<T extends MZTModifyPasswordActivity> implements Unbinder {
  protected T target;

  private View tvSubmitView;

  @UiThread
  public MZTModifyPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etAgainPassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'etAgainPassword'", EditText.class);
    // The submit view is kept only here, not on the activity, so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    // Debouncing drops rapid repeat taps, so one press sends one password-change request.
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
    // A null target means the bindings were already cleared, and a repeat unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etAgainPassword = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
