/*
 * Butter Knife binding that fills the title bar and recycler view fields of an
 * AdministratorListActivity and clears them on unbind. Binding with only the activity looks the
 * views up in its window's decor view. Each lookup throws if the view is missing or has another
 * type, and a second unbind throws IllegalStateException.
 */
package com.pelnetro.licence.ui.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

public class AdministratorListActivity_ViewBinding implements Unbinder {
  private AdministratorListActivity target;

  @UiThread
  public AdministratorListActivity_ViewBinding(AdministratorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdministratorListActivity_ViewBinding(AdministratorListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.administratorList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'administratorList'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AdministratorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.administratorList = null;
  }
}
