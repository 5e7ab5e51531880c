package com.pelnetro.licence.util.permissionUtil;

/**
 * Outcome of a PermissionHelper request.
 */
public interface PermissionCallback {

    void onGranted(String... permissions);

    void onDenied(String... permissions);

    /** The system dialog is about to be shown. */
    void onRequestStart();

    /** The user refused before: explain, then ask again. */
    void onRationaleNeeded(String... permissions);
}
