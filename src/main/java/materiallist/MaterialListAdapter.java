/*
 * Extends the material-select list so that each item is compared by materialId with the already
 * loaded materials before its row is bound. On a match the item is flagged as checked, and all
 * other binding is left to the base adapter.
 */
package materiallist;

import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialAdapter;

import java.util.List;

import app.licence.materialselect.MaterialSelectAdapter;
import app.licence.materialselect.MaterialSelectViewHolder;

/**
 * The selectable material list of one type, whose rows start checked for the materials the screen
 * has already taken.
 */
public class MaterialListAdapter extends MaterialSelectAdapter {

    /**
     * Materials the screen already holds. This list may be null, and then no row is pre-checked.
     */
    private final List<MaterialEntity> loadedMaterials;

    public MaterialListAdapter(String firstKey, String secondKey, SelectMaterialAdapter adapter,
                               List<MaterialEntity> loadedMaterials) {
        super(firstKey, secondKey, adapter);
        this.loadedMaterials = loadedMaterials;
    }

    @Override
    protected void convert(MaterialSelectViewHolder helper, MaterialEntity item) {
        // A null materialId on the item also skips the match. A match only ever sets isCheckEntity
        // to true and never clears it, so an item that was checked earlier stays checked.
        if (loadedMaterials != null && item.materialId != null) {
            for (MaterialEntity loaded : loadedMaterials) {
                if (item.materialId.equals(loaded.materialId)) {
                    item.isCheckEntity = true;
                    break;
                }
            }
        }
        // The flag is set before this call, so super.convert receives the item with its final
        // checked state.
        super.convert(helper, item);
    }
}
