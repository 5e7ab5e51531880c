/*
 * Holder for one white license card: it loads the background and an optional logo, shows the
 * license name and department, and picks a state badge from stateKey. The selectable flag and
 * listener passed to bind are kept in fields.
 */
package app.licence.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.util.StringUtils2;

import java.util.List;

import base.BaseViewHolder;

@SuppressLint("RestrictedApi")
public class WhiteLicenseHolder extends BaseViewHolder {

    private TextView name;
    private TextView org;
    private GlideImageView bg,logo;
    private ImageView stute;

    private ColorStateList checkTint;
    private boolean first = true;

    private boolean selectable;
    private LicenseCheckListener listener;

    private List<LincenseEntity> selectedList;

    public WhiteLicenseHolder(View itemv) {
        super(itemv);
        name = itemv.findViewById(R.id.licenseName);
        org = itemv.findViewById(R.id.org);
        bg = itemv.findViewById(R.id.bg);
        logo = itemv.findViewById(R.id.logo);
        stute = itemv.findViewById(R.id.stuteImg);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void bind(final LincenseEntity data, boolean selectable, LicenseCheckListener listener, boolean check) {
        if (data != null) {
            bg.loadImage(data.artifactsBack, R.drawable.card_bg_tongyong);
            // The logo is hidden for an empty logoFileId and loaded otherwise, so a reused view
            // does not show an earlier card's logo.
            logo.setVisibility(StringUtils2.isEmpty(data.logoFileId) ? View.GONE : View.VISIBLE);
            if (!StringUtils2.isEmpty(data.logoFileId)){
                logo.loadImage(data.logoFileId);
            }
            this.listener = listener;
            this.selectable = selectable;
            name.setText(data.licenseName);
            // Opacity is reset to full on every bind, and only state "0" dims it below.
            bg.setAlpha(1.0f);
            // stateKey must be non-null. "1" hides the badge; any other value shows it, with "3",
            // "2" and "0" each setting their own image and "0" also halving the opacity.
            if (data.stateKey.equals("1")) {
                stute.setVisibility(View.GONE);
            }
            else{
                stute.setVisibility(View.VISIBLE);
                if (data.stateKey.equals("3")) {
                    stute.setImageResource(R.drawable.invalid2);
                }
                else if (data.stateKey.equals("2")) {
                    stute.setImageResource(R.drawable.overdue2);
                }
                else if(data.stateKey.equals("0")){
                    stute.setImageResource(R.drawable.chulizhong);
                    bg.setAlpha(0.5f);
                }
            }

            org.setText(data.dept);
        }
    }

    public void setSelectedList(List<LincenseEntity> selectedList) {
        this.selectedList = selectedList;
    }

    public void skipQrVisibility(String key, int intValue, int visibility) {

    }
}
