/*
 * ButterKnife view binding for OtherLicenseDetailActivity. It looks up the content container and
 * the QR image by id in the given root, which is the decor view when only the activity is passed.
 * It assigns both to the activity's fields and throws if either is missing or has the wrong type.
 * unbind nulls both fields, and calling it a second time throws.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class OtherLicenseDetailActivity_ViewBinding implements Unbinder {
  private OtherLicenseDetailActivity target;

  @UiThread
  public OtherLicenseDetailActivity_ViewBinding(OtherLicenseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherLicenseDetailActivity_ViewBinding(OtherLicenseDetailActivity target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mQrLayout = Utils.findRequiredViewAsType(source, R.id.qrLayout, "field 'mQrLayout'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherLicenseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mQrLayout = null;
  }
}
