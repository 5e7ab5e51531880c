/*
 * Request parameters built on BaseParams with two strings, phone and number, each with a plain
 * getter and setter; both are null until set.
 */
package com.pelnetro.bigapp.component.accomponentlogin.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Request or answer body: phone number. */
public class UserPhoneParams extends BaseParams {

    private String phone;
    private String number;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
