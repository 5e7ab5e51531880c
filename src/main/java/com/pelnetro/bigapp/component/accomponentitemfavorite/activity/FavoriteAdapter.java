/*
 * Adapter for article favorite rows that keeps an edit-mode flag and the selected items and their
 * ids, and holds a listener for selection-count changes. Switching edit mode rebinds every row,
 * and the selected ids are exposed as one comma-joined string for a delete request.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite.activity;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemfavorite.dto.ArticleFavoriteDTO;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends BaseQuickAdapter<ArticleFavoriteDTO, BaseViewHolder> {

    private boolean isEdit = false;
    private ArrayList<ArticleFavoriteDTO> selectData = new ArrayList<>();
    private ArrayList<String> selectIds = new ArrayList<>();

    private OnSelectItemChangeListener listener;

    public interface OnSelectItemChangeListener {
        //选中item条数变化回调
        void dataCountChange(int count);
    }

    public FavoriteAdapter (int layoutResId, @Nullable List<ArticleFavoriteDTO> data, OnSelectItemChangeListener listener) {
        super(layoutResId,data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleFavoriteDTO item) {
    }

    public void setEditMode(boolean isEdit){
        this.isEdit = isEdit;
        // Rebinding all rows lets each row reflect the new mode.
        notifyDataSetChanged();
    }
    public ArrayList<ArticleFavoriteDTO> getSelectData(){
        return selectData;
    }
    /**
     * Joins ids with commas and no trailing comma. ["a","b","c"] gives "a,b,c", a single id comes
     * back unchanged, and an empty selection gives an empty string.
     */
    public String getSelectIds(){
        StringBuffer s = new StringBuffer();
        for(int i = 0 ; i< selectIds.size() ; i++){
            if(i == selectIds.size()-1){
                s.append(selectIds.get(i));
            }else{
                s.append(selectIds.get(i)+",");
            }
        }
        return s.toString();
    }

    /**
     * The count comes from the ids list, not from selectData.
     */
    public int getSelectCount(){
        return selectIds.size();
    }
}
