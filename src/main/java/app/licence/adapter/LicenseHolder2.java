/*
 * Binds one licence row: name, issuing department, validity range, logo and a status badge, plus
 * an optional checkbox that reports ticks to a LicenseCheckListener. Every bind hides the QR icon,
 * and only setQrVisibility shows it again. Tapping the icon opens QRCodeActivity with a QRData
 * built from the row's licence. Rows are recycled, so bind rewrites each view it touches.
 */
package app.licence.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.LogUtils2;

import java.util.List;

import base.BaseViewHolder;

public class LicenseHolder2 extends BaseViewHolder {
    private TextView licenseNameView;
    private TextView orgView;
    private ImageView arrowView;
    private TextView timeView;
    private ImageView qrView;
    private CheckBox checkBox;
    private ImageView bgView;
    private GlideImageView logoView;
    private boolean checked;
    private LicenseCheckListener listener;
    private List<LincenseEntity> licenses;
    private ImageView stateImage;

    public LicenseHolder2(View itemView) {
        super(itemView);
        licenseNameView = (TextView) itemView.findViewById(R.id.licenseName);
        orgView = (TextView) itemView.findViewById(R.id.org);
        arrowView = (ImageView) itemView.findViewById(R.id.arrow);
        timeView = (TextView) itemView.findViewById(R.id.time);
        qrView = (ImageView) itemView.findViewById(R.id.qr);
        checkBox = (CheckBox) itemView.findViewById(R.id.check);
        bgView = (ImageView)itemView.findViewById(R.id.bg);
        logoView = itemView.findViewById(R.id.logo);
        stateImage = itemView.findViewById(R.id.stuteImg);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Expects a non-null stateKey, since equals is called on it. A stateKey of "1" is the only
     * state that can show the checkbox, and such rows hide the status badge.
     */
    public void bind(final LincenseEntity entity, boolean checkable, LicenseCheckListener listener,boolean isSelect) {
        if (entity != null) {
            qrView.setVisibility(View.GONE);
            this.listener = listener;
            this.checked = checkable;

            licenseNameView.setText(entity.licenseName);;
            // For example, checkable true with stateKey "2" still hides the checkbox.
            checkBox.setVisibility(checkable && entity.stateKey.equals("1") ? View.VISIBLE : View.GONE);
            logoView.loadImage(entity.artifactsIcon);
            if (entity.stateKey.equals("1")) {
                stateImage.setVisibility(View.GONE);
            } else {
                qrView.setVisibility(View.GONE);
                stateImage.setVisibility(View.VISIBLE);
                // Every other state shows the badge, and "3", "2" and "0" each pick their own
                // drawable.
                if (entity.stateKey.equals("3")) {
                    // 不可用
                    stateImage.setImageResource(R.drawable.invalid2);
                } else if (entity.stateKey.equals("2")) {
                    // 已过期
                    stateImage.setImageResource(R.drawable.overdue2);
                } else if (entity.stateKey.equals("0")) {
                    // 处理中
                    stateImage.setImageResource(R.drawable.chulizhong);
                }
            }

            // The callback reads the listener field, so it uses whichever listener the latest bind
            // stored.
            if (checkable && listener != null) {
                // 先移除复用时遗留的监听，避免 setChecked 回调到上一个证照
                checkBox.setOnCheckedChangeListener(null);
                // The state is set while no listener is attached, so restoring isSelect fires
                // neither onChecked nor onUnchecked.
                checkBox.setChecked(isSelect);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        LogUtils2.logError("setOnCheckedChangeListener-------->");
                        // A user tick calls onChecked and an untick calls onUnchecked, each with
                        // the entity captured for this bind.
                        if (isChecked) {
                            LicenseHolder2.this.listener.onChecked(entity);
                        } else {
                            LicenseHolder2.this.listener.onUnchecked(entity);
                        }
                    }
                });
            }
            orgView.setText(entity.dept);
            // Joins the two validity times with the 至 separator, so "A" and "B" show as "A至B".
            timeView.setText(entity.validTimeBegin + "至" + entity.validTimeEnd);


            qrView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//扫码展示
                    // The QR payload carries this one licence's id and name and sets isProveIn to
                    // true.
                    QRData qrData = new QRData();
                    qrData.licenseIds = entity.licenseId;
                    qrData.licenseNames = entity.licenseName;
                    qrData.isProveIn = true;
                    QRCodeActivity.start(itemView.getContext(),qrData,null);
                }
            });
        }
    }

    public void setLicenses(List<LincenseEntity> licenses) {
        this.licenses = licenses;
    }


    /**
     * 设置二维码的可见性
     *
     * @param visibility 可见性
     */
    public void setQrVisibility(String state, int index, int visibility) {
        // After bind has hidden the QR icon, this is the only method in the class that can show it
        // again.
        qrView.setVisibility(visibility);
    }

}
