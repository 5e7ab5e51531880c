/*
 * Builds and posts a system notification for a push message, then refreshes unread counts.
 * showNotify reads per-user sound and vibration preferences and wraps the target Intent in a
 * broadcast to NotifyReceiver, so a tap goes through that receiver. On Android O and later it
 * creates a new channel named by a random id for each notification. Before creating it,
 * deleteNoNumberNotification prunes channels that hold no active notifications, counting them with
 * getNotificationNumbers. After posting, a message-count refresh notifies the showMessageCount
 * subject and updates the bottom count.
 */
package com.pelnetro.bigapp.component.accommponentitemmessage.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;

import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accommponentitemmessage.R;
import com.pelnetro.bigapp.component.accommponentitemmessage.badge.BadgeUtil;
import com.pelnetro.bigapp.component.accommponentitemmessage.badge.MessageCountUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.JsonObjectGetValueUtils;
import com.pelnetro.common.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * 消息通知
 */

public class NotificationUtils {

    /**
     * intent must carry a String extra KEY_DATA holding JSON. cont is shown as content title and
     * ticker, and title as content text and, on O and later, the channel name. All three are
     * parsed as HTML.
     */
    public static void showNotify(final Context activity, String cont, String title, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(activity);
        String userId = "";
        // When logged out, userId stays empty, so the preference keys lose their prefix, e.g.
        // _VOICE_SETTING.
        if (AppSessionUtils.getInstance().isLogin(activity)) {
            userId = AppSessionUtils.getInstance().getLoginInfo(activity).getUserId();
            if (userId == null) {
                userId = "";
            }
        }
        // Yields 1 to 10000. The same value is the notification id, the PendingIntent request code
        // and the channel id, so two draws of the same number replace each other.
        int id = (int) (Math.random() * 10000 + 1); // 随机id
        // Throws if the intent has no extras or KEY_DATA is not a String.
        JsonObject jsonObject = GsonUtil.getJsonObject((String) intent.getExtras().get("KEY_DATA"));
        String sbt = JsonObjectGetValueUtils.getString(jsonObject, "_sbt_", "");

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //统计定义Intent
        Intent statisticsIntent = new Intent(activity.getPackageName() + ".ACTION_NOTIFY_STATISTICS");
        statisticsIntent.setClass(activity, NotifyReceiver.class);
        // The tap fires a broadcast to NotifyReceiver with the real intent in realNotifyIntent,
        // instead of starting that intent directly.
        statisticsIntent.putExtra("realNotifyIntent", intent);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id,
                statisticsIntent, 0);
        builder.setContentIntent(pendingIntent);

        // Both settings default to true when nothing has been stored.
        boolean voiceSetting = (boolean) SharedPreferencesUtil.get(activity, userId + "_VOICE_SETTING",
                true);
        boolean shockSetting = (boolean) SharedPreferencesUtil.get(activity, userId + "_SHOCK_SETTING",
                true);
        // For sbt 10039, one combined setting overrides both values read above, so sound and
        // vibration are on or off together.
        if (sbt.equals("10039")) {
            voiceSetting = (boolean) SharedPreferencesUtil.get(activity, userId + "_ESB_VOICE_SHOCK_SETTING",
                    true);
            shockSetting = voiceSetting;
        }
        if (voiceSetting) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if (shockSetting) {
            // Wait 0 ms, vibrate 300 ms, pause 300 ms, vibrate 300 ms.
            long[] patter = {0, 300, 300, 300};
            builder.setVibrate(patter);
        }

        final Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Pruning runs before the new channel is created, so it cannot delete the channel this
            // notification is about to use.
            deleteNoNumberNotification(notificationManager, "" + id);
            // From O on, the channel's sound and vibration settings govern the notification, which
            // is why they are set here as well as on the builder.
            NotificationChannel notificationChannel = new NotificationChannel("" + id, title,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.canBypassDnd();
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            if (voiceSetting) {
                notificationChannel.getAudioAttributes();
                notificationChannel.getSound();
            } else {
                // A null sound makes the channel silent.
                notificationChannel.setSound(null, null);
            }
            if (shockSetting) {
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{0, 300, 300, 300});
            } else {
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
            }

            notificationChannel.getGroup();

            notificationManager.createNotificationChannel(notificationChannel);
            notification = builder.setContentTitle(Html.fromHtml(cont))
                    .setAutoCancel(true)
                    .setTicker(Html.fromHtml(cont))
                    .setSmallIcon(R.drawable.logo_alpha)
                    .setContentText(Html.fromHtml(title)).setChannelId("" + id).getNotification();
        } else {
            // Below O only, a large icon is added. From M the Icon overload is used, and older
            // versions decode a Bitmap instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Icon icon = Icon.createWithResource(activity, R.drawable.icon);
                builder.setLargeIcon(icon);
            } else {
                Bitmap btm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
                builder.setLargeIcon(btm);
            }
            notification = builder.setContentTitle(Html.fromHtml(cont))
                    .setAutoCancel(true)
                    .setTicker(Html.fromHtml(cont))
                    .setSmallIcon(R.drawable.logo_alpha).setContentText(Html.fromHtml(title)).getNotification();
        }
        boolean isCount = !sbt.equals("5003") ||
                !JsonObjectGetValueUtils.getString(jsonObject, "openParams", "").startsWith("ACComponentItemWorkMSS") ? true : false;
        BadgeUtil.setMIUICountNotification(notification, isCount ? 1 : 0);
        notificationManager.notify(id, notification);
        // Runs after the notification is posted, and only onSuccess is overridden. On success,
        // observers are told to show the count, and the bottom count is set to the refreshed
        // total.
        MessageCountUtils.refresh(activity, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject allJson) {
                super.onSuccess(data, allJson);
                SubjectTable.getInstance().getSubject("ACComponentItemMessage",
                        "showMessageCount").notify(new RouterCallback.Result(0, "推送成功", ""));
                MessageCountUtils.setBottomMsgCount(activity, MessageCountUtils.getAllCount());
            }
        });
    }

    /**
     * 删除无数字角标的通知渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void deleteNoNumberNotification(NotificationManager notificationManager,
                                                   String id) {
        // Pruning is skipped while fewer than five channels exist.
        List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
        if (notificationChannels == null || notificationChannels.size() < 5)
            return;
        for (NotificationChannel notificationChannel : notificationChannels) {
            // Only channels with exactly 0 active notifications are deleted. A -1 result, for a
            // null manager or empty id, keeps the channel.
            if (getNotificationNumbers(notificationManager, notificationChannel.getId()) == 0)
                notificationManager.deleteNotificationChannel(notificationChannel.getId());
        }
    }

    /**
     * 根据指定通知渠道id,获取对应通知渠道中的通知数
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static int getNotificationNumbers(NotificationManager notificationManager,
                                              String channelId) {
        if (notificationManager == null || TextUtils.isEmpty(channelId))
            return -1;
        // Counts this app's currently shown notifications whose channel id equals channelId; the
        // channel count is not checked here.
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        int i = 0;
        for (StatusBarNotification activeNotification : activeNotifications) {
            Notification notification = activeNotification.getNotification();
            if (notification != null && channelId.equals(notification.getChannelId()))
                i++;
        }
        return i;
    }


}
