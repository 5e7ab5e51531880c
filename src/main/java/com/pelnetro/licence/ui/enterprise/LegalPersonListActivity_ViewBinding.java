/*
 * Butter Knife binding for LegalPersonListActivity. It finds the title bar, the count text view
 * and the recycler view by id and assigns them to the activity's fields, then sets all three
 * fields back to null on unbind. The one-argument constructor searches the activity's decor view.
 * A missing or wrongly typed view throws during binding. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.pelnetro.licence.ui.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

public class LegalPersonListActivity_ViewBinding implements Unbinder {
  private LegalPersonListActivity target;

  @UiThread
  public LegalPersonListActivity_ViewBinding(LegalPersonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalPersonListActivity_ViewBinding(LegalPersonListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mLegalPersonCount = Utils.findRequiredViewAsType(source, R.id.legalPersonCount, "field 'mLegalPersonCount'", TextView.class);
    target.mLegalPersonList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mLegalPersonList'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LegalPersonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLegalPersonCount = null;
    target.mLegalPersonList = null;
  }
}
