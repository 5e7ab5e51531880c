/*
 * Builds a vertical form from a list of BaseFormDTO rows and reads the entered values back by
 * field name. newInstance copies the list into the fragment arguments; onCreateView inflates one
 * row per entry, fills the title and value views, wires an optional copy button and records each
 * value view under its field name. getFormValueMap then walks the same list in order, reads each
 * recorded view and stops at the first empty required input, so it only yields values after
 * onCreateView has run.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.BaseFormDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.EditViewDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.SwithDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.TextViewDTO;
import com.pelnetro.common.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 表单：每个条目一行（文本、输入、开关），条目可指定行布局；getFormValueMap按字段名取值
 */
public class BaseFormFragment extends Fragment {

    /**
     * Replaced in onCreateView by the list from the arguments; until then it is empty, so
     * getFormValueMap returns an empty map.
     */
    private List<BaseFormDTO> formList = new ArrayList<>();
    /**
     * Maps field name to the row's value view in insertion order; a later row with the same field
     * name replaces the earlier view.
     */
    private final Map<String, View> valueViews = new LinkedHashMap<>();

    public static BaseFormFragment newInstance(List<BaseFormDTO> formList) {
        BaseFormFragment fragment = new BaseFormFragment();
        Bundle bundle = new Bundle();
        // A new ArrayList is stored so the argument is Serializable whatever List type the caller
        // passed.
        bundle.putSerializable("KEY_DATA", (Serializable) new ArrayList<>(formList));
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list comes only from the arguments, so the fragment must be created through
        // newInstance; otherwise getArguments returns null here.
        formList = (List<BaseFormDTO>) getArguments().getSerializable("KEY_DATA");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Cleared so a recreated view does not keep views from the previous layout.
        valueViews.clear();
        for (final BaseFormDTO dto : formList) {
            int layout = dto.getrLayId();
            // A layout id of 0 means the row chose none: EditViewDTO gets the edit layout,
            // SwithDTO the switch layout, and every other type the text layout.
            if (layout == 0) {
                layout = dto instanceof EditViewDTO ? R.layout.item_base_edit_view
                        : dto instanceof SwithDTO ? R.layout.item_base_switch_view : R.layout.item_base_text_view;
            }
            View row = inflater.inflate(layout, root, false);
            TextView title = row.findViewById(R.id.item_base_form_view_title);
            if (title != null) {
                // Required rows get a leading asterisk, e.g. a required row titled Name shows
                // *Name.
                title.setText((dto.isNotNull() ? "*" : "") + dto.getTitle());
            }
            View value = row.findViewById(R.id.item_base_form_view_value);
            // CompoundButton is itself a TextView, so this switch branch must come first; a
            // non-switch row whose value view is a CompoundButton falls to the text branch
            // instead.
            if (dto instanceof SwithDTO && value instanceof CompoundButton) {
                ((CompoundButton) value).setChecked(((SwithDTO) dto).isValue());
                value.setEnabled(!dto.isNotEdit());
            } else if (value instanceof TextView) {
                String text = dto instanceof TextViewDTO ? ((TextViewDTO) dto).getValue()
                        : dto instanceof EditViewDTO ? ((EditViewDTO) dto).getValue() : null;
                ((TextView) value).setText(text);
                // Only EditText values get the hint and the not-editable lock; a plain TextView
                // value keeps its defaults.
                if (value instanceof EditText) {
                    ((EditText) value).setHint(dto.getHint());
                    value.setEnabled(!dto.isNotEdit());
                }
            }
            // A click type of 1 with a non-zero view id adds a copy button: tapping it puts the
            // value view's current text on the clipboard, labelled with the row title.
            if (dto.getrOnclickType() == 1 && dto.getrOnclickId() != 0) {
                View button = row.findViewById(dto.getrOnclickId());
                if (button != null && value instanceof TextView) {
                    final TextView valueText = (TextView) value;
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 复制到剪贴板
                            android.content.ClipboardManager cm = (android.content.ClipboardManager)
                                    v.getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(android.content.ClipData.newPlainText(dto.getTitle(), valueText.getText()));
                            ToastUtils.show(v.getContext(), "已复制");
                        }
                    });
                }
            }
            // Rows without a field name or without a value view are still shown but are never read
            // back by getFormValueMap.
            if (value != null && !TextUtils.isEmpty(dto.getFieldName())) {
                valueViews.put(dto.getFieldName(), value);
            }
            root.addView(row);
        }
        return root;
    }

    /**
     * 各条目的值（按字段名）；必填的输入为空时提示并返回null
     */
    public Map<String, Object> getFormValueMap() {
        Map<String, Object> values = new LinkedHashMap<>();
        for (BaseFormDTO dto : formList) {
            // Rows with no recorded view get null here and are skipped by the final else.
            View view = valueViews.get(dto.getFieldName());
            Object value;
            // CompoundButton is tested before TextView because it is a TextView subclass;
            // reversing the checks would read a switch as its label text.
            if (view instanceof CompoundButton) {
                value = ((CompoundButton) view).isChecked();
            } else if (view instanceof TextView) {
                value = ((TextView) view).getText().toString();
            } else {
                continue;
            }
            // Only required EditViewDTO rows are checked; the first empty one shows a toast and
            // aborts with null, discarding values gathered so far, e.g. a required row titled
            // Phone left blank shows 请输入Phone.
            if (dto.isNotNull() && dto instanceof EditViewDTO && TextUtils.isEmpty((String) value)) {
                ToastUtils.show(getContext(), "请输入" + dto.getTitle());
                return null;
            }
            values.put(dto.getFieldName(), value);
        }
        return values;
    }
}
