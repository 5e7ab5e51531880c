// Plain stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served by Maven Central; its playback
// core is native). The player keeps what it is given (address, title, cover) and its play state; nothing is decoded.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private View thumb;
    private String url;
    private String title;
    private String playTag;
    private int playPosition = -1;
    private boolean startAfterPrepared = true;
    private GSYSampleCallBack callBack;

    public GSYVideoOptionBuilder setThumbImageView(View thumb) { this.thumb = thumb; return this; }
    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }
    public GSYVideoOptionBuilder setVideoTitle(String title) { this.title = title; return this; }
    public GSYVideoOptionBuilder setPlayTag(String playTag) { this.playTag = playTag; return this; }
    public GSYVideoOptionBuilder setPlayPosition(int playPosition) { this.playPosition = playPosition; return this; }
    public GSYVideoOptionBuilder setStartAfterPrepared(boolean start) { this.startAfterPrepared = start; return this; }
    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) { this.callBack = callBack; return this; }
    /**
     * From here down the setters ignore their argument and only return the builder, so the lock,
     * rotation, full-screen, Wi-Fi tip, caching and audio-loss options have no effect, unlike in
     * the library.
     */
    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) { return this; }
    public GSYVideoOptionBuilder setIsTouchWiget(boolean b) { return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean b) { return this; }
    public GSYVideoOptionBuilder setLockLand(boolean b) { return this; }
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean b) { return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean b) { return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean b) { return this; }
    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean b) { return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean b) { return this; }
    public GSYVideoOptionBuilder setReleaseWhenLossAudio(boolean b) { return this; }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, title, thumb, playTag, playPosition, callBack);
        player.setStartAfterPrepared(startAfterPrepared);
    }
}
