/*
 * Drives the launch screen: subclass hooks fill the layout's images, the privacy dialog is shown,
 * and a handler polls until initialization, the subclass's startPageInit flag, privacy consent and
 * the static pause flag all allow moving on. Meanwhile onResume loads a start-page banner, first
 * from cache and then from the server, and builds a StartAdFragment only once its image is
 * available. next() then opens the welcome screen once, recorded in shared preferences, or shows
 * that fragment. If no fragment is ready at that moment, the main screen opens directly and no ad
 * is shown.
 */
package com.pelnetro.bigapp.component.accomponentstart.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.melverio.router.RouterCallback;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentstart.Initializer;
import com.pelnetro.bigapp.component.accomponentstart.R;
import com.pelnetro.common.activity.BaseActivity;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.agreement.PrivacyPolicyAssist;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.interfaces.IImageloader;
import com.pelnetro.common.interfaces.ImageLoaderCreater;
import com.pelnetro.common.interfaces.OnLoadListener;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.innochina.entity.dto.generalconfig.appbanner.AppBannerDTO;

/**
 * 基础启动页面类
 */
public abstract class BaseStartActivity extends CommonActivity {



    /**
     * Value stored under WELCOME_KEY in the APP_START_CONFIG preferences once the welcome screen
     * has been opened; any other stored value, or none, means it has not.
     */
    private static final String HAS_SHOW = "hasShowed";
    private static final String APP_START_CONFIG = "app_start_config";
    private static final String WELCOME_KEY = "welcome";
    /**
     * Subclasses must set this to true for the launch poll in onCreate to go on; while it is false
     * the poll repeats every 100 ms with no limit.
     */
    protected boolean startPageInit = false;
    /**
     * Static, so it is shared by every instance; while true the launch poll keeps waiting. Nothing
     * in this class sets it.
     */
    public static boolean pause;
    private Context mContext;
    /**
     * Carries the launch poll and the 300 ms delay in next(); onDestroy clears all its pending
     * callbacks.
     */
    private Handler mHander = new Handler();
    /**
     * Set only after a banner's image is confirmed cached or preloaded. showAd reads it, so a slow
     * image download means the ad is skipped on this launch.
     */
    private StartAdFragment startAdFragment;
    /**
     * Lets onSkip start the main screen and finish only once, since both the countdown end and the
     * skip button can call it.
     */
    private boolean isSkip = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setEnableToolbar(false);
        setContentView(R.layout.activity_start);
        mContext = this;

        bindViews();

        PrivacyPolicyAssist.with(this).showHomePolicyDialog();

        // First check after 1000 ms, then every 100 ms until all four conditions hold; the poll
        // stops reposting once next() runs or the activity is finishing.
        mHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isFinishing()){
                    return;
                }
                if (Initializer.initSuccess && startPageInit && PrivacyPolicyAssist.with(mCommonActivity).isAggress() && !pause) {
                    next();
                } else {
                    mHander.postDelayed(this,100);
                }
            }
        },1000);
    }

    protected void next() {

        // The decision runs 300 ms later; for example, if everything is ready at the first poll,
        // it happens about 1300 ms after onCreate.
        mHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                //首次打开才显示欢迎页，否则显示广告
                if (!((String) SharedPreferencesUtil.get(mContext, APP_START_CONFIG, WELCOME_KEY, "")).equals(HAS_SHOW) && hasWelcomeActivity()) {
                    // The flag is written before the welcome screen starts, so later launches take
                    // the ad path; the welcome branch is also skipped whenever hasWelcomeActivity
                    // returns false.
                    SharedPreferencesUtil.save(mContext, APP_START_CONFIG, WELCOME_KEY, HAS_SHOW);
                    startWelcomeActivity();
                    finish();
                } else {
                    showAd();
                }

            }
        }, 300);

    }


    /**
     * 是否有欢迎页面
     */
    public boolean hasWelcomeActivity() {
        // Default is true; returning false sends every launch down the ad path.
        return true;
    }

    /**
     * 进入欢迎活动
     */
    public abstract void startWelcomeActivity();

    /**
     * 进入主页活动
     */
    public abstract void startMainActivity();


    @Override
    protected void onResume() {
        super.onResume();

        // The request URL is set before the banner fetch, and both repeat on every resume, so
        // returning to this screen refreshes the ad.
        AdUtils.url = getStartBannerUrl();
        getStartPageBanner();
    }

    @Override
    protected void onDestroy() {
        // Completes any router callback registered under BaseActivity's class name with the
        // arguments 0, null and true, then unregisters it so it cannot be called twice.
        RouterCallback callback = getRouterCallback(BaseActivity.class.getName());
        if (callback != null) {
            callback.callback(new RouterCallback.Result<>(0, null, true));
            removeRouterCallback(BaseActivity.class.getName());
        }
        super.onDestroy();
        // Clearing pending callbacks keeps the launch poll and the delayed step in next() from
        // running after destruction.
        mHander.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {

    }


    private void bindViews() {
       // Each view gets its own try block, so an exception from one lookup or subclass hook does
       // not stop the others; the exceptions are discarded.
       try{
           ImageView ivBg = findViewById(R.id.image_ad_bg);
           showAdBackground(ivBg);
       }catch (Exception e){

       }


        try{
            ImageView ivBottomLogo = findViewById(R.id.start_image);
            showBottomLogo(ivBottomLogo);
        }catch (Exception e){

        }


        try{
            ImageView ivMarketLogo = findViewById(R.id.start_image_logo);
            showMarketLogo(ivMarketLogo);
        }catch (Exception e){

        }



    }

    abstract public void showAdBackground(ImageView ivBackground);

    abstract public void showBottomLogo(ImageView ivBottomLogo);

    abstract public void showMarketLogo(ImageView ivMarketLogo);

    /**
     * 显示广告
     */
    private void showAd() {
        if (startAdFragment != null) {
            // The listener is attached before the fragment is added, so the fragment's countdown
            // can reach onSkip as soon as it starts.
            startAdFragment.setAdStateChangeListener(new StartAdFragment.ADStateChangeListener() {
                @Override
                public void onSkip() {
                    if (isSkip) {
                        return;
                    }
                    isSkip = true;
                    startMainActivity();
                    finish();
                }

                @Override
                public boolean onClickAd(View view, String linkUrl, String title, String linkType) {
                    return BaseStartActivity.this.onAdClick(view, linkUrl, title, linkType);
                }
            });
            try {
                FragmentManager fragmentManage = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManage.beginTransaction();
                transaction.add(R.id.framelayout, startAdFragment);
                // Allowing state loss lets the add go through even if the activity state has
                // already been saved, as can happen when this runs from a delayed callback.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {

            }

        } else {
            // No ad is ready, so the main screen opens straight away.
            startMainActivity();
            finish();
        }
    }

    /**
     * 点击广告相关的操作
     *
     * @param v
     * @param linkUrl
     * @param title
     * @param linkType
     * @return
     */
    public boolean onAdClick(View v, String linkUrl, String title, String linkType) {
        // Default returns false, so the fragment treats the click as unhandled and its countdown
        // still skips at the end.
        return false;
    }

    /**
     * 获取启动页的广告数据
     */
    private void getStartPageBanner() {
        // A cached banner is applied at once so it can be ready before the server replies; a later
        // server result can then replace it.
        AppBannerDTO dto = AdUtils.getCachedAd(mContext);
        if (dto != null) {
            onRequestAdSuccess(dto);
        }

        AdUtils.getAdFromServer(getApplicationContext(),
                new AppHttpResultHandler<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data, JsonObject msg) {

                        // A null payload means there is no banner. The cache is cleared so the old
                        // ad is not used next launch, but a fragment already built from the cache
                        // stays.
                        if (data == null) {
                            AdUtils.removeCache(mContext);
                            return;
                        }
                        AppBannerDTO dto = GsonUtil.jsonToBean(data, AppBannerDTO.class);
                        onRequestAdSuccess(dto);
                    }
                });
    }


    private void onRequestAdSuccess(final AppBannerDTO appStartPageBannerDTO) {
        // A null banner clears the cache; otherwise the fragment is built only once the image is
        // available, so the ad never opens on an unloaded picture. With no image loader nothing
        // happens.
        if (appStartPageBannerDTO != null) {
            IImageloader imageLoader = ImageLoaderCreater.getInstance().getImageLoader();
            if (imageLoader != null) {
                if (imageLoader.isCached(appStartPageBannerDTO.getImgUrl())) {
                    onAdLoadSuccess(appStartPageBannerDTO);
                } else {
                    imageLoader.preloadImage(appStartPageBannerDTO.getImgUrl(), new OnLoadListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        // A failed or cancelled preload leaves startAdFragment as it was.
                        @Override
                        public void onLoadingFailed(String imageUri, View view, String failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view) {
                            onAdLoadSuccess(appStartPageBannerDTO);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }

            }

        } else {
            AdUtils.removeCache(mContext);
        }
    }

    private void onAdLoadSuccess(AppBannerDTO dto) {
        // The banner is saved here, after its image is available, so the next launch's cached ad
        // can be shown at once.
        AdUtils.saveCache(mContext,dto);
        // Each successful load replaces the fragment, so a server banner that loads before showAd
        // runs wins over the cached one.
        startAdFragment = getStartAdFragment(dto);
    }

    public String getStartBannerUrl() {
        // Path resolved by CommonConfig; a subclass can override this to use another endpoint.
        return CommonConfig.getUrl("/tongplatform/common/generalconfig/v1/app-banners/get-app");
    }

    /**
     * 获取启动Fragment
     *
     * @param dto
     * @return
     */
    private StartAdFragment getStartAdFragment(AppBannerDTO dto) {
        String imageUrl = dto.getImgUrl();
        // The link type is turned into a String by concatenation before being stored in the
        // fragment's arguments.
        return StartAdFragment.newInstance(dto.getStayTime(), imageUrl, dto.getLinkUrl(),dto.getTitle(),dto.getAppLinkType() + "");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK opens the main screen, and this path does not finish the activity.
        if (resultCode == Activity.RESULT_OK) {
            startMainActivity();
        }
    }

}
