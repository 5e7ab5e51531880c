/*
 * Binds the login screen's layout to MZTLoginActivity. The constructor finds twenty views by id,
 * writes them into the activity's fields, and gives thirteen views a debounced click listener that
 * calls the activity's single onClick, which must dispatch on the view it receives. Five of those
 * thirteen are bound only for clicks and get no activity field. Every clickable view is also
 * stored in a private field here so unbind can remove its listener. unbind then nulls the
 * activity's fields and the stored views, and throws if the binding was already cleared.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.quamebex.android.mztapp.R;
import net.quamebex.base.myview.EditTextWithDel;
import net.quamebex.base.myview.SelectTextView;

public class MZTLoginActivity_ViewBinding<T extends MZTLoginActivity> implements Unbinder {
  /**
   * The activity being bound. It is set by the constructor and nulled at the end of unbind, which
   * uses a null value here to reject a second call.
   */
  protected T target;

  /**
   * Kept only for unbind. Each of the thirteen ...ClickView fields pairs with one listener set in
   * the constructor and one removal in unbind, so a new clickable view needs all three.
   */
  private View stvPersonClickView;

  private View stvCorporationClickView;

  private View tvChangeLoginTypeClickView;

  private View tvGetMessageCodeClickView;

  private View ivShowPasswordClickView;

  private View tvPwdFindbackClickView;

  private View llCompanyCodeClickView;

  private View ivCloseClickView;

  private View tvLoginClickView;

  private View tvRegisterClickView;

  private View ivLocalAccountClickView;

  private View huaWeiEidClickView;

  private View tvALiPayClickView;

  @UiThread
  public MZTLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds the view between findRequiredView and castView, so the untyped reference can take the
    // listener and be stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.stv_login_person, "field 'stvPerson' and method 'onClick'");
    // castView checks the found view against the project's SelectTextView, so using another widget
    // at this id in the layout throws here.
    target.stvPerson = Utils.castView(view, R.id.stv_login_person, "field 'stvPerson'", SelectTextView.class);
    stvPersonClickView = view;
    // Butter Knife's debouncing listener ignores a click that comes before the previous click's
    // posted reset has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a field only; no listener is attached to this list here.
    target.rvLocalAccount = Utils.findRequiredViewAsType(source, R.id.rvLocalAccount, "field 'rvLocalAccount'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stv_login_corporation, "field 'stvCorporation' and method 'onClick'");
    target.stvCorporation = Utils.castView(view, R.id.stv_login_corporation, "field 'stvCorporation'", SelectTextView.class);
    stvCorporationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three input fields are typed as EditTextWithDel, so the layout must use that class, or a
    // subclass, at these ids.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditTextWithDel.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditTextWithDel.class);
    target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.et_message_code, "field 'etMessageCode'", EditTextWithDel.class);
    target.llTypePassword = Utils.findRequiredViewAsType(source, R.id.ll_type_password, "field 'llTypePassword'", LinearLayout.class);
    target.llTypeMessageCode = Utils.findRequiredViewAsType(source, R.id.ll_type_message_code, "field 'llTypeMessageCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_login_type, "field 'tvChangeLoginType' and method 'onClick'");
    target.tvChangeLoginType = Utils.castView(view, R.id.tv_change_login_type, "field 'tvChangeLoginType'", TextView.class);
    tvChangeLoginTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_message_code, "field 'tvGetMessageCode' and method 'onClick'");
    target.tvGetMessageCode = Utils.castView(view, R.id.tv_get_message_code, "field 'tvGetMessageCode'", TextView.class);
    tvGetMessageCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onClick'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
    ivShowPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The cast accepts CircleImageView or any subclass; a plain ImageView at this id would throw.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tvPwdFindback, "field 'tvPwdFindback' and method 'onClick'");
    target.tvPwdFindback = Utils.castView(view, R.id.tvPwdFindback, "field 'tvPwdFindback'", TextView.class);
    tvPwdFindbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCompanyCode = Utils.findRequiredViewAsType(source, R.id.ivCompanyCode, "field 'ivCompanyCode'", ImageView.class);
    // This container takes clicks itself, unlike the neighbouring ivCompanyCode image, which is
    // only stored.
    view = Utils.findRequiredView(source, R.id.llCompanyCode, "field 'llCompanyCode' and method 'onClick'");
    target.llCompanyCode = Utils.castView(view, R.id.llCompanyCode, "field 'llCompanyCode'", LinearLayout.class);
    llCompanyCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvCompanyCode = Utils.findRequiredViewAsType(source, R.id.rvCompanyCode, "field 'rvCompanyCode'", RecyclerView.class);
    // Typed as TextView, so the layout may place an EditText or any other TextView subclass at
    // this id.
    target.etUniformCode = Utils.findRequiredViewAsType(source, R.id.et_uniform_code, "field 'etUniformCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlLegalPerson = Utils.findRequiredViewAsType(source, R.id.rl_legal_person, "field 'rlLegalPerson'", RelativeLayout.class);
    // This view and the next four are bound only for their click listener, so the activity has no
    // field for them and unbind clears only their listeners.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocalAccount, "method 'onClick'");
    ivLocalAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.HuaWei_eid, "method 'onClick'");
    huaWeiEidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvALiPay, "method 'onClick'");
    tvALiPayClickView = view;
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
    // Copied to a local so the check and the clearing act on one reference.
    T target = this.target;
    // A second unbind, or one after target was cleared, fails here instead of reaching null fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to every bound view so none is used through these fields
    // after unbinding.
    target.stvPerson = null;
    target.rvLocalAccount = null;
    target.stvCorporation = null;
    target.etUserName = null;
    target.etPassword = null;
    target.etMessageCode = null;
    target.llTypePassword = null;
    target.llTypeMessageCode = null;
    target.tvChangeLoginType = null;
    target.tvGetMessageCode = null;
    target.ivShowPassword = null;
    target.tvName = null;
    target.ivLogo = null;
    target.tvPwdFindback = null;
    target.ivCompanyCode = null;
    target.llCompanyCode = null;
    target.rvCompanyCode = null;
    target.etUniformCode = null;
    target.ivClose = null;
    target.rlLegalPerson = null;

    // Each anonymous listener captures target. Removing it before dropping the view reference
    // stops a view that outlives the activity from keeping the activity reachable.
    stvPersonClickView.setOnClickListener(null);
    stvPersonClickView = null;
    stvCorporationClickView.setOnClickListener(null);
    stvCorporationClickView = null;
    tvChangeLoginTypeClickView.setOnClickListener(null);
    tvChangeLoginTypeClickView = null;
    tvGetMessageCodeClickView.setOnClickListener(null);
    tvGetMessageCodeClickView = null;
    ivShowPasswordClickView.setOnClickListener(null);
    ivShowPasswordClickView = null;
    tvPwdFindbackClickView.setOnClickListener(null);
    tvPwdFindbackClickView = null;
    llCompanyCodeClickView.setOnClickListener(null);
    llCompanyCodeClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
    ivLocalAccountClickView.setOnClickListener(null);
    ivLocalAccountClickView = null;
    huaWeiEidClickView.setOnClickListener(null);
    huaWeiEidClickView = null;
    tvALiPayClickView.setOnClickListener(null);
    tvALiPayClickView = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
