package com.pelnetro.innochina.entity.type.user;

/** How a user logs in: password or SMS code. */
public enum LoginType {

    PWD(1, "密码登录"),
    SMS(2, "验证码登录");

    private final int code;
    private final String nameCn;

    LoginType(int code, String nameCn) {
        this.code = code;
        this.nameCn = nameCn;
    }

    public int getCode() {
        return code;
    }

    public String getNameCn() {
        return nameCn;
    }
}
