/*
 * Serializable record of the logged-in user, holding an id, phone, token and nickname. Each is a
 * String with a getter and setter and is null until filled.
 */
package com.pelnetro.innochina.entity.dto.user;

import java.io.Serializable;

/** The logged-in user as the session keeps it. */
public class LoginResultDTO implements Serializable {

    private String userId;
    private String phone;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Declared after the other accessors, but it is an ordinary instance field and is serialized
     * like the rest.
     */
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
