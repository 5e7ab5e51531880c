/*
 * Binds the no-data screen's single content view into the activity and clears it on unbind.
 * Binding fails if the view is missing, and a second unbind throws.
 */
package com.pelnetro.licence.ui.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class ZxingNoDataActivity_ViewBinding implements Unbinder {
  private ZxingNoDataActivity target;

  @UiThread
  public ZxingNoDataActivity_ViewBinding(ZxingNoDataActivity target) {
    // Searches from the window's decor view, covering the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxingNoDataActivity_ViewBinding(ZxingNoDataActivity target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingNoDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the guard above.
    this.target = null;

    target.mContent = null;
  }
}
