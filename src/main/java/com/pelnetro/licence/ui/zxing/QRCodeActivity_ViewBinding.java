/*
 * Looks up the QRCodeActivity's views by id into its fields and routes clicks on three of them to
 * activity methods. Lookup fails if a view is missing or has the wrong type. The three clickable
 * views are kept so unbind can detach their listeners. unbind may run only once: it nulls the
 * target's fields and listeners, and a second call throws.
 */
package com.pelnetro.licence.ui.zxing;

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

public class QRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null marks the bindings as already released.
   */
  private QRCodeActivity target;

  /**
   * Kept only so unbind can remove its listener; the two fields below serve the same purpose.
   */
  private View userRangeLayoutView;

  private View textLodingView;

  private View moreView;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: it is found once, cast to the
    // field type, then given its listener.
    View view;
    target.mRecentlyUsedTime = Utils.findRequiredViewAsType(source, R.id.recentlyUsedTime, "field 'mRecentlyUsedTime'", TextView.class);
    target.mTrack = Utils.findRequiredViewAsType(source, R.id.track, "field 'mTrack'", TextView.class);
    target.mFootPrintLayout = Utils.findRequiredViewAsType(source, R.id.footPrintLayout, "field 'mFootPrintLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.userRangeLayout, "field 'mUseRangeLayout' and method 'userRange'");
    target.mUseRangeLayout = Utils.castView(view, R.id.userRangeLayout, "field 'mUseRangeLayout'", LinearLayout.class);
    userRangeLayoutView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls userRange only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userRange();
      }
    });
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.codeLayout, "field 'mCodeLayout'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mQrImge = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'mQrImge'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.qrTitle, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textLoding, "field 'textLoding' and method 'textLoding'");
    target.textLoding = Utils.castView(view, R.id.textLoding, "field 'textLoding'", TextView.class);
    textLodingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textLoding();
      }
    });
    target.mCtidLayout = Utils.findRequiredViewAsType(source, R.id.ctidLayout, "field 'mCtidLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'more'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    // Bound as a plain View with no type check, as is mDatailLine below.
    target.qrLine = Utils.findRequiredView(source, R.id.qrLine, "field 'qrLine'");
    target.mAuthDesc = Utils.findRequiredViewAsType(source, R.id.authDesc, "field 'mAuthDesc'", TextView.class);
    target.mCtidLogo = Utils.findRequiredViewAsType(source, R.id.ctidLogo, "field 'mCtidLogo'", ImageView.class);
    target.mQrImageLogo = Utils.findRequiredViewAsType(source, R.id.qrImageLogo, "field 'mQrImageLogo'", ImageView.class);
    target.mDatailLine = Utils.findRequiredView(source, R.id.datailLine, "field 'mDatailLine'");
    target.mDatailBtn = Utils.findRequiredViewAsType(source, R.id.datailBtn, "field 'mDatailBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second unbind throws here instead of failing later on the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds its views after unbinding.
    target.mRecentlyUsedTime = null;
    target.mTrack = null;
    target.mFootPrintLayout = null;
    target.mUseRangeLayout = null;
    target.mCodeLayout = null;
    target.mTitleBar = null;
    target.mQrImge = null;
    target.mTime = null;
    target.mTitle = null;
    target.mDes = null;
    target.textLoding = null;
    target.mCtidLayout = null;
    target.mMore = null;
    target.qrLine = null;
    target.mAuthDesc = null;
    target.mCtidLogo = null;
    target.mQrImageLogo = null;
    target.mDatailLine = null;
    target.mDatailBtn = null;

    // Each anonymous listener refers to the target, so it is detached before the view reference is
    // dropped.
    userRangeLayoutView.setOnClickListener(null);
    userRangeLayoutView = null;
    textLodingView.setOnClickListener(null);
    textLodingView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
