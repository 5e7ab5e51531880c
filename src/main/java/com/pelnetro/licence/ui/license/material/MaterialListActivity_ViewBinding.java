/*
 * Binds MaterialListActivity's four view fields from a root view and routes clicks on the "more"
 * view to target.more(), then undoes both in unbind. The one-argument constructor uses the
 * activity window's decor view as the root. Each lookup uses Butter Knife's required-view helpers,
 * which throw if the id is missing or the view has the wrong type.
 */
package com.pelnetro.licence.ui.license.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

public class MaterialListActivity_ViewBinding implements Unbinder {
  private MaterialListActivity target;

  /**
   * The "more" view is kept so that unbind can remove the listener it set.
   */
  private View viewMore;

  @UiThread
  public MaterialListActivity_ViewBinding(MaterialListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialListActivity_ViewBinding(final MaterialListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mMenuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    viewMore = view;
    // The debouncing listener filters rapid repeated clicks, so more() is not called twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialListActivity target = this.target;
    // target is cleared before the fields are reset, so a second unbind call throws here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mVp = null;
    target.mMenuLayout = null;

    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
