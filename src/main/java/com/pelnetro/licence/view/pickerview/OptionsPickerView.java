/*
 * Builds a dialog pinned to the bottom of the screen that holds three WheelViews from a layout
 * chosen on the builder, and reports the chosen positions. setPicker fills the first wheel and,
 * when a second level is given, the second wheel. Moving the first wheel refills the second from
 * options2Items, the only state the wheels share. The third wheel is hidden by setPicker and never
 * filled here. returnData passes the three wheel values and the root view to the listener, then
 * dismisses; the builder's custom layout hook receives the root to wire its own controls.
 */
package com.pelnetro.licence.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.pickerview.lib.WheelView;

import java.util.List;

import listener.CustomLayoutListener;
import picker.IPickerViewData;

/**
 * A bottom sheet with up to three linked wheels (e.g. province, then that province's cities); returnData
 * tells the listener the chosen indexes.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Dialog dialog;
    private final OnOptionsSelectListener listener;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private final View root;
    /**
     * The second-level rows for each first-level row; null when only one wheel is used.
     */
    private List<? extends List<?>> options2Items;

    private OptionsPickerView(OptionsPickerBuilder builder) {
        this.listener = builder.listener;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must contain views with the ids options1, options2 and options3, because each
        // one is styled and the first also gets a listener.
        root = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, its own height and pinned to the bottom, which gives the sheet look.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        wheel1 = root.findViewById(R.id.options1);
        wheel2 = root.findViewById(R.id.options2);
        wheel3 = root.findViewById(R.id.options3);
        for (WheelView wheel : new WheelView[]{wheel1, wheel2, wheel3}) {
            style(wheel, builder);
        }
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is the new first-level index, and the second wheel's rows are replaced to
                // match that entry.
                fillSecond(newVal);
            }
        });
        if (builder.customListener != null) {
            // Runs after the wheels are set up, so the hook sees the styled wheels.
            builder.customListener.customLayout(root);
        }
    }

    private static void style(WheelView wheel, OptionsPickerBuilder builder) {
        // Blocks focus for the wheel's children so the text field inside does not take keyboard
        // focus.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        for (int i = 0; i < wheel.getChildCount(); i++) {
            // Only EditText children are styled; the cast to TextView is enough for setting size
            // and gravity.
            if (wheel.getChildAt(i) instanceof EditText) {
                TextView text = (TextView) wheel.getChildAt(i);
                // A size of 0, the builder default, keeps the wheel's own text size.
                if (builder.contentTextSize > 0) {
                    text.setTextSize(builder.contentTextSize);
                }
                text.setGravity(builder.textGravity);
            }
        }
    }

    private static String[] texts(List<?> items) {
        // A null list gives an empty array rather than an exception, so a missing second level
        // clears the wheel.
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            // Items implementing IPickerViewData show getPickerViewText; anything else goes
            // through String.valueOf, so a null item shows "null".
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    /** One wheel. */
    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null);
    }

    /** Two linked wheels: options2Items.get(i) are the rows under options1Items.get(i). */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        // Stored first because fillSecond reads it.
        this.options2Items = options2Items;
        wheel1.setItems(texts(options1Items));
        // Without a second level, the second wheel is GONE; the third wheel is hidden in both
        // cases.
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(View.GONE);
        // Starts the second wheel on the rows of the first entry, for example the cities of
        // province 0.
        fillSecond(0);
    }

    private void fillSecond(int first) {
        if (options2Items != null) {
            // An index past the end of options2Items fills the wheel from a null list, which gives
            // an empty array, rather than throwing.
            wheel2.setItems(texts(first < options2Items.size() ? options2Items.get(first) : null));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Tells the listener the selected rows and closes the picker. */
    public void returnData() {
        if (listener != null) {
            // The values of hidden wheels are still read and passed on.
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), root);
        }
        dismiss();
    }

    public static class OptionsPickerBuilder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        /**
         * The default layout; any replacement must also hold the three wheel ids.
         */
        private int layoutRes = R.layout.pickerview_custom_options;
        private CustomLayoutListener customListener;
        private int contentTextSize;
        private int textGravity = Gravity.CENTER;

        public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The picker's own layout (wheels options1..3) and who binds its buttons. */
        public OptionsPickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Kept for the callers' look; the platform wheel spaces its rows itself. */
        public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public OptionsPickerBuilder setContentTextSize(int sizeSp) {
            this.contentTextSize = sizeSp;
            return this;
        }

        public OptionsPickerBuilder setTextGravity(int gravity) {
            this.textGravity = gravity;
            return this;
        }

        public OptionsPickerView build() {
            // Each build creates a new dialog from the builder's current settings.
            return new OptionsPickerView(this);
        }
    }
}
