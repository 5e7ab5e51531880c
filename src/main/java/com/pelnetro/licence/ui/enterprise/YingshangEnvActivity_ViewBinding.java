/*
 * Butter Knife binding that finds the recycler view by id in a YingshangEnvActivity's layout, by
 * default in its window's decor view, and stores it in the activity's field; unbind sets that
 * field to null. Binding throws if the view is missing or is not an XRecyclerView, and a second
 * unbind throws IllegalStateException.
 */
package com.pelnetro.licence.ui.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.XRecyclerView;

public class YingshangEnvActivity_ViewBinding implements Unbinder {
  private YingshangEnvActivity target;

  @UiThread
  public YingshangEnvActivity_ViewBinding(YingshangEnvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YingshangEnvActivity_ViewBinding(YingshangEnvActivity target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    YingshangEnvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
  }
}
