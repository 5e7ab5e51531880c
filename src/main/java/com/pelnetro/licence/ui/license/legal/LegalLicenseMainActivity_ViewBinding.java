/*
 * Binding for LegalLicenseMainActivity that looks up every annotated view by id, writes each one
 * into the activity's fields, and attaches debounced click listeners that forward to the
 * activity's handler methods. The constructor has to run after the activity's layout is inflated,
 * because every lookup uses "required" helpers. The seven clickable views are kept in fields so
 * that unbind can detach their listeners after it has cleared the activity's fields.
 */
package com.pelnetro.licence.ui.license.legal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.AdapterConflictsScrollView;
import com.pelnetro.licence.view.XRecyclerView;
import com.pelnetro.licence.view.img.ZZImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class LegalLicenseMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as already cleared.
   */
  private LegalLicenseMainActivity target;

  /**
   * Held only so unbind can remove the listeners set in the constructor; none of these views is
   * read anywhere else in this class.
   */
  private View provLayout;

  private View noMaterialLayout;

  private View sacn;

  private View clSize;

  private View licenseTitle;

  private View kaobaolayout;

  private View open;

  @UiThread
  public LegalLicenseMainActivity_ViewBinding(LegalLicenseMainActivity target) {
    // Uses the window's decor view as the root, so all ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalLicenseMainActivity_ViewBinding(final LegalLicenseMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing, so a layout without any of these ids fails at bind time rather than later with a
    // null field.
    target.orgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgName'", TextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", LinearLayout.class);
    target.mLincenseLayout = Utils.findRequiredViewAsType(source, R.id.lincenseLayout, "field 'mLincenseLayout'", LinearLayout.class);
    target.mLaobaoLayout = Utils.findRequiredViewAsType(source, R.id.laobaoLayout, "field 'mLaobaoLayout'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mSrcoll = Utils.findRequiredViewAsType(source, R.id.srcoll, "field 'mSrcoll'", AdapterConflictsScrollView.class);
    target.mLicenSize = Utils.findRequiredViewAsType(source, R.id.licenSize, "field 'mLicenSize'", TextView.class);
    target.mcardSize = Utils.findRequiredViewAsType(source, R.id.cardSize, "field 'mcardSize'", TextView.class);
    target.mZmSize = Utils.findRequiredViewAsType(source, R.id.zmSize, "field 'mZmSize'", TextView.class);
    // One lookup serves both a field and a click method, and the description names both for the
    // error message. castView then checks the view's type against the field.
    view = Utils.findRequiredView(source, R.id.clSize, "field 'mClSize' and method 'showMaterialList'");
    target.mClSize = Utils.castView(view, R.id.clSize, "field 'mClSize'", TextView.class);
    clSize = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap runs showMaterialList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMaterialList();
      }
    });
    target.mLincenseScroLayout = Utils.findRequiredViewAsType(source, R.id.lincenseScroLayout, "field 'mLincenseScroLayout'", XRecyclerView.class);
    target.mKaobaoScroLayout = Utils.findRequiredViewAsType(source, R.id.kaobaoScroLayout, "field 'mKaobaoScroLayout'", XRecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);
    target.zzImg = Utils.findRequiredViewAsType(source, R.id.zzImg1, "field 'zzImg'", ZZImageView.class);
    target.kabao = Utils.findRequiredViewAsType(source, R.id.kabao, "field 'kabao'", ZZImageView.class);
    target.zhengming = Utils.findRequiredViewAsType(source, R.id.zhengming, "field 'zhengming'", ZZImageView.class);
    target.mLicenseLayout = Utils.findRequiredViewAsType(source, R.id.licenseLayout, "field 'mLicenseLayout'", LinearLayout.class);
    target.mProveLayout = Utils.findRequiredViewAsType(source, R.id.proveLayout, "field 'mProveLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.provLayout, "field 'mCardLicenseLayout' and method 'startProveClassfiy'");
    target.mCardLicenseLayout = Utils.castView(view, R.id.provLayout, "field 'mCardLicenseLayout'", LinearLayout.class);
    provLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startProveClassfiy();
      }
    });
    target.mCardRecycle = Utils.findRequiredViewAsType(source, R.id.cardRecycle, "field 'mCardRecycle'", XRecyclerView.class);
    target.mMaterialList = Utils.findRequiredViewAsType(source, R.id.materialList, "field 'mMaterialList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.noMaterialLayout, "field 'mNoMaterialLayout' and method 'noMaterialLayout'");
    target.mNoMaterialLayout = Utils.castView(view, R.id.noMaterialLayout, "field 'mNoMaterialLayout'", LinearLayout.class);
    noMaterialLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noMaterialLayout();
      }
    });
    // sacn has no field in the activity; only its click is bound, and the view is kept here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.sacn, "method 'sacn'");
    sacn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sacn();
      }
    });
    view = Utils.findRequiredView(source, R.id.licenseTitle, "method 'startLicenseClass'");
    licenseTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLicenseClass();
      }
    });
    view = Utils.findRequiredView(source, R.id.kaobaolayout, "method 'startKaobaoList'");
    kaobaolayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startKaobaoList();
      }
    });
    // The open view triggers realName, which runs the network check before real-name verification.
    view = Utils.findRequiredView(source, R.id.open, "method 'realName'");
    open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalLicenseMainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the activity
    // even though it still writes through the local copy.
    this.target = null;

    target.orgName = null;
    target.mHeadView = null;
    target.titleTv = null;
    target.mLincenseLayout = null;
    target.mLaobaoLayout = null;
    target.mPtrFrameLayout = null;
    target.mSrcoll = null;
    target.mLicenSize = null;
    target.mcardSize = null;
    target.mZmSize = null;
    target.mClSize = null;
    target.mLincenseScroLayout = null;
    target.mKaobaoScroLayout = null;
    target.mNoDataLayout = null;
    target.zzImg = null;
    target.kabao = null;
    target.zhengming = null;
    target.mLicenseLayout = null;
    target.mProveLayout = null;
    target.mCardLicenseLayout = null;
    target.mCardRecycle = null;
    target.mMaterialList = null;
    target.mNoMaterialLayout = null;

    // Removing each listener drops the anonymous classes that capture the target, so the views no
    // longer hold a reference to the activity; each view field is then cleared.
    clSize.setOnClickListener(null);
    clSize = null;
    provLayout.setOnClickListener(null);
    provLayout = null;
    noMaterialLayout.setOnClickListener(null);
    noMaterialLayout = null;
    sacn.setOnClickListener(null);
    sacn = null;
    licenseTitle.setOnClickListener(null);
    licenseTitle = null;
    kaobaolayout.setOnClickListener(null);
    kaobaolayout = null;
    open.setOnClickListener(null);
    open = null;
  }
}
