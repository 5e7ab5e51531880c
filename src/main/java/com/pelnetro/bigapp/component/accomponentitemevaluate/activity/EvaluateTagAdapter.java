/*
 * Lists evaluation labels as tappable text rows and lets the user toggle any number of them.
 * Selected positions are kept as strings in selectIndexs. getView reads them to set each row's
 * selected state, and getSelectTags maps them back to label DTOs.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalLabelConfigDTO;

import java.util.ArrayList;
import java.util.List;

public class EvaluateTagAdapter extends BaseAdapter {

    private Context mContext;
    private List<EvalLabelConfigDTO> mList;

    /**
     * Positions are stored as strings so that remove(position+"") removes by value. With Integer
     * elements, remove(int) would remove by index instead.
     */
    private ArrayList<String> selectIndexs = new ArrayList<>();
    public EvaluateTagAdapter(Context context, List<EvalLabelConfigDTO> list) {
        this.mContext = context;
        this.mList = list;
    }
    
    public void setData(List<EvalLabelConfigDTO> list){
    	this.mList = list;
    	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null && position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_evaluate_tag, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.item_evaluate_tag_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EvalLabelConfigDTO dto = (EvalLabelConfigDTO) getItem(position);

        holder.text.setText(dto.getName());
        holder.text.setSelected(selectIndexs.contains(position+""));
        
        // getView sets the selected flag from selectIndexs, so a reused view shows this position's state.
        convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView textView = (TextView)v.findViewById(R.id.item_evaluate_tag_text);
				// The text view's selected flag decides the toggle, and selectIndexs is updated to
				// match. Each position therefore appears in the list at most once.
				if(textView.isSelected()){
					textView.setSelected(false);
					selectIndexs.remove(position+"");
				}else{
					textView.setSelected(true);
					selectIndexs.add(position+"");
				}
			}
        	
        });
        return convertView;
    }

   
	
	/**
	 * Tags come back in the order they were tapped, not in list order. For taps on rows 3 and then
	 * 1, the result is item 3 followed by item 1. The indexes point into the current mList, so
	 * after setData they refer to the new list.
	 */
	public  ArrayList<EvalLabelConfigDTO> getSelectTags(){
		ArrayList<EvalLabelConfigDTO> labelConfigDTOs = new ArrayList<EvalLabelConfigDTO>();
		for(int i=0;i<selectIndexs.size();i++){
			labelConfigDTOs.add(mList.get(Integer.parseInt(selectIndexs.get(i))));
		}
		return labelConfigDTOs;
	}
    private static class ViewHolder {
        TextView text;
    }
}
