/*
 * Lists government departments as single-select rows and highlights the row at selectIndex. A tap
 * selects that row, redraws all rows, and reports position, name and department id to the
 * listener. A caller can also select by department id, which finds the matching row and returns
 * its name for display.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovDeptDTO;

import java.util.ArrayList;
import java.util.List;

public class FilterDeptDataListAdapter extends BaseQuickAdapter<GovDeptDTO, BaseViewHolder> {

    private List <GovDeptDTO> dtoList = new ArrayList <>();
    private Context context;

    /**
     * Defaults to 0, so the first department appears selected until a tap or setSelectPosition
     * changes it.
     */
    private int selectIndex;
    public FilterDeptDataListAdapter(Context context, List<GovDeptDTO> dtoList) {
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
    protected void convert(BaseViewHolder baseViewHolder, GovDeptDTO dto) {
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
                    onItemClickListener.itemClick(baseViewHolder.getPosition(), dto.getName(), dto.getId());
                }
            }
        });
    }

    public void setSelectPosition(int i) {
        selectIndex = i;
        notifyDataSetChanged();
    }

    /**
     * Scans in list order and selects only the first row whose id equals areaId. For example, ids
     * [a, b, b] with "b" select index 1 and return that row's name. With no match or a null list,
     * the selection is left as is and an empty name is returned. areaId must be non-null, since
     * its equals is called.
     */
    public String setSelectPosition(String areaId){
        String name="";
        if (dtoList != null) {
            for (int i = 0; i < dtoList.size(); i++) {
                if (areaId.equals(dtoList.get(i).getId())) {
                    selectIndex = i;
                    notifyDataSetChanged();
                    name=dtoList.get(i).getName();
                    break;
                }
            }
        }
        return  name;
    }

    public interface OnMyItemClickListener {
        void itemClick(int position, String name, String deptId);
    }

    public void setOnItemClickListener(OnMyItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    private OnMyItemClickListener onItemClickListener;

}
