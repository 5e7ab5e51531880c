/*
 * Shows the first few articles of one recommended category, with an optional "more" link.
 * createNew serializes the category DTO to JSON under the "data" argument. onCreateCustomView
 * parses it back, trims the article list to PAGE_SIZE and calls initView, which binds the list to
 * a NewsListAdapter and shows or hides the link from isShowMore. Tapping the link opens
 * RecommendNewsListActivity with the category's id, its name and the common service URL.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemrecommendnews.adapter.NewsListAdapter;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto.ArticleCategoryRcmdDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.ArticleListDTO;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.component.accomponentitemrecommendnews.R;

import java.util.List;

public class NewsListFragment extends BaseFragment implements View.OnClickListener {


    private Context mContext;
    private RecyclerView mRecommendNewsRV;

    private NewsListAdapter mAdapter;

    private ArticleCategoryRcmdDTO articleCategoryRcmdDTO;

    private List<ArticleListDTO> articleList;

    /**
     * The most rows shown; longer lists are cut in onCreateCustomView.
     */
    private static int PAGE_SIZE = 4;

    /**
     * The fragment has to be built here, because onCreateCustomView reads the "data" argument that
     * only this factory sets.
     */
    public static final NewsListFragment createNew(ArticleCategoryRcmdDTO articleCategoryRcmdDTO) {
        NewsListFragment mConsultFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonUtil.getJsonStr(articleCategoryRcmdDTO));
        mConsultFragment.setArguments(bundle);
        return mConsultFragment;
    }

    @Nullable
    @Override
    public View onCreateCustomView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();

        View rootView = inflater.inflate(R.layout.rn_fragmet_recommend_news_list, container, false);

        articleCategoryRcmdDTO = GsonUtil.jsonToBean(getArguments().getString("data"), ArticleCategoryRcmdDTO.class);
        articleList = articleCategoryRcmdDTO.getArticleList();
        // Seven articles give subList(0, 4), so four rows are shown; three stay as they are. A
        // null list is passed to the adapter unchanged.
        if (null != articleList && articleList.size() > PAGE_SIZE) {
            articleList = articleList.subList(0, PAGE_SIZE);
        }
        initView(mContext, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initView(Context mContext, View rootView) {

        // Replaces the Activity stored in onCreateCustomView with the context passed in.
        this.mContext = mContext;
        mRecommendNewsRV = (RecyclerView) rootView.findViewById(R.id.receiver_information);
        TextView tvMore = (TextView) rootView.findViewById(R.id.tv_more);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false);
        mAdapter = new NewsListAdapter(articleList);
        mRecommendNewsRV.setLayoutManager(mLayoutManager);
        mRecommendNewsRV.setAdapter(mAdapter);
        // Paging is off, so the rows stay at the trimmed list.
        mAdapter.setEnableLoadMore(false);
        if (articleCategoryRcmdDTO.isShowMore()) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        // The listener is attached even when the link is hidden; onClick reacts only to the
        // tv_more id.
        tvMore.setOnClickListener(this);
    }

    public void startMore() {
        // Uses the four-argument overload, passing CommonConfig's URL explicitly.
        RecommendNewsListActivity.startAction(getActivity(), articleCategoryRcmdDTO.getId(), articleCategoryRcmdDTO.getName(),
                CommonConfig.getServiceUrl());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_more) {
            startMore();
        }
    }

    public void updateData() {

    }
}
