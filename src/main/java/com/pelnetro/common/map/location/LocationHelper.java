/*
 * Fetches the device location from the current map SDK through a router call, adding a permission
 * request, a ten-second timeout and a shared cache. requestLocation returns the cached LocationDTO
 * while it is still fresh. Otherwise it asks for fine-location permission, reports start, queues a
 * delayed LBS_FAIL message and invokes the SDK's locationData method. That pending message decides
 * which outcome counts: whichever comes first, the router callback or the timeout, reports to the
 * listener, and the later one is ignored. The cached location and its timestamp are static, so
 * every helper instance shares them.
 */
package com.pelnetro.common.map.location;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.dto.LocationDTO;
import com.pelnetro.common.utils.PermissionUtils;
import com.pelnetro.common.utils.StringUtil;

public class LocationHelper {

    /**
     * Default freshness window of 300000 ms (five minutes), measured in uptime milliseconds and
     * changeable per instance through setExpireTime.
     */
    private long expireTime = 5 * 60 * 1000;
    private Activity activity;
    private Context context;

    /**
     * Written only after a successful router result and cleared by reRenderLocaion.
     */
    private static LocationDTO curLocation;
    private static long locationTime;

    private LocationHelper.OnLocationListener onLocationListener;
    private static final int LBS_FAIL = 2;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the helper, so
     * construction must happen on a thread with a Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reaching this point means ten seconds passed with no router result. The delivered
            // message then leaves the queue, which makes a late callback drop its result.
            if (msg.what == LBS_FAIL) {
                onLocationError();
            }
        }
    };

    private boolean canUserCache() {
        boolean canUserCache = false;
        // Example: with a fix stored at uptime 100000, a request at 350000 gives 250000, which is
        // within 300000, so the cache is used. A request at 450000 gives 350000, so the location
        // is fetched again.
        if (SystemClock.uptimeMillis() - locationTime <= expireTime) {
            canUserCache = true;
        }
        return canUserCache;
    }

    public LocationHelper(Activity activity, LocationHelper.OnLocationListener onLocationListener) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.onLocationListener = onLocationListener;
    }

    public void requestLocation() {
        if (canUserCache() && curLocation != null) {
            // Clears any timeout left from an earlier request so it cannot report an error after
            // this cached success.
            mHandler.removeMessages(LBS_FAIL);
            onLocationSuccess(curLocation);
        } else {
            // Clears a previous timeout before a new one is armed in the permission callback.
            mHandler.removeMessages(LBS_FAIL);
            PermissionUtils.requestPermission(activity, PermissionUtils.ACCESS_FINE_LOCATION, new PermissionUtils.OnPermissionResultListener() {
                @Override
                public void onSuccess(int requestCode, @NonNull String[] permissionsGranted) {
                    onLocationStart();
                    // report a failure if no location arrives within 10 seconds
                    mHandler.sendEmptyMessageDelayed(LBS_FAIL, 1000 * 10);
                    String sdkId = StaticApplication.getCurMapSdkId();
                    // With no SDK id, onStart has already fired and the timeout is still queued,
                    // so the listener receives onError after ten seconds.
                    if (StringUtil.isEmpty(sdkId)) {
                        return;
                    }
                    // The SDK id serves as the URI scheme that the router resolves.
                    String url = sdkId + "://method/locationData";
                    ACUri uacUri = new ACUri(url);
                    ACRouter.getACRouter().getmClient().invoke(activity, uacUri, new RouterCallback<LocationDTO>() {
                        @Override
                        public void callback(Result<LocationDTO> result) {
                            // No pending LBS_FAIL means the timeout already reported an error, so
                            // this late result is discarded.
                            if (!mHandler.hasMessages(LBS_FAIL)) {
                                return;
                            }
                            if (result.getData() != null) {
                                LocationDTO locationDTO = result.getData();
                                // The listener is notified before the cache is updated, and the
                                // cache timestamp records the moment of this success.
                                onLocationSuccess(locationDTO);
                                curLocation = locationDTO;
                                locationTime = SystemClock.uptimeMillis();
                            } else {
                                // A result carrying no data is reported as an error at once rather
                                // than waiting for the timeout.
                                onLocationError();
                            }
                            mHandler.removeMessages(LBS_FAIL);
                        }
                    });
                }

                @Override
                public void onCancel(int requestCode, @NonNull String[] permissionsCanceled) {
                    // A denied permission reports an error without a preceding onStart.
                    onLocationError();
                }
            });
        }
    }

    /**
     * Clears only the shared location and leaves locationTime unchanged. The next requestLocation
     * still goes to the SDK, because the cache path also requires a non-null location.
     */
    public void reRenderLocaion() {
        curLocation = null;
    }

    private void onLocationSuccess(LocationDTO locationDTO) {
        if (onLocationListener != null) {
            onLocationListener.onSuccess(locationDTO);
        }
    }

    private void onLocationStart() {
        if (onLocationListener != null) {
            onLocationListener.onStart();
        }
    }

    private void onLocationError() {
        if (onLocationListener != null) {
            onLocationListener.onError();
        }
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Returns null before the first success and after reRenderLocaion.
     */
    public static LocationDTO getCurLocation() {
        return curLocation;
    }

    public interface OnLocationListener {
        public void onSuccess(LocationDTO locationDTO);

        public void onStart();

        public void onError();
    }

    public static boolean isLocationEnable(Context context) {
        // From KitKat on, location counts as enabled for any mode except off, and a missing
        // setting counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // On older releases, a non-empty list of allowed providers means at least one provider
            // is on.
            final String locationProviders = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
