/*
 * Binds titleBar for MaterialTypeChooseActivity and clears it again. The one-argument constructor
 * searches the window's decor view, and the lookup fails unless a TitleBar with that id exists.
 * unbind nulls the field and throws IllegalStateException if the bindings were already cleared.
 */
package com.pelnetro.licence.ui.license.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class MaterialTypeChooseActivity_ViewBinding implements Unbinder {
  private MaterialTypeChooseActivity target;

  @UiThread
  public MaterialTypeChooseActivity_ViewBinding(MaterialTypeChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialTypeChooseActivity_ViewBinding(MaterialTypeChooseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTypeChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
