/*
 * Shows service categories as a left-hand list kept in step with a ViewPager of per-category
 * pages, for a position taken from the module config. On view creation it inflates the layout, may
 * load a toolbar fragment through the router, registers a reconnect broadcast receiver and
 * subscribes to a router event; onDestroyView undoes both of those. onViewCreated renders any
 * cached category JSON at once, then requests fresh data and re-renders only when the reply
 * differs from the cache. Picking a left item checks it, pages the ViewPager and scrolls the list
 * toward that row.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemareaservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemareaservice.R;
import com.pelnetro.bigapp.component.accomponentitemareaservice.adapter.SearchViewPagerAdapter;
import com.pelnetro.bigapp.component.accomponentitemareaservice.adapter.SortAdapter;
import com.pelnetro.bigapp.component.accomponentitemareaservice.bean.SortBean;
import com.pelnetro.bigapp.component.accomponentitemareaservice.dto.ModuleOptionsDTO;
import com.pelnetro.bigapp.component.accomponentitemareaservice.dto.ServiceAreaListDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.adapter.RvListener;
import com.pelnetro.common.bean.event.HomeNetErrorEvent;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AreaServiceFragment extends BaseFragment<ModuleOptionsDTO> {
    private View view;

    /**
     * 适配器
     */
    private SearchViewPagerAdapter mPagerAdapter;

    private ViewPager mViewPager;
    private Context mContext;
    /**
     * The current categories, replaced by each cache or network parse. Click handling and the
     * empty and error views read it; a non-empty list suppresses both views.
     */
    private List<ServiceAreaListDTO> AreaDTOList;

    LinearLayout linear_bar;
    RelativeLayout toolBarSearch;
    /**
     * Read only in onCreateCustomView, so setShowFragmentBar must be called before the view is
     * created to have any effect.
     */
    boolean isShowFragmentBar = true;
    private TextView tv_title;
    private RecyclerView rvSort;
    private SortAdapter mSortAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Makes updateData skip its first call.
     */
    private boolean isFirst = true;
    /**
     * Request URL and cache key, set in allRequest; showErrorView also reads it.
     */
    private String serviceUrl;

    @Nullable
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.as_fragment_categoryed, container, false);
        mContext = getActivity();
        // The status-bar spacer is sized to the status bar height on KitKat and later while the
        // bar flag is on; setShowTitle below may hide it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isShowFragmentBar) {
            LinearLayout llBar = (LinearLayout) view.findViewById(R.id.ll_bar);
            llBar.setVisibility(View.VISIBLE);
            llBar.getLayoutParams().height = CommonFragment.getStatusBarHeight(getActivity());
        }
        initView(view);
        isShowFragmentBarBar(isShowFragmentBar);
        // Must run after initView, because the fallback branch uses tv_title.
        initComponentWithDataConfig();
        // Registered on the activity context; onDestroyView unregisters it, so each created view
        // must be paired with exactly one destroy.
        mContext.registerReceiver(netReceiver, new IntentFilter("com.pelnetro.bigapp.net.reconnect"));
        setShowTitle(isShowTitle());
        // The same callback instance is passed to unSubscribe in onDestroyView, which is what lets
        // the subscription be removed.
        ACRouter.getACRouter().getmClient().subscribe("AccomponentService", "serviceAccessNew", serviceAccessCallback);
        return view;
    }

    @Override
    public void onDestroyView() {
        ACRouter.getACRouter().getmClient().unSubscribe("AccomponentService", "serviceAccessNew", serviceAccessCallback);
        mContext.unregisterReceiver(netReceiver);
        super.onDestroyView();
    }

    @Override
    public void setShowTitle(boolean showTitle) {
        super.setShowTitle(showTitle);
        // Returns early before the layout is inflated; onCreateCustomView calls this again with
        // isShowTitle() once the view exists.
        if (view == null) {
            return;
        }
        if (showTitle) {
            LinearLayout llBar = (LinearLayout) view.findViewById(R.id.ll_bar);
            llBar.setVisibility(View.VISIBLE);
            llBar.getLayoutParams().height = CommonFragment.getStatusBarHeight(getActivity());
        } else {
            LinearLayout llBar = (LinearLayout) view.findViewById(R.id.ll_bar);
            llBar.setVisibility(View.GONE);
        }
    }

    private void initComponentWithDataConfig() {

        ModuleOptionsDTO dataConfig = getConfigDto();
        // When the config names a navigation bar, its ids load a toolbar fragment and the plain
        // title stays in its XML state; otherwise the title TextView is shown.
        if (dataConfig != null && dataConfig.getOptions() != null && dataConfig.getOptions().getNavigationBar() != null) {
            String moduleId = dataConfig.getOptions().getNavigationBar().getModuleId();
            String instanceId = dataConfig.getOptions().getNavigationBar().getInstanceId();
            getToolBarView(moduleId, instanceId);
            return;
        }
        tv_title.setVisibility(View.VISIBLE);

    }

    private void getToolBarView(String moduleId, String instanceId) {
        if (moduleId != null) {
            String url = moduleId + "://method/getView?id=" + instanceId;
            ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(url), new RouterCallback<Fragment>() {
                @Override
                public void callback(Result<Fragment> result) {
                    // Only result code 0 counts as success; the returned fragment is placed into
                    // the relv container.
                    if (result != null && result.getCode() == 0) {
                        Fragment fragment = result.getData();
                        addFragmentContent(R.id.relv, fragment);
                    }
                }
            });
        }

    }

    /**
     * 加载子fragment
     *
     * @param colId
     * @param fragment
     */
    public void addFragmentContent(int colId, Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(colId, fragment);
        // Allows the router callback to add the child even after the state has been saved, at the
        // cost that the add may not survive a state restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts once the widgets exist, since rendering uses rvSort and mViewPager.
        getServiceList();
    }

    /**
     * 获取服务、数据等
     */
    private void getServiceList() {
        // Also called by the reconnect receiver and by updateData, so each call repeats the full
        // cache-then-network load.
        allRequest();
    }

    private void allRequest() {
        // Nothing is requested without config options, because the positionId comes from them.
        if (getConfigDto() != null
                && getConfigDto().getOptions() != null) {
            String positionId = getConfigDto().getOptions().getPositionId();
            // positionId is appended to the category endpoint; the resulting URL also serves as
            // the PageCache key.
            serviceUrl = CommonConfig.getUrl(InnochinaServiceConfig.LIST_AREA_SERVICE_CATEGORY + positionId);
            String saveJson = PageCache.get(getActivity()).getString(serviceUrl);
            // Cached JSON is shown at once, before any network reply; a cached empty list shows
            // the empty view.
            if (!StringUtil.isEmpty(saveJson)) {
                AreaDTOList = (List) GsonUtil.jsonToBean(saveJson, new TypeToken<List<ServiceAreaListDTO>>() {
                }.getType());
                if (AreaDTOList != null && AreaDTOList.size() > 0) {
                    initLeftList(AreaDTOList);
                    initFragments();
                    setChecked(0);
                } else {
                    showEmptyView();
                }
            }

            AppHttpUtils.getJson(mContext, serviceUrl,
                    new AppHttpResultHandler<Object>() {
                        @Override
                        public void onSuccess(Object result, JsonObject jo) {
                            // A null result leaves the current display and state views untouched.
                            if (result == null) return;
                            hideEmptyView();
                            hideLoadingView();
                            hideErrorView();
                            String jsonResult = result.toString();
                            String catchJson = PageCache.get(getActivity()).getString(serviceUrl);
                            // The pager and list are rebuilt only when the cache or the reply is
                            // empty or the two differ, so an unchanged reply causes no rebuild;
                            // the new JSON is saved before it is parsed.
                            if (StringUtil.isEmpty(catchJson) || StringUtil.isEmpty(jsonResult)
                                    || !PageCache.get(getActivity()).equals(jsonResult, catchJson)) {
                                PageCache.get(getActivity()).saveString(serviceUrl, jsonResult);
                                AreaDTOList = (List) GsonUtil.jsonToBean(jsonResult, new TypeToken<List<ServiceAreaListDTO>>() {
                                }.getType());
                                if (AreaDTOList != null && AreaDTOList.size() > 0) {
                                    initLeftList(AreaDTOList);
                                    initFragments();
                                    setChecked(0);
                                } else {
                                    showEmptyView();
                                }
                            }
                        }

                        @Override
                        public boolean onFail(JsonObject jo) {
                            // The overridden showErrorView below does nothing while categories are
                            // already shown.
                            showErrorView();
                            return true;
                        }

                        @Override
                        public boolean onSysFail(JsonObject jo) {
                            return onFail(jo);
                        }
                    });
        }
    }

    /**
     * 创建页面
     */
    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();

        List<String> titles = new ArrayList<>();
        // One page and one title per category, in list order, so pager index i matches left list
        // index i.
        for (ServiceAreaListDTO categoryBean : AreaDTOList) {
            titles.add(categoryBean.getName());
            fragments.add(createFragment(categoryBean));
        }

        // The pages are built first, but the adapter is attached only while this fragment is
        // added, because getChildFragmentManager needs a host; when detached, mPagerAdapter keeps
        // its previous value.
        if (!isAdded()) {
            return;
        }
        mPagerAdapter = new SearchViewPagerAdapter(fragments, titles, getChildFragmentManager());
        // A limit above the page count keeps every page alive; for example, 5 categories give a
        // limit of 6, so switching categories never recreates a page.
        mViewPager.setOffscreenPageLimit(titles.size() + 1);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    private void initView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.m_viewpager);
        linear_bar = (LinearLayout) view.findViewById(R.id.ll_bar);
        toolBarSearch = (RelativeLayout) view.findViewById(R.id.relv);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        String title = getTopTitle();
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // Made visible here, but the setShowTitle call later in onCreateCustomView decides whether
        // it stays visible.
        linear_bar.setVisibility(View.VISIBLE);
        rvSort = (RecyclerView) view.findViewById(R.id.rv_sort);
    }

    private void initLeftList(List<ServiceAreaListDTO> mData) {
        //设置LayoutManager
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvSort.setLayoutManager(mLinearLayoutManager);
        //创建适配器
        List<SortBean> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            SortBean bean = new SortBean();
            bean.setName(mData.get(i).getName());
            list.add(bean);
        }
        mSortAdapter = new SortAdapter(getContext(), list, new RvListener() {
            @Override
            public void onItemClick(int type, int position) {
                //设置点击监听
                if (AreaDTOList.size() > position) {
                    setChecked(position);
                }
            }
        });
        rvSort.setAdapter(mSortAdapter);
    }

    private void refreshLeft(List<ServiceAreaListDTO> mData) {
        if (mData == null) {
            return;
        }
        // When the sizes match, the existing rows are only redrawn and no new names are copied in;
        // a missing adapter or a size change rebuilds the list.
        if (mSortAdapter != null && mData.size() == mSortAdapter.getList().size()) {
            mSortAdapter.notifyDataSetChanged();
        } else {
            initLeftList(mData);
        }
    }

    private void setChecked(int position) {
        // Precondition: mSortAdapter is non-null, i.e. initLeftList has run. mPagerAdapter may
        // still be null if initFragments returned early because the fragment was detached.
        mSortAdapter.setCheckedPosition(position);
        if (mPagerAdapter != null && mPagerAdapter.getCount() > position) {
            mViewPager.setCurrentItem(position);
        }
        // Scrolling runs even when paging was skipped for a position that has no page.
        moveToCenter(position);
    }

    private void moveToCenter(int position) {
        //将点击的position转换为当前屏幕上可见的item的位置以便于计算距离顶部的距离
        View childAt = rvSort.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            // The offset is the row's top minus half the list height; for example, a top of 800 in
            // a 1000-pixel list scrolls down 300. A row that is off screen yields no child from
            // getChildAt, so no scroll happens.
            int y = childAt.getTop() - rvSort.getHeight() / 2;
            rvSort.smoothScrollBy(0, y);
        }
    }

    /**
     * 创建一个新的Fragment
     *
     * @param categoryBean
     * @return
     */
    private ServiceCategoryFragment createFragment(ServiceAreaListDTO categoryBean) {
        return ServiceCategoryFragment.createNew(categoryBean);
    }

    private void isShowFragmentBarBar(boolean isShow) {
    }

    /**
     * Router event handler that redraws or rebuilds the left list from AreaDTOList after 300 ms.
     * It does nothing without an activity or view, and any exception is swallowed.
     */
    private RouterCallback serviceAccessCallback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            try {
                if (getActivity() == null) return;
                if (view != null) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLeft(AreaDTOList);
                        }
                    }, 300);
                }

            } catch (Exception e) {
            }
        }
    };

    /**
     * Each reconnect broadcast reruns the cache-then-network load.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getServiceList();
        }
    };

    public void setShowFragmentBar(boolean showFragmentBar) {
        isShowFragmentBar = showFragmentBar;
    }

    @Override
    public void showEmptyView() {
        // Has an effect only when AreaDTOList is null or empty.
        if (AreaDTOList != null && AreaDTOList.size() > 0) return;
        super.showEmptyView();
    }

    @Override
    public void showErrorView() {
        // Shows no view of its own. Instead it posts a HomeNetErrorEvent on the default EventBus
        // carrying the config's instance id and whether a cached response exists for serviceUrl.
        if (AreaDTOList != null && AreaDTOList.size() > 0) return;
        HomeNetErrorEvent homeNetErrorEvent = new HomeNetErrorEvent();
        homeNetErrorEvent.setInstanceId(getConfigDto().getInstanceId());
        homeNetErrorEvent.setHasCache(!TextUtils.isEmpty(PageCache.get(mContext).getString(serviceUrl)));
        EventBus.getDefault().post(homeNetErrorEvent);
    }

    public void updateData() {
        // The first call is ignored, because onViewCreated already starts a load; every later call
        // reloads.
        if (isFirst) {
            isFirst = false;
            return;
        }
        getServiceList();
    }
}
