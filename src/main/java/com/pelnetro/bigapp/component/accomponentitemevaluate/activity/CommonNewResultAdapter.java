/*
 * Turns a list of evaluation dimensions into list rows. Each row shows the dimension name and,
 * when label lists are supplied, a LabelsView of that row's labels, all drawn as selected. Rows
 * are for display only: no click handling is attached and no selection is collected.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalDimensionDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class CommonNewResultAdapter extends BaseAdapter {

    private Context mContext;
    private List<EvalDimensionDTO> dimensionEvals;
    /**
     * Indexed in step with dimensionEvals: entry i holds the labels shown under dimension i.
     */
    private List<List<EvalDimensionDTO>> labelDimensionEvals = new ArrayList<>();


    public CommonNewResultAdapter(Context context, List<EvalDimensionDTO> dimensionEvals,
                                  List<List<EvalDimensionDTO>> labelDimensionEvals) {
        mContext = context;
        this.dimensionEvals = dimensionEvals;
        this.labelDimensionEvals = labelDimensionEvals;
    }

    /**
     * Replaces only the dimension list. labelDimensionEvals stays as given to the constructor, so
     * it must still line up with the new list.
     */
    public void setData(List<EvalDimensionDTO> list) {
        this.dimensionEvals = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dimensionEvals != null ? dimensionEvals.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Gives null for a null list or an out-of-range position instead of throwing.
        return dimensionEvals != null && position >= 0 && position < dimensionEvals.size() ? dimensionEvals.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_evaluate_type2, null);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.item_evaluate_type2_title);
            viewHolder.labelsView = (LabelsView) convertView.findViewById(R.id.item_evaluate_type2_tag_container);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still holds the labels of the row it last showed, so they are cleared
        // before new ones are added.
        viewHolder.labelsView.removeAllViews();

        EvalDimensionDTO bean = (EvalDimensionDTO) getItem(position);
        viewHolder.text.setText(bean.getDimensionName());

        // A null or empty label list skips labels entirely. Otherwise get(position) needs at least
        // getCount() entries; for example, 3 dimensions with 2 label lists throw at position 2.
        if (labelDimensionEvals != null && labelDimensionEvals.size() != 0) {
            final List<EvalDimensionDTO> items = labelDimensionEvals.get(position);
            viewHolder.labelsView.setLabels(items, new LabelsView.LabelTextProvider<EvalDimensionDTO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, EvalDimensionDTO data) {
                    // Every label is set selected, so all of them appear in their selected state.
                    label.setSelected(true);
                    return data.getDimensionName();
                }
            });
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView text;

        LabelsView labelsView;
    }

}
