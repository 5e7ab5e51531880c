// Plain stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served by Maven Central; its playback
// core is native). The player keeps what it is given (address, title, cover) and its play state; nothing is decoded.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    public StandardGSYVideoPlayer listener() {
        return current;
    }

    public int getPlayPosition() {
        return current == null ? -1 : current.getPlayPosition();
    }

    public String getPlayTag() {
        return current == null ? "" : current.getPlayTag();
    }

    public boolean isPlaying() {
        return current != null && current.isInPlayingState();
    }

    public void pause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public void start() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    /**
     * Always false here, and backFromWindowFull never leaves a full-screen window, unlike the
     * library, which checks for and closes its full-screen player.
     */
    public static boolean isFullState(Activity activity) {
        return false;
    }

    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void onPause() {
        INSTANCE.pause();
    }

    public static void onResume() {
        INSTANCE.start();
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
            INSTANCE.current = null;
        }
    }
}
