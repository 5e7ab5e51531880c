/*
 * Shows a start-page ad image with a skip countdown and reports skip and click events to an
 * ADStateChangeListener. Arguments from newInstance are read in onCreate. onResume restarts a
 * once-per-second handler message that shows the remaining seconds and calls onSkip when the count
 * passes zero, and onPause and onDestroy cancel it. Tapping the countdown text skips at once, and
 * tapping the image hands the link to the listener, whose return value decides whether the
 * countdown may still skip.
 */
package com.pelnetro.bigapp.component.accomponentstart.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentstart.R;
import com.pelnetro.common.interfaces.IImageloader;
import com.pelnetro.common.interfaces.ImageLoaderCreater;

/**
 * 启动页广告页面
 */

public class StartAdFragment extends Fragment implements View.OnClickListener {

    private static final String KEY_LEFT_TIME = "KEY_LEFT_TIME";//广告展示的剩余时间（s）
    private static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";//广告展示的图片地址
    private static final String KEY_LINK_URL = "KEY_LINK_URL";//点击广告的跳转链接
    private static final String KEY_TITLE = "KEY_TITLE";//广告标题
    private static final String KEY_LINK_TYPE = "KEY_LINK_TYPE";

    /**
     * 默认展示2s，倒计时结束后跳过广告
     */
    private int leftTimeSecond = 2;

    private TextView tvLeftTime;
    private String imageUrl;
    private String url;
    private String title;

    private String linkType;

    private ADStateChangeListener adStateChangeListener;
    /**
     * True after the listener reports that it handled an ad click; while set, the countdown will
     * not call onSkip until onResume resets it.
     */
    private boolean clickedAd = false;

    private static final int MSG_UPDATE_LEFT_TIME = 1;

    /**
     * Trace with leftTimeSecond 2: the ticks show 2, 1 and 0 one second apart, and on the third
     * tick the count drops to -1 and onSkip fires, about 2 s after the first tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_LEFT_TIME) {
                // The label stays invisible from onCreateView until the first tick.
                tvLeftTime.setVisibility(View.VISIBLE);
                if (leftTimeSecond >= 0) {
                    String showTime = String.format(getString(R.string.skip_tips),leftTimeSecond);
                    tvLeftTime.setText(showTime);
                }
                leftTimeSecond--;
                if (leftTimeSecond < 0) {
                    if (adStateChangeListener != null && !clickedAd) {
                        adStateChangeListener.onSkip();
                    }
                } else {
                    sendEmptyMessageDelayed(MSG_UPDATE_LEFT_TIME, 1000);
                }

            }
        }
    };

    public ADStateChangeListener getAdStateChangeListener() {
        return adStateChangeListener;
    }

    public void setAdStateChangeListener(ADStateChangeListener adStateChangeListener) {
        this.adStateChangeListener = adStateChangeListener;
    }

    /** 创建实例
     * @param time 展示的时间
     * @param imageUrl 展示的广告图片地址
     * @param url  跳转地址
     * @param linkType 跳转类型
     * @return   广告
     */
    public final static StartAdFragment newInstance(int time, String imageUrl, String url, String linkType) {
        StartAdFragment fragment = new StartAdFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LEFT_TIME, time);
        args.putString(KEY_IMAGE_URL, imageUrl);
        args.putString(KEY_LINK_URL, url);
        args.putString(KEY_LINK_TYPE, linkType);

        fragment.setArguments(args);


        return fragment;
    }

    public final static StartAdFragment newInstance(int time, String imageUrl, String url, String title, String linkType) {
        StartAdFragment fragment = new StartAdFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LEFT_TIME, time);
        args.putString(KEY_IMAGE_URL, imageUrl);
        args.putString(KEY_LINK_URL, url);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_LINK_TYPE, linkType);

        fragment.setArguments(args);


        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getArguments());
    }

    @Override
    public void onResume() {
        // Back from a click the listener handled: the count is set to 0, so the tick sent below
        // shows 0 and then calls onSkip at once.
        if (clickedAd) {
            mHandler.removeCallbacksAndMessages(null);
            leftTimeSecond = 0;
            clickedAd = false;
        }
        // Clearing first keeps two tick chains from running together when onResume repeats.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(MSG_UPDATE_LEFT_TIME);


        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown holds while paused; onResume continues it from the remaining count.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_start_adv, container, false);
        tvLeftTime = (TextView) view.findViewById(R.id.tv_left_time);
        tvLeftTime.setVisibility(View.INVISIBLE);
        tvLeftTime.setOnClickListener(this);
        //图片展示的地方
        ImageView advPic = (ImageView) view.findViewById(R.id.adv_pic);
        IImageloader imageloader = ImageLoaderCreater.getInstance().getImageLoader();
        if (imageloader != null) {
            // Without an image loader the image stays empty but is still clickable.
            imageloader.displayImage(imageUrl, advPic);
        }
        advPic.setOnClickListener(this);
        return view;
    }

    private void initData(Bundle bundle) {
        // With no arguments, the default 2-second countdown and null strings are kept.
        if (bundle == null) {
            return;
        }
        // getInt gives 0 if the key is absent, and a count of 0 shows 0 and skips on the very
        // first tick.
        leftTimeSecond = bundle.getInt(KEY_LEFT_TIME);
        imageUrl = bundle.getString(KEY_IMAGE_URL);
        url = bundle.getString(KEY_LINK_URL);
        title = bundle.getString(KEY_TITLE);
        linkType = bundle.getString(KEY_LINK_TYPE);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The skip text calls onSkip directly while the countdown may still be running, so the
        // listener can be called again when the count ends unless it guards against that.
        if (viewId == R.id.tv_left_time) {
            //跳过处理
            if (adStateChangeListener != null) {
                adStateChangeListener.onSkip();
            }
        } else if (viewId == R.id.adv_pic) {
            //广告处理
            if (!TextUtils.isEmpty(url)) {
                if (adStateChangeListener != null) {
                    clickedAd = adStateChangeListener.onClickAd(v, url, title, linkType);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so none reach tvLeftTime or the listener after the fragment is
        // destroyed.
        mHandler.removeMessages(MSG_UPDATE_LEFT_TIME);
    }

    /**
     * onClickAd returns true when it handled the click; that holds back the countdown's automatic
     * skip until the fragment resumes.
     */
    public interface ADStateChangeListener {
        /**
         * 跳出
         */
        void onSkip();

        /**
         * 点中广告
         *
         * @param view
         * @return true, 点击广告
         */
        boolean onClickAd(View view, String url, String title, String linkType);
    }
}
