/*
 * Looks up the title bar, tab strip and pager of a LicenceAuthoneActivity by id and stores them in
 * its fields, clearing them again in unbind(); nothing here adds listeners.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

public class LicenceAuthoneActivity_ViewBinding implements Unbinder {
  private LicenceAuthoneActivity target;

  @UiThread
  public LicenceAuthoneActivity_ViewBinding(LicenceAuthoneActivity target) {
    // Defaults the search root to the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenceAuthoneActivity_ViewBinding(LicenceAuthoneActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitle'", TitleBar.class);
    // Each lookup throws if the id is absent or the view has the wrong type, with the field name
    // in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mTabLayout'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenceAuthoneActivity target = this.target;
    // A repeated unbind() fails here because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTabLayout = null;
    target.mVp = null;
  }
}
