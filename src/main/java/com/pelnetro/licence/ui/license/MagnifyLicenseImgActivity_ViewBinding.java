/*
 * ButterKnife view binding for MagnifyLicenseImgActivity. The one-argument constructor searches
 * the activity's decor view. The two-argument one looks up the pager, the index label and the QR
 * image by id, casts each one and assigns it to the activity. The lookups are required, so a
 * missing id or a wrong view type throws. unbind nulls those fields and clears the target, so a
 * second call throws IllegalStateException.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class MagnifyLicenseImgActivity_ViewBinding implements Unbinder {
  private MagnifyLicenseImgActivity target;

  @UiThread
  public MagnifyLicenseImgActivity_ViewBinding(MagnifyLicenseImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagnifyLicenseImgActivity_ViewBinding(MagnifyLicenseImgActivity target, View source) {
    this.target = target;

    target.mVp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mVp'", ViewPager.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
    target.mQrLayout = Utils.findRequiredViewAsType(source, R.id.qrLayout, "field 'mQrLayout'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagnifyLicenseImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mIndex = null;
    target.mQrLayout = null;
  }
}
