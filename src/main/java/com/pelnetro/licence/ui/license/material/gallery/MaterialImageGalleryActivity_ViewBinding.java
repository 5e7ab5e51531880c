/*
 * Binds MaterialImageGalleryActivity's RecyclerView, page counter, title bar and submit click in
 * the ButterKnife pattern, and unbind undoes all of it. The one-argument constructor binds against
 * the activity's decor view, so it must run after the content view is set. Each required lookup
 * throws if its id is not found or has the wrong type.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class MaterialImageGalleryActivity_ViewBinding implements Unbinder {
  private MaterialImageGalleryActivity target;

  private View viewSubmit;

  @UiThread
  public MaterialImageGalleryActivity_ViewBinding(MaterialImageGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialImageGalleryActivity_ViewBinding(final MaterialImageGalleryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    viewSubmit = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not start submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialImageGalleryActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIndex = null;
    target.mTitleBar = null;

    // Clearing the listener drops the click handler that holds the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
