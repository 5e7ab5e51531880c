/*
 * Butter Knife binding that wires the add button (R.id.btn_add) of an AdministratorActivity to its
 * AddAdmin method and removes that wiring on unbind. The one-argument constructor binds against
 * the window's decor view. unbind works once; a second call throws IllegalStateException.
 */
package com.pelnetro.licence.ui.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class AdministratorActivity_ViewBinding implements Unbinder {
  private AdministratorActivity target;

  private View addButton;

  @UiThread
  public AdministratorActivity_ViewBinding(AdministratorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdministratorActivity_ViewBinding(final AdministratorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'AddAdmin'");
    // Kept so unbind can clear the listener; findRequiredView throws if the layout has no btn_add.
    addButton = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap runs AddAdmin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AddAdmin();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addButton.setOnClickListener(null);
    addButton = null;
  }
}
