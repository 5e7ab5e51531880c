/*
 * Keeps an activity's layout above the soft keyboard by resizing the first child of its content
 * FrameLayout. assist installs a global layout listener. The first callback records the child's
 * height as fullHeight, and each callback then compares the window's visible height with the root
 * view's height and either shrinks the child to the visible height or restores fullHeight.
 */
package com.pelnetro.licence.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听contentView的大小变化完成对软键盘的适配。
 */
public class SoftKeyboardResizer {

    //View  of the content.
    private View contentView;
    //Lay params of contentView
    private FrameLayout.LayoutParams contentParams;
    //the height full screen if were no keyboard on device
    private int fullHeight;
    private int previousVisibleHeight;
    //是否第一次测量contentView
    private boolean isFirstLayout = true;

    private int lastLayoutHeight;

    private SoftKeyboardResizer(final Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        //contentView indicate the content of layout
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirstLayout){
                    isFirstLayout = false;
                    fullHeight = contentView.getHeight();
                }
                adjustContentHeight(activity);
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight(Activity activity) {
        int visibleHeight = getVisibleHeight();
        // Acting only on a change matters because requestLayout triggers another global layout;
        // without the check each pass would lay out again.
        if (visibleHeight != previousVisibleHeight) {
            int actualHeight = contentView.getRootView().getHeight();
            int keyboardHeight = actualHeight - visibleHeight;
            // With a 2000 px root and 1200 px visible, the 800 px difference exceeds 500 and the
            // child becomes 1200 px tall; with 1900 px visible, 100 is under 500 and fullHeight is
            // restored.
            if (keyboardHeight > actualHeight / 4) {
                // keyboard  visible
                contentParams.height = actualHeight - keyboardHeight;
            } else {
                // keyboard hidden
                contentParams.height = fullHeight;
            }
            contentView.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
    }


    //获得显示区域的高度
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public static void assist(Activity activity){
        new SoftKeyboardResizer(activity);
    }
}
