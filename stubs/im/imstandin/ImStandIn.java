/*
 * Stand-in for the chat service (a commercial IM SDK) and its enterprise phone book, which are not rebuilt here: the
 * components ACComponentItemEntPhoneBook, ACComponentItemIM, ACComponentItemIMHuanxin and
 * ACComponentItemEntPhoneBookOrg (configured in assets/config.json like the app's own), with only the routes the app
 * calls. The pickers list the contacts and groups the server replacement keeps for the signed-in user; a forward posts
 * the item there, where it is stored per recipient; the message tab's "+" menu makes a group of the contacts picked;
 * the unread counts and clearCache answer from what it holds. No chat connection and no chat screens.
 */
package imstandin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.R;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;

/** The method routes of the four components. */
public class ImStandIn {

    /** Posts to the chat service's path name (on the server replacement, for the signed-in user). */
    static void post(Context context, String name, JsonObject body, AppHttpResultHandler<JsonElement> handler) {
        AppHttpUtils.postJson(context, CommonConfig.getServiceUrl() + "/im/v1/" + name, body, handler);
    }

    /** Answers the callback with the data on success, with the server's message or "failed" (and orElse) otherwise. */
    private abstract static class Answer<T> extends AppHttpResultHandler<JsonElement> {
        private final RouterCallback<T> callback;
        private final T orElse;

        Answer(RouterCallback<T> callback, T orElse) {
            this.callback = callback;
            this.orElse = orElse;
        }

        abstract T data(JsonElement content);

        @Override
        public void onSuccess(JsonElement content, JsonObject response) {
            callback.callback(new RouterCallback.Result<>(0, "", data(content)));
        }

        @Override
        public boolean onFail(JsonObject response) {
            callback.callback(new RouterCallback.Result<>(-1, response.get("message").getAsString(), orElse));
            return false;
        }

        @Override
        public boolean onSysFail(JsonObject response) {
            callback.callback(new RouterCallback.Result<>(-1, "failed", orElse));
            return false;
        }
    }

    public void shareNews(Context context, RouterCallback<Boolean> callback, String userIds, String title, String articleListDTO,
                          int type, boolean isGroup) {
        JsonObject article = GsonUtil.getJsonObject(articleListDTO);
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        for (String key : new String[]{"id", "summary", "coverPicUrl"}) {
            if (article != null && article.has(key)) {
                item.add(key.equals("id") ? "articleId" : key, article.get(key));
            }
        }
        item.addProperty("newsType", type);
        share(context, callback, "news", userIds, isGroup, item);
    }

    public void shareH5(Context context, RouterCallback<Boolean> callback, String userIds, boolean isGroup, String title,
                        String content, String h5Source, String pic, String url) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("content", content);
        item.addProperty("h5Source", h5Source);
        item.addProperty("pic", pic);
        item.addProperty("url", url);
        share(context, callback, "h5", userIds, isGroup, item);
    }

    public void shareVideoMetting(Context context, RouterCallback<Boolean> callback, String userIds, boolean isGroup, String title,
                                  String num, String startTime, String endTime, String id) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("meetingId", id);
        item.addProperty("num", num);
        item.addProperty("startTime", startTime);
        item.addProperty("endTime", endTime);
        share(context, callback, "videoMeeting", userIds, isGroup, item);
    }

    /** The ids as the forward screen writes them (Arrays.toString: "[u1, u2]"). */
    private void share(Context context, RouterCallback<Boolean> callback, String type, String userIds, boolean isGroup, JsonObject item) {
        JsonArray to = new JsonArray();
        String list = userIds == null ? "" : userIds.replaceAll("^\\[|\\]$", "");
        for (String id : list.split(",\\s*")) {
            if (!id.isEmpty()) {
                to.add(id);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("isGroup", isGroup);
        body.add("to", to);
        body.add("item", item);
        post(context, "share", body, new Answer<Boolean>(callback, false) {
            @Override
            Boolean data(JsonElement content) {
                return true;
            }
        });
    }

    /** Clears the user's chat cache: what was received so far is no longer counted. */
    public void clearCache(Context context, RouterCallback<Boolean> callback) {
        post(context, "clear", new JsonObject(), new Answer<Boolean>(callback, false) {
            @Override
            Boolean data(JsonElement content) {
                SharedPreferencesUtil.save(context, "IM_MSG_COUNT", 0);
                return true;
            }
        });
    }

    /** Keeps the unread chat count (direct and group) as IM_MSG_COUNT; answers whether chat is open to the user. */
    public void refreshMsgCount(Context context, RouterCallback<Boolean> callback) {
        post(context, "unread-count", new JsonObject(), new Answer<Boolean>(callback, false) {
            @Override
            Boolean data(JsonElement content) {
                JsonObject count = content.getAsJsonObject();
                SharedPreferencesUtil.save(context, "IM_MSG_COUNT", count.get("direct").getAsInt() + count.get("group").getAsInt());
                return true;
            }
        });
    }

    /** The chat's "+" menu, under the view that was tapped: 创建群组, a group of the user and the contacts picked. */
    public void showMenuPop(final Context context, RouterCallback<Boolean> callback, String id, int viewid) {
        TextView item = new TextView(context);
        item.setText(R.string.im_create_group);
        item.setTextColor(0xFF222222);
        item.setBackgroundColor(0xFFFFFFFF);
        item.setPadding(48, 32, 48, 32);
        final PopupWindow popup = new PopupWindow(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                context.startActivity(new Intent(context, SelectUsersActivity.class).putExtra("createGroup", true));
            }
        });
        popup.showAsDropDown(((Activity) context).findViewById(viewid));
        callback.callback(new RouterCallback.Result<>(0, "", true));
    }

    /** The phone book's count: the unread items its contacts sent to the user directly. */
    public void getMsgCount(Context context, RouterCallback<Integer> callback) {
        post(context, "unread-count", new JsonObject(), new Answer<Integer>(callback, 0) {
            @Override
            Integer data(JsonElement content) {
                return content.getAsJsonObject().get("direct").getAsInt();
            }
        });
    }
}
