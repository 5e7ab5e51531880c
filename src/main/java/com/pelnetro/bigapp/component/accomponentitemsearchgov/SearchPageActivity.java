/*
 * Runs the search screen: a single-line input field, hot keywords and per-user search history
 * before a search, live prefix suggestions while typing, and a tabbed pager of result fragments
 * after a search. Options loaded from the module config chosen by the KEY_INSTANCE_ID extra decide
 * the search scopes, whether hot keywords are fetched and whether history is kept. Typing, tapping
 * a hot keyword, a history row or a suggestion all end in search(), which records history,
 * switches to the results layout and pushes the keyword into every result fragment. mLastSearchKey
 * and mReleRequestId are shared between the text watcher, search() and the suggestion request so
 * that programmatic text changes and stale responses do not reopen the suggestion list. Fragment
 * titles are saved with the instance state so that fragments the FragmentManager restores get
 * their tab names back.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.ViewPagerFragmentPagerAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.bean.ComponentNavigationDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.contacts.ContactsUrl;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment.SearchResultMultipleListFragment;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment.SearchResultNewsListFragment;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment.SearchResultServiceListFragment;
import com.pelnetro.innochina.core.entity.params.base.KeywordPrefixParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.activity.ISearchFragment;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.tablayout.SlidingTabLayout;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.view.AutoFixViewGroup;
import com.pelnetro.common.view.BaseInputLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索
 */
public class SearchPageActivity extends CommonActivity {

	/**
	 * Base preference key; getSpKeySearchHistory appends the logged-in user id so each user has a
	 * separate history.
	 */
	private static final String SP_KEY_SEARCH_HISTORY = "SP_KEY_SEARCH_HISTORY";
	/**
	 * Used as the history cap: addSearchHistory drops the oldest keyword once the list holds this
	 * many.
	 */
	private static final int TABLAYOT_INDICATOR_LENGTH = 10;


	private BaseInputLinearLayout input;
	private View layoutSearchTips;
	private View layoutSearchResult;
	private View layoutSearchRele;
	private LinearLayout listViewSearchRele;

	private View layoutSearchHistory;
	private LinearLayout mSearchHistoryListview;
	/**
	 * Oldest keyword first; rows are inserted at view index 0, so list index i is shown at view
	 * index size - 1 - i.
	 */
	private List<String> mSearchHistory = new ArrayList<>();

	private Context mContext;

	/**
	 * Set only by isShowSearch from the config options; while false, search() records nothing and
	 * showSearchHistory hides the history block.
	 */
	private boolean showHistoryFlag;
	private SlidingTabLayout mTabLayout; // 标题栏 tab
	private ViewPager mViewPager;

	/**
	 * Sent to the hot keyword URL and to every result fragment and routed fragment.
	 */
	private String  mPositionId;

	private String titleMultiple = "综合";
	private String titleService  = "服务";
	private String titleNews     = "资讯";
	
	private String titleSend     = "发文";
	private String titleReceiving     = "收文";
	private String titleManage   = "事件";
	private String titleIssuse   = "议题";
	
	

	/**
	 * Initial value is replaced in initViewPager by the titles actually built.
	 */
	private String[] mTabNames    = {titleMultiple, titleService, titleNews}; // tab 标题数组
	private List<String> mTabNamesList = new ArrayList<>(); // tab 标题列表
	/**
	 * Read only in the reuse branch of initViewPager; null on a fresh start.
	 */
	private ArrayList<String> mSavedTabNames; // 重建前保存的 tab 标题
	/**
	 * Must stay index-aligned with mTabNamesList; each element is cast to ISearchFragment in
	 * initTabs and initViewPager.
	 */
	private List<Fragment> mListFragment = new ArrayList<>();  //展示fragment 的数据源

	/**
	 * Text the field holds because of a completed search; afterTextChanged compares against it to
	 * tell a programmatic setText after search() from user typing.
	 */
	private String mLastSearchKey = "";
	/**
	 * Incremented by every suggestion request and by search(); a suggestion response is rendered
	 * only if no later increment has happened.
	 */
	private int mReleRequestId;
	private String baseUrl = ContactsUrl.SEARCH_HEAD;
	/**
	 * Stays null when the intent carries no config id; the null checks in isShowSearch and
	 * initViewPager fall back to defaults.
	 */
	private ComponentNavigationDTO componentNavigationDTO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved titles have to be read before bindViews, because bindViews calls initTabs,
		// which may need them to label restored fragments.
		if (savedInstanceState != null) {
			mSavedTabNames = savedInstanceState.getStringArrayList("mTabNamesList");
		}
		setContentView(R.layout.activity_search_page);
		this.mPositionId = getIntent().getStringExtra("positionId");

		bindViews();

		// Both registrations are undone in onDestroy; the receiver re-fetches hot keywords when
		// the reconnect broadcast arrives.
		EventBus.getDefault().register(this);
		registerReceiver(netReceiver,new IntentFilter("com.pelnetro.bigapp.net.reconnect"));
		// Reports that the search screen was opened; the empty callback ignores the outcome.
		ACRouter.getACRouter().getmClient().invoke(getApplicationContext(),new ACUri("ACComponentItemStatistics://method/setEvent?eventId=" +
				"SEARCH_SERVICE&extraParamsJsonStr="),new RouterCallback() {
			@Override
			public void callback(RouterCallback.Result result) {

			}
		});
	}
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Unregistering is required to avoid leaking the receiver registered in onCreate.
		unregisterReceiver(netReceiver);
		super.onDestroy();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Copied into a new ArrayList because Bundle.putStringArrayList takes an ArrayList while
		// the field is declared as a List.
		outState.putStringArrayList("mTabNamesList", new ArrayList<>(mTabNamesList));
	}

	private void bindViews() {

		// The config id extra selects the ComponentNavigationDTO whose options drive scopes, hot
		// keywords and history.
		if (getIntent() != null) {
			String configData = getIntent().getStringExtra("KEY_INSTANCE_ID");
			if (!StringUtil.isEmpty(configData)) {
				componentNavigationDTO = (ComponentNavigationDTO) ModuleManager.getConfig(configData);
			}
		}
		mContext = getApplicationContext();
		layoutSearchTips = findViewById(R.id.layout_search_tips);
		layoutSearchResult = findViewById(R.id.layout_search_result);
		layoutSearchRele = findViewById(R.id.search_rele_sv);
		listViewSearchRele = (LinearLayout) layoutSearchRele.findViewById(R.id.prefix_result_ll);
		// Dragging the suggestion list closes the keyboard.
		listViewSearchRele.setOnTouchListener(hideSoftInputListener);

		mSearchHistoryListview = (LinearLayout) findViewById(R.id.list_search_history);
		layoutSearchHistory = findViewById(R.id.layout_search_history);
		// 输入框
		input = (BaseInputLinearLayout) findViewById(R.id.search_input_ll);
		input.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		input.getEditText().setSingleLine();
		String hintTxt = getIntent().getStringExtra("");
		if (!TextUtils.isEmpty(hintTxt)) {
			input.getEditText().setHint(hintTxt);
			Selection.setSelection(input.getEditText().getText(), input.getEditText().getText().length());
		} else {
			input.getEditText().setHint("");
		}
		input.getIconClearInput().setTextColor(getResources().getColor(R.color.toolbarTextHint));
		// Enter triggers the search here, so the IME search action set above arrives through the
		// key listener.
		input.getEditText().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-up is handled, so one press starts one search rather than two.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					String keyword = input.getEditTextContent().intern();
					// Empty input falls back to the hint, which may hold the "keyword" extra; the
					// hint is then copied into the field so the results match what is shown.
					if (StringUtils.isEmpty(keyword)) {
						CharSequence hint = input.getEditText().getHint();
						if (!StringUtils.isEmpty(hint)) {
							search(hint.toString());
							input.getEditText().setText(hint);
							input.getEditText().setSelection(input.getEditTextContent().length());
							input.getEditText().clearFocus();
						}
					} else {
						search(keyword);
					}

				}
				// Returning false leaves the key event to the default handling.
				return false;
			}
		});
		input.getEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text that equals mLastSearchKey came from a search, so suggestions are
				// hidden; any other text requests suggestions for it.
				if (s != null && s.length() > 0) {
					if (s.toString().equals(mLastSearchKey)) {
						hideSearchRele();
					} else {
						showSearchRele(s.toString());
						// Cleared so that after the user edits the text back to the last searched
						// keyword, suggestions are fetched again.
						mLastSearchKey = "";
					}
				} else {
					// Clearing the field returns to the tips layout (hot keywords and history) and
					// hides suggestions.
					hideResult();
					hideSearchRele();
				}
			}
		});
		input.getEditText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping a non-empty field reopens suggestions for its current text.
				if(!StringUtils.isEmpty(input.getEditText().getText())) {
					showSearchRele(input.getEditText().getText().toString());
				}
			}
		});
		SystemUtils.setTextCursor(input.getEditText(), R.drawable.shape_cursor_white);

		if (getIntent() != null) {
			String keyword = getIntent().getStringExtra("keyword");
			if (!StringUtils.isEmpty(keyword)) {
				// The keyword extra replaces any hint set above and becomes the Enter fallback
				// keyword.
				input.getEditText().setHint(keyword);
			}
		}

		findViewById(R.id.fragment_fit_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before finishing so it does not stay on the screen the
				// user returns to.
				SystemUtils.hideSoftInput(mCommonActivity,0);
				finish();
			}
		});

		mTabLayout              = (SlidingTabLayout) findViewById(R.id.personal_info_tablayout);
		mViewPager              = (ViewPager) findViewById(R.id.personal_info_viewpager);

		// Order matters: isShowSearch sets showHistoryFlag, which showSearchHistory reads on the
		// next step.
		initTabs();
		hideResult();
		isShowSearch();
		showSearchHistory();
	}

	private void getHotKeyword() {
		// The URL serves both as the request and as the cache key, so each position id has its own
		// cached list.
		String url = ContactsUrl.SEARCH_HEAD+ContactsUrl.SEARCH_HOT+mPositionId;
		String cache = PageCache.get(this).getString(url);
		// Cached keywords are shown at once; the network response below replaces them only when it
		// differs.
		if (cache != null) {
			List<String> keywordList = (List<String>) GsonUtil.jsonToBean(cache, new TypeToken<List<String>>(){}.getType());
			showHotKeyword(keywordList);
		}
		AppHttpResultHandler resultHandler = new AppHttpResultHandler<Object>() {
			@Override
			public void onSuccess(Object data, JsonObject data2) {
				if (data == null) {
					return;
				}

				boolean compare;
				String cache;
				String jsonStr = data.toString();
				PageCache pageCache = PageCache.get(getApplicationContext());
				cache = pageCache.getString(url);
				// The cache is read again here because it may have changed since the request was
				// sent.
				compare = pageCache.equals(jsonStr, cache);

				// Unchanged data is neither re-saved nor re-rendered, which avoids rebuilding the
				// keyword views.
				if (!compare) {
					pageCache.saveString(url, jsonStr);
					List<String> keywordList = (List<String>) GsonUtil.jsonToBean(jsonStr,
							new TypeToken<List<String>>(){}.getType());
					showHotKeyword(keywordList);
				}
			}
		};

		AppHttpUtils.getJson(this,url, resultHandler);
	}

	private void showHotKeyword(List<String> keywordList) {
		// An empty or missing list leaves the hot keyword block in whatever visibility it already
		// had.
		if (keywordList == null || keywordList.size() == 0) {
			return;
		}
		findViewById(R.id.layout_hot_keyword).setVisibility(View.VISIBLE);
		final AutoFixViewGroup viewGroup = (AutoFixViewGroup) findViewById(R.id.viewgroup_keywor_list);
		viewGroup.removeAllViews();
		LayoutInflater lif = LayoutInflater.from(mContext);
		for (final String item : keywordList) {
			View view = lif.inflate(R.layout.item_search_hot, viewGroup, false);
			TextView text = (TextView) view.findViewById(R.id.text_keyword);
			text.setText(item);
			viewGroup.addView(view);
			// As with history rows and suggestions, search() runs before setText so that
			// mLastSearchKey already matches and the text watcher hides suggestions instead of
			// requesting them.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					search(item);
					input.getEditText().setText(item);
					input.getEditText().setSelection(input.getEditTextContent().length());
					input.getEditText().clearFocus();
				}
			});
		}
	}

	/**
	 * Shows the results and hides both the tips layout and any open suggestion list.
	 */
	private void  showResult() {
		layoutSearchTips.setVisibility(View.GONE);
		layoutSearchResult.setVisibility(View.VISIBLE);
		hideSearchRele();

	}

	private void hideResult() {
		// Reset so that typing the previous keyword again is treated as new input and fetches
		// suggestions.
		mLastSearchKey = "";
		layoutSearchTips.setVisibility(View.VISIBLE);
		layoutSearchResult.setVisibility(View.GONE);
	}

	private void showSearchHistory() {
		// The stored value is the JSON array written by the add, remove and clear methods, keyed
		// per user.
		String data = (String) SharedPreferencesUtil.get(
				SearchPageActivity.this, getSpKeySearchHistory(), "");
		// History is shown only when the config enables it and a stored value exists; a stored
		// empty array hides the block through the size check below.
		if (showHistoryFlag && !StringUtils.isEmpty(data)) {
			layoutSearchHistory.setVisibility(View.VISIBLE);
			findViewById(R.id.button_clear_history).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showClearHistoryDialog();
				}
			});
			// The in-memory list is replaced by the stored one, so preferences are the source of
			// truth after each rebuild.
			mSearchHistory = (List<String>) GsonUtil.jsonToBean(data, new TypeToken<List<String>>(){}.getType());
			if(mSearchHistory.size()==0){
				layoutSearchHistory.setVisibility(View.GONE);
			}else {
				mSearchHistoryListview.removeAllViews();
				LayoutInflater layoutInflater = LayoutInflater.from(this);
				for (String item : mSearchHistory) {
					// Each row is inserted at the top, so the newest keyword, last in the list, is
					// shown first.
					addSearchItemView(layoutInflater, item);
				}
			}
		} else {
			layoutSearchHistory.setVisibility(View.GONE);
		}
	}
	private void addSearchItemView(LayoutInflater layoutInflater, final String keyword) {
		View view = layoutInflater.inflate(R.layout.item_search_history, mSearchHistoryListview, false);
		TextView textView = (TextView) view.findViewById(R.id.text_search_item);
		textView.setText(keyword);
		view.findViewById(R.id.button_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeSearchHistory(keyword);
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(keyword);
				input.getEditText().setText(keyword);
				input.getEditText().setSelection(input.getEditTextContent().length());
				input.getEditText().clearFocus();
			}
		});
		// Index 0 puts the newest entry on top; removeSearchHistory and addSearchHistory rely on
		// this reversed mapping.
		mSearchHistoryListview.addView(view, 0);
	}
	private void showClearHistoryDialog() {
		new CustomDialog.Builder(this).setTitle("确认删除全部历史记录？").
				setPositiveButton(R.string.sure,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Storage is cleared first, so the rebuild that follows finds an empty
						// array and hides the history block.
						clearSearchHistory();
						mSearchHistoryListview.removeAllViews();
						showSearchHistory();
					}
				}).setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create().show();
	}
	private void search(String keyword) {
		// Set before any caller's setText so the text watcher recognises the keyword; the
		// increment below discards any suggestion response still in flight.
		mLastSearchKey = keyword;
		mReleRequestId++;
		input.getEditText().clearFocus();
		SystemUtils.hideSoftInput(this, 0);
		// History is saved only when the config enables it.
		if (showHistoryFlag) {
			addSearchHistory(keyword);
		}
		showResult();
		// With fragments already built, this pushes the keyword into each one and refreshes it; on
		// the first call it builds the pager.
		initTabs();
		//搜索成功统计
		ACRouter.getACRouter().getmClient().invoke(mContext,new ACUri("ACComponentItemStatistics://method/setEvent?eventId=" +
				"SEARCH_SUCCESS&extraParamsJsonStr="),new RouterCallback() {
			@Override
			public void callback(RouterCallback.Result result) {

			}
		});
	}
	private String getSpKeySearchHistory() {
		String key = "";
		// Example: a logged-in user with id 42 uses "SP_KEY_SEARCH_HISTORY42"; when logged out the
		// key is the base key alone, shared by all logged-out sessions.
		if (AppSessionUtils.getInstance().isLogin(SearchPageActivity.this)) {
			key = AppSessionUtils.getInstance().getLoginInfo(SearchPageActivity.this).getUserId();
		}
		return SP_KEY_SEARCH_HISTORY + key;
	}
	private void addSearchHistory(String keyword) {
		if (StringUtils.isEmpty(keyword)) {
			return;
		}
		// Removing first moves a repeated keyword to the newest position instead of storing it
		// twice.
		removeSearchHistory(keyword);
		// With the cap of 10 and ten stored keywords, the oldest one, list index 0, is dropped;
		// its row is the last view, at index size - 1.
		if (mSearchHistory.size() >= TABLAYOT_INDICATOR_LENGTH ) {
			mSearchHistoryListview.removeViewAt(mSearchHistory.size() - 1);
			mSearchHistory.remove(0);
		}
		// Appended at the end, the newest position; showSearchHistory then rebuilds every row from
		// preferences.
		mSearchHistory.add(keyword);
		SharedPreferencesUtil.save(SearchPageActivity.this, getSpKeySearchHistory(), GsonUtil.getJsonStr(mSearchHistory));
		// Rebuilding also makes the history block visible again if a previous removal had hidden
		// it.
		showSearchHistory();
	}
	private void removeSearchHistory(String keyword) {
		int i = 0;
		// Linear search; when nothing matches, the loop ends with i equal to the size, which is
		// mapped to -1 below.
		for (; i < mSearchHistory.size(); i++) {
			if (mSearchHistory.get(i).equals(keyword)) {
				break;
			}
		}
		// Example: list [a, b, c] is shown as rows c, b, a; removing b (i = 1) removes the view at
		// 3 - 1 - 1 = 1.
		i = i < mSearchHistory.size() ? i : -1;
		if (i >= 0) {
			mSearchHistoryListview.removeViewAt(mSearchHistory.size() - 1 - i);
			mSearchHistory.remove(i);
		}
		SharedPreferencesUtil.save(SearchPageActivity.this, getSpKeySearchHistory(), GsonUtil.getJsonStr(mSearchHistory));
		// The block is hidden once the last keyword is removed, whether by the delete button or by
		// addSearchHistory.
		if(mSearchHistory.size()==0){
			layoutSearchHistory.setVisibility(View.GONE);
		}
	}
	private void clearSearchHistory() {
		// Only the list and storage are cleared; the caller removes the rows and re-runs
		// showSearchHistory.
		mSearchHistory.clear();
		SharedPreferencesUtil.save(SearchPageActivity.this, getSpKeySearchHistory(), GsonUtil.getJsonStr(mSearchHistory));
	}

	/**
	 *  初始化Tab，展示对应的布局
	 */

	private void initTabs() {
		// The pager is built once; later searches reuse its fragments instead of creating new
		// ones.
		if (mListFragment == null || mListFragment.size() == 0 ) {
			initViewPager();
			initTabLayout();
		} else {
			// A new search always returns to the first tab, which is the combined tab when there
			// is more than one scope.
			mViewPager.setCurrentItem(0);
			if (mListFragment != null && mListFragment.size() > 0) {
				ISearchFragment iSearchFragment;
				String keywords = this.mLastSearchKey;
				for (Fragment item : mListFragment) {
					// Every fragment in the pager, including those returned by the router, has to
					// implement ISearchFragment or this cast fails.
					iSearchFragment = (ISearchFragment)item;
					iSearchFragment.setKeyword(keywords,baseUrl, mPositionId);
					iSearchFragment.autoRefresh();
				}
			}
		}
		hideSearchRele();
	}

	/**
	 * 初始化ViewPager
	 */

	private void initViewPager() {
		// 初始化ViewPager 并且添加适配器
		FragmentManager fragmentManager = getSupportFragmentManager();
		mListFragment.clear();
		mTabNamesList.clear();
		// Fragments are created with the field's current text, which is usually empty on the first
		// build from bindViews.
		String keywords = input.getEditTextContent();
		if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0
				&& fragmentManager.getFragments().get(0) != null) {
			// Fragments already held by the FragmentManager are reused and given the current text
			// instead of being created again; their titles are the ones saved with them.
			mListFragment =  fragmentManager.getFragments();
			mTabNamesList.addAll(mSavedTabNames);
			ISearchFragment searchFragment;
			for (Fragment fragment :mListFragment){
				searchFragment = (ISearchFragment)fragment;
				searchFragment.setKeyword(keywords,baseUrl,mPositionId);
			}
		} else {
			// Scopes come from the config options; without them the pager shows the service and
			// news tabs.
			List<String> scopes = null;
			if (componentNavigationDTO != null && componentNavigationDTO.getOptions() != null) {
				scopes = componentNavigationDTO.getOptions().getSearchScope();
			} 
			// An empty configured list is treated like a missing one.
			if (scopes == null || scopes.size() == 0) {
				scopes = new ArrayList<>();
				scopes.add("service");
				scopes.add("news");
			}
			// The combined tab is added first so that it sits at page 0; getIndex relies on that
			// offset.
			handleMultScpoes(scopes, keywords);
			for (String scope : scopes) {
				handleScopes(scope, keywords);
			}
		}
		// Tab titles come from mTabNamesList, which must stay index-aligned with mListFragment.
		// Building new fragments appends one of each together; the reuse branch takes the titles
		// saved with its fragments.
		mTabNames = new String[mTabNamesList.size()];
		mTabNames = mTabNamesList.toArray(mTabNames);
		ViewPagerFragmentPagerAdapter viewPageAdapter = new ViewPagerFragmentPagerAdapter(fragmentManager,mListFragment,mTabNames);
		mViewPager.setAdapter(viewPageAdapter);
		// A limit equal to the page count keeps every page attached, so refreshes reach all
		// fragments while the user stays on one tab.
		mViewPager.setOffscreenPageLimit(mListFragment.size());
		mViewPager.setCurrentItem(0);
	}

	private void handleMultScpoes(final List<String> scpoes, String keywords) {
		if (scpoes == null) {
			return;
		}
		// 多个分类时， 才进行综合搜索的分类
		if (scpoes.size() > 1) {
			// Called by the combined fragment's "more" action with a scope name; it switches to
			// that scope's own tab.
			SearchResultMultipleListFragment.OnClickMoreListener moreListener = new SearchResultMultipleListFragment.OnClickMoreListener() {
				@Override
				public void onClikc(String tabIndex) {
					// Unknown scope names leave the current page unchanged.
					switch (tabIndex) {
						case "service":
							mViewPager.setCurrentItem(getIndex(scpoes, "service"));
							break;
						case "news":
							mViewPager.setCurrentItem(getIndex(scpoes, "news"));
							break;
						case "ACComponentItemSend":
							mViewPager.setCurrentItem(getIndex(scpoes, "ACComponentItemSend"));
							break;
						case "ACComponentItemReceiving":
							mViewPager.setCurrentItem(getIndex(scpoes, "ACComponentItemReceiving"));
							break;
						case "ACComponentThingsManage":
							mViewPager.setCurrentItem(getIndex(scpoes, "ACComponentThingsManage"));
							break;
						case "ACComponentItemIssue":
							mViewPager.setCurrentItem(getIndex(scpoes, "ACComponentItemIssue"));
							break;
						default:
							break;
					}
				}
			};
			SearchResultMultipleListFragment tempFragement = SearchResultMultipleListFragment.createNew(keywords,
					baseUrl, mPositionId,scpoes, moreListener);
			mListFragment.add(tempFragement);
			mTabNamesList.add(titleMultiple);
		}
	}

	private int getIndex(List<String> scpoes, String scope) {
		// Returns the page for a scope: its position in the scope list plus one, because the
		// combined tab takes page 0. Example: scopes [service, news] and "news" gives page 2.
		int i = scpoes.size();
		for (int j = 0; j < i; j++) {
			if (scpoes.get(j).equals(scope)) {
				return j + 1;
			}
		}
		// A scope that is not in the list falls back to page 1, the first scope tab.
		return 1;
	}

	private void handleScopes(String scope, final String keywords) {
		// Service and news fragments are built locally; the other four scopes ask other components
		// for a fragment through the router, and unknown scope names add no tab.
		switch (scope) {
			case "service":
				SearchResultServiceListFragment serviceFragment = SearchResultServiceListFragment.createNew(keywords, baseUrl);
				mListFragment.add(serviceFragment);
				mTabNamesList.add(titleService);
				break;
			case "news":
				SearchResultNewsListFragment newsFragment = SearchResultNewsListFragment.createNew(keywords, baseUrl);
				mListFragment.add(newsFragment);
				mTabNamesList.add(titleNews);
				break;
			case "ACComponentItemSend":
				String sendUrl = "ACComponentItemSend://method/getSearchResultFragment?keywork="+keywords+"&baseUrl="+baseUrl
						+"&positionId="+ mPositionId;
				ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(sendUrl), new RouterCallback<Fragment>() {
					@Override
					public void callback(RouterCallback.Result<Fragment> result) {
						// A fragment and its title are added only when the router reports code 0;
						// otherwise that scope gets no tab.
						if (result != null && result.getCode() == 0) {
							Fragment fragment = result.getData();
							mListFragment.add(fragment);
							mTabNamesList.add(titleSend);
						}
					}
				});
				break;
			case "ACComponentItemReceiving":
				String receivingUrl = "ACComponentItemReceiving://method/getSearchResultFragment?keywork="+keywords
						+"&baseUrl="+baseUrl+"&positionId="+ mPositionId;
				ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(receivingUrl), new RouterCallback<Fragment>() {
					@Override
					public void callback(RouterCallback.Result<Fragment> result) {
						if (result != null && result.getCode() == 0) {
							Fragment fragment = result.getData();
							mListFragment.add(fragment);
							mTabNamesList.add(titleReceiving);
						}
					}
				});
				break;
			case "ACComponentThingsManage":
				String managementUrl = "ACComponentThingsManage://method/getSearchResultFragment?keywork="+keywords
						+"&baseUrl="+baseUrl+"&positionId="+ mPositionId;
				ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(managementUrl), new RouterCallback<Fragment>() {
					@Override
					public void callback(RouterCallback.Result<Fragment> result) {
						if (result != null && result.getCode() == 0) {
							Fragment fragment = result.getData();
							mListFragment.add(fragment);
							mTabNamesList.add(titleManage);
						}
					}
				});
				break;
			case "ACComponentItemIssue":
				String issurUrl = "ACComponentItemIssue://method/getSearchResultFragment?keywork="+keywords
						+"&baseUrl="+baseUrl+"&positionId="+ mPositionId;
				ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(issurUrl), new RouterCallback<Fragment>() {
					@Override
					public void callback(RouterCallback.Result<Fragment> result) {
						if (result != null && result.getCode() == 0) {
							Fragment fragment = result.getData();
							mListFragment.add(fragment);
							mTabNamesList.add(titleIssuse);
						}
					}
				});
				break;
			default:
				break;
		}
	}

	/**
	 *  初始化tabLayout 类容
	 */

	private void initTabLayout() {
		// 填充Tabs
		if (mListFragment.size() <= 1) {
			// A single page needs no tab strip, so it is hidden.
			mTabLayout.setVisibility(View.GONE);
		} else {
			mTabLayout.setVisibility(View.VISIBLE);
		}
		// The strip is bound to the pager after the adapter is set so it can take the titles from
		// it.
		mTabLayout.setViewPager(mViewPager);
	}
	private  View.OnTouchListener hideSoftInputListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only drags close the keyboard; returning false lets the list still scroll and handle
			// taps.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				SystemUtils.hideSoftInput(SearchPageActivity.this,0);
			}
			return false;
		}
	};

	private BroadcastReceiver netReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Hot keywords are fetched again after the reconnect broadcast only when the config
			// enables them.
			if (componentNavigationDTO.getOptions().isHotKeyword()) {
				getHotKeyword();
			}
		}
	};
	/**
	 *  根据综合搜索的刷新结果切换加载状态，结果正常时显示上边的文字tab，否则隐藏
	 */
	@Subscribe
	public void onEventMainThread(SearchResultMultipleListFragment.CommonRefreshEvent event) {
		if (mTabLayout == null) {
			return;
		}
		// Value 0 hides the empty and loading views, -2 shows loading, and any other value only
		// hides loading.
		if (event.getValue() == 0) {
			hideEmptyView();
			hideLoadingView();
		} else if (event.getValue() == -2) {
			showLoadingView();
		} else {
			hideLoadingView();
		}
		// The tab strip is shown only after a normal result, value 0; every other value hides it.
		mTabLayout.setVisibility(event.getValue() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public View initEmptyView() {
		View view = LayoutInflater.from(mCommonContext).inflate(R.layout.recycler_view_blank_tip, null, false);
		view.setBackgroundColor(getResources().getColor(R.color.backgroundGrey));
		((ImageView) view.findViewById(R.id.blank_iv)).setImageResource(R.drawable.img_blank_common);
		TextView _tv = (TextView) view.findViewById(R.id.blank_tip_tv);
		_tv.setText(R.string.blank_account_search);
		// The click listener makes the empty view clickable, so taps on it do not fall through to
		// views beneath.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return view;
	}

	private void showSearchRele(final String prefix) {
		String url = ContactsUrl.SEARCH_HEAD + ContactsUrl.GET_SEARCH_KEYWORD_PREFIX;
		KeywordPrefixParams params = new KeywordPrefixParams();
		params.setPrefix(prefix);
		// The incremented id tags this request; any later suggestion request or search() makes its
		// response stale.
		final int requestId = ++mReleRequestId;
		AppHttpResultHandler resultHandler = new AppHttpResultHandler<Object>() {
			@Override
			public void onSuccess(Object data, JsonObject data2) {
				super.onSuccess(data, data2);
				// Responses to superseded requests are dropped, so a slow reply for an older
				// prefix cannot overwrite newer suggestions or reopen the list after a search.
				if (requestId != mReleRequestId) {
					return;
				}
				List<String> keywordList = null;
				// A null or empty response gives a null list, which hides the suggestion layout.
				if (data != null && !StringUtils.isEmpty(data.toString())) {
					keywordList = (List<String>) GsonUtil.jsonToBean(data.toString(), new TypeToken<List<String>>() {
					}.getType());
				}
				// The prefix is passed on so that renderSearchRele can highlight it in each
				// suggestion.
				renderSearchRele(keywordList, prefix);
			}
		};
		AppHttpUtils.postJson(this, url, GsonUtil.objectToJSON(params), resultHandler);
	}

	private void renderSearchRele(List<String> keywordList, final String prefix) {
		// No suggestions hides the list but leaves the tips or results layout as it was.
		if (keywordList == null || keywordList.size() == 0) {
			hideSearchRele();
			return;
		}
		// Suggestions replace both the tips and the results layouts while they are shown.
		layoutSearchRele.setVisibility(View.VISIBLE);
		layoutSearchTips.setVisibility(View.GONE);
		layoutSearchResult.setVisibility(View.GONE);
		listViewSearchRele.removeAllViews();
		// Every occurrence of the prefix is wrapped, since String.replace replaces all matches.
		// Example: prefix "ab" in "abcab" gives two highlighted parts.
		for (final String item : keywordList) {
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			View view  = inflater.inflate(R.layout.item_search_match, listViewSearchRele, false);
			// 输入内容按字面匹配高亮，不作为正则表达式
			String text = item.replace(prefix, "<font color='#ff3b30'>" + prefix + "</font>");
			TextView textView = (TextView) view.findViewById(R.id.text_search_relative);
			// Html.fromHtml turns the font tags into coloured spans.
			textView.setText(Html.fromHtml(text));
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					search(item);
					input.getEditText().setText(item);
					input.getEditText().setSelection(input.getEditTextContent().length());
					input.getEditText().clearFocus();
				}
			});
			listViewSearchRele.addView(view);
		}
	}

	private void hideSearchRele() {
		// Only the suggestion list is hidden; which of tips or results shows underneath is left
		// unchanged.
		layoutSearchRele.setVisibility(View.GONE);
	}
	
	

	/**
	 *  判断是否显示历史记录或者热点元素
	 */
	
	public void isShowSearch(){
		// With no config or options nothing changes here: showHistoryFlag stays false and the hot
		// keyword block keeps its layout visibility.
		if(componentNavigationDTO!=null && componentNavigationDTO.getOptions()!=null){
			Log.i("Infog", "componentNavigationDTO.getOptions().getHotKeyword():"+componentNavigationDTO.getOptions().isHotKeyword());
			if(componentNavigationDTO.getOptions().isHotKeyword()){
				getHotKeyword();
			}else{
				findViewById(R.id.layout_hot_keyword).setVisibility(View.GONE);
			}
			// The flag set here also controls whether search() saves keywords.
			if(componentNavigationDTO.getOptions().isSearchHistory()){
				showHistoryFlag = true;
				layoutSearchHistory.setVisibility(View.VISIBLE);
			}else{
				showHistoryFlag = false;
				layoutSearchHistory.setVisibility(View.GONE);
			}
		}
	}
	
	
	
}
