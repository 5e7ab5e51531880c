/*
 * Butter Knife binding for the licence list screen. It finds the title bar and the recycler view
 * by id in the source view and assigns them to the activity's fields; unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

public class DelegateLicenseListActivity_ViewBinding implements Unbinder {
  private DelegateLicenseListActivity target;

  @UiThread
  public DelegateLicenseListActivity_ViewBinding(DelegateLicenseListActivity target) {
    // When no source view is given, the lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelegateLicenseListActivity_ViewBinding(DelegateLicenseListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mDelegateLicense = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mDelegateLicense'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelegateLicenseListActivity target = this.target;
    // target is cleared first, so a second unbind fails immediately instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mDelegateLicense = null;
  }
}
