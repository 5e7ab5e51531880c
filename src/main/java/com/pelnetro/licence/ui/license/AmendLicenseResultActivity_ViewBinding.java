/*
 * Connects AmendLicenseResultActivity's view fields to the views in its layout and later clears
 * them. The constructor looks up each id under the given root and assigns the matching field.
 * unbind nulls every field and the stored target, so it may run only once per binding.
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

public class AmendLicenseResultActivity_ViewBinding implements Unbinder {
  private AmendLicenseResultActivity target;

  @UiThread
  public AmendLicenseResultActivity_ViewBinding(AmendLicenseResultActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's layout
    // must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendLicenseResultActivity_ViewBinding(AmendLicenseResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // is not of the given class, so every id here must exist in the layout.
    target.licenNames = Utils.findRequiredViewAsType(source, R.id.licenNames, "field 'licenNames'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
    target.tijiaoImg = Utils.findRequiredViewAsType(source, R.id.tijiaoImg, "field 'tijiaoImg'", ImageView.class);
    target.tijiaoInfo = Utils.findRequiredViewAsType(source, R.id.tijiaoInfo, "field 'tijiaoInfo'", TextView.class);
    target.tijiaoTime = Utils.findRequiredViewAsType(source, R.id.tijiaoTime, "field 'tijiaoTime'", TextView.class);
    target.shenheImg = Utils.findRequiredViewAsType(source, R.id.shenheImg, "field 'shenheImg'", ImageView.class);
    target.shenheInfo = Utils.findRequiredViewAsType(source, R.id.shenheInfo, "field 'shenheInfo'", TextView.class);
    target.shenheTime = Utils.findRequiredViewAsType(source, R.id.shenheTime, "field 'shenheTime'", TextView.class);
    target.jieguoImg = Utils.findRequiredViewAsType(source, R.id.jieguoImg, "field 'jieguoImg'", ImageView.class);
    target.jieguoInfo = Utils.findRequiredViewAsType(source, R.id.jieguoInfo, "field 'jieguoInfo'", TextView.class);
    target.jieguoTime = Utils.findRequiredViewAsType(source, R.id.jieguoTime, "field 'jieguoTime'", TextView.class);
    target.mDept = Utils.findRequiredViewAsType(source, R.id.dept, "field 'mDept'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendLicenseResultActivity target = this.target;
    // A second call finds target already null and throws, which limits unbinding to one pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.licenNames = null;
    target.remark = null;
    target.mImageLayout = null;
    target.tijiaoImg = null;
    target.tijiaoInfo = null;
    target.tijiaoTime = null;
    target.shenheImg = null;
    target.shenheInfo = null;
    target.shenheTime = null;
    target.jieguoImg = null;
    target.jieguoInfo = null;
    target.jieguoTime = null;
    target.mDept = null;
    target.mComment = null;
  }
}
