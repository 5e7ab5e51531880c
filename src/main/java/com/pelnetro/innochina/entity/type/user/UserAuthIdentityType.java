/*
 * Deprecated grouping of users by how they were verified, by phone, identity card or enterprise,
 * with codes 1 to 3.
 */
package com.pelnetro.innochina.entity.type.user;

/**
 * 用户身份类型
 */
@Deprecated
public enum UserAuthIdentityType {

    PHONE(1,"手机认证用户"),
    IDCARD(2,"身份认证用户"),
    ENTERPRISE(3,"企业认证用户"),
    ;
    private String name;
    private int code;

    public int getCode(){
        return this.code;
    }
    public String getName(){
        return this.name;
    }

    /**
     * Takes the code first, as the constants list it, even though the fields are declared name
     * first.
     */
    UserAuthIdentityType(int code,String name){
        this.name = name;
        this.code = code;
    }

    /**
     * Called on a constant, not the class; returns the constant with the given code, or null.
     */
    public UserAuthIdentityType get(int code){
        for(UserAuthIdentityType type: UserAuthIdentityType.values()){
            if(type.getCode() == code){
                return type;
            }
        }
        return null;
    }

}
