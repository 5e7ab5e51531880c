/*
 * Callback that receives the tapped view together with its PutianMaterialEntity row.
 */
package app.licence.adapter;

import android.view.View;

import com.pelnetro.licence.entity.PutianMaterialEntity;

public interface ItemClickListener {
    void onItemclickListener(View view, PutianMaterialEntity materialEntity);
}
