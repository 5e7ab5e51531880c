/*
 * Carries the applicant as the booking server returns them: the user type and verification type as
 * display names, the name, the identity-card number and the phone number, all as strings.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

/** The logged-in applicant as the booking server knows them. */
public class ReservationUserDTO implements Serializable {

    private String userTypeCn;
    private String authTypeName;
    private String name;
    /**
     * The identity-card number and the phone are kept as plain text; each field stays null until
     * its setter runs.
     */
    private String idCard;
    private String phone;

    public String getUserTypeCn() {
        return userTypeCn;
    }

    public void setUserTypeCn(String userTypeCn) {
        this.userTypeCn = userTypeCn;
    }

    public String getAuthTypeName() {
        return authTypeName;
    }

    public void setAuthTypeName(String authTypeName) {
        this.authTypeName = authTypeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
