/*
 * Connects MZTModifyMobileActivity's view fields to the layout and routes clicks on the verify and
 * submit views to its onClick. The constructor looks up each id in source and fails if a view is
 * missing or has the wrong type. It keeps the clickable views so unbind can detach their
 * listeners. unbind works only once: it nulls the target's fields, removes both listeners and
 * clears target, and a second call throws IllegalStateException.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

public class MZTModifyMobileActivity_ViewBinding<T extends MZTModifyMobileActivity> implements Unbinder {
  protected T target;

  private View tvVerifyView;

  private View tvSubmitView;

  @UiThread
  public MZTModifyMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOldMobile = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvOldMobile'", TextView.class);
    target.etNewMobile = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etNewMobile'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // tv_verify is both a field and a click source, so it is looked up once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    // A DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on verify does
    // not send two requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit view is not stored in a field on the activity; it is kept here only so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    // A null target means unbind already ran, so a repeat call fails here instead of touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOldMobile = null;
    target.etNewMobile = null;
    target.etVerifyCode = null;
    target.tvVerify = null;

    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
