/*
 * Shows recommended news as one block per category. Each bound row gets the category name, a
 * nested vertical list of its articles through NewsListAdapter, and a "more" link. The link is
 * shown only when the category offers more and opens the full list for that category. The base
 * address given at construction is passed on to that list screen.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto.ArticleCategoryRcmdDTO;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.view.RecommendNewsListActivity;
import com.pelnetro.component.accomponentitemrecommendnews.R;

/** The list style of recommended news: a block a category, its name, its articles and "more" when it offers more. */
public class RecommendNewsViewAdapter extends BaseQuickAdapter<ArticleCategoryRcmdDTO, BaseViewHolder> {

    private final String baseUrl;

    public RecommendNewsViewAdapter(String baseUrl) {
        super(R.layout.rn_fragmet_recommend_news_list);
        this.baseUrl = baseUrl;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleCategoryRcmdDTO item) {
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getName());
        RecyclerView articles = helper.getView(R.id.receiver_information);
        // Each bind gives the nested list a new layout manager and adapter, so a recycled row
        // shows the new category's articles rather than the previous ones.
        articles.setLayoutManager(new LinearLayoutManager(mContext));
        articles.setAdapter(new NewsListAdapter(item.getArticleList()));
        View more = helper.getView(R.id.tv_more);
        more.setVisibility(item.isShowMore() ? View.VISIBLE : View.GONE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter's context to be an Activity.
                RecommendNewsListActivity.startAction((Activity) mContext, item.getId(), item.getName(), baseUrl);
            }
        });
    }
}
