/*
 * ButterKnife binding for WindowAuthSuessActivity. It binds the info and result text views and
 * wires the finish button to onViewClicked through a debouncing listener. When no root is given,
 * the window's decor view is used as the search root.
 */
package com.pelnetro.licence.ui.windowauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class WindowAuthSuessActivity_ViewBinding implements Unbinder {
  private WindowAuthSuessActivity target;

  /**
   * Holds the finish button so that unbind can remove its listener.
   */
  private View doneView;

  @UiThread
  public WindowAuthSuessActivity_ViewBinding(WindowAuthSuessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WindowAuthSuessActivity_ViewBinding(final WindowAuthSuessActivity target, View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowAuthSuessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws IllegalStateException instead of
    // clearing the fields a second time.
    this.target = null;

    target.info = null;
    target.tv_result = null;

    // Removing the listener drops its reference to the activity.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
