/*
 * Wires SelectAdminActivity's layout to its fields and click handlers with ButterKnife, and undoes
 * that wiring in unbind. The constructor looks up each required view in source and stores wtList,
 * addWt and addCampany on the target. It also attaches debounced click listeners that call
 * addCampany() and addAdmin(). unbind may run at most once; after it, the target no longer holds
 * those views.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class SelectAdminActivity_ViewBinding implements Unbinder {
  private SelectAdminActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewAddCampany;

  /**
   * The addAdmin view is a click target only and is never stored on the target, so this reference
   * is the one unbind uses.
   */
  private View viewAddAdmin;

  @UiThread
  public SelectAdminActivity_ViewBinding(SelectAdminActivity target) {
    // Uses the window's decor view as the root, so the lookups below only succeed once the
    // activity's layout has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAdminActivity_ViewBinding(final SelectAdminActivity target, View source) {
    this.target = target;

    View view;
    target.wtList = Utils.findRequiredViewAsType(source, R.id.wtList, "field 'wtList'", RecyclerView.class);
    target.addWt = Utils.findRequiredViewAsType(source, R.id.addWt, "field 'addWt'", LinearLayout.class);
    // The same view serves as a field and as a click target, so it is looked up once and then
    // cast; a missing id fails here with an exception naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.addCampany, "field 'addCampany' and method 'addCampany'");
    target.addCampany = Utils.castView(view, R.id.addCampany, "field 'addCampany'", Button.class);
    viewAddCampany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCampany();
      }
    });
    view = Utils.findRequiredView(source, R.id.addAdmin, "method 'addAdmin'");
    viewAddAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAdmin();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectAdminActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wtList = null;
    target.addWt = null;
    target.addCampany = null;

    viewAddCampany.setOnClickListener(null);
    viewAddCampany = null;
    viewAddAdmin.setOnClickListener(null);
    viewAddAdmin = null;
  }
}
