/*
 * Holds the offered ways to collect the finished result and the chosen one, plus pickup place and
 * time texts and a postal recipient's name, phone, address and address id. The options arrive as a
 * DictTypeDTO list, while the choice is stored separately as finishGetTypeName and
 * finishGetTypeValue. Nothing here checks that the choice is one of the listed options, and every
 * field may be null.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;
import com.pelnetro.common.utils.form.DictTypeDTO;
import java.util.List;

/** 办结领取方式 */
public class DeclareFinishPostTypeDTO implements Serializable {

    /**
     * charge is kept as a string, not a number, so no arithmetic or format rule applies to it
     * here.
     */
    private String charge;
    /**
     * Java serialization writes this list and each of its elements, so the list and its
     * DictTypeDTO elements must be serializable for the whole object to serialize.
     */
    private List<DictTypeDTO> finishGetType;
    private String finishGetTypeName;
    private String finishGetTypeValue;
    private String acceptAddrDesc;
    private String acceptTimeDesc;
    private String postUserName;
    private String postMobilePhone;
    private String postAddress;
    private String postUserAddrId;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public List<DictTypeDTO> getFinishGetType() {
        return finishGetType;
    }

    public void setFinishGetType(List<DictTypeDTO> finishGetType) {
        this.finishGetType = finishGetType;
    }

    public String getFinishGetTypeName() {
        return finishGetTypeName;
    }

    public void setFinishGetTypeName(String finishGetTypeName) {
        this.finishGetTypeName = finishGetTypeName;
    }

    public String getFinishGetTypeValue() {
        return finishGetTypeValue;
    }

    public void setFinishGetTypeValue(String finishGetTypeValue) {
        this.finishGetTypeValue = finishGetTypeValue;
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

    public String getPostUserName() {
        return postUserName;
    }

    public void setPostUserName(String postUserName) {
        this.postUserName = postUserName;
    }

    public String getPostMobilePhone() {
        return postMobilePhone;
    }

    public void setPostMobilePhone(String postMobilePhone) {
        this.postMobilePhone = postMobilePhone;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    public String getPostUserAddrId() {
        return postUserAddrId;
    }

    public void setPostUserAddrId(String postUserAddrId) {
        this.postUserAddrId = postUserAddrId;
    }
}
