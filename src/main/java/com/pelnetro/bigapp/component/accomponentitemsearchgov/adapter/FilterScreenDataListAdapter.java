/*
 * Lists filter options as multi-select rows whose selected state lives in each GovFilterDTO.
 * Binding copies the DTO's flag onto the row, a tap flips both the row and the DTO, and the
 * listener gets the new state. Because the flags are written into the items, getDtoList returns
 * the current choices. setDtoList swaps in a fresh list for both this class and the base adapter.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovFilterDTO;

import java.util.ArrayList;
import java.util.List;

public class FilterScreenDataListAdapter extends BaseQuickAdapter<GovFilterDTO,BaseViewHolder>{
    private List<GovFilterDTO> dtoList=new ArrayList<>();
    private Context context;

    public FilterScreenDataListAdapter(Context context,List<GovFilterDTO> dtoList){
        super(R.layout.item_all_service_select,dtoList);
        this.dtoList = dtoList;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        if (dtoList != null) {
            return dtoList.size();
        } else {
            return 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GovFilterDTO dto) {
        final TextView name = (TextView) baseViewHolder.getView(R.id.item_all_service_select_name);
        name.setText(dto.getName());
        name.setSelected(dto.isSelect());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles from the view's current state and mirrors it into the DTO, so a rebind,
                // which reads dto.isSelect, shows the same state. Other rows are left unchanged,
                // unlike in the single-select adapters.
                if(name.isSelected()){
                    name.setSelected(false);
                    dto.setSelect(false);
                }else{
                    name.setSelected(true);
                    dto.setSelect(true);
                }
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(baseViewHolder.getPosition(), dto.getName(), name.isSelected());
                }
            }
        });
    }

    public interface OnMyItemClickListener {
        void itemClick(int position, String name, boolean isSelect);
    }

    public void setOnItemClickListener(OnMyItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    private OnMyItemClickListener onItemClickListener;
    public List <GovFilterDTO> getDtoList() {
        return dtoList;
    }

    /**
     * The field and the base adapter's data are replaced together, because getItemCount reads the
     * field while rows are bound from the base data.
     */
    public void setDtoList(List <GovFilterDTO> dtoList) {
        this.dtoList = dtoList;
        setNewData(dtoList);
    }
}
