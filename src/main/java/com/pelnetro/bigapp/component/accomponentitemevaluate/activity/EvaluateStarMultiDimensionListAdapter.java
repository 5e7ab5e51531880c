/*
 * Renders one read-only star row per entry in starEvals for an item in the user's own evaluation
 * list. The rating count and its caption come from each star entry, and the row title comes from
 * dimensionEvals at the same index. The number of stars in each bar is fixed from myEvalListDTO
 * when a row is inflated. setData replaces only starEvals, so the two lists must keep matching
 * positions.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalDimensionDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.MyEvalListDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.StarRatingView;

import java.util.List;

public class EvaluateStarMultiDimensionListAdapter extends BaseAdapter {

	private Context mContext;
	private List<EvalDimensionDTO> dimensionEvals;
	private List<EvalDimensionDTO> starEvals;
	private List<EvalDimensionDTO> labelEvals;
	private boolean isFirst = false;

    private MyEvalListDTO myEvalListDTO;

	public EvaluateStarMultiDimensionListAdapter(Context context, List<EvalDimensionDTO> dimensionEvals, List<EvalDimensionDTO> starEvals, List<EvalDimensionDTO> labelEvals,
												 MyEvalListDTO myEvalListDTO) {
		this.mContext = context;
		this.dimensionEvals = dimensionEvals;
		this.starEvals = starEvals;
		this.labelEvals = labelEvals;
        this.myEvalListDTO = myEvalListDTO;
	}

	public void setData(List<EvalDimensionDTO> starEvals) {
		this.starEvals = starEvals;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return starEvals != null ? starEvals.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return starEvals != null && position >= 0 && position < starEvals.size() ? starEvals.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_snapshot_evaluate_star_multi_dimension_list, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.item_my_evaluate_list_type2_title);
			holder.starRatingView = (StarRatingView) convertView.findViewById(R.id.item_my_evaluate_list_type2_starrating);
			// Set once per inflated row; recycled rows keep this count because it is read again
			// only for new rows.
			holder.starRatingView.setStarCount(myEvalListDTO.getTempStarCount());
			holder.starRatingView.initView();
			holder.starText = (TextView) convertView.findViewById(R.id.item_my_evaluate_list_type2_starrating_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EvalDimensionDTO dto = (EvalDimensionDTO) getItem(position);
		// The rating is parsed from the entry's name string. For example, "3" fills three stars,
		// and text that is not an integer throws NumberFormatException.
		holder.starRatingView.setRate(Integer.parseInt(dto.getDimensionName()));
		holder.starText.setText(dto.getDimensionValue());
		holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) 15);
		holder.starText.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) 15);
		// Indexes dimensionEvals with the star position, so a shorter dimension list throws
		// IndexOutOfBoundsException here.
		holder.text.setText(dimensionEvals.get(position).getDimensionName());
		return convertView;
	}

	private static class ViewHolder {
		TextView text;
		TextView starText;
		StarRatingView starRatingView;
	}
}
