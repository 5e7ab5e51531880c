/*
 * Routes a tap on a push notification to the matching screen. The broadcast carries the
 * notification's own intent under KEY_INTENT, and that intent's KEY_DATA extra holds the raw push
 * JSON string. With no wrapped intent the click only opens the main tab container through the
 * router. Otherwise the "source" field chooses the branch: "zhss_wg" payloads go to task or event
 * detail pages by their "type", and payloads with no source are reduced to a message type (_sbt_),
 * an id and the JSON for handleNotify. handleNotify lets a registered OnPushListener take the
 * click first, then either starts an activity itself or sets a router path that one router call at
 * its end opens.
 */
package com.pelnetro.bigapp.component.accommponentitemmessage.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accommponentitemmessage.activity.BirthdayDialogActivity;
import com.pelnetro.bigapp.component.accommponentitemmessage.activity.PartyBirthdayDialogActivity;
import com.pelnetro.bigapp.component.accommponentitemmessage.constant.ContactsUrl;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.ArticleDetailActivity;
import com.pelnetro.common.detail.DiscoveryDetailActivity;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.module.message.MessageListenerManager;
import com.pelnetro.common.module.message.OnPushListener;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.JsonObjectGetValueUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;

/**
 * @Description 通知接收器
 */
public class NotifyReceiver extends BroadcastReceiver {
    /**
     * Extra key on the broadcast for the wrapped notification intent; it is read with
     * getParcelableExtra, so the value must be an Intent.
     */
    public static final String KEY_INTENT = "realNotifyIntent";
    /**
     * Extra key on the wrapped intent holding the raw push JSON string, the same key PushHandler
     * uses when it builds the notification intent.
     */
    public static final String KEY_DATA = "KEY_DATA";


    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing wrapped intent leaves no payload to route, so the tap only brings up the main
        // screen and returns.
        Intent realNotifyIntent = intent.getParcelableExtra(KEY_INTENT);
        if (realNotifyIntent == null) {
            ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentTabbarContainer://method/startMain"),//框架开放的router地址
                    new RouterCallback() {
                        @Override
                        public void callback(RouterCallback.Result result) {
                            Log.i("callback", result + "");
                        }
                    });
            return;
        }
        // Each field below is read with an empty-string default, so an absent key falls into the
        // empty checks rather than producing null.
        JsonObject jsonObject = GsonUtil.getJsonObject(realNotifyIntent.getStringExtra(KEY_DATA));
        String source = JsonObjectGetValueUtils.getString(jsonObject, "source", "");
        // A non-empty source always takes this branch; a source other than "zhss_wg" ends the
        // method without opening anything.
        if (!TextUtils.isEmpty(source)) {
            if (source.equalsIgnoreCase("zhss_wg")) {
                String id = JsonObjectGetValueUtils.getString(jsonObject, "id", "");
                String type = JsonObjectGetValueUtils.getString(jsonObject, "type", "");
                if (type.equalsIgnoreCase("1")) {
                    String urls = "ACComponentItemTaskManager://method/startTaskDetail?id=" + id;
                    ACRouter.getACRouter().getmClient().invoke(context, new ACUri(urls),//框架开放的router地址
                            new RouterCallback<Boolean>() {
                                @Override
                                public void callback(RouterCallback.Result<Boolean> result) {

                                }
                            });
                } else if (type.equalsIgnoreCase("2")) {
                    String urls = "ACComponentItemIncidentReporting://method/startEventDetail?id=" + id;
                    ACRouter.getACRouter().getmClient().invoke(context, new ACUri(urls),//框架开放的router地址
                            new RouterCallback<Boolean>() {
                                @Override
                                public void callback(RouterCallback.Result<Boolean> result) {

                                }
                            });
                }
                if (!TextUtils.isEmpty("")) {
                    ACRouter.getACRouter().getmClient().invoke(context, new ACUri(""),//框架开放的router地址
                            new RouterCallback<Boolean>() {
                                @Override
                                public void callback(RouterCallback.Result<Boolean> result) {

                                }
                            });
                }
            }
        } else {
            // 消息类型
            String messageType = JsonObjectGetValueUtils.getString(jsonObject, "_sbt_", "");
            // 业务ID
            String id = JsonObjectGetValueUtils.getString(jsonObject, "orderId", "");
            LinkUtils.urlToJsonObject(JsonObjectGetValueUtils.getString(jsonObject, "openParams", ""));
            //orderId为空则从openParams的id里获取
            if (StringUtils.isEmpty(id)) {
                // When orderId is empty, openParams is parsed by LinkUtils.urlToJsonObject and its
                // "id" value is used; if that throws, id stays empty.
                try {
                    JsonObject object = LinkUtils.urlToJsonObject(JsonObjectGetValueUtils.getString(jsonObject, "openParams", ""));
                    id = JsonObjectGetValueUtils.getString(object, "id", "");
                } catch (Exception e) {

                }
            }
            handleNotify(context, messageType, id, jsonObject);
        }
    }

    /**
     * 处理点击通知
     */
    private void handleNotify(Context context, String messageType, String id, JsonObject jsonObject) {
        // A listener registered for this message type is consulted first; if it returns true, the
        // click counts as handled and nothing below runs.
        OnPushListener onPushListener = MessageListenerManager.getInstance().getOnPushListener(messageType);
        if (onPushListener != null && onPushListener.onPushClick(context, messageType, id, jsonObject)) {
            return;
        }
        // An empty routerPath means no router navigation. Cases that open a screen themselves
        // return early, while cases that only set routerPath break to the single invoke at the
        // end.
        String routerPath = "";
        switch (messageType) {
            // "-1", "2001" and "10033" break with routerPath still empty, so tapping them opens
            // nothing.
            case "-1":
                String orderFlowType = JsonObjectGetValueUtils.getString(jsonObject, "orderFlowType", "");
                break;
            case "2001":
            case "10033":
                break;
            case "10063":
                // 人员诉求信息处理推送
                String sourceResourceId = JsonObjectGetValueUtils.getString(jsonObject, "sourceResourceId", "");
                // This case keys on sourceResourceId, not on id; when it is empty the tap is
                // dropped.
                if (TextUtils.isEmpty(sourceResourceId)) {
                    return;
                }
                routerPath = "ACComponentItemAppeal://method/startDetail?id=" + sourceResourceId;
                break;
            case "10034":
                routerPath = "ACComponentItemSnapshot://method/getSnapshotDetailActivity?id=" + id;
                break;
            case "10038":
                // Opens the discovery detail screen directly, passing id with a URL template that
                // holds a %1$s placeholder, and skips the router.
                DiscoveryDetailActivity.startAction(context, id, CommonConfig.getUrl("/tongplatform/business/content/v1/article-recomm/%1$s"));
                return;
            case "10039":
                routerPath = "ACComponentItemElecSchoolBadge://method/getViewController";
                break;
            case "5001":
                routerPath = "ACComponentItemAuthCenter://method/startPageFromNotify?moduleId=ACComponentItemAuthPersonal";
                break;
            case "5002":
                routerPath = "ACComponentItemAuthCenter://method/startPageFromNotify?moduleId=ACComponentItemAuthEnterprise";
                break;
            case "5003":
                //定制
                Intent intent = LinkUtils.getLinkIntent(context,
                        JsonObjectGetValueUtils.getString(jsonObject, "openType", ""),
                        JsonObjectGetValueUtils.getString(jsonObject, "openParams", ""));
                // The tap is dropped when LinkUtils builds no intent from openType and openParams,
                // or when no activity can handle that intent.
                if (intent == null || !SystemUtils.isIntentAvailable(context, intent)) {
                    return;
                }
                // The context here comes from a broadcast receiver, not an Activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to launch from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            case "5005":
                routerPath = "ACComponentItemAuthCenter://method/startPageFromNotify?moduleId=ACComponentItemAuthFace";
                break;
            case "10048":
            case "10049":
            case "10058":
                // For these codes openParams itself is the router path; when it is empty, the
                // final check skips navigation.
                routerPath = JsonObjectGetValueUtils.getString(jsonObject, "openParams", "");
                break;
            case "10050":
                // Both trade club cases need a non-empty id and drop the tap without one.
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                routerPath = "ACComponentItemTradeClub://method/openApplyJoinClub?memberId=" + id;
                break;
            case "10051":
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                routerPath = "ACComponentItemTradeClub://method/openTradeClubDetail?merchantId=" + id;
                break;
            case "10040":
            case "10041":
            case "10042":
            case "10043":
            case "10047":
                //会议通知
                routerPath = "ACComponentItemMeeting://method/startPageFromNotify?id=" + id;
                break;
            case "10044":
            case "10045":
                //商机提醒
                routerPath = "ACComponentItemBusiOpportunity://method/startPageFromNotify?id=" + id;
                break;
            case "10069":
                //生日提醒
                if (!StaticApplication.isForeground()) {
                    startMainActivity(context);
                }
                BirthdayDialogActivity.startAction(context, JsonObjectGetValueUtils.getString(jsonObject, "_content_", ""));
                return;
            case "10070":
                //生日提醒
                if (!StaticApplication.isForeground()) {
                    startMainActivity(context);
                }
                PartyBirthdayDialogActivity.startAction(context, JsonObjectGetValueUtils.getString(jsonObject, "_content_", ""));
                return;
            case "10072":
                // 10072 and 10074 through 10078 all open the same managed-club page with no id.
                routerPath = "ACComponentItemTradeClub://method/startMyManagedClubPage";
                break;
            case "10073":
                routerPath = "ACComponentItemTradeClub://method/startClubEditPage?id=" + id;
                break;
            case "10074":
                routerPath = "ACComponentItemTradeClub://method/startMyManagedClubPage";
                break;
            case "10075":
                routerPath = "ACComponentItemTradeClub://method/startMyManagedClubPage";
                break;
            case "10076":
                routerPath = "ACComponentItemTradeClub://method/startMyManagedClubPage";
                break;
            case "10077":
                routerPath = "ACComponentItemTradeClub://method/startMyManagedClubPage";
                break;
            case "10078":
                routerPath = "ACComponentItemTradeClub://method/startMyManagedClubPage";
                break;
            case "1000":
            case "0":
            case "10036":
                //业务ID
                String bizId = JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(JsonObjectGetValueUtils.getString(jsonObject, "openParams", "")), "id", "");
                //兼容处理
                if (JsonObjectGetValueUtils.getString(jsonObject, "openParams", "").startsWith("http")) {
                    // An openParams starting with "http" opens as a link intent, and the tap is
                    // dropped if no intent results or none can be handled.
                    Intent linkIntent = LinkUtils.getLinkIntent(context, JsonObjectGetValueUtils.getString(jsonObject, "openType", ""), JsonObjectGetValueUtils.getString(jsonObject, "openParams", ""));
                    if (linkIntent == null || !SystemUtils.isIntentAvailable(context, linkIntent)) {
                        return;
                    }
                    linkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(linkIntent);
                    return;
                }
                // Otherwise the article detail screen opens with bizId, which may be empty, and
                // the fixed MESSAGE_NOTIFY_DETAIL URL.
                Intent discoverDetail = new Intent(context, ArticleDetailActivity.class);
                discoverDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                discoverDetail.putExtra("id", bizId);
                discoverDetail.putExtra("KEY_URL", ContactsUrl.MESSAGE_NOTIFY_DETAIL);
                context.startActivity(discoverDetail);
                return;
            default:
                //业务ID
                String Bid = JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(JsonObjectGetValueUtils.getString(jsonObject, "openParams", "")), "id", "");
                // Unknown codes open openParams only when it starts with "http" or "ACComponent";
                // any other value, including empty, shows a toast asking the user to update the
                // app.
                if (JsonObjectGetValueUtils.getString(jsonObject, "openParams", "").startsWith("http") || JsonObjectGetValueUtils.getString(jsonObject, "openParams", "").startsWith("ACComponent")) {
                    Intent linkIntent = LinkUtils.getLinkIntent(context, JsonObjectGetValueUtils.getString(jsonObject, "openType", ""), JsonObjectGetValueUtils.getString(jsonObject, "openParams", ""));
                    if (linkIntent == null || !SystemUtils.isIntentAvailable(context, linkIntent)) {
                        return;
                    }
                    linkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(linkIntent);
                } else {
                    ToastUtils.show(context, "请更新APP体验新功能");
                }
                return;
        }
        // Single router call for every case that broke with a non-empty path; its callback ignores
        // the result.
        if (!StringUtil.isEmpty(routerPath)) {
            // 跳转详情
            ACRouter.getACRouter().getmClient().invoke(context, new ACUri(routerPath),//框架开放的router地址
                    new RouterCallback<Boolean>() {
                        @Override
                        public void callback(RouterCallback.Result<Boolean> result) {

                        }
                    });
        }

    }

    /**
     * Uses the same router URI as the fallback in onReceive and is called by the birthday cases
     * when the app is in the background.
     */
    public void startMainActivity(Context context) {
        ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentTabbarContainer://method/startMain"),//框架开放的router地址
                new RouterCallback() {
                    @Override
                    public void callback(RouterCallback.Result result) {

                    }
                });
    }

}
