/*
 * Connects MZTModifySecretActivity's fields and click handler to its layout. The constructor looks
 * up each of six views by id in source and stores it in the matching field of the target.
 * Utils.findRequiredView fails if a view is missing. It then wraps the three question rows and the
 * submit button in DebouncingOnClickListener, which forwards to the activity's onClick. Those four
 * views are kept in fields so unbind can detach their listeners. unbind clears everything once; a
 * second call throws.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

/**
 * The type parameter lets the same binding serve subclasses of the activity.
 */
public class MZTModifySecretActivity_ViewBinding<T extends MZTModifySecretActivity>
    implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this row's listener.
   */
  private View view2131493068;

  private View view2131493069;

  private View view2131493070;

  private View view2131493267;

  @UiThread public MZTModifySecretActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvQuestion1 =
        Utils.findRequiredViewAsType(source, R.id.tv_secret_question1, "field 'tvQuestion1'",
            TextView.class);
    target.etAnswer1 =
        Utils.findRequiredViewAsType(source, R.id.et_secret_answer1, "field 'etAnswer1'",
            EditText.class);
    target.tvQuestion2 =
        Utils.findRequiredViewAsType(source, R.id.tv_secret_question2, "field 'tvQuestion2'",
            TextView.class);
    target.etAnswer2 =
        Utils.findRequiredViewAsType(source, R.id.et_secret_answer2, "field 'etAnswer2'",
            EditText.class);
    target.tvQuestion3 =
        Utils.findRequiredViewAsType(source, R.id.tv_secret_question3, "field 'tvQuestion3'",
            TextView.class);
    target.etAnswer3 =
        Utils.findRequiredViewAsType(source, R.id.et_secret_answer3, "field 'etAnswer3'",
            EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_secret_question1, "method 'onClick'");
    view2131493068 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so a double
    // tap on submit does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_secret_question2, "method 'onClick'");
    view2131493069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_secret_question3, "method 'onClick'");
    view2131493070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131493267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls the target's view fields and removes the listeners so the views and the activity are no
   * longer referenced from here. Clearing target last makes any later call fail at the check
   * above.
   */
  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestion1 = null;
    target.etAnswer1 = null;
    target.tvQuestion2 = null;
    target.etAnswer2 = null;
    target.tvQuestion3 = null;
    target.etAnswer3 = null;

    view2131493068.setOnClickListener(null);
    view2131493068 = null;
    view2131493069.setOnClickListener(null);
    view2131493069 = null;
    view2131493070.setOnClickListener(null);
    view2131493070 = null;
    view2131493267.setOnClickListener(null);
    view2131493267 = null;

    this.target = null;
  }
}
