/*
 * Shows a material type's name on a text view, with one background when status is 1 and another
 * for any other status.
 */
package app.licence.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialTypeEntity;

import base.BaseViewHolder;

public class MaterialTypeHolder2 extends BaseViewHolder {
    private TextView itemButton;

    public MaterialTypeHolder2(View itemView) {
        super(itemView);
        itemButton = (TextView) itemView.findViewById(R.id.itemBtn);
    }

    public void bind(MaterialTypeEntity entity){
        // A null entity or an empty name leaves the view as it was, including any text or
        // background left from a recycled row.
        if (entity != null && !TextUtils.isEmpty(entity.name)){
            itemButton.setText(entity.name);
            if (entity.status == 1){
                itemButton.setBackgroundResource(R.drawable.pop_materialtype_more_style);
            }else {
                itemButton.setBackgroundResource(R.drawable.location_button);
            }
        }
    }
}
