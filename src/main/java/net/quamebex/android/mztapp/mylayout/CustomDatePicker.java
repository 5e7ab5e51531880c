/*
 * Wraps the platform DatePickerDialog with a fixed allowed range. show parses a yyyy-MM-dd string
 * and clamps it into [beginTime, endTime]. It then opens the dialog on that day, with the picker
 * enforcing the same range, and hands the chosen day to the Callback as a millisecond timestamp.
 */
package net.quamebex.android.mztapp.mylayout;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择框：只能选开始、结束时间之间的日期，选定后以时间戳回调
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context context;
    private final Callback callback;
    private final long beginTime;
    private final long endTime;
    private boolean cancelable = true;
    private boolean canShowPreciseTime;
    private boolean scrollLoop = true;
    private boolean canShowAnim = true;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        this.context = context;
        this.callback = callback;
        this.beginTime = beginTimestamp;
        this.endTime = endTimestamp;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    public void setScrollLoop(boolean canLoop) {
        this.scrollLoop = canLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * 以给定日期（yyyy-MM-dd）为初值显示，超出范围时取最近的边界
     */
    public void show(String dateStr) {
        long time = DateFormatUtils.str2Long(dateStr, false);
        // Clamp example: with begin 1000 and end 5000, a parsed 7000 becomes 5000. An unparseable
        // string parses to 0 and, for a non-negative begin, becomes beginTime.
        time = Math.max(beginTime, Math.min(endTime, time));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the hour, minutes, seconds and milliseconds that getInstance
                // filled from the current time, so the timestamp is local midnight of the picked
                // day. DatePicker's month is 0-based like Calendar's, so it passes straight
                // through.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                callback.onTimeSelected(picked.getTimeInMillis());
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(beginTime);
        dialog.getDatePicker().setMaxDate(endTime);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
