package com.melverio.router;

/**
 * The caller's answer to a route or to a subscription.
 */
public abstract class RouterCallback<T> {

    public abstract void callback(Result<T> result);

    /**
     * code 0 is success; msg tells what went wrong otherwise.
     */
    public static class Result<T> {
        private int code;
        private String msg;
        private T data;

        public Result(int code, String msg, T data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }

        public T getData() {
            return data;
        }
    }
}
