/*
 * Shows recommended resource categories for a configured position, either as a vertical list or,
 * in style 2, as a horizontal list driven by a tab strip. getData loads the category list, from
 * the page cache on the first call and then from the network. It runs again on a reconnect
 * broadcast, on a router refresh event, from updateData and, for app type "3", on each resume
 * after the first load. For app type "3" a to-do count request runs alongside it, and
 * requestFinishListener waits until both have finished, then copies counts onto items with the
 * same URL and renders. setListFragments keeps the tab strip in step with the category names.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.R;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.adapter.RecommendImageTextAdapter;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto.RecommendImageTextDTO;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto.ResourceCategoryRcmdDTO;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto.ResourceRecommendManageDTO;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto.TodoCountDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.adapter.TabViewPagerAdapter;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.service.tips.ServiceTipsWrapper;
import com.pelnetro.common.tablayout.SlidingTabLayout;
import com.pelnetro.common.tablayout.listener.OnTabSelectListener;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The config DTO supplies the options read here (style, positionId) and the instance id used for
 * red-point lookups.
 */
public class RecommendImageTextViewFragment extends BaseFragment<RecommendImageTextDTO> {

    private RecyclerView mRecommendNewsRV;
    private RecommendImageTextAdapter mRecommendServiceAdapter;
    private Context mContext;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Built once per view by setListFragments and set back to null in onDestroyView, so a
     * recreated view gets a new adapter.
     */
    TabViewPagerAdapter mPagerAdapter;
    // 控制代办事项标注和图标等请求结束时机
    private int requestTurn = 0;
    /**
     * Both flags are cleared at the start of each getData round. The to-do flag is set on success
     * or failure, but the service flag is set only on success.
     */
    private boolean isTodoFinish;
    private boolean isServiceFinish;
    /**
     * Kept between rounds. The to-do handler may pass the previous round's list before this
     * round's service reply arrives; the finish flags stop that list from being rendered early.
     */
    private List<ResourceCategoryRcmdDTO> categoryDTO = new ArrayList<>();
    /**
     * Replaced only when a to-do reply carries a non-null array.
     */
    private List<TodoCountDTO> dtoList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        if ("3".equals(CommonConfig.appType) && !isInit) {
            getData();
        }
    }

    @Nullable
    @Override
    public View onCreateCustomView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup contentView, @Nullable Bundle savedInstanceState) {
        // The adapter is built with this context cast to Activity.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.recommend_imgtext_fragment, contentView, false);
        initView(mContext, view);
        // Registered here and unregistered in onDestroyView, so the receiver lives as long as the
        // view. Each reconnect broadcast reloads the data.
        mContext.registerReceiver(netReceiver,
                new IntentFilter("com.pelnetro.bigapp.net.reconnect"));
        // The same callback instances are later passed to unSubscribe, which is why they are held
        // in fields.
        ACRouter.getACRouter().getmClient().subscribe("AccomponentService", "serviceAccessNew",this.serviceAccessCallback);
        ACRouter.getACRouter().getmClient().subscribe("AccomponentService", "refreshData",this.refreshDataCallback);
        return view;
    }

    /**
     * Re-runs the red-point lookup over the items already in the adapter and redraws. A null
     * payload is ignored, and any exception is swallowed.
     */
    private RouterCallback serviceAccessCallback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            try {
                //刷新红点标识
                if (result.getData() != null) {
                    handleData(mRecommendServiceAdapter.getData());
                    mRecommendServiceAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * A refresh event runs a full reload. Because isInit is already false by then, the page-cache
     * render is skipped.
     */
    private RouterCallback refreshDataCallback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            getData();
        }
    };


    @Override
    public void onDestroyView() {
        ACRouter.getACRouter().getmClient().unSubscribe("AccomponentService", "serviceAccessNew",this.serviceAccessCallback);
        ACRouter.getACRouter().getmClient().unSubscribe("AccomponentService", "refreshData",this.refreshDataCallback);
        super.onDestroyView();
        mContext.unregisterReceiver(netReceiver);
        mPagerAdapter = null;
    }

    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        public void onReceive(
                android.content.Context context, Intent intent) {
            getData();
        }
    };

    /**
     * Style defaults to 1 when the config or its options are missing. Only 2 selects horizontal
     * mode; every other value gives the vertical list.
     */
    public void initView(final Context mContext, View view) {
        this.mContext = mContext;
        mRecommendNewsRV = (RecyclerView) view.findViewById(R.id.recommend_service_rv);
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.m_tablayout);
        mViewPager = (ViewPager) view.findViewById(R.id.m_viewpager);
        int style = 1;
        if (getConfigDto() != null && getConfigDto().getOptions() != null) {
            style = getConfigDto().getOptions().getStyle();
        }
        if (style == 2) {
            // 水平滑动
            final LinearLayoutManager linearmanager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            mRecommendServiceAdapter = new RecommendImageTextAdapter((Activity) mContext, CommonConfig.getServiceUrl());
            mRecommendNewsRV.setLayoutManager(linearmanager);
            mRecommendNewsRV.setAdapter(mRecommendServiceAdapter);
            final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(mRecommendNewsRV);
            // 监听recyclerView的滚动事件
            mRecommendNewsRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动停止后重新布局当前显示的item
                        int position = linearmanager.findFirstVisibleItemPosition();
                        View view = linearmanager.findViewByPosition(position);
                        view.requestLayout();
                        mRecommendNewsRV.requestLayout();
                        mRecommendNewsRV.postInvalidate();
                    }
                }
            });
            linearmanager.setAutoMeasureEnabled(false);
            mRecommendNewsRV.setHasFixedSize(false);
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            // 列表 默认
            LinearLayoutManager manager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.VERTICAL, false);
            mRecommendServiceAdapter = new RecommendImageTextAdapter((Activity) mContext, CommonConfig.getServiceUrl());
            mRecommendNewsRV.setLayoutManager(manager);
            mRecommendNewsRV.setAdapter(mRecommendServiceAdapter);
            mTabLayout.setVisibility(View.GONE);
        }
        // The adapter gets the same style value, so its item rendering matches the chosen layout.
        mRecommendServiceAdapter.setStyle(style);
        // Called last, so the first load runs after the views, adapter and layout manager are in
        // place.
        getData();
    }

    /**
     * Stays true until the first getData call that finds options. It gates the page-cache render
     * and the refetch in onResume.
     */
    private boolean isInit = true;

    private void getData() {
        // Without config options, nothing is requested and isInit stays unchanged.
        if (getConfigDto() == null || getConfigDto().getOptions() == null) {
            return;
        }
        // 重置请求结束时机
        requestTurn = 0;
        isTodoFinish = false;
        isServiceFinish = false;

        String urls = CommonConfig.getUrl("/tongplatform/common/generalconfig/v1/resource-recommend/list-resource-category-recommend?positionId=" + getConfigDto().getOptions().getPositionId());
        String content = PageCache.get(getActivity()).getString(urls);
        // The cached list is shown only on the first call, ahead of the network reply. Parse
        // errors are swallowed and the network request still goes out. handleData also triggers
        // red-point lookups for the cached items.
        if (!StringUtil.isEmpty(content) && isInit) {
            try {
                List<ResourceCategoryRcmdDTO> dtoList = handleData((List<ResourceCategoryRcmdDTO>) GsonUtil.jsonToBean(content, new TypeToken<List<ResourceCategoryRcmdDTO>>() {
                }.getType()));
                setListFragments(dtoList);
                mRecommendServiceAdapter.setNewData(dtoList);
                mRecommendNewsRV.scrollToPosition(0);
            } catch (Exception e) {
            }
        }
        //复合型政务APP请求代办数量
        if ("3".equals(CommonConfig.getAppType())) {
            doGetTodoCount();
        }
        AppHttpUtils.getJson(mContext,
                urls, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject jsonObject) {
                        super.onSuccess(data, jsonObject);
                        // On success, requestTurn records which reply came last: the service sets
                        // 2 and the to-do request sets 1. If the service replies first and the
                        // to-do request then succeeds, the value ends at 1 and the listener
                        // re-reads the saved service JSON. If the to-do reply comes first, the
                        // value ends at 2 and the listener uses categoryDTO.
                        requestTurn = 2;
                        isServiceFinish = true;
                        // With a null payload, nothing is cached or parsed and this handler does
                        // not call the listener.
                        if (data == null) {
                            return;
                        }
                        String allDataStr = data.toString();
                        //缓存推荐数据
                        SharedPreferencesUtil.save(getActivity(), "ACComponentItemRecommendImageText_SERVICE_DATA", allDataStr);
                        PageCache cache = PageCache.get(getActivity());
                        cache.getString(urls);
                        // The page cache is keyed by the full URL, positionId included, and only
                        // the first-call path of getData reads it.
                        cache.saveString(urls, allDataStr);
                        categoryDTO = (List<ResourceCategoryRcmdDTO>) GsonUtil.jsonToBean(allDataStr, new TypeToken<List<ResourceCategoryRcmdDTO>>() {
                        }.getType());
                        Log.e("categoryDTO", categoryDTO.size()+ "");
                        //复合型政务APP请求代办数量为异步请求
                        if ("3".equals(CommonConfig.getAppType())) {
                            requestFinishListener.onRequestFinish(categoryDTO, dtoList);
                        } else {
                            setListFragments(categoryDTO);
                            mRecommendServiceAdapter.setNewData(categoryDTO);
                            mRecommendNewsRV.scrollToPosition(0);
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject jsonObject) {
                        return true;                    }

                    @Override
                    public boolean onSysFail(JsonObject jsonObject) {
                        return true;
                    }
                });
        isInit = false;
    }

    //请求代办数量
    private void doGetTodoCount() {

        // On success, replaces dtoList when the array is non-null and saves it as JSON; the
        // listener's turn-2 branch reads counts back from that saved JSON.
        AppHttpUtils.getJson(getActivity(),
                CommonConfig.getServiceUrl() + "/tongplatform/business/government-enterprise/affairs/v1/index/marker", new AppHttpResultHandler<JsonArray>() {

                    @Override
                    public void onSuccess(JsonArray jsonArray, JsonObject jsonObject) {
                        hideLoadingView();
                        requestTurn = 1;
                        isTodoFinish = true;
                        if (jsonArray != null) {
                            dtoList = (List<TodoCountDTO>) GsonUtil.jsonToBean(jsonArray.toString(), new TypeToken<List<TodoCountDTO>>() {
                            }.getType());
                            SharedPreferencesUtil.save(getActivity(), "ACComponentItemRecommendImageText_TODOCOUNT", GsonUtil.getJsonStr(dtoList));
                        }
                        requestFinishListener.onRequestFinish(categoryDTO, dtoList);
                    }

                    @Override
                    public boolean onSysFail(JsonObject jsonObject) {
                        // Marks the request as finished and lets the listener render if the
                        // service response is already in.
                        isTodoFinish = true;
                        requestFinishListener.onRequestFinish(categoryDTO, dtoList);
                        return true;                    }

                    @Override
                    public boolean onFail(JsonObject jsonObject) {
                        // Failure does not set requestTurn. Any render this round then goes
                        // through the turn-2 branch, which applies whatever counts were last
                        // saved.
                        isTodoFinish = true;
                        requestFinishListener.onRequestFinish(categoryDTO, dtoList);
                        return true;                    }

                });

    }
    // 请求结束回调接口
    private OnRequestFinishListener requestFinishListener = new OnRequestFinishListener() {
        @Override
        public void onRequestFinish(List<ResourceCategoryRcmdDTO> categoryDTO, List<TodoCountDTO> dtoList) {
            if (categoryDTO == null) {
                return;
            }
            if (dtoList == null) {
                // An empty list lets the turn-1 merge loop run zero times instead of failing on
                // null.
                dtoList = new ArrayList<>();
            }
            //复合政务APP等待请求完成之后在刷新UI
            if ("3".equals(CommonConfig.getAppType())) {
                if (isTodoFinish && isServiceFinish) {
                    //未办API晚于服务API返回
                    if (requestTurn == 1) {
                        // Re-parses the service list from the saved JSON rather than using
                        // categoryDTO. It then copies the count onto every item whose url equals a
                        // to-do entry's url. If two entries share a url, the later one's count
                        // wins.
                        List<ResourceCategoryRcmdDTO> categoryDTOS = (List<ResourceCategoryRcmdDTO>) GsonUtil.jsonToBean((String) SharedPreferencesUtil.get(getActivity(), "ACComponentItemRecommendImageText_SERVICE_DATA", ""), new TypeToken<List<ResourceCategoryRcmdDTO>>() {}.getType());
                        for (int i = 0; i < categoryDTOS.size(); i++) {
                            ResourceCategoryRcmdDTO resourceCategoryRcmdDTO = categoryDTOS.get(i);
                            if (resourceCategoryRcmdDTO == null) {
                                // A null category returns from the whole listener, so nothing is
                                // rendered this round. The same applies in the other branch.
                                return;
                            }
                            if (resourceCategoryRcmdDTO.getResourceRecommendList() == null) {
                                continue;
                            }
                            for (int j = 0; j < resourceCategoryRcmdDTO.getResourceRecommendList().size(); j++) {
                                ResourceRecommendManageDTO resourceRecommendManageDTO = resourceCategoryRcmdDTO.getResourceRecommendList().get(j);
                                for (int t = 0; t < dtoList.size(); t++) {
                                    TodoCountDTO todoCountDTO = dtoList.get(t);
                                    // Entries without a url are skipped. equals is called on the
                                    // non-empty to-do url, so an item with a null url simply never
                                    // matches.
                                    if (TextUtils.isEmpty(todoCountDTO.getUrl())) {
                                        continue;
                                    }
                                    if (todoCountDTO.getUrl().equals(resourceRecommendManageDTO.getUrl()))
                                        resourceRecommendManageDTO.setTodoCount(todoCountDTO.getCount());
                                }
                            }
                        }
                        setListFragments(categoryDTOS);
                        Log.e("categoryDTO", "渲染1:" + categoryDTOS.size());
                        mRecommendServiceAdapter.setNewData(categoryDTOS);
                        mRecommendNewsRV.scrollToPosition(0);
                    } else {
                        //服务API晚于未办API返回
                        List<TodoCountDTO> dtoList1 = (List<TodoCountDTO>) GsonUtil.jsonToBean((String) SharedPreferencesUtil.get(getActivity(), "ACComponentItemRecommendImageText_TODOCOUNT", ""), new TypeToken<List<TodoCountDTO>>() {}.getType());
                        for (int i = 0; i < categoryDTO.size(); i++) {
                            ResourceCategoryRcmdDTO resourceCategoryRcmdDTO = categoryDTO.get(i);
                            if (resourceCategoryRcmdDTO == null) {
                                return;
                            }
                            if (resourceCategoryRcmdDTO.getResourceRecommendList() == null) {
                                continue;
                            }
                            for (int j = 0; j < resourceCategoryRcmdDTO.getResourceRecommendList().size(); j++) {
                                ResourceRecommendManageDTO resourceRecommendManageDTO = resourceCategoryRcmdDTO.getResourceRecommendList().get(j);
                                if (dtoList1 != null) {
                                    for (int t = 0; t < dtoList1.size(); t++) {
                                        TodoCountDTO todoCountDTO = dtoList1.get(t);
                                        if (TextUtils.isEmpty(todoCountDTO.getUrl())) {
                                            continue;
                                        }
                                        if (todoCountDTO.getUrl().equals(resourceRecommendManageDTO.getUrl()))
                                            resourceRecommendManageDTO.setTodoCount(todoCountDTO.getCount());
                                    }
                                }
                            }
                        }
                        setListFragments(categoryDTO);
                        Log.e("categoryDTO", "渲染2:" + categoryDTO.size());
                        mRecommendServiceAdapter.setNewData(categoryDTO);
                        mRecommendNewsRV.scrollToPosition(0);
                    }
                }
            }
        }
    };

    /**
     * 请求结束回调接口
     */
    public interface OnRequestFinishListener {
        /**
         * The field implementation returns without doing anything when categoryDTO is null.
         */
        void onRequestFinish(List<ResourceCategoryRcmdDTO> categoryDTO, List<TodoCountDTO> dtoList);
    }

    /**
     * Calls ServiceTipsWrapper.getRedPoint with the config instance id and each item's id,
     * skipping categories that have no item list. It returns the same list unchanged, or null for
     * null input.
     */
    private List<ResourceCategoryRcmdDTO> handleData(List<ResourceCategoryRcmdDTO> result) {
        if (result != null) {
            for (ResourceCategoryRcmdDTO dto : result) {
                List<ResourceRecommendManageDTO> technologyResourceDTOS = dto.getResourceRecommendList();
                if (technologyResourceDTOS == null) continue;
                for (ResourceRecommendManageDTO resourceDTO : technologyResourceDTOS) {
                    //更新应用新消息标识
                    ServiceTipsWrapper.getInstance(mContext).getRedPoint(this.getConfigDto().getInstanceId(), resourceDTO.getId());
                }
            }
        }
        return result;
    }

    /**
     * Public entry point that runs a full getData round.
     */
    public void updateData() {
        getData();
    }


    /**
     * The ViewPager holds one placeholder Fragment per category so that SlidingTabLayout, which
     * binds to a ViewPager, gets one tab per category name.
     */
    private void setListFragments(List<ResourceCategoryRcmdDTO> data) {
        // With a null or empty list, both the pager and the tab strip are hidden and nothing else
        // changes.
        if (data == null || data.size() == 0) {
            mViewPager.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            return;
        }
        int style = 1;
        if (getConfigDto() != null && getConfigDto().getOptions() != null) {
            style = getConfigDto().getOptions().getStyle();
        }
        // The tab strip is shown only for style 2; for other styles it stays gone, as initView
        // left it.
        if (style == 2) {
            mTabLayout.setVisibility(View.VISIBLE);
        }
        hideEmptyView();
        hideErrorView();
        hideLoadingView();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<String>();
        for (ResourceCategoryRcmdDTO dto : data) {
            titles.add(dto.getName());
            fragments.add(new Fragment());
        }
        // Stops before getChildFragmentManager, which throws when the fragment is not attached.
        // The visibility changes above have already been applied at this point.
        if (!isAdded()) {
            return;
        }
        // The adapter is built once per view. Later calls only reset the tab titles.
        if (mPagerAdapter == null) {
            mPagerAdapter = new TabViewPagerAdapter(fragments, titles,
                    getChildFragmentManager());
            mViewPager.setAdapter(mPagerAdapter);
        }
        // One more than the page count keeps every placeholder page alive; for example, 3
        // categories give a limit of 4.
        mViewPager.setOffscreenPageLimit(titles.size() + 1);
        // Titles are passed in directly, so tab labels follow the new data even when the reused
        // adapter still holds its first fragment list.
        mTabLayout.setViewPager(mViewPager, titles.toArray(new String[titles.size()]));
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the indicator and scrolls the RecyclerView to the same
                // index. For example, tab 2 goes to position 2, which lines up because the titles
                // were built in category order.
                mTabLayout.onPageScrolled(position, 0, 0);
                mTabLayout.onPageSelected(position);
                mRecommendNewsRV.scrollToPosition(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Resets the strip to the first tab, in line with the scrollToPosition(0) calls made after
        // each render.
        mTabLayout.setCurrentTab(0);
        mTabLayout.notifyDataSetChanged();
        mTabLayout.scrollTo(0, 0);
    }
}
