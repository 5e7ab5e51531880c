/*
 * Butter Knife binding for SelectMaterialActivity. The constructor looks up the title bar, the
 * recycler view and the submit button in the given root, and wires the button to target.submit()
 * through a debouncing listener. unbind clears those references and the listener. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class SelectMaterialActivity_ViewBinding implements Unbinder {
  private SelectMaterialActivity target;

  private View submitView;

  @UiThread
  public SelectMaterialActivity_ViewBinding(SelectMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMaterialActivity_ViewBinding(final SelectMaterialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView lookups throw if the id is missing, so the layout must contain all three
    // views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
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
    SelectMaterialActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
