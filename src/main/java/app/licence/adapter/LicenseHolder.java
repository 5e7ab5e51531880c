/*
 * Holder for one license card. bind loads the background and icon, then picks overlays from
 * stateKey: "1" shows a plain card, "0" dims it with an in-progress badge, and other values show a
 * grey cover with a badge for "2" or "3". When selectable, a checkbox appears only on state "1"
 * cards; a tap flips the entity's check flag, reports to LicenseCheckListener and recolors the
 * box. The tint helper keeps the box's earlier tint so it can put it back after the theme color
 * was applied.
 */
package app.licence.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.LogUtils2;

import java.util.List;

import base.BaseViewHolder;

@SuppressLint("RestrictedApi")
public class LicenseHolder extends BaseViewHolder {

    private LinearLayout rootView;
    private TextView name;
    private TextView org;
    private ImageView arrow;
    private TextView time;
    private ImageView qr;
    private AppCompatCheckBox check;
    private GlideImageView bg;
    private GlideImageView huiBg;
    private ImageView guoqi;
    private TextView stute;
    private GlideImageView icon;

    /**
     * Button tint saved the first time the box is seen unchecked and put back whenever it is
     * unchecked again.
     */
    private ColorStateList checkTint;
    /**
     * True until checkTint has been saved.
     */
    private boolean first = true;

    private boolean selectable;
    private LicenseCheckListener listener;

    private List<LincenseEntity> selectedList;

    public LicenseHolder(View itemv) {
        super(itemv);
        name = itemv.findViewById(R.id.licenseName);
        org = itemv.findViewById(R.id.org);
        arrow = itemv.findViewById(R.id.arrow);
        time = itemv.findViewById(R.id.time);
        qr = itemv.findViewById(R.id.qr);
        check = itemv.findViewById(R.id.check);
        bg = itemv.findViewById(R.id.bg);
        huiBg = itemv.findViewById(R.id.huiBg);
        guoqi = itemv.findViewById(R.id.guoqi);
        stute = itemv.findViewById(R.id.stute);
        icon = itemv.findViewById(R.id.licenseIcon);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    private void updateCheckTint() {
        // A checked box takes the theme color parsed from AppConstants.ThemeState.themeColor,
        // which must be a string Color.parseColor accepts; an unchecked box gets the saved tint.
        if (check.isChecked()) {
            check.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor)));
        } else {
            // Saved on the first unchecked pass only; later passes reuse the same value.
            if (first) {
                checkTint = check.getSupportButtonTintList();
                first = false;
            }
            check.setSupportButtonTintList(checkTint);
        }
    }


    public void bind(final LincenseEntity data, boolean selectable, LicenseCheckListener listener, boolean selected) {
        if (data != null) {
            // Background, opacity and QR visibility are reset first on every bind, since holders
            // are reused across rows.
            bg.loadImage(data.artifactsBack, R.drawable.card_bg_tongyong);
            bg.setAlpha(1.0f);
            qr.setVisibility(View.GONE);
            this.listener = listener;
            this.selectable = selectable;
            name.setText(data.licenseName);
            updateCheckTint();
            // The box shows only when the list is selectable and stateKey is "1"; stateKey must be
            // non-null.
            this.check.setVisibility(selectable && data.stateKey.equals("1") ? View.VISIBLE : View.GONE);
            // An empty artifactsIcon skips loading and leaves the icon view as it was.
            if (!TextUtils.isEmpty(data.artifactsIcon)) {
                icon.loadImage(data.artifactsIcon);
            }
            if (data.stateKey.equals("1")) {
                huiBg.setVisibility(View.GONE);
                guoqi.setVisibility(View.GONE);
                stute.setVisibility(View.GONE);
            } else if (data.stateKey.equals("0")) {
                // State "0": the card is drawn at half opacity with the chulizhong badge.
                stute.setVisibility(View.VISIBLE);
                qr.setVisibility(View.GONE);
                huiBg.setVisibility(View.GONE);
                guoqi.setVisibility(View.VISIBLE);
                stute.setVisibility(View.GONE);
                bg.setAlpha(0.5f);
                guoqi.setImageResource(R.drawable.chulizhong);
            } else {
                // Any state other than "0" or "1" gets the grey cover; only "3" and "2" set a
                // badge image here.
                qr.setVisibility(View.GONE);
                huiBg.setVisibility(View.VISIBLE);
                guoqi.setVisibility(View.VISIBLE);
                huiBg.loadImage("", R.drawable.card_bg_hui);
                stute.setVisibility(View.GONE);
                if (data.stateKey.equals("3")) {
                    guoqi.setImageResource(R.drawable.invalid2_withe);
                } else if (data.stateKey.equals("2")) {
                    guoqi.setImageResource(R.drawable.overdue2_withe);
                }
            }
            // The box follows the flag stored on the entity, so a selection survives scrolling and
            // rebinding.
            this.check.setChecked(data.isCheckEntity());
            // The click handler is attached only when the list is selectable and a listener
            // exists.
            if (selectable && this.listener != null) {
                this.check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips from the entity's stored flag rather than the box's own state,
                        // then writes the result back, so entity and box agree before the listener
                        // runs.
                        check.setChecked(!data.isCheckEntity());
                        data.setCheckEntity(check.isChecked());
                        if (check.isChecked()) {
                            LicenseHolder.this.listener.onChecked(data);
                        } else {
                            LicenseHolder.this.listener.onUnchecked(data);
                        }
                        LogUtils2.logError("setOnCheckedChangeListener-------->" + check.isChecked());
                        LogUtils2.logError("=============111check: " + getPosition() + "," + data.isCheckEntity);
                        // Recolors after the change, so a checked box takes the theme color and an
                        // unchecked one gets its saved tint back.
                        updateCheckTint();
                    }
                });
            }
            org.setText(data.dept);
            time.setText(data.validTimeBegin + "至" + data.validTimeEnd);
            // Opens QRCodeActivity with this license's id and name; every path of this bind sets
            // the icon GONE, so it becomes tappable only after setQrVisibility shows it.
            qr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QRData imgData = new QRData();
                    imgData.licenseIds = data.licenseId;
                    imgData.licenseNames = data.licenseName;
                    QRCodeActivity.start(itemView.getContext(), imgData, null);
                }
            });
        }
    }

    public void setSelectedList(List<LincenseEntity> selectedList) {
        this.selectedList = selectedList;
    }

    public void setQrVisibility(String key, int value, int visibility) {
        qr.setVisibility(visibility);
    }
}
