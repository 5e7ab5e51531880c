/*
 * Binds CollectLicenseStateActivity's titleBar view to mTitlebar and sets it back to null on
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.pelnetro.licence.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class CollectLicenseStateActivity_ViewBinding implements Unbinder {
  private CollectLicenseStateActivity target;

  @UiThread
  public CollectLicenseStateActivity_ViewBinding(CollectLicenseStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectLicenseStateActivity_ViewBinding(CollectLicenseStateActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if titleBar is missing or is not a TitleBar.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectLicenseStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
  }
}
