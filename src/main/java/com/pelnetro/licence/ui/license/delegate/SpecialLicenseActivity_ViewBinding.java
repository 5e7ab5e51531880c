/*
 * Butter Knife binding for the agent licence screen. It finds the title bar in the source view and
 * assigns it to the activity's titleBar field; unbind nulls that field once and throws if it is
 * called again.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class SpecialLicenseActivity_ViewBinding implements Unbinder {
  private SpecialLicenseActivity target;

  @UiThread
  public SpecialLicenseActivity_ViewBinding(SpecialLicenseActivity target) {
    // With no explicit root view, the lookups use the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialLicenseActivity_ViewBinding(SpecialLicenseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
