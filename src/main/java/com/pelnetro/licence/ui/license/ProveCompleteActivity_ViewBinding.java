/*
 * Binds ProveCompleteActivity's twenty-one views from a root view into its fields and attaches a
 * debounced click listener on the finish view that calls close. Each lookup requires the view to
 * exist with the declared type, so a layout missing any of these ids fails during construction.
 * unbind reverses this: it clears the target reference first, nulls every bound field, then
 * detaches the click listener through the view it kept in finishView.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.img.ZZImageView;

public class ProveCompleteActivity_ViewBinding implements Unbinder {
  private ProveCompleteActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity has no field for this
   * view.
   */
  private View finishView;

  @UiThread
  public ProveCompleteActivity_ViewBinding(ProveCompleteActivity target) {
    // Using the decor view as the root means the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProveCompleteActivity_ViewBinding(final ProveCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.proveHandler = Utils.findRequiredViewAsType(source, R.id.prove_handler, "field 'proveHandler'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.commit_tv_one, "field 'tv_one'", TextView.class);
    target.tv_dateOne = Utils.findRequiredViewAsType(source, R.id.commit_tv_date_one, "field 'tv_dateOne'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.commit_tv_two, "field 'tv_two'", TextView.class);
    target.tv_dateTwo = Utils.findRequiredViewAsType(source, R.id.commit_tv_date_two, "field 'tv_dateTwo'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.commit_tv_three, "field 'tv_three'", TextView.class);
    target.tv_DateThree = Utils.findRequiredViewAsType(source, R.id.commit_tv_date_three, "field 'tv_DateThree'", TextView.class);
    target.tv_handler = Utils.findRequiredViewAsType(source, R.id.prove_complete_tv_title, "field 'tv_handler'", TextView.class);
    target.mDealingLayout = Utils.findRequiredViewAsType(source, R.id.dealingLayout, "field 'mDealingLayout'", LinearLayout.class);
    target.mCompleteLayout = Utils.findRequiredViewAsType(source, R.id.completeLayout, "field 'mCompleteLayout'", LinearLayout.class);
    target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'mImgStatus'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.prossLayout = Utils.findRequiredViewAsType(source, R.id.prossLayout, "field 'prossLayout'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.commitIvTwo = Utils.findRequiredViewAsType(source, R.id.commit_iv_two, "field 'commitIvTwo'", ZZImageView.class);
    target.twoLine = Utils.findRequiredViewAsType(source, R.id.twoLine, "field 'twoLine'", ZZImageView.class);
    target.oneLine = Utils.findRequiredViewAsType(source, R.id.oneLine, "field 'oneLine'", ZZImageView.class);
    target.commit_tv_two_hui = Utils.findRequiredViewAsType(source, R.id.commit_tv_two_hui, "field 'commit_tv_two_hui'", TextView.class);
    target.jinduImage = Utils.findRequiredViewAsType(source, R.id.jinduImage, "field 'jinduImage'", ZZImageView.class);
    // The finish view is required but kept as a plain View, because only a click listener is
    // attached to it.
    view = Utils.findRequiredView(source, R.id.finish, "method 'close'");
    finishView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first one, so a quick double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProveCompleteActivity target = this.target;
    // A second unbind throws instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proveHandler = null;
    target.tv_one = null;
    target.tv_dateOne = null;
    target.tv_two = null;
    target.tv_dateTwo = null;
    target.tv_three = null;
    target.tv_DateThree = null;
    target.tv_handler = null;
    target.mDealingLayout = null;
    target.mCompleteLayout = null;
    target.mImgStatus = null;
    target.mStatus = null;
    target.mDesc = null;
    target.mTime = null;
    target.prossLayout = null;
    target.mTitleBar = null;
    target.commitIvTwo = null;
    target.twoLine = null;
    target.oneLine = null;
    target.commit_tv_two_hui = null;
    target.jinduImage = null;

    // Removing the listener drops its captured reference to the activity, so the finished activity
    // is not held through the view.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
