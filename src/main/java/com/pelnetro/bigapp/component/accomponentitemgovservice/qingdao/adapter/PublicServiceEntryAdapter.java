/*
 * Shows GovAffairListDTO entries as rows of item_comom_them with the service name and department
 * name, and forwards a tap anywhere on a row to the adapter's item-child-click listener with that
 * row's position in the data.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.qingdao.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovAffairListDTO;

import java.util.List;

public class PublicServiceEntryAdapter extends BaseQuickAdapter<GovAffairListDTO,BaseViewHolder> {
    public PublicServiceEntryAdapter(@Nullable List<GovAffairListDTO> data) {
        super(R.layout.item_comom_them,data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final GovAffairListDTO item) {
        helper.setText(R.id.service_name_tv,item.getServiceName());
        helper.setText(R.id.dept_name_tv,item.getDeptName());
        // Routing the row tap through getOnItemChildClickListener lets the owner handle it with
        // the same callback it uses for child views; without a listener the tap is ignored.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnItemChildClickListener listener = getOnItemChildClickListener();
                if (listener != null) {
                    // The position is looked up when the tap happens: the first equal element
                    // wins, and a removed item gives -1.
                    listener.onItemChildClick(PublicServiceEntryAdapter.this, helper.getConvertView(), PublicServiceEntryAdapter.this.getData().indexOf(item));
                }
            }
        });

    }
}
