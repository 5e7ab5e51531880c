/*
 * Binds license entities into license_print_list_item rows through LicenseViewHolder. Before each
 * bind, an entity is marked checked when its licenseId matches one in the pre-selected list. The
 * checkbox flag and the listener are passed to the holder on every bind.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.List;

import app.licence.adapter.LicenseCheckListener;
import base.BaseRecyclerAdapter;

/**
 *证照列表Adapter
 */

public class LicenseAdapter extends BaseRecyclerAdapter<LincenseEntity,LicenseViewHolder>{
    private boolean showCheckBox=false;
    private LicenseCheckListener selectListener;
    private List<LincenseEntity> selectedEntities;

    public LicenseAdapter(boolean showCheckBox,LicenseCheckListener selectListener, List<LincenseEntity> selectedEntities) {
        super(R.layout.license_print_list_item);
        this.showCheckBox=showCheckBox;
        this.selectListener = selectListener;
        this.selectedEntities=selectedEntities;
    }

    @Override
    protected void convert(LicenseViewHolder helper, final LincenseEntity item) {
        if(item!=null){
            if (selectedEntities != null && selectedEntities.size() > 0) {
                for (LincenseEntity selectedEntity : selectedEntities) {
                    // A match only ever sets isCheckEntity to true, so an entity missing from the
                    // list keeps whatever flag it already had.
                    if (item.licenseId.equals(selectedEntity.licenseId)) {
                        item.isCheckEntity = true;
                    }
                }
            }
            // With recycling turned off, each holder stays tied to one row, so the tint and click
            // handler set in bindEntity are not reused for another entity.
            helper.setIsRecyclable(false);
            // The updateOlder argument is always false from this adapter.
            helper.bindEntity(item,showCheckBox,selectListener==null?null:selectListener,false);
        }
    }


    /**
     * Rebinds every row so checkbox visibility follows the new flag.
     */
    public void setShowCheckBox(boolean showCheckBox){
        this.showCheckBox=showCheckBox;
        notifyDataSetChanged();
    }


}
