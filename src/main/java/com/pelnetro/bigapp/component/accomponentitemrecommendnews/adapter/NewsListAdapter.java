/*
 * Binds ArticleListDTO items to RecyclerView rows for a category's short article list. Each item's
 * listStyle is mapped to a view type, but holder creation ignores that type and picks one layout
 * from NewsConfig.isSocial. Drawing each row is left to NewsViewWrapper.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.common.R;
import com.pelnetro.common.detail.ArticleListDTO;
import com.pelnetro.common.detail.config.NewsConfig;
import com.pelnetro.common.module.news.NewsViewWrapper;

import java.util.List;

/**
 * @描述 新闻列表
 */
public class NewsListAdapter extends BaseQuickAdapter<ArticleListDTO, BaseViewHolder> {

	/**
	 * These values are what getDefItemViewType returns. onCreateDefViewHolder ignores viewType, so
	 * every type gets the same layout.
	 */
	public static final int KEY_STYLE_1 = 0x01;
	public static final int KEY_STYLE_2 = 0x02;
	public static final int KEY_STYLE_3 = 0x03;
	public static final int KEY_STYLE_4 = 0x04;
	public static final int KEY_STYLE_5 = 0x05;

	public NewsListAdapter(List<ArticleListDTO> data) {
		super(data);
	}

	@Override
	protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		return super.createBaseViewHolder(parent,
		                                  NewsConfig.isSocial() ? R.layout.item_home_recommend_news : R.layout
				                                  .item_home_recommend_news_2);
	}

	@Override
	protected int getDefItemViewType(int position) {
		ArticleListDTO item = getData().get(position);
		int type;
		Integer listStyle = item.getListStyle();
		// A null listStyle counts as 1. So 1 and null give KEY_STYLE_3, 2 gives KEY_STYLE_2, 3
		// gives KEY_STYLE_1, 4 gives KEY_STYLE_5 and 5 gives KEY_STYLE_4. Any other value, such as
		// 0 or 9, gives KEY_STYLE_1.
		switch (listStyle == null ? 1 : item.getListStyle()) {
			case 1:
				type = KEY_STYLE_3;
				break;
			case 2:
				type = KEY_STYLE_2;
				break;
			case 3:
				type = KEY_STYLE_1;
				break;
			case 4:
				type = KEY_STYLE_5;
				break;
			case 5:
				type = KEY_STYLE_4;
				break;
			default:
				type = KEY_STYLE_1;
				break;
		}
		return type;
	}

	@Override
	protected void convert(BaseViewHolder helper, final ArticleListDTO item) {
		// A null item skips rendering, so the recycled row keeps whatever it showed before.
		if (item == null) {
			return;
		}
		renderItem(item, helper.itemView, helper.getAdapterPosition());
	}

	private void renderItem(ArticleListDTO item, final View mainView, final int position) {
		// The flag is read from a string resource on every bind and is true only for the exact
		// text "true".
		boolean isHandleRead = "true".equals(mContext.getString(com.pelnetro.component.accomponentitemrecommendnews.R
				                                                        .string
				                                                        .recommend_news_handle_read));
		new NewsViewWrapper(mContext, isHandleRead).renderView(item, mainView, position, "");
	}

}
