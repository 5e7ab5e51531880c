/*
 * Shows, hides and detects the soft keyboard for an Activity. The two toggle-based methods ask
 * isSoftInputOpen1 first, because a toggle only flips the current state and cannot say which way
 * to go.
 */
package net.quamebex.android.mztapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;

import mzt.com.elvishew.xlog.XLog;

/**
 * 隐藏显示软键盘
 */
public class SoftInputUtils {

    /**
     * 隐藏系统键盘
     */
    public static void hideSoftInput(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view there is no window token to pass, so nothing is hidden.
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so the caller gets no signal that hiding
            // failed.
            XLog.e(e.toString());
        }
    }

    /**
     * 显示键盘
     */
    public static void showSoftInput1(Activity activity) {
        if (!isSoftInputOpen1(activity)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // This runs only when the keyboard is judged closed, so the toggle opens it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput1(Activity activity) {
        // This is the mirror of showSoftInput1: the toggle runs only when the keyboard is judged
        // open, so it closes it.
        if (isSoftInputOpen1(activity)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断软键盘是否开启
     *
     * @return 开启状态返回true
     */
    public static boolean isSoftInputOpen1(Activity activity) {
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard height is the decor view height minus the visible frame bottom. For
        // example, 1920 - 1200 = 720 px counts as open, while a small gap under the 50 threshold
        // counts as closed.
        int keyboardHeight = screenHeight - rect.bottom;
        return keyboardHeight > ScreenUtils.dp2px(activity, 50.0F);
    }

}
