/*
 * Binds one licence row of a selectable list. bind copies the entity's name, department and status
 * text into the row's views, enables and tints the checkbox by the entity's state key and check
 * flag, and wires clicks to onCheckClick. A click flips the entity's check flag, reports the new
 * state to the LicenseCheckListener and retints the box. The holder keeps the checkbox's first
 * tint so it can restore it after a grey or theme tint.
 */
package com.pelnetro.licence.ui.license;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.LogUtils2;

import base.BaseViewHolder;

import app.licence.adapter.LicenseCheckListener;

class LicenseItemViewHolder extends BaseViewHolder {
    private TextView nameText;
    private TextView deptText;
    private TextView statusText;
    private AppCompatCheckBox checkBox;
    /**
     * Tint the checkbox had before this holder first changed it; captured once, on the first bind,
     * and reused as the normal tint for enabled, unchecked rows.
     */
    private ColorStateList defaultTint;
    private boolean needsTintCapture = true;

    public LicenseItemViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.licenseName);
        deptText = (TextView) itemView.findViewById(R.id.licenseUnti);
        checkBox = itemView.findViewById(R.id.check);
        statusText = itemView.findViewById(R.id.stute);
    }

    @SuppressLint("RestrictedApi")
    public void bind(LincenseEntity lincenseEntity, LicenseCheckListener listener) {
        if (lincenseEntity != null) {
            nameText.setText(lincenseEntity.licenseName);
            if (needsTintCapture) {
                defaultTint = checkBox.getSupportButtonTintList();
                needsTintCapture = false;
            }
            // Only state key "1" leaves the box clickable with its normal tint; any other key,
            // including null, disables it and paints it grey.
            if ("1".equals(lincenseEntity.stateKey)) {
                checkBox.setEnabled(true);
                checkBox.setSupportButtonTintList(defaultTint);
            } else {
                checkBox.setEnabled(false);
                checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.GRAY));
            }
            // Runs after the state-based tint. Checked rows get the theme colour; unchecked rows
            // keep the state-based tint.
            if (lincenseEntity.isCheckEntity) {
                checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor)));
            } else if ("1".equals(lincenseEntity.stateKey)) {
                checkBox.setSupportButtonTintList(defaultTint);
            }
            // State keys "3", "0" and "2" each add a status label after the name; "1" and any
            // other key leave the label blank.
            if ("3".equals(lincenseEntity.stateKey)) {
                statusText.setText("(已作废)");
            } else if ("0".equals(lincenseEntity.stateKey)) {
                statusText.setText("(处理中)");
            } else if ("2".equals(lincenseEntity.stateKey)) {
                statusText.setText("(已过期)");
            } else {
                statusText.setText("");
            }

            LogUtils2.logError("=============check: " + getItemPosition() + "," + lincenseEntity.isCheckEntity);
            if (listener != null) {
                checkBox.setOnClickListener((v) -> onCheckClick(lincenseEntity, listener, v));
            }
            // Setting the check state after the click listener is attached does not trigger that
            // listener, because an OnClickListener fires only on clicks.
            checkBox.setChecked(lincenseEntity.isCheckEntity());
            deptText.setText(lincenseEntity.dept);
        }
    }

    private void onCheckClick(LincenseEntity lincenseEntity, LicenseCheckListener listener, View v) {
        // The new state comes from the entity's flag, not from the box, so the entity stays the
        // source of truth: an entity holding false is checked, stored as true and reported through
        // onChecked.
        checkBox.setChecked(!lincenseEntity.isCheckEntity());
        lincenseEntity.setCheckEntity(checkBox.isChecked());
        if (checkBox.isChecked()) {
            listener.onChecked(lincenseEntity);
        } else {
            listener.onUnchecked(lincenseEntity);
        }
        LogUtils2.logError("setOnCheckedChangeListener-------->" + checkBox.isChecked());

        LogUtils2.logError("=============111check: " + getItemPosition() + "," + lincenseEntity.isCheckEntity);
        // Retints after the toggle: a checked box takes the theme colour, an unchecked one goes
        // back to the captured tint.
        if (checkBox.isChecked()) {
            checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor)));
        } else {
            checkBox.setSupportButtonTintList(defaultTint);
        }
    }
}
