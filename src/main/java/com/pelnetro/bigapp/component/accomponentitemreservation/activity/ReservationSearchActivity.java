/*
 * Runs the reservation search screen, where one single-line field drives three panels that take
 * turns on screen: tips (hot keywords and stored history), live prefix suggestions, and a tabbed
 * result pager. Enter, hot keywords, history entries and suggestions all go through search(). It
 * records mLastSearchKey, bumps mSearchCount, saves history when allowed and refreshes the result
 * pages through initTabs. The text watcher compares the field with mLastSearchKey to tell a typed
 * edit from text set by a search. mSearchCount lets late suggestion replies be dropped. History is
 * a JSON string list kept in shared preferences per logged-in user.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.adapter.ViewPagerFragmentPagerAdapter;
import com.pelnetro.bigapp.component.accomponentitemreservation.fragment.ISearchFragment;
import com.pelnetro.bigapp.component.accomponentitemreservation.fragment.SearchResultDeptListFragment;
import com.pelnetro.bigapp.component.accomponentitemreservation.fragment.SearchResultItemListFragment;
import com.pelnetro.bigapp.component.accomponentitemreservation.fragment.SearchResultMultipleListFragment;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.tablayout.SlidingTabLayout;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.view.AutoFixViewGroup;
import com.pelnetro.common.view.FontIconText;
import com.pelnetro.innochina.core.entity.params.base.KeywordPrefixParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 办事预约搜索
 */
public class ReservationSearchActivity extends CommonActivity {

	/**
	 * Prefix of the preferences key for history; getSpKeySearchHistory appends the user id when
	 * logged in, so each user keeps a separate list.
	 */
	private static final String SP_KEY_SEARCH_HISTORY = "SP_KEY_RESERVATION_SEARCH_HISTORY";

	private View layoutSearchTips;

	private View layoutSearchRele;

	private LinearLayout listViewSearchRele;

	private View layoutSearchHistory;

	private View layoutSearchResult;

	private AutoFixViewGroup mSearchHistoryListview;

	private FontIconText cancleFIT;

	private EditText editText;

	private SlidingTabLayout mTabLayout;

	private ViewPager mViewPager;

	/**
	 * Oldest first, mirroring the stored JSON; the history views show it reversed because each
	 * item view is inserted at index 0.
	 */
	private List<String> mSearchHistory = new ArrayList<>();

	private String titleMultiple = "综合";
	private String titleService = "事项";
	private String titleNews = "部门";
	/**
	 * Initial titles only; initViewPager replaces this array with one built from mTabNamesList, in
	 * the same order as the fragments.
	 */
	private String[] mTabNames = {titleMultiple, titleNews, titleService};
	private String keyword;

	//标签名数组
	private List<String> mTabNamesList = new ArrayList<>();

	//页面列表
	private List<Fragment> mListFragment = new ArrayList<>();

	//上一次搜索的关键字
	private String mLastSearchKey = "";

	//搜索次数，用于丢弃搜索之前发出的联想请求结果
	private int mSearchCount;
	/**
	 * True only when the screen was opened or reset without a keyword (see isShowSearch); while
	 * false, searches are not saved and the history panel stays hidden.
	 */
	private boolean showHistoryFlag;

	/**
	 * Handed to every result fragment together with the keyword, both when it is created and on
	 * each refresh.
	 */
	private String baseUrl = InnochinaServiceConfig.SEARCH_HEAD;

	public static void startAction(Activity activity, String key) {

		Intent intent = new Intent(activity, ReservationSearchActivity.class);
		// The key becomes the initial field text and, when non-empty, is searched at once during
		// onCreate.
		intent.putExtra("KEY_DATA", key);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resercation_search_page,R.layout.layout_toolbar_normal);
		setCenterTitle("办事预约");
		bindViews();
		// Lets the result pages' refresh events reach onEventMainThread; onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void bindViews() {
		layoutSearchTips = findViewById(R.id.layout_search_tips);
		layoutSearchResult = findViewById(R.id.layout_search_result);
		layoutSearchRele = findViewById(R.id.search_rele_sv);
		listViewSearchRele = (LinearLayout) layoutSearchRele.findViewById(R.id.prefix_result_ll);
		// hideSoftInputListener is an instance field initialised at construction, so it is already
		// set here even though it is declared further down.
		listViewSearchRele.setOnTouchListener(hideSoftInputListener);
		mSearchHistoryListview = (AutoFixViewGroup) findViewById(R.id.list_search_history);
		layoutSearchHistory = findViewById(R.id.layout_search_history);
		editText = (EditText) findViewById(R.id.common_search_tv);
		editText.setHint("请输入需要办理的服务");
		// Limits typed and set text to 18 characters; search() truncates to the same length so
		// mLastSearchKey matches the field text after a search sets it.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		cancleFIT = (FontIconText) findViewById(R.id.common_search_bar_cancle_fit);
		editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		editText.setSingleLine();
		keyword = getIntent().getStringExtra("KEY_DATA");
		if (!TextUtils.isEmpty(keyword)) {
			editText.setText(keyword);
			Selection.setSelection(editText.getText(), editText.getText()
					.length());
		}
		editText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting on key-up only makes one Enter press trigger one search; returning false
				// leaves the event to the default handling.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {
					String searchKey = editText.getText().toString();
					// With an empty field, the hint text itself is searched and then copied into
					// the field.
					if (StringUtils.isEmpty(searchKey)) {
						CharSequence hintKey = editText.getHint();
						if (!StringUtils.isEmpty(hintKey)) {
							search(hintKey.toString());
							// search runs before setText, so afterTextChanged sees text equal to
							// mLastSearchKey and hides suggestions instead of requesting them.
							editText.setText(hintKey);
							editText.setSelection(editText.getText().length());
							editText.clearFocus();
						}
					} else {
						search(searchKey);
					}
				}
				return false;
			}
		});
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && s.length() > 0) {
					cancleFIT.setVisibility(View.VISIBLE);
					// Text equal to the last search key was just set by search(), so no suggestion
					// request is sent; e.g. tapping history entry "abc" runs search("abc"), then
					// setText("abc") lands here.
					if (s.toString().equals(mLastSearchKey)) {
						hideSearchRele();
					} else {
						showSearchRele(s.toString());
						// Reset so that an edit back to the same key, e.g. search "ab", delete to
						// "a", retype "ab", fetches suggestions again.
						mLastSearchKey = "";
					}
				} else {
					cancleFIT.setVisibility(View.GONE);
					// An empty field drops back to the tips panel; hideResult also clears
					// mLastSearchKey.
					hideResult();
					hideSearchRele();
				}
			}
		});
		cancleFIT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editText.setText("");
				cancleFIT.setVisibility(View.GONE);
				// An empty key fetches hot keywords and turns history back on, which the following
				// showSearchHistory depends on.
				isShowSearch("");
				showSearchHistory();
			}
		});
		editText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping a field that already holds text requests suggestions for it again, e.g.
				// after a search has hidden the suggestion panel.
				if (!StringUtils.isEmpty(editText.getText())) {
					showSearchRele(editText.getText().toString());
				}
			}
		});
		findViewById(R.id.common_search_bar_cancle_tv).setVisibility(
				View.VISIBLE);
		findViewById(R.id.common_search_bar_cancle_tv).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						SystemUtils.hideSoftInput(mCommonActivity, 0);
						finish();
					}
				});
		//设置tab
		mTabLayout = (SlidingTabLayout) findViewById(R.id.personal_info_tablayout);
		mViewPager = (ViewPager) findViewById(R.id.personal_info_viewpager);
		// The first call builds the pages from the current field text; if a keyword was passed,
		// the search started by isShowSearch then refreshes them.
		initTabs();
		hideResult();
		// isShowSearch sets showHistoryFlag, which showSearchHistory reads next; with a keyword it
		// also switches straight to results.
		isShowSearch(keyword);
		showSearchHistory();
	}

	private void getHotKeyword() {
		// Fetched only when no keyword is present; a null body leaves the hot keyword area as the
		// layout has it.
		AppHttpUtils.getJson(this, InnochinaServiceConfig.GET_HOT_KEY_LIST, new AppHttpResultHandler<Object>() {
			@Override
			public void onSuccess(Object object, JsonObject dataAgr) {
				if (object == null) return;
				List<String> listString = GsonUtil.jsonToBean(object
						.toString(), new TypeToken<List<String>>() {
				}.getType());

				showHotKeyword(listString);
			}
		});
	}

	private void showHotKeyword(List<String> listString) {
		// The area is made visible only for a non-empty list; each call replaces the previous
		// tags.
		if (listString != null && listString.size() != 0) {
			findViewById(R.id.layout_hot_keyword).setVisibility(View.VISIBLE);

			final AutoFixViewGroup autoFixViewGroup = (AutoFixViewGroup) findViewById(R.id.viewgroup_keywor_list);
			autoFixViewGroup.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(mCommonContext);
			for (final String s : listString) {
				View historyItem = inflater.inflate(R.layout.item_tags, autoFixViewGroup, false);
				TextView textView = (TextView) historyItem.findViewById(R.id.item_tags_name_tv);
				textView.setText(s);
				autoFixViewGroup.addView(historyItem);
				historyItem
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Searching before setText keeps the text watcher from sending a
								// suggestion request for the tag.
								search(s);
								editText.setText(s);
								editText.setSelection(editText.getText().length());
								editText.clearFocus();
							}
						});
			}
		}
	}

	//显示搜索结果
	private void showResult() {
		layoutSearchTips.setVisibility(View.GONE);
		layoutSearchResult.setVisibility(View.VISIBLE);
		hideSearchRele();
	}

	//隐藏搜索结果
	private void hideResult() {
		// Cleared so the next edit is not mistaken for text set by an earlier search.
		mLastSearchKey = "";
		layoutSearchTips.setVisibility(View.VISIBLE);
		layoutSearchResult.setVisibility(View.GONE);
	}

	private void showSearchHistory() {
		// The stored value is the JSON of mSearchHistory; the empty default means nothing has been
		// saved under this key.
		String searchHistory = (String) SharedPreferencesUtil.get(this, getSpKeySearchHistory(), "");
		if (!showHistoryFlag || StringUtils.isEmpty(searchHistory)) {
			layoutSearchHistory.setVisibility(View.GONE);
			return;
		}
		layoutSearchHistory.setVisibility(View.VISIBLE);
		findViewById(R.id.button_clear_history).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showClearHistoryDialog();
			}
		});
		// The list is reloaded from storage on each call, so the in-memory list and the views are
		// rebuilt together from the saved copy.
		mSearchHistory = GsonUtil.jsonToBean(searchHistory,
				new TypeToken<List<String>>() {
				}.getType());
		if (mSearchHistory.size() == 0) {
			layoutSearchHistory.setVisibility(View.GONE);
			return;
		}
		mSearchHistoryListview.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		// Oldest entries come first and each is inserted at index 0, so the newest ends up on top.
		for (final String s : mSearchHistory) {
			addSearchItemView(inflater, s);
		}
	}

	private void addSearchItemView(LayoutInflater inflater, final String s) {
		View historyItem = inflater.inflate(R.layout.item_reservation_search_history, mSearchHistoryListview, false);
		TextView textView = (TextView) historyItem.findViewById(R.id.text_search_item);
		textView.setText(s);
		View buttonDelete = historyItem.findViewById(R.id.button_delete);
		buttonDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeSearchHistory(s);
			}
		});
		historyItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(s);
				editText.setText(s);
				editText.setSelection(editText.getText().length());
				editText.clearFocus();
			}
		});
		// Because of index 0 insertion, list position i sits at view position size - 1 - i, which
		// addSearchHistory and removeSearchHistory rely on.
		mSearchHistoryListview.addView(historyItem, 0);
	}

	private void showClearHistoryDialog() {
		new CustomDialog.Builder(mCommonActivity).setTitle("确认删除全部历史记录？").setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Storage is emptied first, so showSearchHistory then finds no history and hides
				// the panel.
				clearSearchHistory();
				mSearchHistoryListview.removeAllViews();
				showSearchHistory();

			}
		}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create().show();
	}

	private void search(String searchKey) {
		// Truncated to the field's 18-character limit so mLastSearchKey equals the text the field
		// shows.
		if (searchKey.length() > 18) searchKey = searchKey.substring(0, 18);
		// Any suggestion reply requested before this point now carries an older count and is
		// ignored.
		mSearchCount++;
		mLastSearchKey = searchKey;
		editText.clearFocus();
		SystemUtils.hideSoftInput(this, 0);
		// A screen opened with a keyword records no searches until the clear icon re-enables
		// history.
		if (showHistoryFlag) addSearchHistory(searchKey);
		showResult();
		// Pushes mLastSearchKey into every result page and refreshes it, or builds the pager if
		// none exists yet.
		initTabs();
	}

	private String getSpKeySearchHistory() {
		// Logged-out users share the bare key; a logged-in user gets the key plus their user id.
		return SP_KEY_SEARCH_HISTORY + (AppSessionUtils.getInstance().isLogin(
				this) ? AppSessionUtils.getInstance().getLoginInfo(this)
				.getUserId() : "");
	}

	private void addSearchHistory(String searchKey) {
		if (StringUtils.isEmpty(searchKey)) return;
		// Removing an existing copy first moves a repeated key to the newest position instead of
		// storing it twice.
		removeSearchHistory(searchKey);
		// At 10 entries the oldest (list index 0, shown last) is dropped; e.g. with 10 entries,
		// view 9 and list item 0 go, leaving 9 before the add.
		if (mSearchHistory.size() >= 10) {
			mSearchHistoryListview.removeViewAt(mSearchHistory.size() - 1);
			mSearchHistory.remove(0);
		}
		mSearchHistory.add(searchKey);
		SharedPreferencesUtil.save(this, getSpKeySearchHistory(), GsonUtil.getJsonStr(mSearchHistory));
		// Rebuilds the panel from the just-saved list, which also makes it visible again.
		showSearchHistory();
	}

	private void removeSearchHistory(String searchKey) {
		int index = -1;
		for (int i = 0; i < mSearchHistory.size(); i++) {
			String itemKey = mSearchHistory.get(i);
			if (itemKey.equals(searchKey)) {
				index = i;
				break;
			}
		}
		if (index >= 0) {
			// Maps list index to view index under the reversed order; e.g. [a, b, c] is shown as
			// c, b, a, so removing b (index 1) removes view 3 - 1 - 1 = 1.
			mSearchHistoryListview.removeViewAt(mSearchHistory.size() - 1 - index);
			mSearchHistory.remove(index);
		}
		// Saved even when the key was not found, keeping the stored copy in step with the
		// in-memory list.
		SharedPreferencesUtil.save(this, getSpKeySearchHistory(), GsonUtil.getJsonStr(mSearchHistory));
		if (mSearchHistory.size() == 0) layoutSearchHistory.setVisibility(View.GONE);
	}

	private void clearSearchHistory() {
		mSearchHistory.clear();
		SharedPreferencesUtil.save(this, getSpKeySearchHistory(), GsonUtil.getJsonStr(mSearchHistory));
	}

	/**
	 * 初始化Tabs/页
	 */
	private void initTabs() {
		// The pager is built once; later calls only go back to the first tab and push the latest
		// key into each page.
		if (mListFragment == null || mListFragment.size() == 0) {
			initViewPager();
			initTabLayout();
		} else {
			mViewPager.setCurrentItem(0);

			//如果对应的页面有实现ISearchFragment则刷新内部接口实现搜索
			if (mListFragment != null && mListFragment.size() > 0) {
				String keyword = mLastSearchKey;
				for (Fragment fragment : mListFragment) {
					// Each page is cast to ISearchFragment and given the key and base URL before
					// it is asked to refresh.
					ISearchFragment iSearchFragment = (ISearchFragment) fragment;
					iSearchFragment.setKeyword(keyword, baseUrl);
					iSearchFragment.autoRefresh();
				}
			}

		}
		// Any open suggestion list is closed once results are shown.
		hideSearchRele();
	}

	//初始化Tab页
	private void initViewPager() {
		FragmentManager fm = getSupportFragmentManager();
		mListFragment.clear();
		mTabNamesList.clear();
		String keyWord = editText.getText().toString();

		// When the fragment manager already holds more than one fragment with a non-null second
		// entry, those fragments are reused as the pages and titled by their type, instead of new
		// pages being created.
		if (fm.getFragments() != null && fm.getFragments().size() > 1 && fm.getFragments().get(1) != null) {
			mListFragment = fm.getFragments();
			for (Fragment fragment : mListFragment) {
				ISearchFragment iSearchFragment = (ISearchFragment) fragment;
				iSearchFragment.setKeyword(keyWord, baseUrl);
				mTabNamesList.add(fragment instanceof SearchResultMultipleListFragment ? titleMultiple
						: fragment instanceof SearchResultDeptListFragment ? titleNews : titleService);
			}
		} else {
			//多页时，附带综合页签
			List<String> scopes = new ArrayList<>();
			scopes.add("news");
			scopes.add("service");

			//处理多个搜索范围的情况
			handleMultScpoes(scopes, keyWord);

			//处理各个页签搜索范围
			for (String scope : scopes) {
				handleScopes(scope, keyWord);
			}
		}


		//将SlidingTabLayout下tab所需的数据拼到对应的数组和集合中
		mTabNames = new String[mTabNamesList.size()];
		mTabNames = mTabNamesList.toArray(mTabNames);

		ViewPagerFragmentPagerAdapter mAdapter = new ViewPagerFragmentPagerAdapter(fm, mListFragment, mTabNames);

		mViewPager.setAdapter(mAdapter);
		// The limit equals the page count, so every page stays created while switching tabs.
		mViewPager.setOffscreenPageLimit(mListFragment.size());
		mViewPager.setCurrentItem(0);
	}

	private void handleMultScpoes(List<String> scopes, String keyWord) {
		if (scopes == null) return;
		//多页时，附带综合页签
		if (scopes.size() > 1) {
			SearchResultMultipleListFragment.OnClickMoreListener onClickMoreListener = new SearchResultMultipleListFragment.OnClickMoreListener() {
				@Override
				public void onClikc(int pageFlag) {
					// Flags 1 and 2 jump to the news and service pages at those positions; any
					// other flag does nothing.
					switch (pageFlag) {
						case 1:
							mViewPager.setCurrentItem(1);
							break;
						case 2:
							mViewPager.setCurrentItem(2);
							break;
					}
				}
			};
			SearchResultMultipleListFragment multipleListFragment = SearchResultMultipleListFragment.createNew(keyWord, baseUrl, onClickMoreListener);
			mListFragment.add(multipleListFragment);
			mTabNamesList.add(titleMultiple);
		}
	}

	private void handleScopes(String scope, String keyWord) {
		// An unknown scope adds neither a page nor a title, keeping mListFragment and
		// mTabNamesList the same length.
		switch (scope) {
			case "service":
				SearchResultItemListFragment searchResultItemListFragment = SearchResultItemListFragment.createNew(keyWord, baseUrl);
				mListFragment.add(searchResultItemListFragment);
				mTabNamesList.add(titleService);
				break;
			case "news":
				SearchResultDeptListFragment searchResultDeptListFragment = SearchResultDeptListFragment.createNew(keyWord, baseUrl);
				mListFragment.add(searchResultDeptListFragment);
				mTabNamesList.add(titleNews);
				break;
		}
	}

	private void initTabLayout() {
		// With one page or none the tab strip is hidden; the default two scopes give three pages,
		// so it shows.
		if (mListFragment.size() <= 1) {
			mTabLayout.setVisibility(View.GONE);
		} else {
			mTabLayout.setVisibility(View.VISIBLE);
		}
		mTabLayout.setViewPager(mViewPager);
	}

	@Subscribe
	public void onEventMainThread(SearchResultMultipleListFragment.CommonRefreshEvent event) {
		// Guards against events arriving before bindViews has set the tab layout.
		if (mTabLayout == null) return;
		// 0 shows content and the tab strip, -2 shows the loading view, and any other value hides
		// loading; the tab strip is visible only for 0.
		if (event.getValue() == 0) {
			hideEmptyView();
			hideLoadingView();
		} else if (event.getValue() == -2) {
			showLoadingView();
		} else {
			hideLoadingView();
		}
		mTabLayout.setVisibility(event.getValue() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public View initEmptyView() {
		View view = LayoutInflater.from(mCommonContext).inflate(R.layout.recycler_view_blank_tip, null, false);
		view.setBackgroundColor(getResources().getColor(R.color.backgroundGrey));
		ImageView blankIv = (ImageView) view.findViewById(R.id.blank_iv);
		blankIv.setImageResource(R.drawable.img_blank_common);
		TextView blankTv = (TextView) view.findViewById(R.id.blank_tip_tv);
		blankTv.setText(R.string.blank_data);
		// An empty listener makes the blank view clickable, so taps on it are consumed and do not
		// reach views beneath it.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//ignore
			}
		});
		return view;
	}

	//模糊搜索相关提示
	private void showSearchRele(final String searchKey) {
		// Called for each text change that is not a search, so one request is sent per edit.
		String URL = InnochinaServiceConfig.GET_SEARCH_KEYWORD_PREFIX;

		KeywordPrefixParams prefixParams = new KeywordPrefixParams();
		prefixParams.setPrefix(searchKey);
		// E.g. typing "ab" sends with count 3; pressing Enter before the reply makes mSearchCount
		// 4, so that reply is discarded.
		final int searchCount = mSearchCount;
		AppHttpResultHandler<Object> resultHandler = new AppHttpResultHandler<Object>() {
			@Override
			public void onSuccess(Object object, JsonObject dataAgr) {
				super.onSuccess(object, dataAgr);
				// A search made after this request was sent keeps its results shown.
				if (searchCount != mSearchCount) return;
				// An empty or null response body becomes null, which hides the suggestion panel.
				List<String> listString = object != null && !StringUtils.isEmpty(object.toString()) ? GsonUtil.jsonToBean(object
						.toString(), new TypeToken<List<String>>() {
				}.getType()) : null;

				renderSearchRele(listString, searchKey);
			}
		};

		AppHttpUtils.postJson(this, URL, GsonUtil.objectToJSON(prefixParams), resultHandler);
	}

	//渲染 模糊搜索
	private void renderSearchRele(List<String> listString, final String searchKey) {
		// Null or empty results only hide the panel and leave tips or results as they were.
		if (listString == null || listString.size() == 0) {
			hideSearchRele();
		} else {
			// The suggestion panel takes the screen on its own, hiding both tips and results.
			layoutSearchRele.setVisibility(View.VISIBLE);
			layoutSearchTips.setVisibility(View.GONE);
			layoutSearchResult.setVisibility(View.GONE);
			listViewSearchRele.removeAllViews();

			for (final String s : listString) {
				final View historyItem = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_reservation_search_match, listViewSearchRele, false);
				// literal replacement, the keyword is user input and not a regex
				String itemTitleEx = s.replace(searchKey, "<font color='#ff3b30'>" + searchKey + "</font>");
				TextView textView = (TextView) historyItem.findViewById(R.id.text_search_relative);
				// Every occurrence of the key is wrapped in a red font tag before rendering; e.g.
				// key "ab" in "cabd" gives c<font color='#ff3b30'>ab</font>d.
				textView.setText(Html.fromHtml(itemTitleEx));
				historyItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						search(s);
						editText.setText(s);
						editText.setSelection(editText.getText().length());
						editText.clearFocus();
					}
				});
				listViewSearchRele.addView(historyItem);
			}
		}
	}

	private void hideSearchRele() {
		layoutSearchRele.setVisibility(View.GONE);
	}


	/**
	 * 监听列表滑动，收起键盘
	 */
	private View.OnTouchListener hideSoftInputListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only move events close the keyboard, and returning false lets the list keep
			// scrolling.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				SystemUtils.hideSoftInput(mCommonActivity, 0);
			}
			return false;
		}
	};

	/**
	 * A keyword disables history and searches at once; an empty one loads hot keywords and enables
	 * history. This sets showHistoryFlag before callers run showSearchHistory.
	 */
	public void isShowSearch(String key) {
		if (!TextUtils.isEmpty(key)) {
			cancleFIT.setVisibility(View.VISIBLE);
			showHistoryFlag = false;
			layoutSearchHistory.setVisibility(View.GONE);
			search(key);
		} else {
			getHotKeyword();
			showHistoryFlag = true;
			layoutSearchHistory.setVisibility(View.VISIBLE);
		}
	}
}
