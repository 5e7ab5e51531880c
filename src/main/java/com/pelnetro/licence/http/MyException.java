/*
 * Carries an error code, a message and an optional result in its own fields, set after
 * construction; none of them reaches Throwable, so getMessage stays null.
 */
package com.pelnetro.licence.http;

/**
 * 服务器出错时传回的异常信息对象
 */
public final class MyException extends Throwable{

    private String code;
    private String msg;
    private Object result;


    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}
