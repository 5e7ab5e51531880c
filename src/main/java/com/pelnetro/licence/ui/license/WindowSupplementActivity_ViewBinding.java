/*
 * Binds WindowSupplementActivity's title bar, tab layout and view pager to its fields. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set. Each lookup throws, naming the field, when the id is missing or the view has the
 * wrong type. unbind nulls all three fields and drops the target, and a second call throws
 * IllegalStateException.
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

public class WindowSupplementActivity_ViewBinding implements Unbinder {
  private WindowSupplementActivity target;

  @UiThread
  public WindowSupplementActivity_ViewBinding(WindowSupplementActivity target) {
    // The decor view holds the whole window's hierarchy, so ids set by setContentView are found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WindowSupplementActivity_ViewBinding(WindowSupplementActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source,
        R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source,
        R.id.indicator, "field 'mTabPageIndicator'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source,
        R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowSupplementActivity target = this.target;
    // Guards against a second unbind, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabPageIndicator = null;
    target.mVp = null;
  }
}
