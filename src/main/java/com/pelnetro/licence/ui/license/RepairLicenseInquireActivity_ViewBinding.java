/*
 * Binds the repair detail screen's views. The constructor looks up each required view by id inside
 * a source view and stores it in the matching activity field, and unbind sets those fields back to
 * null. The one-argument constructor uses the activity window's decor view as the source, so the
 * content view must already be in place when it runs.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class RepairLicenseInquireActivity_ViewBinding implements Unbinder {
  private RepairLicenseInquireActivity target;

  @UiThread
  public RepairLicenseInquireActivity_ViewBinding(RepairLicenseInquireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairLicenseInquireActivity_ViewBinding(RepairLicenseInquireActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class, and the
    // quoted field text names the field in that message.
    target.mLinceName = Utils.findRequiredViewAsType(source, R.id.linceName, "field 'mLinceName'", TextView.class);
    target.mLinceUnti = Utils.findRequiredViewAsType(source, R.id.linceUnti, "field 'mLinceUnti'", TextView.class);
    target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.linceNum, "field 'mLinceNum'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
    target.tijiaoImg = Utils.findRequiredViewAsType(source, R.id.tijiaoImg, "field 'tijiaoImg'", ImageView.class);
    target.tijiaoInfo = Utils.findRequiredViewAsType(source, R.id.tijiaoInfo, "field 'tijiaoInfo'", TextView.class);
    target.tijiaoTime = Utils.findRequiredViewAsType(source, R.id.tijiaoTime, "field 'tijiaoTime'", TextView.class);
    target.shenheImg = Utils.findRequiredViewAsType(source, R.id.shenheImg, "field 'shenheImg'", ImageView.class);
    target.shenheInfo = Utils.findRequiredViewAsType(source, R.id.shenheInfo, "field 'shenheInfo'", TextView.class);
    target.shenheTime = Utils.findRequiredViewAsType(source, R.id.shenheTime, "field 'shenheTime'", TextView.class);
    target.unti = Utils.findRequiredViewAsType(source, R.id.unti, "field 'unti'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairLicenseInquireActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any later code that reads them sees
    // null.
    target.mLinceName = null;
    target.mLinceUnti = null;
    target.mLinceNum = null;
    target.mImageLayout = null;
    target.tijiaoImg = null;
    target.tijiaoInfo = null;
    target.tijiaoTime = null;
    target.shenheImg = null;
    target.shenheInfo = null;
    target.shenheTime = null;
    target.unti = null;
    target.msg = null;
  }
}
