/*
 * Feeds a list of evaluation options to an AdapterView as icon-and-label rows, with one row marked
 * selected at a time. The selected row shows the chosen picture and a selected state, and every
 * other row shows the unchosen picture; both fall back to a default drawable. Tapping a row calls
 * setSelectPosition, which records the index, name and id, notifies the registered listener and
 * redraws all rows. getSelectPosition, getSelectName and getSelectId then read that state back.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalDimConfigDTO;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import java.util.List;

public class EvaluateSmileAdapter extends BaseAdapter {

    private Context mContext;
    private List<EvalDimConfigDTO> mList;
    /**
     * Starts at 0, so the first row renders as selected before any tap. selectName and selectId
     * stay null until that row is drawn or setSelectPosition runs.
     */
    private int selectPosition = 0;
    
    private String selectName;
    
    private String selectId;
    
    private OnItemViewClickListener listener;
    
    public EvaluateSmileAdapter(Context context, List<EvalDimConfigDTO> list) {
        this.mContext = context;
        this.mList = list;
    }
	
    public void setData(List<EvalDimConfigDTO> list){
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
            convertView = View.inflate(mContext, R.layout.item_evaluate_smile, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_evaluate_smile_icon);
            holder.text = (TextView) convertView.findViewById(R.id.item_evaluate_smile_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        EvalDimConfigDTO dto = (EvalDimConfigDTO) getItem(position);
        holder.text.setText(dto.getName());
        if(selectPosition == position){
        	holder.icon.setSelected(true);
        	UniversalImageLoaderUtils.displayImage(dto.getChoosedPictureUrl(), holder.icon, R.drawable.img_evaluate_default);
        	holder.text.setSelected(true);
        	// Drawing the selected row also refreshes selectName and selectId. This is how the
        	// default position 0 gets its values without a tap.
        	selectName = dto.getName();
        	selectId = dto.getId();
        }else{
        	holder.icon.setSelected(false);
        	UniversalImageLoaderUtils.displayImage(dto.getUnchoosedPictureUrl(), holder.icon, R.drawable.img_evaluate_default);
        	holder.text.setSelected(false);
        }
        convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				setSelectPosition(position);
			}
        	
        });
        return convertView;
    }

	public void setSelectPosition(int selectPosition){
		this.selectPosition = selectPosition;
		// Reads mList by index, so selectPosition must lie within the current list. For example,
		// setSelectPosition(2) on a two-item list throws IndexOutOfBoundsException.
		selectName = mList.get(selectPosition).getName();
		selectId = mList.get(selectPosition).getId();
        // The listener is called directly, so setOnItemViewClickListener must run before any row
        // can be tapped. The listener fires before notifyDataSetChanged redraws the rows.
        listener.onItemViewClick(selectPosition);
		notifyDataSetChanged();
	}
	
	public int getSelectPosition(){
		return selectPosition;
	}
	
	public String getSelectName() {
		return selectName;
	}
	
	public String getSelectId() {
		return selectId;
	}
	private static class ViewHolder {
        ImageView icon;
        TextView text;
    }

	
	public void setOnItemViewClickListener(OnItemViewClickListener listener) {
		this.listener = listener;
	}
	
	public interface OnItemViewClickListener{
		public void onItemViewClick(int selectPosition);
	}
}
