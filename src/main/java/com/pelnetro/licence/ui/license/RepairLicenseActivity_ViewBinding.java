/*
 * Binds RepairLicenseActivity to its layout using ButterKnife's internal utilities. The
 * constructor finds each view in the source view, which is the window's decor view by default,
 * stores it in the activity field and, for clickable views, attaches a DebouncingOnClickListener
 * that calls the matching activity method. unbind reverses this, nulling the fields and listeners,
 * and fails if the bindings were already cleared.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class RepairLicenseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a second call.
   */
  private RepairLicenseActivity target;

  /**
   * These fields keep each view given a click listener, so unbind can detach its listener later.
   */
  private View view2131492901;

  private View view2131493589;

  private View view2131493515;

  private View view2131492996;

  private View view2131492998;

  private View view2131493232;

  @UiThread
  public RepairLicenseActivity_ViewBinding(RepairLicenseActivity target) {
    // Without an explicit source, views are searched in the activity's decor view, which contains
    // its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairLicenseActivity_ViewBinding(final RepairLicenseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.mUntiName = Utils.findRequiredViewAsType(source, R.id.untiName, "field 'mUntiName'", TextView.class);
    target.licenseNum = Utils.findRequiredViewAsType(source, R.id.licenseNum, "field 'licenseNum'", EditText.class);
    target.mLicenseName = Utils.findRequiredViewAsType(source, R.id.licenseName, "field 'mLicenseName'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Views that are both a field and a click target are found once, then cast for the field, and
    // the same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.addImage, "field 'mAddImage' and method 'addImage'");
    target.mAddImage = Utils.castView(view, R.id.addImage, "field 'mAddImage'", ImageView.class);
    view2131492901 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one another before calling
    // doClick, so one tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage();
      }
    });
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.untiNameLayout, "field 'mUntiNameLayout' and method 'licenseNameLayout'");
    target.mUntiNameLayout = Utils.castView(view, R.id.untiNameLayout, "field 'mUntiNameLayout'", LinearLayout.class);
    view2131493589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.licenseNameLayout();
      }
    });
    target.imageIndex = Utils.findRequiredViewAsType(source, R.id.imageIndex, "field 'imageIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    view2131493515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.citySelect, "field 'mCitySelect' and method 'citySelect'");
    target.mCitySelect = Utils.castView(view, R.id.citySelect, "field 'mCitySelect'", LinearLayout.class);
    view2131492996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.citySelect();
      }
    });
    // close and licenseNameLayout have click methods but no activity field, so only the stored
    // view reference is kept here.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131492998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.licenseNameLayout, "method 'getLicenseNameList'");
    view2131493232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLicenseNameList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairLicenseActivity target = this.target;
    // A second unbind throws instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind hits the guard above.
    this.target = null;

    target.cityName = null;
    target.mUntiName = null;
    target.licenseNum = null;
    target.mLicenseName = null;
    target.mImageLayout = null;
    target.titleBar = null;
    target.mAddImage = null;
    target.mHeadView = null;
    target.mUntiNameLayout = null;
    target.imageIndex = null;
    target.mSubmit = null;
    target.mCitySelect = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131492901.setOnClickListener(null);
    view2131492901 = null;
    view2131493589.setOnClickListener(null);
    view2131493589 = null;
    view2131493515.setOnClickListener(null);
    view2131493515 = null;
    view2131492996.setOnClickListener(null);
    view2131492996 = null;
    view2131492998.setOnClickListener(null);
    view2131492998 = null;
    view2131493232.setOnClickListener(null);
    view2131493232 = null;
  }
}
