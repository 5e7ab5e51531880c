/*
 * Holds the offered ways to hand in paper materials and the chosen one, plus place and time texts
 * and a person's name, phone, address and address id. Its layout mirrors DeclareFinishPostTypeDTO,
 * but the two are separate classes with no shared base, so a change to one does not carry over to
 * the other. Every field may be null.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;
import com.pelnetro.common.utils.form.DictTypeDTO;
import java.util.List;

/** 纸质材料提交方式 */
public class DeclarePaperGetTypeDTO implements Serializable {

    /**
     * Because this field is named getType, its accessors become getGetType and setGetType. The
     * same doubled prefix applies to every get-prefixed field here.
     */
    private List<DictTypeDTO> getType;
    private String getTypeName;
    /**
     * getTypeName and getTypeValue are not checked against the getType list.
     */
    private String getTypeValue;
    private String acceptAddrDesc;
    private String acceptTimeDesc;
    private String getUserName;
    private String getMobilePhone;
    private String getAddress;
    private String getUserAddrId;

    public List<DictTypeDTO> getGetType() {
        return getType;
    }

    public void setGetType(List<DictTypeDTO> getType) {
        this.getType = getType;
    }

    public String getGetTypeName() {
        return getTypeName;
    }

    public void setGetTypeName(String getTypeName) {
        this.getTypeName = getTypeName;
    }

    public String getGetTypeValue() {
        return getTypeValue;
    }

    public void setGetTypeValue(String getTypeValue) {
        this.getTypeValue = getTypeValue;
    }

    public String getAcceptAddrDesc() {
        return acceptAddrDesc;
    }

    public void setAcceptAddrDesc(String acceptAddrDesc) {
        this.acceptAddrDesc = acceptAddrDesc;
    }

    public String getAcceptTimeDesc() {
        return acceptTimeDesc;
    }

    public void setAcceptTimeDesc(String acceptTimeDesc) {
        this.acceptTimeDesc = acceptTimeDesc;
    }

    public String getGetUserName() {
        return getUserName;
    }

    public void setGetUserName(String getUserName) {
        this.getUserName = getUserName;
    }

    public String getGetMobilePhone() {
        return getMobilePhone;
    }

    public void setGetMobilePhone(String getMobilePhone) {
        this.getMobilePhone = getMobilePhone;
    }

    public String getGetAddress() {
        return getAddress;
    }

    public void setGetAddress(String getAddress) {
        this.getAddress = getAddress;
    }

    public String getGetUserAddrId() {
        return getUserAddrId;
    }

    public void setGetUserAddrId(String getUserAddrId) {
        this.getUserAddrId = getUserAddrId;
    }
}
