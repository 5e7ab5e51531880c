package app.licence.entrust;

import base.BaseViewHolder;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import app.licence.adapter.LicenseCheckListener;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.LogUtils2;

public class LicenseViewHolder extends BaseViewHolder {
    private TextView nameView;
    private AppCompatCheckBox checkBox;
    private TextView stateView;
    private TextView unitView;

    public LicenseViewHolder(View itemView) {
        super(itemView);
        nameView= (TextView) itemView.findViewById(R.id.licenseName);
        unitView= (TextView) itemView.findViewById(R.id.licenseUnti);
        checkBox= (AppCompatCheckBox) itemView.findViewById(R.id.check);
        stateView= (TextView) itemView.findViewById(R.id.stute);
    }

    /**
     * The first bind records the checkbox's own tint before this holder overrides it. Later binds
     * of a recycled view can then restore the original tint.
     */
    private boolean firstBind=true;
    private ColorStateList defaultTint ;
    @SuppressLint("RestrictedApi")
    public void bind(final LincenseEntity item, final LicenseCheckListener listener){
        if (null!=item){
            nameView.setText(item.licenseName);
            if(firstBind){
                defaultTint = checkBox.getSupportButtonTintList();
                firstBind=false;
            }

            // Only stateKey "1" leaves the checkbox enabled. Every other state disables it and
            // tints it gray.
            if("1".equals(item.stateKey)){
                checkBox.setEnabled(true);
                checkBox.setSupportButtonTintList(defaultTint);

            }else{
                checkBox.setEnabled(false);
                checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.GRAY));

            }



            // This runs after the state tint, so a checked row takes the theme tint and an
            // unchecked disabled row keeps the gray tint.
            if(item.isCheckEntity){
                checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor)));
            } else if ("1".equals(item.stateKey)) {
                checkBox.setSupportButtonTintList(defaultTint);
            }


            // "3", "0" and "2" get a status label. Any other key clears the label.
            if ("3".equals(item.stateKey)){
                stateView.setText("(已作废)");
            }else if("0".equals(item.stateKey)){
                stateView.setText("(处理中)");
            }else if ("2".equals(item.stateKey)){
                stateView.setText("(已过期)");
            }else {
                stateView.setText("");
            }
            LogUtils2.logError("=============check: "+ getItemPosition()+","+item.isCheckEntity);
            if (listener!=null){
                // The listener is set before setChecked, and a click listener does not fire on a
                // programmatic setChecked.
                checkBox.setOnClickListener(v -> onCheckChanged(item, listener, v));
            }
            checkBox.setChecked(item.isCheckEntity());
            unitView.setText(item.dept);
        }
    }

    /**
     * A click has already toggled the checkbox by the time this runs. Setting it from the negated
     * model flag makes the view follow the model, and the model is then updated from the view.
     */
    private void onCheckChanged(LincenseEntity item, LicenseCheckListener listener, View v) {
        checkBox.setChecked(!item.isCheckEntity());
        item.setCheckEntity(checkBox.isChecked());
        if (checkBox.isChecked()){
            listener.onChecked(item);
        }else {
            listener.onUnchecked(item);
        }
        LogUtils2.logError("setOnCheckedChangeListener-------->"+checkBox.isChecked());
        LogUtils2.logError("=============111check: "+ getItemPosition()+","+item.isCheckEntity);
        // This repeats the bind-time tint rule so the row updates without a rebind.
        if(checkBox.isChecked()){
            checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor)));
        } else {
            checkBox.setSupportButtonTintList(defaultTint);
        }
    }
}
