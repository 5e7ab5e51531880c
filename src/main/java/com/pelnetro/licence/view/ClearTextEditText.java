/*
 * An edit box that watches its own text. Every change refreshes the end drawable, which is the
 * clear mark exactly while the box is non-empty, and then passes the change to an optional
 * listener. A lifted touch over the mark's area empties the box and calls the delete listener; all
 * other touches get normal editing.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Search box with a clear mark at its end while it holds text: a tap on the mark empties the box and tells the
 * delete listener; every text change is handed to the text listener.
 */
public class ClearTextEditText extends AppCompatEditText implements TextWatcher {

    /**
     * Mirrors TextWatcher so a caller receives every phase of each change without registering a
     * watcher of its own.
     */
    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void afterTextChanged(Editable s);
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    private Drawable clearDrawable;
    private OnTextChangedListener textChangedListener;
    private OnDeleteListener deleteListener;

    public ClearTextEditText(Context context) {
        this(context, null);
    }

    public ClearTextEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearTextEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bounds are set by hand because setCompoundDrawables draws with whatever bounds the
        // drawable already has.
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // The view registers itself as the watcher, so the mark follows every edit, including
        // setText.
        addTextChangedListener(this);
        // Sets the mark for text that was applied in the superclass constructor, before the
        // watcher was added.
        updateClearMark();
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    private void updateClearMark() {
        // The start, top and bottom drawables are kept; only the end slot, index 2, changes.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs leftward from the right padding edge by the mark's width. In a 300 px
        // box with 20 px right padding and a 48 px mark, x from 232 upward clears the box. Only
        // ACTION_UP is checked, so down and move events still reach normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // Emptying the box runs onTextChanged, which removes the mark before onDelete is
            // called.
            setText("");
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textChangedListener != null) {
            textChangedListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearDrawable != null) {
            updateClearMark();
        }
        // The listener hears each change only after the mark has been updated for it.
        if (textChangedListener != null) {
            textChangedListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textChangedListener != null) {
            textChangedListener.afterTextChanged(s);
        }
    }
}
