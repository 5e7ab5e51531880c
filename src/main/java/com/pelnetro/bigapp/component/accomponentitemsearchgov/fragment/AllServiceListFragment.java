/*
 * Shows a pull-to-refresh list of affair search results and opens a work-guide page when a row is
 * tapped. createNew packs the request URL, the serialized parameters and the item layout into
 * arguments for the base RecyclerViewFragment. onCreateView registers for EventBus events, the
 * network-reconnect broadcast and login-status changes; onDestroyView and onDestroy undo these
 * registrations. customRenderItem turns each JSON row into GovAffairListDTO and marks the current
 * keyword in red. The list reloads after a reconnect broadcast, a login-status change, or a posted
 * MyEvaluateListEvent.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovAffairListDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.params.AllMatterListParams;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ListView-全部事项
 */
public class AllServiceListFragment extends RecyclerViewFragment {

    private static final String TAG = "AllServiceListFragment";



    /**
     * Set from outside through setKeyWordStr. While it is null or empty, titles are shown without
     * highlighting.
     */
    private String keyWordStr;

    /**
     * Hides the error and blank views before reloading, so a reconnect starts again from the list
     * state.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mErrorLL.setVisibility(View.GONE);
            mBlankLL.setVisibility(View.GONE);
            reload();
        }
    };

    /**
     * Subscribed in onCreateView and unsubscribed in onDestroyView. It reloads without animation
     * after any login-status change.
     */
    private RouterCallback loginCallback = new RouterCallback<String>() {
        @Override
        public void callback(RouterCallback.Result<String> result) {
            reloadWithOutAnim();
        }
    };

    @Override
    public String getEmptyTip() {
        return "";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard is needed because onCreateView can run again for the same fragment while
        // EventBus stays registered until onDestroy. Registering twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with unregisterReceiver in onDestroyView, so every view lifecycle registers
        // exactly once and unregisters once.
        mContext.registerReceiver(netReceiver, new IntentFilter("com.pelnetro.bigapp.net.reconnect"));
        ACRouter.getACRouter().getmClient()
                .subscribe("ACComponentLogin", "loginStatusChanged", loginCallback);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() is null for a fragment not built through createNew or getBundle, and then
        // this line throws.
        mode = getArguments().getString("mode");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are undone here, not in onDestroy, to match their registration in onCreateView.
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentLogin", "loginStatusChanged", loginCallback);
        mContext.unregisterReceiver(netReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The EventBus registration outlives view recreation and ends only here.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 创建列表执行的参数等
     */
    public static final AllServiceListFragment createNew(AllMatterListParams allMatterListParams, String serviceUrl) {
        // This is the intended way to create the fragment, because onCreateView reads the "mode"
        // argument that only getBundle supplies.
        AllServiceListFragment fragment = new AllServiceListFragment();
        fragment.setArguments(getBundle(allMatterListParams, serviceUrl));
        return fragment;
    }


    /**
     * Serializes allMatterListParams to JSON as the default request body and copies its forUser
     * value into "mode", which later becomes the forUser value of the guide link. The keys
     * "params", "isSavaCache" and "mode" are read under these exact spellings.
     */
    public static Bundle getBundle(AllMatterListParams allMatterListParams, String serviceUrl) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(R.layout.item_gov_search_matter);
        listParams.setServiceUrl(serviceUrl);
        listParams.setDefaultVisitorParams(GsonUtil.getJsonStr(allMatterListParams));
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", listParams);
        bundle.putBoolean("isSavaCache", true);
        bundle.putString("mode", allMatterListParams.getForUser());
        return bundle;
    }

    /**
     * Null until onCreateView reads it from the arguments.
     */
    private String mode;

    @Override
    public void onRecyclerViewItemClick(View parent, JsonObject jsonObject, int position) {
        // If conversion yields null, the tap is ignored.
        GovAffairListDTO dto = GsonUtil.jsonToBean(jsonObject, GovAffairListDTO.class);
        if (dto != null) {
            // For id 42 and mode "01" this gives <third H5
            // url>/gov-affairs/work-guide.html?id=42&forUser=01. Neither value is encoded.
            String linkUrl = CommonConfig.getThirdH5Url()+"/gov-affairs/work-guide.html?id="
                    + dto.getId() + "&forUser=" + mode;
            LinkUtils.handleAdLinks(getActivity(), linkUrl);
        }
    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject object) {
        GovAffairListDTO dto = GsonUtil.jsonToBean(object, GovAffairListDTO.class);
        // Matcher.quoteReplacement keeps any $ or \ in the font tag from being read as group
        // references. Matching is case-sensitive and replaces every occurrence. For example,
        // keyword "tax" in "tax refund" becomes <font color='#ff3b30'>tax</font> refund, which
        // Html.fromHtml then renders with the word in red.
        if (!TextUtils.isEmpty(keyWordStr)) {
            StringBuffer font = new StringBuffer();
            font.append("<font color='#ff3b30'>")
                    .append(keyWordStr)
                    .append("</font>");
            // 关键词按普通文本匹配，不作为正则表达式
            String text = dto.getServiceName().replaceAll(Pattern.quote(keyWordStr),
                    Matcher.quoteReplacement(font.toString()));
            ((TextView) helper.getView(R.id.item_gov_search_matter_name)).setText(Html.fromHtml(text));
        } else {
            ((TextView) helper.getView(R.id.item_gov_search_matter_name)).setText(dto.getServiceName());
        }

        ((TextView) helper.getView(R.id.item_gov_search_matter_dept)).setText(dto.getDeptName());
    }

    /**
     * 跳转登录
     */
    private void login() {
        // Starts the login component and reloads the list only when it reports true.
        ACUri acUri = new ACUri("ACComponentLogin://method/login");
        ACRouter.getACRouter().getmClient().invoke(mActivity, acUri, new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                if (result.getData() == true) {
                    reload();
                }
            }
        });
    }

    /**
     * 显示游客指引浮层
     */
    private void guide(String moduleId) {
        // moduleId is appended to the query without encoding.
        String uri = "ACComponentItemAuthCenter://method/showGuideDialog?moduleId=" + moduleId;
        ACUri acUri = new ACUri(uri);
        ACRouter.getACRouter().getmClient().invoke(mActivity, acUri, new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                if (result.getData() == true) {
                    reload();
                }
            }
        });
    }

    /**
     * 收到事件后延迟刷新列表
     *
     * @param event MyEvaluateListEvent：刷新列表的事件
     */
    @Subscribe
    public void onEventMainThread(MyEvaluateListEvent event) {
        // Waits 500 ms before reloading by posting to the activity's decor view, so mActivity must
        // still be set when the event arrives.
        mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadWithOutAnim();
            }
        }, 500);
    }

    /**
     * Empty marker type. Posting an instance to the default EventBus triggers the delayed reload
     * above.
     */
    public static class MyEvaluateListEvent {

    }

    public String getKeyWordStr() {
        return keyWordStr;
    }

    /**
     * Affects only rows rendered afterwards; nothing here re-renders the rows already shown.
     */
    public void setKeyWordStr(String keyWordStr) {
        this.keyWordStr = keyWordStr;
    }

}
