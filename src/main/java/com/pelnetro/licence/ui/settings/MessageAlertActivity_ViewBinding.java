/*
 * Binds MessageAlertActivity's annotated view fields and click methods to the views of a layout
 * and clears them again in unbind. The constructor looks up each id under source, assigns the
 * views to the target's fields and wires the two row layouts to expiredDay and
 * annualInspectionDay. unbind nulls those fields and detaches the click listeners, and may be
 * called only once.
 */
package com.pelnetro.licence.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.DzButton;

public class MessageAlertActivity_ViewBinding implements Unbinder {
  private MessageAlertActivity target;

  private View expiredDayLayoutView;

  private View annualInspectionDayLayoutView;

  @UiThread
  public MessageAlertActivity_ViewBinding(MessageAlertActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAlertActivity_ViewBinding(final MessageAlertActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.mIsInvalidNoticeSw = Utils.findRequiredViewAsType(source, R.id.setpwd_switch, "field 'mIsInvalidNoticeSw'", Switch.class);
    target.mExpiredDayView = Utils.findRequiredViewAsType(source, R.id.expiredDay, "field 'mExpiredDayView'", TextView.class);
    target.mAnnualInspectionDayView = Utils.findRequiredViewAsType(source, R.id.annualInspectionDay, "field 'mAnnualInspectionDayView'", TextView.class);
    target.misSmsNoticeSw = Utils.findRequiredViewAsType(source, R.id.msgSwitch, "field 'misSmsNoticeSw'", Switch.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", DzButton.class);
    target.mSmsLayout = Utils.findRequiredViewAsType(source, R.id.smsLayout, "field 'mSmsLayout'", LinearLayout.class);
    target.mLineTop = Utils.findRequiredView(source, R.id.lineTop, "field 'mLineTop'");
    target.mLineBottom = Utils.findRequiredView(source, R.id.lineBottom, "field 'mLineBottom'");
    view = Utils.findRequiredView(source, R.id.expiredDayLayout, "method 'expiredDay'");
    expiredDayLayoutView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has run its posted
    // reset, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expiredDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.annualInspectionDayLayout, "method 'annualInspectionDay'");
    annualInspectionDayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.annualInspectionDay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAlertActivity target = this.target;
    // A second unbind throws, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIsInvalidNoticeSw = null;
    target.mExpiredDayView = null;
    target.mAnnualInspectionDayView = null;
    target.misSmsNoticeSw = null;
    target.mSave = null;
    target.mSmsLayout = null;
    target.mLineTop = null;
    target.mLineBottom = null;

    // The layout views are kept only so their listeners can be removed here.
    expiredDayLayoutView.setOnClickListener(null);
    expiredDayLayoutView = null;
    annualInspectionDayLayoutView.setOnClickListener(null);
    annualInspectionDayLayoutView = null;
  }
}
