/*
 * Fills one material row with the material name and its updateTime, and keeps a checkbox whose
 * checked state mirrors the entity's isCheckEntity flag. bindEntity always enables the box and
 * sets its checked state. When the row is editable and a
 * MaterialSelectActivity.MaterialSelectionListener is given, it also attaches a click handler that
 * flips the flag and reports onMaterialSelected or onMaterialDeselected. updateCheckBoxTint keeps
 * the button tint in step with the box.
 */
package com.pelnetro.licence.ui.windowauth;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.util.LogUtils2;

import java.util.List;

import base.BaseViewHolder;

public class MaterialViewHolder extends BaseViewHolder {

    private TextView nameView;
    private TextView unitView;
    private TextView stateView;
    private AppCompatCheckBox checkBox;

    private MaterialSelectActivity.MaterialSelectionListener selectListener;
    private boolean editable;
    private List<MaterialEntity> materials;
    /**
     * Stays true until defaultTint has been captured in updateCheckBoxTint.
     */
    private boolean firstBind=true;
    private ColorStateList defaultTint;
    public MaterialViewHolder(View itemView) {
        super(itemView);
            nameView= (TextView) itemView.findViewById(R.id.licenseName);
            unitView= (TextView) itemView.findViewById(R.id.licenseUnti);
             checkBox= (AppCompatCheckBox) itemView.findViewById(R.id.check);
            stateView= (TextView) itemView.findViewById(R.id.stute);
    }


    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Reads the box's current checked state, not the entity's flag, so it has to run after
     * setChecked to match the entity. The default tint is captured the first time the box is seen
     * unchecked.
     */
    @SuppressLint("RestrictedApi")
    private void updateCheckBoxTint() {
        if (checkBox.isChecked()) {
            checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor)));
        } else {
            if (firstBind) {
                // 记住复选框默认的按钮颜色
                defaultTint = checkBox.getSupportButtonTintList();
                firstBind = false;
            }
            // 恢复成默认的颜色
            checkBox.setSupportButtonTintList(defaultTint);
        }
    }

    @SuppressLint("RestrictedApi")
    public void bindEntity(final MaterialEntity entity, boolean editable,
                           MaterialSelectActivity.MaterialSelectionListener selectListener) {
        if (entity == null) return;
        this.selectListener = selectListener;
        this.editable = editable;
        nameView.setText(entity.materialName);
        // INVISIBLE keeps the row's layout space when the box is hidden.
        checkBox.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
            checkBox.setEnabled(true);
            // The first call runs against the box's previous state, so on an unchecked box it can
            // capture the default tint before any recolouring. The second call tints for the state
            // just set.
            updateCheckBoxTint();
            checkBox.setChecked(entity.isCheckEntity());
            updateCheckBoxTint();

// 可编辑时监听复选框点击，切换选中状态并通知监听器
        if (editable && this.selectListener != null) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inverts the entity's flag rather than reading the box. Example: the flag is
                    // true, so the box is unchecked, the flag becomes false and
                    // onMaterialDeselected fires.
                    checkBox.setChecked(!entity.isCheckEntity());
                    entity.setCheckEntity(checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        MaterialViewHolder.this.selectListener.onMaterialSelected(entity);
                    } else {
                        MaterialViewHolder.this.selectListener.onMaterialDeselected(entity);
                    }
                    LogUtils2.logError("setOnCheckedChangeListener-------->" + checkBox.isChecked());
                    LogUtils2.logError("=============111check: " + getItemPosition() + "," + entity.isCheckEntity);
                    updateCheckBoxTint();
                }
            });
        }

        // The second text view, id licenseUnti, shows updateTime for materials.
        unitView.setText(entity.updateTime);


    }

}
