package app.licence.list;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import a.e_2;

public class LicensePrintAdapter extends e_2<LincenseEntity,LicenseHolder> {

    public LicensePrintAdapter() {
        super(R.layout.qrcode_license_print_list_item);
    }

    /**
     * Null items are skipped, so LicenseHolder.bind never receives null from here.
     */
    @Override
    protected void a(LicenseHolder helper, LincenseEntity item) {
        if (item != null){
            helper.bind(item);
        }
    }
}
