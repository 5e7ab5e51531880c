/*
 * Untitled dialog that shows a spinner above a status label, built in code with 16 dp padding;
 * setState swaps the label text while the dialog is shown.
 */
package net.quamebex.base.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加状态文字
 */
public class MZTLoading extends Dialog {
    private final TextView tvState;

    public MZTLoading(Context context, String state) {
        super(context);
        // Has to precede setContentView; requesting a window feature after content exists throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        tvState = new TextView(context);
        tvState.setText(state);
        root.addView(tvState);
        setContentView(root);
        // Outside taps do nothing, but Back still cancels because cancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);
    }

    public void setState(String state) {
        tvState.setText(state);
    }
}
