/*
 * Lists authentication types with codes 0 to 4, where 0 means not authenticated, and resolves a
 * code back to its constant.
 */
package com.pelnetro.innochina.entity.type.user;

/**
 * 认证类型
 *
 */
public enum AuthTypeEnum {
    NOAUTH(0, "未认证"),
    PERSONAL(1, "个人"),

    ENTERPRISE(2, "企业"),
    STUDIO(3, "匠人"),
    // 服务商
    SHOP(4, "服务商");

    private int code;

    private String nameCn;

    AuthTypeEnum(int code, String nameCn) {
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
    public static AuthTypeEnum getEnum(int code) {

        // A code outside 0 to 4 returns null, not NOAUTH, so callers need a null check.
        for (AuthTypeEnum ate : AuthTypeEnum.values()) {
            if (code == ate.getCode()) {
                return ate;
            }
        }

        return null;
    }
}
