/*
 * Connects the title bar, tab strip and pager fields of LicenseClassifyActivity to their views by
 * id, and nulls them on unbind. Without a source view it searches the activity's decor view, so it
 * must run after the content view is set. A missing or mistyped view throws.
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

public class LicenseClassifyActivity_ViewBinding implements Unbinder {
  private LicenseClassifyActivity target;

  @UiThread
  public LicenseClassifyActivity_ViewBinding(LicenseClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenseClassifyActivity_ViewBinding(LicenseClassifyActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mTabPageIndicator'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseClassifyActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabPageIndicator = null;
    target.mVp = null;
  }
}
