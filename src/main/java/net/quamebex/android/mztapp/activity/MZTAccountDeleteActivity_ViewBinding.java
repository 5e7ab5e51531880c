/*
 * Connects MZTAccountDeleteActivity's view fields and click handler to an inflated layout, and
 * later undoes that. The constructor finds each view by id, failing if one is missing, and stores
 * it in the activity's field. It gives the two tappable views debouncing listeners that forward to
 * the activity's onClick. unbind nulls those fields and removes the listeners, and it can succeed
 * only once.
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

public class MZTAccountDeleteActivity_ViewBinding<T extends MZTAccountDeleteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so that unbind can still reach these views to remove their
   * listeners.
   */
  private View viewTvVerify;

  private View viewTvDoDelete;

  @UiThread
  public MZTAccountDeleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassword'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // Views that need both a field and a click handler are fetched untyped first. The same
    // reference then serves the listener and, after castView, the typed field.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    viewTvVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_delete, "field 'tvDoDelete' and method 'onClick'");
    target.tvDoDelete = Utils.castView(view, R.id.tv_do_delete, "field 'tvDoDelete'", TextView.class);
    viewTvDoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMobile = null;
    target.etPassword = null;
    target.etVerifyCode = null;
    target.tvVerify = null;
    target.tvDoDelete = null;

    viewTvVerify.setOnClickListener(null);
    viewTvVerify = null;
    viewTvDoDelete.setOnClickListener(null);
    viewTvDoDelete = null;

    this.target = null;
  }
}
