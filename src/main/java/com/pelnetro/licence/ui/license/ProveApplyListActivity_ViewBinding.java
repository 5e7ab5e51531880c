/*
 * Binds a ProveApplyListActivity's title bar from a root view into its titleBar field and clears
 * it again on unbind, following ButterKnife's Unbinder contract.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class ProveApplyListActivity_ViewBinding implements Unbinder {
  private ProveApplyListActivity target;

  @UiThread
  public ProveApplyListActivity_ViewBinding(ProveApplyListActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProveApplyListActivity_ViewBinding(ProveApplyListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProveApplyListActivity target = this.target;
    // A second unbind throws here instead of acting on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
