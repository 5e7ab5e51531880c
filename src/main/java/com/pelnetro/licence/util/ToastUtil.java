package com.pelnetro.licence.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.view.CustomToast;

/**
 * Short messages of the licence screens, shown over the application context.
 */
public class ToastUtil {

    private static Context context() {
        return DzzzApplication.getAppContext();
    }

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /** The centred toast with the success icon. */
    public static void showSuccess(String msg) {
        showIcon(msg, 1);
    }

    /** The centred toast with the failure icon. */
    public static void showError(String msg) {
        showIcon(msg, 0);
    }

    private static void show(String msg, int duration) {
        if (context() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context(), msg, duration).show();
        }
    }

    private static void showIcon(String msg, int type) {
        if (context() != null && !TextUtils.isEmpty(msg)) {
            CustomToast.makeText(context(), msg, Toast.LENGTH_SHORT).setIconType(type).show();
        }
    }
}
