/*
 * Pairs a string code with a payload of type T; data stays null unless set by the two-argument
 * constructor or directly.
 */
package com.pelnetro.licence.entity;


public class EventEntity<T> {

    public String code;
    public T data;

    public EventEntity() {
    }

    public EventEntity(String code) {
        this.code = code;
    }

    public EventEntity(String code, T data) {
        this.code = code;
        this.data = data;
    }
}
