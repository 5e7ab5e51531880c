/*
 * Builds a search results page with one section per scope key. Service and news sections are
 * filled by JSON POSTs to baseUrl endpoints. Send, receiving, manage and issue sections are filled
 * through router URIs. Each section stays hidden until its load returns rows, shows at most three
 * of them, and reveals a "more" button that reports the section's key to the listener. Every
 * section reports back through onDataChange, and the shared noDataCount decides when the
 * page-level empty view and the CommonRefreshEvent states are shown. createNew must run before the
 * view is created so that the keyword, scopes and listener are in place.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.contacts.ContactsUrl;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.SearchListDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.ServiceListDTO;
import com.pelnetro.innochina.entity.params.generalconfig.article.ArticleAppPageSearchParams;
import com.pelnetro.innochina.core.entity.params.base.SearchParams;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.activity.ISearchFragment;
import com.pelnetro.common.detail.ArticleListDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.module.news.NewsViewWrapper;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ServiceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchResultMultipleListFragment extends CommonFragment implements ISearchFragment {


    public static final int TYPE_SERVICE = 1;
    public static final String TYPE_SERVICE_STR = "service";
    public static final int TYPE_NEWS = 2;
    public static final String TYPE_NEWS_STR = "news";

    /**
     * The string values below serve two purposes: they are the scope keys matched in renderData,
     * and they are the scheme of the router URIs built by the get*Url methods and by the row click
     * handlers.
     */
    public static final int TYPE_SEND = 3;
    public static final String TYPE_SEND_STR = "ACComponentItemSend";
    public static final int TYPE_RECEIVING = 4;
    public static final String TYPE_RECEIVING_STR = "ACComponentItemReceiving";
    public static final int TYPE_MANAGE = 5;
    public static final String TYPE_MANAGE_STR = "ACComponentThingsManage";
    public static final int TYPE_ISSUSE = 6;
    public static final String TYPE_ISSUSE_STR = "ACComponentItemIssue";

    /**
     * searchStr, baseUrl and positionId are written only by setKeyword; baseUrl prefixes the HTTP
     * endpoints and is also passed as a query value inside router URIs.
     */
    private String searchStr = "";
    private String baseUrl = "";
    private String positionId;
    private View view;
    private Context context;
    private LayoutInflater inflater;

    private LinearLayout contentLL;
    /**
     * Ordered section keys; each entry becomes one section in contentLL, in the same order.
     */
    private List<String> scpoes;
    /**
     * setScpoes replaces this with the scope count, which is the number of no-data reports that
     * triggers the empty state; the initial 2 holds only if setScpoes never ran.
     */
    private int DEFAULT_LOADING_COUNT = 2;
    /**
     * Counts sections whose load ended with no rows or failed. It is reset at view creation, in
     * autoRefresh, and in onDataChange once it reaches DEFAULT_LOADING_COUNT.
     */
    private int noDataCount = 0;
    private OnClickMoreListener onClickMoreListener;
    private LinearLayout listItem;
    /**
     * Maps each scope key to its section view so autoRefresh can reload sections in place; with a
     * duplicate key only the last inflated view is kept here.
     */
    private Map<String,View> viewMap=new HashMap<>();

    /**
     * Sets the fields directly and also stores a copy of the scopes in the arguments, so only the
     * scopes survive a system re-creation; the keyword, baseUrl, positionId and listener do not.
     * scpoes must not be null, because both setScpoes and the ArrayList copy dereference it.
     */
    public static final SearchResultMultipleListFragment createNew(String searchStr,
                                                                   String baseUrl, String positionId,
                                                                   List<String> scpoes,OnClickMoreListener onClickMoreListener) {
        SearchResultMultipleListFragment fragment = new SearchResultMultipleListFragment();
        fragment.setKeyword(searchStr, baseUrl, positionId);
        fragment.setScpoes(scpoes);
        fragment.setOnClickMoreListener(onClickMoreListener);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("scpoes", new ArrayList<>(scpoes));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the list and the threshold in step, so the empty state needs one no-data report per
     * section.
     */
    private void setScpoes(List<String> scpoes) {
        this.scpoes = scpoes;
        DEFAULT_LOADING_COUNT = scpoes.size();
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_result_multiple, container, false);
        context = getContext();
        this.inflater = inflater;
        // The view is rebuilt and bindViews starts every section's load again, so counts from an
        // earlier view must not carry over.
        noDataCount=0;
        // A fragment restored with its activity has only its arguments: its sections come from them.
        if (scpoes == null && getArguments() != null) {
            setScpoes(getArguments().getStringArrayList("scpoes"));
        }
        bindViews();
        return view;

    }

    /**
     * Inflates one hidden item_list_more view per scope, starts its load through renderData, and
     * records it in viewMap. A key that matches no case in renderData gets a section that never
     * reports, so noDataCount cannot reach the scope count while that key is present.
     */
    private void bindViews() {
        contentLL = view.findViewById(R.id.search_result_multiple_view);
        if (scpoes != null && scpoes.size() > 0) {
            // Clears earlier sections so re-creating the view does not stack duplicates.
            contentLL.removeAllViews();
            for (String s : scpoes) {
                final View view = inflater.inflate(R.layout.item_list_more, contentLL, false);
                view.setVisibility(View.GONE);
                renderData(s, view);
                viewMap.put(s,view);
                contentLL.addView(view);
            }
        }

    }

    /**
     * Sets the section title, starts that section's asynchronous load, and wires its "more" button
     * to report the scope key. The null check covers a fragment restored from arguments, which has
     * no listener.
     */
    private void renderData(String type, View view) {
        //列表标题
        TextView titleView = view.findViewById(R.id.text_title);
        switch (type) {
            case TYPE_SERVICE_STR:
                titleView.setText("服务");
                getService(view, searchStr);
                view.findViewById(R.id.button_check_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickMoreListener!=null){
                            onClickMoreListener.onClikc(TYPE_SERVICE_STR);
                        }
                    }
                });
                break;
            case TYPE_NEWS_STR:
                titleView.setText("资讯");
                getNews(view, searchStr);
                view.findViewById(R.id.button_check_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickMoreListener!=null){
                            onClickMoreListener.onClikc(TYPE_NEWS_STR);
                        }
                    }
                });
                break;
            // The four OA-style cases load through the router; the URI carries the keyword,
            // baseUrl and positionId, and the key is passed on so rows can build their detail
            // URIs.
            case TYPE_SEND_STR:
                titleView.setText("发文");
                getOASearchList(view, getSendUrl(searchStr), TYPE_SEND_STR);
                view.findViewById(R.id.button_check_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickMoreListener!=null){
                            onClickMoreListener.onClikc(TYPE_SEND_STR);
                        }
                    }
                });
                break;
            case TYPE_MANAGE_STR:
                titleView.setText("事件");
                getOASearchList(view, getmanageUrl(searchStr), TYPE_MANAGE_STR);
                view.findViewById(R.id.button_check_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickMoreListener!=null){
                            onClickMoreListener.onClikc(TYPE_MANAGE_STR);
                        }
                    }
                });
                break;
            case TYPE_ISSUSE_STR:
                titleView.setText("议题");
                getOASearchList(view, getissuseUrl(searchStr), TYPE_ISSUSE_STR);
                view.findViewById(R.id.button_check_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickMoreListener!=null){
                            onClickMoreListener.onClikc(TYPE_ISSUSE_STR);
                        }
                    }
                });
                break;
            case TYPE_RECEIVING_STR:
                titleView.setText("收文");
                getOASearchList(view, getRevievingUrl(searchStr), TYPE_RECEIVING_STR);
                view.findViewById(R.id.button_check_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickMoreListener!=null){
                            onClickMoreListener.onClikc(TYPE_RECEIVING_STR);
                        }
                    }
                });
                break;
        }


    }


    private String getSendUrl(String key) {
        return TYPE_SEND_STR + "://method/getSearchResultView?keywork=" + key + "&baseUrl=" + baseUrl + "&positionId=" + positionId;
    }

    private String getRevievingUrl(String key) {
        return TYPE_RECEIVING_STR + "://method/getSearchResultView?keywork=" + key + "&baseUrl=" + baseUrl + "&positionId=" + positionId;
    }

    private String getmanageUrl(String key) {
        return TYPE_MANAGE_STR + "://method/getSearchResultView?keywork=" + key + "&baseUrl=" + baseUrl + "&positionId=" + positionId;

    }

    private String getissuseUrl(String key) {
        return TYPE_ISSUSE_STR + "://method/getSearchResultView?keywork=" + key + "&baseUrl=" + baseUrl + "&positionId=" + positionId;

    }

    /**
     * Asks the router to run the component's search and expects result data as a JSON array of
     * SearchListDTO, with code 0 meaning success; every path ends in onDataChange.
     */
    private void getOASearchList(final View item, String Url, final String type) {

        ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(Url),
                new RouterCallback<String>() {
                    @Override
                    public void callback(Result<String> result) {
                        // A null result or a non-zero code is counted as "no data" and not shown,
                        // so the page can still reach the empty state.
                        if (result != null && result.getCode() == 0) {
                            List<SearchListDTO> data = (List<SearchListDTO>) GsonUtil.jsonToBean(result.getData(),
                                    new TypeToken<List<SearchListDTO>>() {
                                    }.getType());
                            // A null or empty list counts as no data, unlike getService and
                            // getNews, where an empty but non-null list still shows the section.
                            if (data != null && data.size() != 0) {
                                int count = 0;
                                LinearLayout linearLayout = item.findViewById(R.id.list_data);
                                // Hidden first so that a reload returning three or fewer rows does
                                // not leave the button showing from a previous result.
                                item.findViewById(R.id.button_check_more).setVisibility(View.GONE);
                                linearLayout.removeAllViews();
                                for (final SearchListDTO searchListDTO : data) {
                                    View view = inflater.inflate(R.layout.item_search_send_list, linearLayout, false);
                                    count++;
                                    // The row is inflated before this check, so the fourth row is
                                    // inflated but never added. With 5 items, rows 1 to 3 are
                                    // shown and the button appears; with exactly 3, the button
                                    // stays hidden.
                                    if (count > 3) {
                                        item.findViewById(R.id.button_check_more).setVisibility(View.VISIBLE);
                                        break;
                                    }
                                    TextView content = view.findViewById(R.id.item_receiving_list_content_tv);
                                    content.setText(searchListDTO.getTitle());
                                    TextView source = view.findViewById(R.id.item_receiving_list_source_tv);
                                    source.setText(searchListDTO.getFileSource());
                                    TextView time = view.findViewById(R.id.item_receiving_list_time_tv);
                                    time.setText(searchListDTO.getTime());
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Builds the detail URI from the section key; only the
                                            // issue scheme also carries signId.
                                            String actionUrl = "";
                                            switch (type) {
                                                case TYPE_SEND_STR:
                                                    actionUrl = TYPE_SEND_STR + "://method/startDetailPage?id=" + searchListDTO.getId() + "&needSign=" + searchListDTO.isNeedSign();
                                                    break;
                                                case TYPE_RECEIVING_STR:
                                                    actionUrl = TYPE_RECEIVING_STR + "://method/startDetailPage?id=" + searchListDTO.getId() + "&needSign=" + searchListDTO.isNeedSign();
                                                    break;
                                                case TYPE_MANAGE_STR:
                                                    actionUrl = TYPE_MANAGE_STR + "://method/startDetailPage?id=" + searchListDTO.getId() + "&needSign=" + searchListDTO.isNeedSign();
                                                    break;
                                                case TYPE_ISSUSE_STR:
                                                    actionUrl = TYPE_ISSUSE_STR + "://method/startDetailPage?id=" + searchListDTO.getId() + "&needSign=" + searchListDTO.isNeedSign() + "&signId=" + searchListDTO.getSignId();
                                                    break;
                                            }
                                            // The returned Fragment is ignored; invoking the URI
                                            // is all that is needed.
                                            ACRouter.getACRouter().getmClient().invoke(getActivity(), new ACUri(actionUrl),

                                                    new RouterCallback<Fragment>() {
                                                        @Override
                                                        public void callback(Result<Fragment> result) {

                                                        }
                                                    });
                                        }
                                    });
                                    linearLayout.addView(view);
                                }
                                item.setVisibility(View.VISIBLE);
                                // noDataCount was not increased for this section, so unless it
                                // already equals the scope count, onDataChange hides the empty
                                // view.
                                onDataChange();
                                onHasData();
                            } else {
                                noDataCount++;
                                onDataChange();
                            }

                        } else {
                            noDataCount++;
                            onDataChange();
                        }

                    }
                });
    }

    /**
     * POSTs the keyword as SearchParams JSON and parses the result into ServiceListDTO rows. A
     * null result, an unparsable list or a failure counts as no data; otherwise the section is
     * shown with up to three rows.
     */
    private void getService(final View rootView, String keyword) {
        SearchParams searchParams = new SearchParams();
        searchParams.setKeyword(keyword);
        AppHttpUtils.postJson(context, baseUrl + ContactsUrl.SEARCH_SERVICE, GsonUtil.objectToJSON(searchParams), new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject sourceData) {
                super.onSuccess(result, sourceData);
                if (result == null) {
                    noDataCount++;
                    onDataChange();
                    return;
                }
                List<ServiceListDTO> dtos = GsonUtil.jsonToBean(result.toString(), new TypeToken<List<ServiceListDTO>>() {
                }.getType());
                if (dtos == null) {
                    noDataCount++;
                    onDataChange();
                    return;
                } else {
                    // Called with the count unchanged, so it hides the page empty view before the
                    // rows are drawn.
                    onDataChange();
                }
                rootView.setVisibility(View.VISIBLE);
                LinearLayout dataLayout = rootView.findViewById(R.id.list_data);
                dataLayout.removeAllViews();
                //默认按钮不显示
                rootView.findViewById(R.id.button_check_more).setVisibility(View.GONE);
                onHasData();
                int count = 0;
                for (ServiceListDTO dto : dtos) {
                    count++;
                    if (count > 3) {
                        rootView.findViewById(R.id.button_check_more).setVisibility(View.VISIBLE);
                        break;
                    }
                    View view = inflater.inflate(R.layout.item_search_result_service, dataLayout, false);
                    showService(view, dto);
                    dataLayout.addView(view);

                }
            }

            @Override
            public boolean onFail(JsonObject data) {
                // Failures count as no data for the empty-state tally, then defer to the base
                // handler's result.
                noDataCount++;
                onDataChange();
                return super.onFail(data);
            }

            @Override
            public boolean onSysFail(JsonObject data) {
                noDataCount++;
                onDataChange();
                return super.onSysFail(data);
            }
        });
    }

    /**
     * 当前item
     */
    private void showService(View itemView, final ServiceListDTO item) {
        TextView nameTv = itemView.findViewById(R.id.search_service_name);
        nameTv.setText(item.getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceUtils.accessService(mActivity, item.getUrl(), item.getId(), item.getName());
            }
        });
    }

    /**
     * Works like getService, but sends ArticleAppPageSearchParams to the news endpoint and hands
     * each row to NewsViewWrapper with dataLayout as its parent.
     */
    private void getNews(final View rootView, String keyword) {
        ArticleAppPageSearchParams searchParams = new ArticleAppPageSearchParams();
        searchParams.setKeywords(keyword);
        AppHttpUtils.postJson(context, baseUrl + ContactsUrl.SEARCH_NEWS, GsonUtil.objectToJSON(searchParams), new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject sourceData) {
                super.onSuccess(result, sourceData);
                if (result == null) {
                    noDataCount++;
                    onDataChange();
                    return;
                }
                List<ArticleListDTO> dtos = GsonUtil.jsonToBean(result.toString(), new TypeToken<List<ArticleListDTO>>() {
                }.getType());
                if (dtos == null) {
                    noDataCount++;
                    onDataChange();
                    return;
                } else {
                    onDataChange();
                }
                rootView.setVisibility(View.VISIBLE);
                int count = 0;
                LinearLayout dataLayout = rootView.findViewById(R.id.list_data);
                dataLayout.removeAllViews();
                //默认按钮不显示
                rootView.findViewById(R.id.button_check_more).setVisibility(View.GONE);
                onHasData();
                for (ArticleListDTO dto : dtos) {
                    count++;
                    if (count > 3) {
                        rootView.findViewById(R.id.button_check_more).setVisibility(View.VISIBLE);
                        break;
                    }
                    // Only the exact resource text "true" enables the read flag; it is read once
                    // per rendered row.
                    boolean readFlag = "true".equals(mContext.getString(R.string.search_news_handle_read));
                    new NewsViewWrapper(mActivity, readFlag).renderView(inflater, dto, dataLayout);

                }
            }

            @Override
            public boolean onFail(JsonObject data) {
                noDataCount++;
                onDataChange();
                return super.onFail(data);
            }

            @Override
            public boolean onSysFail(JsonObject data) {
                noDataCount++;
                onDataChange();
                return super.onSysFail(data);
            }
        });
    }

    @Override
    public void setKeyword(String searchStr, String baseUrl, String positionId) {
        this.searchStr = searchStr;
        this.baseUrl = baseUrl;
        this.positionId = positionId;
    }

    @Override
    public void autoRefresh() {

        if (view == null) {
            return;
        }
        if(viewMap.size()>0){
            Iterator<Map.Entry<String, View>> iterator = viewMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, View> next = iterator.next();
                renderData(next.getKey(),next.getValue());
            }
        }

        noDataCount=0;
        onLoadingData();
    }

    public void setOnClickMoreListener(OnClickMoreListener onClickMoreListener){
        this.onClickMoreListener = onClickMoreListener;
    }

    /**
     * Receives the scope key of the section whose "more" button was tapped.
     */
    public interface OnClickMoreListener{
        void onClikc(String type);
    }

    /**
     * 改变数据变化
     */
    private void onDataChange(){
        if(noDataCount==DEFAULT_LOADING_COUNT){
            noDataCount=0;
            //获取信息完成，没有数据
            onHasNoData();
            //显示空空如也
            showEmptyView();
        }else{
            //隐藏页面级，空空如也,获取新数据，直接隐藏数据
            hideEmptyView();
        }
    }

    /**
     * 页面加载数据
     */
    private void onLoadingData(){
        // Posted by autoRefresh after all sections have started reloading.
        CommonRefreshEvent event = new CommonRefreshEvent();
        event.setValue(-2);
        EventBus.getDefault().post(event);
    }

    /**
     * 发送数据刷新成功，但是没有数据
     */
    private void onHasNoData(){
        //标识无数据
        CommonRefreshEvent event = new CommonRefreshEvent();
        event.setValue(8);
        EventBus.getDefault().post(event);
    }

    /**
     * 获取数据成功，并且有数据的时候，发送该事件
     */
    private void onHasData(){
        //标识有数据
        CommonRefreshEvent event = new CommonRefreshEvent();
        event.setValue(0);
        EventBus.getDefault().post(event);
    }

    /**
     * Posted on the default EventBus for each page state; value starts at 0, so an event posted
     * without setValue reads as the has-data state.
     */
    public class CommonRefreshEvent {
        //-2 加载页面
        //0 有数据页面
        //8 无数据页面
        private int value=0;

        public CommonRefreshEvent() {
        }

        /**
         * 设置值
         */
        public  void setValue(int value) {
            this.value = value;
        }

        public  int getValue() {
            return value;
        }
    }

    @Override
    public View initEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_blank_tip, null, false);
        ImageView imageView = view.findViewById(R.id.blank_iv);
        imageView.setImageResource(R.drawable.img_blank_common);
        TextView textView = view.findViewById(R.id.blank_tip_tv);
        textView.setText(R.string.blank_account_search);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoRefresh();
            }
        });
        return view;
    }

}
