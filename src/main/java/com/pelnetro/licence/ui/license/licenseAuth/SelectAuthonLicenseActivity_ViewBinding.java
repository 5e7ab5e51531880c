/*
 * Binds SelectAuthonLicenseActivity's title bar, tab layout and pager to its fields, and routes
 * clicks on the sure view to its sure() method through a debounced listener. unbind clears those
 * fields and the listener, and may be called only once.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

public class SelectAuthonLicenseActivity_ViewBinding implements Unbinder {
  private SelectAuthonLicenseActivity target;

  private View viewSure;

  @UiThread
  public SelectAuthonLicenseActivity_ViewBinding(SelectAuthonLicenseActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAuthonLicenseActivity_ViewBinding(final SelectAuthonLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // The sure view is only a click target, not a field, so the reference is kept here solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectAuthonLicenseActivity target = this.target;
    // Throws on a repeat call because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mVp = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
