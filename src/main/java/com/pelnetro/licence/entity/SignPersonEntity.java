/*
 * Pairs a phone with a name; the only constructor takes both.
 */
package com.pelnetro.licence.entity;

public class SignPersonEntity {
    public String phone;
    public String name;

    public SignPersonEntity(String phone, String name) {
        this.phone = phone;
        this.name = name;
    }
}
