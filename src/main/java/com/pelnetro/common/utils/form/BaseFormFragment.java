/*
 * A form screen driven by a list of BaseFieldItem passed in the fragment arguments. onCreateView
 * builds one row per field and records each input view in a map keyed by field name.
 * getFormValueMap later walks the same field list, reads each recorded view and collects the
 * values in field order. The map is filled only when the view is created, so values can be read
 * only after onCreateView has run.
 */
package com.pelnetro.common.utils.form;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnetro.common.R;
import com.pelnetro.common.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Renders a form template's fields, one row each: a TITLE field as a heading (or in the field's own row layout), a
 * field with choices as a radio group, any other field as a labelled input. {@link #getFormValueMap()} gives the
 * entered values by field name, or null (with a tip) while a required field is empty.
 */
public class BaseFormFragment extends Fragment {

    /**
     * Replaced in onCreateView by the list stored by newInstance; the starting empty list only
     * matters if values are read before the view exists.
     */
    private List<BaseFieldItem> fields = new ArrayList<>();
    /**
     * Field name to its RadioGroup or EditText; insertion order follows the fields, and a repeated
     * field name keeps only the later view.
     */
    private final Map<String, View> inputs = new LinkedHashMap<>();

    public static BaseFormFragment newInstance(List<BaseFieldItem> fields) {
        BaseFormFragment fragment = new BaseFormFragment();
        Bundle bundle = new Bundle();
        // Copying into an ArrayList gives the bundle a Serializable list whatever list type the
        // caller passed; null becomes an empty list.
        bundle.putSerializable("fields", (Serializable) (fields == null ? new ArrayList<BaseFieldItem>() : new ArrayList<>(fields)));
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects the arguments set by newInstance; the fragment is meant to be created through
        // it.
        fields = (List<BaseFieldItem>) getArguments().getSerializable("fields");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Cleared so a recreated view does not keep input views from the previous one.
        inputs.clear();
        for (BaseFieldItem field : fields) {
            if ("TITLE".equals(field.getFieldType())) {
                // A non-zero rLayId swaps in the field's own row layout; the title text is set
                // only if that layout has a view with id item_form_title.
                View row = inflater.inflate(field.getrLayId() != 0 ? field.getrLayId() : R.layout.item_form_title_view, root, false);
                TextView title = row.findViewById(R.id.item_form_title);
                if (title != null) {
                    title.setText(field.getFieldNameCn());
                }
                root.addView(row);
                continue;
            }
            View row = inflater.inflate(R.layout.item_form_field_view, root, false);
            TextView label = row.findViewById(R.id.item_form_field_label);
            // Required fields get a leading "*", so a required field labelled "Name" shows
            // "*Name".
            label.setText((field.isRequired() ? "*" : "") + field.getFieldNameCn());
            LinearLayout box = row.findViewById(R.id.item_form_field_box);
            if (field.getOptions() != null && !field.getOptions().isEmpty()) {
                RadioGroup group = new RadioGroup(getContext());
                for (int i = 0; i < field.getOptions().size(); i++) {
                    DictTypeDTO option = field.getOptions().get(i);
                    RadioButton button = new RadioButton(getContext());
                    // RadioGroup.check works by view id, so each button needs a unique id.
                    button.setId(View.generateViewId());
                    button.setText(option.getDictName());
                    // The tag carries the option's dict value, which getFormValueMap returns
                    // instead of the shown name.
                    button.setTag(option.getDictValue());
                    group.addView(button);
                    // Several options can match; the group keeps one checked button, the last one
                    // checked here.
                    if (option.getSelected() == 1 || TextUtils.equals(option.getDictValue(), field.getValue())) {
                        group.check(button.getId());
                    }
                }
                box.addView(group);
                inputs.put(field.getFieldName(), group);
            } else {
                EditText input = new EditText(getContext());
                input.setHint(field.getHint());
                input.setText(field.getValue());
                box.addView(input);
                inputs.put(field.getFieldName(), input);
            }
            root.addView(row);
        }
        return root;
    }

    /**
     * Same as getFormValueMap(true): required fields are enforced.
     */
    public Map<String, Object> getFormValueMap() {
        return getFormValueMap(true);
    }

    /**
     * The entered values by field name. With check, a required field left empty gives a tip and null.
     */
    public Map<String, Object> getFormValueMap(boolean check) {
        // LinkedHashMap keeps the values in the order of the fields.
        Map<String, Object> values = new LinkedHashMap<>();
        for (BaseFieldItem field : fields) {
            View input = inputs.get(field.getFieldName());
            // TITLE fields and fields with no recorded view are left out of the result.
            if (input == null) {
                continue;
            }
            String value = null;
            if (input instanceof RadioGroup) {
                RadioGroup group = (RadioGroup) input;
                // With nothing checked the id is View.NO_ID, the lookup finds no view, and the
                // value stays null.
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                value = checked == null ? null : (String) checked.getTag();
            } else if (input instanceof EditText) {
                value = ((EditText) input).getText().toString();
            }
            // Fields are checked in list order, so the tip names the first empty required field;
            // without check, null or "" values go into the map.
            if (check && field.isRequired() && TextUtils.isEmpty(value)) {
                ToastUtils.show(getContext(), "请填写" + field.getFieldNameCn());
                return null;
            }
            values.put(field.getFieldName(), value);
        }
        return values;
    }
}
