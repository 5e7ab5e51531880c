/*
 * Binds TakeCertificatesActivity's camera view and back button from the given root view, throwing
 * if either id is missing or has the wrong type. unbind clears both fields and throws if it is
 * called a second time.
 */
package com.pelnetro.licence.ui.license.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.camera.CertifJCameraView;

public class TakeCertificatesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks a binding that has already been undone.
   */
  private TakeCertificatesActivity target;

  @UiThread
  public TakeCertificatesActivity_ViewBinding(TakeCertificatesActivity target) {
    // With the decor view as root, the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCertificatesActivity_ViewBinding(TakeCertificatesActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", CertifJCameraView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeCertificatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
    target.backBtn = null;
  }
}
