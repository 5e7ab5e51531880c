/*
 * Binds one printable license row and lets the owner veto a selection. A checked click asks
 * PrintCheckListener.onCheck and reverts the box when it returns false, while an unchecked click
 * always clears the item. The item's isCheck flag and the checkbox tint are brought back in step
 * after each click.
 */
package licence.ui.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseViewHolder;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

public class LicensePrintViewHolder extends BaseViewHolder {

  private TextView nameText;
  private TextView deptText;
  private AppCompatCheckBox checkBox;
  private PrintCheckListener listener;
  private LinearLayout mainLayout;

  private ColorStateList defaultTint;
  /**
   * True until defaultTint has been captured from the first unchecked state; after that, the saved
   * tint restores the unselected look.
   */
  private boolean tintSaved = true;

  public LicensePrintViewHolder(View itemView) {
    super(itemView);
    nameText = (TextView) itemView.findViewById(R.id.licenseName);
    deptText = (TextView) itemView.findViewById(R.id.licenseUnti);
    checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.check);
    mainLayout = (LinearLayout) findView(R.id.mainLayout);
  }

  @SuppressLint("RestrictedApi")
  private void updateTint() {
    if (checkBox.isChecked()) {
      // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
      // parsed.
      checkBox.setSupportButtonTintList(
          ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor))
      );
    } else {
      if (tintSaved) {
        defaultTint = checkBox.getSupportButtonTintList();
        tintSaved = false;
      }
      checkBox.setSupportButtonTintList(defaultTint);
    }
  }

  @SuppressLint("RestrictedApi")
  public void bind(LincenseEntity item, PrintCheckListener checkListener) {
    if (item != null) {
      this.listener = checkListener;
      nameText.setText(item.licenseName != null ? item.licenseName : "");
      deptText.setText(item.dept != null ? item.dept : "");
      checkBox.setChecked(item.isCheck);
      // Only stateKey "1" enables the checkbox; rows with any other state are shown but cannot be
      // clicked.
      checkBox.setEnabled(item.stateKey.equals("1"));

      updateTint();
      checkBox.setOnClickListener(view -> onCheckClicked(item, checkListener, view));
    }
  }

  private void onCheckClicked(LincenseEntity item, PrintCheckListener checkListener, View v) {
    if (item == null || checkListener == null) {
      return;
    }
    // The checkbox has already toggled when this runs, so isChecked is the state the user asked
    // for.
    if (checkBox.isChecked()) {
      if (listener.onCheck(item)) {
        item.isCheck = true;
      } else {
        item.isCheck = false;
        checkBox.setChecked(false);
      }
    } else {
      item.isCheck = false;
      listener.onUncheck(item);
    }

    updateTint();
  }

  /**
   * onUncheck has no veto, so only onCheck decides whether the item stays selected.
   */
  public interface PrintCheckListener {
    boolean onCheck(LincenseEntity item); // return is accept

    void onUncheck(LincenseEntity item);
  }
}
