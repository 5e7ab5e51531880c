/*
 * ButterKnife binding for CountersignScheduleActivity. It finds the title bar and the
 * XRecyclerView under the given root view and assigns them to the activity fields. unbind nulls
 * them again and may be called once.
 */
package com.pelnetro.licence.ui.multisign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

public class CountersignScheduleActivity_ViewBinding implements Unbinder {
  private CountersignScheduleActivity target;

  @UiThread
  public CountersignScheduleActivity_ViewBinding(CountersignScheduleActivity target) {
    // Uses the window decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountersignScheduleActivity_ViewBinding(CountersignScheduleActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // findRequiredViewAsType throws if the id is missing or the view is not an XRecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountersignScheduleActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecycleView = null;
  }
}
