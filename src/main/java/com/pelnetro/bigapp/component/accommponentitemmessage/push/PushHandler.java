/*
 * Handles incoming push payloads and decides for each whether to post a system notification or
 * handle it inside the app. The starting choice comes from a per-user preference under
 * "<userId>_NOTICE_SETTING", which defaults to true. For payloads without a source, a listener
 * registered for the _sbt_ type can override it; without a listener, fixed type codes become
 * in-app tips, and openType "3" navigates through the router at once. A shown notification carries
 * the raw message under NotifyReceiver.KEY_DATA for NotifyReceiver to read on tap; otherwise
 * message counts and the bottom badge are refreshed.
 */
package com.pelnetro.bigapp.component.accommponentitemmessage.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.Subject;
import com.melverio.router.SubjectTable;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accommponentitemmessage.badge.MessageCountUtils;
import com.pelnetro.bigapp.component.push.getui.IPushHandler;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.module.message.MessageListenerManager;
import com.pelnetro.common.module.message.OnPushListener;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.JsonObjectGetValueUtils;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.StringUtils;

public class PushHandler implements IPushHandler {

    /**
     * Context set once in the constructor; handleMsgType does nothing when it is null.
     */
    private Context mContext;

    public PushHandler(Context context) {
        this.mContext = context;
    }

    /**
     * 处理消息
     */
    @Override
    public void handleMsgType(String msg) {
        // An empty message is ignored before any parsing.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        JsonObject jsonObject = GsonUtil.getJsonObject(msg);
        if (mContext != null) {
            String loginUserId = "";
            if (AppSessionUtils.getInstance().isLogin(mContext)) {
                loginUserId = AppSessionUtils.getInstance().getLoginInfo(mContext).getUserId();
                loginUserId = loginUserId == null ? "" : loginUserId;
            }
            // For user "u1" the key is "u1_NOTICE_SETTING"; when logged out, or when the user id
            // is null, the key is "_NOTICE_SETTING". The cast expects a Boolean stored under that
            // key.
            boolean isShowNotification = (Boolean) SharedPreferencesUtil.get(mContext, loginUserId + "_NOTICE_SETTING", true);
            String title = "";
            String text = "";
            String source = JsonObjectGetValueUtils.getString(jsonObject, "source", "");
            // "zhss_wg" takes its title and text from "title" and "content"; any other non-empty
            // source leaves both empty, but the preference alone still decides whether to show.
            if (!TextUtils.isEmpty(source)) {
                if (source.equalsIgnoreCase("zhss_wg")) {
                    title = JsonObjectGetValueUtils.getString(jsonObject, "title", "");
                    text = JsonObjectGetValueUtils.getString(jsonObject, "content", "");
                }
            } else {
                //  消息标题
                title = JsonObjectGetValueUtils.getString(jsonObject, "_title_", "");
                //  消息正文
                text = JsonObjectGetValueUtils.getString(jsonObject, "_content_", "");
                boolean hasPrivateLetter = JsonObjectGetValueUtils.getBoolean(jsonObject, "hasPrivateLetter", false);

                // 消息类型
                String type = JsonObjectGetValueUtils.getString(jsonObject, "_sbt_", "");
                // 业务ID
                String id = JsonObjectGetValueUtils.getString(jsonObject, "orderId", "");
                //orderId为空则从openParams的id里获取
                JsonObject jO = new JsonObject();
                // Same orderId fallback as NotifyReceiver: the "id" from parsed openParams, left
                // empty if parsing throws, while jO stays an empty object.
                if (StringUtils.isEmpty(id)) {
                    try {
                        jO = LinkUtils.urlToJsonObject(JsonObjectGetValueUtils.getString(jsonObject, "openParams", ""));
                        id = JsonObjectGetValueUtils.getString(jO, "id", "");
                    } catch (Exception e) {

                    }
                }

                OnPushListener onPushListener = MessageListenerManager.getInstance().getOnPushListener(type);
                if (onPushListener != null) {
                    // A listener that returns true from onPush suppresses the notification; with a
                    // listener present, none of the fixed type rules below run.
                    isShowNotification = !onPushListener.onPush(mContext, type, id, jsonObject);
                } else {
                    // These checks are independent ifs, so a later match can overwrite
                    // isShowNotification. For 10041 and 10047, a notification is shown only when
                    // there is no current activity, and otherwise the message becomes an in-app
                    // tip.
                    if ("10041".equals(type) || "10047".equals(type)) {
                        if (StaticApplication.getCurActivity() == null) {
                            isShowNotification = true;
                        } else {
                            MessageUtils.handleTipsMessage(mContext, type, id, jsonObject);
                            isShowNotification = false;
                        }
                    }
                    // These four types are always handled in the app and never shown as
                    // notifications.
                    if ("10036".equals(type) || "10037".equals(type) || "2001".equals(type)
                            || "10056".equals(type)) {
                        MessageUtils.handleTipsMessage(mContext, type, id, jsonObject);
                        isShowNotification = false;
                    }
                    if ("10069".equals(type) || "10070".equals(type)) {
                        Log.e("TAG", "收到推送");
                        // Birthday types become in-app tips while the app is in the foreground and
                        // notifications while it is in the background.
                        if (StaticApplication.isForeground()) {
                            Log.e("TAG", "在前台");
                            //前台收到推送不再展示通知
                            MessageUtils.handleTipsMessage(mContext, type, id, jsonObject);
                            isShowNotification = false;
                        } else {
                            Log.e("TAG", "在后台");
                            isShowNotification = true;
                        }
                    }
                    // Notifies the phone book refresh subject, if one is registered, in addition
                    // to whatever notification decision was made.
                    if ("10051".equals(type) || "10072".equals(type)) {
                        //刷新通讯录
                        Subject<String> s = SubjectTable.getInstance().getSubject("ACComponentItemEntPhoneBookOrg", "refreshData");
                        RouterCallback.Result<String> res = new RouterCallback.Result<String>(0, "", "");
                        if (s != null) {
                            s.notify(res);
                        }
                    }
                    String jumpType = JsonObjectGetValueUtils.getString(jsonObject, "openType", "");
                    // For openType "3", the route is the "pageId" from parsed openParams, or
                    // openParams itself when that is empty and openParams starts with
                    // "ACComponent"; if parsing throws, jO keeps its earlier value.
                    if (!TextUtils.isEmpty(jumpType) && jumpType.equals("3")) {
                        String temp = JsonObjectGetValueUtils.getString(jsonObject, "openParams", "");
                        try {
                            jO = LinkUtils.urlToJsonObject(temp);
                        } catch (Exception e) {

                        }
                        String router = JsonObjectGetValueUtils.getString(jO, "pageId", null);
                        if (StringUtil.isEmpty(router) && temp.startsWith("ACComponent")) {
                            router = temp;
                        }
                        try {
                            ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(router),//框架开放的router地址
                                    new RouterCallback<Boolean>() {
                                        @Override
                                        public void callback(RouterCallback.Result<Boolean> result) {
                                            if (result.getCode() == 2) {

                                            }
                                        }
                                    });
                            // The notification is suppressed only when invoke returns without
                            // throwing; an exception leaves isShowNotification as it was.
                            isShowNotification = false;
                        } catch (Exception e) {

                        }
                    }
                }
            }
            //通知栏展示
            if (isShowNotification) {
                // The raw message string is stored, not the parsed object, so the tap handler
                // parses it again.
                Intent intent = new Intent();
                intent.putExtra(NotifyReceiver.KEY_DATA, msg);
                NotificationUtils.showNotify(mContext, title, text, intent);
            } else {
                //更新消息列表及角标
                MessageCountUtils.refresh(mContext, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject extra) {
                        super.onSuccess(data, extra);
                        Subject<String> s = SubjectTable.getInstance().getSubject("ACComponentItemMessage", "showMessageCount");
                        RouterCallback.Result<String> res = new RouterCallback.Result<String>(0, "推送成功", "");
                        s.notify(res);
                        MessageCountUtils.setBottomMsgCount(mContext, MessageCountUtils.getAllCount());
                    }
                });
            }
        }

    }
}
