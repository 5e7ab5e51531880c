/*
 * Keeps one analytics agent per app id and reports app, page and custom events through a single
 * handler thread shared by all agents. init stores the context and config, then takes a baseline
 * of start time and traffic. widgetStartup checks AppStatus, starts the thread and queues the
 * error, usage and startup events. Activity lifecycle callbacks drive foreground and background
 * transitions, which track session seconds and traffic and start a new session after a long
 * background. They also drive page events, stored by visit index. Custom events go out at once, or
 * wait in m_eventMap between beginEvent and endEvent. Every event passes through handleEvent.
 */
package com.gartalix.sdk.acanalyticssdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Bundle;
import android.text.TextUtils;

import com.gartalix.sdk.acanalyticssdk.api.ACAnalyticsConfigVO;
import com.gartalix.sdk.acanalyticssdk.api.ACAnalyticsOptions;
import com.gartalix.sdk.acanalyticssdk.event.EventBase;
import com.gartalix.sdk.acanalyticssdk.event.EventCustom;
import com.gartalix.sdk.acanalyticssdk.event.EventPage;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class AnalyticsAgent {
    private final static String TAG = "AnalyticsAgent";
    /**
     * Agents keyed by app id; entries are added by getInstance and never removed.
     */
    private static HashMap<String, AnalyticsAgent> sInstances = new HashMap<String, AnalyticsAgent>();
    /**
     * Set by getInstance to the first app id it is given, and never reassigned in this class.
     */
    public static String sMainAppId;
    private Context mContext;
    private ACAnalyticsConfigVO mCurData;
    /**
     * Wall-clock milliseconds of the last transition to the foreground; the background timestamp
     * below works the same way.
     */
    private long mAppBecomeActiveTime;
    private long mAppBecomeBackgroundTime;
    /**
     * Foreground seconds accumulated since the last init.
     */
    private long mCurrentAppTime;
    /**
     * Static, so one thread serves every agent; clear() drops it for all of them.
     */
    private static AnalyticsHandlerThread mAnalyticsHandlerThread;

    /**
     * Cumulative UID byte counters read at init, used as the baseline in recordUseTraffic.
     */
    private long mAppStartUploadTraffic;
    private long mAppStartDownloadTraffic;

    /**
     * Checked only by setHost, getHost and widgetStartup; the event methods do not consult it.
     */
    private boolean isInit = false;
    /**
     * Page events keyed by visit index; entries are never removed, so the table grows by one per
     * navigation.
     */
    private Map<Integer, EventPage> mPageEvents = new Hashtable<Integer, EventPage>();

    private Map<String, EventCustom> m_eventMap; // Map<"label;eventId", event>

    /**
     * Key of the newest page event in mPageEvents; it only increases.
     */
    private int mVisitIndex = 0;

    private ACAnalyticsOptions mAnalyticsOptions = ACAnalyticsOptions.getDefaultAnalyticsOptions();

    private AnalyticsAgent() {}

    /**
     * Creates the agent on first request. For example, getInstance("a") then getInstance("b")
     * leaves sMainAppId as "a".
     */
    public static AnalyticsAgent getInstance(String appId) {
        AnalyticsAgent analyticsAgent = sInstances.get(appId);
        if (null == analyticsAgent) {
            analyticsAgent = new AnalyticsAgent();
            if (null == sMainAppId) {
                sMainAppId = appId;
            }
            sInstances.put(appId, analyticsAgent);
        }
        return analyticsAgent;
    }

    public ACAnalyticsOptions getAnalyticsOptions() {
        return mAnalyticsOptions;
    }

    public void setAnalyticsOptions(ACAnalyticsOptions options) {
        mAnalyticsOptions = options;
    }

    /**
     * Also called by setAppBecomeActive to start a new session. It resets the accumulated seconds
     * and re-baselines traffic, but keeps a nonzero active time, which that caller has just
     * refreshed.
     */
    public AnalyticsAgent init(ACAnalyticsConfigVO currentAppData, Context context) {
        mContext = context;
        mCurData = currentAppData;
        initAppOnlineTime();
        initAppTraffic();
        isInit = true;
        return this;
    }
    /**
     * 覆盖host值
     *
     * @param host 覆盖值
     */
    public AnalyticsAgent setHost(String host) {
        // Returns null instead of this when uninitialized, so callers chaining on the result must
        // check it.
        if(!isInit){
            LogUtils.e(TAG, "AnalyticsAgent hasn't been initialized");
            return null;
        }
        AnalyticsUtility.setHost(mContext, host);
        return this;
    }

    /**
     * @return 获取host值
     */
    public String getHost() {
        if(!isInit){
            LogUtils.e(TAG, "AnalyticsAgent hasn't been initialized");
            return null;
        }
        String host = AnalyticsUtility.getHost(mContext);
        return host;
    }

    /**
     * Each call registers one more set of lifecycle callbacks, so repeated calls would report
     * every page transition repeatedly. A null context is ignored.
     */
    public void registerActivityActionListener(Context context) {
        if (null == context) {
            return;
        }
        ActivityActionRecorder recorder = ActivityActionRecorder.getInstance();
        recorder.initRecorder((Application) context.getApplicationContext());
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Belongs to this callback set, so the first activity started after going to the
            // background triggers setAppBecomeActive exactly once.
            private boolean mForeground = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                String pageId = activity.getClass().getSimpleName();
                if (!mForeground) {
                    mForeground = true;
                    setAppBecomeActive();
                }
                // fromView is "" rather than null, so once an event exists at the current index
                // the chaining branch runs. For example, A starts and gets index 0; then B starts,
                // event 0 gets nextPage B, and B gets index 1.
                setStartView("", pageId, 0, 0);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                String pageId = activity.getClass().getSimpleName();
                // The background transition is recorded before the page end, using the recorder
                // initialized in registerActivityActionListener.
                if (ActivityActionRecorder.getInstance().isAllActivityInBackground()) {
                    mForeground = false;
                    setAppBecomeBackground();
                }
                setEndView(pageId, 0, 0);

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public void widgetStartup() {
        LogUtils.i(TAG, "widgetStartup");
        if(!isInit){
            LogUtils.e(TAG, "AnalyticsAgent hasn't been initialized");
            return;
        }
        // Refreshes AppStatus flags for this app id, which the checks below read.
        AppStatus.checkAppStatus(mContext , mCurData.m_appId) ;
        if (!AppStatus.widgetAnalytics) {
            LogUtils.o("DataAnalysis is off !!!");
            return;
        }
        // When a certificate is required, the code only logs; otherwise it turns certificate use
        // off on the HTTP connection.
        if(AppStatus.isCertificate){
            LogUtils.o("Analysis need certificate");
        }else{
            AnalyticsHttpConnection.setCertificate(AppStatus.isCertificate, null, null, null);
        }

        // The thread is started before the three events are queued to it.
        initAnalyticsHandlerThread();
        handleEvent(AnalyticsUtility.generateErrorEvent(mContext, mCurData));
        handleEvent(AnalyticsUtility.generateUsageEvent(mContext, mCurData));
        handleEvent(AnalyticsUtility.generateStartupEvent(mContext, mCurData));
    }

    /**
     * Stops the shared thread for every agent; the next handleEvent starts a new one.
     */
    public void clear() {
        if (null != mAnalyticsHandlerThread) {
            try {
                mAnalyticsHandlerThread.stopAnalysis();
                mAnalyticsHandlerThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initAnalyticsHandlerThread() {
        if (null == mAnalyticsHandlerThread) {
            mAnalyticsHandlerThread = new AnalyticsHandlerThread(mContext , mAnalyticsOptions);
            mAnalyticsHandlerThread.startAnalysis();
        } else {
            LogUtils.o("AnalyticsHandlerThread is Running");
        }
    }

    /**
     * Skips null events. It starts the thread lazily when it is missing, so events sent before
     * widgetStartup still get a thread. Any exception is logged and not rethrown.
     */
    private void handleEvent(EventBase eventData) {
        if (null != eventData) {
            try {
                LogUtils.e("analysisdebug", "handleEvent: " + eventData.eventTypeName);
                if (null != mAnalyticsHandlerThread) {
                    LogUtils.e("analysisdebug", "handleEvent: " + eventData.eventTypeName + " mAnalyticsHandlerThread != null");
                    mAnalyticsHandlerThread.handleEvent(mCurData, eventData , mAnalyticsOptions);
                } else {
                    LogUtils.e("analysisdebug", "handleEvent: " + eventData.eventTypeName + " mAnalyticsHandlerThread == null");
                    initAnalyticsHandlerThread();
                    mAnalyticsHandlerThread.handleEvent(mCurData, eventData , mAnalyticsOptions);
                }
            } catch (Exception e) {
                LogUtils.oe("handleEvent", e);
                e.printStackTrace();
            }
        } else {
            LogUtils.o("handle Event null, skip");
        }
    }

    /**
     * 初始化APP的在线时长
     */
    private void initAppOnlineTime() {
        mCurrentAppTime = 0;
        if (mAppBecomeActiveTime == 0) {
            mAppBecomeActiveTime = System.currentTimeMillis();
        }
        LogUtils.d(TAG, "initAppOnlineTime==" + mAppBecomeActiveTime);
    }

    private void initAppTraffic() {
        int uid = android.os.Process.myUid();
        LogUtils.i(TAG, "Process Uid " + android.os.Process.myUid());
        LogUtils.i(TAG, "getApplicationInfo Uid " + mContext.getApplicationInfo().uid);
        // Reads the send and receive byte totals for this app's UID since boot, not for this
        // session.
        mAppStartUploadTraffic = TrafficStats.getUidTxBytes(uid);
        mAppStartDownloadTraffic = TrafficStats.getUidRxBytes(uid);
        LogUtils.d(TAG, "AppStartUploadTraffic==" + mAppStartUploadTraffic);
        LogUtils.d(TAG, "AppStartDownloadTraffic==" + mAppStartDownloadTraffic);
    }

    /**
     * 程序变为激活状态
     */
    public void setAppBecomeActive() {
        if (!AppStatus.widgetAnalytics) {
            return;
        }
        mAppBecomeActiveTime = System.currentTimeMillis();
        LogUtils.d(TAG, "setAppBecomeActive==" + mAppBecomeActiveTime);

        if (mAppBecomeBackgroundTime > 0) {
            // For example, going to the background at 10,000 ms and back at 45,500 ms gives 35
            // seconds. With a session interval of 30, init and widgetStartup run again and send
            // fresh startup events.
            long backgroundSecs = (mAppBecomeActiveTime - mAppBecomeBackgroundTime) / 1000;
            if (backgroundSecs > mAnalyticsOptions.getSessionInterval()) {
                LogUtils.o("backgroundSecs is longer than sessionInterval, new session will start.");
                init(mCurData, mContext);
                widgetStartup();
            }
        }
    }

    /**
     * 程序变为后台状态
     */
    public void setAppBecomeBackground() {
        if (!AppStatus.widgetAnalytics) {
            return;
        }
        mAppBecomeBackgroundTime = System.currentTimeMillis();
        // Integer division truncates each foreground span separately: active at 1,000 ms and
        // background at 62,900 ms adds 61 seconds.
        mCurrentAppTime += (mAppBecomeBackgroundTime - mAppBecomeActiveTime) / 1000;
        if (mContext != null) {
            AnalyticsUtility.setSingleUseDurationSecs(mContext, mCurData, mCurrentAppTime);
            LogUtils.d(TAG, "setAppBecomeBackground m_currentAppTime  ==" + mCurrentAppTime);
        } else {
            // Without a context (agent never initialized), nothing is stored and traffic is not
            // recorded.
            return;
        }
        recordUseTraffic();
    }

    /**
     * 记录这一次开启APP到退出APP所用的流量
     */
    private void recordUseTraffic() {

        long uid = android.os.Process.myUid();
        // Bytes sent since the last init baseline, including any sent while in the background. For
        // example, a baseline of 5,000 and a current count of 12,000 gives 7,000.
        long upload = (TrafficStats.getUidTxBytes((int) uid) - mAppStartUploadTraffic);
        long download = (TrafficStats.getUidRxBytes((int) uid) - mAppStartDownloadTraffic);
        AnalyticsUtility.setSingleUseTrafficBytes(mContext, upload, download, mCurData);
        String value = upload + "," + download;
        LogUtils.d(TAG, "setSingleUseTrafficBytes ==" + value);
    }

    /**
     * 开始记录view
     *
     * @param fromView 上一个
     * @param toView   当前
     * @param pageDocumentIndex  页面组件类型	int;	包括：普通页面=0；弹出页面=1；只新开页面=0;只显示页面=1
     * @param pageViewIndex      页面页面索引	int;	包括：普通页面源=0；弹出页面源=0；只新开页面=0;只显示页面=1
     */
    public void setStartView(String fromView, String toView, int pageDocumentIndex, int pageViewIndex) {
        LogUtils.d(TAG, "setStartView : " + fromView + "-->" + toView);
        if (!AppStatus.widgetAnalytics) {
            return;
        }
        // Only pageViewIndex 0 is handled; any other value records nothing.
        if (pageViewIndex == 0) {
            EventPage lastPageEvent = mPageEvents.get(mVisitIndex);
            if (lastPageEvent == null) { // 当前索引下还没有页面事件，直接新建一个
                lastPageEvent = AnalyticsUtility.generatePageEvent(mContext, mCurData,
                        toView, mVisitIndex, null, 0);
                mPageEvents.put(mVisitIndex, lastPageEvent);
                // The same event object is passed to handleEvent again at each later update, so
                // the handler receives successive states of one page.
                handleEvent(lastPageEvent);
            } else if (fromView == null) { // 没有来源页面，只刷新上一个页面的开始时间
                lastPageEvent.setPageStartAtMillis(System.currentTimeMillis());
                handleEvent(lastPageEvent);
            } else { // 给上一个页面的nextPage赋值，并新建当前页面事件
                lastPageEvent.setNextPage(toView);
                handleEvent(lastPageEvent);

                // The next index is derived from the stored event's own visit index, which matches
                // the key it was stored under.
                mVisitIndex = lastPageEvent.getVisitIndex() + 1;
                EventPage pageEvent = AnalyticsUtility.generatePageEvent(mContext, mCurData,
                        toView, mVisitIndex, null, 0);
                mPageEvents.put(mVisitIndex, pageEvent);
                handleEvent(pageEvent);
            }
        }
    }

    /**
     * 结束记录view
     *
     * @param currentPage 当前
     * @param pageDocumentIndex  页面组件类型	int;	包括：普通页面=0；弹出页面=1；只新开页面=0;只显示页面=1
     * @param pageViewIndex      页面页面索引	int;	包括：普通页面源=0；弹出页面源=0；只新开页面=0;只显示页面=1
     */
    public void setEndView(String currentPage, int pageDocumentIndex, int pageViewIndex) {
        LogUtils.d(TAG, "setEndView : " + currentPage);
        if (!AppStatus.widgetAnalytics) {
            return;
        }
        // Empty page ids are ignored without logging.
        if (TextUtils.isEmpty(currentPage)) {
            return;
        }
        if (pageViewIndex == 0) {
            // The event at the current visit index is tried first, then the one before it, since a
            // page stops after the next page has started.
            EventPage lastPageEvent = mPageEvents.get(mVisitIndex);
            if (lastPageEvent == null || !currentPage.equals(lastPageEvent.getPageId())) {
                lastPageEvent = mPageEvents.get(mVisitIndex - 1);
            }
            if (lastPageEvent != null && currentPage.equals(lastPageEvent.getPageId())) { // 这时走setEndView,应该lastPageEvent的pageId与当前的currentPage相等，否则应该是setStartView处理异常了
                lastPageEvent.setPageEndAtMillisAndComputeDurationSecs(System.currentTimeMillis());
                handleEvent(lastPageEvent);
                return;
            }
        }

        // Reached when pageViewIndex is not 0 or neither candidate event matches the page; the
        // page is then left without an end time.
        LogUtils.o("setEndView: " + currentPage + " ," + "pageEvents is not exists!");
    }

    /**
     * 自定义信息上报
     *
     * @param id     id
     * @param params 事件的具体信息列表
     */
    public void setEvent(String id, Map<String, String> params) {
        try {
            if (!AppStatus.widgetAnalytics) {
                return;
            }
            // Built and reported immediately, with no duration tracking.
            handleEvent(AnalyticsUtility.generateCustomEvent(mContext, mCurData, 0, id, params));
        } catch (Exception e) {
            LogUtils.oe("setEvent", e);
            e.printStackTrace();
        }
    }

    public void beginEvent(String label, String eventId, Map<String, String> params) {
        try {
            if (!AppStatus.widgetAnalytics) {
                return;
            }
            // Created lazily on the first beginEvent.
            if (m_eventMap == null) {
                m_eventMap = new Hashtable<String, EventCustom>();
            }
            // The key joins label and eventId. A second beginEvent for a pending key keeps the
            // first event and its creation time. The event itself is generated with the label as
            // its id.
            EventCustom event = m_eventMap.get(label + ";" + eventId);
            if (event == null) {
                event = AnalyticsUtility.generateCustomEvent(mContext, mCurData, 0, label, params);
                m_eventMap.put(label + ";" + eventId, event);
            }
        } catch (Exception e) {
            LogUtils.oe("beginEvent", e);
            e.printStackTrace();
        }
    }

    public void endEvent(String label, String eventId) {
        try {
            if (!AppStatus.widgetAnalytics) {
                return;
            }
            if (m_eventMap == null) {
                return;
            }
            // Removing the entry means each begin is ended at most once; an end with no pending
            // begin does nothing.
            EventCustom event = m_eventMap.remove(label + ";" + eventId);
            if (event == null) {
                return;
            }
            long curTime = System.currentTimeMillis();
            event.setEndAtMs(curTime);
            // Duration in whole seconds since creation, e.g. created at 5,000 ms and ended at
            // 12,700 ms gives 7.
            event.setEventDurationSecs((curTime - event.getCreatedAtMs()) / 1000);
            handleEvent(event);
        } catch (Exception e) {
            LogUtils.oe("endEvent", e);
            e.printStackTrace();
        }
    }

    /**
     * Stores the tenant under sMainAppId, not this agent's app id, and does not check isInit. It
     * returns false only if storing throws.
     */
    public boolean setTenantId(String tenantIdentifier) {
        boolean res = false;
        try {
            AnalyticsUtility.setPrivateTenantIdentifier(mContext, tenantIdentifier, sMainAppId);
            res = true;
        } catch (Exception e) {
            LogUtils.oe("setTenantId", e);

            e.printStackTrace();
        }
        return res;
    }

    public void onKillProcess() {
    }
}
