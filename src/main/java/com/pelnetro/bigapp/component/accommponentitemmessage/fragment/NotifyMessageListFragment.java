/*
 * Shows a paged list of notification messages and sends a tap on an item to the screen that its
 * source type points at. createFragment stores the settings from getListParams in the fragment
 * arguments for the RecyclerViewFragment base class. The overrides below supply the empty-list
 * text, the row rendering, the tap handling and the first-load behaviour. On a tap,
 * onRecyclerViewItemClick first offers the event to a listener registered for that source type.
 * Otherwise it either starts an activity directly or builds a component router URI, and getUri
 * resolves the pageId-based URIs for general notices. Performance ratings (type 10052) need a
 * server check before the target is chosen, so they are routed from an asynchronous callback.
 */
package com.pelnetro.bigapp.component.accommponentitemmessage.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.melverio.router.uri.ACUri;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accommponentitemmessage.R;
import com.pelnetro.bigapp.component.accommponentitemmessage.activity.BirthdayDialogActivity;
import com.pelnetro.bigapp.component.accommponentitemmessage.activity.PartyBirthdayDialogActivity;
import com.pelnetro.bigapp.component.accommponentitemmessage.badge.MessageCountUtils;
import com.pelnetro.bigapp.component.accommponentitemmessage.constant.ContactsUrl;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.ArticleDetailActivity;
import com.pelnetro.common.detail.DiscoveryDetailActivity;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.module.message.MessageListenerManager;
import com.pelnetro.common.module.message.OnMessageClickListener;
import com.pelnetro.common.params.ThirdIdParams;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.DateUtil;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.JsonObjectGetValueUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.innochina.entity.dto.user.notifymessage.UserNotifyMessageListDTO;

import java.util.List;

public class NotifyMessageListFragment extends RecyclerViewFragment {

    /**
     * Builds the fragment for one third-party id. The ListParams are stored as a Serializable
     * under the key "params", with the notify-list URL and the notify item layout fixed here, so
     * only thirdId varies between instances.
     */
    public static NotifyMessageListFragment createFragment(String thirdId){
        NotifyMessageListFragment notifyMessageListFragment = new NotifyMessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(
                "params",
                getListParams(ContactsUrl.LIST_MESSAGE_NOTIFY, R.layout.item_notify_message,thirdId));
        notifyMessageListFragment.setArguments(bundle);
        return notifyMessageListFragment;
    }


    /**
     * 获取list的传入参数
     *
     * @return
     */
    public static ListParams getListParams(String url, int layoutId,String thirdId) {
        // Collects what the list needs: the id class used to find item views, the row layout, the
        // service URL and the default request body. For thirdId "A1", that body is the Gson
        // serialization of a ThirdIdParams holding "A1".
        ListParams params = new ListParams();
        //设置R.class
        params.setrClass(com.pelnetro.bigapp.component.accommponentitemmessage.R.id.class);
        //列表item布局
        params.setItemLayoutId(layoutId);
        //服务
        params.setServiceUrl(url);
        ThirdIdParams  thirdIdParams = new ThirdIdParams();
        thirdIdParams.setThirdId(thirdId);
        // The thirdId is sent as a JSON string built from ThirdIdParams, not as a bare value.
        params.setDefaultVisitorParams(GsonUtil.getJsonStr(thirdIdParams));
        return params;
    }

    @Override
    public String getEmptyTip() {
        // Text shown when the list has no rows, taken from the blank_notify string resource
        // through mActivity.
        return mActivity.getString(com.pelnetro.bigapp.component.accommponentitemmessage.R.string.blank_notify);
    }

    @Override
    public void onRecyclerViewItemClick(View v, JsonObject jsonObject, int position) {
        // Decodes the tapped row into the DTO. sourceType drives every branch below, and
        // sourceResourceId is the default target id.
        final UserNotifyMessageListDTO listDTO = GsonUtil.jsonToBean(jsonObject, UserNotifyMessageListDTO.class);
        int sourcetype = listDTO.getSourceType();
        String sourceResourceId = listDTO.getSourceResourceId();
        // The listener is looked up by the decimal text of the source type, for example "10034". A
        // listener that returns true consumes the tap and nothing else runs; false or no listener
        // falls through to the built-in routing.
        OnMessageClickListener onMessageClickListener = MessageListenerManager.getInstance().getOnMessageClickListener(sourcetype+"");
        if ( onMessageClickListener != null){
            if(onMessageClickListener.onClick(mActivity, sourcetype, sourceResourceId,listDTO)){
                return;
            }
        }

        // uri stays null unless a case sets it. After the switch, a non-empty uri goes to the
        // router, while cases that open a screen themselves either return or leave uri null, so no
        // second screen opens.
        String uri = null;
        ACUri acUri = null;
        switch (sourcetype) {
            case 5001:
                //实名认证 - 个人跳转
                uri = "ACComponentItemAuthCenter://method/startPageFromNotify?moduleId=ACComponentItemAuthPersonal";
                break;
            case 5002:
                //实名认证 - 单位跳转
                uri = "ACComponentItemAuthCenter://method/startPageFromNotify?moduleId=ACComponentItemAuthEnterprise";
                break;
            case 5005:
                //实名认证 - 人脸
                uri = "ACComponentItemAuthCenter://method/startPageFromNotify?moduleId=ACComponentItemAuthFace";
                break;
            case 10031:
            case 10032:
            case 10033:
                //红领巾抓拍
                uri = "ACComponentItemSnapshot://activity/StartSnapshotPublishActivity";
                break;
            case 10034:
                uri = "ACComponentItemSnapshot://method/getSnapshotDetailActivity?id=" + sourceResourceId;
                break;
            case 10037:
                //日程
                if (StringUtil.isEmpty(listDTO.getOpenParams())) {
                    break;
                }
                if (listDTO.getOpenParams().startsWith("http")) {
                    LinkUtils.handleAdLinks(mActivity, listDTO.getOpenParams());
                    return;
                }
                uri = "ACComponentItemSchedule://method/startPageFromNotify?id=" + sourceResourceId
                        + "&startTime="
                        + JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(listDTO.getOpenParams()), "dayTime", "");
                break;
            case 10038:
                // Opens the discovery detail directly with the resource id and a URL template
                // whose %1$s placeholder is not filled here.
                DiscoveryDetailActivity.startAction(mActivity, listDTO.getSourceResourceId(),
                        CommonConfig.getUrl("/tongplatform/business/content/v1/article-recomm/%1$s"));
                return;
            case 10039:
                //成长回执
                uri = "ACComponentItemElecSchoolBadge://method/getViewController";
                break;
            case 10040:
            case 10041:
            case 10042:
            case 10043:
            case 10047:
                //会议提醒
                uri = "ACComponentItemMeeting://method/startPageFromNotify?id=" + sourceResourceId;
                break;
            case 10044:
            case 10045:
                //商贸机遇
                uri = "ACComponentItemBusiOpportunity://method/startPageFromNotify?id=" + sourceResourceId;
                break;
            case 10050:{
                // This case and several below read their target id from openParams. An empty id
                // returns at once, so the tap does nothing instead of opening a page without an
                // id.
                String memberId = JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(listDTO.getOpenParams()), "id", "");
                if (TextUtils.isEmpty(memberId)) {
                    return;
                }
                uri = "ACComponentItemTradeClub://method/openApplyJoinClub?memberId=" + memberId;
                break;
            }
            case 10051:{
                String merchantId = JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(listDTO.getOpenParams()), "id", "");
                if (TextUtils.isEmpty(merchantId)) {
                    return;
                }
                uri = "ACComponentItemTradeClub://method/openTradeClubDetail?merchantId=" + merchantId;
                break;
            }
            case 10052:
                //绩效评分，在下方处理
                break;
            case 10063:{
                String appealId = JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(listDTO.getOpenParams()), "id", "");
                if (TextUtils.isEmpty(appealId)) {
                    return;
                }
                uri = "ACComponentItemAppeal://method/startDetail?id=" + appealId;
                break;
            }
            case 10067:{
                String helpId = JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(listDTO.getOpenParams()), "id", "");
                if (TextUtils.isEmpty(helpId)) {
                    return;
                }
                uri = "ACComponentItemHelp://method/startHelpDetailAction?id=" + helpId;
                break;
            }
            case 10069:{
                String content = JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(listDTO.getOpenParams()), "content", "");
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The greeting opens as a dialog activity with the content text. uri remains null,
                // so the router step after the switch is skipped.
                BirthdayDialogActivity.startAction(mActivity, content);
                break;
            }
            case 10070:{
                String content = JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(listDTO.getOpenParams()), "content", "");
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Same flow as the birthday case above, using the party-birthday dialog activity.
                PartyBirthdayDialogActivity.startAction(mActivity, content);
                break;
            }
            case 10071:
                if (TextUtils.isEmpty(JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(listDTO.getOpenParams()), "id", ""))) {
                    return;
                }
                break;
            case 10072:
            case 10074:
            case 10075:
            case 10076:
            case 10077:
            case 10078:
                uri = "ACComponentItemTradeClub://method/startMyManagedClubPage";
                break;
            case 10073:
                // Unlike cases 10050 and 10051, an empty id is not rejected here, so the URI can
                // end in "id=" with no value.
                uri = "ACComponentItemTradeClub://method/startClubEditPage?id="
                        + JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(listDTO.getOpenParams()), "id", "");
                break;
            case 10100:{
                // The date arrives under the "id" key. An empty value, or the literal text "null",
                // falls back to the current date formatted as yyyy-MM-dd.
                String selectDate = JsonObjectGetValueUtils.getString(LinkUtils.urlToJsonObject(listDTO.getOpenParams()), "id", "");
                if (!TextUtils.isEmpty(selectDate) && !"null".equals(selectDate)) {
                    uri = "ACComponentItemScheduleFuHaiTong://method/startCreateOnDutyAction?selectDate=" + selectDate;
                } else {
                    uri = "ACComponentItemScheduleFuHaiTong://method/startCreateOnDutyAction?selectDate="
                            + DateUtil.getNowDateTime("yyyy-MM-dd");
                }
                break;
            }
            case 0:
            case 1000:
            case 5003:
            case 10036:
                //通知：先按openParams中的pageId做协议跳转
                try {
                    // For general notices, the pageId in openParams picks a page through getUri. A
                    // parse exception is swallowed, which leaves uri null and moves on to the link
                    // or article handling below.
                    JsonObject jsonObject1 = LinkUtils.urlToJsonObject(listDTO.getOpenParams());
                    uri = getUri(jsonObject1);
                }catch (Exception e){
                    // 解析失败时按普通消息打开
                }
                try {
                    // A pageId match leaves the switch with uri set, and the router opens it after
                    // the switch.
                    if (!TextUtils.isEmpty(uri)){
                        break;
                    }
                }catch (Exception e){
                    // 按普通消息打开
                }
                // openParams is checked for null here, unlike in the default branch. A web link
                // gets a link intent, and a null intent from getLinkIntent means nothing opens.
                if (listDTO.getOpenParams() != null && listDTO.getOpenParams().startsWith("http")) {

                    Intent linkIntent = LinkUtils.getLinkIntent(mActivity, listDTO.getOpenType()+"", listDTO.getOpenParams());
                    if (linkIntent == null) {
                        break;
                    }
                    // The id extra prefers sourceResourceId and falls back to the message's own
                    // id. KEY_URL carries the notify detail endpoint to the opened screen.
                    if (StringUtil.isEmpty(sourceResourceId)){
                        linkIntent.putExtra("id", listDTO.getId());
                    }else{
                        linkIntent.putExtra("id", sourceResourceId);
                    }
                    linkIntent.putExtra("KEY_URL", ContactsUrl.MESSAGE_NOTIFY_DETAIL);
                    mActivity.startActivity(linkIntent);
                } else {
                    Intent intent = null;
                    // Without a web link, the message is opened in ArticleDetailActivity with the
                    // message id and the notify detail endpoint.
                    intent = new Intent(mActivity, ArticleDetailActivity.class);
                    intent.putExtra("id", listDTO.getId());
                    intent.putExtra("KEY_URL", ContactsUrl.MESSAGE_NOTIFY_DETAIL);
                    if (intent != null) {
                        mActivity.startActivity(intent);
                    }
                }
                break;
            default:
                //消息的协议跳转
                if (listDTO.getOpenParams().startsWith("http") || listDTO.getOpenParams().startsWith("ACComponent")) {

                    Intent linkIntent = LinkUtils.getLinkIntent(mActivity, listDTO.getOpenType()+"", listDTO.getOpenParams());
                    if (linkIntent != null) {
                        if (StringUtil.isEmpty(sourceResourceId)){
                            linkIntent.putExtra("id", listDTO.getId());
                        }else{
                            linkIntent.putExtra("id", sourceResourceId);
                        }
                        linkIntent.putExtra("KEY_URL", ContactsUrl.MESSAGE_NOTIFY_DETAIL);
                        mActivity.startActivity(linkIntent);
                    }
                    return;
                }
                break;

        }
        // Performance rating values (id, item name, department and template relation id) are read
        // from openParams and captured by the callback below.
        if(sourcetype == 10052){//绩效评分
            JsonObject jsonObject1 = LinkUtils.urlToJsonObject(listDTO.getOpenParams());
            String id = JsonObjectGetValueUtils.getString(jsonObject1, "id", "");
            String itemObjectName = JsonObjectGetValueUtils.getString(jsonObject1, "itemObjectName", "");
            String departmentId = JsonObjectGetValueUtils.getString(jsonObject1, "departmentId", "");
            String departmentName = JsonObjectGetValueUtils.getString(jsonObject1, "departmentName", "");
            String evalTempRelId = JsonObjectGetValueUtils.getString(jsonObject1, "evalTempRelId", "");

            // Asks the server with HAS_EVALUATE_NEW followed by the item id. The router call
            // happens only inside onSuccess, so nothing opens until the reply arrives.
            AppHttpUtils.getJson(mActivity,
                    ContactsUrl.HAS_EVALUATE_NEW + id,
                    new AppHttpResultHandler<Object>() {
                        @Override
                        public void onSuccess(Object o, JsonObject jsonObjectStr) {
                            super.onSuccess(o, jsonObjectStr);
                            String uri = "";
                            // A null result opens the evaluation start page prefilled with the
                            // captured values, and any other result opens the evaluation list.
                            // Names go through Uri.encode because they are free text placed inside
                            // a query string; ids are appended as they are, and requestCode is
                            // fixed at 11112.
                            if(o ==null ){
                                uri = "ACComponentItemEvaluate://method/startPage?evalTempId="+evalTempRelId+"&departmentId="+departmentId+"&departmentName="+Uri.encode(departmentName)+"&itemObjectId="+id+"&itemObjectName="+Uri.encode(itemObjectName)+"&requestCode="+11112;
                            }else {
                                uri = "ACComponentItemEvaluate://method/startEvaluateListPage";
                            }
                            // The router result is ignored; the callback body is empty.
                            ACRouter.getACRouter().getmClient().invoke(mActivity, new ACUri(uri), new RouterCallback<Boolean>() {
                                @Override
                                public void callback(RouterCallback.Result<Boolean> result) {

                                }
                            });
                        }
                    });
        }else {
            // An empty or null uri means the case already handled the tap or had nothing to open.
            if (!StringUtil.isEmpty(uri)) {
                acUri = new ACUri(uri);
                if (acUri != null) {
                    ACRouter.getACRouter().getmClient().invoke(mActivity, acUri, new RouterCallback<Boolean>() {
                        @Override
                        public void callback(RouterCallback.Result<Boolean> result) {

                        }
                    });
                }
            }
        }

    }

    /**
     * Maps the pageId in openParams to a component detail page with the id appended. A missing
     * pageId (default -1) or an unlisted one returns the empty string, which makes the caller fall
     * back to link or article handling. For example, pageId 10066 with id "7" gives the schedule
     * detail URI ending in "id=7".
     */
    private String getUri(JsonObject jsonObject1){
        String uri="";
        String id = JsonObjectGetValueUtils.getString(jsonObject1, "id", "");
        int pageId = JsonObjectGetValueUtils.getInteger(jsonObject1, "pageId", -1);
        switch (pageId){
            case 10046:
                uri = "ACComponentItemDocumentTransfer://method/startDetailPage?id="+id;
                break;
            case 10060:
                uri="ACComponentItemReceiving://method/startDetailPage?id="+id+"&needSign=false";
                break;
            case 10061:
                uri = "ACComponentItemSend://method/startDetailPage?id="+ id+ "&needSign=false";
                break;
            case 10062:
                uri = "ACComponentItemIssue://method/startDetailPage?id="+id+"&needSign=false&signId=";
                break;
            case 10063:
                uri = "ACComponentAskForLeave://method/startDetailPage?id="+id;
                break;
            case 10064:
                uri = "ACComponentThingsManage://method/startDetailPage?id="+id+"&needSign=false&signId=&type=-100";
                break;
            case 10065:
                String otherId = "";
                // This page needs a non-empty otherId. Without one, uri stays empty and the caller
                // falls back as for an unknown pageId.
                if(jsonObject1.get("otherId")!=null){
                    otherId = jsonObject1.get("otherId").getAsString();
                }
                if(!TextUtils.isEmpty(otherId)){
                    uri="ACComponentItemNotificationManagement://method/startDetailPage" +
                            "?id="+id+"&type=3&otherId=" +
                            ""+otherId;
                }
                break;
            case 10066:
                uri = "ACComponentItemSchedule://method/startDetailPage?id="+id;
                break;
            case 10071:
                uri = "ACComponentItemMailQZUnity://method/startDetailAction?id="+id;
                break;
            case 10080:
                uri = "ACComponentItemScheduleJiangLe://method/startDetailPage?id="+id;
                break;
            case 10082:
                uri = "ACComponentItemClockInQZUnityOA://method/startDetailPage?id="+id;
                break;
        }
        return uri;
    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {
        // Each row is decoded from its JSON again. Time, title and summary are set straight from
        // the DTO.
        UserNotifyMessageListDTO listDTO = GsonUtil.jsonToBean(item, UserNotifyMessageListDTO.class);
        helper.setText(com.pelnetro.bigapp.component.accommponentitemmessage.R.id.notify_message_showTime, listDTO.getCreateTimeStr());
        helper.setText(com.pelnetro.bigapp.component.accommponentitemmessage.R.id.notify_message_title, listDTO.getTitle());
        //根据自己需要上移下移自定义内容
        String url = listDTO.getCoverPicUrl();
        ImageView imageView = helper.getView(com.pelnetro.bigapp.component.accommponentitemmessage.R.id.notify_message_pic);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The image height keeps 16:9 against the screen width minus 24dp of margin. On a
        // 1080-pixel-wide screen at density 3, 24dp is 72 px, so (1080 − 72) × 9 / 16 = 567 px.
        // Integer division drops any remainder.
        int width = wm.getDefaultDisplay().getWidth();
        int dp16_2 = SystemUtils.dip2px(mContext, 2 * 12);
        int s = (width - dp16_2) * 9 / 16;
        layoutParams.height = s;
        imageView.setLayoutParams(layoutParams);
        // A row without a cover hides the image and shows the "more" view. A row with a cover
        // loads a 720-formatted version with the 16:9 placeholder and hides "more", so exactly one
        // of the two is visible.
        if (StringUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            helper.setVisible(com.pelnetro.bigapp.component.accommponentitemmessage.R.id.notify_message_more, true);
        } else {
            imageView.setVisibility(View.VISIBLE);
            UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(url, 720), imageView, R.drawable.img_default_16_9);
            helper.setVisible(com.pelnetro.bigapp.component.accommponentitemmessage.R.id.notify_message_more, false);
        }
        helper.setText(com.pelnetro.bigapp.component.accommponentitemmessage.R.id.notify_message_content, listDTO.getSummary());
    }

    @Override
    public void successCallBack(List<JsonObject> list) {
        // isLoaded comes from the base class, and only a success while it is false refreshes the
        // message count. When that refresh succeeds, the showMessageCount subject of
        // ACComponentItemMessage is notified with result code 0. The super call runs right after
        // the refresh request is started, without waiting for its outcome.
        if (!isLoaded) {
            //第一次调接口成功后
            MessageCountUtils.refresh(mContext, new AppHttpResultHandler<Object>() {
                @Override
                public void onSuccess(Object o, JsonObject jsonObjectStr) {
                    super.onSuccess(o, jsonObjectStr);
                    SubjectTable.getInstance().getSubject("ACComponentItemMessage", "showMessageCount")
                            .notify(new RouterCallback.Result(0, "推送成功", ""));
                }
            });
        }
        super.successCallBack(list);
    }
}
