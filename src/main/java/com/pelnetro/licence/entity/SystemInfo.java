package com.pelnetro.licence.entity;

/**
 * The calling system part of the licence package requests the licence component sends (as JSON): the app's name.
 */
public class SystemInfo {

    public String systemName;

    public SystemInfo(String systemName) {
        this.systemName = systemName;
    }
}
