/*
 * Butter Knife binding for ProveConditionActivity. The constructor finds the title bar and heading
 * by id and stores them in the activity's fields. It attaches debounced click listeners that call
 * btn_commit and btn_cancel, and keeps both button views so unbind can detach them. unbind clears
 * the fields and listeners and may run only once; a second call throws IllegalStateException.
 */
package com.pelnetro.licence.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class ProveConditionActivity_ViewBinding implements Unbinder {
  private ProveConditionActivity target;

  private View commitView;

  private View cancelView;

  @UiThread
  public ProveConditionActivity_ViewBinding(ProveConditionActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProveConditionActivity_ViewBinding(final ProveConditionActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail when a view id is missing, naming the field or method in the
    // error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.prove_condition_tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'btn_commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btn_cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProveConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which is what makes a repeated unbind throw.
    this.target = null;

    target.mTitleBar = null;
    target.tv_title = null;

    commitView.setOnClickListener(null);
    commitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
