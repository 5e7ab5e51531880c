/*
 * Common reply envelope from the gateway. The bank-card screen reads isSuccess() and, on failure,
 * getMsg(). The data field stays a raw JSON string, so any business payload needs a second parse.
 */
package net.quamebex.android.mztapp.bean;

/**
 * 网关返回的公共结构：成功标志、编码、提示信息和业务数据（JSON 字符串）
 */
public class BaseBean {
    private boolean success;
    private int code;
    private String msg;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
