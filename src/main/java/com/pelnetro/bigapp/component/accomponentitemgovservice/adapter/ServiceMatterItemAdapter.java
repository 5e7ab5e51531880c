/*
 * Shows each form field as a title above option views that are inflated at bind time. It keeps one
 * choice per field by writing the selected flag straight into that field's DictTypeDTO options, so
 * the choice lives in the field objects passed in. A tap marks that option 1 and its siblings 0,
 * rebinds every row, and reports the field's name to the listener.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.common.utils.form.BaseFieldItem;
import com.pelnetro.common.utils.form.DictTypeDTO;

import java.util.List;

/**
 * 前置表单：每个字段一行，选项单选；选中后回调字段名
 */
public class ServiceMatterItemAdapter extends RecyclerView.Adapter<ServiceMatterItemAdapter.Holder> {

    /**
     * Receives the fieldName, not the display name, of the field whose option was just chosen.
     */
    public interface CallBackListener {
        void chooseCallBack(String chooseTag);
    }

    private final List<BaseFieldItem> fields;
    private final CallBackListener callBackListener;

    public ServiceMatterItemAdapter(List<BaseFieldItem> fields, CallBackListener callBackListener) {
        this.fields = fields;
        this.callBackListener = callBackListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_matter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final BaseFieldItem field = fields.get(position);
        holder.title.setText(field.getFieldNameCn());
        // A recycled holder still has the previous field's option views, so they are removed
        // first.
        holder.options.removeAllViews();
        // A field without options shows only its title.
        if (field.getOptions() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (final DictTypeDTO option : field.getOptions()) {
            TextView optionView = (TextView) inflater.inflate(R.layout.item_service_matter_option, holder.options, false);
            optionView.setText(option.getDictName());
            // Only the value 1 counts as selected.
            optionView.setSelected(option.getSelected() == 1);
            optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (DictTypeDTO other : field.getOptions()) {
                        // Compares by identity: with options A, B and C, a tap on B gives 0, 1, 0,
                        // even if two options are equal in value.
                        other.setSelected(other == option ? 1 : 0);
                    }
                    // Rebinds every row, which rebuilds each row's option views from the new
                    // flags.
                    notifyDataSetChanged();
                    if (callBackListener != null) {
                        callBackListener.chooseCallBack(field.getFieldName());
                    }
                }
            });
            holder.options.addView(optionView);
        }
    }

    @Override
    public int getItemCount() {
        // A null field list shows no rows.
        return fields == null ? 0 : fields.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout options;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_service_matter_title);
            options = itemView.findViewById(R.id.item_service_matter_options);
        }
    }
}
