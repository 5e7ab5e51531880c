/*
 * setLabels builds one padded TextView per data item, tags it with its index and stores the item
 * in mLabels at the same index, so child i and mLabels.get(i) correspond. A tap goes through
 * onLabelTapped, which applies the current SelectType, repaints through paint and then notifies
 * the listener. Selection lives only in each view's isSelected flag, and getSelectLabelDatas reads
 * those flags back against mLabels.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.common.view.AutoFixViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels in a flowing layout, one TextView each, selectable by tap: none, one (a tap moves the choice; with
 * SINGLE_IRREVOCABLY the choice can't be taken back) or many. getSelectLabelDatas gives the data of the selected
 * labels in their order.
 */
public class LabelsView extends AutoFixViewGroup {

    public enum SelectType {
        NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private final List<Object> mLabels = new ArrayList<>();
    private SelectType mSelectType = SelectType.NONE;
    private OnLabelClickListener mOnLabelClickListener;

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectType(SelectType selectType) {
        mSelectType = selectType;
        // A new mode may not allow the current selection (for example several labels still
        // selected when switching to SINGLE), so every label starts unselected.
        clearAllSelect();
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mOnLabelClickListener = listener;
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Views and data are reset together so their indices stay aligned; a null list leaves the
        // view empty.
        removeAllViews();
        mLabels.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            final TextView label = new TextView(getContext());
            label.setPadding(24, 10, 24, 10);
            // The tag is the index into mLabels; onLabelTapped reads it back to give the listener
            // the right data item.
            label.setTag(i);
            mLabels.add(labels.get(i));
            addView(label);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            // A new TextView is not selected, so this applies the unselected colours.
            paint(label);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLabelTapped(label);
                }
            });
        }
    }

    private void onLabelTapped(TextView label) {
        if (mSelectType == SelectType.MULTI) {
            // MULTI just flips this one label and leaves the others as they are.
            setLabelSelect(label, !label.isSelected());
        } else if (mSelectType == SelectType.SINGLE || mSelectType == SelectType.SINGLE_IRREVOCABLY) {
            // Tapping the selected label: SINGLE deselects it, leaving none selected;
            // SINGLE_IRREVOCABLY keeps it, so once a label is picked one stays selected.
            if (label.isSelected()) {
                if (mSelectType == SelectType.SINGLE) {
                    setLabelSelect(label, false);
                }
            } else {
                // Tapping another label clears the old choice first, so at most one label stays
                // selected.
                clearAllSelect();
                setLabelSelect(label, true);
            }
        }
        // The listener runs after the selection has changed, in every mode including NONE, so it
        // sees the new state.
        if (mOnLabelClickListener != null) {
            int position = (Integer) label.getTag();
            mOnLabelClickListener.onLabelClick(label, mLabels.get(position), position);
        }
    }

    public void setLabelSelect(TextView label, boolean selected) {
        label.setSelected(selected);
        // The colours depend on the selected flag, so every change of selection has to repaint.
        paint(label);
    }

    /** Selects the labels at these positions (after clearing the others). */
    public void setSelects(int... positions) {
        clearAllSelect();
        for (int position : positions) {
            // Positions past the last child are skipped: setSelects(0, 5) with three labels
            // selects only the first. The select type is not checked, so several positions can be
            // selected even in SINGLE.
            if (position < getChildCount()) {
                setLabelSelect((TextView) getChildAt(position), true);
            }
        }
    }

    private void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            setLabelSelect((TextView) getChildAt(i), false);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                // The cast is unchecked, so T must match the element type that was given to
                // setLabels.
                selected.add((T) mLabels.get(i));
            }
        }
        return selected;
    }

    private static void paint(TextView label) {
        // A selected label shows white text on blue; an unselected one shows dark grey text on
        // light grey.
        label.setTextColor(label.isSelected() ? Color.WHITE : Color.parseColor("#333333"));
        label.setBackgroundColor(label.isSelected() ? Color.parseColor("#1E88E5") : Color.parseColor("#EEEEEE"));
    }
}
