/*
 * Connects the ID card entry form's layout to its activity. The constructor finds each required
 * view by id in source and writes it into the activity's fields. It attaches a debounced click
 * listener to eight views, all of which call the activity's one onClick, so that method must tell
 * them apart by the view it receives. The eight clickable views are also kept in private fields
 * here so that unbind can detach their listeners. unbind reverses the constructor and may run only
 * once per binding.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

public class MZTIdentityRealNameActivity_ViewBinding<T extends MZTIdentityRealNameActivity> implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and unbind's null
   * check uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the tv_idCard_start view only so unbind can remove its listener. Each of the other seven
   * ...ClickView fields does the same for one clickable view, so adding a clickable view means
   * adding a field, a listener here and a removal in unbind.
   */
  private View tvIdCardStartClickView;

  private View tvIdCardEndClickView;

  private View tvConfirmClickView;

  private View tvClickClickView;

  private View tvTypeClickView;

  private View tvNationClickView;

  private View tvSexClickView;

  private View tvRightClickView;

  @UiThread
  public MZTIdentityRealNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so the untyped view can be
    // kept for unbind after castView has produced the typed reference.
    View view;
    target.etIdCardName = Utils.findRequiredViewAsType(source, R.id.et_idCard_name, "field 'etIdCardName'", EditText.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_idCard_number, "field 'etIdCardNumber'", EditText.class);
    target.llIdCardStart = Utils.findRequiredViewAsType(source, R.id.ll_idCard_start, "field 'llIdCardStart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_idCard_start, "field 'tvIdCardStart' and method 'onClick'");
    target.tvIdCardStart = Utils.castView(view, R.id.tv_idCard_start, "field 'tvIdCardStart'", TextView.class);
    tvIdCardStartClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // posted reset has run. This keeps a quick double tap from calling onClick twice, and every
    // clickable view here goes through it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llIdCardEnd = Utils.findRequiredViewAsType(source, R.id.ll_idCard_end, "field 'llIdCardEnd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_idCard_end, "field 'tvIdCardEnd' and method 'onClick'");
    target.tvIdCardEnd = Utils.castView(view, R.id.tv_idCard_end, "field 'tvIdCardEnd'", TextView.class);
    tvIdCardEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etIssueOrg = Utils.findRequiredViewAsType(source, R.id.et_issue_org, "field 'etIssueOrg'", EditText.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUnidentityTip = Utils.findRequiredViewAsType(source, R.id.tv_unidentity_tip, "field 'tvUnidentityTip'", TextView.class);
    target.tvIdentityTip = Utils.findRequiredViewAsType(source, R.id.tv_identity_tip, "field 'tvIdentityTip'", TextView.class);
    target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onClick'");
    target.tvClick = Utils.castView(view, R.id.tv_click, "field 'tvClick'", TextView.class);
    tvClickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tvNation' and method 'onClick'");
    target.tvNation = Utils.castView(view, R.id.tv_nation, "field 'tvNation'", TextView.class);
    tvNationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStartRemark = Utils.findRequiredViewAsType(source, R.id.tv_start_remark, "field 'tvStartRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    // tvRight has no field on the activity, so only its listener is bound, and unbind undoes only
    // that listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the layout, so no view is reached
    // through them after unbinding.
    target.etIdCardName = null;
    target.etIdCardNumber = null;
    target.llIdCardStart = null;
    target.tvIdCardStart = null;
    target.llIdCardEnd = null;
    target.tvIdCardEnd = null;
    target.etIssueOrg = null;
    target.tvMsg = null;
    target.tvConfirm = null;
    target.tvUnidentityTip = null;
    target.tvIdentityTip = null;
    target.llOtherInfo = null;
    target.tvOtherInfo = null;
    target.tvClick = null;
    target.tvType = null;
    target.tvNation = null;
    target.tvStartRemark = null;
    target.tvSex = null;
    target.llSex = null;

    // Each anonymous listener captures target, so it is removed before its view reference is
    // dropped. Otherwise a view that outlives the activity would keep the activity reachable.
    tvIdCardStartClickView.setOnClickListener(null);
    tvIdCardStartClickView = null;
    tvIdCardEndClickView.setOnClickListener(null);
    tvIdCardEndClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
    tvClickClickView.setOnClickListener(null);
    tvClickClickView = null;
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
    tvNationClickView.setOnClickListener(null);
    tvNationClickView = null;
    tvSexClickView.setOnClickListener(null);
    tvSexClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;

    // Cleared last, so any later unbind call fails the check above.
    this.target = null;
  }
}
