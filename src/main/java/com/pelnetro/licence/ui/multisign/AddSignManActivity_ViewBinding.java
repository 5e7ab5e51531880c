/*
 * ButterKnife binding for AddSignManActivity. It finds the title bar, both edit fields and the two
 * text buttons under the given root view. It wires the buttons to sure() and del() with debouncing
 * click listeners. unbind clears the activity's view fields and the listeners, and may run only
 * once.
 */
package com.pelnetro.licence.ui.multisign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class AddSignManActivity_ViewBinding implements Unbinder {
  private AddSignManActivity target;

  /**
   * Kept so unbind can detach the listener from the confirm button.
   */
  private View sureView;

  private View delView;

  @UiThread
  public AddSignManActivity_ViewBinding(AddSignManActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSignManActivity_ViewBinding(final AddSignManActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitle'", TitleBar.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNumEdi, "field 'phoneNum'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.nameEdi, "field 'name'", EditText.class);
    View view;
    // findRequiredView throws if the layout lacks this id. The same view is then cast to TextView
    // for the field and also receives the click handler.
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'sure'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // posts only one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'mDel' and method 'del'");
    target.mDel = Utils.castView(view, R.id.del, "field 'mDel'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSignManActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.phoneNum = null;
    target.name = null;
    target.mSure = null;
    target.mDel = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    sureView.setOnClickListener(null);
    sureView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
