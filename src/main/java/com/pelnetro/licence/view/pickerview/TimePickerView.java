/*
 * Builds a bottom-anchored dialog with a 取消/完成 bar above a platform DatePicker. Everything is
 * built in the constructor, so the view tree exists as soon as Builder.build() returns. Pressing
 * 完成 turns the picker's year, month and day into a Date at local midnight, closes the dialog, and
 * then hands that Date to the listener. show(), isShowing() and dismiss() all forward to the
 * single Dialog.
 */
package com.pelnetro.licence.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom sheet for picking a day (year, month, day) inside an optional range; 完成 tells the listener the chosen
 * date, 取消 closes it.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * The one dialog per picker; show, isShowing, dismiss and both label clicks all act on it.
     */
    private final Dialog dialog;
    private final DatePicker datePicker;

    private TimePickerView(final Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        // Must come before setContentView below, because a window feature cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        final TextView cancel = new TextView(context);
        cancel.setText("取消");
        final TextView finish = new TextView(context);
        finish.setText("完成");
        finish.setGravity(Gravity.END);
        // Converts 12 dp to pixels, with the cast truncating the result: density 1.5 gives 18 and
        // density 2.75 gives 33.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        cancel.setPadding(padding, padding, padding, padding);
        finish.setPadding(padding, padding, padding, padding);
        // A width of 0 with weight 1 on both labels splits the bar into equal halves, and 完成's END
        // gravity then pins its text to the far edge.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(finish, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        datePicker = new DatePicker(context);
        // Shows only the spinners, without the calendar beside them.
        datePicker.setCalendarViewShown(false);
        // A null end leaves that side of the range at the platform default, so setting only
        // startDate still bounds the earliest day.
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        root.addView(datePicker);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Checked because getWindow may return null; when the window exists, the sheet is pinned
        // to the bottom and stretched to full width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() zeroes the hour, minute, second and millisecond, so the Date is midnight
                // in the default time zone. The month is zero-based in both DatePicker and
                // Calendar, so the fifth month passes through as 4 unchanged.
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // Dismissing before the callback means a listener that opens another dialog or
                // screen does so with this one already closed.
                dismiss();
                if (builder.listener != null) {
                    // The 完成 label is the View handed to the listener.
                    builder.listener.onTimeSelect(picked.getTime(), finish);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        /**
         * By default, a touch outside the sheet closes it.
         */
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** The wheels' unit labels; the platform date picker shows its own. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        /** Kept for the callers' look; the platform picker spaces its rows itself. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** Only days from startDate to endDate can be picked. */
        public Builder setRangeDate(Calendar startDate, Calendar endDate) {
            // Either end may be null, which leaves that side unbounded. Both are read as millis
            // when build() runs, so changing the Calendars afterwards does not move an already
            // built picker.
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * Each call builds a fresh dialog and DatePicker from the Builder's current values.
         */
        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
