/*
 * Holder that shows a material type's name and description.
 */
package app.licence.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialTypeEntity;

import base.BaseViewHolder;

public class MaterialTypeHolder extends BaseViewHolder {

    private TextView name;
    private TextView desc;
    private ImageView status;

    public MaterialTypeHolder(View itemv) {
        super(itemv);
        name = itemv.findViewById(R.id.materialName);
        desc = itemv.findViewById(R.id.materialDesc);
        status = itemv.findViewById(R.id.typeStatus);
    }

    public void bind(MaterialTypeEntity item) {
        if (item != null) {
            // Each text is set only when non-empty, so empty values keep whatever the reused view
            // showed before.
            if (!TextUtils.isEmpty(item.name)) {
                name.setText(item.name);
            }
            if (!TextUtils.isEmpty(item.desc)) {
                desc.setText(item.desc);
            }
        }
    }
}
