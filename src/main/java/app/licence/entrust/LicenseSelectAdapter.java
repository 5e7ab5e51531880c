package app.licence.entrust;

import base.BaseRecyclerAdapter;

import app.licence.adapter.LicenseCheckListener;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.LogUtils2;

import java.util.ArrayList;

public class LicenseSelectAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseViewHolder> {
    private LicenseCheckListener listener;
    private ArrayList<LincenseEntity> checkedEntities;

    public LicenseSelectAdapter(ArrayList<LincenseEntity> checkedEntities, LicenseCheckListener listener) {
        super(R.layout.adapter_select_license_list);
        this.listener = listener;
        this.checkedEntities=checkedEntities;
        if(checkedEntities!=null)
            LogUtils2.logError("sssssss2:"+ checkedEntities.size());
    }

    @Override
    protected void convert(LicenseViewHolder helper, LincenseEntity item) {
        if (null!=item){

            // Items are matched to checkedEntities by licenseId, not by reference. item.licenseId
            // must be non-null.
            if(checkedEntities!=null&&checkedEntities.size()>0){
                for(LincenseEntity l:checkedEntities){
                    if(item.licenseId.equals(l.licenseId)){
                        LogUtils2.logError("ssssss3: "+l.licenseId);
                        // Matches are only ever set to true here. Clearing a flag is left to the
                        // click handler.
                        item.isCheckEntity=true;
                    }
                }
            }

            helper.bind(item, listener);
        }
    }


}
