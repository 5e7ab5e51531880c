/*
 * Adapter for license cards that marks a row as selected when its licenseId matches any entry in a
 * caller-supplied list, then binds it through LicenseHolder with the shared selectable flag and
 * check callback.
 */
package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.List;

import base.BaseRecyclerAdapter;

public class LicenseAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseHolder> {

    private boolean selectable;
    private LicenseCheckListener listener;
    /**
     * Supplied by the caller and only read here; null or empty means no row matches.
     */
    private List<LincenseEntity> selectedList;

    public LicenseAdapter(boolean selectable, LicenseCheckListener listener, List<LincenseEntity> selectedList) {
        super(R.layout.lincese_item);
        this.selectable = selectable;
        this.listener = listener;
        this.selectedList = selectedList;
    }

    @Override
    protected void convert(LicenseHolder holder, LincenseEntity object) {
        if (object != null) {
            boolean check = false;
            // Scans the whole list without stopping at a match; with entries of ids A, B and C and
            // a row of id B, check ends true. object.licenseId must be non-null.
            if (selectedList != null && selectedList.size() > 0) {
                for (LincenseEntity lincenseEntity : selectedList) {
                    if (object.licenseId.equals(lincenseEntity.licenseId)) {
                        check = true;
                    }
                }
            }
            holder.bind(object, selectable, listener, check);
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds every visible row so checkbox visibility follows the new flag.
        notifyDataSetChanged();
    }
}
