/*
 * Serializable container holding four independent ServiceListEntity groups: licences, materials,
 * cards and proofs. Each is null until its setter is called, and no accessor falls back to another
 * group.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.dto;

import java.io.Serializable;

public class SelectLicencesDTO implements Serializable{

    /**
     * Declared apart from its accessors at the end of the class; field order does not affect
     * behaviour.
     */
    private ServiceListEntity licenseList;

    public ServiceListEntity getMaterialList() {
        return materialList;
    }

    public void setMaterialList(ServiceListEntity materialList) {
        this.materialList = materialList;
    }

    /**
     * The materialList field sits below its own getter and setter; Java allows use before
     * declaration for fields inside methods.
     */
    private ServiceListEntity materialList;

    private ServiceListEntity cardList;
    public ServiceListEntity getCardList() {
        return cardList;
    }

    public void setCardList(ServiceListEntity cardList) {
        this.cardList = cardList;
    }

    private ServiceListEntity proveList;


    public ServiceListEntity getProveList() {
        return proveList;
    }

    public void setProveList(ServiceListEntity proveList) {
        this.proveList = proveList;
    }

    public ServiceListEntity getLicenseList() {
        return licenseList;
    }

    public void setLicenseList(ServiceListEntity licenseList) {
        this.licenseList = licenseList;
    }

}
