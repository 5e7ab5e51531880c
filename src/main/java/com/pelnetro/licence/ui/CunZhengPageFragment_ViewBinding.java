/*
 * Binds the page fragment's text views and hash row, found by resource ID inside the fragment's
 * root view, and clears them on unbind. The only constructor takes an explicit source view, so the
 * caller supplies the inflated root.
 */
package com.pelnetro.licence.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class CunZhengPageFragment_ViewBinding implements Unbinder {
  private CunZhengPageFragment target;

  /**
   * Each lookup throws if its ID is absent from source or the view has another type, and the
   * message names the field. The titleTv ID fills the field named title.
   */
  @UiThread
  public CunZhengPageFragment_ViewBinding(CunZhengPageFragment target, View source) {
    this.target = target;

    target.licenseLibName = Utils.findRequiredViewAsType(source, R.id.licenseLibName, "field 'licenseLibName'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.idTv, "field 'idTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
    target.titleHasi = Utils.findRequiredViewAsType(source, R.id.titleHasi, "field 'titleHasi'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.blokId = Utils.findRequiredViewAsType(source, R.id.blokId, "field 'blokId'", TextView.class);
    target.hasi = Utils.findRequiredViewAsType(source, R.id.hasi, "field 'hasi'", TextView.class);
    target.linceName = Utils.findRequiredViewAsType(source, R.id.linceName, "field 'linceName'", TextView.class);
    target.linceId = Utils.findRequiredViewAsType(source, R.id.linceId, "field 'linceId'", TextView.class);
    target.mCunzhengType = Utils.findRequiredViewAsType(source, R.id.cunzhengType, "field 'mCunzhengType'", TextView.class);
    target.mCunzhengSaveType = Utils.findRequiredViewAsType(source, R.id.cunzhengSaveType, "field 'mCunzhengSaveType'", TextView.class);
    target.mHashLayout = Utils.findRequiredViewAsType(source, R.id.hashLayout, "field 'mHashLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CunZhengPageFragment target = this.target;
    // Nulling target first makes a second unbind throw here. After unbinding, every field below is
    // null, so showEntity must not run after this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.licenseLibName = null;
    target.idTv = null;
    target.title = null;
    target.titleHasi = null;
    target.time = null;
    target.blokId = null;
    target.hasi = null;
    target.linceName = null;
    target.linceId = null;
    target.mCunzhengType = null;
    target.mCunzhengSaveType = null;
    target.mHashLayout = null;
  }
}
