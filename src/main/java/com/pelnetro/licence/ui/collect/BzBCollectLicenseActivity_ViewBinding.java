/*
 * Binds BzBCollectLicenseActivity's annotated views and click handlers, and clears them on unbind.
 * The constructor looks up the list, the city text and the empty layout in the source view. It
 * wires changeCity and getLicense through debouncing listeners and keeps those two views so unbind
 * can detach the listeners.
 */
package com.pelnetro.licence.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.XRecyclerView;

public class BzBCollectLicenseActivity_ViewBinding implements Unbinder {
  private BzBCollectLicenseActivity target;

  private View changeCityView;

  private View getLicenseView;

  @UiThread
  public BzBCollectLicenseActivity_ViewBinding(BzBCollectLicenseActivity target) {
    // Searches from the window's decor view, so the content view must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BzBCollectLicenseActivity_ViewBinding(final BzBCollectLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given type.
    target.mCollectLicenseList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mCollectLicenseList'", XRecyclerView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.changeCity, "method 'changeCity'");
    changeCityView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls changeCity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.getLicense, "method 'getLicense'");
    getLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getLicense();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BzBCollectLicenseActivity target = this.target;
    // A second unbind throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectLicenseList = null;
    target.city = null;
    target.emptyLayout = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    changeCityView.setOnClickListener(null);
    changeCityView = null;
    getLicenseView.setOnClickListener(null);
    getLicenseView = null;
  }
}
