/*
 * Shows one news article and the social features around it. startAction passes either an article
 * id (with an optional URL template, recommend id and category id) or a ready ArticleDTO. onCreate
 * reads these extras and wires the views and the WebView. initData then uses the passed DTO or
 * fetches JSON from mUrl with mID filled in, and showDetail renders the HTML. showDetail then
 * fires separate requests for comment settings, comments, praise, related news, favorite and
 * previous/next, each of which updates shared fields such as isprise, currentCount and
 * mLoadMoreDate. onPause saves the scroll offset under the formatted URL, which onPageFinished
 * reads back; onDestroy undoes the registrations made earlier.
 */
package com.pelnetro.common.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.common.R;
import com.pelnetro.common.ServiceConfig;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.activity.DocumentMaterialPDFActivity;
import com.pelnetro.bigapp.framework.frameworkphotoselector.photo.ImagePreviewActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.atlas.AtlasDetailActivity;
import com.pelnetro.common.detail.config.NewsConfig;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.interfaces.OnMultiClickListener;
import com.pelnetro.common.module.news.NewsViewWrapper;
import com.pelnetro.common.pageCache.ReadPositionCache;
import com.pelnetro.common.pageCache.UrlCache;
import com.pelnetro.common.pulllistview.CustomLoadMoreView;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.share.ForwardActivity;
import com.pelnetro.common.share.ShareDialogNew;
import com.pelnetro.common.share.ShareItemBean;
import com.pelnetro.common.share.ShareView;
import com.pelnetro.common.utils.AnimationsContainer;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.DialogUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.PraiseUtils;
import com.pelnetro.common.utils.PreventFastClickUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UUIDGeneratorNew;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.common.view.DragFloatActionButton;
import com.pelnetro.common.view.FontIconText;
import com.pelnetro.common.view.RecyclerScrollview;
import com.pelnetro.innochina.core.entity.params.base.IDAppPageParams;
import com.pelnetro.innochina.core.entity.params.base.IDParams;
import com.sum.slike.SuperLikeLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscoveryDetailActivity extends CommonActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * Placeholder image shown while the article HTML loads; onPageFinished hides it and drops its
     * drawable.
     */
    protected ImageView imageArticleLoading;
    public static final String SERVICE_PROTOCOL_ID = ServiceConfig.serviceProtocolId;
    public static final String ABOUT_US_ID = ServiceConfig.aboutUsId;
    public static final String CERTIFICATION_PROTOCOL_ID = ServiceConfig.userAuthProtocolId;
    public static final String KEY_URL = "KEY_URL";
    /**
     * HTML prefix used when the article's cssName is "mss": a viewport meta with zoom locked, a
     * stylesheet from the app assets, and an opening content div that HTML_CSS_DIV closes after
     * the article body.
     */
    public static final String HTML_MSS_CSS = "<meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" /><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/www/mss.css\" /><div class=\"content\">";
    /**
     * Set to null in onDestroy, which is why most methods that touch it check for null first.
     */
    WebView mWebview;

    /**
     * Shared with the comment adapter and the comment input dialog, which receive it as a
     * constructor or call argument.
     */
    Handler handler = new Handler();

    TextView titleView;
    TextView timeView;
    View commentLL;
    View edit_commit;
    RecyclerView mRecyclerview;
    View footer;
    private DiscoveryDetailCommentAdapter discoveryDetailCommentAdapter;
    /**
     * Guards onLoadMoreRequested against starting a second page request while one is running;
     * every success or failure path of getCommentList sets it back to false.
     */
    private boolean isLoadingMore = false;
    /**
     * Paging cursor for the comment list: 0 means request the first page, otherwise it holds the
     * lastdate of the last comment already shown.
     */
    private long mLoadMoreDate = 0;
    private View mBlankView;
    TextView text_comment_count;
    TextView text_prise_icon;
    View iv_prise_count;
    TextView tv_commit_count;
    TextView tv_prise_count;
    TextView iv_prise_count_bottom;
    TextView tv_prise_count_bot;
    RelativeLayout relv_prise;
    FontIconText tv_share;
    FontIconText tv_commit_countt;
    private AnimationsContainer.FramesSequenceAnimation bottomPraiseAnimation;
    private AnimationsContainer.FramesSequenceAnimation bottomPraiseCancelAnimation;
    private AnimationsContainer.FramesSequenceAnimation praiseAnimation;
    private AnimationsContainer.FramesSequenceAnimation praiseCancelAnimation;
    /**
     * Article id from the "id" extra, replaced by the DTO's id when a DTO is passed; it fills the
     * %1$s of mUrl and forms the scroll-position cache key.
     */
    protected String mID;
    /**
     * Id of the loaded article, set in showDetail; praise requests and the full comment list
     * screen use it, so they only work after showDetail has run.
     */
    private String id_2;
    /**
     * Raw text of the praise-count response, kept after getPriseCount parses it into currentCount.
     */
    private String count;
    /**
     * Whether the current user has praised the article. The UI handlers flip it before the server
     * answers, and the failure callbacks set it back.
     */
    private boolean isprise;
    /**
     * Local praise total: it starts from the server count and moves by one on each successful
     * praise or cancel, never below 0.
     */
    private int currentCount;
    /**
     * Share text, title and cover picture, filled in showDetail and read when the share dialog or
     * ShareView is built.
     */
    private String subContent, title, picUrl;
    private LinearLayout ll_source;
    private TextView tv_source_name;
    private TextView tv_source_url;
    private LinearLayout related_news_ll;
    View related_news_title;
    private View ll_files;
    private LinearLayout ll_files_list;
    /**
     * A new UUID is made in each showDetail call and passed to both the favorite button fragment
     * and the share dialog, so both refer to the same value.
     */
    private String fragmentId;
    /**
     * Favorite state, written by favoriteCallback and by the share dialog's fav listener;
     * initBottomShare copies it into the DTO before building the dialog.
     */
    private boolean isFavorited;

    protected String mRecommendId;
    protected String mCategoryId;
    /**
     * Format template whose %1$s is replaced by mID, both for the request and for the UrlCache and
     * ReadPositionCache keys.
     */
    private String mUrl;
    public static final String RECOMMEND_ID = "recommendId";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String IS_ARTICLE = "IS_ARTICLE";
    /**
     * Default HTML prefix, used unless the article's cssName is "mss"; like HTML_MSS_CSS it opens
     * a content div closed by HTML_CSS_DIV.
     */
    public static final String HTML_WORD_BREAK_CSS = "<meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" /><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/www/notifyInfoStyle.css\" /><div class=\"content\">";
    public static final String HTML_CSS_DIV = "</div>";
    protected ShareDialogNew shareDialog;
    private RecyclerScrollview scrollView;
    /**
     * The article being shown. It is null until initData either takes it from the intent or parses
     * the response, so the "more" click handler checks it first.
     */
    public ArticleDTO articleDTO;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when context is not an Activity, because Android
     * requires a new task when starting an activity from a non-Activity context. The other
     * overloads do not add it.
     */
    public static void startAction(Context context, String id, String url) {
        Intent intent = new Intent(context, DiscoveryDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(KEY_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startAction(Context context, String id, String url, String recommendId) {
        Intent intent = new Intent(context, DiscoveryDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(RECOMMEND_ID, recommendId);
        context.startActivity(intent);
    }

    public static void startAction(Context context, String id, String url, String recommendId, String categoryId) {
        Intent intent = new Intent(context, DiscoveryDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(RECOMMEND_ID, recommendId);
        intent.putExtra(CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, DiscoveryDetailActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    /**
     * Passes the whole article as a Serializable extra. onCreate and initData then take the id
     * from it and render it without a network request.
     */
    public static void startAction(Context context, ArticleDTO data) {
        Intent intent = new Intent(context, DiscoveryDetailActivity.class);
        intent.putExtra("KEY_DATA", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This CommonActivity overload takes both the content layout and the toolbar layout.
        setContentView(R.layout.activity_discovery_detail, R.layout.layout_toolbar_normal);
        setCenterTitle("资讯详情");
        // The loading view stays up until showDetail hides it, or until a failure callback
        // replaces it with the error view.
        showLoadingView();
        mID = getIntent().getStringExtra("id");
        mUrl = getIntent().getStringExtra(KEY_URL);
        mRecommendId = getIntent().getStringExtra(RECOMMEND_ID);
        // Null extras become "" so that URL building and the favorite URI get an empty value
        // rather than null.
        if (mRecommendId == null) {
            mRecommendId = "";
        }
        mCategoryId = getIntent().getStringExtra(CATEGORY_ID);
        if (mCategoryId == null) {
            mCategoryId = "";
        }
        setResource(mRecommendId, 1, mCategoryId);
        sendPageEvent(1);
        // A DTO extra takes priority: its id overrides whatever the "id" extra held.
        if (getIntent()!=null&& getIntent().getSerializableExtra("KEY_DATA")!=null){
            articleDTO = (ArticleDTO) getIntent().getSerializableExtra("KEY_DATA");
            mID = articleDTO.getId();
        }
        // With no URL extra, the default article endpoint is used; its %1$s is filled with mID
        // later.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = CommonConfig.getUrl("/tongplatform/business/content/v1/article-recomm/%1$s");
        }
        // Must run before the IS_ARTICLE check below, because titleView is only assigned inside
        // initView.
        initView();
        if (getIntent().getBooleanExtra(IS_ARTICLE, false)) {
            if (timeView != null) {
                timeView.setVisibility(View.GONE);
            }
            titleView.setVisibility(View.GONE);
        }

        // initData may render synchronously when a DTO was passed, so the views set up in initView
        // must already exist.
        initData();
        initListener();
        // Registration lets onEventMainThread receive CommentRefreshEvent, including the one that
        // request() posts after a comment is sent.
        EventBus.getDefault().register(this);
    }

    private DragFloatActionButton iv_hover_prev;
    private DragFloatActionButton iv_hover_next;
    private ArticlePreviousAndNextDTO pervNextDto;

    @SuppressLint("JavascriptInterface")
    private void initView() {
        mWebview = (WebView) this.findViewById(R.id.content_wb);
        titleView = (TextView) this.findViewById(R.id.system_message_title);
        timeView = (TextView) this.findViewById(R.id.system_message_time);
        edit_commit = findViewById(R.id.edit_commit);
        tv_share = (FontIconText) findViewById(R.id.tv_share);
        relv_prise = (RelativeLayout) findViewById(R.id.relv_prise);
        tv_prise_count = (TextView) findViewById(R.id.tv_prise_count);
        tv_commit_count = (TextView) findViewById(R.id.tv_commit_count);
        text_comment_count = (TextView) findViewById(R.id.text_comment_count);
        iv_prise_count = findViewById(R.id.iv_prise_count);
        iv_prise_count_bottom = (TextView) findViewById(R.id.iv_prise_count_bottom);
        text_prise_icon = (TextView) findViewById(R.id.img_prise);
        tv_commit_countt = (FontIconText) findViewById(R.id.tv_commit_countt);
        tv_prise_count_bot = (TextView) findViewById(R.id.tv_prise_count_bot);

        footer = findViewById(R.id.footer);

        ll_source = (LinearLayout) findViewById(R.id.ll_source);
        tv_source_name = (TextView) findViewById(R.id.tv_source_name);
        tv_source_url = (TextView) findViewById(R.id.tv_source_url);

        commentLL = findViewById(R.id.detail_comment_ll);
        mRecyclerview = (RecyclerView) findViewById(R.id.detail_comment_rv);

        scrollView = (RecyclerScrollview) findViewById(R.id.scall_view);
        related_news_ll = (LinearLayout) findViewById(R.id.related_news_ll);
        related_news_title = findViewById(R.id.related_news_title);

        ll_files = findViewById(R.id.ll_files);
        ll_files_list = (LinearLayout) findViewById(R.id.ll_files_list);

        imageArticleLoading = (ImageView) findViewById(R.id.image_article_loading);

        iv_hover_next = (DragFloatActionButton) findViewById(R.id.iv_hover_next);
        iv_hover_prev = (DragFloatActionButton) findViewById(R.id.iv_hover_prev);


        iv_hover_prev = (DragFloatActionButton) findViewById(R.id.iv_hover_prev);
        // Next is INVISIBLE (still takes up space) and previous is GONE. getPreviousAndNext makes
        // each VISIBLE only when that neighbor exists and its flag is on.
        iv_hover_next.setVisibility(View.INVISIBLE);
        iv_hover_prev.setVisibility(View.GONE);
        iv_hover_next.setOnClickListener(this);
        iv_hover_prev.setOnClickListener(this);

        // Needs mWebview found above; initWebview returns early if the layout has no content_wb
        // view.
        initWebview();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCommonActivity);
        mRecyclerview.setLayoutManager(layoutManager);
        discoveryDetailCommentAdapter = new DiscoveryDetailCommentAdapter(mCommonActivity, new ArrayList<CommentListDTO>(), handler);
        discoveryDetailCommentAdapter.setOnLoadMoreListener(this);
        // Nested scrolling is off so the comment list moves with the outer RecyclerScrollview
        // instead of scrolling on its own.
        mRecyclerview.setNestedScrollingEnabled(false);
        discoveryDetailCommentAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerview.setAdapter(discoveryDetailCommentAdapter);

        // The listener tracks the outer scroll offset in mScrollY, which onPause saves for this
        // article.
        scrollView.setScrollViewListener(new RecyclerScrollview.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                mScrollY = y;
            }
        });
        // The toolbar's right button opens the share dialog with isFav true, but only after
        // articleDTO has loaded; before that a tap does nothing.
        TextView more = findViewById(R.id.right_fit);
        if (more != null) {
            if (NewsConfig.isMore()) {
                more.setVisibility(View.VISIBLE);
                more.setText(R.string.icon_more);
                more.setVisibility(View.VISIBLE);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (articleDTO != null) {
                            initBottomShare(articleDTO, true);
                            shareDialog.show();
                        }
                    }
                });
            } else {
                more.setVisibility(View.GONE);
            }
        }
        // Sets the first visibility from NewsConfig alone; showComment later applies the server's
        // comment setting on top of this.
        setFooterViews();
        // The top praise area appears only when both the social and praise flags are on.
        if (NewsConfig.isSocial() && NewsConfig.isPraise()) {
            relv_prise.setVisibility(View.VISIBLE);
        } else {
            relv_prise.setVisibility(View.GONE);
        }
    }

    /**
     * Sets footer visibility from NewsConfig. When comments are off, the whole footer is set GONE
     * after its praise and favorite slots were set visible, so none of them show.
     */
    private void setFooterViews() {
        if (NewsConfig.isSocial()) {
            footer.setVisibility(View.VISIBLE);
            if (NewsConfig.isPraise()) {
                findViewById(R.id.layout_praise_button).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_praise_button).setVisibility(View.GONE);
            }
            if (NewsConfig.isFavorite()) {
                findViewById(R.id.layout_favorite).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_favorite).setVisibility(View.GONE);
            }
            if (NewsConfig.isComment()) {
                edit_commit.setVisibility(View.VISIBLE);
                footer.findViewById(R.id.layout_comment_button).setVisibility(View.VISIBLE);
                footer.setVisibility(View.VISIBLE);
                commentLL.setVisibility(View.VISIBLE);
            } else {
                edit_commit.setVisibility(View.INVISIBLE);
                footer.findViewById(R.id.layout_comment_button).setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                commentLL.setVisibility(View.GONE);
            }

        } else {
            commentLL.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the article WebView: transparent background, no zoom or scrollbars, cached
     * resources, JavaScript plus the "android" bridge, and a client that handles page finish, SSL
     * errors and link taps.
     */
    private void initWebview() {
        if (mWebview == null) {
            return;
        }
        mWebview.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        // Alpha 0 on the white background drawable makes the WebView background fully transparent.
        mWebview.getBackground().setAlpha(0);
        mWebview.setWebViewClient(new webViewClient());
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Uses cached resources when present, even if stale, and goes to the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The database and app-cache paths both point to a webviewcache folder under the app's
        // private files directory.
        String dir = getFilesDir().getAbsolutePath() + "/webviewcache";
        webSettings.setDatabasePath(dir);
        webSettings.setAppCachePath(dir);
        webSettings.setAppCacheEnabled(true);

        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.setVerticalScrollbarOverlay(false);
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setHorizontalScrollbarOverlay(false);
        // JavaScript is needed for the image-click script injected by addImageClickListner and for
        // the resize call made in onPageFinished.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, HTTP resources may load inside HTTPS content.
            mWebview.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The name "android" must match window.android and android.resize in the injected scripts,
        // or those calls fail in the page.
        mWebview.addJavascriptInterface(new JavaScriptinterface(), "android");
    }

    @Override
    public View initEmptyView() {
        View view = super.initEmptyView();
        return view;
    }

    private int mScrollY = 0;

    /**
     * The previous and next buttons open the neighbor article through NewsViewWrapper, then finish
     * this screen with no transition so the neighbor replaces it. isFastClick ignores rapid repeat
     * taps.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_hover_prev) {
            if (PreventFastClickUtils.isFastClick())
                return;
            if (pervNextDto != null && pervNextDto.getPrevious() != null) {
                ArticleListDTO articleListDTO = pervNextDto.getPrevious();
                NewsViewWrapper newsViewWrapper = new NewsViewWrapper(mCommonActivity);
                newsViewWrapper.openDetail(articleListDTO);
                mCommonActivity.overridePendingTransition(0, 0);
                mCommonActivity.finish();
            }
        } else if (v.getId() == R.id.iv_hover_next) {
            if (PreventFastClickUtils.isFastClick())
                return;
            if (pervNextDto != null && pervNextDto.getNext() != null) {
                ArticleListDTO articleListDTO = pervNextDto.getNext();
                NewsViewWrapper newsViewWrapper = new NewsViewWrapper(mCommonActivity);
                newsViewWrapper.openDetail(articleListDTO);
                mCommonActivity.overridePendingTransition(0, 0);
                mCommonActivity.finish();
            }
        }
    }

    /**
     * Image sources reported by readImageUrl. Each page finish adds every img again and nothing in
     * this class clears the list, so addImages removes duplicates before preview.
     */
    private ArrayList<String> images = new ArrayList<String>();

    /**
     * Removes duplicates and keeps first-seen order, because HashSet.add returns false for
     * repeats. For example, [a, b, a, c] becomes [a, b, c].
     */
    private ArrayList<String> addImages() {
        ArrayList<String> newImages = new ArrayList<String>();
        Set<String> images1 = new HashSet<String>();
        for (String item : images) {
            if (images1.add(item)) {
                newImages.add(item);
            }
        }
        return newImages;
    }

    /**
     * Injects a script that reports each img src through readImageUrl and sets each image's
     * onclick to call openImage with its own src.
     */
    private void addImageClickListner() {
        if (mWebview != null) {
            mWebview.loadUrl("javascript:(function(){"
                    + "var objs = document.getElementsByTagName(\"img\"); "
                    + "for(var i=0;i<objs.length;i++)  "
                    + "{"
                    + "window.android.readImageUrl(objs[i].src);   "
                    + "objs[i].onclick=function()   " + "{   "
                    + "window.android.openImage(this.src);    " + "}  "
                    + "}"
                    + "})()");
        }
    }

    /**
     * Two paths lead to showDetail: a DTO extra renders at once, and otherwise the article is
     * fetched from mUrl with mID.
     */
    private void initData() {
        if (getIntent() != null && getIntent().getSerializableExtra("KEY_DATA") != null) {
            articleDTO= (ArticleDTO) getIntent().getSerializableExtra("KEY_DATA");
            mID=articleDTO.getId();
            showDetail();
        }else {
            IDParams params = new IDParams();
            params.setId(mID);
            // Removes the UrlCache entry stored under this request URL before the fetch.
            UrlCache.get(this).delete(String.format(mUrl, mID));
            // Logs a method name taken from the current thread's stack trace; it has no effect on
            // the request.
            StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
            String m = traceElements[2].getMethodName();
            Log.e("test", m);
            AppHttpUtils.getJson(mCommonActivity, String.format(mUrl, mID), new AppHttpResultHandler<Object>() {
                @Override
                public void onSuccess(Object data, JsonObject customField) {
                    // A null payload is treated as a deleted article and shows the deleted-article
                    // empty view.
                    if (data == null) {
                        onDeleted();
                        return;
                    }
                    articleDTO = GsonUtil.jsonToBean(data.toString(), ArticleDTO.class);
                    showDetail();
                    if (NewsConfig.isVoiceAssistant()){
                        // Builds the voice assistant URI: Html.fromHtml strips the tags from the
                        // content, and fmtString URL-encodes both the content and the title so
                        // they fit in the query.
                        String url="ACComponentItemVoiceAssistant://method/getArticleVoiceAssistantView?content="+fmtString(Html.fromHtml(articleDTO.getContent()).toString())+"&title="+fmtString(articleDTO.getTitle());
                        ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri(url), new RouterCallback<Fragment>() {
                            @Override
                            public void callback(RouterCallback.Result<Fragment> result) {
                                if (result!=null){
                                    if (result.getCode()==0){
                                        Fragment fragment= result.getData();
                                        if (fragment!=null){
                                            // The returned fragment goes into voice_root_view.
                                            // commitAllowingStateLoss lets the commit go through
                                            // even if the callback arrives after the activity
                                            // state was saved.
                                            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                                            transaction.add(R.id.voice_root_view,fragment,"ACComponentItemVoiceAssistant_discovery").show(fragment);
                                            transaction.commitAllowingStateLoss();
                                        }
                                    }
                                }
                            }
                        });

                    }
                }

                @Override
                public boolean onFail(JsonObject customBaseField) {
                    // Replaces the loading view with the error view; refresh() calls initData
                    // again to retry.
                    hideLoadingView();
                    showErrorView();
                    return super.onFail(customBaseField);
                }

                @Override
                public boolean onSysFail(JsonObject customSysField) {
                    hideLoadingView();
                    showErrorView();
                    return super.onSysFail(customSysField);
                }
            });
        }
    }

    /**
     * Renders the loaded articleDTO and starts every follow-up request. It stops early for deleted
     * articles and, for gallery-type articles, hands off to AtlasDetailActivity and finishes.
     */
    public void showDetail() {
        if (articleDTO.getIsDeleted() == 1) {
            onDeleted();
            return;
        }

        // Gallery articles open in AtlasDetailActivity, and this screen finishes so it is not left
        // underneath.
        if (articleDTO.getType() == ArticleTypeEnum.GALLERY.getNo()) {
            AtlasDetailActivity.startAction(mCommonActivity, articleDTO);
            finish();
            return;
        }

        if (mWebview != null) {

            // This local title holds the CSS prefix and exists only inside this block, so the
            // assignment after the block writes the field that holds the article title.
            String title = HTML_WORD_BREAK_CSS;
            String cssName = articleDTO.getCssName();
            if (!TextUtils.isEmpty(cssName) && cssName.equals("mss")) {
                title = HTML_MSS_CSS;
            }
            if (!TextUtils.isEmpty(articleDTO.getContent())) {
                // Each "<img" tag gets width="100%" so images fit the view width. The document is
                // the prefix, then the body, then "</div>"; a null base URL loads it with no
                // origin.
                mWebview.loadDataWithBaseURL(null, title + articleDTO.getContent().replace("<img", "<img width=\"100%\"") + HTML_CSS_DIV, "text/html", "UTF-8", null);
            } else {
                mWebview.loadDataWithBaseURL(null, title + HTML_CSS_DIV, "text/html", "UTF-8", null);
            }
        }
        id_2 = articleDTO.getId();
        title = articleDTO.getTitle();
        picUrl = articleDTO.getCoverPicUrl();
        // When there is no cover URL, the first entry of coverPicUrlStr is used and passed through
        // getFormatUrl; if that list is empty, picUrl becomes "".
        if (StringUtil.isEmpty(picUrl)) {
            if (articleDTO.getCoverPicUrlStr() != null && articleDTO.getCoverPicUrlStr().size() > 0) {
                picUrl = ((FileListDTO) articleDTO.getCoverPicUrlStr().get(0)).getFilePath();
                picUrl= UniversalImageLoaderUtils.getFormatUrl(picUrl,240);
            } else {
                picUrl = "";
            }
        }
        String content = articleDTO.getContent();
        subContent = articleDTO.getSummary();
        titleView.setText(title);
        // These requests run in parallel and each updates its own views. The praise calls read
        // id_2, which must be set above before they run.
        getCommentConfig();
        getPriseCount();
        getIsPrise();
        getRelatedNewsData();
        setFilesList();
        new UUIDGeneratorNew();
        // A fresh fragmentId is made before the favorite button and share dialog are built, so
        // both receive the same id.
        fragmentId = UUIDGeneratorNew.getUUID();
        getFavoriteButton(articleDTO);
        // Builds shareDialog here, so the tv_share listener, which checks for a non-null dialog,
        // starts working only after the first render.
        initBottomShare(articleDTO, false);
        subscribeFavStatus();
        if (timeView != null) {
            timeView.setText(articleDTO.getPublishDateTime());
        }
        TextView tvAuthor = findViewById(R.id.tv_author);
        if (tvAuthor != null) {
            if (TextUtils.isEmpty(articleDTO.getAuthorName())) {
                tvAuthor.setVisibility(View.GONE);
            } else {
                tvAuthor.setText(articleDTO.getAuthorName());
            }
        }
        TextView viewCount = findViewById(R.id.tv_access_acount);
        if (viewCount != null) {
            viewCount.setText(articleDTO.getAccessCount() + "浏览");
        }
        setSourceView();
        hideLoadingView();
        // Runs last because it needs articleDTO's id together with mCategoryId.
        getPreviousAndNext();
    }

    /**
     * Fetches the neighboring articles only when a previous or next flag is on. A neighbor's
     * button is shown only if its flag is on and the neighbor has a non-empty id.
     */
    private void getPreviousAndNext() {
        if (NewsConfig.isPrev() || NewsConfig.isNext()) {
            // This local mUrl hides the field inside this method; the field keeps the article
            // template.
            String mUrl = CommonConfig.getUrl(String.format("/tongplatform/business/content/v1/article-recomm/getPreviousAndNext/%1$s/%2$s", articleDTO.getId(), mCategoryId));
            AppHttpUtils.getJson(mCommonContext, mUrl, new AppHttpResultHandler<Object>() {
                @Override
                public void onSuccess(Object data, JsonObject customField) {
                    super.onSuccess(data, customField);
                    pervNextDto = GsonUtil.jsonToBean(data.toString(), ArticlePreviousAndNextDTO.class);
                    if (pervNextDto != null) {
                        if (NewsConfig.isPrev() && pervNextDto.getPrevious() != null
                                && !TextUtils.isEmpty(pervNextDto.getPrevious().getId())) {
                            iv_hover_prev.setVisibility(View.VISIBLE);
                        }
                        if (NewsConfig.isNext() && pervNextDto.getNext() != null
                                && !TextUtils.isEmpty(pervNextDto.getNext().getId())) {
                            iv_hover_next.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public boolean onFail(JsonObject customBaseField) {
                    // Both failure callbacks return true and change no views, so the hover buttons
                    // keep their initial hidden state.
                    return true;
                }

                @Override
                public boolean onSysFail(JsonObject customSysField) {
                    return true;
                }
            });
        }
    }

    /**
     * Shows the source box when either source flag is on, hides it when the article has neither a
     * name nor a URL, and shows each line only if its own flag is on and it has a value.
     */
    private void setSourceView() {
        if (NewsConfig.isSource() || NewsConfig.isSourceAddress()) {
            if (ll_source != null) {
                ll_source.setVisibility(View.VISIBLE);
            }
            String sourceName = articleDTO.getSourceName();
            String sourceUrl = articleDTO.getSourceUrl();
            if (TextUtils.isEmpty(sourceName) && TextUtils.isEmpty(sourceUrl)) {
                if (ll_source != null) {
                    ll_source.setVisibility(View.GONE);
                }
                return;
            }
            if (NewsConfig.isSource() && !TextUtils.isEmpty(sourceName)) {
                tv_source_name.setVisibility(View.VISIBLE);
                tv_source_name.setText("来源：" + sourceName);
            }
            if (NewsConfig.isSourceAddress() && !TextUtils.isEmpty(sourceUrl)) {
                tv_source_url.setVisibility(View.VISIBLE);
                tv_source_url.setText("来源地址：" + sourceUrl);
            }
        } else {
            if (ll_source != null) {
                ll_source.setVisibility(View.GONE);
            }
            return;
        }
    }

    /**
     * Shows the attachment section only when enclosureList has at least one item; a null or empty
     * list hides it.
     */
    private void setFilesList() {
        List<FileListDTO> enclosureList = articleDTO.getEnclosureList();
        if (enclosureList == null || enclosureList.size() == 0) {
            if (ll_files != null) {
                ll_files.setVisibility(View.GONE);
            }
        } else {
            if (ll_files != null) {
                ll_files.setVisibility(View.VISIBLE);
            }
            setFilesListView(enclosureList);
        }
    }

    /**
     * Rebuilds the attachment rows from scratch, choosing an icon by matching format against the
     * FilePrexTypeEnum names and using the default icon otherwise. format must not be null,
     * because equals is called on it.
     */
    private void setFilesListView(List<FileListDTO> enclosureList) {
        if (ll_files_list == null) {
            return;
        }
        ll_files_list.removeAllViews();
        int size = enclosureList.size();
        for (int i = 0; i < size; i++) {
            final FileListDTO fileListDTO = enclosureList.get(i);
            View view = LayoutInflater.from(mCommonContext).inflate(R.layout.common_item_append_file, ll_files_list, false);
            ImageView iconTypeImg = (ImageView) view.findViewById(R.id.img_icon_type);
            TextView fileNameTv = (TextView) view.findViewById(R.id.tv_file_name);
            TextView tv_file_size = (TextView) view.findViewById(R.id.tv_file_size);
            fileNameTv.setText(fileListDTO.getFileName());
            tv_file_size.setText(fileListDTO.getSize());
            String format = fileListDTO.getFormat();
            if (format.equals(FilePrexTypeEnum.PIC.getName())) {
                iconTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_img));
            } else if (format.equals(FilePrexTypeEnum.PDF.getName())) {
                iconTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_pdf));
            } else if (format.equals(FilePrexTypeEnum.EXCEL.getName())) {
                iconTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_excel));
            } else if (format.equals(FilePrexTypeEnum.WORD.getName())) {
                iconTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_word));
            } else if (format.equals(FilePrexTypeEnum.PPT.getName())) {
                iconTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_ppt));
            } else {
                iconTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_default));
            }
            ll_files_list.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectChild(fileListDTO);
                }
            });
        }
    }

    /**
     * Opens an attachment. If the article's file open type is "H5", it uses the out-link intent,
     * started for result with request code 1 only when some app resolves it. Otherwise pictures go
     * to image preview, PDFs to the PDF viewer, and anything else to an ACTION_VIEW intent built
     * from the path.
     */
    private void setSelectChild(FileListDTO fileListDTO) {
        String filePath = fileListDTO.getFilePath();
        // An attachment with an empty path is ignored.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        String fileType = articleDTO.getFileOpenType();
        if (!TextUtils.isEmpty(fileType) && fileType.equals("H5")) {
            Intent intent = LinkUtils.getOutLinkIntent(mCommonActivity, filePath, "");
            if (intent != null && SystemUtils.isIntentAvailable(mCommonActivity, intent)) {
                intent.putExtra("KEY_FROM_DISCOVERY_DOWNLOAD", true);
                startActivityForResult(intent, 1);
                mCommonActivity.overridePendingTransition(0, 0);
            }
        } else {
            String format = fileListDTO.getFormat();
            if (format.equals(FilePrexTypeEnum.PIC.getName())) {
                List<String> urls = new ArrayList<String>();
                urls.add(filePath);
                ImagePreviewActivity.startAction(mCommonActivity, 0, urls);

            } else if (format.equals(FilePrexTypeEnum.PDF.getName())) {
                DocumentMaterialPDFActivity.startAction(mCommonActivity, "查看附件", filePath);
            } else {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                Uri uri = Uri.parse(filePath);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the deleted-article state. The empty view is created and added to the status root only
     * once, and later calls reuse it; the toolbar's more button is hidden.
     */
    private void onDeleted() {
        if (emptyView == null) {
            emptyView = initEmptyView();
            getStatusRootView().addView(emptyView);
        }
        showEmptyView();
        ImageView emptyIV = (ImageView) emptyView.findViewById(R.id.blank_iv);
        emptyIV.setImageResource(R.drawable.img_blank_article);
        TextView emptyTV = (TextView) emptyView.findViewById(R.id.blank_tip_tv);
        emptyTV.setText("你访问的文章已删除");
        findViewById(R.id.right_fit).setVisibility(View.GONE);
    }

    /**
     * Sets isFavorited to true only when the result message is exactly "true"; any other message
     * sets it to false.
     */
    private RouterCallback favoriteCallback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            String s = result.getMsg();
            if ("true".equals(s)) {
                isFavorited = true;
            } else {
                isFavorited = false;
            }
        }
    };

    /**
     * Subscribes using the favoriteCallback field itself, so the same instance can be passed to
     * unSubscribe in onDestroy.
     */
    private void subscribeFavStatus() {
        ACRouter.getACRouter().getmClient()
                .subscribe("ACComponentItemFavorite", "favoriteStatusChanged", favoriteCallback);
    }

    private void unSubscribeFavStatus() {
        ACRouter.getACRouter().getmClient()
                .unSubscribe("ACComponentItemFavorite", "favoriteStatusChanged", favoriteCallback);
    }

    class webViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Asks the page to call the bridge's resize method with the height of the document
            // body.
            mWebview.loadUrl("javascript:android.resize(document.body.getBoundingClientRect().height)");
            super.onPageFinished(view, url);
            // Reads the scroll offset saved by onPause under the same formatted URL key; the
            // scroll runs 200 ms later, after the now-visible WebView has had time to lay out.
            final long scrollY = ReadPositionCache.get(mCommonActivity).get(String.format(mUrl, mID));
            mWebview.setVisibility(View.VISIBLE);
            // Runs after every page finish, so each load sends the image sources to readImageUrl
            // again.
            addImageClickListner();
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, (int) scrollY);
                }
            }, 200);
            imageArticleLoading.setVisibility(View.GONE);
            imageArticleLoading.setImageDrawable(null);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels loading of any resource that has an SSL certificate error.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true consumes every navigation, so links tapped inside the article do not
            // load in this WebView.
            return true;
        }
    }


    /**
     * Exposed to page JavaScript as window.android. The WebView calls these methods on its own
     * background thread, not the UI thread.
     */
    public class JavaScriptinterface {
        @JavascriptInterface
        public void readImageUrl(String url) {
            images.add(url);
        }

        @JavascriptInterface
        public void openImage(String img) {
            // Finds the tapped image in the list without duplicates; if it is not found the index
            // stays 0, so the preview opens at the first image.
            ArrayList<String> newImages = addImages();
            int index = 0;
            for (int i = 0, size = newImages.size(); i < size; i++) {
                if (newImages.get(i).equals(img)) {
                    index = i;
                    break;
                }
            }
            ImagePreviewActivity.startAction(mCommonActivity, index, newImages);
        }

        @JavascriptInterface
        public void resize(final float height) {
            // Posts a Runnable with an empty body to the UI thread; the height value is not used.
            mCommonActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                }

            });
        }
    }

    /**
     * URL-encodes with UTF-8, for example a space becomes "+". Java always supports UTF-8, so the
     * "" fallback is not reached in practice.
     */
    private String fmtString(String json) {
        try {
            return URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return "";
    }

    @Override
    public void onPause() {
        // Saves the outer scroll offset before the activity pauses, under the same key that
        // onPageFinished reads.
        ReadPositionCache.get(this).save(String.format(mUrl, mID), mScrollY);
        super.onPause();
        if (mWebview != null) {
            mWebview.onPause();
            // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
            // one; onResume calls resumeTimers to undo it.
            mWebview.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebview != null) {
            mWebview.resumeTimers();
            mWebview.onResume();
        }
    }

    /**
     * Undoes the setup in a fixed order: unsubscribe from favorite status, detach and destroy the
     * WebView, release the share dialog, reset DialogUtils and unregister from EventBus.
     */
    @Override
    protected void onDestroy() {
        unSubscribeFavStatus();
        if (mWebview != null) {
            ViewParent parent = mWebview.getParent();
            // The WebView is removed from its parent before destroy, and the field is set to null
            // so later null checks skip it.
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebview);
            }
            mWebview.stopLoading();
            mWebview.getSettings().setJavaScriptEnabled(false);
            mWebview.clearView();
            mWebview.removeAllViews();
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
        if (shareDialog != null) {
            shareDialog.release();
        }
        DialogUtils.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts a new comment for the given article id. On success it resets paging and posts
     * CommentRefreshEvent, which this activity's own subscriber handles by reloading the first
     * page and the count.
     */
    private void request(String commit, String id) {
        CommentParams commentDTO = new CommentParams();
        commentDTO.setResourceId(id);
        commentDTO.setContent(commit);
        AppHttpUtils.postJson(mCommonActivity, ServiceConfig.DISCOVERY_COMMENT, commentDTO, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject customField) {
                ToastUtils.show(mCommonActivity, "评论成功");
                mLoadMoreDate = 0L;
                isLoadingMore = false;
                EventBus.getDefault().post(new CommitNewsFragment.CommentRefreshEvent());
            }

            @Override
            public boolean onFail(JsonObject customBaseField) {
                hideLoadingView();
                return super.onFail(customBaseField);
            }

            @Override
            public boolean onSysFail(JsonObject customSysField) {
                return super.onSysFail(customSysField);
            }
        });
    }


    /**
     * Sends a praise request. Both praise views are disabled until it completes; success raises
     * currentCount by one and renders the praised state, and failure sets isprise back to false.
     */
    private void requestPrise(final boolean isPriseContainer) {
        final PriseParams priseParams = new PriseParams();
        priseParams.setResourceId(id_2);
        priseParams.setResourceType(2);
        enablePrise(false);
        AppHttpUtils.postJson(mCommonActivity, ServiceConfig.DISCOVERY_PRISE, GsonUtil.objectToJSON(priseParams), new AppHttpResultHandler<Object>() {

            @Override
            public void onSuccess(Object data, JsonObject customField) {
                enablePrise(true);
                currentCount = currentCount + 1;
                onPrise(true);
                if (isPriseContainer) {
                } else {
                }
            }

            @Override
            public boolean onFail(JsonObject customBaseField) {
                hideLoadingView();
                enablePrise(true);
                isprise = false;
                return super.onFail(customBaseField);
            }

            @Override
            public boolean onSysFail(JsonObject customSysField) {
                enablePrise(true);
                hideLoadingView();
                isprise = false;
                return super.onSysFail(customSysField);
            }
        });
    }

    /**
     * Enabling and disabling the bottom and top praise views together stops a second praise or
     * cancel while one request is running.
     */
    private void enablePrise(boolean enable) {
        iv_prise_count_bottom.setEnabled(enable);
        relv_prise.setEnabled(enable);
    }

    /**
     * Renders the praised or unpraised state in both praise areas and posts NewsListRefreshEvent
     * either way. The top count always shows a number; the bottom count is hidden at zero.
     */
    private void onPrise(boolean isPrise) {
        if (isPrise) {
            relv_prise.setSelected(true);
            tv_prise_count.setText(getCountHasZero(currentCount));
            tv_prise_count_bot.setText(getCount(currentCount));
            iv_prise_count.setSelected(true);
            iv_prise_count_bottom.setSelected(true);

            iv_prise_count_bottom.setText(R.string.icon_prise_active_v2_1);
            text_prise_icon.setText(R.string.icon_prise_active_v2_1);

            tv_prise_count_bot.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new NewsListRefreshEvent());
        } else {
            relv_prise.setSelected(false);
            tv_prise_count.setText(getCountHasZero(currentCount));
            iv_prise_count.setSelected(false);
            iv_prise_count_bottom.setSelected(false);
            if (currentCount == 0) {
                tv_prise_count_bot.setVisibility(View.GONE);
            } else {
                tv_prise_count_bot.setText(getCount(currentCount));
            }
            EventBus.getDefault().post(new NewsListRefreshEvent());
            iv_prise_count_bottom.setText(R.string.icon_prise_v2_1);
            text_prise_icon.setText(R.string.icon_prise_v2_1);
        }
    }

    /**
     * Like getCount, but returns "0" instead of "" for a zero or negative count, so the top praise
     * label is never blank.
     */
    private String getCountHasZero(int count) {
        String countResult = getCount(count);
        if (StringUtil.isEmpty(countResult)) {
            countResult = "0";
        }
        return countResult;
    }

    /**
     * Formats a count for display. Examples: -3 becomes 0 and then ""; 0 gives ""; 57 gives "57";
     * 100 through 10000 give "99+"; 25000 gives 25000/10000 = 2, then "2w".
     */
    private String getCount(int count) {
        String countResult = "";
        if (count <= 0) {
            count = 0;
        }
        if (count > 10000) {
            countResult = count / 10000 + "w";
        } else if (count > 99) {
            countResult = "99+";
        } else if (count == 0) {
            countResult = "";
        } else {
            countResult = count + "";
        }
        return countResult;
    }

    /**
     * Cancels a praise. Success lowers currentCount by one, with a floor of 0, and renders the
     * unpraised state; failure sets isprise back to true.
     */
    private void cancle_requestPrise(final boolean isPriseContainer) {
        PriseParams priseParams = new PriseParams();
        priseParams.setResourceId(id_2);
        priseParams.setResourceType(2);
        enablePrise(false);
        AppHttpUtils.postJson(mCommonActivity, ServiceConfig.DISCOVERY_CANCLE_PRISE, GsonUtil.objectToJSON(priseParams), new AppHttpResultHandler<Object>() {

            @Override
            public void onSuccess(Object data, JsonObject customField) {
                enablePrise(true);
                currentCount = currentCount - 1;
                if (currentCount < 0) {
                    currentCount = 0;
                }
                onPrise(false);
            }


            @Override
            public boolean onFail(JsonObject customBaseField) {
                enablePrise(true);
                hideLoadingView();
                isprise = true;
                return super.onFail(customBaseField);
            }

            @Override
            public boolean onSysFail(JsonObject customSysField) {
                enablePrise(true);
                hideLoadingView();
                isprise = true;
                return super.onSysFail(customSysField);
            }
        });
    }

    /**
     * Builds a frame animation from the resource ids returned by getData. isOneShot selects
     * recycle type 1, otherwise type 0.
     */
    private AnimationsContainer.FramesSequenceAnimation getFramesAnimation(ImageView imageView, int id, boolean isRecycle, boolean isOneShot) {
        int[] data = getData(id, isRecycle);
        AnimationsContainer.FramesSequenceAnimation sAni = AnimationsContainer.getInstance(mCommonActivity.getApplicationContext(), 40).createProgressDialogAnim(imageView, data);
        if (isOneShot) {
            sAni.setRecycleType(1);
        } else {
            sAni.setRecycleType(0);
        }
        return sAni;
    }

    /**
     * Reads the drawable ids from a typed-array resource, in order when isRecycle is true and
     * reversed otherwise; for example, [f0, f1, f2] becomes [f2, f1, f0]. The TypedArray is
     * recycled before returning.
     */
    private int[] getData(int id, boolean isRecycle) {
        TypedArray array = getResources().obtainTypedArray(id);
        int len = array.length();
        int[] intArray = new int[array.length()];
        if (isRecycle) {
            for (int i = 0; i < len; i++) {
                intArray[i] = array.getResourceId(i, 0);
            }
        } else {
            for (int i = 0; i < len; i++) {
                intArray[i] = array.getResourceId((len - 1) - i, 0);
            }
        }
        array.recycle();
        return intArray;
    }

    /**
     * Loads the praise total and makes it the new base for currentCount. The payload must be a
     * plain integer string, because Integer.valueOf throws on anything else.
     */
    private void getPriseCount() {
        PriseParams priseParams = new PriseParams();
        priseParams.setResourceId(id_2);
        priseParams.setResourceType(2);
        AppHttpUtils.postJson(mCommonActivity, ServiceConfig.DISCOVERY_PRISE_COUNT, GsonUtil.objectToJSON(priseParams), new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject customField) {
                count = data.toString();
                currentCount = Integer.valueOf(count);
                tv_prise_count.setText(getCountHasZero(Integer.valueOf(count)));
                // A total of "0" hides the bottom count; otherwise it shows the formatted value,
                // for example "99+" for 150.
                if (count.equals("0")) {
                    tv_prise_count_bot.setVisibility(View.GONE);
                } else {
                    tv_prise_count_bot.setText(getCount(Integer.valueOf(count)));
                    tv_prise_count_bot.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public boolean onFail(JsonObject customBaseField) {
                hideLoadingView();
                return super.onFail(customBaseField);
            }
        });
    }

    /**
     * Asks the server whether comments are open. A null payload counts as open, and showComment
     * still applies the local NewsConfig flags.
     */
    private void getCommentConfig() {

        AppHttpUtils.getJson(mCommonActivity, ServiceConfig.DISCOVERY_COMMENT_CONFIG, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject customField) {
                if (data != null) {
                    CommentConfigDTO config = GsonUtil.jsonToBean(data.toString(), CommentConfigDTO.class);
                    showComment(config.isOpenComment());
                } else {
                    showComment(true);
                }
            }

            @Override
            public boolean onFail(JsonObject customBaseField) {
                hideLoadingView();
                return super.onFail(customBaseField);
            }
        });
    }

    /**
     * Comments appear only when the server allows them and NewsConfig has both the social and
     * comment flags on; only then are the count and the first page requested.
     */
    private void showComment(boolean configComment) {
        if (!(NewsConfig.isSocial() && NewsConfig.isComment())) {
            configComment = false;
        }
        if (configComment) {
            edit_commit.setVisibility(View.VISIBLE);
            footer.findViewById(R.id.layout_comment_button).setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
            commentLL.setVisibility(View.VISIBLE);
            getCommentCount();
            getCommentList();
        } else {
            edit_commit.setVisibility(View.INVISIBLE);
            footer.findViewById(R.id.layout_comment_button).setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
            commentLL.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the comment badge and the "all comments" header. The header shows the raw number and
     * the badge shows the abbreviated one, for example 150 gives a badge of "99+" and a header of
     * (150).
     */
    private void getCommentCount() {
        String url = ServiceConfig.DISCOVERY_COMMENT_COUNT;
        AppHttpUtils.getJson(mCommonActivity, String.format(url, mID), new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject customField) {
                if (!TextUtils.isEmpty(data.toString())) {
                    if (data.toString().equals("0")) {
                        tv_commit_count.setVisibility(View.GONE);
                        text_comment_count.setText("全部评论(0)");
                    } else {
                        String commentCount = getCount(Integer.valueOf(data.toString()));
                        if (commentCount.equals("0") || commentCount.equals("")) {
                            tv_commit_count.setVisibility(View.GONE);
                            text_comment_count.setText("全部评论(" + "0" + ")");
                        } else {
                            tv_commit_count.setText(commentCount);
                            tv_commit_count.setVisibility(View.VISIBLE);
                            text_comment_count.setText("全部评论(" + data.toString() + ")");
                        }
                    }
                }
            }

            @Override
            public boolean onFail(JsonObject customBaseField) {
                hideLoadingView();
                return super.onFail(customBaseField);
            }
        });
    }

    /**
     * Sets isprise from the server, where only the text "true" counts as praised, then renders the
     * matching state.
     */
    private void getIsPrise() {
        PriseParams priseParams = new PriseParams();
        priseParams.setResourceId(id_2);
        priseParams.setResourceType(2);
        AppHttpUtils.postJson(mCommonActivity, ServiceConfig.DISCOVERY_ISPRISE, GsonUtil.objectToJSON(priseParams), new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject customField) {
                if (data.toString().equals("true")) {
                    isprise = true;
                } else {
                    isprise = false;
                }
                onPrise(isprise);

            }

            @Override
            public boolean onFail(JsonObject customBaseField) {
                hideLoadingView();
                return super.onFail(customBaseField);
            }
        });
    }


    /**
     * Resets the cursor so getCommentList loads the first page again, then refreshes the count.
     */
    @Subscribe
    public void onEventMainThread(CommitNewsFragment.CommentRefreshEvent event) {
        mLoadMoreDate = 0L;
        getCommentList();
        getCommentCount();
    }

    /**
     * Ignores the request while a page is still loading; getCommentList sets the flag back to
     * false on every outcome.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        getCommentList();
    }

    /**
     * Loads one page of comments from the mLoadMoreDate cursor: replaces the data on the first
     * page, appends on later ones, then moves the cursor to the last item's lastdate.
     */
    private void getCommentList() {
        IDAppPageParams idAppPageParams = new IDAppPageParams();
        idAppPageParams.setId(mID);
        idAppPageParams.setLastdate(mLoadMoreDate);
        AppHttpUtils.postJson(mCommonActivity, ServiceConfig.DISCOVERY_COMMENT_LIST, idAppPageParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject customField) {
                // An empty first page shows the blank header once, clears the data and removes the
                // footers.
                if (mLoadMoreDate == 0 && (data == null || data.toString().equals("[]"))) {
                    if (discoveryDetailCommentAdapter.getHeaderLayoutCount() == 0) {
                        discoveryDetailCommentAdapter.addHeaderView(getBlankHeaderView(), 1);
                    }
                    discoveryDetailCommentAdapter.setNewData(null);
                    if (discoveryDetailCommentAdapter.getFooterLayoutCount() > 0) {
                        discoveryDetailCommentAdapter.removeAllFooterView();
                    }
                } else {
                    // Any non-empty result removes the blank header that an earlier empty load may
                    // have added.
                    if (discoveryDetailCommentAdapter.getHeaderLayoutCount() > 0) {
                        discoveryDetailCommentAdapter.removeAllHeaderView();
                    }
                    if (data == null || data.toString().equals("[]")) {
                        discoveryDetailCommentAdapter.loadMoreEnd();
                        // an empty page has no last item to page from
                        isLoadingMore = false;
                        return;
                    }
                    List<CommentListDTO> listDTOS = GsonUtil.jsonToBean(data.toString(), new TypeToken<List<CommentListDTO>>() {
                    }.getType());
                    if (mLoadMoreDate == 0) {
                        discoveryDetailCommentAdapter.setNewData(listDTOS);
                    } else {
                        discoveryDetailCommentAdapter.addData(listDTOS);
                        discoveryDetailCommentAdapter.notifyDataSetChanged();
                    }
                    // The next page starts after the last comment received. A page shorter than
                    // PAGE_SIZE means the server has no more, so load-more is ended.
                    mLoadMoreDate = listDTOS.get(listDTOS.size() - 1).getLastdate();
                    if (listDTOS.size() < RecyclerViewFragment.PAGE_SIZE) {
                        discoveryDetailCommentAdapter.loadMoreEnd();
                    }
                    isLoadingMore = false;
                }
            }

            @Override
            public boolean onFail(JsonObject customBaseField) {
                isLoadingMore = false;
                return super.onFail(customBaseField);
            }

            @Override
            public boolean onSysFail(JsonObject customSysField) {
                isLoadingMore = false;
                return super.onSysFail(customSysField);
            }
        });

    }

    /**
     * Builds the empty-comments header; tapping it opens the comment dialog, asking for login
     * first if needed.
     */
    private View getBlankHeaderView() {
        mBlankView = View.inflate(mCommonActivity, R.layout.recycler_view_blank_tip, null);
        mBlankView.findViewById(R.id.recycler_view_blank_ll).setBackgroundColor(mCommonActivity.getResources().getColor(R.color.colorWhite));
        TextView blank_tip_tv = (TextView) mBlankView.findViewById(R.id.blank_tip_tv);
        blank_tip_tv.setText("来，客官请坐！");

        mBlankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentView();
            }
        });
        return mBlankView;
    }

    /**
     * Requests the favorite button fragment through the router, with the article id, the current
     * favorite state, fragmentId and the recommend id in the URI. It is added only when the social
     * and favorite flags are on, after the container is cleared.
     */
    private void getFavoriteButton(ArticleDTO articleDTO) {
        if (NewsConfig.isSocial() && NewsConfig.isFavorite()) {
            isFavorited = articleDTO.isFavorite();
            String resourceId = articleDTO.getId();
            final FrameLayout flFavoriteContainer = (FrameLayout) this.findViewById(R.id.layout_favorite);
            flFavoriteContainer.removeAllViews();
            if (mRecommendId == null) {
                mRecommendId = "";
            }

            String uriFavorite = "ACComponentItemFavorite://method/getButton?" +
                    "isFavorited=" + isFavorited +
                    "&resourceId=" + resourceId +
                    "&resourceType=10000003" +
                    "&fragmentId=" + fragmentId +
                    "&isBlackBackGround=false" +
                    "&originId=" + mRecommendId;

            ACRouter.getACRouter().getmClient().invoke(this, new ACUri(uriFavorite), new RouterCallback<Fragment>() {

                @Override
                public void callback(Result<Fragment> result) {
                    if (result.getData() != null) {
                        flFavoriteContainer.setVisibility(View.VISIBLE);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // Uses a plain commit(), so this router callback is expected to arrive
                        // while the activity state can still be changed.
                        fragmentTransaction.add(R.id.layout_favorite, result.getData());
                        fragmentTransaction.commit();
                    }
                }
            });
        }
    }

    /**
     * Related news needs a recommend id; with an empty one no request is made.
     */
    private void getRelatedNewsData() {
        if (TextUtils.isEmpty(mRecommendId)) {
            return;
        }
        String url = ServiceConfig.DISCOVERY_RELATED_NEWS;
        AppHttpUtils.getJson(mCommonActivity, String.format(url, mRecommendId), new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject customField) {
                List<ArticleListDTO> articleListDTOs = GsonUtil.jsonToBean(data.toString(), new TypeToken<List<ArticleListDTO>>() {
                }.getType());
                if (articleListDTOs != null && articleListDTOs.size() > 0) {
                    related_news_title.setVisibility(View.VISIBLE);
                    setRelatedNewsList(articleListDTOs);
                }
            }

            @Override
            public boolean onFail(JsonObject customBaseField) {
                hideLoadingView();
                return true;
            }

            @Override
            public boolean onSysFail(JsonObject customSysField) {
                // System failures go through the same path as business failures: the loading view
                // is hidden and true is returned.
                return onFail(customSysField);
            }
        });
    }

    /**
     * Appends one row per related article. The string resource must equal "true" to set
     * NewsViewWrapper's flag, and the row layout depends on the social flag.
     */
    private void setRelatedNewsList(final List<ArticleListDTO> articleList) {
        boolean flag = "true".equals(getString(R.string.relative_news_handle_read));
        NewsViewWrapper newsViewWrapper = new NewsViewWrapper(mCommonActivity, flag);
        for (final ArticleListDTO articleListDTO : articleList) {
            View itemView = getLayoutInflater().inflate(NewsConfig.isSocial() ? R.layout.item_home_recommend_news
                    : R.layout.item_home_recommend_news_2, null);
            newsViewWrapper.renderRelativeView(articleListDTO, itemView);
            related_news_ll.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toNextNews(articleListDTO, v);
                }
            });
        }
    }

    /**
     * Opens the tapped related article and finishes this screen, so detail screens do not pile up.
     */
    private void toNextNews(final ArticleListDTO articleListDTO, View itemView) {
        NewsViewWrapper newsViewWrapper = new NewsViewWrapper(mCommonActivity);
        newsViewWrapper.openDetail(articleListDTO);
        mCommonActivity.finish();
    }


    /**
     * Wires the footer controls. The comment input, the bottom praise and the top praise all
     * require login; if the user is logged out they start the login route instead.
     */
    private void initListener() {
        edit_commit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showCommentView();
            }
        });
        if (tv_share != null) {
            tv_share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (shareDialog != null) {
                        initBottomShare(articleDTO, false);
                        shareDialog.show();
                    }
                }
            });

        }
        SuperLikeLayout mSuperLikeLayout = (SuperLikeLayout) findViewById(R.id.super_like_layout);
        mSuperLikeLayout.setStartSpeed(700);
        // PraiseUtils calls onStart before toggling, and returning false stops the toggle while
        // login opens. onStatusChanged updates the UI before the request completes, and the
        // request callbacks correct isprise if it fails.
        PraiseUtils.initViews(iv_prise_count_bottom, iv_prise_count_bottom, mSuperLikeLayout, new PraiseUtils.OnStatusChangeListener() {
            @Override
            public void onStatusChanged(boolean result) {
                isprise = result;
                if (isprise) {
                    onPrise(true);
                    requestPrise(false);
                } else {
                    onPrise(false);
                    cancle_requestPrise(false);
                }
            }

            @Override
            public boolean onStart() {
                if (!AppSessionUtils.getInstance().isLogin(DiscoveryDetailActivity.this)) {
                    ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                        @Override
                        public void callback(RouterCallback.Result<Boolean> result) {
                        }
                    });
                    return false;
                }
                return true;
            }
        });
        relv_prise.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppSessionUtils.getInstance().isLogin(DiscoveryDetailActivity.this)) {
                    ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                        @Override
                        public void callback(RouterCallback.Result<Boolean> result) {
                        }
                    });
                    return;
                }
                // isprise is flipped right after the request starts, so a second tap sends the
                // opposite request; the failure callbacks restore the earlier value.
                if (!isprise) {
                    requestPrise(false);
                    isprise = true;
                } else {
                    cancle_requestPrise(false);
                    isprise = false;
                }
            }
        });

        tv_commit_countt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // If the user is logged out, the tap triggers login, and the button clicks itself
                // again once login returns true.
                if (!AppSessionUtils.getInstance().isLogin(mCommonActivity)) {
                    ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                        @Override
                        public void callback(RouterCallback.Result<Boolean> result) {
                            if (result != null) {
                                if (result.getData()) {
                                    v.performClick();
                                }
                            }
                        }
                    });
                    return;
                }
                // With no comments loaded, the tap opens the input dialog; otherwise it opens the
                // full comment list for id_2.
                if (discoveryDetailCommentAdapter.getData().size() == 0) {
                    showCommentView();
                } else {
                    Intent intent = new Intent(DiscoveryDetailActivity.this, CommitListActivity.class);
                    intent.putExtra("id", id_2);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Creates a new share dialog each time, with five share-channel keys. Report and to-IM items
     * are added when their NewsConfig flags are on, and each goes through login before it acts.
     */
    protected void initBottomShare(ArticleDTO articleDTO, boolean isFav) {
        articleDTO.setFavorite(isFavorited);
        final List<String> list = new ArrayList<>();
        list.add("qq");
        list.add("wechat");
        list.add("wechatCircle");
        list.add("weibo");
        list.add("copyUrl");
        if (!(NewsConfig.isSocial() && NewsConfig.isFavorite())) {
            isFav = false;
        }
        if (isFav) {
            // The router callback appends "fav" to the same list object given to the dialog, and
            // only when the favorite component answers with code 0.
            ACRouter.getACRouter().getmClient().invoke(this, new ACUri("ACComponentItemFavorite://method/hasComponent"), new RouterCallback<Fragment>() {

                @Override
                public void callback(RouterCallback.Result<Fragment> result) {
                    if (result.getCode() == 0) {
                        list.add("fav");
                    }
                }
            });
        }
        String shareUrl = getShareUrl();
        shareDialog = new ShareDialogNew(mCommonContext, title, subContent, picUrl, CommonConfig.getH5Url(shareUrl), list, 4, articleDTO, mRecommendId, fragmentId);
        // Keeps isFavorited in step when the user changes the favorite from inside the dialog.
        shareDialog.setOnFavSuccessListener(new ShareDialogNew.OnFavSuccessListener() {
            @Override
            public void success(boolean isFav) {
                isFavorited = isFav;
            }
        });
        shareDialog.setShareId(articleDTO.getId());
        shareDialog.setShareType("5");
        shareDialog.setCategoryId(articleDTO.getCategoryId());
        if (NewsConfig.isComment()) {
            ShareItemBean shareItemBean = shareDialog.getReportShareItemBean();
            shareItemBean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                        @Override
                        public void callback(RouterCallback.Result<Boolean> result) {
                            if (result.getData()) {
                                DiscoveryReportActivity.startAction(mCommonContext, mID, articleDTO.getTitle(), 0);
                                shareDialog.dismiss();
                            }
                        }
                    });
                }
            });
            shareDialog.addShareItemBean(shareItemBean);
        }
        if (NewsConfig.isToIm()) {
            ShareItemBean shareItemBean = shareDialog.getToIMShareItemBean();
            shareItemBean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                        @Override
                        public void callback(RouterCallback.Result<Boolean> result) {
                            if (result.getData()) {
                                ForwardActivity.startAction(mCommonContext, 1, articleDTO);
                                shareDialog.dismiss();
                            }
                        }
                    });
                }
            });
            shareDialog.addShareItemBean(shareItemBean);
        }
    }

    /**
     * Builds the relative share path. For example, id 42 with an empty recommend id gives
     * "/information/article.html?id=42&articleRecommendId=", which CommonConfig.getH5Url then
     * turns into the full link.
     */
    protected String getShareUrl() {
        return new StringBuilder("/information/article.html")
                .append("?")
                .append("id")
                .append("=")
                .append(mID)
                .append("&articleRecommendId=")
                .append(mRecommendId)
                .toString();
    }

    @NonNull
    private void addShareView() {
        List<String> list = new ArrayList<>();
        list.add("qq");
        list.add("wechat");
        list.add("wechatCircle");
        list.add("weibo");
        ShareView shareView = new ShareView(mCommonContext, list);
        shareView.setLayoutId(R.layout.share_item_layout_notitle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        String shareUrl = getShareUrl();
        shareView.setParams(title, subContent, "", CommonConfig.getH5Url(shareUrl), picUrl);
    }

    /**
     * Opens the comment input. When logged out it starts login and calls itself again only if
     * login returns true; it also logs a statistics event through the router before showing the
     * dialog.
     */
    private void showCommentView() {
        if (!AppSessionUtils.getInstance().isLogin(mCommonActivity)) {
            ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                @Override
                public void callback(RouterCallback.Result<Boolean> result) {
                    if (result != null && result.getData()) {
                        showCommentView();
                    }
                }
            });
            return;
        }
        ACRouter.getACRouter().getmClient().invoke(this, new ACUri("ACComponentItemStatistics://method/setEvent?eventId=CLICK_COMMENT_FRAME&extraParamsJsonStr="), new RouterCallback() {
            @Override
            public void callback(RouterCallback.Result result) {

            }
        });
        DialogUtils.getInstance().showCommitDialog(DiscoveryDetailActivity.this, "", handler, new DialogUtils.CommentContentDialogInterface() {
            @Override
            public void commetClick(String result) {
                // A submitted comment is sent for mID, after which the soft keyboard is hidden and
                // the dialog dismissed.
                request(result, mID);
                SystemUtils.hideSoftInput(mCommonActivity, 0);
                DialogUtils.getInstance().disMissDialog();

            }


        });
    }


    /**
     * Retry path from the error view: shows the loading view and runs initData again.
     */
    @Override
    public void refresh() {
        super.refresh();
        showLoadingView();
        initData();
    }

}
