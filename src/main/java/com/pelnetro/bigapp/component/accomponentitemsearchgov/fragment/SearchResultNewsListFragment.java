/*
 * Shows paged news search results through RecyclerViewFragment. The arguments carry a ListParams
 * that holds the news search endpoint, the row layout and the keyword as JSON request params. Each
 * row's JSON is parsed into ArticleListDTO and drawn by NewsViewWrapper. setKeyword changes the
 * request keyword, and autoRefresh reloads once the params exist.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.contacts.ContactsUrl;
import com.pelnetro.common.activity.ISearchFragment;
import com.pelnetro.common.detail.ArticleListDTO;
import com.pelnetro.common.module.news.NewsViewWrapper;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.innochina.entity.params.generalconfig.article.ArticleAppPageSearchParams;

/**
 * 资讯
 */

public class SearchResultNewsListFragment extends RecyclerViewFragment implements ISearchFragment {

    private String keyWord = "";

    @Override
    public String getEmptyTip() {
        return mActivity.getString(R.string.blank_account_search);
    }

    @Override
    public int getEmptyImageResource() {
        return R.drawable.img_blank_common;
    }

    public static final SearchResultNewsListFragment createNew(String searchStr, String baseUrl) {
        SearchResultNewsListFragment fragment = new SearchResultNewsListFragment();
        fragment.setArguments(getBundle(searchStr, baseUrl));
        return fragment;
    }

    /**
     * Packs the endpoint, row layout and keyword JSON into a ListParams stored as a Serializable
     * under "params".
     */
    public static Bundle getBundle(String searchStr, String baseUrl) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(R.layout.item_home_recommend_news);
        listParams.setServiceUrl(baseUrl + ContactsUrl.SEARCH_NEWS);
        ArticleAppPageSearchParams params = new ArticleAppPageSearchParams();
        params.setKeywords(searchStr);
        listParams.setDefaultVisitorParams(GsonUtil.getJsonStr(params));
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", listParams);
        return bundle;
    }

    @Override
    public void setKeyword(String searchStr, String baseUrl,String positionId) {
        ArticleAppPageSearchParams params = new ArticleAppPageSearchParams();
        params.setKeywords(searchStr);
        if (mParams != null ) {
            mParams.setDefaultVisitorParams(GsonUtil.getJsonStr(params));
        } else {
            setArguments(getBundle(searchStr, baseUrl));
        }
    }

    @Override
    public void autoRefresh() {
        // Before the params are loaded there is nothing to reload, so the call is skipped.
        if (mParams != null) {
            reloadWithOutAnim();
        }
    }

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject itemData, int position) {


    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject itemData) {
        super.customRenderItem(helper, itemData);
        ArticleListDTO articleApp = GsonUtil.jsonToBean(itemData.toString(), ArticleListDTO.class);
        boolean readFlag = "true".equals(mContext.getString(R.string.search_news_handle_read));
        new NewsViewWrapper(mContext, readFlag).renderView(articleApp, helper.itemView);
    }
}
