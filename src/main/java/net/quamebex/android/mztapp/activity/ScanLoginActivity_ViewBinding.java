/*
 * Binds the scan-login screen's views to ScanLoginActivity. The constructor stores the account,
 * confirm and cancel views in the activity's fields. It wires the confirm and cancel views to the
 * activity's onClick through a listener that drops rapid repeat taps. unbind nulls the three
 * fields, detaches both listeners and throws if the binding was already cleared.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

public class ScanLoginActivity_ViewBinding<T extends ScanLoginActivity> implements Unbinder {
  protected T target;

  private View tvLoginConfirmView;

  private View tvLoginCancelView;

  @UiThread
  public ScanLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    View view;
    // Confirm and cancel are both fields and click sources, so each is found once, cast into the
    // field and kept here for unbind. The lookup fails if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_login_confirm, "field 'tvLoginConfirm' and method 'onClick'");
    target.tvLoginConfirm = Utils.castView(view, R.id.tv_login_confirm, "field 'tvLoginConfirm'", TextView.class);
    tvLoginConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_cancel, "field 'tvLoginCancel' and method 'onClick'");
    target.tvLoginCancel = Utils.castView(view, R.id.tv_login_cancel, "field 'tvLoginCancel'", TextView.class);
    tvLoginCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccount = null;
    target.tvLoginConfirm = null;
    target.tvLoginCancel = null;

    // Listeners are removed from the views kept in this binding, because the activity's fields
    // were already set to null above.
    tvLoginConfirmView.setOnClickListener(null);
    tvLoginConfirmView = null;
    tvLoginCancelView.setOnClickListener(null);
    tvLoginCancelView = null;

    this.target = null;
  }
}
