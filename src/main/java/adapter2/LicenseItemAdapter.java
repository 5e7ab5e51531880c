/*
 * Binds collected-license entities to adapter_collect_license rows. Each entity goes to
 * LicenseItemViewHolder along with the item click listener given at construction, and a null
 * holder is skipped.
 */
package adapter2;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CollectLicenseEntity;

public class LicenseItemAdapter extends  BaseRecyclerAdapter<CollectLicenseEntity, LicenseItemViewHolder>{

    private LicenseItemViewHolder.ItemClickListener listener;

    public LicenseItemAdapter(LicenseItemViewHolder.ItemClickListener l){
        super(R.layout.adapter_collect_license);
        listener=l;
    }
    @Override
    protected void convert(LicenseItemViewHolder helper, CollectLicenseEntity item) {
        if (helper!=null){
            helper.bind(item,listener);
        }
    }
}
