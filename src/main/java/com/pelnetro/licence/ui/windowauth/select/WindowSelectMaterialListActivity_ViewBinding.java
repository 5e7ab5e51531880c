/*
 * Butter Knife binding for the activity. The constructor looks up the title bar, tab layout, pager
 * and menu layout by id, stores them in the activity's fields, and wires the "more" view to call
 * more(). unbind reverses this by clearing the fields and the click listener, and a second call
 * throws.
 */
package com.pelnetro.licence.ui.windowauth.select;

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

public class WindowSelectMaterialListActivity_ViewBinding implements Unbinder {
  private WindowSelectMaterialListActivity target;

  private View viewMore;

  @UiThread
  public WindowSelectMaterialListActivity_ViewBinding(WindowSelectMaterialListActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WindowSelectMaterialListActivity_ViewBinding(final WindowSelectMaterialListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type, and the message names the field
    // or method.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mMenuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    viewMore = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens the menu
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowSelectMaterialListActivity target = this.target;
    // target doubles as the bound flag, so null means the bindings are already cleared.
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
