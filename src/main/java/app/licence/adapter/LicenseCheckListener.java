/*
 * Callback told when a license card's checkbox is ticked or cleared by a tap.
 */
package app.licence.adapter;

import com.pelnetro.licence.entity.LincenseEntity;

public interface LicenseCheckListener {
    void onChecked(LincenseEntity lincenseEntity);

    void onUnchecked(LincenseEntity lincenseEntity);
}
