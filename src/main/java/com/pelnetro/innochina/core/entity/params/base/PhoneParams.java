/*
 * Body for phone-based requests: a phone, a code held in vertifyCode, and a number, each a String
 * that stays null until set. BaseParams adds the app and area fields.
 */
package com.pelnetro.innochina.core.entity.params.base;



/** Request or answer body: phone vertifyCode number. */
public class PhoneParams extends BaseParams {

    /**
     * Stored as a String, so leading zeros and a plus sign are kept as entered.
     */
    private String phone;
    private String vertifyCode;
    private String number;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVertifyCode() {
        return vertifyCode;
    }

    public void setVertifyCode(String vertifyCode) {
        this.vertifyCode = vertifyCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
