/*
 * Clickable text span that draws in a chosen color or the paint's link color, with no underline,
 * shadow or background. Clicks are forwarded to an OnSpanClickListener together with the span
 * itself. A null listener only logs a warning when clicked.
 */
package com.pelnetro.licence.ui;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

/**
 * 一个带监听事件的可点击的Span,TextView必须设置{@link TextView#setMovementMethod(MovementMethod)}
 *
 */
public class ListenerClickableSpan extends ClickableSpan {

    private static final String TAG = "ClickableSpan";

    /**
     * Marks that no explicit color was given, so updateDrawState uses the paint's linkColor.
     * Passing this exact value to the two-argument constructor has the same effect.
     */
    private static final int DEFAULT_COLOR = -206;

    private int color;

    private OnSpanClickListener listener;

    /**
     * 创建一个带listener的可点击的Span
     *
     * @param color    文字颜色
     * @param listener 监听
     */
    public ListenerClickableSpan(int color, OnSpanClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    /**
     * 创建一个带listener的可点击的Span
     *
     * @param listener 监听
     */
    public ListenerClickableSpan(OnSpanClickListener listener) {
        this(DEFAULT_COLOR, listener);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        if (color == DEFAULT_COLOR) {
            ds.setColor(ds.linkColor);
        } else {
            ds.setColor(color);
        }
        ds.clearShadowLayer();
        // 取消下划线
        ds.setUnderlineText(false);
        // A transparent background keeps the span from drawing a fill behind its text.
        ds.bgColor = Color.TRANSPARENT;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget, this);
        } else {
            Log.w(TAG, "listener was null");
        }
    }

    /**
     * 点击事件
     *
     * @param <T>
     */
    public interface OnSpanClickListener<T extends ListenerClickableSpan> {
        void onClick(View widget, T span);
    }
}
