/*
 * Serializable description of one reservable item and the department that offers it. It holds
 * names, an address, several ids, coordinates, detail and guide text, extension data in both raw
 * and list form, and three int flags. It only stores values: each getter returns what its setter
 * stored.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;
import java.util.List;

public class ReservationItemDTO implements Serializable {
    /**
     * This value equals the one in ReservationItemDateListDTO, but serialization ids are checked
     * per class, so the match has no effect.
     */
    private static final long serialVersionUID = 164565078536340353L;

    private String departmentName;
    private String departmentAddress;
    /**
     * thirdDepartmentId, thirdAppId and appDepartmentId are three separate string ids that the
     * class neither links nor validates.
     */
    private String thirdDepartmentId;
    private String thirdAppId;
    private String appDepartmentId;

    private String itemId;
    private String itemName;

    /**
     * extJson and extJsonDTOList are set independently, so nothing keeps the list in step with the
     * raw string. A caller that changes one leaves the other as it was.
     */
    private String extJson;
    /**
     * Each ReservationExtJsonOperationDTO in the list must itself be serializable, or Java
     * serialization of this object throws while the list holds elements.
     */
    private List<ReservationExtJsonOperationDTO> extJsonDTOList;

    /**
     * The coordinates are strings, so a caller must parse them before any numeric use. A missing
     * coordinate shows up as null, not 0.
     */
    private String longitude;
    private String latitude;
    /**
     * itemDetail and itemGuide are free text and null until set.
     */
    private String itemDetail;
    private String itemGuide;


    /**
     * needExtJson, reserveOther and checkEstate are ints that read 0 until set; no constants for
     * their values are defined here.
     */
    private int needExtJson;

    private int reserveOther;
    private int checkEstate;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getDepartmentAddress() {
        return departmentAddress;
    }

    public void setDepartmentAddress(String departmentAddress) {
        this.departmentAddress = departmentAddress;
    }

    public String getThirdDepartmentId() {
        return thirdDepartmentId;
    }

    public void setThirdDepartmentId(String thirdDepartmentId) {
        this.thirdDepartmentId = thirdDepartmentId;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public String getAppDepartmentId() {
        return appDepartmentId;
    }

    public void setAppDepartmentId(String appDepartmentId) {
        this.appDepartmentId = appDepartmentId;
    }

    public String getExtJson() {
        return extJson;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    public List<ReservationExtJsonOperationDTO> getExtJsonDTOList() {
        return extJsonDTOList;
    }

    public void setExtJsonDTOList(List<ReservationExtJsonOperationDTO> extJsonDTOList) {
        this.extJsonDTOList = extJsonDTOList;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getItemDetail() {
        return itemDetail;
    }

    public void setItemDetail(String itemDetail) {
        this.itemDetail = itemDetail;
    }

    public String getItemGuide() {
        return itemGuide;
    }

    public void setItemGuide(String itemGuide) {
        this.itemGuide = itemGuide;
    }

    public int getNeedExtJson() {
        return needExtJson;
    }

    public void setNeedExtJson(int needExtJson) {
        this.needExtJson = needExtJson;
    }

    public int getReserveOther() {
        return reserveOther;
    }

    public void setReserveOther(int reserveOther) {
        this.reserveOther = reserveOther;
    }

    public int getCheckEstate() {
        return checkEstate;
    }

    public void setCheckEstate(int checkEstate) {
        this.checkEstate = checkEstate;
    }
}
