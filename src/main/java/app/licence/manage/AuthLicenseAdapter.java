/*
 * Binds AuthLicense items to adapter_auth_license rows. The selection listener and mode string
 * fixed at construction are passed unchanged to every row's bind.
 */
package app.licence.manage;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.AuthLicenseEntity;
import com.pelnetro.licence.ui.windowauth.LicenseSelectListener;

public class AuthLicenseAdapter extends BaseRecyclerAdapter<AuthLicenseEntity.AuthLicense, AuthLicenseViewHolder> {

    private LicenseSelectListener listener;

    private String mode;

    public AuthLicenseAdapter(LicenseSelectListener listener, String mode) {
        super(R.layout.adapter_auth_license);
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    protected void convert(AuthLicenseViewHolder helper, AuthLicenseEntity.AuthLicense item) {
        helper.bind(item, listener, mode);
    }
}
