/*
 * ButterKnife binding for PutianMaterialDetailActivity. It only attaches a debouncing click
 * listener to the resubmit view that calls resubmit(); no view fields are set on the activity.
 * unbind removes that listener and may run only once.
 */
package com.pelnetro.licence.ui.multisign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class PutianMaterialDetailActivity_ViewBinding implements Unbinder {
  private PutianMaterialDetailActivity target;

  /**
   * The only view held, kept so unbind can detach its listener.
   */
  private View resubmitView;

  @UiThread
  public PutianMaterialDetailActivity_ViewBinding(PutianMaterialDetailActivity target) {
    // Looks up views under the window decor view, so the content view must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutianMaterialDetailActivity_ViewBinding(final PutianMaterialDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the resubmit id.
    view = Utils.findRequiredView(source, R.id.resubmit, "method 'resubmit'");
    resubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class that captures the activity.
    resubmitView.setOnClickListener(null);
    resubmitView = null;
  }
}
