/*
 * Dispatches an incoming tips push by its type code. Some codes notify a router subject, and some
 * open a dialog activity with fields read from the tips object. Others forward the whole object as
 * URL-encoded JSON to another component through the router. A code with no matching case has no
 * effect.
 */
package com.pelnetro.bigapp.component.accommponentitemmessage.push;

import android.content.Context;
import android.net.Uri;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accommponentitemmessage.activity.BirthdayDialogActivity;
import com.pelnetro.bigapp.component.accommponentitemmessage.activity.CustomDialogActivity;
import com.pelnetro.bigapp.component.accommponentitemmessage.activity.PartyBirthdayDialogActivity;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.JsonObjectGetValueUtils;

public class MessageUtils {

    /**
     * type picks the branch, and a null type makes the string switch throw NullPointerException.
     * Fields read from tipsObject fall back to an empty string when absent, so the dialogs still
     * open with blank text.
     */
    public static void handleTipsMessage(final Context context, String type, String data, JsonObject tipsObject) {
        switch (type) {
            case "2001":
                // Observers of this subject get result code 0 and a fixed message, with an empty
                // data string. Nothing from tipsObject is passed along.
                SubjectTable.getInstance().getSubject("ACComponentItemMaterial", "notifyCreated").notify(new RouterCallback.Result(0, "推送成功", ""));
                break;
            case "2002":
                SubjectTable.getInstance().getSubject("ACComponentItemYunFile", "notifyCreated").notify(new RouterCallback.Result(0, "推送成功", ""));
                break;
            case "10036":
                String addIntegral = JsonObjectGetValueUtils.getString(tipsObject, "addIntegral", "");
                String allIntegral = JsonObjectGetValueUtils.getString(tipsObject, "allIntegral", "");
                String content = JsonObjectGetValueUtils.getString(tipsObject, "content", "");

                // The integral dialog gets three separate fields rather than the raw JSON.
                CustomDialogActivity.startAction(context, addIntegral, allIntegral, content);
                break;
            case "10037":
                // Uri.encode escapes characters such as & and = in the JSON, so they cannot split
                // or end the data query parameter of the router URI.
                String jsonStr1 = "ACComponentItemSchedule://method/onReceiveTips?data=" + Uri.encode(GsonUtil.getJsonStr(tipsObject));
                ACUri acScheduleUri = new ACUri(jsonStr1);
                // The invocation's result is not inspected, because the callback body is empty.
                ACRouter.getACRouter().getmClient().invoke(context, acScheduleUri, new RouterCallback<Boolean>() {

                    @Override
                    public void callback(Result<Boolean> result) {
                    }
                });
                break;

            // Both codes take the same path to the meeting component.
            case "10047":
            case "10041":
                String jsonStr2 = "ACComponentItemMeeting://method/onReceiveTips?data=" + Uri.encode(GsonUtil.getJsonStr(tipsObject));
                ACUri acMeetingUri = new ACUri(jsonStr2);
                ACRouter.getACRouter().getmClient().invoke(context, acMeetingUri, new RouterCallback<Boolean>() {

                    @Override
                    public void callback(Result<Boolean> result) {
                    }
                });
                break;
            case "10056":
                // Only a refresh is requested, and no tips data is sent.
                ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentItemEntPhoneBookOrg://method/refreshMsgCount"), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {

                    }
                });
                break;
            case "10069":
                // Both birthday dialogs receive just the _content_ field.
                BirthdayDialogActivity.startAction(context, JsonObjectGetValueUtils.getString(tipsObject, "_content_", ""));
                break;
            case "10070":
                PartyBirthdayDialogActivity.startAction(context, JsonObjectGetValueUtils.getString(tipsObject, "_content_", ""));
                break;
            case "-1":
            case "5001":
            case "5002":
            case "5003":
            case "10033":
            case "10034":
        }
    }

}
