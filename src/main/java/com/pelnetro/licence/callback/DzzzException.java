package com.pelnetro.licence.callback;

/**
 * The failure handed to DzzzCallback.onFail: a code from the table the facade uses (1 login
 * refused, 5 missing parameter, 13 login failed, ...) and the message to show.
 */
public class DzzzException extends Exception {
    private final int code;
    private final String msg;

    public DzzzException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "DzzzException{code=" + code + ", msg=" + msg + "}";
    }
}
