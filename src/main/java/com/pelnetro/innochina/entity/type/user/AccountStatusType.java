/*
 * Maps account states to codes and Chinese labels, 0 for enabled and 1 for disabled, with a lookup
 * from code back to state.
 */
package com.pelnetro.innochina.entity.type.user;

/**
 * 用户登录类别： 仅有两种，启用和禁用
 *
 */
public enum AccountStatusType {
    ENABLE(0, "启用"),

    DISABLE(1, "禁用"),
    ;

    /**
     * 编码
     */
    private int code;
    /**
     * 名称
     */
    private String name;

    AccountStatusType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Called on a constant, it scans values() in order and returns the match; any other code, e.g.
     * 7, falls back to DISABLE instead of null.
     */
    public AccountStatusType getLoginTypeByCode(int code) {
        for(AccountStatusType accountStatusType :  values()){
            if(accountStatusType.getCode() == code){
                return accountStatusType;
            }
        }
        return DISABLE;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
