/*
 * Shows combined search results in two sections, up to three matters and up to three departments,
 * all from one request with search type 0. Each section has a "more" button that reports which
 * full list to open. setKeyword only stores the keyword, so createNew can run before the view
 * exists; the search runs from autoRefresh once onCreateCustomView has bound the views. A counter
 * of empty sections decides when the shared empty view replaces the results. Loading, data and
 * no-data states are also posted on the default EventBus as CommonRefreshEvent values.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationDetailActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationItemListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationSearchDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationSearchListDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.params.ReserveAppPageSearchParams;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线预约-事项、机构搜索结果列表
 */
public class SearchResultMultipleListFragment extends CommonFragment implements ISearchFragment {

    /**
     * The number of sections. When noDataCount reaches it, both sections are empty and the empty
     * view is shown.
     */
    private static final int DEFAULT_LOADING_COUNT = 2;
    private View view;
    private Context context;
    private String searchStr = "";
    private String baseUrl = "";
    /**
     * layoutService holds matter results in listWorks, and layoutNews holds department results in
     * listNews.
     */
    private View layoutService;
    private View layoutNews;
    private LinearLayout listWorks;
    private LinearLayout listNews;
    private LinearLayout listItem;
    /**
     * Values passed to OnClickMoreListener: TYPE_SERVICE for the matter section and TYPE_NEWS for
     * the department section.
     */
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_SERVICE = 2;
    private LayoutInflater inflater;
    /**
     * Counts the empty sections seen in the current load, from 0 to DEFAULT_LOADING_COUNT.
     * autoRefresh resets it, and so does onDataChange when it shows the empty view.
     */
    private int noDataCount = 0;
    private OnClickMoreListener onClickMoreListener;


    /**
     * Stores the keyword and listener without setting arguments; no search is sent until the view
     * is created.
     */
    public static final SearchResultMultipleListFragment createNew(String keyword, String baseUrl, OnClickMoreListener onClickMoreListener) {
        SearchResultMultipleListFragment listFragment = new SearchResultMultipleListFragment();
        listFragment.setKeyword(keyword, baseUrl);
        listFragment.setOnClickMoreListener(onClickMoreListener);
        return listFragment;
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reservation_search_result_multiple, container, false);
        context = getContext();
        this.inflater = inflater;
        bindViews();
        // Runs the first search now that the views are bound; any earlier autoRefresh call
        // returned because view was still null.
        autoRefresh();
        return view;
    }

    /**
     * Both sections include the same layout, so text_title, list_data and button_check_more_tv are
     * looked up inside each section rather than in the root view.
     */
    private void bindViews() {
        layoutService = view.findViewById(R.id.layout_result_service);
        layoutNews = view.findViewById(R.id.layout_result_news);
        listWorks = layoutService.findViewById(R.id.list_data);
        listNews = layoutNews.findViewById(R.id.list_data);
        TextView textTitleService = layoutService.findViewById(R.id.text_title);
        textTitleService.setText("事项");
        TextView textTitleNews = layoutNews.findViewById(R.id.text_title);
        textTitleNews.setText("部门");
        layoutService.findViewById(R.id.button_check_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMoreListener != null) {
                    onClickMoreListener.onClikc(TYPE_SERVICE);
                }
            }
        });
        layoutNews.findViewById(R.id.button_check_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMoreListener != null) {
                    onClickMoreListener.onClikc(TYPE_NEWS);
                }
            }
        });
    }

    /**
     * Shared with SearchResultItemListFragment to fill a matter row, so the view must contain the
     * item_matter ids. A tap opens the detail screen with the item id, ThirdDepartmentId and
     * ThirdAppId.
     */
    public static void showItem(Activity activity, View view, ReservationSearchListDTO reservationItemDTO) {
        TextView textName = view.findViewById(R.id.item_matter_name);
        textName.setText(reservationItemDTO.getItemName());
        TextView textDept = view.findViewById(R.id.item_matter_dept);
        textDept.setText("受理部门：" + reservationItemDTO.getDepartmentName());
        // textName is reused here for the address view.
        textName = view.findViewById(R.id.item_matter_address);
        textName.setText(reservationItemDTO.getDepartmentAddress());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationDetailActivity.startAction(activity, reservationItemDTO.getItemId(), reservationItemDTO.getThirdDepartmentId(), reservationItemDTO.getThirdAppId());
            }
        });
    }

    /**
     * Shared with SearchResultDeptListFragment. A tap opens the department's item list with its
     * app department id and name.
     */
    public static void showDept(Activity activity, View view, ReservationSearchListDTO reservationItemDTO) {
        TextView textName = view.findViewById(R.id.item_city_dept_name);
        textName.setText((reservationItemDTO.getDepartmentName()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationItemListActivity.startAction(activity, reservationItemDTO.getAppDepartmentId(), reservationItemDTO.getDepartmentName());
            }
        });
    }

    /**
     * Only stores the values; autoRefresh must be called to run the search with them.
     */
    @Override
    public void setKeyword(String keyword, String baseUrl) {
        this.searchStr = keyword;
        this.baseUrl = baseUrl;
    }

    @Override
    public void autoRefresh() {
        // Returns until onCreateCustomView has inflated and bound the layout, so the setKeyword
        // call in createNew cannot start a request early.
        if (view == null) {
            return;
        }
        if (layoutService == null) {
            return;
        }
        // Both sections are hidden and the counter is cleared before the request, so the previous
        // search's results stay hidden until this request fills a section again.
        layoutService.setVisibility(View.GONE);
        layoutNews.setVisibility(View.GONE);
        noDataCount = 0;
        onLoadingData();
        getData(searchStr);
    }

    private void getData(String searchStr) {
        ReserveAppPageSearchParams reserveAppPageSearchParams = new ReserveAppPageSearchParams();
        reserveAppPageSearchParams.setKeywords(searchStr);
        reserveAppPageSearchParams.setSearchType(0);
        AppHttpUtils.postJson(context, InnochinaServiceConfig.SEARCH_ITEM_SERVICE, GsonUtil.objectToJSON(reserveAppPageSearchParams),
                new AppHttpResultHandler<Object>() {

                    @Override
                    public void onSuccess(Object result, JsonObject jsonObject) {
                        super.onSuccess(result, jsonObject);
                        // A null body counts as both sections empty at once, so onDataChange shows
                        // the empty view right away.
                        if (result == null) {
                            noDataCount = DEFAULT_LOADING_COUNT;
                            onDataChange();
                            return;
                        } else {
                            ReservationSearchDTO reservationSearchDTO = GsonUtil.jsonToBean(result.toString(), ReservationSearchDTO.class);
                            List<ReservationSearchListDTO> itemList = reservationSearchDTO.getItemList();
                            // With no matters, noDataCount goes from 0 to 1 and the empty view
                            // stays hidden. If departments are also empty, it reaches 2 below and
                            // the empty view appears. A non-empty section only hides the empty
                            // view.
                            if(itemList == null || itemList.size() == 0){
                                noDataCount ++;
                                onDataChange();
                            } else {
                                onDataChange();
                                layoutService.setVisibility(View.VISIBLE);
                                // Old rows are removed and the more button is hidden before
                                // refilling, so a shorter result keeps neither stale rows nor the
                                // button.
                                listWorks.removeAllViews();
                                layoutService.findViewById(R.id.button_check_more).setVisibility(View.GONE);
                                onHasData();
                                int count = 0;
                                // Adds at most three rows; the fourth entry reveals the more
                                // button and stops the loop. For example, five matters give three
                                // rows plus "更多事项".
                                for (ReservationSearchListDTO reservationItemDTO : itemList) {
                                    count++;
                                    if (count > 3) {
                                        layoutService.findViewById(R.id.button_check_more).setVisibility(View.VISIBLE);
                                        TextView textView = layoutService.findViewById(R.id.button_check_more_tv);
                                        textView.setText("更多事项");
                                        break;
                                    } else {
                                        View view = inflater.inflate(R.layout.item_matter, listWorks, false);
                                        showItem(mActivity,view, reservationItemDTO);
                                        listWorks.addView(view);
                                    }
                                }
                            }
                            // Departments are handled the same way after matters, against the same
                            // counter.
                            List<ReservationSearchListDTO> departmentList = reservationSearchDTO.getDepartmentList();
                            if(departmentList == null || departmentList.size() == 0){
                                noDataCount ++;
                                onDataChange();
                            } else {
                                onDataChange();
                                layoutNews.setVisibility(View.VISIBLE);
                                listNews.removeAllViews();
                                layoutNews.findViewById(R.id.button_check_more).setVisibility(View.GONE);
                                onHasData();
                                int count = 0;
                                for (ReservationSearchListDTO reservationItemDTO : departmentList) {
                                    count++;
                                    if (count > 3) {
                                        layoutNews.findViewById(R.id.button_check_more).setVisibility(View.VISIBLE);
                                        TextView textView = layoutNews.findViewById(R.id.button_check_more_tv);
                                        textView.setText("更多部门");
                                        break;
                                    } else {
                                        // Department rows use the department layout so that
                                        // showDept finds its name view.
                                        View view = inflater.inflate(R.layout.item_search_result_department, listNews, false);
                                        showDept(mActivity,view, reservationItemDTO);
                                        listNews.addView(view);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject response) {
                        // A failed request counts as both sections empty.
                        noDataCount = DEFAULT_LOADING_COUNT;
                        onDataChange();
                        return super.onFail(response);
                    }

                    // System-level failures take the same path as onFail before the base handler
                    // runs.
                    @Override
                    public boolean onSysFail(JsonObject response) {
                        noDataCount = DEFAULT_LOADING_COUNT;
                        onDataChange();
                        return super.onSysFail(response);
                    }
                });
    }

    public void setOnClickMoreListener(OnClickMoreListener onClickMoreListener) {
        this.onClickMoreListener = onClickMoreListener;
    }

    /**
     * Receives TYPE_SERVICE or TYPE_NEWS from the more buttons; the host decides what to open.
     */
    public interface OnClickMoreListener {
        void onClikc(int type);
    }

    /**
     * Event posted on the default EventBus. Its value is -2 when loading starts, 0 when a section
     * has data, and 8 when both sections are empty.
     */
    public class CommonRefreshEvent {
        private int value = 0;

        public void setValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Shows the empty view and resets the counter only when both sections have reported empty; any
     * other count hides the empty view.
     */
    private void onDataChange() {
        if (noDataCount == DEFAULT_LOADING_COUNT) {
            noDataCount = 0;
            onHasNoData();
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * Posted by autoRefresh before the request is sent.
     */
    private void onLoadingData() {
        CommonRefreshEvent commonRefreshEvent = new CommonRefreshEvent();
        commonRefreshEvent.setValue(-2);
        EventBus.getDefault().post(commonRefreshEvent);
    }

    private void onHasNoData() {
        CommonRefreshEvent commonRefreshEvent = new CommonRefreshEvent();
        commonRefreshEvent.setValue(8);
        EventBus.getDefault().post(commonRefreshEvent);
    }

    private void onHasData() {
        CommonRefreshEvent commonRefreshEvent = new CommonRefreshEvent();
        commonRefreshEvent.setValue(0);
        EventBus.getDefault().post(commonRefreshEvent);
    }

    /**
     * Empty view with the common blank image and search tip; tapping it reruns the search with the
     * stored keyword.
     */
    @Override
    public View initEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_blank_tip, null, false);
        ((ImageView) emptyView.findViewById(R.id.blank_iv)).setImageResource(R.drawable.img_blank_common);
        ((TextView) emptyView.findViewById(R.id.blank_tip_tv)).setText(R.string.blank_account_search);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoRefresh();
            }
        });
        return emptyView;
    }


}
