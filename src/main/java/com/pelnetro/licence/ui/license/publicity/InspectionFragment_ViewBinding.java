/*
 * Connects an InspectionFragment to its inflated layout. The constructor finds each annotated view
 * by id, casts it, stores it in the fragment's fields, and routes clicks on linceName and more to
 * the fragment's linceName(). unbind() reverses this once by clearing the fragment's fields and
 * both listeners; a second call throws IllegalStateException.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class InspectionFragment_ViewBinding implements Unbinder {
  private InspectionFragment target;

  /**
   * The two click views are held only so unbind can detach their listeners.
   */
  private View linceView;

  private View moreView;

  @UiThread
  public InspectionFragment_ViewBinding(final InspectionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain every one of these views.
    target.personalBtn = Utils.findRequiredViewAsType(source, R.id.personalBtn, "field 'personalBtn'", TextView.class);
    target.companyBtn = Utils.findRequiredViewAsType(source, R.id.companyBtn, "field 'companyBtn'", TextView.class);
    target.serch = Utils.findRequiredViewAsType(source, R.id.serch, "field 'serch'", TextView.class);
    target.licenseNumEdi = Utils.findRequiredViewAsType(source, R.id.licenseNumEdi, "field 'licenseNumEdi'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // linceName is both a field and a click target. It is found as a plain View, then cast and
    // stored, and the same view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.linceName, "field 'linceName' and method 'linceName'");
    target.linceName = Utils.castView(view, R.id.linceName, "field 'linceName'", TextView.class);
    linceView = view;
    // The debouncing listener drops taps that repeat too quickly, so a double tap opens the picker
    // once.
    linceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linceName();
      }
    });
    target.infoMsg = Utils.findRequiredViewAsType(source, R.id.infoMsg, "field 'infoMsg'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.chizhengLayout = Utils.findRequiredViewAsType(source, R.id.chizhengLayout, "field 'chizhengLayout'", LinearLayout.class);
    // more has no field in the fragment; it is looked up only to attach the same handler.
    view = Utils.findRequiredView(source, R.id.more, "method 'linceName'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linceName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionFragment target = this.target;
    // Bindings can be cleared once; a repeat call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalBtn = null;
    target.companyBtn = null;
    target.serch = null;
    target.licenseNumEdi = null;
    target.name = null;
    target.linceName = null;
    target.infoMsg = null;
    target.infoLayout = null;
    target.chizhengLayout = null;

    // Listeners are detached so these views no longer call into the fragment.
    linceView.setOnClickListener(null);
    linceView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
