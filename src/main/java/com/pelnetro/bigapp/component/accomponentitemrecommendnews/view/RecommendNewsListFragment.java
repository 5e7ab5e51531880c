/*
 * Renders rows of the paged list hosted by RecommendNewsListActivity. The RecyclerViewFragment
 * base supplies each item as a JsonObject, which is turned back into an ArticleListDTO through its
 * JSON string and drawn by NewsViewWrapper.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.common.detail.ArticleListDTO;
import com.pelnetro.common.module.news.NewsViewWrapper;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.component.accomponentitemrecommendnews.R;

public class RecommendNewsListFragment extends RecyclerViewFragment {

	private String baseUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The URL is read from the arguments before the base class builds the view.
		baseUrl = getArguments().getString(RecommendNewsListActivity.KEY_URL);
		return super.onCreateView(inflater, container, savedInstanceState);

	}

	/**
	 * 点击事件
	 *
	 * @param v        view
	 * @param jsonData 数据
	 * @param position 坐标
	 */
	@Override
	public void onRecyclerViewItemClick(View v, JsonObject jsonData, int position) {
		ArticleListDTO articleListDTO = GsonUtil.jsonToBean(jsonData.toString(), ArticleListDTO.class);
	}

	@Override
	public void customRenderItem(BaseViewHolder viewHolder, JsonObject jsonObject) {
		// Converting through the JSON string gives the typed DTO that NewsViewWrapper takes.
		ArticleListDTO articleListDTO = GsonUtil.jsonToBean(jsonObject.toString(), ArticleListDTO.class);
		// As in NewsListAdapter, read-state handling is on only when the resource text is exactly
		// "true".
		boolean isHandleRead = "true".equals(mContext.getString(R.string.recommend_news_handle_read));
		new NewsViewWrapper(mContext, isHandleRead).renderView(articleListDTO, viewHolder.itemView);
	}

}
