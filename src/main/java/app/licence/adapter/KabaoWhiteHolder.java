/*
 * Holder for one white card-wallet row: a logo loaded from the entity's icon and one line of text
 * chosen by the mode.
 */
package app.licence.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.glide.GlideImageView;

import base.BaseViewHolder;

public class KabaoWhiteHolder extends BaseViewHolder {

    private GlideImageView logo;
    private TextView name;

    public KabaoWhiteHolder(View itemv) {
        super(itemv);
        logo = itemv.findViewById(R.id.imageLogo);
        name = itemv.findViewById(R.id.licenName);
    }

    public void bind(LincenseEntity data, int mode) {
        if (data != null) {
            // 模式 3 显示材料名称，其余显示证照简称
            if (mode == 3) {
                // Null or empty material names become "", so a reused view does not keep an
                // earlier row's text.
                name.setText(TextUtils.isEmpty(data.materialName) ? "" : data.materialName);
            } else {
                name.setText(data.licenseShortName);
            }
            // The logo loads in every mode, after the text is set.
            logo.loadImage(data.icon);
        }
    }
}
