/*
 * Fills the activity's title bar and web view fields from its views and clears them again on
 * unbind. One binding serves one activity.
 */
package com.pelnetro.licence.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class MaterialWebActivity_ViewBinding implements Unbinder {
  private MaterialWebActivity target;

  @UiThread
  public MaterialWebActivity_ViewBinding(MaterialWebActivity target) {
    // Without a given root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialWebActivity_ViewBinding(MaterialWebActivity target, View source) {
    this.target = target;

    // Throws if either view is missing or has another type, and names the field in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialWebActivity target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWeb = null;
  }
}
