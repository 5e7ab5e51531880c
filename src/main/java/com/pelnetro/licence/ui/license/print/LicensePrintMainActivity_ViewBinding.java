/*
 * Connects LicensePrintMainActivity's annotated view fields to the views in its layout, and wires
 * the submit button to the activity's submit method through ButterKnife's debouncing click
 * listener. The one-argument constructor searches the window's decor view. Each lookup throws if
 * its ID is missing or the view has the wrong type. unbind undoes this once: it nulls the fields
 * and detaches the listener, and a second call throws IllegalStateException.
 */
package com.pelnetro.licence.ui.license.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

public class LicensePrintMainActivity_ViewBinding implements Unbinder {
  private LicensePrintMainActivity target;

  private View viewSubmit;

  @UiThread
  public LicensePrintMainActivity_ViewBinding(LicensePrintMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicensePrintMainActivity_ViewBinding(final LicensePrintMainActivity target, View source) {
    this.target = target;

    View view;
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mTabPageIndicator'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    // Kept so that unbind can remove the click listener from the button after the target's field
    // is cleared.
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LicensePrintMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check instead of touching
    // released views.
    this.target = null;

    target.mTabPageIndicator = null;
    target.mVp = null;
    target.mIndex = null;
    target.mTitleBar = null;
    target.submit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
