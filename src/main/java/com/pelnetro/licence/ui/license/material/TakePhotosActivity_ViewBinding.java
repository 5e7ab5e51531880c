/*
 * Butter Knife binding for TakePhotosActivity. The constructor looks up the camera view and both
 * buttons by id under the given root view, which is the window's decor view by default, and
 * assigns them to the activity's fields; it fails if a view is missing or of the wrong type.
 * unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.pelnetro.licence.ui.license.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.camera.JCameraView;

public class TakePhotosActivity_ViewBinding implements Unbinder {
  private TakePhotosActivity target;

  @UiThread
  public TakePhotosActivity_ViewBinding(TakePhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotosActivity_ViewBinding(TakePhotosActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
    target.rightBtn = null;
    target.backBtn = null;
  }
}
