/*
 * Binds one material row: it fills a name line and a secondary line, and drives a tinted checkbox
 * whose checked state mirrors the entity's isCheckEntity flag. bind() writes the text, restores
 * the checkbox look from the entity and installs a click listener. A click then goes through
 * onCheckClicked to markChecked or markUnchecked. Each of these updates the entity flag, notifies
 * the adapter's listener and retints the box. The default tint captured on the first bind is
 * shared by bind and markUnchecked, so bind must run before any click can reach the unchecked
 * path.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseViewHolder;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.RelevancMaterial;

public class MaterialItemViewHolder extends BaseViewHolder {
    private LinearLayout itemLayout;
    private TextView nameView, dateView;
    private AppCompatCheckBox checkBox;
    private ColorStateList defaultTint;

    /**
     * The checkbox's untinted look is captured on the first bind and reused whenever a
     * row is unchecked.
     */
    private boolean firstBind = true;

    public MaterialItemViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.listItem);
        nameView = itemView.findViewById(R.id.materialName);
        dateView = itemView.findViewById(R.id.date);
        checkBox = itemView.findViewById(R.id.selectState);
    }

    @SuppressLint("RestrictedApi")
    private void markUnchecked(RelevancMaterial materialEntity, RelevancMaterialAdapter.OnItemCheckListener listener) {
        materialEntity.isCheckEntity = false;
        if (listener != null) {
            listener.onItemUnchecked(materialEntity);
        }
        checkBox.setChecked(false);
        checkBox.setSupportButtonTintList(defaultTint);
    }

    @SuppressLint("RestrictedApi")
    private void markChecked(RelevancMaterial materialEntity, RelevancMaterialAdapter.OnItemCheckListener listener) {
        materialEntity.isCheckEntity = true;
        checkBox.setChecked(true);
        if (listener != null) {
            listener.onItemChecked(materialEntity);
        }
        checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor)));
    }

    @SuppressLint("RestrictedApi")
    public void bind(RelevancMaterial materialEntity, RelevancMaterialAdapter.OnItemCheckListener listener, String type) {
        if (materialEntity != null) {
            // Empty values clear the view, so a reused row shows no text from a previous item.
            if (!TextUtils.isEmpty(materialEntity.name)) {
                nameView.setText(materialEntity.name);
            } else {
                nameView.setText("");
            }

            if ("3".equals(type) && !TextUtils.isEmpty(materialEntity.time)) {
                dateView.setText(materialEntity.time);
            } else if (!TextUtils.isEmpty(materialEntity.issuingAuthorityName)) {
                dateView.setText(materialEntity.issuingAuthorityName);
            } else {
                dateView.setText("");
            }

            if (firstBind) {
                defaultTint = checkBox.getSupportButtonTintList();
                firstBind = false;
            }
            // The tint is chosen from the stored flag, not from the box, because a recycled box
            // may still hold the state of an earlier item.
            if (materialEntity.isCheckEntity) {
                checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor)));
            } else {
                checkBox.setSupportButtonTintList(defaultTint);
            }
            checkBox.setChecked(materialEntity.isCheckEntity);
            // The listener is replaced on every bind, so a recycled row's clicks act on the entity
            // and listener it is bound to now.
            checkBox.setOnClickListener((view) -> onCheckClicked(materialEntity, listener, view));

            // The background and full opacity are reset on every bind, so a reused row always
            // starts from this look.
            itemLayout.setBackgroundResource(R.drawable.winlicense);
            nameView.setAlpha(1.0f);
            dateView.setAlpha(1.0f);
        }
    }

    /**
     * CompoundButton toggles itself before click listeners run, so isChecked() here is the new
     * state. Checked means the user has just checked the row.
     */
    private void onCheckClicked(RelevancMaterial materialEntity, RelevancMaterialAdapter.OnItemCheckListener listener, View view) {
        if (checkBox.isChecked()) {
            markChecked(materialEntity, listener);
        } else {
            markUnchecked(materialEntity, listener);
        }
    }
}
