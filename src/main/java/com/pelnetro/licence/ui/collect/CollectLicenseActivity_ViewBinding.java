/*
 * Binds CollectLicenseActivity's recycler_view to mCollectLicenseList and sets it back to null on
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.pelnetro.licence.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.XRecyclerView;

public class CollectLicenseActivity_ViewBinding implements Unbinder {
  private CollectLicenseActivity target;

  @UiThread
  public CollectLicenseActivity_ViewBinding(CollectLicenseActivity target) {
    // Looks up views from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectLicenseActivity_ViewBinding(CollectLicenseActivity target, View source) {
    this.target = target;

    target.mCollectLicenseList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mCollectLicenseList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectLicenseList = null;
  }
}
