/*
 * Binds the views of the material info layout to MaterialDetailInfoActivity's fields and sends
 * clicks on four views to its handlers. The constructor resolves every id against the given root
 * and stores most views on the activity. It also keeps a private reference to each clicked view,
 * so unbind can detach its listener. Two clicked views, delMaterial and resubmit, are looked up
 * only for their click and have no matching field on the activity. unbind is valid once; it clears
 * each view field on the activity and removes the four listeners.
 */
package com.pelnetro.licence.ui.license.material;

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

public class MaterialDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is what marks the binding as
   * already released.
   */
  private MaterialDetailInfoActivity target;

  private View backBtnView;

  private View delBtnView;

  /**
   * Holds a view that exists only as a click source; without this reference unbind could not reach
   * it to remove the listener.
   */
  private View delMaterialView;

  private View resubmitView;

  @UiThread
  public MaterialDetailInfoActivity_ViewBinding(MaterialDetailInfoActivity target) {
    // Searches from the decor view, so ids are found anywhere in the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDetailInfoActivity_ViewBinding(final MaterialDetailInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // R.id.title is stored in mTitleBar as a TextView, while R.id.titleBar goes to
    // mTitleBarLayout. castView throws IllegalStateException if the found view is not of the
    // requested class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TextView.class);
    target.mLab1 = Utils.findRequiredViewAsType(source, R.id.lab1, "field 'mLab1'", TextView.class);
    target.mNameContent1 = Utils.findRequiredViewAsType(source, R.id.nameContent1, "field 'mNameContent1'", TextView.class);
    target.mLab2 = Utils.findRequiredViewAsType(source, R.id.lab2, "field 'mLab2'", TextView.class);
    target.mNameContent2 = Utils.findRequiredViewAsType(source, R.id.nameContent2, "field 'mNameContent2'", TextView.class);
    target.liceName = Utils.findRequiredViewAsType(source, R.id.licenName, "field 'liceName'", TextView.class);
    target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.licenNum, "field 'mLinceNum'", TextView.class);
    // qrLayout is cast to ImageView here, matching the type the activity declares for mQrLayout.
    target.mQrLayout = Utils.findRequiredViewAsType(source, R.id.qrLayout, "field 'mQrLayout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backBtn'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Debounced, so a rapid second tap before the main thread's next pass is ignored and finish is
    // not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backBtn();
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageView.class);
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBarLayout'", RelativeLayout.class);
    target.mHeadlLayout = Utils.findRequiredViewAsType(source, R.id.headlLayout, "field 'mHeadlLayout'", LinearLayout.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", LinearLayout.class);
    target.checkInfo = Utils.findRequiredViewAsType(source, R.id.checkInfo, "field 'checkInfo'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.checkTv, "field 'check'", TextView.class);
    target.stuteImg = Utils.findRequiredViewAsType(source, R.id.stuteImg, "field 'stuteImg'", ImageView.class);
    // btn_del is both stored and clicked; its click reaches delMaterialAction, which shows the
    // same delete dialog as delMaterial.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mbtnDel' and method 'delMaterialAction'");
    target.mbtnDel = Utils.castView(view, R.id.btn_del, "field 'mbtnDel'", Button.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delMaterialAction();
      }
    });
    target.mLicenseState = Utils.findRequiredViewAsType(source, R.id.licenseState, "field 'mLicenseState'", ImageView.class);
    target.mQrcodeLayout = Utils.findRequiredViewAsType(source, R.id.qrcodeLayout, "field 'mQrcodeLayout'", RelativeLayout.class);
    target.mQrCodeLayoutAll = Utils.findRequiredViewAsType(source, R.id.qrCodeLayoutAll, "field 'mQrCodeLayoutAll'", RelativeLayout.class);
    target.mQrImg = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'mQrImg'", ImageView.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'mOtherLayout'", LinearLayout.class);
    target.mPictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'mPictureLayout'", LinearLayout.class);
    target.mFootPrintLayout = Utils.findRequiredViewAsType(source, R.id.footPrintLayout, "field 'mFootPrintLayout'", LinearLayout.class);
    target.mFootPrintCount = Utils.findRequiredViewAsType(source, R.id.footPrintCount, "field 'mFootPrintCount'", TextView.class);
    target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.qrCodeImage, "field 'mQrCodeImage'", ZZImageView.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.errLayout, "field 'errLayout'", LinearLayout.class);
    // A method-only binding: the description names no field, so the view must exist but is kept
    // only in delMaterialView.
    view = Utils.findRequiredView(source, R.id.delMaterial, "method 'delMaterial'");
    delMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delMaterial();
      }
    });
    view = Utils.findRequiredView(source, R.id.resubmit, "method 'resubmit'");
    resubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDetailInfoActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared here, so using one of these views after unbind
    // gives a NullPointerException in the activity.
    target.mTitleBar = null;
    target.mLab1 = null;
    target.mNameContent1 = null;
    target.mLab2 = null;
    target.mNameContent2 = null;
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
    target.mbtnDel = null;
    target.mLicenseState = null;
    target.mQrcodeLayout = null;
    target.mQrCodeLayoutAll = null;
    target.mQrImg = null;
    target.mOtherLayout = null;
    target.mPictureLayout = null;
    target.mFootPrintLayout = null;
    target.mFootPrintCount = null;
    target.mQrCodeImage = null;
    target.errLayout = null;

    // Each clicked view drops its listener, which captured the activity, before this binding
    // forgets the view.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    delMaterialView.setOnClickListener(null);
    delMaterialView = null;
    resubmitView.setOnClickListener(null);
    resubmitView = null;
  }
}
