/*
 * Generic callback that reports either a typed result or a DzzzException.
 */
package com.pelnetro.licence.callback;

public interface DzzzCallback<T> {

    /**
     * 调用成功
     */

    void onSuccess(T t);

    /**
     * 调用失败
     */

    void onFail(DzzzException e);
}
