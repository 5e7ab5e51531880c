/*
 * Full-screen, paged list of recommended articles for one category. Either startAction overload
 * puts the id, the title and a base URL into intent extras. onCreate sets the title, and initView
 * adds one RecommendNewsListFragment configured by ListParams that point at the base URL plus
 * GET_LIST_ARTICLE. The category id is sent as the default request parameters.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelnetro.bigapp.component.accomponentitemrecommendnews.InnochinaServiceConfig;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.component.accomponentitemrecommendnews.R;
import com.pelnetro.innochina.core.entity.params.base.IDParams;

public class RecommendNewsListActivity extends CommonActivity {

	/**
	 * The same key is used for the intent extra and for the fragment argument that
	 * RecommendNewsListFragment reads.
	 */
	public final static String KEY_URL = "KEY_URL";
	public static void startAction(Activity context, String id,String title, String serverUrl) {
		Intent intent = new Intent(context, RecommendNewsListActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("key_activity_title", title);
		intent.putExtra(KEY_URL, serverUrl);
		context.startActivity(intent);
	}

	/**
	 * Same as the four-argument overload, with the base URL taken from CommonConfig.
	 */
	public static void startAction(Activity context, String id,String title) {
		Intent intent = new Intent(context, RecommendNewsListActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("key_activity_title", title);
		intent.putExtra(KEY_URL, CommonConfig.getServiceUrl());
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_news_list);
		setCenterTitle(getIntent().getStringExtra("key_activity_title"));
		initView();
	}

	private void initView() {
		String url = getIntent().getStringExtra(KEY_URL);
		//使用Fragment承载显示内容
		FragmentManager mFragmentManager = getSupportFragmentManager();
		// 仅在尚无Fragment时添加列表Fragment
		if (mFragmentManager.getFragments() == null || mFragmentManager.getFragments().size() == 0) {

			// Reached only when the manager holds no fragments, so a restored fragment is kept
			// after recreation instead of a second one being added.
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			RecommendNewsListFragment fragment = new RecommendNewsListFragment();

			Bundle data = new Bundle();
			//list参数配置，具体看RecyclerViewFragment上注明
			data.putSerializable("params", getListParams(url + InnochinaServiceConfig.GET_LIST_ARTICLE,
					com.pelnetro.common.R.layout.item_home_recommend_news));
			// The base URL is passed on its own as well, because the fragment reads it from the
			// arguments.
			data.putString(KEY_URL,url);
			// The key is spelled as the list fragment expects it.
			data.putBoolean("isSavaCache",true);
			fragment.setArguments(data);
			transaction.add(R.id.list_fl, fragment);
			transaction.commit();
		}
	}

	public ListParams getListParams(String url, int itemLayoutId) {
		ListParams params = new ListParams();
		params.setrClass(R.id.class);
		params.setItemLayoutId(itemLayoutId);
		params.setServiceUrl(url);
		IDParams idParams = new IDParams();
		// The category id from the intent is wrapped in IDParams and sent as JSON.
		idParams.setId(getIntent().getStringExtra("id"));
		params.setDefaultVisitorParams(GsonUtil.getJsonStr(idParams));
		return params;
	}
}
