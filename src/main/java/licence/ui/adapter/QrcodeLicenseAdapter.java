/*
 * Adapter showing licenses in the qrcode print list layout, each bound by LicenseViewHolder. A
 * null item is skipped, so the row keeps its earlier content.
 */
package licence.ui.adapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

public class QrcodeLicenseAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseViewHolder> {

    public QrcodeLicenseAdapter() {
        super(R.layout.qrcode_license_print_list_item);
    }

    @Override
    protected void convert(LicenseViewHolder holder, LincenseEntity item) {
        if (item!=null) {
            holder.bind(item);
        }
    }
}
