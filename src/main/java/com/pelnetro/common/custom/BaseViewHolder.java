/*
 * Looks up child views of a RecyclerView item by id and caches them in a SparseArray, so
 * findViewById runs at most once per found id per holder. Each setter fetches its view through
 * getView and relies on the id naming a widget of the type that setter expects.
 */
package com.pelnetro.common.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.SoftReference;

/**
 * Recyclerview通用ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private View convertView;
    private SoftReference<Context> contextSoftReference;
    private final SparseArray<View> views;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.contextSoftReference = new SoftReference<>(itemView.getContext());
        this.views = new SparseArray<>();
        this.convertView = itemView;
    }

    /**
     * T is inferred from the caller's target type and the cast is unchecked, so pairing an id with
     * the wrong widget type throws ClassCastException at the assignment.
     */
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A missing id caches null, which the check above treats as a miss, so it is searched
            // again on the next call.
            this.views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setChecked(int viewId, boolean tag) {
        CheckBox checkBox = getView(viewId);
        checkBox.setChecked(tag);
    }

    public void setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
    }

    public void setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
    }

    public void setProgressBar(int viewId, int value) {
        ProgressBar progressBar = getView(viewId);
        progressBar.setProgress(value);
    }
}
