/*
 * Binds the views of a material detail screen to fields of MaterialDetailActivity and forwards
 * clicks on four of them to its handler methods. The constructor looks up each view by id in the
 * given root and stores it on the activity. For clickable views it also keeps its own reference,
 * so unbind can later detach the listener. unbind must run at most once, and after it the
 * activity's view fields are null.
 */
package com.pelnetro.licence.ui.license.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.view.TitleBar;

public class MaterialDetailActivity_ViewBinding implements Unbinder {
  private MaterialDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also held in
   * target.mQrLayout, which unbind clears first.
   */
  private View qrLayoutView;

  private View upBtnView;

  private View nextBtnView;

  private View resubmitView;

  @UiThread
  public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDetailActivity_ViewBinding(final MaterialDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // findRequiredView throws IllegalStateException naming this description if the id is absent,
    // so a layout that lacks qrLayout fails here at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.qrLayout, "field 'mQrLayout' and method 'qrLayoutClick'");
    target.mQrLayout = Utils.castView(view, R.id.qrLayout, "field 'mQrLayout'", GlideImageView.class);
    qrLayoutView = view;
    // The debouncing listener ignores further clicks until the main thread next runs its queue, so
    // a fast double tap calls qrLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qrLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.upBtn, "field 'upBtn' and method 'previous'");
    target.upBtn = Utils.castView(view, R.id.upBtn, "field 'upBtn'", Button.class);
    upBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'next'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountView'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.mHyWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mHyWebView'", WebView.class);
    target.mErrLayout = Utils.findRequiredViewAsType(source, R.id.errLayout, "field 'mErrLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.resubmit, "field 'mResubmit' and method 'resubmit'");
    target.mResubmit = Utils.castView(view, R.id.resubmit, "field 'mResubmit'", Button.class);
    resubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDetailActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind call fail here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mQrLayout = null;
    target.upBtn = null;
    target.nextBtn = null;
    target.mCountView = null;
    target.mainLayout = null;
    target.mHyWebView = null;
    target.mErrLayout = null;
    target.mResubmit = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that capture the activity.
    qrLayoutView.setOnClickListener(null);
    qrLayoutView = null;
    upBtnView.setOnClickListener(null);
    upBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    resubmitView.setOnClickListener(null);
    resubmitView = null;
  }
}
