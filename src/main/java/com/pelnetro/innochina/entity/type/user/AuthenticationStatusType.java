/*
 * Tracks an authentication request through three states with codes 1 to 3. Each state has a status
 * label and a separate audit-view label, e.g. SUCCESS shows "认证通过" and "已通过".
 */
package com.pelnetro.innochina.entity.type.user;

public enum AuthenticationStatusType {

    CERTIFICATING(1,"认证中","待处理"),

    SUCCESS(2,"认证通过","已通过"),
    FAIL(3,"认证失败","未通过");

    private int code;
    private String nameCn;
    /**
     * Label for the audit view, kept apart from nameCn.
     */
    private String auditNameCn;

    AuthenticationStatusType(int code, String nameCn,String auditNameCn) {
        this.code = code;
        this.nameCn = nameCn;
        this.auditNameCn = auditNameCn;

    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getAuditNameCn() {
        return auditNameCn;
    }

    public void setAuditNameCn(String auditNameCn) {
        this.auditNameCn = auditNameCn;
    }

    /**
     * Linear scan over values(); code 0 or any code above 3 returns null, so there is no default
     * state.
     */
    public static AuthenticationStatusType getAuthenticationStatus(int code){
        for (AuthenticationStatusType authenticationStatusType:values()){
            if (code == authenticationStatusType.getCode()){
                return authenticationStatusType;
            }
        }
        return null;
    }
}
