/*
 * Lists area configs as single-select text rows, each showing the area name, with the row at
 * selectIndex drawn selected. Tapping a row moves the selection there, redraws the list, and
 * reports position, name and region id to the listener.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.innochina.entity.dto.generalconfig.area.AreaConfigDTO;

import java.util.ArrayList;
import java.util.List;

public class FilterCityDataListAdapter extends BaseQuickAdapter<AreaConfigDTO, BaseViewHolder> {

    private List <AreaConfigDTO> dtoList = new ArrayList <>();
    private Context context;

    /**
     * Starts at 0, so the first row shows as selected before any tap or setSelectPosition call.
     */
    private int selectIndex;
    public FilterCityDataListAdapter(Context context, List<AreaConfigDTO> dtoList) {
        super(R.layout.item_province, dtoList);
        this.dtoList = dtoList;
        this.context = context;
    }

    /**
     * Counts only the list passed to the constructor, which is the same list given to the base
     * adapter; a null list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        if (dtoList != null) {
            return dtoList.size();
        } else {
            return 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AreaConfigDTO dto) {
        final TextView name = (TextView) baseViewHolder.getView(R.id.item_text);
        name.setText(dto.getName());
        if (selectIndex == baseViewHolder.getPosition()) {
            name.setSelected(true);
        } else {
            name.setSelected(false);
        }
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time. Selection is updated before
                // the listener runs, so a listener that reads the adapter already sees the new row
                // selected.
                setSelectPosition(baseViewHolder.getPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(baseViewHolder.getPosition(), dto.getName(),dto.getRegionInfoId());
                }
            }
        });
    }

    public interface OnMyItemClickListener {
        void itemClick(int position, String name,String id);
    }

    public void setSelectPosition(int i) {
        selectIndex = i;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnMyItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    private OnMyItemClickListener onItemClickListener;

}
