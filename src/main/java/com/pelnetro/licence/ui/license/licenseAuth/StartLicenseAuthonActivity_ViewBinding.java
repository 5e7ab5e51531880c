/*
 * Connects StartLicenseAuthonActivity's layout to its view fields and click methods, and takes
 * that connection down in unbind. The constructor stores nine views on the target and attaches six
 * debounced click listeners. Each listener calls the matching activity method, such as
 * shareLink(), qrcode() or getWtMan(). unbind clears the fields and listeners and can run only
 * once, after which the activity's view fields are null.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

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
import com.pelnetro.licence.view.DzButton;

public class StartLicenseAuthonActivity_ViewBinding implements Unbinder {
  private StartLicenseAuthonActivity target;

  /**
   * Views kept only so unbind can detach their listeners; three of them are also stored on the
   * target, while the three layout rows are not.
   */
  private View viewQrcodeBtn;

  private View viewShareLink;

  private View viewGetWtMan;

  private View viewStartTimeLayout;

  private View viewEndTimeLayout;

  private View viewLincenseNameLayout;

  @UiThread
  public StartLicenseAuthonActivity_ViewBinding(StartLicenseAuthonActivity target) {
    // Binds against the decor view, so lookups only succeed once the activity's layout has been
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartLicenseAuthonActivity_ViewBinding(final StartLicenseAuthonActivity target,
      View source) {
    this.target = target;

    View view;
    target.licenseName = Utils.findRequiredViewAsType(source, R.id.licenseName, "field 'licenseName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", EditText.class);
    // Views that are both fields and click targets are looked up once and then cast, so a missing
    // id or a wrong type fails here with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.shareLink, "field 'shareLink' and method 'shareLink'");
    target.shareLink = Utils.castView(view, R.id.shareLink, "field 'shareLink'", DzButton.class);
    viewShareLink = view;
    // Debounced listener: a tap that arrives before the previous one has been handled is dropped,
    // which keeps shareLink from running twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcodeBtn, "field 'qrcodeBtn' and method 'qrcode'");
    target.qrcodeBtn = Utils.castView(view, R.id.qrcodeBtn, "field 'qrcodeBtn'", DzButton.class);
    viewQrcodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qrcode();
      }
    });
    target.weiTuoInfo = Utils.findRequiredViewAsType(source, R.id.weiTuoInfo, "field 'weiTuoInfo'", TextView.class);
    target.wtf = Utils.findRequiredViewAsType(source, R.id.wtf, "field 'wtf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getWtMan, "field 'getWtMan' and method 'getWtMan'");
    target.getWtMan = Utils.castView(view, R.id.getWtMan, "field 'getWtMan'", LinearLayout.class);
    viewGetWtMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getWtMan();
      }
    });
    // The three layout rows are click-only: their views are not written to the target, and
    // startTime() and endTimeLayout() set pickedTimeView themselves.
    view = Utils.findRequiredView(source, R.id.startTimeLayout, "method 'startTime'");
    viewStartTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeLayout, "method 'endTimeLayout'");
    viewEndTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endTimeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.lincenseNameLayout, "method 'licenseName'");
    viewLincenseNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the activity's licenseName() method, which opens the licence picker, not the
        // licenseName TextView field bound above.
        target.licenseName();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    StartLicenseAuthonActivity target = this.target;
    // Guards against a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners, so any code that reaches the activity's views after
    // unbind sees null.
    target.licenseName = null;
    target.startTime = null;
    target.endTime = null;
    target.des = null;
    target.shareLink = null;
    target.qrcodeBtn = null;
    target.weiTuoInfo = null;
    target.wtf = null;
    target.getWtMan = null;

    // Removing the listeners stops the bound views from calling back into the activity.
    viewShareLink.setOnClickListener(null);
    viewShareLink = null;
    viewQrcodeBtn.setOnClickListener(null);
    viewQrcodeBtn = null;
    viewGetWtMan.setOnClickListener(null);
    viewGetWtMan = null;
    viewStartTimeLayout.setOnClickListener(null);
    viewStartTimeLayout = null;
    viewEndTimeLayout.setOnClickListener(null);
    viewEndTimeLayout = null;
    viewLincenseNameLayout.setOnClickListener(null);
    viewLincenseNameLayout = null;
  }
}
