package com.pelnetro.bigapp.component.accomponentitemqrcodescan.view;

import android.app.Activity;
import android.widget.Toast;

import com.pelnetro.common.html.LinkUtils;

/**
 * A micro-app code ("qrcode-tong-mini:" or "QRCODE_TONG_MINI:" then the page to open): the page is opened as a
 * link (a component route or a web address).
 */
public class MicroAppCode {

    private final String code;
    private final Activity activity;

    public MicroAppCode(String code, Activity activity) {
        this.code = code;
        this.activity = activity;
    }

    /** The page the code names. */
    public String getPath() {
        int i = code.indexOf(':');
        return i < 0 ? "" : code.substring(i + 1).trim();
    }

    public void startPath() {
        String path = getPath();
        if (path.contains("://")) {
            LinkUtils.handleAdLinks(activity, path);
        } else {
            Toast.makeText(activity, "无法识别二维码", Toast.LENGTH_LONG).show();
        }
    }
}
