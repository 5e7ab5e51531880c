/*
 * Assigns QrcodeLicensePrintListActivity's recycler view, title bar and main layout from its
 * layout, searching the window's decor view when no source view is given. Each lookup throws if
 * the ID is missing or the view has another type. unbind nulls the three fields once, and a second
 * call throws IllegalStateException.
 */
package com.pelnetro.licence.ui.license.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class QrcodeLicensePrintListActivity_ViewBinding implements Unbinder {
  private QrcodeLicensePrintListActivity target;

  @UiThread
  public QrcodeLicensePrintListActivity_ViewBinding(QrcodeLicensePrintListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeLicensePrintListActivity_ViewBinding(QrcodeLicensePrintListActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeLicensePrintListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.mRecyclerView = null;
    target.titleBar = null;
    target.mainLayout = null;
  }
}
