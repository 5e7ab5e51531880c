/*
 * Wires GSYVideoPlayer playback into a scrolling RecyclerView list and ties it to the host
 * activity's lifecycle. onCreate installs a scroll listener that releases every video once the
 * playing row, matched by play tag, scrolls off screen outside fullscreen. It also registers a
 * broadcast receiver and, through initWifiTips, a Wi-Fi network callback; both flag LwVideoPlayer
 * to show its Wi-Fi notice when Wi-Fi goes away. init configures each row's player with its tag
 * and position, which the scroll listener later compares against. onDestroy undoes both
 * registrations, so it must pair with an earlier onCreate on the same instance.
 */
package com.pelnetro.common.detail.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelnetro.common.R;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * @description : 视频播放列表工具类
 */
public class VideoListUtils {

    private Activity mActivity;
    /**
     * Static, so it is shared by every instance: the write-settings screen is opened at most once
     * per process, even when several lists call onCreate.
     */
    public static boolean isFirst = true;
    /**
     * Set by initWifiTips so onResume can tell whether the Wi-Fi callback still needs registering
     * after the user returns from the settings screen.
     */
    private boolean isInitWifi;
    /**
     * Kept so onDestroy can unregister the exact callback passed to requestNetwork; stays null
     * below API 21.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    public void onCreate(final Activity sysTheme, final RecyclerView recyclerView, final String playTag) {
        mActivity = sysTheme;
        GSYVideoType.setShowType(1);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) lm;
                    int firstItem = linearManager.findFirstVisibleItemPosition();
                    int lastItem = linearManager.findLastVisibleItemPosition();
                    //大于等于0说明有播放
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        //当前播放的位置
                        int position = GSYVideoManager.instance().getPlayPosition();
                        //对应的播放列表TAG
                        if (GSYVideoManager.instance().getPlayTag().equals(playTag)
                                && (position < firstItem || position > lastItem)) {
                            //是否全屏
                            if (!GSYVideoManager.isFullState(sysTheme)) {
                                // Example: rows 3 to 7 are visible and the manager reports
                                // position 9 playing under this list's tag, so 9 > lastItem and
                                // every video is released. A player with another tag, or one in
                                // fullscreen, is left alone.
                                stopAll(recyclerView);
                            }

                        }
                    }
                }
            }
        });
        // Only broadcasts carrying this exact action reach netReceiver; onDestroy unregisters it
        // under the same mActivity != null check.
        if (mActivity != null) {
            //注册wifi改变广播
            mActivity.registerReceiver(netReceiver, new IntentFilter("com.pelnetro.bigapp.net.change"));
        }
        // The check runs only on API 23. If write-settings access is missing on the first pass,
        // the settings screen opens and Wi-Fi registration is skipped; onResume then registers it
        // once the user comes back with access granted.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {//适配安卓6.0
            if (!Settings.System.canWrite(mActivity) && isFirst) {
                ToastUtils.show(mActivity, "为了正常使用应用，请开启设置");
                isFirst = false;
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            } else {
                initWifiTips();
            }
        } else {
            initWifiTips();
        }

    }

    /**
     * 注册wifi状态监听，5.0 使用的 api 是21，6.0 使用的api是23
     */
    public void initWifiTips() {
        // Set before registering, so a later onResume on API 23 does not request a second
        // callback.
        isInitWifi = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android 版本 5.0以上
            ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Asks for a network with internet access over Wi-Fi; only onLost does work,
                // firing when that Wi-Fi network drops.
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
                        // The flag is set even when nothing is playing, so the next LwVideoPlayer
                        // start can still show its Wi-Fi notice.
                        LwVideoPlayer.setNeedShowWifiChanged(true);
                        if (GSYVideoManager.instance().isPlaying() && GSYVideoManager.instance().listener() != null) {
                            try {
                                // The manager's current listener is assumed to be a
                                // StandardGSYVideoPlayer; if the cast or any later call throws,
                                // the catch ignores it and the callback ends without pausing.
                                final StandardGSYVideoPlayer detailPlayer = (StandardGSYVideoPlayer) GSYVideoManager.instance()
                                        .listener();
                                if (detailPlayer.isInPlayingState()) {
                                    // post runs the pause and the dialog on the player view's
                                    // thread instead of the connectivity callback's thread.
                                    detailPlayer.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            detailPlayer.getCurrentPlayer().onVideoPause();
                                            if (detailPlayer instanceof LwVideoPlayer) {
                                                ((LwVideoPlayer) detailPlayer).showWifiTipsDialog();
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 释放所有视频并刷新列表
     */
    public void stopAll(RecyclerView recyclerView) {
        // Releases whatever is playing in any list, then rebinds every row so the adapter redraws
        // items in their stopped state; the adapter must be set, or getAdapter() returns null
        // here.
        GSYVideoManager.releaseAllVideos();
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * wifi改变接收者的地方
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // mActivity stays null until onCreate runs, so a broadcast arriving earlier is
            // ignored.
            if (mActivity == null) {
                return;
            }
            // Acts only when Wi-Fi is not connected; regaining Wi-Fi leaves the flag and playback
            // untouched.
            if (!CommonUtil.isWifiConnected(mActivity)) {
                LwVideoPlayer.setNeedShowWifiChanged(true);
                if (GSYVideoManager.instance().isPlaying()) {
                    GSYVideoManager.instance().pause();
                    GSYVideoManager.instance().start();
                }
            }
        }
    };

    /**
     * playTag and playPosition are what onCreate's scroll listener compares with the manager's
     * current tag and position to decide when to release playback.
     */
    public void init(Context context, StandardGSYVideoPlayer gsyVideoPlayer, String videoUrl, String videoTitle, String coverUrl, int playPosition, String playTag) {
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        ImageView thumbImageView = new ImageView(context);
        thumbImageView.setAdjustViewBounds(true);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        UniversalImageLoaderUtils.displayImage(coverUrl, thumbImageView, R.drawable.img_default_9_16);
        // setIsTouchWiget appears twice in the chain; the later false is the value held when build
        // applies the options.
        gsyVideoOption.setThumbImageView(thumbImageView)
                .setPlayTag(playTag)
                .setPlayPosition(playPosition)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setIsTouchWiget(false)
                .setReleaseWhenLossAudio(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setNeedShowWifiTip(true)
                .setVideoTitle("")
                .build(gsyVideoPlayer);

        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接全屏
                gsyVideoPlayer.startWindowFullscreen(context, false, true);
            }
        });

    }

    /**
     * True means an open fullscreen window was closed, so the caller should consume the back
     * press.
     */
    public boolean onBackPressed(Activity mActivity) {
        if (GSYVideoManager.backFromWindowFull(mActivity)) {
            return true;
        }
        return false;
    }

    public void onPause() {
        GSYVideoManager.onPause();
    }

    public void onResume() {
        // Covers the API 23 path where onCreate skipped registration while write-settings access
        // was missing.
        if (Build.VERSION.SDK_INT == 23) {
            if (mActivity != null && !isInitWifi && Settings.System.canWrite(mActivity)) {
                //wifi注册
                initWifiTips();
            }
        }
        GSYVideoManager.onResume();
    }

    public void onDestroy() {
        // Unregistering is guarded by the same null check as registration, since
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        if (mActivity != null) {
            //反注册
            mActivity.unregisterReceiver(netReceiver);
            if (networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
                networkCallback = null;
            }
        }
        // Runs even when onCreate never ran, releasing any video still held by the manager.
        GSYVideoManager.releaseAllVideos();
    }

}
