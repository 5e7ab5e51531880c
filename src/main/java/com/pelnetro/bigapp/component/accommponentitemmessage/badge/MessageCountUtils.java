package com.pelnetro.bigapp.component.accommponentitemmessage.badge;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accommponentitemmessage.constant.ContactsUrl;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.LocalBroadcastManagerUtils;
import com.pelnetro.common.utils.SharedPreferencesUtil;

/**
 * The user's unread message count: the sum of the unread counts of the message sources, kept in preferences as
 * MESSAGE_MSG_COUNT (the tab bar shows it on the message tab).
 */
public class MessageCountUtils {

    private static int allCount;

    /** Asks the server for the message sources, keeps their unread sum, then hands the answer on to handler. */
    public static void refresh(final Context context, final AppHttpResultHandler<Object> handler) {
        AppHttpUtils.getJson(context, ContactsUrl.LIST_MESSAGE, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject response) {
                int count = 0;
                if (data instanceof JsonElement && ((JsonElement) data).isJsonArray()) {
                    for (JsonElement source : ((JsonElement) data).getAsJsonArray()) {
                        JsonElement unread = source.getAsJsonObject().get("unReadCount");
                        count += unread == null || unread.isJsonNull() ? 0 : unread.getAsInt();
                    }
                }
                allCount = count;
                SharedPreferencesUtil.save(context, "MESSAGE_MSG_COUNT", count);
                handler.onSuccess(data, response);
            }

            @Override
            public boolean onFail(JsonObject response) {
                return handler.onFail(response);
            }

            @Override
            public void onFail(String errorMsg) {
                handler.onFail(errorMsg);
            }

            @Override
            public boolean onSysFail(JsonObject sysResponse) {
                return handler.onSysFail(sysResponse);
            }
        });
    }

    /** The unread count of the last refresh. */
    public static int getAllCount() {
        return allCount;
    }

    /** Tells the tab bar that the message tab's count changed (it reads MESSAGE_MSG_COUNT). */
    public static void setBottomMsgCount(Context context, int count) {
        Intent intent = new Intent("com.pelnetro.bigapp.component.accomponent.base.TAB_MSG_COUNT");
        intent.putExtra("moduleId", "ACComponentItemMessage");
        intent.putExtra("count", count);
        LocalBroadcastManagerUtils.sendBroadcast(context, intent);
    }
}
