/*
 * Shows a PublicType's licenseName in the materialName text view. bind does no null check of its
 * own, so it expects a non-null item.
 */
package licence.ui.publictype;

import base.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.PublicType;

public class PublicTypeViewHolder extends BaseViewHolder {


    private TextView nameText;

    public PublicTypeViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) findView(R.id.materialName);
    }

    public void bind(PublicType publicType){
        nameText.setText(publicType.licenseName);
    }
}
