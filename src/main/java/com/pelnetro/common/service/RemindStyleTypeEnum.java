package com.pelnetro.common.service;

/** How a service's reminder shows: not at all, as a red dot (tips), or as a corner sign picture. */
public enum RemindStyleTypeEnum {
    NONE(0), TIPS(1), CORNER_SIGN(2);

    private final int code;

    RemindStyleTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static RemindStyleTypeEnum getTypeByCode(Integer code) {
        for (RemindStyleTypeEnum type : values()) {
            if (code != null && type.code == code) {
                return type;
            }
        }
        return null;
    }
}
