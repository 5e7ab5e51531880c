/*
 * Runs a government-affairs search screen: a keyword that is typed, picked from history or hot
 * words, or chosen from prefix suggestions goes through search. search records the history, fires
 * one POST per category tab and reloads the embedded matter list with the current filters.
 * Category tabs come from the navigation config's search scope or from a default set, and the
 * horizontal tab bar is kept in step with the section headers of the result list through
 * setChecked and the scroll listener. City, theme, department and checkbox filters each rebuild
 * the matter parameters in refreshData. Shared fields such as mLastSearchKey, areaCode,
 * noDataCount and searchResultDTO carry state between the asynchronous callbacks, and the area
 * response must arrive before the department list and the matter fragment are created.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.FilterCityDataListAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.FilterDeptDataListAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.FilterScreenDataListAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.FilterThemeDataListAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.MoreViewDeptListAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.MoreViewNewsListAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.MoreViewServiceListAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.MoreViewThemeListAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.SearchResultAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.SortAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.bean.ComponentNavigationDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.contacts.ContactsUrl;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovAffairListDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovAreaListDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovDeptDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovFilterDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovThemeDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.RightBean;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.SearchResultDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.ServiceListDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.Tab;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment.AllServiceListFragment;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment.SearchResultMultipleListFragment;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.params.AllMatterListParams;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.params.GovSearchParams;
import com.pelnetro.bigapp.component.accomponentitemareaservice.CheckListener;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.view.ItemHeaderDecoration;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.adapter.RvListener;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.detail.ArticleListDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.pulllistview.WrapContentLinearLayoutManager;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemBarTintManager;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.view.AutoFixViewGroup;
import com.pelnetro.common.view.BaseInputLinearLayout;
import com.pelnetro.innochina.core.entity.params.base.KeywordPrefixParams;
import com.pelnetro.innochina.core.entity.params.base.SearchParams;
import com.pelnetro.innochina.entity.dto.generalconfig.area.AreaConfigDTO;
import com.pelnetro.innochina.entity.params.generalconfig.article.ArticleAppPageSearchParams;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements CheckListener so the header decoration can report which section reached the top, and
 * View.OnClickListener for the filter labels, the panel backdrop and the screen panel's reset and
 * confirm buttons.
 */
public class GovSearchPageActivity extends CommonActivity implements CheckListener, View.OnClickListener {
    /**
     * Base key for stored search history; getSpKeySearchHistory appends the user id when someone
     * is logged in, so each account keeps its own list.
     */
    private static final String SP_KEY_SEARCH_HISTORY = "SP_KEY_SEARCH_HISTORY";
    /**
     * The tab names below are matched against the navigation config's search scope, and they
     * decide both the tab label and which search request startSearch fires.
     */
    public static final String TYPE_DEPARTMENT_STR = "dept";
    public static final String TYPE_MATTER_STR = "affair";
    public static final String TYPE_NEWS_STR = "news";
    public static final String TYPE_SERVICE_STR = "service";
    public static final String TYPE_THEME_STR = "theme";
    private View layoutSearchRele; // 联想搜索区域
    private LinearLayout listViewSearchRele; // 联想词列表
    private View homeSearchView; //首页搜索框
    private View titleSearchView; //title搜索框
    private View layoutSearchTips;
    private View layoutSearchResult;
    private View layoutFilterView; //筛选view
    private View layoutMoreView; //更多页view
    private BaseInputLinearLayout input;
    private AutoFixViewGroup mSearchHistoryListview;
    private View layoutSearchHistory;
    /**
     * Gates history: search records keywords and showSearchHistory renders them only while this is
     * true, and isShowSearch is what sets it.
     */
    private boolean showHistoryFlag;
    /**
     * Kept oldest first, while the on-screen views run in reverse order; the index arithmetic in
     * removeSearchHistory and addSearchHistory relies on that mirror order.
     */
    private List<String> mSearchHistory = new ArrayList<>();
    /**
     * City options: entry 0 is the whole-city item built from the top-level area, followed by its
     * sub-areas in server order.
     */
    private List<AreaConfigDTO> areaList;
    private View filterRootView;
    private RecyclerView filterCityView;
    private RecyclerView filterThemeView;
    private RecyclerView filterDepartmentView;
    private View filterScreenView;
    private FilterCityDataListAdapter filterCityAdapter;
    private FilterThemeDataListAdapter filterThemeAdapter;
    private FilterDeptDataListAdapter filterDepartmentAdapter;
    private TextView filterCityTv;
    private TextView filterThemeTv;
    private TextView filterDepartmentTv;
    private TextView filterScreenTv;
    private TextView filterTipTv;
    /**
     * The filter label last passed to setSelectView; clicking that same label again while it is
     * selected closes the whole panel.
     */
    private View curSelectView;
    private View spaceView;
    private RecyclerView filterScreenRV;
    private Button screenResetBtn;
    private Button screenConfirmBtn;
    private FilterScreenDataListAdapter filterScreenAdapter;
    private List<GovFilterDTO> screenList;
    private List<GovThemeDTO> themeList;
    private List<GovDeptDTO> departmentList;
    /**
     * Parameters last sent to the matter list fragment and the count request; refreshData replaces
     * the object on every filter or search change.
     */
    private AllMatterListParams params;
    private AllServiceListFragment allServiceListFragment;
    /**
     * Checkbox filter flags set from the screen panel; refreshData sends them only when no special
     * type is set.
     */
    private boolean isBoxExpress;
    private boolean isBoxOL;
    private boolean isBoxXZSY;
    private boolean isBoxGGFW;
    private RecyclerView moreViewRv;
    private MoreViewThemeListAdapter moreViewThemeListAdapter;
    private MoreViewDeptListAdapter moreViewDeptListAdapter;
    private MoreViewServiceListAdapter moreViewServiceListAdapter;
    private MoreViewNewsListAdapter moreViewNewsListAdapter;

    //分类栏与结果列表
    private RecyclerView tabRv;
    private RecyclerView contentRv;
    /**
     * Set when a tab is tapped, so that the next unchecked callback from the decoration, caused by
     * the resulting scroll, does not overwrite the tab highlight.
     */
    private boolean isMoved;
    /**
     * Set when the target section lay below the visible range and the list was jumped there; the
     * scroll listener then aligns the section to the top and clears this.
     */
    private boolean move = false;
    /**
     * Section index the result list is being scrolled to; the scroll listener reads it when move
     * is set.
     */
    private int mIndex;//记录用户选择的数值

    /**
     * Tab index last tapped; its string form becomes the decoration's current tag in setChecked.
     */
    private int targetPosition;

    //记录目标项位置

    private LinearLayoutManager mLinearLayoutManager;

    private SortAdapter mSortAdapter;
    private SearchResultAdapter mAdapter;

    private LinearLayoutManager mManager;
    private ItemHeaderDecoration mDecoration;

    private int type; //来源：首页 = 0，全部事项 = 1，特色专题 = 2，部门服务 = 3
    private String mPositionId; //搜索热词接口需要
    private List<Tab> tabList = new ArrayList<>();//tab列表集合
    /**
     * Header rows, one per tab, handed to ItemHeaderDecoration; each row's tag is the tab index as
     * a string.
     */
    private List<RightBean> mDatas = new ArrayList<>();
    private String baseUrl = CommonConfig.getServiceUrl();

    /**
     * Overwritten in initIntentVar, which falls back to "03" when the extra is empty; sent as the
     * forUser value and embedded in the theme and department list URLs.
     */
    private String mode = "03";
    /**
     * Overwritten in initIntentVar with the extra or an empty string; an empty value is later
     * replaced by the top-level area code once the area list arrives.
     */
    private String areaCode = "350500";
    /**
     * Per-category results for the current query; startSearch replaces it, and each response
     * handler fills one list and pushes the object to mAdapter.
     */
    private SearchResultDTO searchResultDTO;

    /**
     * Query currently shown in results; the text watcher compares the field against it to tell a
     * setText that follows a search from a user edit.
     */
    private String mLastSearchKey = "";

    private Context mContext;

    //异步请求计数
    private int DEFAULT_LOADING_COUNT = 3;
    /**
     * Counts categories that came back empty for the current query; onDataChange compares it with
     * DEFAULT_LOADING_COUNT, which initTopTab sets to the tab count, and search resets it to 0.
     */
    private int noDataCount = 0;
    /**
     * An empty string means ordinary matters; otherwise it must parse as an integer, because it
     * goes through Integer.valueOf and selects the special-affair endpoints.
     */
    private String specialType = "";
    private String specialTypeName = "";
    private String themeValue = "";
    private String themeName = "";
    private String deptId = "";
    private String deptName = "";

    /**
     * Navigation config for this instance; its search scope decides the tabs, and its options
     * decide whether hot words are refetched on reconnect.
     */
    private ComponentNavigationDTO componentNavigationDTO;
    private String titleName = "";

    /**
     * Starts the screen with every input as an Intent extra: keyword becomes the input hint,
     * positionId completes the hot-word URL, KEY_INSTANCE_ID looks up the navigation config, and
     * type picks the toolbar and title.
     */
    public static void startAction(Activity activity, String mode, String areaCode,
                                   String specialType, String themeValue, String deptId, String titleName,
                                   String keyWord, String mPositionId, String instanceId, int type) {
        Intent intent = new Intent(activity, GovSearchPageActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("specialType", specialType);
        intent.putExtra("themeValue", themeValue);
        intent.putExtra("deptId", deptId);
        intent.putExtra("titleName", titleName);
        intent.putExtra("keyword", keyWord);
        intent.putExtra("positionId", mPositionId);
        intent.putExtra("KEY_INSTANCE_ID", instanceId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_search_page);
        // initView must run before initData, which wires listeners onto views and reads tab state
        // that initView creates.
        initView();
        initData();
        // Reports a SEARCH_SERVICE statistics event through the router each time the screen is
        // created; the callback result is ignored.
        ACRouter.getACRouter().getmClient().invoke(getApplicationContext(),
                new ACUri("ACComponentItemStatistics://method/setEvent?eventId=SEARCH_SERVICE&extraParamsJsonStr="), new RouterCallback() {
                    @Override
                    public void callback(RouterCallback.Result result) {
                    }
                });
    }

    /**
     * Hides the keyboard while the user drags over the suggestion list; returning false lets the
     * list keep handling the touch so it still scrolls.
     */
    private View.OnTouchListener hideSoftInputListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    SystemUtils.hideSoftInput(GovSearchPageActivity.this, 0);
                    break;
            }
            return false;
        }
    };

    private void initView() {
        // Intent extras are read first because type, mode and specialType decide which toolbar,
        // input field and title are used below.
        initIntentVar();
        mContext = getApplicationContext();
        homeSearchView = findViewById(R.id.home_toolbar);
        titleSearchView = findViewById(R.id.title_toolbar);
        layoutSearchTips = findViewById(R.id.layout_search_tips);
        layoutSearchResult = findViewById(R.id.layout_search_result);
        layoutSearchRele = findViewById(R.id.search_rele_sv); // 联想搜索区域
        layoutFilterView = findViewById(R.id.filter_view); // 筛选view
        listViewSearchRele = (LinearLayout) layoutSearchRele.findViewById(R.id.prefix_result_ll); // 联想词列表
        // Dragging over suggestions dismisses the keyboard so more of the list is visible.
        listViewSearchRele.setOnTouchListener(hideSoftInputListener);
        mSearchHistoryListview = (AutoFixViewGroup) findViewById(R.id.list_search_history);
        layoutSearchHistory = findViewById(R.id.layout_search_history);
        // Type 0 uses the home-style toolbar; every other type uses the title toolbar, with a
        // title chosen from mode, special type or source.
        if (type == 0) {
            homeSearchView.setVisibility(View.VISIBLE);
            titleSearchView.setVisibility(View.GONE);
            input = (BaseInputLinearLayout) findViewById(R.id.search_input_ll);
            input.getIconClearInput().setTextColor(getResources().getColor(R.color.white_opacity50));
        } else {
            input = (BaseInputLinearLayout) findViewById(R.id.title_search_input_ll);
            homeSearchView.setVisibility(View.GONE);
            titleSearchView.setVisibility(View.VISIBLE);
            if (type == 1) {
                if (ContactsUrl.MODE_TYPE_PERSONAL.equals(mode)) {
                    setCenterTitle("个人办事");
                } else if (ContactsUrl.MODE_TYPE_LEAGAL.equals(mode)) {
                    setCenterTitle("法人办事");
                } else {
                    setCenterTitle("部门办事");
                }
            } else if (type == 2) {
                if ("0".equals(specialType)) {
                    setCenterTitle("一趟不用跑");
                } else if ("1".equals(specialType)) {
                    setCenterTitle("最多跑一趟");
                } else {
                    setCenterTitle("特色专题");
                }
            } else if (type == 3) {
                setCenterTitle("部门服务");
            } else {
                setCenterTitle("");
            }
        }
        // Makes the keyboard show a search action on the single-line field, which the listener
        // below handles.
        input.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.getEditText().setSingleLine();
        input.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action searches the raw, untrimmed text of the field and
                // records it as the current query; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    mLastSearchKey = v.getText().toString();
                    search(mLastSearchKey);
                    return true;
                }
                return false;
            }
        });
        String searchKeyword = getIntent().getStringExtra("");
        if (!TextUtils.isEmpty(searchKeyword)) {
            input.getEditText().setHint(searchKeyword);
            Selection.setSelection(input.getEditText().getText(), input.getEditText().getText().length());
        }
        tabRv = findViewById(R.id.gov_search_page_sort_tab);//分类栏目列表
        contentRv = findViewById(R.id.gov_search_page_content_rv);//搜索结果列表
        // Looks up the navigation config by instance id and parses the stored config string when
        // no object is registered; without an id the config stays null and the default tabs are
        // used.
        if (getIntent() != null) {
            String instanceId = getIntent().getStringExtra("KEY_INSTANCE_ID");
            if (!StringUtil.isEmpty(instanceId)) {
                componentNavigationDTO = (ComponentNavigationDTO) ModuleManager.getConfig(instanceId);
                //配置对象缺失时从配置字符串解析
                if (componentNavigationDTO == null) {
                    componentNavigationDTO = GsonUtil.jsonToBean(ModuleManager.getConfigStr(instanceId), ComponentNavigationDTO.class);
                }
            }
        }
        layoutMoreView = findViewById(R.id.more_view); //更多页view
        moreViewRv = findViewById(R.id.more_view_rv);

        // Order matters: initTopTab fills tabList, which initContentRv needs to build the adapter
        // and the header rows.
        initTopTab();
        initContentRv();
        initFilterView();
        // Both registrations are undone in onDestroy.
        EventBus.getDefault().register(this);
        registerReceiver(netReceiver, new IntentFilter("com.pelnetro.bigapp.net.reconnect"));
    }

    /**
     * Copies Intent extras into fields and replaces an empty special type, mode or area code with
     * a default; themeValue, deptId and titleName stay null when absent.
     */
    private void initIntentVar() {
        type = getIntent().getIntExtra("type", 0);
        mPositionId = getIntent().getStringExtra("positionId");
        specialType = getIntent().getStringExtra("specialType");
        if (TextUtils.isEmpty(specialType)) {
            specialType = "";
        }
        mode = getIntent().getStringExtra("mode");
        if (TextUtils.isEmpty(mode)) {
            mode = "03";
        }
        areaCode = getIntent().getStringExtra("areaCode");
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "";
        }
        themeValue = getIntent().getStringExtra("themeValue");
        deptId = getIntent().getStringExtra("deptId");
        titleName = getIntent().getStringExtra("titleName");
    }

    /**
     * Binds the filter bar and starts the area, theme and screen option loads; the department list
     * waits for the area response instead of starting here.
     */
    private void initFilterView() {
        filterCityTv = findViewById(R.id.all_service_list_filter_city_tv);
        filterThemeTv = findViewById(R.id.all_service_list_filter_theme_tv);
        filterDepartmentTv = findViewById(R.id.all_service_list_filter_department_tv);
        filterScreenTv = findViewById(R.id.all_service_list_filter_screen_tv);
        filterTipTv = findViewById(R.id.filter_tip_tv);

        filterRootView = findViewById(R.id.all_service_list_filter_view);
        filterCityView = findViewById(R.id.all_service_list_city_view);
        filterThemeView = findViewById(R.id.all_service_list_theme_view);
        filterDepartmentView = findViewById(R.id.all_service_list_department_view);
        filterScreenView = findViewById(R.id.all_service_list_screen_view);

        filterScreenRV = findViewById(R.id.all_service_list_screen_rv);
        spaceView = findViewById(R.id.all_service_list_space_view);
        screenResetBtn = findViewById(R.id.all_service_list_screen_reset);
        screenConfirmBtn = findViewById(R.id.all_service_list_screen_confirm);
        //隐藏主题筛选
        filterThemeTv.setVisibility(View.GONE);
        initAreaList();
        initThemeList();
        initScreenList();
    }

    /**
     * Fetches the area tree, then creates the matter list fragment once and chains the department
     * list request, so both see the resolved areaCode.
     */
    private void initAreaList() {
        areaList = new ArrayList<>();
        AppHttpUtils.getJson(this, CommonConfig.getServiceUrl()
                +"/tongplatform/business/gov-affairs/v1/third-gov-affairs/get-gov-area", new AppHttpResultHandler() {

            @Override
            public void onSuccess(Object obj, JsonObject jsonObject) {
                super.onSuccess(obj, jsonObject);
                if (obj == null) {
                    return;
                }
                // A body that does not parse to an area object stops here, leaving the city list
                // with no entries and no fragment created.
                GovAreaListDTO areaListDTO = GsonUtil.jsonToBean(obj.toString(), GovAreaListDTO.class);
                if (areaListDTO == null) {
                    return;
                }
                //默认全市
                AreaConfigDTO areaConfigDTO = new AreaConfigDTO();
                // The whole-city entry uses the top-level code as both city code and region id,
                // and it is added before the sub-areas so it sits first in the list.
                areaConfigDTO.setCityCode(areaListDTO.getAreaCode());
                areaConfigDTO.setRegionInfoId(areaListDTO.getAreaCode());
                areaConfigDTO.setName(areaListDTO.getAreaName());
                filterCityTv.setText(areaListDTO.getAreaName());
                areaList.add(areaConfigDTO);
                // With no area from the caller, the top-level area becomes the search area for
                // every later request.
                if (TextUtils.isEmpty(areaCode)) {
                    areaCode = areaListDTO.getAreaCode();
                }
                //第一次进入列表显示市级数据
                FragmentManager fm = getSupportFragmentManager();
                // Adds the matter fragment only when the activity holds no fragments yet, so the
                // list is created once.
                if (fm.getFragments() == null || fm.getFragments().size() == 0) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    params = new AllMatterListParams();
                    // The first query carries the caller's mode, area, theme and department but no
                    // keyword or checkbox flags.
                    params.setForUser(mode);
                    if (!TextUtils.isEmpty(areaCode)) {
                        params.setAffairsAreaCode(areaCode);
                    } else {
                        params.setAffairsAreaCode(areaListDTO.getAreaCode());
                    }
                    if (!TextUtils.isEmpty(themeValue)) {
                        params.setThemeValue(themeValue);
                    }
                    if (!TextUtils.isEmpty(deptId)) {
                        params.setDeptId(deptId);
                    }
                    //判断是否为特色事项
                    if (!TextUtils.isEmpty(specialType)) {
                        // A special type switches to the special-affair search endpoint, and the
                        // count request below makes the same choice.
                        params.setSpecialType(Integer.valueOf(specialType));
                        allServiceListFragment = AllServiceListFragment.createNew(params, CommonConfig.getServiceUrl()
                                +"/tongplatform/business/gov-affairs/v1/third-gov-affairs/special-affairs-search");
                    } else {
                        allServiceListFragment = AllServiceListFragment.createNew(params, CommonConfig.getServiceUrl()
                                +"/tongplatform/business/gov-affairs/v1/third-gov-affairs/affairs-search");
                    }
                    transaction.add(R.id.all_service_list_fl, allServiceListFragment);
                    transaction.commit();

                    getMatterCount(specialType, params);
                }
                // The department list is requested only here because its URL embeds areaCode,
                // which may just have been set above.
                initAreaList(areaListDTO);
                initDepartmentList();
            }
        }, "");
    }

    /**
     * 获取事项数目
     *
     * @param specialType
     * @param params
     */
    private void getMatterCount(String specialType, AllMatterListParams params) {
        // Picks the count endpoint that matches the list endpoint and posts the same parameters
        // the list uses, so the tip agrees with the list.
        String url = CommonConfig.getServiceUrl()
                +"/tongplatform/business/gov-affairs/v1/third-gov-affairs/count-affairs-search";
        if (!TextUtils.isEmpty(specialType)) {
            //获取数据
            url = CommonConfig.getServiceUrl()
                    +"/tongplatform/business/gov-affairs/v1/third-gov-affairs/count-affairs-search-special";
        }
        AppHttpUtils.postJson(this, url, params, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object obj, JsonObject jsonObject) {
                super.onSuccess(obj, jsonObject);
                if (obj == null) {
                    return;
                }
                // The body is the count as text: "0" hides the tip, and any other value shows it,
                // so "12" gives 找到12项事项办事指南.
                if (!"0".equals(obj.toString())) {
                    filterTipTv.setVisibility(View.VISIBLE);
                    filterTipTv.setText("找到" + obj.toString() + "项事项办事指南");
                } else {
                    filterTipTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Appends the sub-areas after the whole-city entry, wires selection, and highlights the entry
     * whose region id matches areaCode.
     */
    private void initAreaList(GovAreaListDTO govAreaListDTO) {
        //如果子集为空，先new个全集,填充空数据
        if (govAreaListDTO.getSubList() == null) {
            // A null sub-list becomes empty so addAll below works and only the whole-city entry is
            // offered.
            govAreaListDTO.setSubList(new ArrayList<>());
        }
        areaList.addAll(govAreaListDTO.getSubList());
        filterCityAdapter = new FilterCityDataListAdapter(this, areaList);
        filterCityView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        filterCityView.setAdapter(filterCityAdapter);
        filterCityAdapter.setOnItemClickListener(new FilterCityDataListAdapter.OnMyItemClickListener() {
            @Override
            public void itemClick(int position, String name, String code) {
                // Choosing a city stores its code, closes the panel and reruns the matter query
                // with the new area.
                areaCode = code;
                filterCityTv.setText(name);
                filterCityTv.setSelected(false);
                filterCityView.setVisibility(View.GONE);
                filterRootView.setVisibility(View.GONE);
                refreshData();
            }
        });

        // There is no break, so if several entries share the code the last one is highlighted;
        // with no match the label keeps the top-level name set earlier.
        for (int i = 0; i < areaList.size(); i++) {
            if (areaCode.equals(areaList.get(i).getRegionInfoId())) {
                filterCityTv.setText(areaList.get(i).getName());
                filterCityAdapter.setSelectPosition(i);
            }
        }
    }

    /**
     * Builds the theme options with an all-themes entry whose empty value means no theme filter,
     * then appends the server's themes for the current mode.
     */
    private void initThemeList() {
        themeList = new ArrayList<>();
        GovThemeDTO govThemeDTO = new GovThemeDTO();
        govThemeDTO.setName("全部主题");
        govThemeDTO.setValue("");
        themeList.add(govThemeDTO);

        AppHttpUtils.getJson(this, CommonConfig.getServiceUrl()
                +"/tongplatform/business/gov-affairs/v1/third-gov-affairs/list-theme/" + mode, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object obj, JsonObject jsonObject) {
                super.onSuccess(obj, jsonObject);
                if (obj == null) {
                    return;
                }
                // The response is parsed as a JSON array of themes and appended after the
                // all-themes entry.
                List<GovThemeDTO> list = GsonUtil.jsonToBean(obj.toString(), new TypeToken<List<GovThemeDTO>>() {
                }.getType());
                themeList.addAll(list);
                filterThemeAdapter = new FilterThemeDataListAdapter(GovSearchPageActivity.this, themeList);
                filterThemeView.setLayoutManager(new WrapContentLinearLayoutManager(GovSearchPageActivity.this));
                filterThemeView.setAdapter(filterThemeAdapter);
                // When the caller passed a theme, the adapter selects it and returns its name for
                // the label.
                if (!TextUtils.isEmpty(themeValue)) {
                    String name = filterThemeAdapter.setSelectPosition(themeValue);
                    filterThemeTv.setText(name);
                }
                filterThemeAdapter.setOnItemClickListener(new FilterThemeDataListAdapter.OnMyItemClickListener() {
                    @Override
                    public void itemClick(int position, String name, String value) {
                        themeValue = value;
                        filterThemeTv.setText(name);
                        filterThemeTv.setSelected(false);
                        filterThemeView.setVisibility(View.GONE);
                        filterRootView.setVisibility(View.GONE);
                        refreshData();
                    }
                });
            }
        });
    }

    /**
     * Builds department options with an all-departments entry whose empty id means no filter;
     * special-type screens ask for the special department list keyed by area and special type
     * instead of by area and mode.
     */
    private void initDepartmentList() {
        departmentList = new ArrayList<>();
        GovDeptDTO govDeptDTO = new GovDeptDTO();
        govDeptDTO.setName("全部部门");
        govDeptDTO.setId("");
        departmentList.add(govDeptDTO);
        String url = CommonConfig.getServiceUrl()
                + "/tongplatform/business/gov-affairs/v1/third-gov-affairs/list-dept/" + areaCode + "/" + mode;
        if (!TextUtils.isEmpty(specialType)) {
            //获取数据
            url = CommonConfig.getServiceUrl()
                    + "/tongplatform/business/gov-affairs/v1/third-gov-affairs/list-special-dept/" + areaCode + "/" + specialType;
        }
        AppHttpUtils.getJson(this, url, new AppHttpResultHandler() {

            @Override
            public void onSuccess(Object obj, JsonObject jsonObject) {
                super.onSuccess(obj, jsonObject);
                if (obj == null) {
                    return;
                }
                // The parsed departments are appended after the all-departments entry, and the
                // adapter is created only once this response arrives.
                List<GovDeptDTO> list = GsonUtil.jsonToBean(obj.toString(), new TypeToken<List<GovDeptDTO>>() {
                }.getType());
                departmentList.addAll(list);
                filterDepartmentAdapter = new FilterDeptDataListAdapter(GovSearchPageActivity.this, departmentList);
                filterDepartmentView.setLayoutManager(new WrapContentLinearLayoutManager(GovSearchPageActivity.this));
                filterDepartmentView.setAdapter(filterDepartmentAdapter);
                // A department passed by the caller is preselected and its name is shown on the
                // label.
                if (!TextUtils.isEmpty(deptId)) {
                    String name = filterDepartmentAdapter.setSelectPosition(deptId);
                    filterDepartmentTv.setText(name);
                }
                filterDepartmentAdapter.setOnItemClickListener(new FilterDeptDataListAdapter.OnMyItemClickListener() {
                    @Override
                    public void itemClick(int position, String name, String id) {
                        deptId = id;
                        filterDepartmentTv.setText(name);
                        filterDepartmentTv.setSelected(false);
                        filterDepartmentView.setVisibility(View.GONE);
                        filterRootView.setVisibility(View.GONE);
                        refreshData();
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the checkbox options from scratch with nothing selected; the reset button relies on
     * this by calling it again to get a fresh adapter.
     */
    private void initScreenList() {
        screenList = new ArrayList<>();
        GovFilterDTO firstGovFilterDTO = new GovFilterDTO();
        firstGovFilterDTO.setName("在线办理");
        firstGovFilterDTO.setSelect(false);
        screenList.add(firstGovFilterDTO);
        GovFilterDTO secondGovFilterDTO = new GovFilterDTO();
        secondGovFilterDTO.setName("可邮寄");
        secondGovFilterDTO.setSelect(false);
        screenList.add(secondGovFilterDTO);

        // Checkbox choices are only recorded here; nothing is queried until the confirm button
        // calls refreshData.
        filterScreenAdapter = new FilterScreenDataListAdapter(GovSearchPageActivity.this, screenList);
        filterScreenRV.setLayoutManager(new WrapContentLinearLayoutManager(GovSearchPageActivity.this));
        filterScreenRV.setAdapter(filterScreenAdapter);
        filterScreenAdapter.setOnItemClickListener(new FilterScreenDataListAdapter.OnMyItemClickListener() {
            @Override
            public void itemClick(int position, String name, boolean isBox) {
                // Options are told apart by display name, so renaming an option requires changing
                // the matching string in this listener.
                if ("可邮寄".equals(name)) {
                    isBoxExpress = isBox;
                } else if ("在线办理".equals(name)) {
                    isBoxOL = isBox;
                } else if ("行政事业类".equals(name)) {
                    isBoxXZSY = isBox;
                } else if ("公告服务类".equals(name)) {
                    isBoxGGFW = isBox;
                }
            }
        });
    }

    /**
     * Rebuilds the matter parameters from the current fields, reloads the embedded list with them
     * as JSON, and refreshes the count tip.
     */
    private void refreshData() {
        params = new AllMatterListParams();
        params.setForUser(mode);
        params.setKeyword(mLastSearchKey);
        params.setAffairsAreaCode(areaCode);
        params.setThemeValue(themeValue);
        params.setDeptId(deptId);
        // Special-type searches send the special type and leave out the checkbox flags; ordinary
        // searches send the flags instead.
        if (!TextUtils.isEmpty(specialType)) {
            params.setSpecialType(Integer.valueOf(specialType));
        } else {
            params.setSelectBoxExpress(isBoxExpress);
            params.setSelectBoxGGFW(isBoxGGFW);
            params.setSelectBoxOL(isBoxOL);
            params.setSelectBoxXZSY(isBoxXZSY);
        }
        // The fragment exists only after the area response, so an earlier call updates just the
        // count.
        if (allServiceListFragment != null) {
            allServiceListFragment.setKeyWordStr(mLastSearchKey);
            allServiceListFragment.reload(GsonUtil.getJsonStr(params));
        }
        getMatterCount(specialType, params);
    }

    private void initTopTab() {
        List<String> list = new ArrayList<>();
        tabList = new ArrayList<>();
        // A configured search scope wins; a null or empty scope falls through to the default list
        // below.
        if (componentNavigationDTO != null && componentNavigationDTO.getOptions() != null) {
            list = componentNavigationDTO.getOptions().getSearchScope();
        }
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            // Default tabs: theme only for type 1 without a title, then matter and department.
            if (type == 1 && TextUtils.isEmpty(titleName)) {
                list.add(TYPE_THEME_STR);
            }
            list.add(TYPE_MATTER_STR);
            list.add(TYPE_DEPARTMENT_STR);
        }

        //构造数据
        for (int i = 0; i < list.size(); i++) {
            // Each name becomes a Tab whose sort is its position in the source list; theme is kept
            // only for type 1 without a title, department is dropped for type 1 with a department
            // id, and unknown names keep the raw name as label. Example: type 1, no title and
            // deptId "D1" leave theme and matter, two tabs.
            Tab tab = new Tab();
            tab.setSort(i);
            tab.setName(list.get(i));
            if (TYPE_THEME_STR.equals(list.get(i))) {
                tab.setNameCn("主题");
                if (type == 1 && TextUtils.isEmpty(titleName)) {
                    tabList.add(tab);
                }
            } else if (TYPE_MATTER_STR.equals(list.get(i))) {
                tab.setNameCn("事项");
                tabList.add(tab);
            } else if (TYPE_DEPARTMENT_STR.equals(list.get(i))) {
                tab.setNameCn("部门");
                if (type != 1 || TextUtils.isEmpty(deptId)) {
                    tabList.add(tab);
                }
            } else if (TYPE_SERVICE_STR.equals(list.get(i))) {
                tab.setNameCn("服务");
                tabList.add(tab);
            } else if (TYPE_NEWS_STR.equals(list.get(i))) {
                tab.setNameCn("政策");
                tabList.add(tab);
            } else {
                tab.setNameCn(list.get(i));
                tabList.add(tab);
            }
        }
        // One search request runs per tab, so the all-empty threshold equals the tab count.
        DEFAULT_LOADING_COUNT = tabList.size();
        if (tabList.size() > 0) {
            //如果只有一个，隐藏分类栏
            if (tabList.size() == 1) {
                // A single tab needs no bar, so no sort adapter or tab layout manager is created
                // in that case.
                findViewById(R.id.layout_search_result_sort_view).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layout_search_result_sort_view).setVisibility(View.VISIBLE);
                mLinearLayoutManager = new LinearLayoutManager(this);
                mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                tabRv.setLayoutManager(mLinearLayoutManager);
                mSortAdapter = new SortAdapter(this, tabList, new RvListener() {
                    @Override
                    public void onItemClick(int pos, int index) {
                        // Tapping a tab marks the move as user-driven and scrolls the result list
                        // to that section.
                        isMoved = true;
                        targetPosition = index;
                        setChecked(index, true);
                    }
                });
                tabRv.setAdapter(mSortAdapter);
            }
        }
    }

    /**
     * Sets up the sectioned result list: a scroll listener for tab-driven jumps, an adapter sized
     * to the visible area, and one header row per tab.
     */
    private void initContentRv() {
        contentRv.addOnScrollListener(new RecyclerViewListener());
        mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRv.setLayoutManager(mManager);
        // Height left for results is the screen minus the status bar, the toolbar and 45dp; type 0
        // takes off 44dp of toolbar, other types 88.5dp. Example at density 3 with a 1920px screen
        // and 72px status bar, type 0: 1920-72-132-135 = 1581px.
        int recycleHeight;
        if (type == 0) {
            recycleHeight = SystemUtils.getScreenHeight(this) - new SystemBarTintManager(this).getConfig().getStatusBarHeight() - SystemUtils.dip2px(this, 44) - SystemUtils.dip2px(this, 45);
        } else {
            recycleHeight = SystemUtils.getScreenHeight(this) - new SystemBarTintManager(this).getConfig().getStatusBarHeight() - SystemUtils.dip2px(this, 88.5f) - SystemUtils.dip2px(this, 45);
        }

        // The adapter gets the same tabList instance, so its sections follow the tab order built
        // above.
        mAdapter = new SearchResultAdapter(R.layout.item_list_more, tabList, mode, areaCode);
        mAdapter.setRecycleHeight(recycleHeight);
        mAdapter.setOnItemMoreClickListener(new SearchResultAdapter.OnItemMoreClickListener() {
            @Override
            public void onClickMore(String name) {
                // The matter section's more link opens the filterable matter list; the other
                // sections open the more page, filled from the current searchResultDTO lists.
                if (TYPE_MATTER_STR.equals(name)) {
                    layoutFilterView.setVisibility(View.VISIBLE);
                    layoutMoreView.setVisibility(View.GONE);
                    layoutSearchRele.setVisibility(View.GONE);
                    layoutSearchResult.setVisibility(View.GONE);
                    layoutSearchTips.setVisibility(View.GONE);
                } else {
                    layoutMoreView.setVisibility(View.VISIBLE);
                    layoutFilterView.setVisibility(View.GONE);
                    layoutSearchRele.setVisibility(View.GONE);
                    layoutSearchResult.setVisibility(View.GONE);
                    layoutSearchTips.setVisibility(View.GONE);
                    if (TYPE_THEME_STR.equals(name)) {
                        moreViewThemeListAdapter = new MoreViewThemeListAdapter(GovSearchPageActivity.this, searchResultDTO.getThemeList(), mLastSearchKey, mode, areaCode);
                        moreViewRv.setLayoutManager(new WrapContentLinearLayoutManager(GovSearchPageActivity.this));
                        moreViewRv.setAdapter(moreViewThemeListAdapter);
                    } else if (TYPE_DEPARTMENT_STR.equals(name)) {
                        moreViewDeptListAdapter = new MoreViewDeptListAdapter(GovSearchPageActivity.this, searchResultDTO.getDeptList(), mLastSearchKey);
                        moreViewRv.setLayoutManager(new WrapContentLinearLayoutManager(GovSearchPageActivity.this));
                        moreViewRv.setAdapter(moreViewDeptListAdapter);
                    } else if (TYPE_SERVICE_STR.equals(name)) {
                        moreViewServiceListAdapter = new MoreViewServiceListAdapter(GovSearchPageActivity.this, searchResultDTO.getServiceList(), mLastSearchKey);
                        moreViewRv.setLayoutManager(new WrapContentLinearLayoutManager(GovSearchPageActivity.this));
                        moreViewRv.setAdapter(moreViewServiceListAdapter);
                    } else if (TYPE_NEWS_STR.equals(name)) {
                        moreViewNewsListAdapter = new MoreViewNewsListAdapter(GovSearchPageActivity.this, searchResultDTO.getNewsList(), mLastSearchKey);
                        moreViewRv.setLayoutManager(new WrapContentLinearLayoutManager(GovSearchPageActivity.this));
                        moreViewRv.setAdapter(moreViewNewsListAdapter);
                    }
                }
            }
        });
        // Starts with an empty result object so the adapter has something to bind before any
        // search.
        searchResultDTO = new SearchResultDTO();
        mAdapter.setSearchResultDTO(searchResultDTO);
        contentRv.setAdapter(mAdapter);

        //按分类生成标题数据
        for (int i = 0; i < tabList.size(); i++) {
            // The header tag is the tab index as a string, matching the tags setChecked passes to
            // ItemHeaderDecoration.setCurrentTag.
            RightBean bean = new RightBean(tabList.get(i).getName());
            bean.setTitle(true);
            bean.setTitleName(tabList.get(i).getName());
            bean.setTag(String.valueOf(i));
            mDatas.add(bean);
        }

        // The decoration calls check when a header reaches the top, which keeps the tab bar in
        // step with scrolling.
        mDecoration = new ItemHeaderDecoration(this, mDatas);
        contentRv.addItemDecoration(mDecoration);
        //点击事件
        mDecoration.setCheckListener(this);
    }

    @Override
    public void check(int pos, boolean isChecked) {
        setChecked(pos, isChecked);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching the registrations made in initView.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    /**
     * Wires the input, filter and close listeners, then shows the idle state with hot words and
     * history; isShowSearch must run before showSearchHistory because it sets the flag that gates
     * history.
     */
    private void initData() {
        filterCityTv.setOnClickListener(this);
        filterThemeTv.setOnClickListener(this);
        filterDepartmentTv.setOnClickListener(this);
        filterScreenTv.setOnClickListener(this);
        spaceView.setOnClickListener(this);
        screenResetBtn.setOnClickListener(this);
        screenConfirmBtn.setOnClickListener(this);

        //输入框
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                /* 判断keyCode是否是回车键 */
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // Enter on release: the text is trimmed, and an empty field searches the hint
                    // instead and copies it into the field.
                    String content = input.getEditText().getText().toString().trim();
                    if (StringUtils.isEmpty(content)) {
                        CharSequence hintStr = input.getEditText().getHint();
                        if (!StringUtils.isEmpty(hintStr)) {
                            search(hintStr.toString());
                            input.getEditText().setText(hintStr);
                            //将光标移至字符串结尾
                            input.getEditText().setSelection(input.getEditText().getText().length());
                            input.getEditText().clearFocus();
                        }
                    } else {
                        search(content);
                    }
                }
                // Returning false leaves the key event to other handlers.
                return false;
            }
        });

        //输入框
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text equal to the current query, as after the setText that follows a search,
                // only hides suggestions; other text fetches suggestions and clears the query so a
                // later identical setText still counts as new.
                if (s != null && s.length() > 0) {
                    if (s.toString().equals(mLastSearchKey)) {
                        hideSearchRele();
                    } else {
                        // 查询联想词
                        showSearchRele(s.toString().trim());
                        mLastSearchKey = "";
                    }
                } else {
                    // Clearing the field returns to the idle tips and drops the current query.
                    hideResult();
                    hideSearchRele();
                }
            }
        });

        //点击查询联想
        input.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a non-empty field reopens suggestions for its text.
                String keyword = input.getEditTextContent();
                if (!StringUtils.isEmpty(keyword)) {
                    showSearchRele(input.getEditTextContent());
                }
            }
        });

        if (getIntent() != null) {
            // A caller keyword is only a hint; it becomes the query when Enter is pressed on an
            // empty field.
            String hintKeyword = getIntent().getStringExtra("keyword");
            if (!StringUtils.isEmpty(hintKeyword)) {
                input.getEditText().setHint(hintKeyword);
            }
        }
        findViewById(R.id.fragment_fit_right).setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_fit_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button hides the keyboard before finishing.
                SystemUtils.hideSoftInput(mCommonActivity, 0);
                finish();
            }
        });
        initTabs();
        hideResult();
        isShowSearch();
        showSearchHistory();

    }


    /**
     * With isChecked true the tab is highlighted and the result list scrolls to section pos; with
     * false, as during scrolling, the first call after a tap only clears isMoved so the tapped tab
     * stays highlighted, and later calls highlight pos. Both paths center the tab.
     */
    private void setChecked(int pos, boolean isChecked) {
        if (isChecked) {
            mSortAdapter.setCheckedPosition(pos);
            // Kept for the scroll listener in case the jump below needs a second alignment step.
            mIndex = pos + 0;
            if (contentRv != null) {
                contentRv.stopScroll();
                smoothMoveToPosition(mIndex);
            }
            ItemHeaderDecoration.setCurrentTag(String.valueOf(targetPosition));
        } else {
            if (isMoved) {
                isMoved = false;
            } else {
                mSortAdapter.setCheckedPosition(pos);
            }
            ItemHeaderDecoration.setCurrentTag(String.valueOf(pos));

        }
        moveToCenter(pos);
    }

    /**
     * Picks a scroll method from the visible range: a target at or above the first visible item
     * scrolls smoothly to it, a target inside the range scrolls by its child's top so it lands at
     * the top, and a target below jumps there and sets move. Exceptions are printed and ignored.
     */
    private void smoothMoveToPosition(int targetItem) {
        try {
            int firstItem = mManager.findFirstVisibleItemPosition();
            int lastItem = mManager.findLastVisibleItemPosition();
            Log.d("first--->",String.valueOf(firstItem));
            Log.d("last--->",String.valueOf(lastItem));
            if (targetItem <= firstItem) {
                contentRv.smoothScrollToPosition(targetItem);
            } else if (targetItem <= lastItem) {
                Log.d("pos---->", String.valueOf(targetItem) + "VS" + String.valueOf(firstItem));
                // Child index is relative to the first visible item; for example first 2, last 5
                // and target 4 use child 2.
                int movePosition = targetItem - firstItem;
                int top = contentRv.getChildAt(movePosition).getTop();
                Log.d("top---->",String.valueOf(top));
                contentRv.smoothScrollBy(0, top);
            } else {
                // scrollToPosition only brings the item into view at the bottom edge, so move asks
                // the listener to finish the alignment.
                contentRv.scrollToPosition(targetItem);
                move = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes a jump started by smoothMoveToPosition: once move is set, the first scroll or idle
     * callback scrolls the target's top to the list's top and clears move, so only one adjustment
     * happens.
     */
    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    move = false;
                    // Offset of the target among the attached children; a value outside the
                    // children skips the adjustment.
                    int n = mIndex - mManager.findFirstVisibleItemPosition();
                    Log.d("n---->",String.valueOf(n));
                    if (0 <= n && n < contentRv.getChildCount()) {
                        int top = contentRv.getChildAt(n).getTop();
                        Log.d("top--->",String.valueOf(top));
                        contentRv.smoothScrollBy(0, top);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                // Runs on the scroll caused by scrollToPosition and moves the target's top to the
                // list's top at once, without animation.
                if (move) {
                    move = false;
                    int n = mIndex - mManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < contentRv.getChildCount()) {
                        int top = contentRv.getChildAt(n).getTop();
                        contentRv.scrollBy(0, top);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Centers the tapped tab: x is the tab's center minus the bar's center, so left 300, width 100
     * and a 400 bar give 150px to the right. A tab not attached yet yields null and no scroll.
     */
    private void moveToCenter(int position) {
        //将点击的item移动到中间位置
        try {
            tabRv.scrollToPosition(position);
            View childAt = tabRv.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
            if (childAt != null) {
                int x = (childAt.getLeft() + childAt.getWidth() / 2 - tabRv.getWidth() / 2);
                tabRv.smoothScrollBy(x, 0);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 获取热搜词
     */

    private void getHotKeyword() {
        // The same string serves as the request URL and the cache key, so each position id gets
        // its own cache entry.
        final String CACHE_KEY = ContactsUrl.SEARCH_HEAD + ContactsUrl.SEARCH_HOT + mPositionId;
        String jsonStr = PageCache.get(this).getString(CACHE_KEY);
        // Cached words are shown at once; the network result below replaces them only if it
        // differs.
        if (jsonStr != null) {
            showHotKeyword(GsonUtil.<List<String>>jsonToBean(jsonStr, new TypeToken<List<String>>() {
            }.getType()));
        }
        AppHttpResultHandler handler = new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object obj, JsonObject jsonObject) {
                if (obj == null) {
                    return;
                }
                String jsonStr = obj.toString();
                PageCache pageCache = PageCache.get(getApplicationContext());
                //数据变化时更新缓存和列表
                if (!pageCache.equals(jsonStr, pageCache.getString(CACHE_KEY))) {
                    pageCache.saveString(CACHE_KEY, jsonStr);
                    List<String> list = GsonUtil.jsonToBean(jsonStr, new TypeToken<List<String>>() {
                    }.getType());
                    showHotKeyword(list);
                }

            }
        };
        AppHttpUtils.getJson(this, CACHE_KEY, handler);
    }

    /**
     * 显示热搜词
     *
     * @param keywordList
     */
    private void showHotKeyword(final List<String> keywordList) {
        // A null or empty list leaves the hot-word section as it is.
        if (keywordList == null || keywordList.size() == 0) {
            return;
        }
        findViewById(R.id.layout_hot_keyword).setVisibility(View.VISIBLE);
        AutoFixViewGroup group = (AutoFixViewGroup) findViewById(R.id.viewgroup_keywor_list);
        // Rebuilt from scratch each time so a refreshed list does not duplicate tags.
        group.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        //填充view
        for (final String item : keywordList) {
            View view = inflater.inflate(R.layout.item_tags, group, false);
            TextView textView = (TextView) (view.findViewById(R.id.item_tags_name_tv));
            textView.setText(item);
            group.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // search runs before setText, so the text watcher sees text equal to
                    // mLastSearchKey and only hides suggestions instead of fetching them.
                    search(item);
                    input.getEditText().setText(item);
                    //将光标移至字符串结尾
                    input.getEditText()
                            .setSelection(input.getEditText().getText().toString().trim()
                                    .length());
                    input.clearFocus();
                }
            });
        }
    }

    /**
     * 显示结果
     */
    private void showResult() {
        // Switches to the result layout, fires the per-tab requests and closes suggestions.
        layoutSearchTips.setVisibility(View.GONE);
        layoutSearchResult.setVisibility(View.VISIBLE);
        layoutFilterView.setVisibility(View.GONE);
        layoutMoreView.setVisibility(View.GONE);
        startSearch();
        hideSearchRele();
    }

    private void startSearch() {
        // A fresh result object per query; each response handler writes its list into whatever
        // object this field holds when the response arrives, then hands it to the adapter.
        searchResultDTO = new SearchResultDTO();
        if (tabList == null || tabList.size() == 0) {
            return;
        }
        // One request per tab, dispatched by tab name; a tab whose name is none of the five types
        // sends nothing.
        for (int i = 0; i < tabList.size(); i++) {
            if (TYPE_THEME_STR.equals(tabList.get(i).getName())) {
                getTheme(mLastSearchKey);
            }
            if (TYPE_DEPARTMENT_STR.equals(tabList.get(i).getName())) {
                getDepartment(mLastSearchKey);
            }
            if (TYPE_MATTER_STR.equals(tabList.get(i).getName())) {
                getMatter(mLastSearchKey);
            }
            if (TYPE_SERVICE_STR.equals(tabList.get(i).getName())) {
                getService(mLastSearchKey);
            }
            if (TYPE_NEWS_STR.equals(tabList.get(i).getName())) {
                getNews(mLastSearchKey);
            }
        }
    }

    /**
     * Theme search posts keyword and mode only. A null body, an empty list, a business failure and
     * a system failure all store an empty theme list and count as no data; a non-empty list counts
     * as data.
     */
    private void getTheme(String keyword) {
        GovSearchParams govSearchParams = new GovSearchParams();
        govSearchParams.setKeyword(keyword);
        govSearchParams.setForUser(mode);
        // 查询申请
        AppHttpResultHandler handler = new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object obj, JsonObject jsonObject) {
                super.onSuccess(obj, jsonObject);
                // A SEARCH_SUCCESS statistics event fires on every successful response, whether or
                // not it holds results.
                ACRouter.getACRouter().getmClient().invoke(GovSearchPageActivity.this, new ACUri("ACComponentItemStatistics://method/setEvent?eventId=SEARCH_SUCCESS&extraParamsJsonStr="), new RouterCallback() {
                    @Override
                    public void callback(RouterCallback.Result result) {
                    }
                });
                if (obj == null) {
                    // onDataChange runs before the empty list is stored, so the all-empty decision
                    // rests on the counter alone.
                    noDataCount++;
                    onDataChange();
                    searchResultDTO.setThemeList(new ArrayList<GovThemeDTO>());
                    mAdapter.setSearchResultDTO(searchResultDTO);
                    return;
                }
                List<GovThemeDTO> list = GsonUtil.jsonToBean(obj.toString(), new TypeToken<List<GovThemeDTO>>() {
                }.getType());
                if (list == null || list.size() == 0) {
                    noDataCount++;
                    onDataChange();
                    searchResultDTO.setThemeList(new ArrayList<GovThemeDTO>());
                    mAdapter.setSearchResultDTO(searchResultDTO);
                    return;
                }
                // Only a non-empty result posts the has-data event; the counter stays unchanged.
                searchResultDTO.setThemeList(list);
                mAdapter.setSearchResultDTO(searchResultDTO);
                onDataChange();
                onHasData();
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                noDataCount++;
                onDataChange();
                searchResultDTO.setThemeList(new ArrayList<GovThemeDTO>());
                mAdapter.setSearchResultDTO(searchResultDTO);
                return super.onFail(jsonObject);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                noDataCount++;
                onDataChange();
                searchResultDTO.setThemeList(new ArrayList<GovThemeDTO>());
                mAdapter.setSearchResultDTO(searchResultDTO);
                return super.onSysFail(jsonObject);
            }
        };
        AppHttpUtils.postJson(GovSearchPageActivity.this, baseUrl + ContactsUrl.SEARCH_THEME, GsonUtil.objectToJSON(govSearchParams), handler);
    }

    /**
     * Department search handles results the same way as getTheme, with the area code added to the
     * request.
     */
    private void getDepartment(String keyword) {
        GovSearchParams govSearchParams = new GovSearchParams();
        govSearchParams.setKeyword(keyword);
        govSearchParams.setForUser(mode);
        govSearchParams.setAreaCode(areaCode);
        // 查询申请
        AppHttpResultHandler handler = new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object obj, JsonObject jsonObject) {
                super.onSuccess(obj, jsonObject);
                ACRouter.getACRouter().getmClient().invoke(GovSearchPageActivity.this, new ACUri("ACComponentItemStatistics://method/setEvent?eventId=SEARCH_SUCCESS&extraParamsJsonStr="), new RouterCallback() {
                    @Override
                    public void callback(RouterCallback.Result result) {
                    }
                });
                if (obj == null) {
                    noDataCount++;
                    onDataChange();
                    searchResultDTO.setDeptList(new ArrayList<GovDeptDTO>());
                    mAdapter.setSearchResultDTO(searchResultDTO);
                    return;
                }
                List<GovDeptDTO> list = GsonUtil.jsonToBean(obj.toString(), new TypeToken<List<GovDeptDTO>>() {
                }.getType());
                if (list == null || list.size() == 0) {
                    noDataCount++;
                    onDataChange();
                    searchResultDTO.setDeptList(new ArrayList<GovDeptDTO>());
                    mAdapter.setSearchResultDTO(searchResultDTO);
                    return;
                }
                searchResultDTO.setDeptList(list);
                mAdapter.setSearchResultDTO(searchResultDTO);
                onDataChange();
                onHasData();
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                noDataCount++;
                onDataChange();
                searchResultDTO.setDeptList(new ArrayList<GovDeptDTO>());
                mAdapter.setSearchResultDTO(searchResultDTO);
                return super.onFail(jsonObject);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                noDataCount++;
                onDataChange();
                searchResultDTO.setDeptList(new ArrayList<GovDeptDTO>());
                mAdapter.setSearchResultDTO(searchResultDTO);
                return super.onSysFail(jsonObject);
            }
        };
        AppHttpUtils.postJson(GovSearchPageActivity.this, baseUrl + ContactsUrl.SEARCH_DEPARTMENT, GsonUtil.objectToJSON(govSearchParams), handler);
    }

    /**
     * Matter search mirrors the embedded list's query: the same filters and the same special-type
     * endpoint choice as refreshData, but without the checkbox flags.
     */
    private void getMatter(String keyword) {
        AllMatterListParams allMatterListParams = new AllMatterListParams();
        allMatterListParams.setForUser(mode);
        allMatterListParams.setAffairsAreaCode(areaCode);
        allMatterListParams.setThemeValue(themeValue);
        allMatterListParams.setDeptId(deptId);
        allMatterListParams.setKeyword(keyword);
        if (!TextUtils.isEmpty(specialType)) {
            allMatterListParams.setSpecialType(Integer.valueOf(specialType));
        }
        // 查询申请
        AppHttpResultHandler handler = new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object obj, JsonObject jsonObject) {
                super.onSuccess(obj, jsonObject);
                ACRouter.getACRouter().getmClient().invoke(GovSearchPageActivity.this, new ACUri("ACComponentItemStatistics://method/setEvent?eventId=SEARCH_SUCCESS&extraParamsJsonStr="), new RouterCallback() {
                    @Override
                    public void callback(RouterCallback.Result result) {
                    }
                });
                if (obj == null) {
                    noDataCount++;
                    onDataChange();
                    searchResultDTO.setAffairList(new ArrayList<GovAffairListDTO>());
                    mAdapter.setSearchResultDTO(searchResultDTO);
                    return;
                }
                List<GovAffairListDTO> list = GsonUtil.jsonToBean(obj.toString(), new TypeToken<List<GovAffairListDTO>>() {
                }.getType());
                if (list == null || list.size() == 0) {
                    noDataCount++;
                    onDataChange();
                    searchResultDTO.setAffairList(new ArrayList<GovAffairListDTO>());
                    mAdapter.setSearchResultDTO(searchResultDTO);
                    return;
                }
                searchResultDTO.setAffairList(list);
                mAdapter.setSearchResultDTO(searchResultDTO);
                onDataChange();
                onHasData();
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                noDataCount++;
                onDataChange();
                searchResultDTO.setAffairList(new ArrayList<GovAffairListDTO>());
                mAdapter.setSearchResultDTO(searchResultDTO);
                return super.onFail(jsonObject);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                noDataCount++;
                onDataChange();
                searchResultDTO.setAffairList(new ArrayList<GovAffairListDTO>());
                mAdapter.setSearchResultDTO(searchResultDTO);
                return super.onSysFail(jsonObject);
            }
        };
        String url = CommonConfig.getServiceUrl()
                + "/tongplatform/business/gov-affairs/v1/third-gov-affairs/affairs-search";
        if (!TextUtils.isEmpty(specialType)) {
            //获取数据
            url = CommonConfig.getServiceUrl()
                    + "/tongplatform/business/gov-affairs/v1/third-gov-affairs/special-affairs-search";
        }
        AppHttpUtils.postJson(GovSearchPageActivity.this, url, GsonUtil.objectToJSON(allMatterListParams), handler);
    }

    /**
     * Service search sends only the keyword; result handling follows getTheme.
     */
    private void getService(String keyword) {
        // 查询参数
        SearchParams params = new SearchParams();
        params.setKeyword(keyword);
        // 查询申请
        AppHttpResultHandler handler = new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object obj, JsonObject jsonObject) {
                super.onSuccess(obj, jsonObject);
                ACRouter.getACRouter().getmClient().invoke(GovSearchPageActivity.this, new ACUri("ACComponentItemStatistics://method/setEvent?eventId=SEARCH_SUCCESS&extraParamsJsonStr="), new RouterCallback() {
                    @Override
                    public void callback(RouterCallback.Result result) {
                    }
                });
                if (obj == null) {
                    noDataCount++;
                    onDataChange();
                    searchResultDTO.setServiceList(new ArrayList<ServiceListDTO>());
                    mAdapter.setSearchResultDTO(searchResultDTO);
                    return;
                }
                List<ServiceListDTO> list = GsonUtil.jsonToBean(obj.toString(), new TypeToken<List<ServiceListDTO>>() {
                }.getType());
                if (list == null || list.size() == 0) {
                    noDataCount++;
                    onDataChange();
                    searchResultDTO.setServiceList(new ArrayList<ServiceListDTO>());
                    mAdapter.setSearchResultDTO(searchResultDTO);
                    return;
                }
                searchResultDTO.setServiceList(list);
                mAdapter.setSearchResultDTO(searchResultDTO);
                onDataChange();
                onHasData();
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                noDataCount++;
                onDataChange();
                searchResultDTO.setServiceList(new ArrayList<ServiceListDTO>());
                mAdapter.setSearchResultDTO(searchResultDTO);
                return super.onFail(jsonObject);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                noDataCount++;
                onDataChange();
                searchResultDTO.setServiceList(new ArrayList<ServiceListDTO>());
                mAdapter.setSearchResultDTO(searchResultDTO);
                return super.onSysFail(jsonObject);
            }
        };
        AppHttpUtils.postJson(this, baseUrl + ContactsUrl.SEARCH_SERVICE, GsonUtil.objectToJSON(params), handler);
    }

    /**
     * Policy search sends the keyword through setKeywords; result handling follows getTheme.
     */
    private void getNews(String keyword) {
        // 查询参数
        ArticleAppPageSearchParams params = new ArticleAppPageSearchParams();
        params.setKeywords(keyword);
        // 查询申请
        AppHttpResultHandler handler = new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object obj, JsonObject jsonObject) {
                super.onSuccess(obj, jsonObject);
                ACRouter.getACRouter().getmClient().invoke(GovSearchPageActivity.this, new ACUri("ACComponentItemStatistics://method/setEvent?eventId=SEARCH_SUCCESS&extraParamsJsonStr="), new RouterCallback() {
                    @Override
                    public void callback(RouterCallback.Result result) {
                    }
                });
                if (obj == null) {
                    noDataCount++;
                    onDataChange();
                    searchResultDTO.setNewsList(new ArrayList<ArticleListDTO>());
                    mAdapter.setSearchResultDTO(searchResultDTO);
                    return;
                }
                List<ArticleListDTO> list = GsonUtil.jsonToBean(obj.toString(), new TypeToken<List<ArticleListDTO>>() {
                }.getType());
                if (list == null || list.size() == 0) {
                    noDataCount++;
                    onDataChange();
                    searchResultDTO.setNewsList(new ArrayList<ArticleListDTO>());
                    mAdapter.setSearchResultDTO(searchResultDTO);
                    return;
                }
                searchResultDTO.setNewsList(list);
                mAdapter.setSearchResultDTO(searchResultDTO);
                onDataChange();
                onHasData();
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                noDataCount++;
                onDataChange();
                searchResultDTO.setNewsList(new ArrayList<ArticleListDTO>());
                mAdapter.setSearchResultDTO(searchResultDTO);
                return super.onFail(jsonObject);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                noDataCount++;
                onDataChange();
                searchResultDTO.setNewsList(new ArrayList<ArticleListDTO>());
                mAdapter.setSearchResultDTO(searchResultDTO);
                return super.onSysFail(jsonObject);
            }
        };
        AppHttpUtils.postJson(this, baseUrl + ContactsUrl.SEARCH_NEWS, GsonUtil.objectToJSON(params), handler);
    }

    /**
     * Called after every category response. When the counter reaches the tab count, for example
     * the third empty reply with three tabs, it resets to 0 and posts the no-data event.
     */
    private void onDataChange() {
        if (noDataCount == DEFAULT_LOADING_COUNT) {
            noDataCount = 0;
            onHasNoData();
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * Posts an event carrying View.GONE on the default EventBus.
     */
    private void onHasNoData() {
        final CommonRefreshEvent event = new CommonRefreshEvent();
        event.setValue(View.GONE);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts an event carrying View.VISIBLE on the default EventBus.
     */
    private void onHasData() {
        final CommonRefreshEvent event = new CommonRefreshEvent();
        // 有数据
        event.setValue(View.VISIBLE);
        EventBus.getDefault().post(event);
    }

    /**
     * 隐藏结果
     */
    private void hideResult() {
        // Clearing the query here means typing the old query again counts as new text and fetches
        // suggestions.
        mLastSearchKey = "";
        layoutSearchTips.setVisibility(View.VISIBLE);
        layoutSearchResult.setVisibility(View.GONE);
        layoutFilterView.setVisibility(View.GONE);
        layoutMoreView.setVisibility(View.GONE);
    }

    /**
     * 展示搜索记录
     */
    private void showSearchHistory() {
        // History is stored as a JSON array of strings under the per-user key; an empty stored
        // string hides the section.
        String jsonStr = (String) SharedPreferencesUtil.get(this, getSpKeySearchHistory(), "");
        if (showHistoryFlag && !StringUtils.isEmpty(jsonStr)) {
            layoutSearchHistory.setVisibility(View.VISIBLE);
            //清空历史记录
            findViewById(R.id.button_clear_history).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClearHistoryDialog();
                }
            });

            // Replaces the in-memory list with the stored one, so memory and storage agree after
            // each render.
            mSearchHistory = GsonUtil.jsonToBean(jsonStr, new TypeToken<List<String>>() {
            }.getType());
            if (mSearchHistory == null || mSearchHistory.size() == 0) {
                layoutSearchHistory.setVisibility(View.GONE);
                return;
            }
            // Views are cleared and re-added oldest first, each at index 0, which leaves the
            // newest on top.
            mSearchHistoryListview.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (final String item : mSearchHistory) {
                addSearchItemView(inflater, item);
            }
        } else {
            layoutSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one history chip: its delete button removes just this keyword, and tapping the chip
     * runs a search for it.
     */
    private void addSearchItemView(LayoutInflater inflater, final String item) {
        View view = inflater.inflate(R.layout.item_search_history, mSearchHistoryListview, false);
        TextView textView = (TextView) view.findViewById(R.id.text_search_item);
        textView.setText(item);

        //删除
        view.findViewById(R.id.button_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSearchHistory(item);
            }
        });

        //查询
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查询事项
                search(item);
                input.getEditText().setText(item);
                //将光标移至字符串结尾
                input.getEditText().setSelection(input.getEditText().getText().toString().trim().length());
                input.clearFocus();
            }
        });
        // Inserting at 0 keeps the views in reverse list order, so list position p is view
        // size-1-p.
        mSearchHistoryListview.addView(view, 0);
    }

    /**
     * On confirm, storage holds an empty array; showSearchHistory then parses it to an empty list
     * and hides the section.
     */
    private void showClearHistoryDialog() {
        // 确认清空历史记录
        new CustomDialog.Builder(this)
                .setTitle("确认删除全部历史记录？")
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        clearSearchHistory();
                        mSearchHistoryListview.removeAllViews();
                        showSearchHistory();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).create().show();
    }

    /**
     * 查询
     *
     * @param content
     */
    private void search(String content) {
        // Order: reset the empty counter, store the query, pass it to the adapter, drop the
        // keyboard, record history, show results and fire the per-tab requests, then reload the
        // matter list through refreshData.
        noDataCount = 0;
        mLastSearchKey = content;
        if (mAdapter != null) {
            mAdapter.setKeyWordStr(content);
        }
        //输入框失去焦点，隐藏键盘
        input.clearFocus();
        SystemUtils.hideSoftInput(this, 0);
        //添加搜索记录
        if (showHistoryFlag) {
            addSearchHistory(content);
        }
        //显示搜索结果
        showResult();
        initTabs();
        refreshData();
    }

    private String getSpKeySearchHistory() {
        return SP_KEY_SEARCH_HISTORY + (AppSessionUtils.getInstance().isLogin(this) ? AppSessionUtils.getInstance().getLoginInfo(this).getUserId() : "");
    }

    /**
     * 添加搜索记录
     *
     * @param keyword
     */
    private void addSearchHistory(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // mSearchHistory can be null after showSearchHistory parses a null result, and then
        // nothing is stored.
        if (mSearchHistory != null) {
            //删除已经存在的出现的条目
            removeSearchHistory(keyword);
            //添加到集合
            if (mSearchHistory.size() >= 10) {
                // With 10 entries the oldest goes: list index 0, which is the last view. A
                // duplicate removed just above keeps the count below 10, so a repeated keyword
                // evicts nothing. Example: with a to j stored, searching k drops a and appends k.
                mSearchHistoryListview.removeViewAt(mSearchHistory.size() - 1);
                mSearchHistory.remove(0);
            }
            // The newest keyword goes at the end of the list.
            mSearchHistory.add(keyword);
            //缓存到本地
            SharedPreferencesUtil.save(this, getSpKeySearchHistory(), GsonUtil.getJsonStr(mSearchHistory));
        }
        // The re-render rebuilds every view from storage.
        showSearchHistory();
    }

    /**
     * Removes the first equal keyword from the list and its view, saves, and hides the section
     * when nothing is left; an absent keyword still rewrites storage.
     */
    private void removeSearchHistory(String keyword) {
        int position = -1;
        for (int i = 0; i < mSearchHistory.size(); i++) {
            if (mSearchHistory.get(i).equals(keyword)) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            // View order is reversed, so list position p maps to view size-1-p; with four entries,
            // position 1 is view 2.
            mSearchHistoryListview.removeViewAt(mSearchHistory.size() - 1 - position);
            mSearchHistory.remove(position);
        }
        //刷新到本地缓存
        SharedPreferencesUtil.save(this, getSpKeySearchHistory(), GsonUtil.getJsonStr(mSearchHistory));
        if (mSearchHistory.size() == 0) {
            layoutSearchHistory.setVisibility(View.GONE);
        }
    }

    private void clearSearchHistory() {
        //清空集合，和本地缓存
        mSearchHistory.clear();
        // Saves an empty array rather than removing the key.
        SharedPreferencesUtil.save(this, getSpKeySearchHistory(), GsonUtil.getJsonStr(mSearchHistory));
    }

    /**
     * 初始化Tab
     */
    private void initTabs() {
        hideSearchRele();
    }

    @Subscribe
    public void onEventMainThread(SearchResultMultipleListFragment.CommonRefreshEvent event) {
        if (event.getValue() == View.VISIBLE) {
            hideEmptyView();
            hideLoadingView();
        } else if (event.getValue() == -2) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    /**
     * Inner, non-static event type; its value is a View visibility constant and starts as VISIBLE.
     */
    public class CommonRefreshEvent {
        private int value = View.VISIBLE; // 默认显示

        public void setValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public View initEmptyView() {
        View localView = LayoutInflater.from(mCommonContext).inflate(R.layout.recycler_view_blank_tip, null, false);
        localView.setBackgroundColor(getResources().getColor(R.color.backgroundGrey));
        ((ImageView) localView.findViewById(R.id.blank_iv)).setImageResource(R.drawable.img_blank_common);
        ((TextView) localView.findViewById(R.id.blank_tip_tv)).setText(R.string.blank_account_search);
        localView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return localView;
    }

    /**
     * 搜索联想
     *
     * @param prefix
     */
    private void showSearchRele(final String prefix) {
        // Posts the trimmed prefix to the suggestion endpoint; a null or blank body renders as no
        // suggestions, which hides the list.
        final String CACHE_KEY = ContactsUrl.SEARCH_HEAD + ContactsUrl.GET_SEARCH_KEYWORD_PREFIX;
        KeywordPrefixParams keywordPrefixParams = new KeywordPrefixParams();
        keywordPrefixParams.setPrefix(prefix);
        // 查询申请
        AppHttpResultHandler handler = new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object obj, JsonObject jsonObject) {
                super.onSuccess(obj, jsonObject);
                List<String> objs = obj == null || StringUtils.isEmpty(obj.toString()) ?
                        null : GsonUtil.<List<String>>jsonToBean(obj.toString(), new TypeToken<List<String>>() {
                }.getType());
                //更新UI
                renderSearchRele(objs, prefix);
            }
        };
        AppHttpUtils.postJson(this, CACHE_KEY, GsonUtil.objectToJSON(keywordPrefixParams), handler);
    }

    private void renderSearchRele(List<String> list, String prefix) {
        // An empty list hides the suggestions; otherwise they cover every other layout.
        if (list == null || list.size() == 0) {
            hideSearchRele();
            return;
        }
        layoutSearchRele.setVisibility(View.VISIBLE);
        layoutSearchTips.setVisibility(View.GONE);
        layoutSearchResult.setVisibility(View.GONE);
        layoutFilterView.setVisibility(View.GONE);
        layoutMoreView.setVisibility(View.GONE);
        // Cleared first so suggestions from an earlier prefix do not stay.
        listViewSearchRele.removeAllViews();
        //填充view
        for (final String item : list) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_search_match,
                    listViewSearchRele, false);
            //按字面文本高亮输入的前缀
            String formatStr = item.replaceAll(Pattern.quote(prefix),
                    Matcher.quoteReplacement("<font color='#ff3b30'>" + prefix + "</font>"));
            TextView textView = (TextView) (view.findViewById(R.id.text_search_relative));
            // Html.fromHtml turns the font tags into red spans; Pattern.quote kept regex
            // characters in the prefix literal and Matcher.quoteReplacement kept $ and \ literal,
            // so prefix a.b marks only the exact text a.b.
            textView.setText(Html.fromHtml(formatStr));
            listViewSearchRele.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // search runs first, then setText, so the watcher sees the current query and
                    // does not fetch suggestions again.
                    search(item);
                    input.getEditText().setText(item);
                    //将光标移至字符串结尾
                    input.getEditText()
                            .setSelection(input.getEditText().getText().toString().trim()
                                    .length());
                    input.clearFocus();
                }
            });
        }
    }

    private void hideSearchRele() {
        layoutSearchRele.setVisibility(View.GONE);
    }

    /**
     * Called once from initData: starts the hot-word load and enables history.
     */
    public void isShowSearch() {
        getHotKeyword();
        showHistoryFlag = true;
        layoutSearchHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * 切换筛选项的选中状态
     *
     * @param view
     */
    private void setSelectView(View view) {
        // Clicking the open label again closes the whole panel; any other click selects that label
        // alone and shows only its list.
        if (curSelectView == view && view.isSelected()) {
            view.setSelected(false);
            filterRootView.setVisibility(View.GONE);
            filterCityView.setVisibility(View.GONE);
            filterThemeView.setVisibility(View.GONE);
            filterDepartmentView.setVisibility(View.GONE);
            filterScreenView.setVisibility(View.GONE);
        } else {
            filterCityTv.setSelected(false);
            filterThemeTv.setSelected(false);
            filterDepartmentTv.setSelected(false);
            filterScreenTv.setSelected(false);
            view.setSelected(true);
            filterRootView.setVisibility(View.VISIBLE);
            if (view.getId() == R.id.all_service_list_filter_city_tv) {
                filterCityView.setVisibility(View.VISIBLE);
                filterThemeView.setVisibility(View.GONE);
                filterDepartmentView.setVisibility(View.GONE);
                filterScreenView.setVisibility(View.GONE);
            } else if (view.getId() == R.id.all_service_list_filter_theme_tv) {
                filterCityView.setVisibility(View.GONE);
                filterThemeView.setVisibility(View.VISIBLE);
                filterDepartmentView.setVisibility(View.GONE);
                filterScreenView.setVisibility(View.GONE);
            } else if (view.getId() == R.id.all_service_list_filter_department_tv) {
                filterCityView.setVisibility(View.GONE);
                filterThemeView.setVisibility(View.GONE);
                filterDepartmentView.setVisibility(View.VISIBLE);
                filterScreenView.setVisibility(View.GONE);
            } else if (view.getId() == R.id.all_service_list_filter_screen_tv) {
                filterCityView.setVisibility(View.GONE);
                filterThemeView.setVisibility(View.GONE);
                filterDepartmentView.setVisibility(View.GONE);
                filterScreenView.setVisibility(View.VISIBLE);
            }
        }
        curSelectView = view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.all_service_list_filter_city_tv) {
            setSelectView(view);
        } else if (view.getId() == R.id.all_service_list_filter_theme_tv) {
            setSelectView(view);
        } else if (view.getId() == R.id.all_service_list_filter_department_tv) {
            setSelectView(view);
        } else if (view.getId() == R.id.all_service_list_filter_screen_tv) {
            setSelectView(view);
        } else if (view.getId() == R.id.all_service_list_space_view) {
            // A tap on the backdrop closes the panel and unselects every label.
            filterRootView.setVisibility(View.GONE);
            filterCityTv.setSelected(false);
            filterThemeTv.setSelected(false);
            filterDepartmentTv.setSelected(false);
            filterScreenTv.setSelected(false);
        } else if (view.getId() == R.id.all_service_list_screen_reset) { //重置
            // Reset rebuilds the options unselected and clears all four flags, but it does not
            // rerun the query; confirm does.
            initScreenList();
            isBoxExpress = false;
            isBoxGGFW = false;
            isBoxOL = false;
            isBoxXZSY = false;
        } else if (view.getId() == R.id.all_service_list_screen_confirm) {//确认
            filterScreenTv.setSelected(false);
            filterScreenView.setVisibility(View.GONE);
            filterRootView.setVisibility(View.GONE);
            // Confirm closes the panel and applies the current flags through refreshData.
            refreshData();
        }
    }


    //网络恢复后重新获取热搜词
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refetches hot words after the app's reconnect broadcast, but only when the config
            // exists and enables hot words.
            if (componentNavigationDTO != null && componentNavigationDTO.getOptions() != null
                    && componentNavigationDTO.getOptions().isHotKeyword()) {
                getHotKeyword();
            }
        }
    };

}
