/*
 * Butter Knife binding for AddLegalPersonActivity: binds the code field and the add button, sends
 * debounced button clicks to setmAddLegalPerson, and on unbind clears both fields and the button's
 * listener.
 */
package com.pelnetro.licence.ui.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class AddLegalPersonActivity_ViewBinding implements Unbinder {
  private AddLegalPersonActivity target;

  private View addLegalPersonView;

  @UiThread
  public AddLegalPersonActivity_ViewBinding(AddLegalPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLegalPersonActivity_ViewBinding(final AddLegalPersonActivity target, View source) {
    this.target = target;

    target.mUnifiedSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.UnifiedSocialCreditCode, "field 'mUnifiedSocialCreditCode'", EditText.class);
    View view;
    // One lookup gives both the mAddLegalPerson field and the click target, which is kept so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_add_legal_person, "field 'mAddLegalPerson' and method 'setmAddLegalPerson'");
    target.mAddLegalPerson = Utils.castView(view, R.id.btn_add_legal_person, "field 'mAddLegalPerson'", Button.class);
    addLegalPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmAddLegalPerson();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLegalPersonActivity target = this.target;
    // Unbinding twice throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnifiedSocialCreditCode = null;
    target.mAddLegalPerson = null;

    addLegalPersonView.setOnClickListener(null);
    addLegalPersonView = null;
  }
}
