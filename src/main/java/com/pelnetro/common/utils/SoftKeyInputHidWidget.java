/*
 * Resizes the first child of an activity's content frame whenever the visible window area changes,
 * so the layout stays above the soft keyboard. The constructor reads that child, so assistActivity
 * must run after setContentView. The instance lives on only through the global-layout listener it
 * registers.
 */
package com.pelnetro.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen activity's content above the soft keyboard: the content's height follows the visible frame.
 */
public class SoftKeyInputHidWidget {

    public interface OnKeyboardChangeListener {
        void onChange(boolean shown);
    }

    private final View mChild;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity, OnKeyboardChangeListener listener) {
        new SoftKeyInputHidWidget(activity, listener);
    }

    private SoftKeyInputHidWidget(Activity activity, final OnKeyboardChangeListener listener) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChild.getLayoutParams();
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mChild.getWindowVisibleDisplayFrame(r);
                // This is the visible height, with the area under the keyboard and above r.top
                // left out.
                int usableHeightNow = r.bottom - r.top;
                // Unchanged heights are skipped because requestLayout below triggers another
                // global layout, and handling every pass would repeat the work.
                if (usableHeightNow <= 0 || usableHeightNow == usableHeightPrevious) {
                    return;
                }
                int full = mChild.getRootView().getHeight();
                // More than a quarter of the root height hidden counts as the keyboard. With a
                // 2000 px root, 1200 visible hides 800 > 500, so it is shown; 1900 visible hides
                // 100, so it is not.
                boolean shown = full - usableHeightNow > full / 4;
                // When the keyboard is shown the child is pinned to the visible height; when it is
                // hidden, MATCH_PARENT is restored.
                frameLayoutParams.height = shown ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
                mChild.requestLayout();
                usableHeightPrevious = usableHeightNow;
                if (listener != null) {
                    listener.onChange(shown);
                }
            }
        });
    }
}
