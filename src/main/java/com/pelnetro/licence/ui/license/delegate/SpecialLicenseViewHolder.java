/*
 * Holds the views of one agent licence row and fills them from a LincenseEntity. The constructor
 * looks up the name text view, the org text view, the icon and the rounded background once. bind
 * then sets the fixed background drawable, the licenseName and dept text, and loads the icon only
 * when artifactsIcon is non-empty.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.view.RoundImageView;

import base.BaseViewHolder;

class SpecialLicenseViewHolder extends BaseViewHolder {
    private TextView licenseName;
    private TextView org;
    private GlideImageView licenseIcon;
    private RoundImageView background;

    public SpecialLicenseViewHolder(View itemView) {
        super(itemView);
        licenseName = (TextView) itemView.findViewById(R.id.licenseName);
        org = (TextView) itemView.findViewById(R.id.org);
        licenseIcon = (GlideImageView) itemView.findViewById(R.id.licenseIcon);
        background = (RoundImageView) itemView.findViewById(R.id.bg);
    }

    public void bind(LincenseEntity data) {
        // An empty artifactsIcon skips the load, so the icon view keeps whatever it last
        // displayed.
        if (!TextUtils.isEmpty(data.artifactsIcon)) {
            licenseIcon.loadImage(data.artifactsIcon);
        }
        background.setBackgroundResource(R.drawable.special_bg);
        licenseName.setText(data.licenseName);
        org.setText(data.dept);
    }
}
