/*
 * Fills one my-documents card from a LincenseEntity. The background and icon images load from
 * their URLs through GlideImageView, and the certificate name and issuing department are set as
 * text.
 */
package adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseViewHolder;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.glide.GlideImageView;

/**
 * 我的证件 ViewHolder
 **/
public class LicenseViewHolder extends BaseViewHolder {
    private GlideImageView bgImage;
    private GlideImageView iconImage;
    private TextView nameText;
    private TextView orgText;
    private ImageView flagImage;
    public LicenseViewHolder(View itemView) {
        super(itemView);
        bgImage = itemView.findViewById(R.id.bg);
        iconImage = itemView.findViewById(R.id.licenseIcon);
        nameText = itemView.findViewById(R.id.licenseName);
        orgText = itemView.findViewById(R.id.org);
        flagImage = itemView.findViewById(R.id.guoqi);
    }

    public void bind(LincenseEntity item) {
        if (item!=null){
            // Each field is applied only when it is non-empty, so an empty value keeps what this
            // recycled view last showed instead of clearing it.
            if (!TextUtils.isEmpty(item.artifactsBack)){
                bgImage.loadImage(item.artifactsBack);
            }

            if (!TextUtils.isEmpty(item.artifactsIcon)){
                iconImage.loadImage(item.artifactsIcon);
            }

            if (!TextUtils.isEmpty(item.certificateName)){
                nameText.setText(item.certificateName);
            }

            if (!TextUtils.isEmpty(item.dept)){
                orgText.setText(item.dept);
            }

            // The flag image is hidden for every non-null item, while a null item changes nothing
            // in the view.
            flagImage.setVisibility(View.GONE);
        }
    }
}
