/*
 * Gets a single network-based location fix from the AMap location SDK and reports it to a
 * RouterCallback. requestLocation asks for fine-location permission when an Activity was given,
 * and otherwise starts straight away. Either way it destroys any previous client and builds a new
 * one with one-shot options. The shared myListener then turns the fix into a Result: code 0 with a
 * LocationDTO on success, or code 1 with no data on failure. After that it stops and destroys the
 * client. Each call to requestLocation replaces mLocationClient, so the last request owns the
 * active client.
 */
package com.pelnetro.bigapp.component.accomponentmapgd.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melverio.router.RouterCallback;
import com.pelnetro.common.dto.LocationDTO;
import com.pelnetro.common.utils.PermissionUtils;

/**
 * 高德定位助手
 */

public class GaodeLocationHelper {

    private Activity activity;
    private Context context;
    private RouterCallback<LocationDTO> callback;
    /**
     * Set again on every request. The listener stops and destroys it once a result arrives.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Each outcome reports one result and then stops and destroys the client.
     */
    private AMapLocationListener myListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means a fix was obtained. Any other code logs the SDK's error text
                // and reports failure.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    onLocationSuccess(amapLocation);

                    // Only the success path also calls stopAssistantLocation before destroying the
                    // client.
                    mLocationClient.stopLocation();
                    mLocationClient.stopAssistantLocation();
                    mLocationClient.onDestroy();
                } else {
                    //显示错误信息
                    Log.e("location", amapLocation.getErrorInfo());
                    onLocationError();

                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
            } else {
                // A null location is reported the same way as an SDK error.
                onLocationError();

                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
        }
    };

    public GaodeLocationHelper(Activity activity, Context context, RouterCallback<LocationDTO> callback) {
        this.activity = activity;
        // Keeps the application context rather than the passed one, and every new client is
        // created with it.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /**
     * Each call starts a fresh one-shot request. The result reaches the callback asynchronously
     * through myListener, or at once as an error when permission is refused or the client does not
     * start.
     */
    public void requestLocation() {
        if (activity != null) {
            // onSuccess builds and starts the client. onCancel reports an error without ever
            // creating one.
            PermissionUtils.requestPermission(activity,
                    PermissionUtils.ACCESS_FINE_LOCATION,
                    new PermissionUtils.OnPermissionResultListener() {
                        @Override
                        public void onSuccess(int requestCode, @NonNull String[] permissions) {
                            // Shuts down a client left over from an earlier request, so two
                            // clients never deliver to the same listener.
                            if (mLocationClient != null) {
                                mLocationClient.stopLocation();
                                mLocationClient.onDestroy();
                            }
                            mLocationClient = new AMapLocationClient(context);
                            //设置定位监听
                            mLocationClient.setLocationListener(myListener);
                            AMapLocationClientOption option = new AMapLocationClientOption();
                            // 低功耗定位模式：不会获取GPS信息，只使用网络定位
                            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                            option.setOnceLocationLatest(true);
                            // 获取地址描述
                            option.setNeedAddress(true);
                            // 不主动扫描Wifi
                            option.setWifiActiveScan(false);
                            // 网络访问超时时间10秒
                            option.setHttpTimeOut(1000 * 10);
                            // 只定位一次
                            option.setOnceLocation(true);
                            // 开启缓存机制
                            option.setLocationCacheEnable(true);
                            mLocationClient.setLocationOption(option);
                            mLocationClient.startLocation();
                            onLocationStart();

                            // Checked right after startLocation. If the client does not report
                            // itself as started, failure is sent at once instead of waiting for
                            // the listener.
                            if (!mLocationClient.isStarted()) {
                                onLocationError();
                            }
                        }

                        @Override
                        public void onCancel(int requestCode, @NonNull String[] permissions) {
                            onLocationError();
                        }
                    });
        } else {
            // Without an Activity no permission prompt is shown, so this path relies on whatever
            // location permission the app already holds.
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(context);
            //设置定位监听
            mLocationClient.setLocationListener(myListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // 低功耗定位模式：不会获取GPS信息，只使用网络定位
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            option.setOnceLocationLatest(true);
            // 获取地址描述
            option.setNeedAddress(true);
            // 不主动扫描Wifi
            option.setWifiActiveScan(false);
            // 网络访问超时时间10秒
            option.setHttpTimeOut(1000 * 10);
            // 只定位一次
            option.setOnceLocation(true);
            // 开启缓存机制
            option.setLocationCacheEnable(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
            onLocationStart();

            if (!mLocationClient.isStarted()) {
                onLocationError();
            }
        }
    }

    private void onLocationStart() {
    }

    /**
     * Copies the SDK location field by field into the app's own DTO. The address fields are filled
     * because setNeedAddress(true) was requested.
     */
    private LocationDTO getLocationDTO(AMapLocation amapLocation) {
        LocationDTO locationDTO = new LocationDTO();
        locationDTO.setAccuracy(amapLocation.getAccuracy());
        locationDTO.setAddress(amapLocation.getAddress());
        locationDTO.setAltitude(amapLocation.getAltitude());
        locationDTO.setBearing(amapLocation.getBearing());
        locationDTO.setCity(amapLocation.getCity());
        locationDTO.setCountry(amapLocation.getCountry());
        locationDTO.setDistrict(amapLocation.getDistrict());
        locationDTO.setLatitude(amapLocation.getLatitude());
        locationDTO.setLongitude(amapLocation.getLongitude());
        locationDTO.setPoiName(amapLocation.getPoiName());
        locationDTO.setProvince(amapLocation.getProvince());
        locationDTO.setSpeed(amapLocation.getSpeed());
        locationDTO.setStreet(amapLocation.getStreet());
        locationDTO.setStreetNum(amapLocation.getStreetNum());
        return locationDTO;
    }

    private void onLocationSuccess(AMapLocation amapLocation) {
        if (callback != null) {
            LocationDTO locationDTO = getLocationDTO(amapLocation);
            // Code 0 marks success, with the DTO as the data and null as the middle argument.
            RouterCallback.Result<LocationDTO> result = new RouterCallback.Result<LocationDTO>(
                    0, null, locationDTO);
            callback.callback(result);
        }
    }

    private void onLocationError() {
        // With a null callback, failures are dropped without any notice.
        if (callback != null) {
            RouterCallback.Result<LocationDTO> result = new RouterCallback.Result<LocationDTO>(
                    1, null, null);
            callback.callback(result);
        }
    }
}
