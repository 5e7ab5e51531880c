/*
 * Describes one search result row that can stand for either a reservation item or a department,
 * with third-party and app ids, name, address, level, type and a show-type code. It extends
 * AppLastDateBean, so it also carries whatever that base class holds, and its own fields use plain
 * accessors without validation.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import com.pelnetro.innochina.core.entity.params.base.AppLastDateBean;

import java.io.Serializable;

public class ReservationSearchListDTO extends AppLastDateBean implements Serializable {
    /**
     * serialVersionUID only has to stay stable per class, so the same value on other classes in
     * the package causes no conflict.
     */
    private static final long serialVersionUID = 164565078536340353L;
    /**
     * 三方部门id
     */
    private String thirdDepartmentId;
    /**
     * 三方应用id
     */
    private String thirdAppId;
    /**
     * 部门ID
     */
    private String appDepartmentId;
    /**
     * 机构名称
     */
    private String departmentName;
    /**
     * 详细地址
     */
    private String departmentAddress;
    /**
     * 预约事项id
     */
    private String itemId;
    /**
     * 预约事项名称
     */
    private String itemName;
    /**
     * 机构等级
     */
    private int departmentLevel;
    /**
     * Int type code with no documented values here; 0 until set.
     */
    private int departmentType;

    /**
     *  使用的是哪个数据集合返回给app，1代表：百姓热门 2代表：最近访问
     */
    private int showType;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Returns 1 or 2 per the field comment when set; 0 when unset, which matches neither list.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getThirdDepartmentId() {
        return thirdDepartmentId;
    }

    public void setThirdDepartmentId(String thirdDepartmentId) {
        this.thirdDepartmentId = thirdDepartmentId;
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

    /**
     * The capital A gives accessors getDepartmentAddress and setDepartmentAddress, unlike
     * departmentaddress in the order DTOs, so bean property names differ between them.
     */
    public String getDepartmentAddress() {
        return departmentAddress;
    }

    public void setDepartmentAddress(String departmentAddress) {
        this.departmentAddress = departmentAddress;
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

    public int getDepartmentType() {
        return departmentType;
    }

    public void setDepartmentType(int departmentType) {
        this.departmentType = departmentType;
    }

    /**
     * Organization level as an int, 0 when unset.
     */
    public int getDepartmentLevel() {
        return departmentLevel;
    }

    public void setDepartmentLevel(int departmentLevel) {
        this.departmentLevel = departmentLevel;
    }


}
