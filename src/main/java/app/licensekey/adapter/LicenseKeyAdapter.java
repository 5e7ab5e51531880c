/*
 * Binds each LicenseKeyEntity into an adapter_delegate_license_list row by passing it straight to
 * LicenseKeyHolder.bind.
 */
package app.licensekey.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LicenseKeyEntity;

import base.BaseRecyclerAdapter;

public class LicenseKeyAdapter extends BaseRecyclerAdapter<LicenseKeyEntity, LicenseKeyHolder> {

    public LicenseKeyAdapter(){
        super(R.layout.adapter_delegate_license_list);
    }

    @Override
    protected void convert(LicenseKeyHolder holder, final LicenseKeyEntity entity) {
        holder.bind(entity);
    }
}
