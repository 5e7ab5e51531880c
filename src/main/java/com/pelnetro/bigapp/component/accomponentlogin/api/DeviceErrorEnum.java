package com.pelnetro.bigapp.component.accomponentlogin.api;

/** The platform's answer codes of the new-device check that end the check screen. */
public enum DeviceErrorEnum {

    DEVICE_VERTIFY_CODE_MAX_WRONG(20001, "验证码错误次数过多"),
    DEVICE_MAX_NUM_WRONG(20002, "绑定设备数已达上限"),
    CHECK_DEVICE_WAIT(20003, "设备审核中"),
    CHECK_DEVICE_ALLOW(20004, "设备已审核通过"),
    CHECK_DEVICE_ERROR(20005, "设备审核不通过");

    private final int no;
    private final String msg;

    DeviceErrorEnum(int no, String msg) {
        this.no = no;
        this.msg = msg;
    }

    public int getNo() {
        return no;
    }

    public String getMsg() {
        return msg;
    }
}
