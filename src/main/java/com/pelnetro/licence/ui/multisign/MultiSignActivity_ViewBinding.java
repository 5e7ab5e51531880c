/*
 * ButterKnife binding for MultiSignActivity. It finds the signer container, the add row, the two
 * labels and the checkbox under the given root view. It attaches debouncing click listeners that
 * call addView() and sure(). unbind nulls the fields and removes both listeners, and may run only
 * once.
 */
package com.pelnetro.licence.ui.multisign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class MultiSignActivity_ViewBinding implements Unbinder {
  private MultiSignActivity target;

  private View addViewClick;

  private View sureClick;

  @UiThread
  public MultiSignActivity_ViewBinding(MultiSignActivity target) {
    // Searches the window decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiSignActivity_ViewBinding(final MultiSignActivity target, View source) {
    this.target = target;

    target.mianView = Utils.findRequiredViewAsType(source, R.id.mianView, "field 'mianView'", LinearLayout.class);
    View view;
    // The add row is both stored in a field and given the click handler; the description text
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.addView, "field 'addView' and method 'addView'");
    target.addView = Utils.castView(view, R.id.addView, "field 'addView'", LinearLayout.class);
    addViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addView();
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNumTv'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", AppCompatCheckBox.class);
    // The submit view is looked up only for its click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSignActivity target = this.target;
    // Nulling target first turns any repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mianView = null;
    target.addView = null;
    target.nameTv = null;
    target.phoneNumTv = null;
    target.mCheck = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    addViewClick.setOnClickListener(null);
    addViewClick = null;
    sureClick.setOnClickListener(null);
    sureClick = null;
  }
}
