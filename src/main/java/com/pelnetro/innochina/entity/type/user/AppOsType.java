/*
 * Client platforms and channels; no codes or labels, so each constant's name() is its value.
 */
package com.pelnetro.innochina.entity.type.user;

public enum AppOsType {
    H5,
    iOS,
    Android,
    miniprogram,
    MANAGE,
    service,
}
