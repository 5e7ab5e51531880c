/*
 * Butter Knife binding for AddAdministratorActivity: the constructor fills the activity's seven
 * view fields from the layout and routes clicks on the two date labels and the save button to
 * authStartTime, authEndTime and save. Those three clickable views are also kept here so that
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.pelnetro.licence.ui.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class AddAdministratorActivity_ViewBinding implements Unbinder {
  private AddAdministratorActivity target;

  private View startTimeView;

  private View endTimeView;

  private View saveView;

  @UiThread
  public AddAdministratorActivity_ViewBinding(AddAdministratorActivity target) {
    // The decor view serves as root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAdministratorActivity_ViewBinding(final AddAdministratorActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.idCardEdi = Utils.findRequiredViewAsType(source, R.id.idCardEdi, "field 'idCardEdi'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks the type, and
    // the quoted text names both in any error.
    view = Utils.findRequiredView(source, R.id.edit_auth_start_time, "field 'editAuthStartTime' and method 'authStartTime'");
    target.editAuthStartTime = Utils.castView(view, R.id.edit_auth_start_time, "field 'editAuthStartTime'", TextView.class);
    startTimeView = view;
    // Debouncing ignores further clicks until the next main-thread pass, so a double tap opens one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_auth_end_time, "field 'editAuthEndTime' and method 'authEndTime'");
    target.editAuthEndTime = Utils.castView(view, R.id.edit_auth_end_time, "field 'editAuthEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'save'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    // The same debouncing means a double tap on save submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAdministratorActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editName = null;
    target.editPhone = null;
    target.idCardEdi = null;
    target.editAuthStartTime = null;
    target.editAuthEndTime = null;
    target.btnSave = null;

    // Listeners are detached so the views no longer call into the unbound activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
