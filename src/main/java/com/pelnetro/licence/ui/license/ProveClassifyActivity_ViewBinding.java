/*
 * Looks up ProveClassifyActivity's title bar, sliding tab layout and view pager under a root view,
 * stores them in its fields, and sets all three back to null on unbind.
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

public class ProveClassifyActivity_ViewBinding implements Unbinder {
  private ProveClassifyActivity target;

  @UiThread
  public ProveClassifyActivity_ViewBinding(ProveClassifyActivity target) {
    // Searching from the decor view means setContentView must already have run. A missing or
    // wrongly typed view makes ButterKnife's required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProveClassifyActivity_ViewBinding(ProveClassifyActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mTabPageIndicator'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProveClassifyActivity target = this.target;
    // Unbinding twice throws rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabPageIndicator = null;
    target.mVp = null;
  }
}
