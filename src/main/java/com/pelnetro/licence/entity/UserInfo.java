package com.pelnetro.licence.entity;

/**
 * The user part of the licence package requests the licence component sends (as JSON).
 */
public class UserInfo {

    public String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }
}
