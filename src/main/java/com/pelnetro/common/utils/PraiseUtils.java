package com.pelnetro.common.utils;

import android.view.View;
import android.widget.TextView;

import com.sum.slike.SuperLikeLayout;

/**
 * The like button: a tap (once onStart allows it) turns the like on or off, shows it, plays the like burst when
 * turning on, and tells the listener the new state.
 */
public class PraiseUtils {

    public interface OnStatusChangeListener {
        void onStatusChanged(boolean isPraised);

        /** @return false to stop the tap (e.g. the user must log in first) */
        boolean onStart();
    }

    public static void initViews(final View clickView, final TextView iconView, final SuperLikeLayout superLikeLayout,
                                 final OnStatusChangeListener listener) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !listener.onStart()) {
                    return;
                }
                boolean praised = !iconView.isSelected();
                iconView.setSelected(praised);
                if (praised && superLikeLayout != null) {
                    int[] at = new int[2];
                    clickView.getLocationOnScreen(at);
                    superLikeLayout.launch(at[0] + clickView.getWidth() / 2, at[1]);
                }
                if (listener != null) {
                    listener.onStatusChanged(praised);
                }
            }
        });
    }
}
