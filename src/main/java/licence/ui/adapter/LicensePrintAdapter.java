/*
 * Adapter for the printable license list. Each row is bound by LicensePrintViewHolder with a
 * shared PrintCheckListener, and a null holder or item is skipped, so the row keeps its previous
 * content.
 */
package licence.ui.adapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

public class LicensePrintAdapter extends BaseRecyclerAdapter<LincenseEntity, LicensePrintViewHolder> {

    private LicensePrintViewHolder.PrintCheckListener listener;

    public LicensePrintAdapter(LicensePrintViewHolder.PrintCheckListener listener) {
        super(R.layout.license_print_list_item);
        this.listener = listener;
    }

    @Override
    protected void convert(LicensePrintViewHolder holder, LincenseEntity item) {
        if (holder != null && item != null) {
            holder.bind(item, listener);
        }
    }
}
