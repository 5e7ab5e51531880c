/*
 * Binds the login screen's two text views into the activity and wires its confirm and cancel
 * buttons to login() and cancel(). The buttons are not stored in the activity; their views are
 * kept here only so unbind can detach the listeners. After unbind, a second call throws.
 */
package com.pelnetro.licence.ui.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class WindowsQrCodeLoginActivity_ViewBinding implements Unbinder {
  private WindowsQrCodeLoginActivity target;

  private View loginBtnView;

  private View cancelView;

  @UiThread
  public WindowsQrCodeLoginActivity_ViewBinding(WindowsQrCodeLoginActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WindowsQrCodeLoginActivity_ViewBinding(final WindowsQrCodeLoginActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLoginInfo = Utils.findRequiredViewAsType(source, R.id.login_info, "field 'mLoginInfo'", TextView.class);
    target.mRequestReason = Utils.findRequiredViewAsType(source, R.id.requestReason, "field 'mRequestReason'", TextView.class);
    // Looked up only to attach a click handler, so the error description names just the method.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'login'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowsQrCodeLoginActivity target = this.target;
    // Marks the bindings released; any later unbind fails here before touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginInfo = null;
    target.mRequestReason = null;

    // Removing the listeners drops the references to the activity that the anonymous classes hold.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
