/*
 * Binds company entities to adapter_legal_person rows through CompanyViewHolder, with no click
 * handling.
 */
package app.licence.manage;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CompanyEntity;

public class CompanyAdapter extends BaseRecyclerAdapter<CompanyEntity, CompanyViewHolder>{

    public CompanyAdapter(){
        super(R.layout.adapter_legal_person);
    }

    @Override
    protected void convert(CompanyViewHolder helper, CompanyEntity item) {
        helper.bind(item);
    }
}
