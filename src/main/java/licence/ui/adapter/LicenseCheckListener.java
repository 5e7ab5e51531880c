/*
 * Callback pair telling an owner when a license row becomes checked or unchecked.
 */
package licence.ui.adapter;

import com.pelnetro.licence.entity.LincenseEntity;

public interface LicenseCheckListener {
    void onChecked(LincenseEntity item);
    void onUnchecked(LincenseEntity item);
}
