/*
 * ButterKnife binding for AuthoMsgDeatilsActivity. The constructor looks up R.id.content as a
 * required LinearLayout and stores it in mContent. unbind clears both that field and the binding's
 * own reference to the target, so the binding can be released only once.
 */
package com.pelnetro.licence.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class AuthoMsgDeatilsActivity_ViewBinding implements Unbinder {
  private AuthoMsgDeatilsActivity target;

  @UiThread
  public AuthoMsgDeatilsActivity_ViewBinding(AuthoMsgDeatilsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthoMsgDeatilsActivity_ViewBinding(AuthoMsgDeatilsActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a LinearLayout, with a message that names the field
    // mContent.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthoMsgDeatilsActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
