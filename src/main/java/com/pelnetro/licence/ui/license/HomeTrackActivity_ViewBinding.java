/*
 * Connects the three annotated view fields of HomeTrackActivity to the views with matching ids,
 * and nulls them again on unbind. The one-argument constructor searches the activity's decor view,
 * so it only works after the content view is set. Each lookup throws if a view is missing or has
 * the wrong type.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeTrackActivity_ViewBinding implements Unbinder {
  private HomeTrackActivity target;

  @UiThread
  public HomeTrackActivity_ViewBinding(HomeTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTrackActivity_ViewBinding(HomeTrackActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTrackList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mTrackList'", XRecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTrackActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTrackList = null;
    target.mPtrFrameLayout = null;
  }
}
