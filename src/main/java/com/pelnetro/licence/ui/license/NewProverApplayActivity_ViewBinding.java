/*
 * ButterKnife view binding for NewProverApplayActivity. It finds each required view by id in the
 * given root, which is the activity's decor view when only the activity is passed, and assigns it
 * to the matching field. It also wires the city label's clicks to selectArea. A missing id or a
 * wrong view type throws while binding.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class NewProverApplayActivity_ViewBinding implements Unbinder {
  private NewProverApplayActivity target;

  /**
   * Kept so that unbind can detach the click listener; the activity's mCity field is nulled
   * separately.
   */
  private View cityView;

  @UiThread
  public NewProverApplayActivity_ViewBinding(NewProverApplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProverApplayActivity_ViewBinding(final NewProverApplayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.city, "field 'mCity' and method 'selectArea'");
    target.mCity = Utils.castView(view, R.id.city, "field 'mCity'", TextView.class);
    cityView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is handled, so a
    // quick double tap does not call selectArea twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectArea();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.cityLayout, "field 'mCityLayout'", LinearLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if bindings are already cleared. Otherwise it nulls every bound field and removes the
    // city listener, after which the activity must not use those fields.
    NewProverApplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCity = null;
    target.mRecycler = null;
    target.titleBar = null;
    target.empty = null;
    target.mCityLayout = null;
    target.emptyTv = null;

    cityView.setOnClickListener(null);
    cityView = null;
  }
}
