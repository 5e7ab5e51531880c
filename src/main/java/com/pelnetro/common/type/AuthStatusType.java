/*
 * Maps the four authentication states to fixed integer codes 0 to 3, each with a Chinese label; no
 * lookup from a code back to a state is given.
 */
package com.pelnetro.common.type;

/** A user's identity-authentication status as the platform reports it. */
public enum AuthStatusType {

    NOT_AUTH(0, "未认证"),
    CERTIFICATING(1, "认证中"),
    SUCCESS(2, "认证通过"),
    FAIL(3, "认证失败");

    private final int code;
    private final String nameCn;

    AuthStatusType(int code, String nameCn) {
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
