/*
 * Serializable bean for one material-library entry, holding its id and name as strings; both start
 * null and are only set through the setters.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 材料库材料 */
public class MaterialDetailDTO implements Serializable {

    private String materialId;
    private String materialName;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }
}
