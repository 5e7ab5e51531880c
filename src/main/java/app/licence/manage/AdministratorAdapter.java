/*
 * Binds administrator entities to adapter_administrator rows. Each holder gets the action listener
 * given at construction, so delete taps reach it with that row's entity.
 */
package app.licence.manage;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.AdministratorEntity;

public class AdministratorAdapter extends BaseRecyclerAdapter<AdministratorEntity, AdministratorViewHolder>{

    private AdministratorViewHolder.AdministratorActionListener listener;

    public AdministratorAdapter(AdministratorViewHolder.AdministratorActionListener l){
        super(R.layout.adapter_administrator);
        listener = l;
    }

    @Override
    protected void convert(AdministratorViewHolder helper, AdministratorEntity item) {
        helper.bind(item,listener);
    }
}
