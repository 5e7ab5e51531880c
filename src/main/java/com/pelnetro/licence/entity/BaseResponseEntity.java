/*
 * Wraps a response as a HeadEntity header plus a result of type T, which Gson fills as T only when
 * it is given the full generic type.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 标准实体类
 */

public class BaseResponseEntity<T> extends SerialiBaseEntity {

    @Expose
    @SerializedName("head")
    public HeadEntity head;

    @Expose
    @SerializedName("result")
    public T result;

}
