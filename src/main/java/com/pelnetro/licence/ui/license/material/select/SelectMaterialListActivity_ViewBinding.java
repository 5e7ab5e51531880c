/*
 * Butter Knife binding for SelectMaterialListActivity. The constructor finds the title bar, tab
 * layout, pager and menu layout in the source view and assigns them to the activity's fields, then
 * wires clicks on the "more" view to target.more(). unbind() reverses all of this. It may run only
 * once; a second call throws IllegalStateException.
 */
package com.pelnetro.licence.ui.license.material.select;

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

public class SelectMaterialListActivity_ViewBinding implements Unbinder {
  private SelectMaterialListActivity target;

  private View moreView;

  @UiThread
  public SelectMaterialListActivity_ViewBinding(SelectMaterialListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMaterialListActivity_ViewBinding(final SelectMaterialListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
    // names the field in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mMenuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    moreView = view;
    // The debouncing listener filters taps that arrive back to back, so one burst of taps does not
    // call more() repeatedly.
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
    SelectMaterialListActivity target = this.target;
    // target doubles as the "still bound" marker. It is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mVp = null;
    target.mMenuLayout = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
