package com.pelnetro.common.detail.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.pelnetro.common.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player: when the network moved off Wi-Fi during playback, it asks before playing on over mobile data.
 */
public class LwVideoPlayer extends StandardGSYVideoPlayer {
    private static boolean needShowWifiChanged;

    public LwVideoPlayer(Context context) {
        super(context);
    }

    public LwVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setNeedShowWifiChanged(boolean needShow) {
        needShowWifiChanged = needShow;
    }

    public void showWifiTipsDialog() {
        if (!needShowWifiChanged) {
            return;
        }
        needShowWifiChanged = false;
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.video_wifi_tip)
                .setPositiveButton(R.string.video_wifi_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCurrentPlayer().onVideoResume();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }
}
