/*
 * ButterKnife binding that fills MaterialSelectActivity's recycler and title bar fields from the
 * view tree and nulls them again on unbind. The one-argument constructor searches from the
 * window's decor view.
 */
package com.pelnetro.licence.ui.windowauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class MaterialSelectActivity_ViewBinding implements Unbinder {
  private MaterialSelectActivity target;

  @UiThread
  public MaterialSelectActivity_ViewBinding(MaterialSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialSelectActivity_ViewBinding(MaterialSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mRecyler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyler'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialSelectActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyler = null;
    target.mTitleBar = null;
  }
}
