/*
 * ButterKnife binding for MultiLicenseListActivity. The constructor finds the title bar, the count
 * TextView and the XRecyclerView under the root view and assigns them to the activity's fields.
 * unbind nulls those fields and can run only once; a second call throws IllegalStateException.
 */
package com.pelnetro.licence.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

public class MultiLicenseListActivity_ViewBinding implements Unbinder {
  private MultiLicenseListActivity target;

  @UiThread
  public MultiLicenseListActivity_ViewBinding(MultiLicenseListActivity target) {
    // The decor view is used as the root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiLicenseListActivity_ViewBinding(MultiLicenseListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and names the field
    // in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mCollectLicenseCount = Utils.findRequiredViewAsType(source, R.id.collectLicenseCount, "field 'mCollectLicenseCount'", TextView.class);
    target.mCollectLicenseList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mCollectLicenseList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiLicenseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, which is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    target.mTitleBar = null;
    target.mCollectLicenseCount = null;
    target.mCollectLicenseList = null;
  }
}
