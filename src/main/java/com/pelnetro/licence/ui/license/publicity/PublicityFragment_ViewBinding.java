/*
 * Attaches a PublicityFragment to its layout. The constructor looks up each annotated id, stores
 * the typed views in the fragment's fields, and wires three click targets: search to serch(), and
 * linceName and more to linceName(). unbind() runs once, nulling every field and detaching the
 * three listeners so the fragment keeps no views after its layout is gone. Calling it again throws
 * IllegalStateException.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class PublicityFragment_ViewBinding implements Unbinder {
  private PublicityFragment target;

  /**
   * The three click views are kept here only so unbind can detach their listeners.
   */
  private View serchView;

  private View linceView;

  private View moreView;

  @UiThread
  public PublicityFragment_ViewBinding(final PublicityFragment target, View source) {
    this.target = target;

    View view;
    // Any missing or mistyped id throws at bind time with the field name in the message, so the
    // layout must contain all fifteen field views plus more.
    target.companyEdi = Utils.findRequiredViewAsType(source, R.id.companyEdi, "field 'companyEdi'", EditText.class);
    target.companyName1 = Utils.findRequiredViewAsType(source, R.id.companyName1, "field 'companyName1'", TextView.class);
    target.companyName2 = Utils.findRequiredViewAsType(source, R.id.companyName2, "field 'companyName2'", TextView.class);
    target.companyName3 = Utils.findRequiredViewAsType(source, R.id.companyName3, "field 'companyName3'", TextView.class);
    // serch is looked up once as a View for its click handler and then cast to TextView for the
    // field.
    view = Utils.findRequiredView(source, R.id.serch, "field 'serch' and method 'serch'");
    target.serch = Utils.castView(view, R.id.serch, "field 'serch'", TextView.class);
    serchView = view;
    // Debounced so rapid repeated taps start one search, not several.
    serchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serch();
      }
    });
    // linceName is handled the same way: looked up once, cast for the field, and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.linceName, "field 'linceName' and method 'linceName'");
    target.linceName = Utils.castView(view, R.id.linceName, "field 'linceName'", TextView.class);
    linceView = view;
    linceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linceName();
      }
    });
    target.infoMsg = Utils.findRequiredViewAsType(source, R.id.infoMsg, "field 'infoMsg'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.historyLog = Utils.findRequiredViewAsType(source, R.id.historyLog, "field 'historyLog'", LinearLayout.class);
    target.companyLayout1 = Utils.findRequiredViewAsType(source, R.id.companyLayout1, "field 'companyLayout1'", RelativeLayout.class);
    target.companyLayout2 = Utils.findRequiredViewAsType(source, R.id.companyLayout2, "field 'companyLayout2'", RelativeLayout.class);
    target.companyLayout3 = Utils.findRequiredViewAsType(source, R.id.companyLayout3, "field 'companyLayout3'", RelativeLayout.class);
    target.delImg1 = Utils.findRequiredViewAsType(source, R.id.delImg1, "field 'delImg1'", ImageView.class);
    target.delImg2 = Utils.findRequiredViewAsType(source, R.id.delImg2, "field 'delImg2'", ImageView.class);
    target.delImg3 = Utils.findRequiredViewAsType(source, R.id.delImg3, "field 'delImg3'", ImageView.class);
    // more has no field in the fragment; only its click is bound.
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
    PublicityFragment target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyEdi = null;
    target.companyName1 = null;
    target.companyName2 = null;
    target.companyName3 = null;
    target.serch = null;
    target.linceName = null;
    target.infoMsg = null;
    target.infoLayout = null;
    target.historyLog = null;
    target.companyLayout1 = null;
    target.companyLayout2 = null;
    target.companyLayout3 = null;
    target.delImg1 = null;
    target.delImg2 = null;
    target.delImg3 = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    serchView.setOnClickListener(null);
    serchView = null;
    linceView.setOnClickListener(null);
    linceView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
