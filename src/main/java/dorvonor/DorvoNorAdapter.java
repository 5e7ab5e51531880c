/*
 * Lists licences for selection, with rows inflated from licence_authone_item. Each holder gets the
 * selection listener and the nameMode flag, and nameMode decides which name field each row shows.
 */
package dorvonor;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.ui.windowauth.LicenseSelectListener;

/**
 * 证照授权adapter
 */
public class DorvoNorAdapter extends BaseRecyclerAdapter<LincenseEntity, DorvoNorViewHolder> {

    private LicenseSelectListener listener;
    /**
     * Passed unchanged to every row. "0" selects licenseName, and the value must be non-null.
     */
    private String nameMode;

    public DorvoNorAdapter(LicenseSelectListener selectListener, String nameMode){
        super(R.layout.licence_authone_item);
        this.listener = selectListener;
        this.nameMode = nameMode;
    }
    @Override
    protected void convert(DorvoNorViewHolder viewHolder, LincenseEntity s) {
        viewHolder.bindLicence(s,listener,nameMode);
    }
}
