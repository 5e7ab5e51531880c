/*
 * Shows licences in a list whose rows can offer a checkbox. A row counts as selected when its
 * licence id appears in the selection list the caller passed in. Each bind hands the entity, the
 * checkable flag, the listener and that selected flag to LicenseHolder2.bind.
 */
package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.List;

import base.BaseRecyclerAdapter;

public class LicenseAdapter2 extends BaseRecyclerAdapter<LincenseEntity, LicenseHolder2> {
    //是否可以多选
    private boolean checkable;
    //选中的证照
    private List<LincenseEntity> selectedLicenses;
    //监听
    private LicenseCheckListener checkListener;
    /**
     * 构造器
     *
     * @param checkable 是否可以多选
     */
    public LicenseAdapter2(boolean checkable, LicenseCheckListener listener,List<LincenseEntity> selectLicenses) {
        super(R.layout.prove_lincese_item);
        this.checkable = checkable;
        this.checkListener = listener;
        this.selectedLicenses = selectLicenses;
    }


    @Override
    protected void convert(LicenseHolder2 holder, LincenseEntity entity) {
        if (entity != null){
            boolean isSelected = false;
            // The selection list is held by reference, so ids the caller adds or removes show up
            // on the next bind. Comparing with equals means each entity needs a non-null
            // licenseId.
            if (selectedLicenses != null && selectedLicenses.size()>0){
                for (LincenseEntity entity2 : selectedLicenses){
                     if (entity.licenseId.equals(entity2.licenseId)){
                          isSelected = true;
                     }
                   }
            }
            holder.bind(entity,checkable,checkListener,isSelected);
        }
    }
    /**
     * Rebinding every row is what makes the checkboxes on rows already on screen appear or
     * disappear.
     */
    public void setCheckable(boolean checkable){
        this.checkable = checkable;
        notifyDataSetChanged();
    }
}
