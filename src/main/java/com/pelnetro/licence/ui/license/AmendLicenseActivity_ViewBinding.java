/*
 * Connects AmendLicenseActivity to its layout. The constructor finds each annotated view by id
 * under the given root and stores it in the activity's field. It also wires the remark text
 * watcher and the submit and add-image click listeners to the matching activity methods. unbind
 * undoes this once, nulling the fields and detaching the listeners so the views no longer call
 * into the activity.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.DzButton;
import com.pelnetro.licence.view.TitleBar;

public class AmendLicenseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private AmendLicenseActivity target;

  /**
   * The views that get listeners are kept so unbind can detach exactly what was attached.
   */
  private View remarkView;

  private View submitView;

  private View addImageView;

  /**
   * The same watcher instance is kept so unbind can remove it with removeTextChangedListener.
   */
  private TextWatcher remarkTextWatcher;

  @UiThread
  public AmendLicenseActivity_ViewBinding(AmendLicenseActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendLicenseActivity_ViewBinding(final AmendLicenseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the expected class, so a layout change shows up at bind time rather than as a later null.
    target.mLab1 = Utils.findRequiredViewAsType(source, R.id.lab1, "field 'mLab1'", TextView.class);
    target.mNameContent1 = Utils.findRequiredViewAsType(source, R.id.nameContent1, "field 'mNameContent1'", TextView.class);
    target.mLab2 = Utils.findRequiredViewAsType(source, R.id.lab2, "field 'mLab2'", TextView.class);
    target.mNameContent2 = Utils.findRequiredViewAsType(source, R.id.nameContent2, "field 'mNameContent2'", TextView.class);
    target.mLab3 = Utils.findRequiredViewAsType(source, R.id.lab3, "field 'mLab3'", TextView.class);
    target.mNameContent3 = Utils.findRequiredViewAsType(source, R.id.nameContent3, "field 'mNameContent3'", TextView.class);
    target.mLab4 = Utils.findRequiredViewAsType(source, R.id.lab4, "field 'mLab4'", TextView.class);
    target.mNameContent4 = Utils.findRequiredViewAsType(source, R.id.nameContent4, "field 'mNameContent4'", TextView.class);
    target.liceName = Utils.findRequiredViewAsType(source, R.id.licenName, "field 'liceName'", TextView.class);
    target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.licenNum, "field 'mLinceNum'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
    // Views that also get a listener are found as a plain View, kept, then cast, so the field and
    // the listener use the same reference.
    view = Utils.findRequiredView(source, R.id.remark, "field 'mRemark' and method 'OnTextChanged'");
    target.mRemark = Utils.castView(view, R.id.remark, "field 'mRemark'", EditText.class);
    remarkView = view;
    // Only onTextChanged forwards, matching the TEXT_CHANGED callback on the activity method; it
    // fires on every change to the text, including text set from code.
    remarkTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.OnTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(remarkTextWatcher);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.textSize, "field 'mTextSize'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
    target.licenNames = Utils.findRequiredViewAsType(source, R.id.licenNames, "field 'licenNames'", TextView.class);
    target.imgSize = Utils.findRequiredViewAsType(source, R.id.imgSize, "field 'imgSize'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", DzButton.class);
    submitView = view;
    // Debounced so that rapid repeated taps are dropped until the previous click has been handled,
    // rather than each calling submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.addImage, "field 'mAddImage' and method 'addImage'");
    target.mAddImage = Utils.castView(view, R.id.addImage, "field 'mAddImage'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendLicenseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.mLab1 = null;
    target.mNameContent1 = null;
    target.mLab2 = null;
    target.mNameContent2 = null;
    target.mLab3 = null;
    target.mNameContent3 = null;
    target.mLab4 = null;
    target.mNameContent4 = null;
    target.liceName = null;
    target.mLinceNum = null;
    target.mImageLayout = null;
    target.mRemark = null;
    target.mTextSize = null;
    target.head = null;
    target.licenNames = null;
    target.imgSize = null;
    target.titleBar = null;
    target.submit = null;
    target.mAddImage = null;

    ((TextView) remarkView).removeTextChangedListener(remarkTextWatcher);
    remarkTextWatcher = null;
    remarkView = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
  }
}
