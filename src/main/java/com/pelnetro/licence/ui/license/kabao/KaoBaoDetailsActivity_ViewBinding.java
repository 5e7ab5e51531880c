/*
 * Binds KaoBaoDetailsActivity's view fields and click handlers to its layout, and releases them in
 * unbind. Each lookup uses Utils.findRequiredView or findRequiredViewAsType, which fail when an id
 * is absent or the view has the wrong type. Five clickable views get a DebouncingOnClickListener
 * that forwards to the matching @OnClick method. Each of those views is kept in a field here so
 * unbind can detach its listener. ly_right has a handler but no activity field.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;

public class KaoBaoDetailsActivity_ViewBinding implements Unbinder {
  private KaoBaoDetailsActivity target;

  private View qrcodeLayoutView;

  private View otherInfoLayoutView;

  private View pictureLayoutView;

  private View footPrintLayoutView;

  private View lyRightView;

  @UiThread
  public KaoBaoDetailsActivity_ViewBinding(KaoBaoDetailsActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoBaoDetailsActivity_ViewBinding(final KaoBaoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TextView.class);
    target.mLab1 = Utils.findRequiredViewAsType(source, R.id.lab1, "field 'mLab1'", TextView.class);
    target.mNameContent1 = Utils.findRequiredViewAsType(source, R.id.nameContent1, "field 'mNameContent1'", TextView.class);
    target.mLab2 = Utils.findRequiredViewAsType(source, R.id.lab2, "field 'mLab2'", TextView.class);
    target.mNameContent2 = Utils.findRequiredViewAsType(source, R.id.nameContent2, "field 'mNameContent2'", TextView.class);
    target.mLab4 = Utils.findRequiredViewAsType(source, R.id.lab4, "field 'mLab4'", TextView.class);
    target.mNameContent4 = Utils.findRequiredViewAsType(source, R.id.nameContent4, "field 'mNameContent4'", TextView.class);
    target.liceName = Utils.findRequiredViewAsType(source, R.id.licenName, "field 'liceName'", TextView.class);
    target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.licenNum, "field 'mLinceNum'", TextView.class);
    target.mQrLayout = Utils.findRequiredViewAsType(source, R.id.qrLayout, "field 'mQrLayout'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageView.class);
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBarLayout'", RelativeLayout.class);
    target.mHeadlLayout = Utils.findRequiredViewAsType(source, R.id.headlLayout, "field 'mHeadlLayout'", LinearLayout.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", LinearLayout.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", GlideImageView.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast with castView, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.qrcodeLayout, "field 'qrcodeLayout' and method 'onQrcodeLayout'");
    target.qrcodeLayout = Utils.castView(view, R.id.qrcodeLayout, "field 'qrcodeLayout'", RelativeLayout.class);
    qrcodeLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on the row runs onQrcodeLayout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrcodeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.otherInfoLayout, "field 'otherInfoLayout' and method 'onOtherInfoLayout'");
    target.otherInfoLayout = Utils.castView(view, R.id.otherInfoLayout, "field 'otherInfoLayout'", LinearLayout.class);
    otherInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherInfoLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.pictureLayout, "field 'pictureLayout' and method 'onPictureLayout'");
    target.pictureLayout = Utils.castView(view, R.id.pictureLayout, "field 'pictureLayout'", LinearLayout.class);
    pictureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.footPrintLayout, "field 'footPrintLayout' and method 'onFootPrintLayout'");
    target.footPrintLayout = Utils.castView(view, R.id.footPrintLayout, "field 'footPrintLayout'", LinearLayout.class);
    footPrintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFootPrintLayout();
      }
    });
    // ly_right is only a click target, so this holder field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ly_right, "method 'onViewClicked'");
    lyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KaoBaoDetailsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mTitleBar = null;
    target.mLab1 = null;
    target.mNameContent1 = null;
    target.mLab2 = null;
    target.mNameContent2 = null;
    target.mLab4 = null;
    target.mNameContent4 = null;
    target.liceName = null;
    target.mLinceNum = null;
    target.mQrLayout = null;
    target.backBtn = null;
    target.rightBtn = null;
    target.mTitleBarLayout = null;
    target.mHeadlLayout = null;
    target.mHead = null;
    target.mLogo = null;
    target.qrcodeLayout = null;
    target.otherInfoLayout = null;
    target.pictureLayout = null;
    target.footPrintLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity. The view fields are then nulled.
    qrcodeLayoutView.setOnClickListener(null);
    qrcodeLayoutView = null;
    otherInfoLayoutView.setOnClickListener(null);
    otherInfoLayoutView = null;
    pictureLayoutView.setOnClickListener(null);
    pictureLayoutView = null;
    footPrintLayoutView.setOnClickListener(null);
    footPrintLayoutView = null;
    lyRightView.setOnClickListener(null);
    lyRightView = null;
  }
}
