/*
 * ButterKnife binding for WindowAuthActivity. It looks up the matching container, the title view
 * and the service-name view, and wires the confirm button to sure() through a debouncing listener.
 * unbind clears these fields and the click listener, and it can run only once.
 */
package com.pelnetro.licence.ui.windowauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class WindowAuthActivity_ViewBinding implements Unbinder {
  private WindowAuthActivity target;

  /**
   * Kept so that unbind can detach the click listener from the confirm button.
   */
  private View sureView;

  @UiThread
  public WindowAuthActivity_ViewBinding(WindowAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WindowAuthActivity_ViewBinding(final WindowAuthActivity target, View source) {
    this.target = target;

    target.mMatching = Utils.findRequiredViewAsType(source, R.id.matching, "field 'mMatching'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mSerName = Utils.findRequiredViewAsType(source, R.id.serName, "field 'mSerName'", TextView.class);
    // The description names the method, so a missing button id fails with an error that mentions
    // sure.
    View view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls sure only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatching = null;
    target.tv_title = null;
    target.mSerName = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
