/*
 * Wraps the platform DatePickerDialog. The setters keep a preselected date and optional lower and
 * upper bounds, and show builds the dialog from them. When a date is set, the callback stores it
 * and hands it to the listener as strings. Months run 1 to 12 in this class and 0 to 11 in the
 * platform dialog, so show and the callback each shift by one.
 */
package com.pelnetro.common.view.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import cn.qqtheme.framework.util.DateUtils;

/**
 * A year-month-day picker within a range: shown as a date dialog; confirming hands the date to the listener as text
 * (year, zero-padded month 01-12 and day).
 */
public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    /**
     * Stored only; show does not read it.
     */
    private final int mode;
    /**
     * MIN_VALUE and MAX_VALUE mean "no bound", and show skips a bound that still holds them.
     */
    private long rangeStart = Long.MIN_VALUE;
    private long rangeEnd = Long.MAX_VALUE;
    /**
     * The dialog opens on year 2000, month 1, day 1 until setSelectedItem is called.
     */
    private int year = 2000;
    private int month = 1;
    private int day = 1;
    private OnYearMonthDayPickListener listener;

    /** mode 0: year, month and day. */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * The bound becomes midnight of that day in milliseconds; see millis.
     */
    public void setRangeStart(int year, int month, int day) {
        rangeStart = millis(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = millis(year, month, day);
    }

    /** A "till now" choice is not offered by this picker. */
    public void setHasUpToNow(boolean hasUpToNow) {
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Each part is parsed as a decimal int, so non-numeric text throws NumberFormatException.
     * fromText is not used.
     */
    public void setSelectedItem(String year, String month, String day, boolean fromText) {
        setSelectedItem(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int y, int m, int d) {
                year = y;
                // Stores the picked date so that a later call to show opens on it.
                month = m + 1;
                day = d;
                if (listener != null) {
                    // For example, March arrives as m = 2 and is passed as fillZero(3). The year
                    // is passed as plain digits.
                    listener.onDatePicked(String.valueOf(y), DateUtils.fillZero(m + 1), DateUtils.fillZero(d));
                }
            }
        }, year, month - 1, day);
        if (rangeStart != Long.MIN_VALUE) {
            dialog.getDatePicker().setMinDate(rangeStart);
        }
        if (rangeEnd != Long.MAX_VALUE) {
            dialog.getDatePicker().setMaxDate(rangeEnd);
        }
        dialog.show();
    }

    /**
     * Returns midnight of the given day in the default time zone. clear() resets the hour, minute,
     * second and millisecond to zero, and a 1-based month 1 is set as Calendar month 0.
     */
    private static long millis(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }
}
