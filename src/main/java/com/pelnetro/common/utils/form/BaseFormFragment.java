package com.pelnetro.common.utils.form;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnetro.common.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A server-defined form: a row a field (a choice among the field's options, else a text box), read back as a map
 * of field key to value.
 */
public class BaseFormFragment extends Fragment {

    private List<BaseFieldItem> fields;
    private FormRenderUtils formRenderUtils;

    public static BaseFormFragment newInstance(List<BaseFieldItem> fields) {
        BaseFormFragment fragment = new BaseFormFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fields", (Serializable) new ArrayList<>(fields));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fields = (List<BaseFieldItem>) getArguments().getSerializable("fields");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        formRenderUtils = new FormRenderUtils(getActivity(), root);
        for (BaseFieldItem field : fields) {
            String value = field.getFieldValue() == null ? "" : field.getFieldValue();
            if (field.getOptions() != null && !field.getOptions().isEmpty()) {
                formRenderUtils.getAndAddSingleBottomChooseView(field.getFieldNameCn(), value, field.getPlaceholder(),
                        field.getFieldName(), field.getFieldType(), field.getOptions(), 0, field.getRequired() == 1);
            } else {
                formRenderUtils.getAndAddEditView(field.getFieldNameCn(), value, field.getPlaceholder(),
                        field.getFieldName(), field.getFieldType(), 0, field.getRequired() == 1);
            }
        }
        return root;
    }

    /** Each field's key and value; null when a required field is empty. */
    public Map<String, Object> getFormValueMap() {
        Map<String, Object> values = new LinkedHashMap<>();
        for (BaseFieldItem field : fields) {
            View row = formRenderUtils.getView(field.getFieldName());
            Object value = formRenderUtils.getViewValue(field.getFieldName(), row, R.id.item_base_form_view_key_value);
            if (value == null) {
                return null;
            }
            values.put(field.getFieldName(), value);
        }
        return values;
    }
}
