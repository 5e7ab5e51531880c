/*
 * Fills one license row with its name, dept and a state label, and drives a checkbox tied to the
 * entity's isCheckEntity flag. bindEntity sets the text, visibility, enabled state and tint. Only
 * when the row is editable and a listener is given does it also set the checked state and attach a
 * click handler. onCheckChanged then flips the flag, reports onChecked or onUnchecked, and retints
 * the box. The unchecked tint is read once, on the first bind of an unchecked entity, and reused
 * after that.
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
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.LogUtils2;

import java.util.List;

import app.licence.adapter.LicenseCheckListener;
import base.BaseViewHolder;

/**
 * ViewHolder
 */
public class LicenseViewHolder extends BaseViewHolder {
    private boolean editable;
    private LicenseCheckListener selectListener;
    private List<LincenseEntity> licenses;
    /**
     * Tint read from the checkbox on the first unchecked bind; later unchecked binds and unchecks
     * restore this value.
     */
    private ColorStateList defaultTint;
    /**
     * Stays true until defaultTint has been captured, so the capture happens once per holder.
     */
    private boolean firstBind=true;
    private TextView nameView;
    private TextView deptView;
    private AppCompatCheckBox checkBox;
    private TextView stateView;


    public LicenseViewHolder(View itemView) {
        super(itemView);
        nameView= (TextView) itemView.findViewById(R.id.licenseName);
        deptView= (TextView) itemView.findViewById(R.id.licenseUnti);
        checkBox= (AppCompatCheckBox) itemView.findViewById(R.id.check);
        stateView= (TextView) itemView.findViewById(R.id.stute);

    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @SuppressLint("RestrictedApi")
    public void bindEntity(final LincenseEntity entity, boolean editable,
                           LicenseCheckListener selectListener, boolean updateOlder) {
        if (entity == null) return;
        this.selectListener = selectListener;
        this.editable = editable;
        nameView.setText(entity.licenseName);
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the box is
        // shown.
        checkBox.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        // Only stateKey "1" leaves the box enabled; any other state disables it.
        if ("1".equals(entity.stateKey)) {
            checkBox.setEnabled(true);
        } else {
            checkBox.setEnabled(false);
            checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.GRAY));
        }
        // Checked entities get the theme colour parsed from AppConstants.ThemeState.themeColor,
        // and unchecked ones fall back to defaultTint.
        if (entity.isCheckEntity) {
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
        // stateKey "3", "0" and "2" each get a bracketed label. Any other value, including "1",
        // clears the label.
        if("3".equals(entity.stateKey)) {
            stateView.setText("(已作废)");
        }else if("0".equals(entity.stateKey)){
            stateView.setText("(处理中)");
        }else if("2".equals(entity.stateKey)){
            stateView.setText("(已过期)");
        }else {
            stateView.setText("");
        }
// 可编辑时监听复选框点击，切换选中状态并通知监听器
        if (editable && this.selectListener != null) {
            LogUtils2.logError("=============check: "+getItemPosition()+","+entity.isCheckEntity);
            checkBox.setChecked(entity.isCheckEntity());
            checkBox.setOnClickListener(view -> onCheckChanged(entity, view));
        }

        deptView.setText(entity.dept);
    }

    /**
     * The new state comes from inverting the entity's flag, not from reading the box. Example: the
     * flag is false, so the box is set checked, the flag becomes true, onChecked fires and the box
     * takes the theme colour.
     */
    private void onCheckChanged(LincenseEntity entity, View button) {
        checkBox.setChecked(!entity.isCheckEntity());
        entity.setCheckEntity(checkBox.isChecked());
        if (checkBox.isChecked()) {
            selectListener.onChecked(entity);
        } else {
            selectListener.onUnchecked(entity);
        }
        LogUtils2.logError("setOnCheckedChangeListener-------->" + checkBox.isChecked());
        LogUtils2.logError("=============111check: " + getItemPosition() + "," + entity.isCheckEntity);
        if (checkBox.isChecked()) {
            checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor)));
        } else {
            checkBox.setSupportButtonTintList(defaultTint);
        }
    }

    public void setLicenses(List<LincenseEntity> licenses) {
        this.licenses = licenses;
    }
}
