// Plain stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served by Maven Central; its playback
// core is native). The player keeps what it is given (address, title, cover) and its play state; nothing is decoded.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class GSYVideoManagerAccess {
    private GSYVideoManagerAccess() {
    }

    public static void setCurrent(StandardGSYVideoPlayer player) {
        GSYVideoManager.instance().setCurrent(player);
    }
}
