/*
 * Adapter for the licence print list: it inflates the fixed qrcode_license_print_list_item layout
 * and binds each non-null LincenseEntity into a LicenseHolder.
 */
package app.licence.list;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import base.BaseRecyclerAdapter;

public class LicensePrintAdapter extends BaseRecyclerAdapter<LincenseEntity,LicenseHolder> {

    public LicensePrintAdapter() {
        super(R.layout.qrcode_license_print_list_item);
    }

    @Override
    protected void convert(LicenseHolder helper, LincenseEntity item) {
        if (item != null){
            helper.bind(item);
        }
    }
}
