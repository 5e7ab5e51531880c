package app.licence.material;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialCatalogEntity;

public class MaterialChooseViewHolder extends BaseViewHolder {
    private TextView nameView;


    public MaterialChooseViewHolder(View itemView) {
        super(itemView);
        nameView= (TextView) itemView.findViewById(R.id.materialName);
    }

    /**
     * If catalogName is null or empty, the name view keeps the text it already had.
     */
    public void bind(MaterialCatalogEntity catalogEntity){
        if (!TextUtils.isEmpty(catalogEntity.catalogName)){
            nameView.setText(catalogEntity.catalogName);
        }
    }
}
