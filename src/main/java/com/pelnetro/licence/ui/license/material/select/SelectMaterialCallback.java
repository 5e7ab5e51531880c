package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.entity.MaterialEntity;

public interface SelectMaterialCallback {
    /**
     * @param typeName     材料类型名称
     * @param type         材料类型
     * @param materialData 材料的数据
     */
    void onMaterialSelected(String typeName, String type, MaterialEntity materialData);

    /**
     * Takes the same arguments as onMaterialSelected, for a material that is no longer selected.
     */
    void onMaterialDeselected(String typeName, String type, MaterialEntity materialData);
}
