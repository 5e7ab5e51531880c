package com.pelnetro.bigapp.component.accomponentitemrecommendnews;

/**
 * @描述 服务调用地址
 */

public class InnochinaServiceConfig {

	/**
	 * APP最新推荐文章分组列表
	 */
	public static final String GET_APP_RECOMMEND_NEWS_LIST = "/tongplatform/business/content/v1/article-recomm/list-index-article-category?positionId=";

	/**
	 * APP 根据条件查询最新文章详情
	 */
	public final static String GET_DETAIL_DATA_URL = "/tongplatform/business/content/v1/article-recomm/%1$s";

	/**
	 * APP 查询推荐文章列表对应的PAGE接口地址
	 */
	public static final String GET_LIST_ARTICLE = "/tongplatform/business/content/v1/article-recomm/list-index-article";

	/**
	 * 推荐新闻样式
	 */
	public static final String RECOMMEND_NEWS_STYLE = "RECOMMEND_NEWS_STYLE";
}
