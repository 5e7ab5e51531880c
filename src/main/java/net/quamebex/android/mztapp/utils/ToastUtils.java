/*
 * Shows a centered custom toast built from mzt_layout_toast, with an icon and a line of text.
 * showOk and showBad set an ok or bad icon. showShort and showLong hide the icon, give the text
 * margins through MarginUtils, and differ only in duration. Each call inflates a fresh view and
 * sets it on the shared toast before showing it.
 */
package net.quamebex.android.mztapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.quamebex.android.mztapp.R;

/**
 * All four methods share one static Toast. Gravity is set only when it is first created; the
 * duration is set on every call, so each method shows with its own length.
 */
public class ToastUtils {
    /**
     * Built from the application context, so this static field never keeps an Activity alive.
     */
    private static Toast toast;

    public static void showOk(Context context, String msgStr) {
        // Whichever method runs first creates the toast, so the gravity set here covers all four
        // methods.
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        // 引入窗口配置文件
        ImageView img;
        TextView msg;
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied.
        View textEntryView = inflater.inflate(R.layout.mzt_layout_toast, null);
        img = (ImageView) textEntryView.findViewById(R.id.iv_toast);
        msg = (TextView) textEntryView.findViewById(R.id.tv_toast);
        img.setImageResource(R.mipmap.mzt_toast_ok);
        msg.setText(msgStr);
        // Replaces the view from the previous call, so one message's icon or margins never carry
        // over to the next.
        toast.setView(textEntryView);
        toast.show();
    }

    public static void showBad(Context context, String msgStr) {
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        // 引入窗口配置文件
        ImageView img;
        TextView msg;
        View textEntryView = inflater.inflate(R.layout.mzt_layout_toast, null);
        img = (ImageView) textEntryView.findViewById(R.id.iv_toast);
        msg = (TextView) textEntryView.findViewById(R.id.tv_toast);
        // This is the only difference from showOk: the bad icon instead of the ok icon.
        img.setImageResource(R.mipmap.mzt_toast_bad);
        msg.setText(msgStr);
        toast.setView(textEntryView);
        toast.show();
    }

    public static void showShort(Context context, String msgStr) {
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        // 引入窗口配置文件
        ImageView img;
        TextView msg;
        View textEntryView = inflater.inflate(R.layout.mzt_layout_toast, null);
        img = (ImageView) textEntryView.findViewById(R.id.iv_toast);
        msg = (TextView) textEntryView.findViewById(R.id.tv_toast);
        MarginUtils.setViewMarginDp(context, msg, 10, 10, 10, 10);
        // GONE rather than INVISIBLE, so the icon takes no space and the text stands alone.
        img.setVisibility(View.GONE);
        msg.setText(msgStr);
        toast.setView(textEntryView);
        toast.show();
    }

    public static void showLong(Context context, String msgStr) {
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        // The only method that uses the long duration.
        toast.setDuration(Toast.LENGTH_LONG);
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        // 引入窗口配置文件
        ImageView img;
        TextView msg;
        View textEntryView = inflater.inflate(R.layout.mzt_layout_toast, null);
        img = (ImageView) textEntryView.findViewById(R.id.iv_toast);
        msg = (TextView) textEntryView.findViewById(R.id.tv_toast);
        MarginUtils.setViewMarginDp(context, msg, 10, 10, 10, 10);
        img.setVisibility(View.GONE);
        msg.setText(msgStr);
        toast.setView(textEntryView);
        toast.show();
    }

}
