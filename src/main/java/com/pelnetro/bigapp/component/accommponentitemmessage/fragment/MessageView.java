/*
 * Renders the notification-message summary list. initData fetches ContactsUrl.LIST_MESSAGE, and
 * the result handler rebuilds the root LinearLayout with one item_msg row per entry, then
 * broadcasts the entry count, or an error intent on failure. Reloads come from router events for
 * new messages and login changes, from refreshMsg, and from onResume when a message event arrived
 * while paused, which isonResume and isToRefresh track. Router subscriptions made in
 * onCreateCustomView are dropped in onDestroyView, and the reconnect receiver registered there is
 * released in onDestroy. Tapping a row opens NotifyMessageListActivity for that entry's third
 * system.
 */
package com.pelnetro.bigapp.component.accommponentitemmessage.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accommponentitemmessage.R;
import com.pelnetro.bigapp.component.accommponentitemmessage.activity.NotifyMessageListActivity;
import com.pelnetro.bigapp.component.accommponentitemmessage.constant.ContactsUrl;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.dto.ModuleDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.innochina.entity.dto.user.notifymessage.MessageListDTO;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageView extends BaseFragment<ModuleDTO> {
    //统计消息数量
    public static final String BIGAPP_MESSAGE_COUNT = "com.pelnetro.bigapp.component.message.count";
    /**
     * Sent with no extras when the list request fails, whereas the count intent carries an int
     * extra named count.
     */
    public static final String BIGAPP_MESSAGE_ERROR = "com.pelnetro.bigapp.component.message.error";

    private LinearLayout mRootView;
    private LayoutInflater inflater;
    private FragmentActivity mActivity;
    /**
     * While resumed, a message event reloads at once; otherwise it only sets isToRefresh. For
     * example, three events while paused lead to a single reload in onResume.
     */
    private RouterCallback callback = new RouterCallback<String>() {
        @Override
        public void callback(RouterCallback.Result<String> pResult) {
            if (isonResume) {
                initData();
            } else {
                isToRefresh = true;
            }
        }
    };

    private boolean isonResume;
    private boolean isToRefresh;//是否需要刷新界面，前提是页面不在顶层，消息通知有新消息，刷新界面

    /**
     * Reloads only when the session reports a login; a logout event leaves the current rows on
     * screen.
     */
    private RouterCallback loginCallback = new RouterCallback<String>() {
        @Override
        public void callback(RouterCallback.Result<String> pResult) {
            if (AppSessionUtils.getInstance().isLogin(mContext)) {
                initData();
            }
        }
    };
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached for the HTTP request and for the broadcasts the result handler sends later.
        mActivity = getActivity();
        this.inflater = inflater;
        mRootView = (LinearLayout) this.inflater.inflate(R.layout.view_message_im, container, false);
        // The first load starts before the subscriptions, so the router callbacks only cover later
        // changes.
        initData();
        //注册广播，网络重连成功后会发送
        getActivity().registerReceiver(netReceiver, new IntentFilter("com.pelnetro.bigapp.net.reconnect"));
        //接收刷新消息通知
        ACRouter.getACRouter().getmClient().subscribe("ACComponentItemMessage", "showMessageCount", callback);
        //监听用户登陆状态
        ACRouter.getACRouter().getmClient().subscribe("ACComponentLogin", "loginStatusChanged", loginCallback);
        return mRootView;
    }

    @Override
    public ViewGroup.LayoutParams getRootViewParams() {
        // Full width, with height wrapping the rendered rows.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        isonResume = true;
        // The flag is cleared before reloading, so one pending flag leads to exactly one request.
        if (isToRefresh) {
            isToRefresh = false;
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isonResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateCustomView, done on the same activity.
        getActivity().unregisterReceiver(netReceiver);
    }

    /**
     * 网络重连后重新登录IM和客服
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // context is the activity the receiver was registered through, hence the cast. Both
            // logins are fired and their results ignored.
            ACRouter.getACRouter().getmClient().invoke((Activity) context, new ACUri("ACComponentItemIM://method/loginIM"), new RouterCallback() {
                @Override
                public void callback(RouterCallback.Result result) {

                }
            });
            ACRouter.getACRouter().getmClient().invoke((Activity) context, new ACUri("ACComponentItemCustomerServiceHuanxin://method/loginCS"), new RouterCallback() {
                @Override
                public void callback(RouterCallback.Result result) {

                }
            });
        }
    };

    /**
     * 初始化数据
     */
    private void initData() {
        String URL = ContactsUrl.LIST_MESSAGE;
        //查询消息列表
        AppHttpUtils.getJson(mActivity, URL, mAppHttpResultHandler);
    }

    private AppHttpResultHandler mAppHttpResultHandler = new AppHttpResultHandler<Object>() {
        @Override
        public void onSuccess(Object result, JsonObject jsonObject) {
            // Stays empty for result types other than object or array; that path clears the rows
            // and reports a count of 0.
            JsonArray jsonArray = new JsonArray();
            // A null result clears the rows but sends no count broadcast.
            if (result == null) {
                mRootView.removeAllViews();
                return;
            }
            if (result instanceof JsonObject) {
                JsonElement list = ((JsonObject) result).get("list");
                // A missing or JSON-null list returns early, which keeps the old rows and
                // broadcasts nothing.
                if (list == null || list.toString().equals("null")) {
                    return;
                }
                jsonArray = list.getAsJsonArray();
            } else if (result instanceof JsonArray) {
                jsonArray = (JsonArray) result;
            }
            Iterator<JsonElement> iterator = jsonArray.iterator();
            List<JsonObject> arrList = new ArrayList();
            while (iterator.hasNext()) {
                // Each entry must be a JSON object; Gson throws for any other element.
                JsonObject element = iterator.next().getAsJsonObject();
                arrList.add(element);
            }
            // Clearing comes after parsing, so a parse exception leaves the previous rows in
            // place.
            mRootView.removeAllViews();
            if (arrList.size() > 0) {
                for (final JsonObject obj : arrList) {
                    View subView = customRenderItem(obj);
                    mRootView.addView(subView);
                }
            }
            Intent intent = new Intent(BIGAPP_MESSAGE_COUNT);
            // count is the number of entries, not of unread messages. For example, 3 systems with
            // 5 unread each give 3.
            intent.putExtra("count", arrList.size());
            mActivity.sendBroadcast(intent);
        }

        @Override
        public boolean onSysFail(JsonObject jsonObject) {
            Intent intent = new Intent(BIGAPP_MESSAGE_ERROR);
            mActivity.sendBroadcast(intent);
            return false;
        }

        @Override
        public boolean onFail(JsonObject jsonObject) {
            JsonElement element = jsonObject.get("message");
            // The error broadcast is skipped only for the exact not-logged-in message; a missing
            // or empty message still triggers it.
            if (element == null || TextUtils.isEmpty(element.getAsString()) || !element.getAsString().equals("用户未登录")) {
                Intent intent = new Intent(BIGAPP_MESSAGE_ERROR);
                mActivity.sendBroadcast(intent);
            }
            return false;
        }
    };

    /**
     * item项点击事件
     *
     * @param object
     */
    public void onItemClick(JsonObject object) {
        // Re-parses the row's JSON into the DTO. An empty system name falls back to the
        // message_name string before the list screen starts.
        MessageListDTO messageListDTO1 = GsonUtil.jsonToBean(object.toString(), MessageListDTO.class);
        String thirdSystemName = messageListDTO1.getThirdSystemName();
        if (StringUtil.isEmpty(thirdSystemName)) {
            thirdSystemName = getResources().getString(R.string.message_name);
        }
        NotifyMessageListActivity.startAction(mActivity, messageListDTO1.getThirdSystemId(), thirdSystemName);
    }

    public View customRenderItem(final JsonObject obj) {
        // Inflated without a parent, so its layout params come from mRootView when the row is
        // added.
        View defaultView = inflater.inflate(R.layout.item_msg, null);
        //图像
        RoundedImageView mRoundedImageView = (RoundedImageView) defaultView.findViewById(R.id.message_img);
        // 消息列表名字
        TextView messageTitle = (TextView) defaultView.findViewById(R.id.message_name);
        //消息列表内容
        TextView messageContent = (TextView) defaultView.findViewById(R.id.message_content);
        //消息列表时间
        TextView messageTime = (TextView) defaultView.findViewById(R.id.message_time);
        //消息列表未读消息数量
        TextView messageCount = (TextView) defaultView.findViewById(R.id.message_count_tv);
        MessageListDTO messageListDTO1 = GsonUtil.jsonToBean(obj.toString(), MessageListDTO.class);
        //名字,图像
        if (StringUtil.isEmpty(messageListDTO1.getThirdSystemName())) {
            messageTitle.setText(getResources().getString(R.string.message_name));
            UniversalImageLoaderUtils.displayImage(messageListDTO1.getThirdSystemIconUrl(), mRoundedImageView, R.drawable.message_secretary);
        } else {
            messageTitle.setText(messageListDTO1.getThirdSystemName());
            if (!TextUtils.isEmpty(messageListDTO1.getThirdSystemIconUrl())) {
                UniversalImageLoaderUtils.displayImage(messageListDTO1.getThirdSystemIconUrl(), mRoundedImageView, R.drawable.icon);
            } else{
                //默认图片(评论是1)
                if(messageListDTO1.getThirdSystemId().equals("1")){
                    UniversalImageLoaderUtils.displayLoaclImage(mRoundedImageView, R.drawable.icon_comment);
                }else {
                    UniversalImageLoaderUtils.displayLoaclImage(mRoundedImageView, R.drawable.icon);
                }
            }

        }
        //内容
        String summary = messageListDTO1.getSummary();
        if (TextUtils.isEmpty(summary)) {
            messageContent.setText("");
            messageContent.setVisibility(View.GONE);
        } else {
            messageContent.setText(summary);
            messageContent.setVisibility(View.VISIBLE);
        }
        //时间，类型
        messageTime.setText(messageListDTO1.getShowTimeStr());
        //消息数量
        if (messageListDTO1.getUnReadCount() > 0) {
            messageCount.setText(messageListDTO1.getUnReadCount() + "");
            messageCount.setVisibility(View.VISIBLE);
        } else {
            messageCount.setVisibility(View.GONE);
        }
        // Captures obj so a tap opens the same entry this row was built from.
        defaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(obj);
            }
        });
        return defaultView;
    }

    public void refreshMsg() {
        // Reloads without a router event, using the same request as the first load.
        initData();
    }

    @Override
    public void onDestroyView() {
        // Passes the same callback instances that onCreateCustomView subscribed with.
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentItemMessage", "showMessageCount", callback);
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentLogin", "loginStatusChanged", loginCallback);
        super.onDestroyView();
    }
}
