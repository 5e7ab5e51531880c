/*
 * Callbacks for a material row; MaterialHolder calls only onItemClick.
 */
package app.licence.adapter;

import android.view.View;

import com.pelnetro.licence.entity.MaterialEntity;

public interface MaterialListener {
    void onItemClick(View view, MaterialEntity materialEntity);
    void onItemAction(View view, MaterialEntity materialEntity);
}
