/*
 * Shows one row per rating dimension, each with a title, a star bar and a text for the chosen star
 * level, and keeps per-position state that callers read back after the user rates. The constructor
 * and setData fill parallel lists indexed by position: a dimension entry, a star-level entry, the
 * row's star view and text, and a label list. When a star bar changes, the chosen level at index
 * n-1 sets the row text and the stored star-level entry, and, when labels are linked, the stored
 * labels; then the OnStarRatingClickListener is told. Until the first rating change, getView
 * applies default ratings taken from the edit data or the template.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalDimConfigDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalLabelConfigDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalStarLeavelConfigDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalTemplateDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.params.EvalDimensionParams;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.StarRatingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateStarMultiDimensionAdapter extends BaseAdapter {

    private Context mContext;
    private List<EvalDimConfigDTO> mList;
    /**
     * Holds one dimension entry per position, built from the DTO's id and name. The name also
     * serves as the entry's value.
     */
    private List<EvalDimensionParams> dimensionViewList = new ArrayList<EvalDimensionParams>();
    
    /**
     * Holds an empty EvalDimensionParams per position until the user rates that row. onRateChange
     * then replaces it with the chosen star level.
     */
    private List<EvalDimensionParams> starRatingViewList = new ArrayList<EvalDimensionParams>();
    
    /**
     * getView overwrites each slot with the star view and text of the row drawn for that position.
     * The placeholder views created here remain only for positions never drawn.
     */
    private List<StarRatingView> starViews = new ArrayList<StarRatingView>();
    
    private List<TextView> starTexts = new ArrayList<TextView>();
    
    /**
     * Becomes true on the first accepted rating change and is never reset. From then on getView no
     * longer writes default ratings into rows.
     */
    private boolean isFirst = false;
    
	private boolean isEditMode = false;
    private EvalTemplateDTO evalTemplateDTO;
    
    /**
     * Maps each position to the labels of the star level picked there, and is used only when the
     * template's label linkage is not 0. getLabels walks keys 0 to size-1, so the keys must run
     * contiguously from 0.
     */
    private Map<Integer, List<EvalLabelConfigDTO>> selectIndexs = new HashMap<>();
    
    private OnStarRatingClickListener listener;
    
    
    /**
     * list must not be null. The parallel lists are sized here; setData adds the positions a
     * longer list brings.
     */
    public EvaluateStarMultiDimensionAdapter(Context context, List<EvalDimConfigDTO> list, EvalTemplateDTO evalTemplateDTO, boolean isEditMode) {
        this.mContext = context;
        this.mList = list;
        this.isEditMode = isEditMode;
        this.evalTemplateDTO = evalTemplateDTO;
        starViews = new ArrayList<>();
        starTexts = new ArrayList<>();
		for(int i=0;i<list.size();i++) {
			EvalDimensionParams dimensionParams = new EvalDimensionParams();
			dimensionParams.setDimensionId(list.get(i).getId());
			dimensionParams.setDimensionName(list.get(i).getName());
			dimensionParams.setDimensionValue(list.get(i).getName());
			// 1: dimension entry
			dimensionParams.setDimensionType(1);
			dimensionParams.setParentId("");
			dimensionViewList.add(i, dimensionParams);
			starRatingViewList.add(i, new EvalDimensionParams());
			starViews.add(new StarRatingView(mContext));
			starTexts.add(new TextView(mContext));
			selectIndexs.put(i, new ArrayList<EvalLabelConfigDTO>());
		}

    }
	
    public void setData(List<EvalDimConfigDTO> list){
    	this.mList = list;
		// Positions past the parallel lists get the entries the constructor gives each position.
		for(int i=starViews.size();list != null && i<list.size();i++) {
			EvalDimensionParams dimensionParams = new EvalDimensionParams();
			dimensionParams.setDimensionId(list.get(i).getId());
			dimensionParams.setDimensionName(list.get(i).getName());
			dimensionParams.setDimensionValue(list.get(i).getName());
			dimensionParams.setDimensionType(1);
			dimensionParams.setParentId("");
			dimensionViewList.add(dimensionParams);
			starRatingViewList.add(new EvalDimensionParams());
			starViews.add(new StarRatingView(mContext));
			starTexts.add(new TextView(mContext));
			selectIndexs.put(i, new ArrayList<EvalLabelConfigDTO>());
		}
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_evaluate_star_multi_dimension, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.item_evaluate_type2_title);
            holder.starRatingView = (StarRatingView) convertView.findViewById(R.id.item_evaluate_type2_starrating);
            // The star count comes from the template and is set only when a row is inflated,
            // before initView builds the stars.
            holder.starRatingView.setStarCount(evalTemplateDTO.getStarCount());
            holder.starRatingView.initView();
            holder.starText = (TextView) convertView.findViewById(R.id.item_evaluate_type2_starrating_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Records the holder's views for this position. A recycled view takes over the slot of the
        // position it now shows.
        starViews.set(position, holder.starRatingView);
        starTexts.set(position, holder.starText);
        final EvalDimConfigDTO dto = (EvalDimConfigDTO) getItem(position);
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) 15);
		holder.starText.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) 15);
        holder.starRatingView.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int n) {
            	// With label linkage 0, the star levels come from the template's own dimension
            	// list at this position. Otherwise they come from this row's DTO, whose chosen
            	// level also supplies the labels.
            	if(evalTemplateDTO.getLabelLinkage() == 0){
            		// A rate of 0 picks no level. Returning here also keeps the index n-1 from
            		// becoming -1.
            		if(n == 0)return;
            		// For example, rating 3 stars picks index 2, so the level list needs at least
            		// as many entries as the star count.
            		EvalStarLeavelConfigDTO starLeavelConfigDTO = evalTemplateDTO.getEvalDimConfigDTOList().get(position).getEvalStarLeavelConfigDTOList().get(n-1);
            		holder.starText.setText(starLeavelConfigDTO.getValue());
            		EvalDimensionParams dimensionParams = new EvalDimensionParams();
            		dimensionParams.setDimensionId(starLeavelConfigDTO.getId());
            		dimensionParams.setDimensionName(starLeavelConfigDTO.getName());
            		dimensionParams.setDimensionValue(starLeavelConfigDTO.getValue());
            		// 3: star level entry
            		dimensionParams.setDimensionType(3);
            		dimensionParams.setParentId(dto.getId());
            		starRatingViewList.set(position, dimensionParams);
                	// The listener is called directly, so setOnStarRatingClickListener must be
                	// called before the user can rate.
                	listener.change(n);
                	isFirst = true;
            	}else{
            		if(n == 0)return;
            		EvalStarLeavelConfigDTO starLeavelConfigDTO = dto.getEvalStarLeavelConfigDTOList().get(n-1);
            		if(starLeavelConfigDTO!=null){
	            		holder.starText.setText(starLeavelConfigDTO.getValue());
	            		// Each label gets the star level's id as its parent before the list is
	            		// stored for this position. The stored list replaces labels from any
	            		// earlier rating of the same row.
	            		for(EvalLabelConfigDTO labelConfigDTO : starLeavelConfigDTO.getEvalLabelConfigDTOList()){
	            			labelConfigDTO.setParentId(starLeavelConfigDTO.getId());
	            		}
	            		selectIndexs.put(position, starLeavelConfigDTO.getEvalLabelConfigDTOList());
	            		EvalDimensionParams dimensionParams = new EvalDimensionParams();
	            		dimensionParams.setDimensionId(starLeavelConfigDTO.getId());
	            		dimensionParams.setDimensionName(starLeavelConfigDTO.getName());
	            		dimensionParams.setDimensionValue(starLeavelConfigDTO.getValue());
	            		dimensionParams.setDimensionType(3);
	            		dimensionParams.setParentId(dto.getId());
	            		starRatingViewList.set(position, dimensionParams);
	                	listener.change(n);
	                	isFirst = true;
            		}
            	}
            }
        });
        // Defaults apply only before any rating change. Edit mode restores the saved count and
        // text. Otherwise status 1 fills every star and shows the last level's value, and any
        // other status shows zero stars with the template's default text.
        if(!isFirst){
        	if(isEditMode){
        		holder.starRatingView.setRateWithoutListener(dto.getSelectStarCount());
        		holder.starText.setText(dto.getSelectStarText());
        	}else{
        		if(evalTemplateDTO.getStarLevelDefaultShowStatus() == 1){
            		holder.starRatingView.setRateWithoutListener(holder.starRatingView.getStarCount());
            		// A full rating pairs with the last entry of the level list, for example the
            		// fifth of five. This line throws if that list is empty.
            		holder.starText.setText(dto.getEvalStarLeavelConfigDTOList().get(dto.getEvalStarLeavelConfigDTOList().size()-1).getValue());
        		}else{
            		holder.starRatingView.setRateWithoutListener(0);
            		holder.starText.setText(evalTemplateDTO.getStarLevelDefaultShowContent());
        		}
        		
        	}
        }
        holder.text.setText(dto.getName());
        return convertView;
    }
    
    public List<EvalLabelConfigDTO> getLabels(){
    	// With linkage 0, the template's label list is returned as it is. Otherwise the labels of
    	// every position are joined in position order, and unrated positions add their empty
    	// lists.
    	if(evalTemplateDTO.getLabelLinkage() == 0){
    		return evalTemplateDTO.getEvalLabelConfigDTOList();
    	}else{
    		List<EvalLabelConfigDTO> list = new ArrayList<>();
    		for(int i=0;i<selectIndexs.size();i++){
    			if(selectIndexs.get(i) != null){
    				list .addAll(selectIndexs.get(i));
    			}
    		}
    		return list;
    	}
    }
    /**
     * Replaces the whole map, so getLabels loops only up to the new map's size, and positions
     * missing from it add nothing.
     */
    public void setLabels(Map<Integer, List<EvalLabelConfigDTO>> selectIndexs){
    	this.selectIndexs = selectIndexs;
    }

	/**
	 * Returns the live list, so callers see later rating changes. Entries for unrated positions
	 * stay as empty EvalDimensionParams objects.
	 */
	public List<EvalDimensionParams> getStarRatingViewParams(){
		return starRatingViewList;
	}
	
	public List<EvalDimensionParams> getDimensionViewList(){
		return dimensionViewList;
	}
	
	public void setDimensionViewList(List<EvalDimensionParams> list){
		dimensionViewList = list;
	}

    private static class ViewHolder {
        TextView text;
        TextView starText;
        StarRatingView starRatingView;
    }

	
	public void setOnStarRatingClickListener(OnStarRatingClickListener listener) {
		this.listener = listener;
	}
	
	public interface OnStarRatingClickListener{
		public void change(int n);
	}
	
	public List<StarRatingView> getStarViews(){
		return starViews;
	}
	
	/**
	 * Any replacement list must keep one entry per position. getView calls set(position, ...) on
	 * it, which throws for a position past the end.
	 */
	public void setStarViews(List<StarRatingView> starViews){
		this.starViews = starViews;
	}

	public List<TextView> getStarTexts(){
		return starTexts;
	}
	
	public void setStarTexts(List<TextView> starTexts){
		this.starTexts = starTexts;
	}
}
