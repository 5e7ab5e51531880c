/*
 * Looks up each of the activity's bound views by id under a root view and wires the cityInfo row's
 * click to selectCity. unbind clears those fields and that listener again.
 */
package com.pelnetro.licence.ui.license.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.ClearTextEditText;
import com.pelnetro.licence.view.XRecyclerView;

public class MaterialChooseActivity_ViewBinding implements Unbinder {
  private MaterialChooseActivity target;

  private View cityInfoView;

  @UiThread
  public MaterialChooseActivity_ViewBinding(MaterialChooseActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialChooseActivity_ViewBinding(final MaterialChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent or of another type, and names the field in the
    // message.
    target.mInputMaterial = Utils.findRequiredViewAsType(source, R.id.edit_material, "field 'mInputMaterial'", ClearTextEditText.class);
    target.mCityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'mCityName'", TextView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
    target.mMaterialList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mMaterialList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cityInfo, "field 'mCityLayout' and method 'selectCity'");
    target.mCityLayout = Utils.castView(view, R.id.cityInfo, "field 'mCityLayout'", LinearLayout.class);
    // Kept so that unbind can remove the click listener later.
    cityInfoView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap calls selectCity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialChooseActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputMaterial = null;
    target.mCityName = null;
    target.mEmpty = null;
    target.mMaterialList = null;
    target.mCityLayout = null;

    cityInfoView.setOnClickListener(null);
    cityInfoView = null;
  }
}
