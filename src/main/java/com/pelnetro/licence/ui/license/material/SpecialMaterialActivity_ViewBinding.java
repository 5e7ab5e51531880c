/*
 * Connects SpecialMaterialActivity's fields to views from its layout and wires the click handlers;
 * unbind undoes both. The constructor finds each required id under the source view, casts it to
 * the field's type and assigns it to the activity. Five clickable views also get debounced
 * listeners that call deleteZmImage, onCaptureZm, deleteFmImage, onCaptureFm and upload. Those
 * five views are kept in fields so unbind can remove their listeners, and after unbind the binding
 * cannot be unbound again.
 */
package com.pelnetro.licence.ui.license.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class SpecialMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null to detect a second call.
   */
  private SpecialMaterialActivity target;

  private View deleteZmView;

  private View cameraView;

  private View deleteFmView;

  private View cameraFmView;

  private View verifyView;

  @UiThread
  public SpecialMaterialActivity_ViewBinding(SpecialMaterialActivity target) {
    // The window's decor view is the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialMaterialActivity_ViewBinding(final SpecialMaterialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the field
    // description is used in the error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mSpecialMaterialTitle = Utils.findRequiredViewAsType(source, R.id.specialMaterialTitle, "field 'mSpecialMaterialTitle'", TextView.class);
    target.captureZm = Utils.findRequiredViewAsType(source, R.id.capture_zm, "field 'captureZm'", RelativeLayout.class);
    target.mImageZm = Utils.findRequiredViewAsType(source, R.id.image_zm, "field 'mImageZm'", ImageView.class);
    // findRequiredView followed by castView is used where the view also needs a click listener;
    // the description names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.delete_zm, "field 'mDeleteZm' and method 'deleteZmImage'");
    target.mDeleteZm = Utils.castView(view, R.id.delete_zm, "field 'mDeleteZm'", ImageView.class);
    deleteZmView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run the
    // delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteZmImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "field 'mCamera' and method 'onCaptureZm'");
    target.mCamera = Utils.castView(view, R.id.camera, "field 'mCamera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaptureZm();
      }
    });
    target.mCameraTip = Utils.findRequiredViewAsType(source, R.id.camera_tip, "field 'mCameraTip'", TextView.class);
    target.captureFm = Utils.findRequiredViewAsType(source, R.id.capture_fm, "field 'captureFm'", RelativeLayout.class);
    target.mImageFm = Utils.findRequiredViewAsType(source, R.id.image_fm, "field 'mImageFm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delete_fm, "field 'mDeleteFm' and method 'deleteFmImage'");
    target.mDeleteFm = Utils.castView(view, R.id.delete_fm, "field 'mDeleteFm'", ImageView.class);
    deleteFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteFmImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_fm, "field 'mCameraFm' and method 'onCaptureFm'");
    target.mCameraFm = Utils.castView(view, R.id.camera_fm, "field 'mCameraFm'", ImageView.class);
    cameraFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaptureFm();
      }
    });
    target.mCameraFmTip = Utils.findRequiredViewAsType(source, R.id.camera_fm_tip, "field 'mCameraFmTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify, "field 'mVerify' and method 'upload'");
    target.mVerify = Utils.castView(view, R.id.verify, "field 'mVerify'", Button.class);
    verifyView = view;
    // upload opens the progress dialog and starts sending files, so debouncing keeps a double tap
    // from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialMaterialActivity target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released together with the activity.
    target.mTitleBar = null;
    target.mSpecialMaterialTitle = null;
    target.captureZm = null;
    target.mImageZm = null;
    target.mDeleteZm = null;
    target.mCamera = null;
    target.mCameraTip = null;
    target.captureFm = null;
    target.mImageFm = null;
    target.mDeleteFm = null;
    target.mCameraFm = null;
    target.mCameraFmTip = null;
    target.mVerify = null;

    // The listeners hold target, so each one is removed from its view before the view reference is
    // dropped.
    deleteZmView.setOnClickListener(null);
    deleteZmView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    deleteFmView.setOnClickListener(null);
    deleteFmView = null;
    cameraFmView.setOnClickListener(null);
    cameraFmView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
