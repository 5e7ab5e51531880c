/*
 * Binds the verification screen's layout views into the activity's fields and forwards clicks on
 * the certificate status and the security entry to its onClick. unbind clears the fields and
 * listeners and throws if called twice.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

public class MZTAuthentication2Activity_ViewBinding<T extends MZTAuthentication2Activity> implements Unbinder {
  protected T target;

  private View caStatusView;

  private View identitySafetyView;
  @UiThread
  public MZTAuthentication2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The identity item only needs a field; the two clickable views also keep a reference for
    // unbind.
    target.llIdentityItem = Utils.findRequiredViewAsType(source, R.id.ll_identity_item, "field 'llIdentityItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ca_status, "field 'tvCaStatus' and method 'onClick'");
    target.tvCaStatus = Utils.castView(view, R.id.tv_ca_status, "field 'tvCaStatus'", TextView.class);
    caStatusView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identity_safety, "field 'tvIdentitySafety' and method 'onClick'");
    target.tvIdentitySafety = Utils.castView(view, R.id.tv_identity_safety, "field 'tvIdentitySafety'", TextView.class);
    identitySafetyView = view;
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
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llIdentityItem = null;
    target.tvCaStatus = null;
    target.tvIdentitySafety = null;
    caStatusView.setOnClickListener(null);
    caStatusView = null;
    identitySafetyView.setOnClickListener(null);
    identitySafetyView = null;
    this.target = null;
  }
}
