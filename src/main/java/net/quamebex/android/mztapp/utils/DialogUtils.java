package net.quamebex.android.mztapp.utils;

import android.content.Context;

import net.quamebex.android.mztapp.dialog.MZTTipDialog;

/**
 * 弹窗工具类
 */

public class DialogUtils {

    /**
     * 创建提示弹窗
     *
     * @param context 上下文
     * @param message 提示信息
     */
    public static void showTipDialog(Context context, String message) {
        new MZTTipDialog(context).setTitle("提示").setMessage(message)
                .setOk("好的", null).show();
    }

    /**
     * 弹窗提示
     *
     * @param context                    上下文
     * @param message                    提示内容
     * @param onButtonClickListener 点击事件监听器
     */
    public static void showTipDialog(Context context, String message, MZTTipDialog.OnButtonClickListener onButtonClickListener) {
        new MZTTipDialog(context).setTitle("提示").setMessage(message).setOk("好的", onButtonClickListener).show();
    }

    /**
     * 弹窗提示
     *
     * @param context  上下文
     * @param message  提示内容
     * @param okButton 按钮名称
     */
    public static void showTipDialog(Context context, String message, String okButton) {
        new MZTTipDialog(context).setTitle("提示").setMessage(message).setOk(okButton, null).show();
    }

    /**
     * 弹窗提示
     *
     * @param context                    上下文
     * @param message                    提示信息
     * @param okButton                   按钮名称
     * @param onButtonClickListener 点击事件监听器
     */
    public static void showTipDialog(Context context, String message, String okButton, MZTTipDialog.OnButtonClickListener onButtonClickListener) {
        new MZTTipDialog(context).setTitle("提示").setMessage(message).setOk(okButton, onButtonClickListener).show();
    }

}
