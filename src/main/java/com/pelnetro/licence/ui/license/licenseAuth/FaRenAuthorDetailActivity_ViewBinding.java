/*
 * Ties a FaRenAuthorDetailActivity to its layout: five text views are looked up and stored in the
 * activity, and the imgePage and ceXiao views get debounced listeners that call the methods of the
 * same name. The two clickable views are held here rather than in the activity so unbind() can
 * remove their listeners; unbind() nulls everything and succeeds once.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class FaRenAuthorDetailActivity_ViewBinding implements Unbinder {
  private FaRenAuthorDetailActivity target;

  private View imgePageView;
  private View ceXiaoView;

  @UiThread
  public FaRenAuthorDetailActivity_ViewBinding(FaRenAuthorDetailActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaRenAuthorDetailActivity_ViewBinding(final FaRenAuthorDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.yongtu = Utils.findRequiredViewAsType(source, R.id.yongtu, "field 'yongtu'", TextView.class);
    target.dailren = Utils.findRequiredViewAsType(source, R.id.dailren, "field 'dailren'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    // Click target only; a missing id throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.imgePage, "method 'imgePage'");
    imgePageView = view;
    // A second tap arriving before the main thread re-enables clicks is dropped, so a quick double
    // tap opens one image screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ceXiao, "method 'ceXiao'");
    ceXiaoView = view;
    // Debouncing likewise stops a double tap from building two withdraw dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ceXiao();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaRenAuthorDetailActivity target = this.target;
    // target is cleared before the fields, which makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.yongtu = null;
    target.dailren = null;
    target.state = null;

    imgePageView.setOnClickListener(null);
    imgePageView = null;
    ceXiaoView.setOnClickListener(null);
    ceXiaoView = null;
  }
}
