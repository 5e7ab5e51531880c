/*
 * Butter Knife binding for the apply screen. The constructor finds the title bar, both edit texts
 * and the apply button in the source view and assigns them to the activity's package-private
 * fields. It also attaches a debouncing click listener that calls apply(). unbind reverses all of
 * this once: it nulls the fields, detaches the listener and throws if it is called again.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.DzButton;
import com.pelnetro.licence.view.TitleBar;

public class DeathCertificateApplyActivity_ViewBinding implements Unbinder {
  private DeathCertificateApplyActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View applyView;

  @UiThread
  public DeathCertificateApplyActivity_ViewBinding(DeathCertificateApplyActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeathCertificateApplyActivity_ViewBinding(DeathCertificateApplyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mIdcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'mIdcard'", EditText.class);
    // One lookup serves both the mApply field and the click binding, so the description names both
    // in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.apply, "field 'mApply' and method 'apply'");
    target.mApply = Utils.castView(view, R.id.apply, "field 'mApply'", DzButton.class);
    applyView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks, so a quick double tap does
    // not call apply() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.apply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeathCertificateApplyActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mName = null;
    target.mIdcard = null;
    target.mApply = null;

    applyView.setOnClickListener(null);
    applyView = null;
  }
}
