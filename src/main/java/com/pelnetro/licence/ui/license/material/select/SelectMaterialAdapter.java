/*
 * No-op SelectMaterialCallback, so subclasses override only what they need, as
 * SelectMaterialListActivity does to track selections per type.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.entity.MaterialEntity;

import java.io.Serializable;

public class SelectMaterialAdapter implements SelectMaterialCallback, Serializable {
    @Override
    public void onMaterialSelected(String typeName, String typeValue, MaterialEntity material) {

    }

    @Override
    public void onMaterialDeselected(String typeName, String typeValue, MaterialEntity material) {

    }
}
