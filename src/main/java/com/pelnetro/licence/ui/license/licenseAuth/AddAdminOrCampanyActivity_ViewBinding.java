/*
 * Connects AddAdminOrCampanyActivity's fields and handlers to its layout using Butter Knife's
 * Utils. The constructor finds each view under source and casts it into a field on target. It
 * attaches a TextWatcher to five EditTexts, each forwarding onTextChanged to
 * target.beforeTextChanged, and sets a click listener on the save button that calls target.save.
 * Each watched view and its watcher are kept in their own fields so unbind can remove exactly
 * those listeners after clearing the target's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class AddAdminOrCampanyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AddAdminOrCampanyActivity target;

  /**
   * The views are kept apart from the target's fields because unbind nulls those fields before it
   * removes the listeners.
   */
  private View creditCodeView;
  private TextWatcher creditCodeTextWatcher;
  private View phoneNumView;
  private TextWatcher phoneNumTextWatcher;
  private View nameView;
  private TextWatcher nameTextWatcher;
  private View idcardView;
  private TextWatcher idcardTextWatcher;
  private View phoneAdminNumView;
  private TextWatcher phoneAdminNumTextWatcher;
  private View saveBtnView;

  @UiThread
  public AddAdminOrCampanyActivity_ViewBinding(AddAdminOrCampanyActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAdminOrCampanyActivity_ViewBinding(final AddAdminOrCampanyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.UnifiedSocialCreditCode, "field 'UnifiedSocialCreditCode' and method 'beforeTextChanged'");
    target.UnifiedSocialCreditCode = Utils.castView(view, R.id.UnifiedSocialCreditCode, "field 'UnifiedSocialCreditCode'", EditText.class);
    creditCodeView = view;
    creditCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.beforeTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(creditCodeTextWatcher);
    // Same wiring as the credit-code field: look up, cast, keep the view, then attach a forwarding
    // watcher.
    view = Utils.findRequiredView(source, R.id.phoneNum, "field 'phoneNum' and method 'beforeTextChanged'");
    target.phoneNum = Utils.castView(view, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    phoneNumView = view;
    phoneNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.beforeTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'beforeTextChanged'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    nameView = view;
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.beforeTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    view = Utils.findRequiredView(source, R.id.idcard, "field 'idcard' and method 'beforeTextChanged'");
    target.idcard = Utils.castView(view, R.id.idcard, "field 'idcard'", EditText.class);
    idcardView = view;
    idcardTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.beforeTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(idcardTextWatcher);
    view = Utils.findRequiredView(source, R.id.phoneAdminNum, "field 'phoneAdminNum' and method 'beforeTextChanged'");
    target.phoneAdminNum = Utils.castView(view, R.id.phoneAdminNum, "field 'phoneAdminNum'", EditText.class);
    phoneAdminNumView = view;
    phoneAdminNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.beforeTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneAdminNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'save'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    // The click goes through Butter Knife's DebouncingOnClickListener, which filters out rapid
    // repeated clicks before calling save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    // The two layouts get no listeners, so they are looked up directly and no view reference is
    // kept for unbind.
    target.addCampanyLayout = Utils.findRequiredViewAsType(source, R.id.addCampanyLayout, "field 'addCampanyLayout'", LinearLayout.class);
    target.addManLayout = Utils.findRequiredViewAsType(source, R.id.addManLayout, "field 'addManLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAdminOrCampanyActivity target = this.target;
    // The guard makes a second unbind fail instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call hits the guard above.
    this.target = null;

    target.UnifiedSocialCreditCode = null;
    target.phoneNum = null;
    target.name = null;
    target.idcard = null;
    target.phoneAdminNum = null;
    target.saveBtn = null;
    target.addCampanyLayout = null;
    target.addManLayout = null;

    ((TextView) creditCodeView).removeTextChangedListener(creditCodeTextWatcher);
    // Removal needs the very watcher instance that was added, which is why the watchers are kept
    // in fields. The cast is needed because the view is stored as a plain View.
    creditCodeTextWatcher = null;
    creditCodeView = null;
    ((TextView) phoneNumView).removeTextChangedListener(phoneNumTextWatcher);
    phoneNumTextWatcher = null;
    phoneNumView = null;
    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    ((TextView) idcardView).removeTextChangedListener(idcardTextWatcher);
    idcardTextWatcher = null;
    idcardView = null;
    ((TextView) phoneAdminNumView).removeTextChangedListener(phoneAdminNumTextWatcher);
    phoneAdminNumTextWatcher = null;
    phoneAdminNumView = null;
    // The save button's listener is removed by setting it to null.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
