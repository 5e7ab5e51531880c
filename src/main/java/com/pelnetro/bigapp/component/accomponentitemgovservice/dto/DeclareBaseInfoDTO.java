/*
 * Holds the summary of one declaration as nullable strings plus one int. Creation time, transact
 * time and promiseDay are kept as strings, so nothing here parses, orders or compares them. The
 * class only stores values and does no checks.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 申报基本信息 */
public class DeclareBaseInfoDTO implements Serializable {

    private String serviceName;
    private String handleState;
    /**
     * projId and infoProjId are two independent fields. Nothing here links them or requires both
     * to be set.
     */
    private String projId;
    private String projPwd;
    private String createTimeStr;
    private String transactTimeStr;
    private String infoProjId;
    private String deptName;
    private String promiseDay;
    /**
     * smsSend is the only int field and reads 0 until set. Its other values are not defined in
     * this class.
     */
    private int smsSend;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getHandleState() {
        return handleState;
    }

    public void setHandleState(String handleState) {
        this.handleState = handleState;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getProjPwd() {
        return projPwd;
    }

    public void setProjPwd(String projPwd) {
        this.projPwd = projPwd;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getTransactTimeStr() {
        return transactTimeStr;
    }

    public void setTransactTimeStr(String transactTimeStr) {
        this.transactTimeStr = transactTimeStr;
    }

    public String getInfoProjId() {
        return infoProjId;
    }

    public void setInfoProjId(String infoProjId) {
        this.infoProjId = infoProjId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPromiseDay() {
        return promiseDay;
    }

    public void setPromiseDay(String promiseDay) {
        this.promiseDay = promiseDay;
    }

    public int getSmsSend() {
        return smsSend;
    }

    public void setSmsSend(int smsSend) {
        this.smsSend = smsSend;
    }
}
