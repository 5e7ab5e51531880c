/*
 * Shows news categories as tabs over a ViewPager, with one NewsListFragment page per category.
 * When the view is created, the fragment registers a receiver for the network-reconnect broadcast
 * and schedules the first fetch 200 ms later, with the loading view shown. The fetch uses the
 * position id and instance id from the config DTO. A non-empty result is turned into parallel
 * lists of titles and pages, which go into a single adapter and are bound to the tab strip. Later
 * calls to updateData and each reconnect broadcast fetch again without the loading view, and the
 * receiver is unregistered when the view is destroyed.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.bigapp.component.accomponentitemrecommendnews.AppRecommendNewsAPI;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.AppResultHandler;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.adapter.SearchViewPagerAdapter;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto.ArticleCategoryRcmdDTO;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.tablayout.SlidingTabLayout;
import com.pelnetro.common.tablayout.listener.OnTabSelectListener;
import com.pelnetro.component.accomponentitemrecommendnews.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用于展示栏目及列表信息
 */
public class RecommendNewsViewFragmentNew extends BaseRecommendNewsViewFragment {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private SearchViewPagerAdapter mPagerAdapter;
    /**
     * Holds the hosting activity, set in onCreateCustomView, so that onDestroyView unregisters the
     * receiver on the same Context that registered it.
     */
    private Context mContext;

    @Nullable
    @Override
    public View onCreateCustomView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_new_recommend_news, container, false);
        initView(mContext, view);
        // The receiver stays registered for the life of this view and is paired with the
        // unregister call in onDestroyView.
        mContext.registerReceiver(netReceiver, new IntentFilter("com.pelnetro.bigapp.net.reconnect"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContext.unregisterReceiver(netReceiver);
    }

    /**
     * The parameter shadows the field, so the assignment below uses this to store it.
     */
    public void initView(Context mContext, View view) {
        this.mContext = mContext;
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.m_tablayout);
        mViewPager = (ViewPager) view.findViewById(R.id.m_viewpager);
        // The Handler is created on the thread that runs onCreateCustomView, so the first fetch
        // runs there 200 ms after the view is inflated.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(true);
            }
        }, 200);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab asks the pager for a new layout pass, so it is measured again
                // for the page now shown.
                mViewPager.requestLayout();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void getData(boolean showLoading) {
        // Without a config or its options there is no position id to ask for, so nothing is
        // requested and the current views stay as they are.
        if (null == getConfigDto() || null == getConfigDto().getOptions()) {
            return;
        }
        AppRecommendNewsAPI.getInstance(CommonConfig.getServiceUrl()).getData(mContext, showLoading, getConfigDto().getOptions().getPositionId(), getConfigDto().getInstanceId(), new AppResultHandler<List<ArticleCategoryRcmdDTO>>() {
            @Override
            public void onSuccess(List<ArticleCategoryRcmdDTO> appArticleRecommendNewsResponses) {
                // A null or empty response is ignored here, so a refresh that returns nothing
                // keeps the tabs already shown.
                if (appArticleRecommendNewsResponses != null && appArticleRecommendNewsResponses.size() > 0) {
                    setListFragments(appArticleRecommendNewsResponses);
                }
            }
        });
    }

    private void setListFragments(List<ArticleCategoryRcmdDTO> appArticleRecommendNewsResponses) {
        if (null == appArticleRecommendNewsResponses || appArticleRecommendNewsResponses.size() == 0) {
            showEmptyView();
            return;
        }
        hideEmptyView();
        hideErrorView();
        hideLoadingView();
        // The titles and fragments are filled in step, so the title at index i labels the page at
        // index i.
        List tesList = new ArrayList();
        List tesTitles = new ArrayList();
        for (ArticleCategoryRcmdDTO articleRecommendNewsDTO : appArticleRecommendNewsResponses) {
            tesTitles.add(articleRecommendNewsDTO.getName());
            tesList.add(NewsListFragment.createNew(articleRecommendNewsDTO));
        }
        // The network callback may arrive after the fragment has been detached, so it stops here
        // before touching the child fragment manager or the views.
        if (!isAdded()) {
            return;
        }
        // The adapter is created once, and later refreshes swap new lists into the same adapter
        // that the pager already holds.
        if (null == mPagerAdapter) {
            mPagerAdapter = new SearchViewPagerAdapter(tesList, tesTitles, getChildFragmentManager());
            mViewPager.setAdapter(mPagerAdapter);
        } else {
            mPagerAdapter.setFragmentsList(tesList, tesTitles);
        }
        // A limit of the page count plus one keeps every page alive; for example, 4 categories
        // give a limit of 5, so no list is rebuilt when tabs change.
        mViewPager.setOffscreenPageLimit(tesTitles.size() + 1);
        mTabLayout.setViewPager(mViewPager, (String[]) tesTitles.toArray(new String[tesTitles.size()]));
        // Every refresh returns the tabs to the first category.
        mTabLayout.setCurrentTab(0);
        mTabLayout.notifyDataSetChanged();
    }

    /**
     * 标志位，首次调用 updateData 时不刷新数据。
     */
    private boolean isFirst = true;

    /**
     * The first call returns without fetching, because the initial load is the delayed request
     * started in initView; each later call reloads without the loading view.
     */
    @Override
    public void updateData() {
        if (isFirst) {
            isFirst = false;
            return;
        }
        getData(false);
    }

    /**
     * 广播接收者，网络重连后刷新数据
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A reconnect reloads the categories quietly, keeping the current pages if the result
            // is empty.
            getData(false);
        }
    };
}
