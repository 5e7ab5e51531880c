// Plain stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served by Maven Central; its playback
// core is native). The player keeps what it is given (address, title, cover) and its play state; nothing is decoded.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final FrameLayout thumbLayout;
    private String url;
    private String title;
    private String playTag = "";
    private int playPosition = -1;
    private boolean playing;
    private boolean startAfterPrepared = true;
    private GSYSampleCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbLayout = new FrameLayout(context);
        addView(thumbLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        addView(titleTextView);
        backButton = new ImageView(context);
        addView(backButton);
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton);
    }

    public void setUp(String url, String title, View thumb, String playTag, int playPosition, GSYSampleCallBack callBack) {
        this.url = url;
        this.title = title;
        this.playTag = playTag == null ? "" : playTag;
        this.playPosition = playPosition;
        this.callBack = callBack;
        titleTextView.setText(title);
        thumbLayout.removeAllViews();
        if (thumb != null) {
            thumbLayout.addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getPlayTag() { return playTag; }
    public int getPlayPosition() { return playPosition; }
    public TextView getTitleTextView() { return titleTextView; }
    public ImageView getBackButton() { return backButton; }
    public ImageView getFullscreenButton() { return fullscreenButton; }
    public StandardGSYVideoPlayer getCurrentPlayer() { return this; }
    public boolean isInPlayingState() { return playing; }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        this.startAfterPrepared = startAfterPrepared;
    }

    /** Starts playing (the address and title are kept; nothing is decoded in this build). */
    public void startPlayLogic() {
        // Nothing is loaded: onPrepared fires at once on the calling thread, and the state becomes
        // playing only if startAfterPrepared is set, where the library prepares the stream
        // asynchronously.
        playing = startAfterPrepared;
        com.shuyu.gsyvideoplayer.GSYVideoManagerAccess.setCurrent(this);
        if (callBack != null) {
            callBack.onPrepared(url, title, this);
        }
    }

    public void onVideoPause() { playing = false; }
    public void onVideoResume() { playing = true; }
    public void onVideoResume(boolean seek) { playing = true; }
    public void release() { playing = false; }

    /**
     * Returns this same player and opens no full-screen window, unlike the library, which builds a
     * separate full-screen player and returns that.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
    }
}
