/*
 * Connects MZTAuthenticationActivity's annotated fields and its click method to views found under
 * the source view, then undoes that in unbind. The constructor looks up each required view by id
 * and casts it to the declared type. For the four clickable rows it also keeps the view and sets a
 * debouncing listener that forwards to target.onClick. unbind nulls the activity's fields,
 * detaches the four listeners and clears target, so a second call throws IllegalStateException.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

public class MZTAuthenticationActivity_ViewBinding<T extends MZTAuthenticationActivity>
    implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one clickable view only so unbind can detach the listener set
   * on it.
   */
  private View view2131493219;

  private View view2131493226;

  private View view2131493230;

  private View view2131493234;

  @UiThread
  public MZTAuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is absent, so the layout must contain all eight
    // ids.
    target.llIdentityItem = Utils.findRequiredViewAsType(source, R.id.ll_identity_item, "field 'llIdentityItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_identity_safety, "field 'tvIdentitySafety' and method 'onClick'");
    target.tvIdentitySafety = Utils.castView(view, R.id.tv_identity_safety, "field 'tvIdentitySafety'", TextView.class);
    view2131493219 = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a double
    // tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_l3_status, "field 'tvL3Status' and method 'onClick'");
    target.tvL3Status = Utils.castView(view, R.id.tv_l3_status, "field 'tvL3Status'", TextView.class);
    view2131493226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvL3Ok = Utils.findRequiredViewAsType(source, R.id.tv_l3_ok, "field 'tvL3Ok'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_l4_status, "field 'tvL4Status' and method 'onClick'");
    target.tvL4Status = Utils.castView(view, R.id.tv_l4_status, "field 'tvL4Status'", TextView.class);
    view2131493230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvL4Ok = Utils.findRequiredViewAsType(source, R.id.tv_l4_ok, "field 'tvL4Ok'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_l5_status, "field 'tvL5Status' and method 'onClick'");
    target.tvL5Status = Utils.castView(view, R.id.tv_l5_status, "field 'tvL5Status'", TextView.class);
    view2131493234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvL5Ok = Utils.findRequiredViewAsType(source, R.id.tv_l5_ok, "field 'tvL5Ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llIdentityItem = null;
    target.tvIdentitySafety = null;
    target.tvL3Status = null;
    target.tvL3Ok = null;
    target.tvL4Status = null;
    target.tvL4Ok = null;
    target.tvL5Status = null;
    target.tvL5Ok = null;

    // Listeners are removed after the activity fields are cleared, since these held references are
    // the only ones left here.
    view2131493219.setOnClickListener(null);
    view2131493219 = null;
    view2131493226.setOnClickListener(null);
    view2131493226 = null;
    view2131493230.setOnClickListener(null);
    view2131493230 = null;
    view2131493234.setOnClickListener(null);
    view2131493234 = null;

    this.target = null;
  }
}
