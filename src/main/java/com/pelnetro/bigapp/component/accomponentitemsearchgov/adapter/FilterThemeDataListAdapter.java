/*
 * Lists themes as single-select rows keyed by value, with the row at selectIndex drawn selected. A
 * tap selects that row, redraws the list, and reports position, name and theme value to the
 * listener; the listener's third parameter, named id, carries the value. Calling setSelectPosition
 * with a value finds the matching theme and returns its name.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovThemeDTO;

import java.util.ArrayList;
import java.util.List;

public class FilterThemeDataListAdapter extends BaseQuickAdapter<GovThemeDTO, BaseViewHolder> {

    private List <GovThemeDTO> dtoList = new ArrayList <>();
    private Context context;
    /**
     * Defaults to 0, so the first theme shows as selected before any selection is made.
     */
    private int selectIndex;

    public FilterThemeDataListAdapter(Context context, List<GovThemeDTO> dtoList) {
        super(R.layout.item_all_service_select, dtoList);
        this.dtoList = dtoList;
        this.context = context;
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
    protected void convert(BaseViewHolder baseViewHolder, GovThemeDTO dto) {
        final TextView name = (TextView) baseViewHolder.getView(R.id.item_all_service_select_name);
        name.setText(dto.getName());
        if (selectIndex == baseViewHolder.getPosition()) {
            name.setSelected(true);
        } else {
            name.setSelected(false);
        }
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPosition(baseViewHolder.getPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(baseViewHolder.getPosition(), dto.getName(), dto.getValue());
                }
            }
        });
    }

    public interface OnMyItemClickListener {
        void itemClick(int position, String name, String id);
    }

    /**
     * Selects only the first theme whose value equals the argument, calling notifyDataSetChanged
     * once on that hit. With no match or a null list nothing changes and an empty name is
     * returned. The argument must be non-null, because its equals is called.
     */
    public String setSelectPosition(String value){
        String name="";
        if (dtoList != null) {
            for (int i = 0; i < dtoList.size(); i++) {
                if (value.equals(dtoList.get(i).getValue())) {
                    selectIndex = i;
                    notifyDataSetChanged();
                    name=dtoList.get(i).getName();
                    break;
                }
            }
        }
        return  name;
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
