/*
 * Binds one checkable license row with its name, its dept text, and a checkbox that is enabled
 * only when stateKey is "1". The checkbox button tint uses the theme color when the row is
 * selected. A click flips the item's isCheckEntity flag, reports the new state to
 * LicenseCheckListener, and retints the checkbox.
 */
package licence.ui.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import base.BaseViewHolder;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.LogUtils2;

class CheckableLicenseViewHolder extends BaseViewHolder {

    private TextView nameText;
    private TextView deptText;
    private AppCompatCheckBox checkBox;
    private LicenseCheckListener listener;

    /**
     * The tint the checkbox had before any theme color was applied, captured once and reused to
     * restore the unselected look.
     */
    private ColorStateList defaultTint;
    /**
     * True until defaultTint has been captured; the first unselected bind stores the tint and
     * clears this flag.
     */
    private boolean tintSaved = true;

    public CheckableLicenseViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.licenseName);
        deptText = (TextView) itemView.findViewById(R.id.licenseUnti);
        checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.check);
    }

    @SuppressLint("RestrictedApi")
    private void updateTint() {
        if (checkBox.isChecked()) {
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
    public void bind(LincenseEntity item, LicenseCheckListener checkListener) {
        if (item != null) {
            this.listener = checkListener;
            nameText.setText(item.certificateName != null ? item.certificateName : "");
            deptText.setText(item.dept != null ? item.dept : "");
            checkBox.setChecked(item.isCheck);
            // Only stateKey "1" leaves the checkbox clickable. Any other value, including null,
            // disables it and tints it gray.
            if ("1".equals(item.stateKey)) {
                checkBox.setEnabled(true);
            } else {
                checkBox.setEnabled(false);
                checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.GRAY));
            }

            // This branch sets the tint in every case, so the final tint follows isCheckEntity
            // rather than the enabled state.
            if (item.isCheckEntity) {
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

            if (listener != null) {
                LogUtils2.logError("=============check: "+getItemPosition()+","+item.isCheckEntity);
                // When a listener is present, the checked state shown comes from isCheckEntity and
                // replaces the isCheck value set above.
                checkBox.setChecked(item.isCheckEntity());

                checkBox.setOnClickListener(v -> onCheckClicked(item,v));
            }
        }
    }

    private void onCheckClicked(LincenseEntity item,View v){
        // The click has already toggled the checkbox. Setting it to the negated model flag keeps
        // view and item in step even if they differed, so a flag of true always yields an
        // unchecked box.
        checkBox.setChecked(!item.isCheckEntity());
        item.setCheckEntity(checkBox.isChecked());
        if (checkBox.isChecked()) {
            // listener is non-null here because the click handler is installed only when a
            // listener was given.
            listener.onChecked(item);
        } else {
            listener.onUnchecked(item);
        }
        LogUtils2.logError("setOnCheckedChangeListener-------->" + checkBox.isChecked());
        LogUtils2.logError("=============111check: "+getItemPosition()+","+item.isCheckEntity);
        if (checkBox.isChecked()){
            checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor)));
        }else {
            checkBox.setSupportButtonTintList(defaultTint);
        }
    }
}
