/*
 * Binds the security-question screen's views to MZTVerifySecretActivity. The constructor fills the
 * question text and answer fields from source. It also routes taps on the question row and the
 * verify button to the activity's onClick through a listener that drops rapid repeat taps. unbind
 * nulls both fields, detaches both listeners and throws if called again.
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

public class MZTVerifySecretActivity_ViewBinding<T extends MZTVerifySecretActivity> implements Unbinder {
  protected T target;

  private View llSecretQuestionView;

  private View tvVerifyView;

  @UiThread
  public MZTVerifySecretActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_secret_question, "field 'tvQuestion'", TextView.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_secret_answer, "field 'etAnswer'", EditText.class);
    View view;
    // The row and the button are click-only and have no activity field. Their views are kept here
    // only so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.ll_secret_question, "method 'onClick'");
    llSecretQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onClick'");
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so it doubles as the marker that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestion = null;
    target.etAnswer = null;

    llSecretQuestionView.setOnClickListener(null);
    llSecretQuestionView = null;
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;

    this.target = null;
  }
}
