/*
 * Holds app-wide static state and does the one-time startup work. onCreate stores the context,
 * optionally configures Universal Image Loader, sets up BigImageViewer with Fresco, and starts the
 * X5 web environment. The lifecycle callbacks keep a list of live activities and a
 * started-activity count, which back the foreground checks and the unlock-after-background route
 * call. initBaseConfig reads the "appconfig" JSON into CommonConfig and BaseParamsInits, turns
 * thirdConfig into an array, and starts third-party SDKs and file upload. It then flushes
 * listeners that were queued before any config existed. addOnApplicationInitListener calls a
 * listener at once if initBaseConfig has already stored appConfig, and queues it otherwise.
 */
package com.pelnetro.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.fresco.FrescoImageLoader;
import com.pelnetro.common.activity.CustomErrorActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.config.NewsConfig;
import com.pelnetro.common.http.BaseParamsInits;
import com.pelnetro.common.http.okhttp.OkHttpUtils;
import com.pelnetro.common.http.oss.OssFileUploadUtils;
import com.pelnetro.common.http.upload.FileUploadUtils;
import com.pelnetro.common.imageloader.UILImageLoader;
import com.pelnetro.common.interfaces.ImageLoaderCreater;
import com.pelnetro.common.module.stastics.PageStatisticsConfig;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.MetaDataUtils;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.VersionUtils;
import com.pelnetro.common.viewhelper.ViewAttributeHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application
 */
public class StaticApplication {


    public static int homePaddingBottom = 0;


    /**
     * Kept only in memory; it is null until setWechatAppId is called.
     */
    private static String WechatAppId;

    public static String getWechatAppId() {
        return WechatAppId;
    }

    public static void setWechatAppId(String wechatAppId) {
        WechatAppId = wechatAppId;
    }

    /**
     * The context given to onCreate; getContext returns null until onCreate has run.
     */
    private static Context mContext;

    public static void onCreate(final Context mContext) {
        StaticApplication.mContext = mContext;
        if ("true".equals(mContext.getString(R.string.common_config_init_imageloader))) {
            File cacheDir;
            // Internal cache is used only when external storage is both unmounted and removable;
            // otherwise the external cache dir is used, and that call can return null.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                cacheDir = mContext.getCacheDir();
            } else {
                cacheDir = mContext.getExternalCacheDir();
            }
            // Limits are 480x800 decoded size in memory, 2 MB memory cache, 50 MB disk, 3 threads,
            // newest request first (LIFO), and 5 s connect and 30 s read timeouts.
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(mContext)
                    .memoryCacheExtraOptions(480, 800)
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                    .memoryCacheSize(2 * 1024 * 1024)
                    .diskCacheSize(50 * 1024 * 1024)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .imageDownloader(new BaseImageDownloader(mContext, 5 * 1000, 30 * 1000))
                    .writeDebugLogs();
            // A null cache dir leaves the disk cache unset on the builder rather than passing null
            // to UnlimitedDiskCache.
            if (cacheDir != null) {
                builder.diskCache(new UnlimitedDiskCache(cacheDir));
            }
            ImageLoaderConfiguration config = builder.build();
            ImageLoader.getInstance().init(config);
            // ImageLoaderCreater is pointed at UILImageLoader only after ImageLoader.getInstance()
            // is initialised, so requests through it find a configured loader.
            ImageLoaderCreater.getInstance().init(UILImageLoader.class);
        }
        // Fresco network fetches for the big-image viewer go through ElnImageDownloaderFetcher
        // instead of the pipeline's own fetcher.
        BigImageViewer.initialize(FrescoImageLoader.with(mContext, ImagePipelineConfig.newBuilder(mContext)
                .setNetworkFetcher(new ElnImageDownloaderFetcher(mContext)).build()));
        VersionUtils.init(mContext);
        //解决9.0的报错问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Runs only on API 28 and above, where the fields reached by reflection in
            // closeAndroidPDialog are looked up.
            closeAndroidPDialog();
        }

        ViewAttributeHelper.init(mContext);

        /**X5浏览器的初始化方法**/
        initQbSdk(mContext);
    }

    /**
     * The X5 callback only logs whether the web view finished initialising; nothing waits on it.
     */
    private static void initQbSdk(Context mContext) {
        QbSdk.initX5Environment(mContext, new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
            // x5內核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    /**
     * 获取环境变量中的context
     * @return
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * 是否启用闪退页面
     */
    private static boolean isCrashError = false;

    /**
     * 初始化一些应用的附加配置
     *
     * @param appConfig
     */
    public static void initAdditionalConfig(JSONObject appConfig) {
        // Any missing key or non-object value throws JSONException, which is logged, and
        // isCrashError keeps its previous value (false by default).
        try {
            JSONObject additionalProjectParams = appConfig.getJSONObject("additionalProjectParams");
            if (additionalProjectParams != null && additionalProjectParams.has("isCrashError")) {
                isCrashError = additionalProjectParams.getBoolean("isCrashError");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 反射关闭安卓P的警告窗
     */
    private static void closeAndroidPDialog(){
        // Each try block stands alone, so a failed lookup in the first still lets the second run.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static accessor and sets its
            // mHiddenApiWarningShown flag to true.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activities in creation order, from onActivityCreated until onActivityDestroyed; a
     * LinkedList, so removal from the middle is cheap.
     */
    private static List<Activity> mList = new LinkedList<>();
    /**
     * Listeners registered before appConfig exists; initBaseConfig drains and clears it.
     */
    private static List<OnApplicationInitListener> onApplicationInitListeners = new ArrayList<>();
    /**
     * Read by getCommonConfig; nothing in this class puts entries into it.
     */
    private static Map<String, Object> commonConfigs = new HashMap<>();

    /**
     * Count of started but not yet stopped activities; 0 means the app is in the background.
     */
    public static int activityAount;
    /**
     * Time in milliseconds when the count last fell to 0, compared in onActivityStarted.
     */
    private static long showTime;
    public static  boolean isFirst = true;
    private final static long DEFAULT_SHOW_TIME = 30 * 1000;

    /**
     * 注册前后台切换监听
     *
     * @param application
     */
    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mList.add(activity);
        }

        @Override
        public void onActivityStarted(final Activity activity) {
            // Example: the last activity stops at t=0, so showTime=0; a start at t=31 s with count
            // 0 calls the unlock route, while a start at t=20 s does not. isFirst must also be
            // false, and nothing in this class clears it.
            if (!isFirst && activityAount == 0 && System.currentTimeMillis() - showTime > DEFAULT_SHOW_TIME) {//从后台返回超过30秒时解锁
                ACRouter.getACRouter().getmClient().invoke(activity, new ACUri("ACComponentItemSetting://method/unlock"), new RouterCallback() {
                    @Override
                    public void callback(RouterCallback.Result result) {
                    }
                });
            }
            // The count rises after the check, so the check sees 0 only for the first activity
            // started since going to the background.
            activityAount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

            // Together with the increment in onActivityStarted, this keeps the count balanced
            // across configuration changes, where a stop is followed by a start.
            activityAount--;
            if (activityAount == 0)//记录进入后台的时间
                showTime = System.currentTimeMillis();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Remove uses equals, so only this exact activity instance leaves the list.
            mList.remove(activity);
        }
    };

    /**
     * 获取栈内Activity个数
     *
     * @return
     */
    public static int getActivitySize() {
        return mList.size();
    }

    /**
     * 获取栈顶的Activity
     *
     * @return
     */
    public static Activity getCurActivity() {
        // Returns the most recently created live activity, which need not be the one currently in
        // focus.
        if (mList != null && mList.size() > 0) {
            return mList.get(mList.size() - 1);
        }
        return null;
    }

    /**
     * app全部退出
     */
    public static void exit() {
        // finish is called on each tracked activity; System.exit sits in finally, so the process
        // ends even if finishing throws.
        try {
            for (Activity activity : mList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }

    }

    /**
     * app是否处在前台
     *
     * @return
     */
    public static boolean isForeground() {
        // True while at least one activity is between onActivityStarted and onActivityStopped.
        return activityAount != 0;
    }

    /**
     * The parsed "appconfig" object. Setting it marks base init as done for
     * addOnApplicationInitListener, and it is edited in place so thirdConfig becomes an array.
     */
    public static JSONObject appConfig;

    /**
     * 初始化基础配置
     *
     * @param context
     * @param baseConfig
     **/

    @SuppressLint("RestrictedApi")
    public static void initBaseConfig(final Context context, JSONObject baseConfig) {

        try {

            JSONObject configobj = baseConfig.getJSONObject("appconfig");
            // Stored before any other field is read, so appConfig is non-null even if a later step
            // throws; later readers use getString defaults for missing keys.
            appConfig = configobj;
            String baseUrl = getString(configobj, "baseUrl", "");
            CommonConfig.setServiceUrl(baseUrl);
            // Session handling runs only for a non-empty base URL.
            if(!StringUtil.isEmpty(baseUrl)){
                initAppSession(context, baseUrl);
            }
            CommonConfig.setH5Url(getString(configobj, "baseH5ServiceUrl", ""));
            CommonConfig.setThirdH5Url(getString(configobj, "thirdH5ServiceUrl", ""));
            CommonConfig.setBaseAuthUrl(getString(configobj, "baseAuthUrl", ""));
            BaseParamsInits.setAppId(getString(configobj, "appId", ""));
            BaseParamsInits.setSiteAreaCode(getString(configobj, "areaCode", ""));
            // H5相关 配置
            CommonConfig.H5_T_CONFIG_VALUE = getString(configobj, "appId", "TONGPLATFORM");
            CommonConfig.H5_T_CONFIG = "T="+ CommonConfig.H5_T_CONFIG_VALUE;
            //自定义保存用户信息的模式
            CommonConfig.customerMode = "true".equals(getString(configobj, "customerMode", "true"));
            CommonConfig.vpnSetting = "true".equals(getString(configobj, "vpnSetting", "false"));
            CommonConfig.setVpnUrl(getString(configobj, "vpnIp", ""));
            CommonConfig.secureKeyboard = "true".equals(getString(configobj, "secureKeyboard", "false"));
            CommonConfig.needSecureProtocal = "true".equals(getString(configobj, "needSecureProtocal", "false"));
            CommonConfig.watermark = "true".equals(getString(configobj, "watermark", "false"));
            CommonConfig.draftOpinionShow = "true".equals(getString(configobj, "draftOpinionShow", "false"));
            /**
             * 登录密码加密的类型
             * 为空默认md5
             */
            CommonConfig.setLoginPwdSecretType(getString(configobj,"loginPwdSecretType","md5"));
            //应用形态类型
            CommonConfig.setAppType(getString(configobj,"appType","1"));
            JSONArray jsonArray = new JSONArray();
            // getJSONObject throws when thirdConfig is absent, which skips the rest of this block.
            // appConfig then has no thirdConfig array, and listeners get null in onThirdInit.
            JSONObject thirdConfig = configobj.getJSONObject("thirdConfig");//thridconfig 默认为空，将会获取不到值。
            if (thirdConfig != null) {
                //处理默认配置
                if (!thirdConfig.has("umeng")) {
                    // When no umeng entry exists, one is added before iteration, so initUmeng
                    // always runs when thirdConfig is present.
                    JSONObject configUmeng = new JSONObject();
                    configUmeng.put("appId", "YOUR_UMENG_APP_KEY");
                    thirdConfig.put("umeng", configUmeng);
                }
                for (Iterator<String> it = thirdConfig.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // Each value must be an object; a non-object throws, and the catch skips every
                    // remaining step of this block.
                    JSONObject jsonObject = thirdConfig.getJSONObject(key);
                    if (jsonObject.has("type")) {
                        // Example: {"umeng":{"appId":"x","type":"a"}} becomes
                        // {"appId":"x","umengtype":"a","type":"umeng"}. The original type is kept
                        // under a new key, and the map key is written as type.
                        jsonObject.put(key + "type", jsonObject.get("type"));
                    }
                    jsonObject.put("type", key);
                    jsonArray.put(jsonObject);
                }
                /**将第三方配置替换为数组形式*/
                configobj.remove("thirdConfig");
                // Later readers such as listeners and getCurMapSdkId see the array form, not the
                // original object.
                configobj.put("thirdConfig", jsonArray);
                // 第三方接口 配置
                initThirdConfig(context, jsonArray);
            }
        } catch (Exception e) {
        }

        try {
            // 初始化 文件上传 组件
            String fileSystemType = getString(appConfig, "fileSystemType", "");
            String fileSystemTypeResult = context.getString(R.string.common_config_fileupload_type);
            // "1" picks "oss" and "2" picks "fast"; any other value keeps the resource default,
            // and initFileUpload ignores values it does not know.
            if ("1".equals(fileSystemType)) {
                fileSystemTypeResult = "oss";
            } else if ("2".equals(fileSystemType)) {
                fileSystemTypeResult = "fast";
            }
            initFileUpload(fileSystemTypeResult);
        } catch (Exception e) {
        }
        /**
         * 新闻公共模块初始化操作
         */
        try {
            // Wrapped separately so a failure here does not stop listener delivery or crash
            // handling below.
            NewsConfig.getInstance(context).init();
        } catch (Exception e) {
        }
        // Queued listeners get both callbacks here once. If onBaseInit throws, that listener
        // skips the rest, and the next one still runs.
        for (OnApplicationInitListener listener : onApplicationInitListeners) {
            try {
                JSONArray thirdConfig = appConfig.optJSONArray("thirdConfig");
                listener.onBaseInit(appConfig);/**appconfig赋值给listener*/
                listener.onThirdInit(thirdConfig);
            } catch (Exception e) {
            }
        }
        // Clearing stops queued listeners from being called again if initBaseConfig runs a second
        // time.
        onApplicationInitListeners.clear();

        // initAdditionalConfig must come before the CaocConfig builder so enabled(isCrashError)
        // sees the configured flag.
        PageStatisticsConfig.getInstance().init(context);// 初始化首页模块的埋点代码统计配置
        //初始化应用配置好的附加配置
        initAdditionalConfig(appConfig);
        //闪退处理
        CaocConfig.Builder.create()
                .backgroundMode(1)
                .enabled(isCrashError)
                .minTimeBetweenCrashesMs(2000)
                .errorActivity(CustomErrorActivity.class)
                .apply();
        // The crash screen is CustomErrorActivity, shown only when isCrashError is true; a minimum
        // gap of 2000 ms is set between handled crashes.
        CustomActivityOnCrash.install(context);
    }

    private static void initAppSession(Context context, String url) {
        // The session is reset only when the configured URL differs from the stored lastBaseUrl;
        // the same URL leaves the session alone.
        String lastBaseUrl = (String) SharedPreferencesUtil.get(context, "lastBaseUrl", "");
        if (!url.equals(lastBaseUrl)) {
            SharedPreferencesUtil.save(context, "lastBaseUrl", ServiceConfig.BASE);
            // initSession runs before invalidate, so an existing session object is created and
            // then marked expired at once.
            AppSessionUtils.getInstance().initSession(context, null);
            AppSessionUtils.getInstance().invalidate(context);//使会话直接过期
        }
    }

    /**
     * An empty value returns at once; only "oss" and "fast" install a FileUploadUtils backend.
     */
    private static void initFileUpload(String value) {
        if (StringUtil.isEmpty(value)) {
            return;
        }
        switch (value) {
            case "oss":
                FileUploadUtils.init(new OssFileUploadUtils());
                break;
            case "fast":
                FileUploadUtils.init(new OkHttpUtils());
                break;
            default:
        }
    }

    /**
     * 第三方组件初始化
     *
     * @param context
     * @param thirdConfig
     */
    private static void initThirdConfig(Context context, JSONArray thirdConfig) {
        // Entries that are not objects are logged and skipped, so one bad entry does not stop the
        // rest.
        if (thirdConfig == null) {
            return;
        }
        int lenth = thirdConfig.length();
        for (int i = 0; i < lenth; i++) {
            try {
                initThirdConfig(context, thirdConfig.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void initThirdConfig(Context context, JSONObject config) {
        // Dispatches on the "type" written by initBaseConfig; a missing type gives "" and matches
        // no case.
        String type = getString(config, "type", "");
        switch (type) {
            case "getui":
                initGetui(context, config);
                break;
            case "umeng":
                initUmeng(context, config);
                break;
            case "bugly":
                break;
            case "gaode":
                break;
            case "baiduface":
                initBaiduFace(context, config);
                break;
            // Share config is also routed to initUmeng, so analytics start with the share entry's
            // keys too.
            case "ACComponentShare":
                initUmeng(context, config);
                break;
        }
    }

    private static void initBaiduFace(Context context, JSONObject config) {
    }

    private static void initGetui(Context context, JSONObject config) {
    }

    private static void initUmeng(Context context, JSONObject config) {
        // Key order: appKey, then appId, then the fixed default when both are empty.
        String umkey = getAppKey(config);
        if (StringUtil.isEmpty(umkey)) {
            umkey = getAppId(config);
        }
        if (StringUtil.isEmpty(umkey)) {
            umkey = "YOUR_UMENG_APP_KEY";
        }
        // Channel comes from the manifest meta-data UMENG_CHANNEL, or "citizencloud" when it is
        // absent.
        String umChannel = MetaDataUtils.getAppMetaDataString(context, "UMENG_CHANNEL", "citizencloud");
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, umkey, umChannel,
                MobclickAgent.EScenarioType.E_UM_NORMAL));
    }

    //第三方配置的获取方法封装
    public static String getAppKey(JSONObject config) {
        return getString(config, "appKey", "");
    }

    public static String getAppId(JSONObject config) {
        return getString(config, "appId", "");
    }

    public static String getAppSecret(JSONObject config) {
        return getString(config, "appSecret", "");
    }

    public static String getAppName() {
        // Falls back to the default name when appConfig is null or has no appName.
        return getString(appConfig, "appName", "城市通");
    }

    /**
     * Null input or a missing key gives the default value; non-string values come back in string
     * form through JSONObject.getString.
     */
    public static String getString(JSONObject json, String key, String defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        try {
            return json.getString(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取当前使用的地图工程sdk的id
     */
    public static String getCurMapSdkId() {
        try {
            // Example: "a,b" returns "a". A missing sdk or key, or an empty value, returns
            // "ACComponentMap".
            String map = appConfig.getJSONObject("sdk").getString("ACComponentMap");
            if (!StringUtil.isEmpty(map)) {
                return map.split(",")[0];
            }
            return "ACComponentMap";
        } catch (Exception e) {
            return "ACComponentMap";
        }
    }

    /**
     * 处理初始化后执行的接口
     */
    public interface OnApplicationInitListener {
        /**
         * Receives the whole appConfig, whose thirdConfig is already converted to an array.
         */
        void onBaseInit(JSONObject configobj);

        /**
         * Called after onBaseInit with appConfig's thirdConfig array, or null when there is no
         * array.
         */
        void onThirdInit(JSONArray thirdConfig);
    }

    public static void addOnApplicationInitListener(OnApplicationInitListener listener) {
        // After base init the listener is called at once and is not queued; before it, the
        // listener waits for initBaseConfig.
        if (appConfig != null) {
            try {
                JSONArray thirdConfig = appConfig.optJSONArray("thirdConfig");
                listener.onBaseInit(appConfig);
                listener.onThirdInit(thirdConfig);
            } catch (Exception e) {
            }
        } else {
            onApplicationInitListeners.add(listener);
        }
    }

    /**
     * 获取当前栈内的所有activity
     *
     * @return
     */


    public static List<Activity> getActivityList() {
        // Returns the live list itself, so the caller sees later adds and removes.
        return mList;
    }

    /**
     * 通用配置接口
     *
     * @param key
     * @return
     */
    public static Object getCommonConfig(String key) {
        // Returns null for any key without an entry.
        return commonConfigs.get(key);
    }
}
