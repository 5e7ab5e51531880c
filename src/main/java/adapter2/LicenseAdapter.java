/*
 * Binds each my-documents entity to a lincese_item row through LicenseViewHolder and skips binding
 * when the holder is null.
 */
package adapter2;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

/**
 * 我的证件 适配器
 **/
public class LicenseAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseViewHolder> {
    public  LicenseAdapter(){
        super(R.layout.lincese_item);
    }

    @Override
    protected void convert(LicenseViewHolder helper, LincenseEntity item) {
        if (helper!=null){
            helper.bind(item);
        }
    }
}
