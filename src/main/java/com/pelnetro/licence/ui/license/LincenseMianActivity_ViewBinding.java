/*
 * Connects LincenseMianActivity's @BindView fields and @OnClick methods to views in its layout,
 * and undoes that on unbind. The constructor finds each view by id and casts it to the field type;
 * for each click id it stores the view and attaches a DebouncingOnClickListener that calls the
 * matching activity method. unbind nulls every bound field on the activity and removes each stored
 * listener, and it may run only once. Utils.findRequiredView throws when an id is missing, so the
 * layout must contain every id used here.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.AdapterConflictsScrollView;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;
import com.pelnetro.licence.view.img.ZZImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class LincenseMianActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  private LincenseMianActivity target;

  /**
   * Stored only so unbind can remove the click listeners these views received.
   */
  private View cardLayoutView;
  private View noMaterialLayoutView;
  private View materialLayoutView;
  private View licenseTitleView;
  private View kaobaoLayoutView;
  private View emptyCreateView;
  private View collectLicenseView;

  @UiThread
  public LincenseMianActivity_ViewBinding(LincenseMianActivity target) {
    // Searches the window's decor view, so ids are looked up across the whole window content; the
    // activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LincenseMianActivity_ViewBinding(final LincenseMianActivity target, View source) {
    this.target = target;

    View view;
    target.mLincenseLayout = Utils.findRequiredViewAsType(source, R.id.lincenseLayout, "field 'mLincenseLayout'", LinearLayout.class);
    target.mLaobaoLayout = Utils.findRequiredViewAsType(source, R.id.laobaoLayout, "field 'mLaobaoLayout'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mSrcoll = Utils.findRequiredViewAsType(source, R.id.srcoll, "field 'mSrcoll'", AdapterConflictsScrollView.class);
    target.mClSize = Utils.findRequiredViewAsType(source, R.id.materialSize, "field 'mClSize'", TextView.class);
    target.mLincenseScroLayout = Utils.findRequiredViewAsType(source, R.id.lincenseScroLayout, "field 'mLincenseScroLayout'", XRecyclerView.class);
    target.mKaobaoScroLayout = Utils.findRequiredViewAsType(source, R.id.kaobaoScroLayout, "field 'mKaobaoScroLayout'", XRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", LinearLayout.class);
    target.zzImg = Utils.findRequiredViewAsType(source, R.id.zzImg1, "field 'zzImg'", ZZImageView.class);
    target.kabao = Utils.findRequiredViewAsType(source, R.id.kabao, "field 'kabao'", ZZImageView.class);
    target.zhengming = Utils.findRequiredViewAsType(source, R.id.zhengming, "field 'zhengming'", ZZImageView.class);
    target.mLicenseLayout = Utils.findRequiredViewAsType(source, R.id.licenseLayout, "field 'mLicenseLayout'", LinearLayout.class);
    target.mLicenSize = Utils.findRequiredViewAsType(source, R.id.licenSize, "field 'mLicenSize'", TextView.class);
    target.mProveLayout = Utils.findRequiredViewAsType(source, R.id.proveLayout, "field 'mProveLayout'", LinearLayout.class);
    target.mproveSize = Utils.findRequiredViewAsType(source, R.id.proveSize, "field 'mproveSize'", TextView.class);
    // cardLayout is both a field and a click target: it is found once, then cast for the field,
    // and the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.cardLayout, "field 'mCardLayout' and method 'startProveClassfiy'");
    target.mCardLayout = Utils.castView(view, R.id.cardLayout, "field 'mCardLayout'", LinearLayout.class);
    cardLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after an accepted
    // one, so a fast double tap calls startProveClassfiy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startProveClassfiy();
      }
    });
    target.mCardLicenseSize = Utils.findRequiredViewAsType(source, R.id.cardSize, "field 'mCardLicenseSize'", TextView.class);
    target.mCardRecycle = Utils.findRequiredViewAsType(source, R.id.cardRecycle, "field 'mCardRecycle'", XRecyclerView.class);
    // The field is typed View, so the view is stored without a cast.
    target.mLicensePackageInit = Utils.findRequiredView(source, R.id.license_package_init, "field 'mLicensePackageInit'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'mProgressBar'", ProgressBar.class);
    target.mMaterialList = Utils.findRequiredViewAsType(source, R.id.materialList, "field 'mMaterialList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.noMaterialLayout, "field 'mNoMaterialLayout' and method 'noMaterialLayout'");
    target.mNoMaterialLayout = Utils.castView(view, R.id.noMaterialLayout, "field 'mNoMaterialLayout'", LinearLayout.class);
    noMaterialLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noMaterialLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialLayout, "field 'mMaterialLayout' and method 'startMaterialList'");
    target.mMaterialLayout = Utils.castView(view, R.id.materialLayout, "field 'mMaterialLayout'", LinearLayout.class);
    materialLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMaterialList();
      }
    });
    target.mCollectLicenseLayout = Utils.findRequiredViewAsType(source, R.id.collectLicenseLayout, "field 'mCollectLicenseLayout'", LinearLayout.class);
    // licenseTitle and the ids after it are click targets only; no field receives them.
    view = Utils.findRequiredView(source, R.id.licenseTitle, "method 'startLicenseClass'");
    licenseTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLicenseClass();
      }
    });
    view = Utils.findRequiredView(source, R.id.kaobaolayout, "method 'startKaobaoList'");
    kaobaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startKaobaoList();
      }
    });
    view = Utils.findRequiredView(source, R.id.emptyLayoutCreateMaterial, "method 'emptyLayoutCreateMaterial'");
    emptyCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyLayoutCreateMaterial();
      }
    });
    view = Utils.findRequiredView(source, R.id.collectLicense, "method 'collectLicense'");
    collectLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectLicense();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LincenseMianActivity target = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null checks on mPtrFrameLayout, mLicensePackageInit, mImage and
    // mProgressBar make those methods skip their view updates.
    target.mLincenseLayout = null;
    target.mLaobaoLayout = null;
    target.mPtrFrameLayout = null;
    target.mSrcoll = null;
    target.mClSize = null;
    target.mLincenseScroLayout = null;
    target.mKaobaoScroLayout = null;
    target.titleBar = null;
    target.mHeadView = null;
    target.zzImg = null;
    target.kabao = null;
    target.zhengming = null;
    target.mLicenseLayout = null;
    target.mLicenSize = null;
    target.mProveLayout = null;
    target.mproveSize = null;
    target.mCardLayout = null;
    target.mCardLicenseSize = null;
    target.mCardRecycle = null;
    target.mLicensePackageInit = null;
    target.mImage = null;
    target.mProgressBar = null;
    target.mMaterialList = null;
    target.mNoMaterialLayout = null;
    target.mMaterialLayout = null;
    target.mCollectLicenseLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
    noMaterialLayoutView.setOnClickListener(null);
    noMaterialLayoutView = null;
    materialLayoutView.setOnClickListener(null);
    materialLayoutView = null;
    licenseTitleView.setOnClickListener(null);
    licenseTitleView = null;
    kaobaoLayoutView.setOnClickListener(null);
    kaobaoLayoutView = null;
    emptyCreateView.setOnClickListener(null);
    emptyCreateView = null;
    collectLicenseView.setOnClickListener(null);
    collectLicenseView = null;
  }
}
