/*
 * Shows, hides or toggles the soft keyboard through InputMethodManager. It offers an immediate
 * call for a given view and a delayed call that runs on a Timer thread with the application
 * context from Dzzz.getmApplication().
 */
package com.pelnetro.licence.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelnetro.licence.Dzzz;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 键盘操作工具
 */
public class KeyboardUtils {


    /**
     * 延迟显示软键盘
     */
    public static void showKeyboardDelayed() {

        // A new Timer starts its own thread. The task fires after 300 ms and then cancels the
        // timer so that the thread ends. The call toggles the keyboard, so it hides it if it is
        // already showing.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) Dzzz.getmApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 300);

    }


    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hiding is skipped when the input method is not active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 展示键盘
     *
     * @param editText 该EditView 必须已经可以输入
     */
    public static void showKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            // Focus is requested first because the input method attaches to the focused view;
            // without focus, showSoftInput does nothing.
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 控制显示或隐藏键盘
     * @param view 焦点所在的视图
     */
    public static void toggleKeyboard(View view){
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(0,0);
        }
    }
}
