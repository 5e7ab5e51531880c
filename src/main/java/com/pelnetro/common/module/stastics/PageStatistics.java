/*
 * Measures how long one page is viewed and asks the server once to add integral after that time
 * passes the trigger time configured for the page's resource type. Callers set recommendId,
 * categoryId and resourceType, then feed lifecycle events through sendEvent. Type 1 records the
 * event, may arm a timeout and requests a trigger token. Type 2 re-arms the timer for the time
 * still needed, type 3 cancels it, and type 4 sums the viewing time and reports it. The event
 * list, token and sendSuccess flag are shared by these steps, and a report goes out only after the
 * token request has succeeded.
 */
package com.pelnetro.common.module.stastics;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.LogUtils;
import com.pelnetro.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:页面流量统计 每个页面一个对象，在Activity Fragment Item中使用
 */
public class PageStatistics {
    /**
     * Message code of the delayed timeout; removing messages with this code cancels a pending
     * timer.
     */
    private static final int MSG_TIME_OUT = 1;
    /**
     * Recorded events in arrival order, each stamped with elapsed realtime; the list is never
     * cleared, so every sum starts from the first event.
     */
    private List<PageEvent> data = new ArrayList<>();//事件集合
    private Context mContext;
    private String recommendId;
    private String categoryId;
    private int resourceType;//资源类型
    /**
     * Trigger sign from the create-trigger reply; while it is empty, sendToSever sends nothing.
     */
    private String token;
    /**
     * Set from the add-integral reply; once true, later reports return early.
     */
    private boolean sendSuccess = false;//是否成功加过积分

    public PageStatistics(Context context) {
        mContext = context;
    }

    private void init() {
    }

    /**
     * 发送事件
     * @param pageEvent
     */
    public void sendEvent(PageEvent pageEvent) {
        if (pageEvent == null) {
            return;
        }
        // The page's own fields overwrite the event's, and needStastics reads them, so set them
        // before the first event is sent.
        pageEvent.setResourceType(resourceType);
        pageEvent.setCategoryId(categoryId);
        pageEvent.setRecommendId(recommendId);
        //判断是否需要流量统计
        if (!needStastics(pageEvent)) {
            // Events are dropped when PageStatisticsConfig has no entry for the resource type,
            // including when its config has not been loaded yet.
            return;
        }
        LogUtils.e("PageStatistics", "addEvent " + pageEvent.getType() + " cate: " + categoryId);
        // elapsedRealtime is not affected by wall-clock changes, so time gaps between events stay
        // consistent.
        pageEvent.setTime(SystemClock.elapsedRealtime());
        // Types other than 1 to 4 pass the checks but are never recorded.
        switch (pageEvent.getType()) {
            case 1:
                addEvent(pageEvent);
                onCreate(pageEvent);
                break;
            case 2:
                addEvent(pageEvent);
                onResume();
                break;
            case 3:
                addEvent(pageEvent);
                // Type 3 only stops the timer; the pause is left out of the sum when the next
                // event is type 2.
                mHandler.removeMessages(MSG_TIME_OUT);
                break;
            case 4:
                addEvent(pageEvent);
                onDestroy(pageEvent);
                break;
        }
    }

    /**
     * 添加事件
     * @param pageEvent
     */
    private void addEvent(PageEvent pageEvent) {
        data.add(pageEvent);
    }

    /**
     * 同一resourceType计算所有页面浏览时间
     *
     * @return
     */
    private long caculatePageTime() {
        if (data == null || data.size() == 0) {
            return 0;
        }
        PageEvent prePageEvent = null;
        long totalTime = 0;
        // The first event of type 4 or below becomes the reference point; earlier events are
        // skipped.
        for (PageEvent pageEvent : data) {
            if (prePageEvent == null) {//第一个事件
                if (pageEvent.getType() > 4) {
                    continue;
                }
                prePageEvent = pageEvent;
            } else {
                // Adds the gap since the last reference event, except for a type 2 that directly
                // follows a type 3, so paused time is left out. Example: 1 at 0 ms, 3 at 4000, 2
                // at 10000 and 4 at 13000 give 4000 + 0 + 3000 = 7000 ms.
                boolean needCount = true;
                if (pageEvent.getType() == 2 && prePageEvent.getType() == 3) {
                    needCount = false;
                }
                if (needCount) {
                    long timeDiff = pageEvent.getTime() - prePageEvent.getTime();
                    // Zero or negative gaps add nothing.
                    if (timeDiff > 0) {
                        totalTime += timeDiff;
                    }
                }
                // An event of a type above 4 is counted against the previous reference but never
                // becomes the reference itself.
                if (pageEvent.getType() > 4) {
                    continue;
                }
                prePageEvent = pageEvent;
            }
        }
        return totalTime;
    }

    /**
     * new Handler() binds to the Looper of the constructing thread, so this object must be created
     * on a thread that has one. When the timeout fires, a type 4 event is built from the first
     * event's page id and fed through sendEvent, which then reports through onDestroy.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (data.size() > 0) {
                PageEvent firstEvent = data.get(0);
                PageEvent pageEvent = new PageEvent();
                pageEvent.setType(4);
                pageEvent.setPageId(firstEvent.getPageId());
                pageEvent.setResourceType(firstEvent.getResourceType());
                sendEvent(pageEvent);
                LogUtils.e("PageStatistics", "mHandler");
            }
        }
    };

    /**
     * 创建事件操作
     *
     * @param pageEvent
     */
    private void onCreate(PageEvent pageEvent) {
        //赋值
        resourceType = pageEvent.getResourceType();
        // The event's resource type was just copied from the field, so the lookup uses the page's
        // configured type.
        PageStatisticsConfigDTO pageStatisticsConfigDTO = PageStatisticsConfig.getInstance().getConfigDTO(resourceType);
        //判断是否需要流量统计
        if (pageStatisticsConfigDTO == null) {
            // Without config there is no timer and no token request, so this page can never
            // report.
            return;
        }

        if (pageStatisticsConfigDTO != null && pageStatisticsConfigDTO.getResourceTriggerTime() > 0) {//设置定时
            // Example: a trigger time of 30000 fires the timeout after 30 s of display unless a
            // type 2 or 3 event resets it first.
            mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, pageStatisticsConfigDTO.getResourceTriggerTime());
        }
        getToken(pageEvent);
    }

    /**
     * 恢复事件操作
     */
    private void onResume() {
        // Re-arms the timer for the remaining time. Example: trigger 30000 and 12000 counted gives
        // a delay of 18000. If the counted time is already past the trigger time, it reports now,
        // and with no trigger time configured no timer is set.
        long time = caculatePageTime();
        long configTime = getConfigTime();
        //重置定时器
        mHandler.removeMessages(MSG_TIME_OUT);
        if (time > configTime) {
            onTimeChanged();
        } else if (configTime != Long.MAX_VALUE) {
            mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, configTime - time);
        }
    }


    /**
     * 获取token
     */
    public void getToken(PageEvent pageEvent) {
        String route = "tongplatform/common/generalconfig/v1/app-resource-load/create-trigger";
        String url = CommonConfig.getUrl(route);
        PageTokenParams pageTokenParams = new PageTokenParams();
        pageTokenParams.setResourceType(resourceType);
        pageTokenParams.setRecommendId(recommendId);
        pageTokenParams.setCategoryId(categoryId);
        AppHttpUtils.postJson(mContext, url, pageTokenParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject jsonObject) {
                super.onSuccess(data, jsonObject);
                PageTokenDTO pageTokenDTO = GsonUtil.jsonToBean(data.toString(), PageTokenDTO.class);
                token = pageTokenDTO.getTriggerSign();
                LogUtils.e("PageStatistics", "token:" + token);
            }

            @Override
            public boolean onFail(JsonObject error) {
                return true;
            }

            @Override
            public boolean onSysFail(JsonObject error) {
                return true;
            }
        });
    }

    /**
     * 销毁事件操作
     *
     * @param pageEvent
     */
    private void onDestroy(PageEvent pageEvent) {
        // Cancels any pending timeout so it cannot produce a second type 4 event, then reports if
        // enough time was counted.
        mHandler.removeMessages(MSG_TIME_OUT);
        onTimeChanged();
    }

    /**
     * 监听时间变化
     */
    private void onTimeChanged() {
        long time = caculatePageTime();
        long configTime = getConfigTime();
        // Strictly greater, so a sum equal to the trigger time does not report, and with no
        // trigger time (Long.MAX_VALUE) nothing is sent.
        if (time > configTime) {//超出时间
            sendToSever(time);
        }
    }

    /**
     * 获取配置时间
     *
     * @return
     */
    private long getConfigTime() {
        PageStatisticsConfigDTO pageStatisticsConfigDTO = PageStatisticsConfig.getInstance().getConfigDTO(resourceType);
        // Long.MAX_VALUE is kept when no positive trigger time is configured, so the comparisons
        // against it never succeed.
        long configTime = Long.MAX_VALUE;
        if (pageStatisticsConfigDTO != null && pageStatisticsConfigDTO.getResourceTriggerTime() > 0) {
            configTime = pageStatisticsConfigDTO.getResourceTriggerTime();
        }
        return configTime;
    }

    /**
     * 发送到服务器端
     * @param time
     */
    private void sendToSever(long time) {
        // Nothing is sent once points were granted, or before the token reply has arrived.
        if (sendSuccess) {
            return;
        }
        LogUtils.e("PageStatistics", "time:" + time);
        if (StringUtil.isEmpty(token)) {
            return;
        }
        String route = "tongplatform/common/generalconfig/v1/app-resource-load/trigger/add-integral";
        String url = CommonConfig.getUrl(route);
        PageTokenParams pageTokenParams = new PageTokenParams();
        pageTokenParams.setResourceType(resourceType);
        pageTokenParams.setRecommendId(recommendId);
        pageTokenParams.setCategoryId(categoryId);
        pageTokenParams.setTriggerSign(token);
        AppHttpUtils.postJson(mContext, url, pageTokenParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject jsonObject) {
                // Only a reply whose text is exactly "true" marks the points as granted; any other
                // reply allows a later retry.
                sendSuccess = data.toString().equals("true");
                LogUtils.e("PageStatistics", "add-integral " + data);
            }

            @Override
            public boolean onFail(JsonObject error) {
                return true;
            }

            @Override
            public boolean onSysFail(JsonObject error) {
                return true;
            }
        });
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 设置类型
     *
     * @param resourceType
     */
    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * 判断是否需要流量统计
     * @param pageEvent
     * @return
     */
    private boolean needStastics(PageEvent pageEvent) {
        // Decides from the resource type and category id that sendEvent has just copied onto the
        // event.
        return PageStatisticsConfig.getInstance().needStatistics(pageEvent.getResourceType(), pageEvent.getCategoryId());
    }
}
