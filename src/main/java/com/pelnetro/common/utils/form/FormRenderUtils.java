/*
 * Builds form rows programmatically into a caller-given container and remembers each row by its
 * key. Every row holds a label, a visible value view and a hidden key-value view that tracks what
 * should be submitted; the row's tag stores whether it is required. Callers later fetch a row with
 * getView(key) and read one of its two views with getViewValue, which shows a message and returns
 * null when a required row is empty.
 */
package com.pelnetro.common.utils.form;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.common.R;
import com.pelnetro.common.custom.PopItemsBottomDialog;
import com.pelnetro.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds form rows into a container, one row a field key: a label, the value view (item_base_form_view_value) and
 * the value sent (item_base_form_view_key_value: the text typed, or the chosen option's value). getViewValue reads a
 * row back, telling the user when a required row is empty.
 */
public class FormRenderUtils {

    private final Activity activity;
    private final ViewGroup rootView;
    /**
     * Key to row; adding a second row under the same key replaces the map entry, but both rows
     * stay in the container.
     */
    private final Map<String, View> rows = new HashMap<>();

    public FormRenderUtils(Activity activity, ViewGroup rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public View getView(String key) {
        return rows.get(key);
    }

    /** The text of the row's view with the given id; null (and a message) when a required row is empty. */
    public Object getViewValue(String key, View row, int viewId) {
        // Must be looked up on the row, not the container, because every row reuses the same two
        // view ids.
        TextView view = row.findViewById(viewId);
        String text = view == null ? null : view.getText().toString();
        // The row tag is the Boolean set in addRow; only rows added as required can fail.
        if (TextUtils.isEmpty(text) && Boolean.TRUE.equals(row.getTag())) {
            TextView value = row.findViewById(R.id.item_base_form_view_value);
            ToastUtils.show(activity, TextUtils.isEmpty(value.getHint()) ? "请填写完整信息" : value.getHint().toString());
            return null;
        }
        // A row without a view of that id gives "" rather than null, so null means only a failed
        // required check.
        return text == null ? "" : text;
    }

    public View getAndAddEditView(String title, String value, String hint, String key, String type, int maxLength, boolean required) {
        final EditText edit = new EditText(activity);
        edit.setText(value);
        edit.setHint(hint);
        // Replaces any existing input filters with a single length limit; 0 or a negative value
        // leaves the length unlimited.
        if (maxLength > 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Starts with the given value, then mirrors every edit, so the hidden view always holds
        // the typed text.
        final TextView keyValue = keyValueView(value);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the text into the hidden key-value view so the typed text can be read
                // back through item_base_form_view_key_value.
                keyValue.setText(s.toString());
            }
        });
        return addRow(title, edit, keyValue, key, required);
    }

    public View getAndAddSingleBottomChooseView(String title, String value, String hint, String key, String type,
                                                final List<DictTypeDTO> options, int index, boolean required) {
        final TextView choice = new TextView(activity);
        choice.setText(value);
        choice.setHint(hint);
        // Empty unless some option is marked selected, so an untouched choice submits "" and fails
        // a required check.
        final TextView keyValue = keyValueView("");
        // Options must be non-null; if several are marked 1, the last one wins for both the shown
        // name and the submitted value.
        for (DictTypeDTO option : options) {
            if (option.getSelected() == 1) {
                choice.setText(option.getDictName());
                keyValue.setText(option.getDictValue());
            }
        }
        // Each tap builds a fresh bottom dialog from the current options, one item per option.
        choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PopItemsBottomDialog.DialogBean> beans = new ArrayList<>();
                for (final DictTypeDTO option : options) {
                    PopItemsBottomDialog.DialogBean bean = new PopItemsBottomDialog.DialogBean();
                    bean.setText(option.getDictName());
                    bean.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Compared by reference, so exactly the tapped option ends up with
                            // selected 1, even if two options share a name or value.
                            for (DictTypeDTO o : options) {
                                o.setSelected(o == option ? 1 : 0);
                            }
                            choice.setText(option.getDictName());
                            keyValue.setText(option.getDictValue());
                        }
                    });
                    beans.add(bean);
                }
                new PopItemsBottomDialog(activity, beans).show();
            }
        });
        return addRow(title, choice, keyValue, key, required);
    }

    /**
     * A display-only row: never required, and its hidden value is the shown text.
     */
    public View getAndAddTextView(String title, String value, String key, String type) {
        TextView text = new TextView(activity);
        text.setText(value);
        return addRow(title, text, keyValueView(value), key, false);
    }

    private TextView keyValueView(String value) {
        TextView keyValue = new TextView(activity);
        keyValue.setId(R.id.item_base_form_view_key_value);
        keyValue.setText(value);
        // Hidden because it only carries the submitted value; it still lives in the row so
        // findViewById on the row can reach it.
        keyValue.setVisibility(View.GONE);
        return keyValue;
    }

    private View addRow(String title, TextView valueView, TextView keyValue, String key, boolean required) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(24, 16, 24, 16);
        // Stores a Boolean that getViewValue reads to decide whether an empty value is an error.
        row.setTag(required);
        TextView label = new TextView(activity);
        label.setText(title);
        row.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Every value view gets the same id, which is what getViewValue's hint lookup depends on.
        valueView.setId(R.id.item_base_form_view_value);
        // Width 0 with weight 1 lets the value view take all space the label leaves.
        row.addView(valueView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(keyValue);
        rootView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Rows are indexed by key only after they are added to the container.
        rows.put(key, row);
        return row;
    }
}
