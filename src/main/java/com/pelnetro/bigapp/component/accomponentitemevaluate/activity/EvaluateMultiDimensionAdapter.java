/*
 * Drives the multi-dimension evaluation form. Each row shows a dimension name and a LabelsView
 * whose selection mode comes from the template. When isLink is true, labels come from each
 * dimension's own list; otherwise they come from one shared list set through setmNotLinkeList.
 * Selections are stored by row position in selectIndexs, both from labels already marked selected
 * during binding and from later clicks. getSelectTags gathers them only when every row has at
 * least one selection.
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
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalTemplateDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.LabelsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 正式评价界面，多维度评价adapter
 *
 */

public class EvaluateMultiDimensionAdapter extends BaseAdapter {

    private Context mContext;
    private List<EvalDimConfigDTO> mList;
    private EvalTemplateDTO evalTemplateDTO;
    /**
     * Holds the shared labels for every row when isLink is false. It starts empty, so rows show no
     * labels until it is set.
     */
    private List<EvalLabelConfigDTO> mNotLinkeList = new ArrayList<>();
    private boolean isFirst = false;

    private boolean isLink;

    /**
     * key : 下标
     */
    private Map<Integer, List<EvalLabelConfigDTO>> selectIndexs = new HashMap<>();

    /**
     * The list must be non-null here. One empty selection is seeded per row so that getSelectTags
     * can read every index from 0 upward.
     */
    public EvaluateMultiDimensionAdapter(Context context, List<EvalDimConfigDTO> list, EvalTemplateDTO evalTemplateDTO, boolean isLink) {
        mContext = context;
        mList = list;
        this.isLink = isLink;
        this.evalTemplateDTO = evalTemplateDTO;

        for (int i = 0; i < list.size(); i++) {
            selectIndexs.put(i, new ArrayList<EvalLabelConfigDTO>());
        }
    }

    /**
     * Selection entries are reseeded with one empty selection for each index of the new list.
     */
    public void setData(List<EvalDimConfigDTO> list) {
        this.mList = list;
        selectIndexs.clear();
        // A null list leaves the map empty, and getSelectTags then returns an empty list.
        for (int i = 0; list != null && i < list.size(); i++) {
            selectIndexs.put(i, new ArrayList<EvalLabelConfigDTO>());
        }
        notifyDataSetChanged();
    }

    public void setSelectedLabels(List<EvalLabelConfigDTO> labels) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_evaluate_multi_dimension, null);//加载多级评价的模板
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.item_evaluate_type2_title);
            viewHolder.labelsView = (LabelsView) convertView.findViewById(R.id.item_evaluate_type2_tag_container);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder holder = viewHolder;

        // Text size and select type are set again on every bind because the view may be recycled
        // from another row.
        viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // A template value of 1 allows only one label per row, and that choice cannot be undone.
        // Any other value allows several labels per row.
        if (evalTemplateDTO.getLabelSingleOrAllSelect() == 1) {
            //标签单选
            viewHolder.labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        } else {
            //标签可以多选
            viewHolder.labelsView.setSelectType(LabelsView.SelectType.MULTI);
        }

        // The tag records which row this LabelsView currently serves.
        viewHolder.labelsView.setTag(position);

        EvalDimConfigDTO bean = (EvalDimConfigDTO) getItem(position);

        viewHolder.text.setText(bean.getName());

        if (isLink) {
            if (bean.getEvalLabelConfigDTOList() != null) {
                holder.labelsView.setLabels(bean.getEvalLabelConfigDTOList(), new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int pos, EvalLabelConfigDTO data) {
                        // Each label is stamped with its dimension's id when its text is
                        // requested.
                        data.setParentId(bean.getId());
                        // Labels already flagged selected in the data are drawn selected. The
                        // row's entry in selectIndexs is then replaced with the LabelsView's
                        // current selection.
                        if (data.isSelected()) {
                            //这才是框住的
                            holder.labelsView.setLabelSelect(label, true);
                            List<EvalLabelConfigDTO> selectLabelDatas = holder.labelsView.getSelectLabelDatas();
                            selectIndexs.put(position, selectLabelDatas);
                        }
                        return data.getName();
                    }
                });
            }
        } else {
            // All rows share the same label objects here, so a label flagged selected shows as
            // selected in every row.
            holder.labelsView.setLabels(mNotLinkeList, new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                @Override
                public CharSequence getLabelText(TextView label, int pos, EvalLabelConfigDTO data) {

                    if (data.isSelected()) {//这才是框住的
                        holder.labelsView.setLabelSelect(label, true);
                        List<EvalLabelConfigDTO> selectLabelDatas = holder.labelsView.getSelectLabelDatas();
                        selectIndexs.put(position, selectLabelDatas);
                    }
                    return data.getName();
                }
            });
        }


        // The listener captures this bind's position, so a click stores the selection under the
        // row the view now shows.
        holder.labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int pos) {

                List<EvalLabelConfigDTO> selectLabelDatas = holder.labelsView.getSelectLabelDatas();

                selectIndexs.put(position, selectLabelDatas);

            }
        });


        return convertView;
    }

    private static class ViewHolder {
        TextView text;

        LabelsView labelsView;

    }

    public List<EvalLabelConfigDTO> getSelectTags() {
        List<EvalLabelConfigDTO> list = new ArrayList<>();
        // Keys must run from 0 to size-1 without gaps, as the seeding loops provide. Any row with
        // no selection makes the whole result empty; for example, selections [a], [b, c], [] give
        // [], while [a], [b], [c] give [a, b, c].
        for (int i = 0; i < selectIndexs.size(); i++) {
            List<EvalLabelConfigDTO> selectId = selectIndexs.get(i);
            if (selectId.size() == 0) {
                return new ArrayList<>();
            }
            list.addAll(selectId);
        }

        return list;
    }


    public List<EvalLabelConfigDTO> getmNotLinkeList() {
        return mNotLinkeList;
    }

    public void setmNotLinkeList(List<EvalLabelConfigDTO> mNotLinkeList) {
        // Setting the list does not redraw the rows. Set it before the rows are bound, or call
        // notifyDataSetChanged afterward.
        this.mNotLinkeList = mNotLinkeList;
    }
}
