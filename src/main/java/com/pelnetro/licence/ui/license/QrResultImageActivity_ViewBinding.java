/*
 * Binds the views of QrResultImageActivity by id into its fields and wires the qrLayout, upBtn and
 * nextBtn views to setmQrLayout, upPage and nextPage through debouncing click listeners. unbind
 * clears every field and listener, and may be called only once.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.BaseDragZoomImageView;
import com.pelnetro.licence.view.TitleBar;

public class QrResultImageActivity_ViewBinding implements Unbinder {
  private QrResultImageActivity target;

  private View qrLayoutView;
  private View upBtnView;
  private View nextBtnView;

  @UiThread
  public QrResultImageActivity_ViewBinding(QrResultImageActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrResultImageActivity_ViewBinding(final QrResultImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.imge = Utils.findRequiredViewAsType(source, R.id.image, "field 'imge'", BaseDragZoomImageView.class);
    target.mLiceName = Utils.findRequiredViewAsType(source, R.id.licenName, "field 'mLiceName'", TextView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qrLayout, "field 'mQrLayout' and method 'setmQrLayout'");
    target.mQrLayout = Utils.castView(view, R.id.qrLayout, "field 'mQrLayout'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners later.
    qrLayoutView = view;
    // Debouncing drops rapid repeated clicks, so one fast double tap moves at most one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmQrLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.upBtn, "field 'upBtn' and method 'upPage'");
    target.upBtn = Utils.castView(view, R.id.upBtn, "field 'upBtn'", Button.class);
    upBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'nextPage'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPage();
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrResultImageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.imge = null;
    target.mLiceName = null;
    target.mIndex = null;
    target.mQrLayout = null;
    target.upBtn = null;
    target.nextBtn = null;
    target.mainLayout = null;

    // The listeners capture target, so removing them stops the views from holding the activity
    // after unbind.
    qrLayoutView.setOnClickListener(null);
    qrLayoutView = null;
    upBtnView.setOnClickListener(null);
    upBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
