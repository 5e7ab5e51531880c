/*
 * Butter Knife binding that fills an AuthLicenseFragment's title bar and recycler view fields from
 * a given root view and sets them to null on unbind. It has only the two-argument constructor, so
 * the caller must pass the inflated fragment view. A second unbind throws IllegalStateException.
 */
package com.pelnetro.licence.ui.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

public class AuthLicenseFragment_ViewBinding implements Unbinder {
  private AuthLicenseFragment target;

  @UiThread
  public AuthLicenseFragment_ViewBinding(AuthLicenseFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.authLicenseList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'authLicenseList'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AuthLicenseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.authLicenseList = null;
  }
}
