/*
 * Binds the title bar of AmendLicenseCompleteActivity, found by id under the window's decor view
 * by default, and clears that field on unbind.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class AmendLicenseCompleteActivity_ViewBinding implements Unbinder {
  private AmendLicenseCompleteActivity target;

  @UiThread
  public AmendLicenseCompleteActivity_ViewBinding(AmendLicenseCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendLicenseCompleteActivity_ViewBinding(AmendLicenseCompleteActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendLicenseCompleteActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
