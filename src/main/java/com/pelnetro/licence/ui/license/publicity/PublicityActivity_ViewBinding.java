/*
 * Binds PublicityActivity's tab strip and pager fields to views in its layout and clears them
 * again in unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;

public class PublicityActivity_ViewBinding implements Unbinder {
  private PublicityActivity target;

  @UiThread
  public PublicityActivity_ViewBinding(PublicityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicityActivity_ViewBinding(PublicityActivity target, View source) {
    this.target = target;

    // Throws if indicator or vp is missing or has another view type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mTabLayout'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicityActivity target = this.target;
    // unbind may run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVp = null;
  }
}
