/*
 * Callback contract a licence picker uses to report a chosen licence, added or removed IDs, and
 * status changes with a message.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.entity.LincenseEntity;

public interface LicenseSelectListener {
    void onLicenseSelected(LincenseEntity licenseEntity);
    void onIdSelected(String licenseId);
    void onIdRemoved(String licenseId);
    void onStatusChanged(int status,String msg);
}
