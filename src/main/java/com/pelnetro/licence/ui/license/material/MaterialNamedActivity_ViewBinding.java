/*
 * Binds MaterialNamedActivity's name field, type chooser and complete button from a root view and
 * routes the chooser and button clicks to choose() and complete(). unbind clears the fields and
 * click listeners and can run only once. The one-argument constructor uses the activity window's
 * decor view as the root.
 */
package com.pelnetro.licence.ui.license.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.DzButton;

public class MaterialNamedActivity_ViewBinding implements Unbinder {
  private MaterialNamedActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View viewChoose;

  private View viewComplete;

  @UiThread
  public MaterialNamedActivity_ViewBinding(MaterialNamedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialNamedActivity_ViewBinding(final MaterialNamedActivity target, View source) {
    this.target = target;

    View view;
    target.mMaterialName = Utils.findRequiredViewAsType(source, R.id.materialName, "field 'mMaterialName'", EditText.class);
    // A single lookup serves both the field and the click handler: the view is found once, cast to
    // TextView for mChoose, and given the listener.
    view = Utils.findRequiredView(source, R.id.choose, "field 'mChoose' and method 'choose'");
    target.mChoose = Utils.castView(view, R.id.choose, "field 'mChoose'", TextView.class);
    viewChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose();
      }
    });
    // Same pattern as above: one lookup for the complete button, cast to DzButton and wired to
    // complete().
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mComplete' and method 'complete'");
    target.mComplete = Utils.castView(view, R.id.btn_complete, "field 'mComplete'", DzButton.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialNamedActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of resetting the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialName = null;
    target.mChoose = null;
    target.mComplete = null;

    viewChoose.setOnClickListener(null);
    viewChoose = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
