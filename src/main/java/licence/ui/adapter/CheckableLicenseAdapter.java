/*
 * Adapter for a checkable license list. Before each row binds, it flags whether the license
 * matches an entry in the preselected list by licenseId, then hands the row to
 * CheckableLicenseViewHolder.
 */
package licence.ui.adapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.ArrayList;

public class CheckableLicenseAdapter extends BaseRecyclerAdapter<LincenseEntity, CheckableLicenseViewHolder> {

    private LicenseCheckListener listener;
    private ArrayList<LincenseEntity> licenses;

    public CheckableLicenseAdapter(LicenseCheckListener listener,ArrayList<LincenseEntity> licenses) {
        super(R.layout.license_print_list_item);
        this.listener = listener;
        this.licenses = licenses;
    }

    @Override
    protected void convert(CheckableLicenseViewHolder holder, LincenseEntity item) {
        //给已选择的证照做一个标志
        if (licenses!=null&&licenses.size()>0){
            // Matching only ever sets isCheckEntity to true, and nothing here clears it.
            for (LincenseEntity lincenseEntity:licenses){
                if (item.licenseId.equals(lincenseEntity.licenseId)){
                    item.isCheckEntity = true;
                }
            }
        }
        // Holders are not recycled, so each row keeps its own tint state and click listener.
        holder.setIsRecyclable(false);
        holder.bind(item, listener);
    }
}
