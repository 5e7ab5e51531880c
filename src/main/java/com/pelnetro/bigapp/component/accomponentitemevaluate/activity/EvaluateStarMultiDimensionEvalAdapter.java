/*
 * Displays a saved multi-dimension star evaluation as read-only rows, one per entry in starEvals.
 * Each row takes its star count and star text from starEvals and its title from dimensionEvals at
 * the same position. The total number of stars drawn comes from the result DTO. setData swaps only
 * the star list, so the two lists must stay aligned by position.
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
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalResultDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.StarRatingView;

import java.util.List;

public class EvaluateStarMultiDimensionEvalAdapter extends BaseAdapter {

	private Context mContext;
	private List<EvalDimensionDTO> dimensionEvals;
	private List<EvalDimensionDTO> starEvals;
	private List<EvalDimensionDTO> labelEvals;
	private boolean isFirst = false;

    private EvalResultDTO evalResultDTO;

	public EvaluateStarMultiDimensionEvalAdapter(Context context, List<EvalDimensionDTO> dimensionEvals, List<EvalDimensionDTO> starEvals, List<EvalDimensionDTO> labelEvals,
                                                 EvalResultDTO evalResultDTO) {
		this.mContext = context;
		this.dimensionEvals = dimensionEvals;
		this.starEvals = starEvals;
		this.labelEvals = labelEvals;
        this.evalResultDTO = evalResultDTO;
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
			convertView = View.inflate(mContext, R.layout.item_snapshot_evaluate_star_multi_dimension_eval, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.item_snapshot_evaluate_type2_title);
			holder.starRatingView = (StarRatingView) convertView.findViewById(R.id.item_snapshot_evaluate_type2_starrating);
			// The total star count is read from evalResultDTO once for each inflated row, before
			// initView builds the stars.
			holder.starRatingView.setStarCount(evalResultDTO.getTempStarCount());
			holder.starRatingView.initView();
			holder.starText = (TextView) convertView.findViewById(R.id.item_snapshot_evaluate_type2_starrating_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EvalDimensionDTO dto = (EvalDimensionDTO) getItem(position);
		// The star entry holds the rating as a numeric string in its name field, so "4" draws four
		// stars. A non-numeric name throws NumberFormatException.
		holder.starRatingView.setRate(Integer.parseInt(dto.getDimensionName()));
		// The value field carries the text shown beside the stars.
		holder.starText.setText(dto.getDimensionValue());
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) 15);
		holder.starText.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) 15);
		// Titles come from the parallel dimension list, which must have at least as many entries
		// as starEvals.
		holder.text.setText(dimensionEvals.get(position).getDimensionName());
		return convertView;
	}

	private static class ViewHolder {
		TextView text;
		TextView starText;
		StarRatingView starRatingView;
	}
}
