/*
 * Connects KaoBaoClassifyActivity's two view fields to its layout and later releases them. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up
 * tabLayout and vp under the given root, and Utils.findRequiredViewAsType fails if either is
 * missing or has the wrong type.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;

public class KaoBaoClassifyActivity_ViewBinding implements Unbinder {
  private KaoBaoClassifyActivity target;

  @UiThread
  public KaoBaoClassifyActivity_ViewBinding(KaoBaoClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoBaoClassifyActivity_ViewBinding(KaoBaoClassifyActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaoBaoClassifyActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVp = null;
  }
}
