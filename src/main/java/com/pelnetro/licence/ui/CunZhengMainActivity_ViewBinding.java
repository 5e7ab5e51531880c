/*
 * Binds the main activity's tab layout and pager fields by resource ID and clears them on unbind,
 * which may be called only once.
 */
package com.pelnetro.licence.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;

public class CunZhengMainActivity_ViewBinding implements Unbinder {
  private CunZhengMainActivity target;

  @UiThread
  public CunZhengMainActivity_ViewBinding(CunZhengMainActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CunZhengMainActivity_ViewBinding(CunZhengMainActivity target, View source) {
    this.target = target;

    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mTabPageIndicator'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CunZhengMainActivity target = this.target;
    // Throws on a second call, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabPageIndicator = null;
    target.mVp = null;
  }
}
