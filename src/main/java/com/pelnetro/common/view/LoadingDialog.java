/*
 * A dialog without a title, built in code: a centred vertical column holds the loading image above
 * the message text. Touching outside does not close it. setAutoDismissTime schedules a cancel on
 * the main thread after a delay.
 */
package com.pelnetro.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.common.R;

/** Dialog shown while a request runs: a loading picture (callers may animate imageView) and a message; may dismiss itself after a time. */
public class LoadingDialog extends Dialog {

    /**
     * Public so that callers can animate the loading image.
     */
    public ImageView imageView;

    public LoadingDialog(Context context, String message) {
        super(context);
        // requestWindowFeature has to run before setContentView, otherwise the window rejects the
        // feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels for the padding. For example, at a density of 2.0 the padding is
        // 32 px, and the int cast drops any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.img_loading);
        box.addView(imageView);
        TextView text = new TextView(context);
        text.setText(message);
        box.addView(text);
        setContentView(box);
        setCanceledOnTouchOutside(false);
    }

    public void setAutoDismissTime(long ms) {
        // A Handler on the main Looper lets this be called from any thread. Nothing is removed or
        // deduplicated, so each call schedules its own cancel after ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        }, ms);
    }
}
