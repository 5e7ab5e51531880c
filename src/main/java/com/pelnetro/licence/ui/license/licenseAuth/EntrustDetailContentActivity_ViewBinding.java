/*
 * Fills the name, des and weituoTime text fields of an EntrustDetailContentActivity from its view
 * tree and clears them again in unbind(); no click handlers are wired.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class EntrustDetailContentActivity_ViewBinding implements Unbinder {
  private EntrustDetailContentActivity target;

  @UiThread
  public EntrustDetailContentActivity_ViewBinding(EntrustDetailContentActivity target) {
    // The search root is the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntrustDetailContentActivity_ViewBinding(EntrustDetailContentActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.weituoTime = Utils.findRequiredViewAsType(source, R.id.weituoTime, "field 'weituoTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntrustDetailContentActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.des = null;
    target.weituoTime = null;
  }
}
