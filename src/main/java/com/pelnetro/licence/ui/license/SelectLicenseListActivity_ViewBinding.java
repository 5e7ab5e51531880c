/*
 * Binds the picker screen's title bar, tab indicator and view pager by id into the activity's
 * fields, looking them up under the window decor view when no source is given; unbind clears them.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

public class SelectLicenseListActivity_ViewBinding implements Unbinder {
  private SelectLicenseListActivity target;

  @UiThread
  public SelectLicenseListActivity_ViewBinding(SelectLicenseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLicenseListActivity_ViewBinding(SelectLicenseListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mTabPageIndicator'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLicenseListActivity target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabPageIndicator = null;
    target.mVp = null;
  }
}
