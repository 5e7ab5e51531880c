/*
 * Adapter for white license cards that works like LicenseAdapter: a row is marked selected when
 * its licenseId appears in the caller's list, then bound through WhiteLicenseHolder with the
 * shared selectable flag and listener.
 */
package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.List;

import base.BaseRecyclerAdapter;

public class SelectableWhiteAdapter extends BaseRecyclerAdapter<LincenseEntity, WhiteLicenseHolder> {

    private boolean selectable = false;
    private LicenseCheckListener listener;
    private List<LincenseEntity> selectedList;

    /**
     * No-argument form: rows are not selectable and there is no listener or selection list, so
     * every row binds with check false.
     */
    public SelectableWhiteAdapter() {
        super(R.layout.lincese_white_item);
    }

    public SelectableWhiteAdapter(boolean selectable, LicenseCheckListener listener, List<LincenseEntity> selectedList) {
        super(R.layout.lincese_white_item);
        this.selectable = selectable;
        this.listener = listener;
        this.selectedList = selectedList;
    }

    @Override
    protected void convert(WhiteLicenseHolder holder, LincenseEntity object) {
        if (object != null) {
            boolean check = false;
            // Checks every entry of the list; object.licenseId must be non-null.
            if (selectedList != null && selectedList.size() > 0) {
                for (LincenseEntity lincenseEntity : selectedList) {
                    if (object.licenseId.equals(lincenseEntity.licenseId)) {
                        check = true;
                    }
                }
            }
            holder.bind(object, selectable, listener == null ? null : listener, check);
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds all visible rows after the flag changes.
        notifyDataSetChanged();
    }
}
