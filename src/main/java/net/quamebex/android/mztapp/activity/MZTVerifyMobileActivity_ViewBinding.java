/*
 * Binds the verify-mobile screen's views to its activity. The constructor looks up each view by id
 * in source and stores it in the activity's field, and it routes taps on the next and
 * get-message-code views to the activity's onClick through a listener that drops rapid repeat
 * taps. unbind reverses this and may run only once per binding.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuo.customview.VerificationCodeView;

import net.quamebex.android.mztapp.R;

public class MZTVerifyMobileActivity_ViewBinding<T extends MZTVerifyMobileActivity> implements Unbinder {
  protected T target;

  private View tvNextView;

  private View tvMsgView;

  @UiThread
  public MZTVerifyMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    View view;
    // The next view is both a field and a click source, so it is looked up once and then cast. The
    // lookup fails if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Kept here so unbind can still detach its listener after the activity's field is set to null.
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvGetMessageCode' and method 'onClick'");
    target.tvGetMessageCode = Utils.castView(view, R.id.tv_msg, "field 'tvGetMessageCode'", TextView.class);
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vcdCode = Utils.findRequiredViewAsType(source, R.id.vcd_code, "field 'vcdCode'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last in unbind, so a second call lands here and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMobile = null;
    target.tvNext = null;
    target.tvGetMessageCode = null;
    target.vcdCode = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;

    this.target = null;
  }
}
