/*
 * Butter Knife binding for EIDActivity: the constructor looks up the four required views, stores
 * them in the activity's fields, and routes clicks on the QR area to onQrcodeLayout; unbind
 * reverses all of it.
 */
package com.pelnetro.licence.ui.eid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.img.ZZImageView;

public class EIDActivity_ViewBinding implements Unbinder {
  private EIDActivity target;

  private View qrcodeLayoutView;

  @UiThread
  public EIDActivity_ViewBinding(EIDActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EIDActivity_ViewBinding(final EIDActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    target.mQrImg = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'mQrImg'", ZZImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mLicenseNo = Utils.findRequiredViewAsType(source, R.id.licenseNo, "field 'mLicenseNo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qrcodeLayout, "method 'onQrcodeLayout'");
    // The QR area has no field on the activity, so it is kept here only so unbind can detach its
    // listener.
    qrcodeLayoutView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap opens one QR screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrcodeLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EIDActivity target = this.target;
    // unbind may run only once; a second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mQrImg = null;
    target.mUserName = null;
    target.mLicenseNo = null;

    qrcodeLayoutView.setOnClickListener(null);
    qrcodeLayoutView = null;
  }
}
