/*
 * A callback base whose two methods do nothing unless a subclass overrides them.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews;

/**
 * @param <T> 请求结果处理类
 */
public abstract class AppResultHandler<T> {

    public void onSuccess(T result) {
    }

    public void onFail() {
    }
}
