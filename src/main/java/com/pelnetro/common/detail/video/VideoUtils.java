/*
 * Manages a single detail-page video player: the constructor stores the activity, onCreate
 * attaches the player, OrientationUtils and a Wi-Fi loss callback, and init applies playback
 * options and button handlers. onCreate must come before init, since init builds onto detailPlayer
 * and reads orientationUtils. isPlay becomes true only in the prepared callback and gates rotation
 * handling, the Wi-Fi pause, stop and release. isPause is toggled by the lifecycle and control
 * methods so that configuration changes are ignored while paused. onDestroy releases the player,
 * the orientation listener and the network callback.
 */
package com.pelnetro.common.detail.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.pelnetro.common.R;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoUtils {
    private StandardGSYVideoPlayer detailPlayer;
    /**
     * Set by onPause and pause, cleared by onResume and resume; read only by
     * onConfigurationChanged.
     */
    private boolean isPause;
    /**
     * Never reset to false; once a video has been prepared, stop and onDestroy will release it.
     */
    private boolean isPlay;
    private OrientationUtils orientationUtils;
    private Activity mActivity;
    /**
     * Held so onDestroy can unregister it; remains null below API 21 or when no
     * ConnectivityManager is returned.
     */
    private ConnectivityManager.NetworkCallback networkCallback;


    public VideoUtils(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void onCreate(final StandardGSYVideoPlayer detailPlayer) {
        this.detailPlayer = detailPlayer;
        orientationUtils = new OrientationUtils(mActivity, detailPlayer);
        // Rotation stays off until onPrepared enables it, so turning the device before playback
        // starts does not rotate the player.
        orientationUtils.setEnable(false);//默认不开启旋转

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android 版本 5.0
            ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.requestNetwork(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .build(), networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        LwVideoPlayer.setNeedShowWifiChanged(true);
                        // Before the first onPrepared there is nothing to pause, so losing Wi-Fi
                        // only sets the flag.
                        if (isPlay) {
                            detailPlayer.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Goes through pause() rather than the player directly, so
                                    // isPause is set and later configuration changes are ignored.
                                    pause();
                                    if (detailPlayer instanceof LwVideoPlayer) {
                                        ((LwVideoPlayer) detailPlayer).showWifiTipsDialog();
                                    }
                                }
                            });

                        }
                    }
                });
            }
        }
    }

    public void init(String videoUrl, String videoTitle, String coverUrl) {
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        ImageView thumbImageView = new ImageView(mActivity);
        thumbImageView.setAdjustViewBounds(true);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        UniversalImageLoaderUtils.displayImage(coverUrl, thumbImageView, R.drawable.img_default_9_16);
        gsyVideoOption.setThumbImageView(thumbImageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(true)
                .setStartAfterPrepared(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(videoTitle)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        if (orientationUtils != null) {
                            // Rotation and fullscreen only make sense once a video exists, so
                            // orientation is enabled here rather than in onCreate.
                            orientationUtils.setEnable(true);
                        }
                        detailPlayer.setStartAfterPrepared(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            // Returns the screen to portrait after fullscreen closes, whichever
                            // way it was closed.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (orientationUtils != null) {
                    // Rotates first so the fullscreen window opens in landscape.
                    orientationUtils.resolveByClick();
                }
                detailPlayer.startWindowFullscreen(mActivity, true, true);
            }
        });

        detailPlayer.getBackButton().setVisibility(View.GONE);
        // The button is hidden, so the listener that finishes the activity only matters if the
        // button is made visible again.
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        detailPlayer.getTitleTextView().setVisibility(View.GONE);
    }

    public boolean onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Portrait is restored before fullscreen is closed, even when no fullscreen window is
            // open.
            orientationUtils.backToProtVideo();
        }
        // True means a fullscreen window was closed and the caller should consume the back press.
        if (GSYVideoManager.backFromWindowFull(mActivity)) {
            return true;
        }
        return false;
    }

    public void onPause() {
        if (detailPlayer != null && detailPlayer.getCurrentPlayer() != null) {
            detailPlayer.getCurrentPlayer().onVideoPause();
        }
        isPause = true;
    }

    public void onResume() {
        if (detailPlayer != null && detailPlayer.getCurrentPlayer() != null) {
            detailPlayer.getCurrentPlayer().onVideoResume(false);
        }
        isPause = false;
    }

    public void onDestroy() {
        // Skipped when nothing was ever prepared, so no release is requested for a player that
        // never started.
        if (isPlay && detailPlayer != null && detailPlayer.getCurrentPlayer() != null) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && networkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = null;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Example: after pause() sets isPause, rotating the device does not reach the player, so
        // the layout stays as it was.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(mActivity, newConfig, orientationUtils, true, true);
        }
    }

    public void start(){
        // Needs onCreate to have run first; otherwise detailPlayer is null.
        detailPlayer.startPlayLogic();
    }

    public void stop(){
        // Releases the same way onDestroy does but keeps the orientation listener and network
        // callback registered.
        if (isPlay && detailPlayer != null && detailPlayer.getCurrentPlayer() != null) {
            detailPlayer.getCurrentPlayer().release();
        }
    }

    public void pause(){
        isPause = true;
        if (detailPlayer != null && detailPlayer.getCurrentPlayer() != null) {
            detailPlayer.getCurrentPlayer().onVideoPause();
        }
    }

    public void resume(){
        isPause = false;
        if (detailPlayer != null && detailPlayer.getCurrentPlayer() != null) {
            detailPlayer.getCurrentPlayer().onVideoResume();
        }
    }

    public StandardGSYVideoPlayer getDetailPlayer() {
        return detailPlayer;
    }
}
