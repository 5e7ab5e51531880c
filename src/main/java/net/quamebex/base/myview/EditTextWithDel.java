/*
 * EditText that shows a grey circular clear icon as its right compound drawable only while it is
 * focused and non-empty. A text watcher and focus changes both re-run updateDelIcon. A touch
 * released over the right padding area clears the text, and the watcher then hides the icon.
 */
package net.quamebex.base.myview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点图标清空
 */
public class EditTextWithDel extends AppCompatEditText {
    private final Drawable delDrawable;
    private boolean hasFocus;

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(Color.LTGRAY);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        // Bounds are required because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws with the drawable's existing bounds.
        d.setBounds(0, 0, size, size);
        delDrawable = d;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDelIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        updateDelIcon();
    }

    private void updateDelIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus && length() > 0;
        // Left, top and bottom drawables are passed back unchanged, so only the right slot
        // toggles.
        setCompoundDrawables(d[0], d[1], show ? delDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
