/*
 * Bundles one item's declaration data: an id, a service name, a dynamic form string and five
 * nested parts (applicant, agent, materials list, paper submission choice and collection choice).
 * The nested parts are held by reference, and any of them may be null, so readers must check each
 * one before use.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 开始申报时服务端返回的事项信息：表单、申请人、经办人、材料、提交方式、领取方式 */
public class DeclareItemsBaseInfoDTO implements Serializable {

    private String id;
    private String serviceName;
    /**
     * dynamicForm is stored as a raw string. Nothing in this class parses or validates it.
     */
    private String dynamicForm;
    private DeclareObjectInfoDTO json2;
    private DeclareAgentInfoDTO json3;
    private DeclareMaterialsListDTO json5;
    private DeclarePaperGetTypeDTO json6;
    private DeclareFinishPostTypeDTO json7;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getDynamicForm() {
        return dynamicForm;
    }

    public void setDynamicForm(String dynamicForm) {
        this.dynamicForm = dynamicForm;
    }

    public DeclareObjectInfoDTO getJson2() {
        return json2;
    }

    public void setJson2(DeclareObjectInfoDTO json2) {
        this.json2 = json2;
    }

    public DeclareAgentInfoDTO getJson3() {
        return json3;
    }

    public void setJson3(DeclareAgentInfoDTO json3) {
        this.json3 = json3;
    }

    public DeclareMaterialsListDTO getJson5() {
        return json5;
    }

    public void setJson5(DeclareMaterialsListDTO json5) {
        this.json5 = json5;
    }

    public DeclarePaperGetTypeDTO getJson6() {
        return json6;
    }

    public void setJson6(DeclarePaperGetTypeDTO json6) {
        this.json6 = json6;
    }

    public DeclareFinishPostTypeDTO getJson7() {
        return json7;
    }

    public void setJson7(DeclareFinishPostTypeDTO json7) {
        this.json7 = json7;
    }
}
