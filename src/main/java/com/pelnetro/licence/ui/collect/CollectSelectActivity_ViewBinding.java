/*
 * ButterKnife binding for CollectSelectActivity. The constructor looks up titleBar and
 * contentLayout under the given root view and stores them in the activity's fields, then routes
 * clicks on the submit view to target.submit() through a debouncing listener. unbind clears those
 * references and the listener, and it may run only once per binding.
 */
package com.pelnetro.licence.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class CollectSelectActivity_ViewBinding implements Unbinder {
  private CollectSelectActivity target;

  private View submitView;

  @UiThread
  public CollectSelectActivity_ViewBinding(CollectSelectActivity target) {
    // The window's decor view serves as the root, so the activity's content must be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectSelectActivity_ViewBinding(final CollectSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that exception message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    // DebouncingOnClickListener collapses a rapid burst of clicks, so one burst calls submit()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the check above instead of touching the
    // views again.
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
