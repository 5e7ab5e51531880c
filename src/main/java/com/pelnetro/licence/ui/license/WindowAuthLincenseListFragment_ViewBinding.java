/*
 * Binds the view with id index inside the fragment's root view to mIndex through
 * findRequiredViewAsType, which throws with a message naming the field if the view is missing or
 * is not a TextView. unbind clears mIndex and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class WindowAuthLincenseListFragment_ViewBinding implements Unbinder {
  private WindowAuthLincenseListFragment target;

  @UiThread
  public WindowAuthLincenseListFragment_ViewBinding(WindowAuthLincenseListFragment target,
      View source) {
    this.target = target;

    target.mIndex = Utils.findRequiredViewAsType(source,
        R.id.index, "field 'mIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowAuthLincenseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndex = null;
  }
}
