/*
 * Binds evaluation dimensions to rows of the item_snapshot_type2_eval layout. Each row shows the
 * dimension name and, if label lists were given, that dimension's labels in a LabelsView with
 * every label selected. It follows the same steps as CommonNewResultAdapter and differs only in
 * the layout and view ids it inflates.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalDimensionDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.SimpleEvaluateBean;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.LabelsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonNewResultEvalAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * key : 下标
     */
    private Map<Integer, SimpleEvaluateBean> selectIndexs = new HashMap<>();

    /**
     * Rows come from this list; getCount and getItem treat null as empty.
     */
    private List<EvalDimensionDTO> dimensionEvals;
    /**
     * Matches dimensionEvals by index. The constructor replaces this default with its argument,
     * which may be null.
     */
    private List<List<EvalDimensionDTO>> labelDimensionEvals = new ArrayList<>();


    public CommonNewResultEvalAdapter(Context context, List<EvalDimensionDTO> dimensionEvals,
                                      List<List<EvalDimensionDTO>> labelDimensionEvals) {
        mContext = context;
        this.dimensionEvals = dimensionEvals;
        this.labelDimensionEvals = labelDimensionEvals;
    }

    /**
     * Swaps the dimension list and redraws. The label lists stay as they are, so their indexes
     * must still match the new dimensions.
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
            // A row is inflated only when no recycled view is offered. The holder stored as the
            // view's tag saves repeated findViewById calls when the view is reused.
            convertView = View.inflate(mContext, R.layout.item_snapshot_type2_eval, null);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.item_snapshot_type2_title);
            viewHolder.labelsView = (LabelsView) convertView.findViewById(R.id.item_snapshot_type2_tag_container);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Labels left over from the previous row are removed before this row's labels are added.
        viewHolder.labelsView.removeAllViews();

        EvalDimensionDTO bean = (EvalDimensionDTO) getItem(position);
        viewHolder.text.setText(bean.getDimensionName());

        // Without label lists, rows show only names. With them, position must fall within the
        // list; for example, two label lists and three dimensions fail at position 2.
        if (labelDimensionEvals != null && labelDimensionEvals.size() != 0) {
            final List<EvalDimensionDTO> items = labelDimensionEvals.get(position);
            viewHolder.labelsView.setLabels(items, new LabelsView.LabelTextProvider<EvalDimensionDTO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, EvalDimensionDTO data) {
                    // All labels are shown selected.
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
