/*
 * Connects the views of a license details screen to fields of LicenseDetailsActivity and sends
 * clicks on seven of those views to the activity's handler methods. The constructor looks up each
 * view by ID under one root view and casts it to the field's type. A missing or wrongly typed view
 * fails the lookup with a message that names the field. The seven clickable views are also kept in
 * this object's own fields, so that unbind can detach their listeners after it has nulled the
 * activity's fields. unbind may run once; a second call throws.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.img.ZZImageView;

public class LicenseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private LicenseDetailsActivity target;

  /**
   * This and the six fields below hold the clickable views apart from the activity's fields, so
   * unbind can still reach them to remove listeners after the activity's references are cleared.
   */
  private View viewCheckLayout;

  private View viewLyRight;

  private View viewQrImg;

  private View viewOtherInfoLayout;

  private View viewPictureLayout;

  private View viewFootPrintLayout;

  private View viewDeleteLicense;

  /**
   * Binds against the window's decor view, so every ID is searched in the activity's whole view
   * tree. The activity's content view must already be set, or the required lookups fail.
   */
  @UiThread
  public LicenseDetailsActivity_ViewBinding(LicenseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom. If any required view is missing, the exception stops the
   * constructor, and later fields stay unassigned.
   */
  @UiThread
  public LicenseDetailsActivity_ViewBinding(final LicenseDetailsActivity target,
      View source) {
    this.target = target;

    // Temporary holder for each clickable view, so that the same instance is cast into the
    // activity field, stored here and given the listener.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TextView.class);
    target.mLab1 = Utils.findRequiredViewAsType(source, R.id.lab1, "field 'mLab1'", TextView.class);
    target.mNameContent1 = Utils.findRequiredViewAsType(source, R.id.nameContent1, "field 'mNameContent1'", TextView.class);
    target.mLab2 = Utils.findRequiredViewAsType(source, R.id.lab2, "field 'mLab2'", TextView.class);
    target.mNameContent2 = Utils.findRequiredViewAsType(source, R.id.nameContent2, "field 'mNameContent2'", TextView.class);
    target.mLab3 = Utils.findRequiredViewAsType(source, R.id.lab3, "field 'mLab3'", TextView.class);
    target.mNameContent3 = Utils.findRequiredViewAsType(source, R.id.nameContent3, "field 'mNameContent3'", TextView.class);
    target.mLab4 = Utils.findRequiredViewAsType(source, R.id.lab4, "field 'mLab4'", TextView.class);
    target.mNameContent4 = Utils.findRequiredViewAsType(source, R.id.nameContent4, "field 'mNameContent4'", TextView.class);
    target.mLab5 = Utils.findRequiredViewAsType(source, R.id.lab5, "field 'mLab5'", TextView.class);
    target.mNameContent5 = Utils.findRequiredViewAsType(source, R.id.nameContent5, "field 'mNameContent5'", TextView.class);
    target.liceName = Utils.findRequiredViewAsType(source, R.id.licenName, "field 'liceName'", TextView.class);
    target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.licenNum, "field 'mLinceNum'", TextView.class);
    target.mQrLayout = Utils.findRequiredViewAsType(source, R.id.qrLayout, "field 'mQrLayout'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageView.class);
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBarLayout'", RelativeLayout.class);
    target.mHeadlLayout = Utils.findRequiredViewAsType(source, R.id.headlLayout, "field 'mHeadlLayout'", LinearLayout.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // The description names both the field and the click method, so a failed lookup says which
    // click binding needs this ID. castView then checks the found view against LinearLayout.
    view = Utils.findRequiredView(source, R.id.checkLayout, "field 'checkLayout' and method 'check'");
    target.checkLayout = Utils.castView(view, R.id.checkLayout, "field 'checkLayout'", LinearLayout.class);
    viewCheckLayout = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself
    // after a handled click, so a fast double tap calls check() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check();
      }
    });
    target.checkInfo = Utils.findRequiredViewAsType(source, R.id.checkInfo, "field 'checkInfo'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.checkTv, "field 'check'", TextView.class);
    target.stuteImg = Utils.findRequiredViewAsType(source, R.id.stuteImg, "field 'stuteImg'", ImageView.class);
    // Same pattern as checkLayout: the view is kept in viewLyRight and its clicks go to
    // onViewClicked().
    view = Utils.findRequiredView(source, R.id.ly_right, "field 'ly_right' and method 'onViewClicked'");
    target.ly_right = Utils.castView(view, R.id.ly_right, "field 'ly_right'", LinearLayout.class);
    viewLyRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLicenseState = Utils.findRequiredViewAsType(source, R.id.licenseState, "field 'mLicenseState'", ImageView.class);
    target.mQrcodeLayout = Utils.findRequiredViewAsType(source, R.id.qrcodeLayout, "field 'mQrcodeLayout'", RelativeLayout.class);
    target.mQrCodeLayoutAll = Utils.findRequiredViewAsType(source, R.id.qrCodeLayoutAll, "field 'mQrCodeLayoutAll'", RelativeLayout.class);
    // The QR image is both a field and a click source; taps call onQrClick().
    view = Utils.findRequiredView(source, R.id.qrImg, "field 'mQrImg' and method 'onQrClick'");
    target.mQrImg = Utils.castView(view, R.id.qrImg, "field 'mQrImg'", ImageView.class);
    viewQrImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQrClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.otherInfoLayout, "field 'otherInfoLayout' and method 'onOtherDetailInfoClick'");
    target.otherInfoLayout = Utils.castView(view, R.id.otherInfoLayout, "field 'otherInfoLayout'", LinearLayout.class);
    viewOtherInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtherDetailInfoClick();
      }
    });
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'mOtherLayout'", LinearLayout.class);
    // Picture and footprint layouts each route taps to their own handler. Their views are retained
    // for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.pictureLayout, "field 'mPictureLayout' and method 'onPictureClick'");
    target.mPictureLayout = Utils.castView(view, R.id.pictureLayout, "field 'mPictureLayout'", LinearLayout.class);
    viewPictureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.footPrintLayout, "field 'mFootPrintLayout' and method 'onFootprintLayoutClick'");
    target.mFootPrintLayout = Utils.castView(view, R.id.footPrintLayout, "field 'mFootPrintLayout'", LinearLayout.class);
    viewFootPrintLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFootprintLayoutClick();
      }
    });
    target.mFootPrintCount = Utils.findRequiredViewAsType(source, R.id.footPrintCount, "field 'mFootPrintCount'", TextView.class);
    target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.qrCodeImage, "field 'mQrCodeImage'", ZZImageView.class);
    // No cast here, because line1 is typed as a plain View.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // The delete button is cast to Button. Its taps call deleteLicense(), debounced like the other
    // click bindings.
    view = Utils.findRequiredView(source, R.id.deleteLicense, "field 'mDeleteLicense' and method 'deleteLicense'");
    target.mDeleteLicense = Utils.castView(view, R.id.deleteLicense, "field 'mDeleteLicense'", Button.class);
    viewDeleteLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteLicense();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the instance is marked unbound even though the local copy
    // is still used below.
    this.target = null;

    target.mTitleBar = null;
    target.mLab1 = null;
    target.mNameContent1 = null;
    target.mLab2 = null;
    target.mNameContent2 = null;
    target.mLab3 = null;
    target.mNameContent3 = null;
    target.mLab4 = null;
    target.mNameContent4 = null;
    target.mLab5 = null;
    target.mNameContent5 = null;
    target.liceName = null;
    target.mLinceNum = null;
    target.mQrLayout = null;
    target.backBtn = null;
    target.rightBtn = null;
    target.mTitleBarLayout = null;
    target.mHeadlLayout = null;
    target.mHead = null;
    target.mainLayout = null;
    target.checkLayout = null;
    target.checkInfo = null;
    target.check = null;
    target.stuteImg = null;
    target.ly_right = null;
    target.mLicenseState = null;
    target.mQrcodeLayout = null;
    target.mQrCodeLayoutAll = null;
    target.mQrImg = null;
    target.otherInfoLayout = null;
    target.mOtherLayout = null;
    target.mPictureLayout = null;
    target.mFootPrintLayout = null;
    target.mFootPrintCount = null;
    target.mQrCodeImage = null;
    target.line1 = null;
    target.mDeleteLicense = null;

    // The anonymous listeners capture the final target, so removing them stops these views from
    // keeping the activity reachable after unbind.
    viewCheckLayout.setOnClickListener(null);
    viewCheckLayout = null;
    viewLyRight.setOnClickListener(null);
    viewLyRight = null;
    viewQrImg.setOnClickListener(null);
    viewQrImg = null;
    viewOtherInfoLayout.setOnClickListener(null);
    viewOtherInfoLayout = null;
    viewPictureLayout.setOnClickListener(null);
    viewPictureLayout = null;
    viewFootPrintLayout.setOnClickListener(null);
    viewFootPrintLayout = null;
    viewDeleteLicense.setOnClickListener(null);
    viewDeleteLicense = null;
  }
}
