/*
 * Binds the two fields MaterialSignerActivity marks with @BindView, and clears them again. The
 * one-argument constructor searches the window's decor view, and each lookup fails unless a view
 * with that id and type exists. unbind nulls both fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.pelnetro.licence.ui.license.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class MaterialSignerActivity_ViewBinding implements Unbinder {
  private MaterialSignerActivity target;

  @UiThread
  public MaterialSignerActivity_ViewBinding(MaterialSignerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialSignerActivity_ViewBinding(MaterialSignerActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mHyWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mHyWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialSignerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mHyWebView = null;
  }
}
