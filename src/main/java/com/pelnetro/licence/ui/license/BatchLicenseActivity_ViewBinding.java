/*
 * Binds BatchLicenseActivity's content container by id and clears it again on unbind.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class BatchLicenseActivity_ViewBinding implements Unbinder {
  private BatchLicenseActivity target;

  @UiThread
  public BatchLicenseActivity_ViewBinding(BatchLicenseActivity target) {
    // Starts lookups at the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchLicenseActivity_ViewBinding(BatchLicenseActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a LinearLayout.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchLicenseActivity target = this.target;
    // Unbinding twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
