/*
 * Fills RefreshHeaderView's three bound fields from its inflated layout and clears them on unbind.
 * Each lookup throws if the id is missing or the view is not of the expected type.
 */
package com.pelnetro.licence.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class RefreshHeaderView_ViewBinding implements Unbinder {
  private RefreshHeaderView target;

  @UiThread
  public RefreshHeaderView_ViewBinding(RefreshHeaderView target) {
    // The target itself is the root searched, which works because the layout is inflated into the
    // target.
    this(target, target);
  }

  @UiThread
  public RefreshHeaderView_ViewBinding(RefreshHeaderView target, View source) {
    this.target = target;

    target.ivPullDown = Utils.findRequiredViewAsType(source, R.id.iv_pull_down, "field 'ivPullDown'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshHeaderView target = this.target;
    // A second unbind throws because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPullDown = null;
    target.ivLoading = null;
    target.mInfo = null;
  }
}
