/*
 * Shows a loading screen with three frame animations, then after 400 ms asks the engine to open
 * the micro app described by the serialized "microCommDataBean" extra. onCreate sets the layout,
 * styles the status bar, starts the animations, reads the extra and schedules the launch;
 * onDestroy drops the pending launch.
 */
package com.melverio.engine.ui.browser.webview;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.melverio.data.model.MicroAnimationFloatData;
import com.melverio.engine.AcWeEngine;
import com.melverio.engine.R;
import com.gyf.barlibrary.ImmersionBar;

public class ACBrowserAnimationActivity extends AppCompatActivity {

    //延时
    private Handler   handler                   = new Handler();

    /**
     * Stays null when the intent lacks the extra, in which case the scheduled launch does nothing.
     */
    private MicroAnimationFloatData microAnimationFloatData;

    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._loading_layout_loading);
        initStatusBar();
        initView();
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        microAnimationFloatData = (MicroAnimationFloatData) getIntent().getSerializableExtra("microCommDataBean");
        start();
    }

    private void initView() {
        ImageView imageView = findViewById(R.id.img_anim_first);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.anim_first);
            // Each block assumes its drawable resource is an animation list, or this cast throws;
            // a view missing from the layout is skipped.
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
        }
        imageView = findViewById(R.id.img_anim_second);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.anim_second);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
        }
        imageView = findViewById(R.id.img_anim_third);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.anim_three);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
        }
    }

    private void initData() {
    }

    private void start() {
        // The anonymous runnable keeps a reference to this activity until it runs or is removed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(microAnimationFloatData != null) {
                    AcWeEngine.getInstance().startMicroApp(ACBrowserAnimationActivity.this, microAnimationFloatData.getAppid(), microAnimationFloatData.getVesion(),microAnimationFloatData.isFirstNoDownload());
                }
            }
        }, 400);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the launch cannot fire after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        View view = findViewById(R.id.id_view);
        if (view != null && mImmersionBar != null) {
            mImmersionBar.statusBarView(view).init();
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }
    }
}
