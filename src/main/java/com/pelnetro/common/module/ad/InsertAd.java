/*
 * Fetches the interstitial banner list from the server, or reads a cached copy from PageCache when
 * the device is offline, takes the first banner and shows it in a full-width dialog once its image
 * has loaded, but only if the banner's audience rule matches the current login state. A boolean in
 * SharedPreferences under KEY_IS_SHOWED_INSERT_AD records that an ad was shown, and getInsertAd
 * returns at once while it is true, until setShowed(false) or an empty response clears it. Each
 * non-null server response is stored in PageCache under the service URL, which is the key the
 * offline path reads back.
 */
package com.pelnetro.common.module.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.common.R;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.imageloader.UniversalImageLoader;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.innochina.entity.dto.generalconfig.appbanner.AppBannerDTO;
import com.pelnetro.innochina.entity.params.generalconfig.appbanner.AppBannerTypeParams;
import com.pelnetro.innochina.entity.type.generalconfig.appbanner.AppBannerType;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/***************************************************************
 *    插屏广告
 **************************************************************/
public class InsertAd {


    /**
     * 全局参数中保存是否有插屏广告的key
     */
    public static final String KEY_IS_SHOWED_INSERT_AD = "KEY_IS_SHOWED_INSERT_AD";

    /**
     * Application context, used for preferences, the network check, the cache and HTTP; the
     * activity below is kept for the dialog and the login check.
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * activity must be non-null, because its application context is taken at once.
     */
    public InsertAd(Activity activity){
        mActivity = activity;
        mContext = mActivity.getApplicationContext();
    }

    /**
     * 获取广告 显示插屏广告
     */
    public void getInsertAd(){
        // Once an ad has been recorded as shown, no request is made and no cached data is read.
        if(isShowed()){
            return;
        }

        final String serviceUrl = CommonConfig.getUrl("/tongplatform/common/generalconfig/v1/app-banners/get-interstitial");

        // Offline, the last cached response is rendered straight away; the request below is still
        // sent either way.
        if(!SystemUtils.isNetConnected(mContext)){
            String response = PageCache.get(mContext).getString(serviceUrl);
            if(response != null){
                setAdData(response);
            }
        }

        // The request body asks only for the interstitial banner type.
        AppBannerTypeParams params = new AppBannerTypeParams();
        params.setType(AppBannerType.INTERSTITIAL_BANNER.getCode());

        AppHttpUtils.postJson(mContext , serviceUrl , params , new AppHttpResultHandler<Object>(){
            @Override
            public void onSuccess(Object data, JsonObject response){
                super.onSuccess(data, response);

                // A null payload resets the flag to false, so a later call fetches again.
                if(data == null){
                    SharedPreferencesUtil.save(mContext , KEY_IS_SHOWED_INSERT_AD , false);
                }else {
                    String response1 = data.toString();
                    PageCache cache = PageCache.get(mContext);
                    String data2 = cache.getString(serviceUrl);
                    // The cache is rewritten only when PageCache reports the new payload as
                    // different from the stored one; the fresh payload is rendered in both cases.
                    if (!cache.equals(response1, data2)) {
                        cache.saveString(serviceUrl, response1);
                    }

                    setAdData(response1);
                }
            }

            @Override
            public void onFail(String errorMsg){
                super.onFail(errorMsg);

            }

            @Override
            public boolean onSysFail(JsonObject sysResponse){
                return true;

            }
        });
    }

    /**
     * 显示插屏广告
     * @param response
     */
    private void setAdData(String response){
        // The response is expected to be a JSON array of banners; a null or empty result resets
        // the flag.
        List<AppBannerDTO> banners = (List<AppBannerDTO>)GsonUtil.jsonToBean(response , new TypeToken<List<AppBannerDTO>>(){}.getType());

        if(banners == null || (banners != null && banners.size() == 0)){
            SharedPreferencesUtil.save(mContext , KEY_IS_SHOWED_INSERT_AD , false);

        }else {
            // Only the first banner is used. A showObject other than 0, 1 or 2, or a login rule
            // that does not match, leaves the flag as it was and shows nothing.
            AppBannerDTO banner = banners.get(0);

            if(banner.getShowObject() == 0){//所有人都展示广告
                showInsertAdDialog(mActivity , banner);
                SharedPreferencesUtil.save(mContext , KEY_IS_SHOWED_INSERT_AD , true);

            }else if(banner.getShowObject() == 1){//登录用户展示广告
                // If AppSessionUtils has no instance, neither login-dependent case shows an ad.
                if(AppSessionUtils.getInstance() != null && AppSessionUtils.getInstance().isLogin(mActivity)){
                    showInsertAdDialog(mActivity , banner);
                    SharedPreferencesUtil.save(mContext , KEY_IS_SHOWED_INSERT_AD , true);
                }

            }else if(banner.getShowObject() == 2){//未登录用户展示广告
                if(AppSessionUtils.getInstance() != null && !AppSessionUtils.getInstance().isLogin(mActivity)){
                    showInsertAdDialog(mActivity , banner);
                    SharedPreferencesUtil.save(mContext , KEY_IS_SHOWED_INSERT_AD , true);
                }
            }
        }
    }

    /**
     * 显示插屏广告弹出框
     * @param activity
     * @param appBannerDTO
     */
    private void showInsertAdDialog(final Activity activity , final AppBannerDTO appBannerDTO){

        // The dialog is only built here; it is shown later from the image loader callback. The
        // flag is saved by the caller right after this returns, before the image has loaded.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final CustomDialog dialog = new CustomDialog(activity, R.style.curDialog);
        View root = inflater.inflate(R.layout.dialog_insert_ad, null);

        Window window = dialog.getWindow();
        window.getDecorView()
                .setPadding(0, 0, 0, 0);
        // Full screen width, with the decor padding removed above so the content reaches the
        // edges.
        WindowManager.LayoutParams attributes = window
                .getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        root.findViewById(R.id.dialog_insert_ad_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){
                dialog.dismiss();
            }
        });

        ImageView adImage = (ImageView)root.findViewById(R.id.dialog_insert_ad_img);
        // The dialog appears only on onLoadingComplete; if loading fails or is cancelled it is
        // never shown. The isFinishing check skips showing it on an activity that is closing.
        UniversalImageLoader.displayImage(appBannerDTO.getImgUrl(), adImage, new ImageLoadingListener()
        {
            @Override
            public void onLoadingStarted(String imageUri, View view) {}

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {}
        });


        // Tapping the image opens the banner's link through LinkUtils and then closes the dialog.
        adImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                LinkUtils.handleAdLinks(activity, appBannerDTO.getLinkUrl());
                dialog.dismiss();
            }
        });

        dialog.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Defaults to false when the key has never been saved.
     */
    public boolean isShowed(){
        boolean isShowed = (boolean)SharedPreferencesUtil.get(mContext , KEY_IS_SHOWED_INSERT_AD , false);
        return isShowed;
    }

    /**
     * Passing false lets the next getInsertAd call fetch and show an ad again.
     */
    public void setShowed(boolean isShowed){
        SharedPreferencesUtil.save(mContext , KEY_IS_SHOWED_INSERT_AD , isShowed);
    }

}
