/*
 * Connects the detail activity's view fields to the views in its layout and clears them again.
 * Each field is looked up by its resource ID in the given root view and cast to the field's type.
 * unbind nulls every field and the binding's own target, so a binding can be cleared only once.
 */
package com.pelnetro.licence.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;

public class CunZhengDatileActivity_ViewBinding implements Unbinder {
  private CunZhengDatileActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  @UiThread
  public CunZhengDatileActivity_ViewBinding(CunZhengDatileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CunZhengDatileActivity_ViewBinding(CunZhengDatileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // string names the field in that message.
    target.mLoding = Utils.findRequiredViewAsType(source, R.id.loding, "field 'mLoding'", GlideImageView.class);
    target.mLodingLayout = Utils.findRequiredViewAsType(source, R.id.lodingLayout, "field 'mLodingLayout'", LinearLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.inner, "field 'mTabPageIndicator'", LinearLayout.class);
    target.contentSrco = Utils.findRequiredViewAsType(source, R.id.contentSrco, "field 'contentSrco'", LinearLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.logoView, "field 'mLogoView'", LinearLayout.class);
    target.mLogoTip = Utils.findRequiredViewAsType(source, R.id.logoTip, "field 'mLogoTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CunZhengDatileActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoding = null;
    target.mLodingLayout = null;
    target.mVp = null;
    target.mTabPageIndicator = null;
    target.contentSrco = null;
    target.mEmptyLayout = null;
    target.mLogoView = null;
    target.mLogoTip = null;
  }
}
