/*
 * Splits user verification into filling in profile details (code 1) and full authentication (code
 * 2), and resolves a code to its constant.
 */
package com.pelnetro.innochina.entity.type.user;

/**
 * 用户认证类型：1为完善资料，2为认证
 *
 */
public enum  UserAuthTypeEnum {

    PERFECT_INFO(1, "完善资料"),

    AUTH(2, "认证");

    private int code;

    private String nameCn;

    UserAuthTypeEnum(int code, String nameCn) {
        this.code = code;
        this.nameCn = nameCn;
    }

    public int getCode() {
        return code;
    }

    public String getNameCn() {
        return nameCn;
    }

    /**
     * 根据编码得到枚举类
     */
    public static UserAuthTypeEnum getEnum(int code){

        // Any code other than 1 or 2, e.g. 0, returns null.
        for(UserAuthTypeEnum uate : UserAuthTypeEnum.values()){
            if(code == uate.getCode()){
                return uate;
            }
        }

        return null;
    }


}
