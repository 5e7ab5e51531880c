/*
 * Stand-in for the third-party sign-in row (third-party sign-in is not rebuilt): one button a configured type;
 * a tap reports that the third-party app is not installed.
 */
package com.pelnetro.common.share.thirdlogin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class ThirdLoginView extends LinearLayout {

    public interface OnThirdLoginListener {
        void onSuccess(Map<String, String> userInfo, String type);

        void onFail(int result, String message);

        void onCancel();
    }

    private final List<String> types;
    private OnThirdLoginListener listener;

    public ThirdLoginView(Context context, List<String> types) {
        super(context);
        this.types = types;
        setOrientation(HORIZONTAL);
    }

    /** Inflates one item of this layout a type; the item's first TextView shows the type. */
    public void setLayoutId(int layoutId) {
        removeAllViews();
        for (final String type : types) {
            View item = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            TextView label = item instanceof TextView ? (TextView) item : (TextView) item.findViewWithTag("label");
            if (label != null) {
                label.setText(type);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFail(-1, "没有安装应用 " + type);
                    }
                }
            });
            addView(item);
        }
    }

    public void setOnThirdLoginListener(OnThirdLoginListener listener) {
        this.listener = listener;
    }
}
