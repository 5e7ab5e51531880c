/*
 * Shows one article's images in a full-screen pager, with a footer for likes, comments, favorites
 * and sharing. onCreate reads the id, the URL template and the recommendation id from the intent.
 * initData then either takes a serialized article from the intent or fetches one, and showDetail
 * fills the pager and starts the requests for like count, like state, comment settings and related
 * reading. Each page change switches the screen between a dark theme for image pages, where a drag
 * can fade and close the screen, and a light theme for a trailing related-reading page. Like state
 * lives in isprise and currentCount, and favorite state in isFavorited, which the router
 * subscription, the share dialog and the loaded article all write.
 */
package com.pelnetro.common.detail.atlas;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.github.piasy.biv.view.BigImageView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.common.R;
import com.pelnetro.common.ServiceConfig;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.bigimage.SavePicToLocalRunable;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.ArticleDTO;
import com.pelnetro.common.detail.ArticleListDTO;
import com.pelnetro.common.detail.CommentConfigDTO;
import com.pelnetro.common.detail.CommentParams;
import com.pelnetro.common.detail.CommitListActivity;
import com.pelnetro.common.detail.CommitNewsFragment;
import com.pelnetro.common.detail.DiscoveryDetailActivity;
import com.pelnetro.common.detail.DiscoveryReportActivity;
import com.pelnetro.common.detail.GalleryListDTO;
import com.pelnetro.common.detail.NewsListRefreshEvent;
import com.pelnetro.common.detail.PriseParams;
import com.pelnetro.common.detail.config.NewsConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pageCache.UrlCache;
import com.pelnetro.common.share.ShareDialogNew;
import com.pelnetro.common.share.ShareItemBean;
import com.pelnetro.common.share.ShareView;
import com.pelnetro.common.utils.AnimationsContainer;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.ColorUtils;
import com.pelnetro.common.utils.DialogUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.PraiseUtils;
import com.pelnetro.common.utils.StatusBarUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UUIDGenerator;
import com.pelnetro.common.view.FontIconText;
import com.pelnetro.innochina.core.entity.params.base.IDParams;
import com.sum.slike.SuperLikeLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The footer views below are found in initView and restyled on every page change. The remaining
 * fields are filled once the article is available.
 */
public class AtlasDetailActivity extends CommonActivity {

    TextView iv_prise_count_bottom;

    FontIconText tv_commit_countt;

    TextView tv_prise_count_bot;

    FontIconText tv_share;

    LinearLayout edit_commit;

    TextView edit_comment;

    TextView icon_comment;

    TextView tv_commit_count;

    Handler handler = new Handler();

    View footer;

    /**
     * The first page's image scale, captured by the initial interrupt handler on its first
     * successful call. Later calls of that handler compare the current scale against it.
     */
    private float firstPicInitScale;
    private View headView;
    private View footView;
    private View rootView;
    private TextView curImgCount;
    private TextView allImgCount;
    private TextView titleTv;
    private TextView contentTv;
    /**
     * Holds the title and remark block. It is hidden on the related-reading page and shown again
     * on image pages.
     */
    private View contentView;

    protected String mCategoryId;

    /**
     * The url extra is a format template. initData fills its %1$s placeholder with the id given
     * here, so the template must contain exactly that placeholder.
     */
    public static void startAction(Context context, String id, String url) {
        Intent intent = new Intent(context, AtlasDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    public static void startAction(Context context, String id, String url, String recomId) {
        Intent intent = new Intent(context, AtlasDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(KEY_URL, url);
        intent.putExtra("recommendId", recomId);
        context.startActivity(intent);
    }

    public static void startAction(Context context, String id, String url, String recomId, String gategoryDT) {
        Intent intent = new Intent(context, DiscoveryDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(KEY_URL, url);
        intent.putExtra("recommendId", recomId);
        intent.putExtra(CATEGORY_ID, gategoryDT);
        context.startActivity(intent);
    }

    /**
     * No id extra is set here, so mID stays null unless the URL template has no placeholder for
     * it.
     */
    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, AtlasDetailActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    /**
     * Passes a whole serialized article, so initData shows it directly and skips the network
     * fetch.
     */
    public static void startAction(Context context, ArticleDTO articleDTO) {
        Intent intent = new Intent(context, AtlasDetailActivity.class);
        intent.putExtra("KEY_DATA", articleDTO);
        context.startActivity(intent);
    }

    private String mID;
    public static final String KEY_URL = "KEY_URL";
    public static final String RECOMMEND_ID = "recommendId";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    private String mUrl;//详情 Url
    private String mRecommendId;
    private String fragmentId;

    /**
     * Replaced by the article's list in showDetail, and that same list is handed to the adapter.
     * While the adapter reports related reading, the last element stands for the related-reading
     * page rather than an image.
     */
    private List<GalleryListDTO> galleryList = new ArrayList<>();

    private FloatViewPager viewPager;

    private AtlasViewPagerAdapter atlasAdapter;

    /**
     * Maps a page index to the image scale first recorded for it. Entries are written only through
     * createInitScaleList, so a page keeps its first value.
     */
    private HashMap<Integer, Float> initScaleList = new HashMap<>();
    /**
     * Stays true until the first interrupt check finds page 0's image view and records its scale.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atlas_detail);
        mID = getIntent().getStringExtra("id");
        mUrl = getIntent().getStringExtra(KEY_URL);
        mRecommendId = getIntent().getStringExtra(RECOMMEND_ID);
        // With no URL in the intent, the default template is used. Its %1$s is later replaced by
        // mID through String.format.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = CommonConfig.getUrl("/tongplatform/business/content/v1/article-recomm/%1$s");
        }
        mCategoryId = getIntent().getStringExtra(CATEGORY_ID);
        // A missing category extra becomes an empty string, so setResource never receives null
        // here.
        if (mCategoryId == null) mCategoryId = "";
        setResource(mRecommendId, 1, mCategoryId);
        sendPageEvent(1);
        initView();
        initData();
        initListener();
        setToolBarBackground(getResources().getDrawable(R.drawable.shape_header_dark_atlas));
        setStatusBarTextColor(true, true);
        // This registration is needed for onEventMainThread to receive comment refresh events.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void initView() {

        edit_commit = (LinearLayout) findViewById(R.id.edit_commit);
        edit_comment = (TextView) findViewById(R.id.edit_commnent);
        icon_comment = (TextView) findViewById(R.id.icon_comment);
        tv_commit_count = (TextView) findViewById(R.id.tv_commit_count);

        iv_prise_count_bottom = (TextView) findViewById(R.id.iv_prise_count_bottom);
        tv_commit_countt = (FontIconText) findViewById(R.id.tv_commit_countt);
        tv_prise_count_bot = (TextView) findViewById(R.id.tv_prise_count_bot);

        tv_share = (FontIconText) findViewById(R.id.tv_share);
        footer = (View) findViewById(R.id.footer);

        headView = findViewById(R.id.layout_toolbar_normal);
        footView = findViewById(R.id.atlas_detail_footer_ll);
        rootView = findViewById(R.id.rootView);
        contentView = findViewById(R.id.atlas_detail_content_ll);
        curImgCount = (TextView) findViewById(R.id.atlas_detail_current_img_count_tv);
        allImgCount = (TextView) findViewById(R.id.atlas_detail_all_img_count_tv);
        titleTv = (TextView) findViewById(R.id.atlas_detail_title_tv);
        contentTv = (TextView) findViewById(R.id.atlas_detail_content_tv);
        // Lets a long remark scroll inside its own text view instead of being cut off.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        final TextView leftButton = (TextView) findViewById(R.id.backBtn);
        leftButton.setText(R.string.icon_close);
        leftButton.setTextColor(getResources().getColor(R.color.colorWhite));

        final TextView rightButton = (TextView) findViewById(R.id.right_fit);
        rightButton.setText(R.string.icon_more);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(getResources().getColor(R.color.colorWhite));
        // The toolbar menu builds the share dialog with the favorite entry allowed, while the
        // footer share button passes false. Until the article has loaded, a tap does nothing.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleDTO != null) {
                    initBottomShare(articleDTO, true);
                    shareDialog.show();
                }
            }
        });

        viewPager = (FloatViewPager) findViewById(R.id.atlas_detail_viewpager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The counter is updated for every page, the related-reading page included.
                changeCurPageIndex(position);

                // This condition picks the related-reading page. For example, with five list
                // entries and related reading present, position 4 gets the light theme and
                // positions 0 to 3 get the image theme.
                if (galleryList.size() != 0 && position == galleryList.size() - 1 && atlasAdapter.hasRelatedRead()) {
                    setCenterTitle("相关阅读");
                    contentView.setVisibility(View.GONE);
                    rightButton.setVisibility(View.GONE);

                    leftButton.setText(R.string.icon_arrow_left);
                    leftButton.setTextColor(getResources().getColor(R.color.toolbarTextMain));
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != galleryList && galleryList.size() != 0) {
                                // The back arrow on the related-reading page returns to the last
                                // image page. With five entries it moves to item 3.
                                viewPager.setCurrentItem(galleryList.size() - 2);
                            }
                        }
                    });
                    // Removing the position listener and making the interrupt handler always
                    // answer true turns off the drag-to-close behaviour on the related-reading
                    // page.
                    viewPager.setPositionListener(null);
                    viewPager.setDisallowInterruptHandler(new FloatViewPager.DisallowInterruptHandler() {
                        @Override
                        public boolean disallowInterrupt() {
                            return true;
                        }
                    });
                    // Restyles the favorite button fragment that shares fragmentId, switching it
                    // to its light-background look.
                    changeFavBtnBg(false);


                    tv_commit_countt.setTextColor(getResources().getColor(R.color.textDark));
                    edit_commit.setBackground(getResources().getDrawable(R.drawable.shape_comment_box_bg));
                    edit_comment.setTextColor(getResources().getColor(R.color.textDark));
                    icon_comment.setTextColor(getResources().getColor(R.color.textDark));
                    tv_share.setTextColor(getResources().getColor(R.color.textDark));
                    footer.setBackground(getResources().getDrawable(R.drawable.shape_border_top_white));

                    //头部背景
                    rootView.setBackgroundColor(getResources().getColor(R.color.backgroundGrey));
                    setToolBarBackground(getResources().getDrawable(R.drawable.shape_header_bg));
                    // 状态栏背景色
                    LinearLayout ll_bar = (LinearLayout) findViewById(R.id.ll_bar);
                    if (ll_bar != null)
                        ll_bar.setBackground(getResources().getDrawable(R.drawable.shape_header_bg));
                    // Picks the status bar text colour from how dark the primary colour is,
                    // matching the light header that was just set.
                    setStatusBar();

                    // set prise color
                    onPrise(isprise);
                    // Only the colour list changes here. The preceding onPrise call has already
                    // reset the icon and selected state from isprise.
                    iv_prise_count_bottom.setTextColor(getResources().getColorStateList(R.drawable.selector_link_prise_color));

                } else {
                    setCenterTitle("");
                    contentView.setVisibility(View.VISIBLE);
                    leftButton.setText(R.string.icon_close);
                    leftButton.setTextColor(getResources().getColor(R.color.colorWhite));
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    // After 200 ms, reads the scale of the image view tagged with this position
                    // and stores it as the page's initial scale. An existing entry is not
                    // overwritten, so a page that is visited again keeps its first value.
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BigImageView curBigImageView = (BigImageView) viewPager.findViewWithTag(position);
                            float initScale = curBigImageView.getSSIV().getScale();
                            createInitScaleList(position, initScale);
                        }
                    }, 200);
                    rightButton.setVisibility(View.VISIBLE);
                    // Answers true when the page's current scale differs from its recorded initial
                    // scale, meaning the image is zoomed. If no scale has been recorded yet, it
                    // also answers true.
                    viewPager.setDisallowInterruptHandler(new FloatViewPager.DisallowInterruptHandler() {
                        @Override
                        public boolean disallowInterrupt() {
                            BigImageView curBigImageView = (BigImageView) viewPager.findViewWithTag(position);
                            float curScale = curBigImageView.getSSIV().getScale();
                            //有初始值进行比较，无初始值则直接return true
                            return null != initScaleList.get(position) ? (curScale != initScaleList.get(position)) : true;

                        }
                    });

                    // Reinstalls the drag-to-close listener that the related-reading branch
                    // removed, so returning to an image page restores fading and closing.
                    viewPager.setPositionListener(new FloatViewPager.OnPositionChangeListener() {
                        @Override
                        public void onPositionChange(int toDirect, int direct, float percent) {
                            // The header and footer fade five times faster than the drag progress.
                            // At percent 0.1 the ratio is 0.5, and from 0.2 upwards it is 0. The
                            // background alpha follows 1 minus percent, so 0.1 gives 0.9.
                            float ratio = 1 - Math.min(1, 5 * percent);// 指数 比例
                            footView.setAlpha(ratio);
                            headView.setAlpha(ratio);
                            // 背景灰度比例
                            rootView.setAlpha(Math.max(0, (1 - percent)));
                        }

                        @Override
                        public void onFlingOutFinish() {
                            finish();
                        }
                    });
                    changeFavBtnBg(true);
                    tv_commit_countt.setTextColor(getResources().getColorStateList(R.color.colorWhite));
                    edit_commit.setBackground(getResources().getDrawable(R.drawable.shape_comment_box_bg_inverse));
                    edit_comment.setTextColor(getResources().getColor(R.color.colorWhite));
                    icon_comment.setTextColor(getResources().getColor(R.color.colorWhite));
                    tv_share.setTextColor(getResources().getColor(R.color.colorWhite));
                    footer.setBackgroundColor(getResources().getColor(R.color.atlas_bottom_color));

                    //头部背景
                    rootView.setBackgroundColor(getResources().getColor(R.color.black_opacity100));
                    setToolBarBackground(getResources().getDrawable(R.drawable.shape_header_dark_atlas));
                    // 状态栏背景色
                    LinearLayout ll_bar = (LinearLayout) findViewById(R.id.ll_bar);
                    if (ll_bar != null)
                        ll_bar.setBackground(getResources().getDrawable(R.drawable.shape_header_dark_atlas));
                    setStatusBarTextColor(true, true);

                    // Sets the glyph from isprise without calling onPrise, so the selected state
                    // is left as it was.
                    if (!isprise) {
                        iv_prise_count_bottom.setText(R.string.icon_prise_v2_1);
                    } else {
                        iv_prise_count_bottom.setText(R.string.icon_prise_active_v2_1);
                    }
                    // set prise color
                    iv_prise_count_bottom.setTextColor(getResources().getColorStateList(R.drawable.selector_link_prise_color_inverse));

                    // Shows the remark of the page just selected. The first page's remark is set
                    // in showDetail.
                    if (null != galleryList && galleryList.size() != 0) {
                        contentTv.setText(galleryList.get(position).getRemark());
                    }


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Forwards each scroll state to the pager, which keeps it for its own gesture
                // handling.
                viewPager.setScrollState(state);
            }
        });


        // This initial listener serves page 0, because onPageSelected does not fire for the page
        // shown first.
        viewPager.setPositionListener(new FloatViewPager.OnPositionChangeListener() {
            @Override
            public void onPositionChange(int toDirect, int direct, float percent) {
                float ratio = 1 - Math.min(1, 5 * percent);// 指数 比例
                footView.setAlpha(ratio);
                headView.setAlpha(ratio);
                // 背景灰度比例
                rootView.setAlpha(Math.max(0, (1 - percent)));
            }

            @Override
            public void onFlingOutFinish() {
                finish();
            }
        });

        // This initial handler serves page 0 until a page change replaces it. It compares page 0's
        // current scale with the scale captured on its first successful call.
        viewPager.setDisallowInterruptHandler(new FloatViewPager.DisallowInterruptHandler() {
            @Override
            public boolean disallowInterrupt() {
                float curScale;
                BigImageView curBigImageView = (BigImageView) viewPager.findViewWithTag(0);
                // Page 0's view may not exist yet, for example before the adapter is set. In that
                // case the handler answers false.
                if (null == curBigImageView) {
                    return false;
                }
                // The first call that finds the view takes its scale as the baseline and also
                // records it in initScaleList for page 0. That call therefore answers false.
                if (firstLoad) {
                    curScale = firstPicInitScale = curBigImageView.getSSIV().getScale();
                    createInitScaleList(0, firstPicInitScale);
                    firstLoad = false;
                } else {
                    curScale = curBigImageView.getSSIV().getScale();
                }
                return curScale != firstPicInitScale;
            }
        });

        setFooterViews();

    }

    /**
     * NewsConfig.isSocial is the master switch for the whole footer. Praise, favorite and comment
     * are each then shown or hidden by their own flag.
     */
    private void setFooterViews() {

        //根据配置隐藏评论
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
            } else {
                // INVISIBLE keeps the comment views' space in the footer, whereas the praise and
                // favorite layouts use GONE and collapse.
                edit_commit.setVisibility(View.INVISIBLE);
                footer.findViewById(R.id.layout_comment_button).setVisibility(View.INVISIBLE);
            }

        } else {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Works as a put-if-absent. For example, calling (0, 1.5f) on an empty map stores it, and a
     * later (0, 2.0f) leaves 1.5f in place. The first branch covers the empty map, and the second
     * covers any page not yet present.
     */
    private void createInitScaleList(int position, float scale) {
        if (initScaleList.size() == 0) {
            initScaleList.put(position, scale);
        }
        if (initScaleList.size() != 0 && initScaleList.get(position) == null) {
            initScaleList.put(position, scale);
        }
    }

    private void initData() {
        // A serialized article in the intent is shown at once. Otherwise the cached entry for the
        // formatted URL is deleted and the article is fetched, so the screen always shows the
        // fresh server response.
        if (getIntent() != null && null != getIntent().getSerializableExtra("KEY_DATA")) {
            articleDTO = (ArticleDTO) getIntent().getSerializableExtra("KEY_DATA");
            mID = articleDTO.getId();
            showDetail();
        } else {

            new IDParams().setId(mID);

            //清除缓存的图集详情数据
            UrlCache.get(AtlasDetailActivity.this).delete(String.format(mUrl, mID));

            // 根据ID请求数据
            AppHttpUtils.getJson(mCommonActivity, String.format(mUrl, mID), new
                    AppHttpResultHandler<Object>() {
                        @Override
                        public void onSuccess(Object o, JsonObject object) {
                            // A null payload leaves the screen empty but removes the loading view,
                            // so the user is not left waiting on a spinner.
                            if (o == null) {
                                hideLoadingView();
                                return;
                            }

                            // The payload's string form is parsed into the article. showDetail
                            // then does all the view setup, exactly as in the intent path.
                            articleDTO = GsonUtil.jsonToBean(o.toString(), ArticleDTO.class);
                            showDetail();
                        }

                        @Override
                        public boolean onFail(JsonObject object) {
                            hideLoadingView();
                            return super.onFail(object);
                        }
                    });
        }

    }

    /**
     * The fields from here to title are filled in showDetail and reused by the share dialog and
     * the like requests.
     */
    private ArticleDTO articleDTO;
    private String id_2;
    private String picUrl;
    private String subContent;
    private String count;
    /**
     * The current user's like state. getIsPrise sets it from the server, and the praise listener
     * sets it on each tap.
     */
    private boolean isprise;
    private String title;

    /**
     * Runs once per loaded article. It fills the text, builds the pager adapter when there are
     * images, starts four network requests, then builds the favorite button and share dialog and
     * subscribes to favorite changes.
     */
    private void showDetail() {
        id_2 = articleDTO.getId();
        title = articleDTO.getTitle();
        titleTv.setText(title);
        picUrl = articleDTO.getCoverPicUrl();
        // The cover picture is taken from coverPicUrl first, then from the first file path in
        // coverPicUrlStr, and otherwise set to an empty string.
        if (StringUtil.isEmpty(picUrl)) {
            if (articleDTO.getCoverPicUrlStr() != null && articleDTO.getCoverPicUrlStr().size() > 0) {
                picUrl = articleDTO.getCoverPicUrlStr().get(0).getFilePath();
            } else {
                picUrl = "";
            }
        }

        articleDTO.getContent();
        subContent = articleDTO.getSummary();
        galleryList = articleDTO.getGalleryList();

        if (null != galleryList && galleryList.size() != 0) {
            contentTv.setText(galleryList.get(0).getRemark());
        }

        // With an empty or null gallery, no adapter is created and the pager stays empty.
        if (null != galleryList && galleryList.size() != 0) {
            atlasAdapter = new AtlasViewPagerAdapter(this, galleryList, viewPager);
            viewPager.setAdapter(atlasAdapter);
            changeCurPageIndex(0);
        }

        // These four requests are started together with no order between them. Each one updates
        // its own part of the footer when it returns.
        getCommentConfig();
        getPriseCount();
        getIsPrise();
        getRelatedNewsData();

        // A new fragmentId must exist before getFavoriteButton and initBottomShare run. The
        // favorite button is created with it, and changeFavBtnBg later finds the same button by
        // it.
        fragmentId = new UUIDGenerator().generate();
        getFavoriteButton(articleDTO);
        initBottomShare(articleDTO, false);
        subscribeFavStatus();
        hideLoadingView();
    }

    /**
     * Receives favorite changes published through the router. A message of exactly "true" marks
     * the article as favorited, and any other message clears it.
     */
    RouterCallback favoriteCallback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            if ("true".equals(result.getMsg())) {
                isFavorited = true;
            } else {
                isFavorited = false;
            }
        }
    };

    /**
     * Subscribes once per showDetail call. onDestroy removes the subscription using the same
     * callback instance.
     */
    private void subscribeFavStatus() {
        ACRouter.getACRouter().getmClient().subscribe("ACComponentItemFavorite", "favoriteStatusChanged", favoriteCallback);
    }

    /**
     * Shows a 1-based page number. For example, page index 2 of six entries with related reading
     * reads "3" and "/5", because the last entry is not an image.
     */
    private void changeCurPageIndex(int i) {
        curImgCount.setText((i + 1) + "");
        if (atlasAdapter.hasRelatedRead()) {
            allImgCount.setText("/" + (galleryList.size() - 1));
        } else {
            allImgCount.setText("/" + (galleryList.size()));
        }

    }

    /**
     * Sets up the footer's click handling: the comment box, the share button, the comment-list
     * icon and the like button with its burst animation.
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
                    // The share dialog only exists after showDetail, so taps made before the
                    // article loads are ignored.
                    if (shareDialog != null) {
                        initBottomShare(articleDTO, false);
                        shareDialog.show();
                    }
                }
            });
        }

        tv_commit_countt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // When the user is not logged in, the login route runs first. On success the click
                // is replayed through performClick, which opens the comment list.
                if (!AppSessionUtils.getInstance().isLogin(mCommonActivity)) {
                    ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new
                            ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                        @Override
                        public void callback(Result<Boolean> result) {
                            // 登录成功
                            if (result != null && result.getData()) {
                                view.performClick();
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(AtlasDetailActivity.this, CommitListActivity.class);
                    intent.putExtra("id", id_2);
                    AtlasDetailActivity.this.startActivity(intent);
                }
            }
        });

        SuperLikeLayout superLayout = (SuperLikeLayout) findViewById(R.id.super_like_layout);
        // Sets how fast the like burst particles start in the like animation layout.
        superLayout.setStartSpeed(700);

        // The same text view is passed as both views to PraiseUtils. Taps reach this listener only
        // after onStart allows them.
        PraiseUtils.initViews(iv_prise_count_bottom, iv_prise_count_bottom, superLayout,
                new PraiseUtils.OnStatusChangeListener() {
                    @Override
                    public void onStatusChanged(boolean isPraised) {
                        // isprise and the icon change at once. The network request follows, and
                        // its success handler adjusts currentCount.
                        isprise = isPraised;
                        if (isprise) {
                            onPrise(true);
                            requestPrise();
                        } else {
                            onPrise(false);
                            cancle_requestPrise();
                        }
                    }

                    @Override
                    public boolean onStart() {
                        // When the user is not logged in, login is opened and false is returned,
                        // which blocks the like. The login callback is empty, so the tap is not
                        // replayed after logging in.
                        if (!AppSessionUtils.getInstance().isLogin(mCommonActivity)) {
                            ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new
                                    ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                                @Override
                                public void callback(Result<Boolean> result) {
                                }
                            });
                            return false;
                        }
                        return true;
                    }
                });
    }

    /**
     * Rebuilt on every initBottomShare call. The previous dialog is replaced without being
     * released.
     */
    private ShareDialogNew shareDialog;
    /**
     * Favorite state shared by the router subscription, the share dialog's success listener and
     * the loaded article. initBottomShare copies it back into the article.
     */
    private boolean isFavorited;

    /**
     * Builds a new share dialog for the article with five share channel keys. It adds a favorite
     * entry only when ifShowFavorite is true, social and favorite are enabled in NewsConfig, and
     * the router reports the favorite component with code 0.
     */
    private void initBottomShare(ArticleDTO articleDTO, boolean ifShowFavorite) {
        articleDTO.setFavorite(isFavorited);
        final List<String> shareTypeList = new ArrayList<>();
        shareTypeList.add("qq");
        shareTypeList.add("wechat");
        shareTypeList.add("wechatCircle");
        shareTypeList.add("weibo");
        shareTypeList.add("copyUrl");

        // 是否在分享组件中显示“收藏”
        boolean ifSupportFavorite = NewsConfig.isSocial() && NewsConfig.isFavorite();
        if (ifSupportFavorite && ifShowFavorite) {
            ACRouter.getACRouter().getmClient().invoke(this, new ACUri("ACComponentItemFavorite://method/hasComponent"),
                    new RouterCallback<Fragment>() {
                        @Override
                        public void callback(Result<Fragment> result) {
                            if (result.getCode() == 0) {
                                shareTypeList.add("fav");
                            }
                        }
                    });
        }

        // The shared web link uses mID and mRecommendId as query parameters. A null recommendation
        // id is appended as the text "null".
        String shareUrlPath = "/information/picture-info.html?id=" + mID + "&articleRecommendId=" + mRecommendId;
        // An empty summary is replaced by a single space.
        String summary = TextUtils.isEmpty(subContent) ? " " : subContent;
        shareDialog = new ShareDialogNew(mCommonContext,
                title,
                summary,
                picUrl,
                CommonConfig.getH5Url(shareUrlPath),
                shareTypeList,
                4,
                articleDTO,
                mRecommendId,
                fragmentId);
        // When the user favorites from the dialog, the result is written back to isFavorited, so
        // the next dialog built here starts from the new state.
        shareDialog.setOnFavSuccessListener(new ShareDialogNew.OnFavSuccessListener() {
            @Override
            public void success(boolean isFavorite) {
                isFavorited = isFavorite;
            }
        });
        shareDialog.setShareId(articleDTO.getId());
        shareDialog.setShareType("5");
        shareDialog.setCategoryId(articleDTO.getCategoryId());
        ShareItemBean reportItem = shareDialog.getReportShareItemBean();
        // The report entry first runs the login route. Only when that route reports a logged-in
        // user does it open the report screen for mID and close the dialog.
        reportItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new
                        ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        boolean login = result.getData();
                        //判断是否登录
                        if (login) {
                            DiscoveryReportActivity.startAction(mCommonContext, mID, articleDTO.getTitle(),
                                    0);
                            shareDialog.dismiss();
                        }
                    }
                });

            }
        });
        shareDialog.addShareItemBean(reportItem);
    }

    @NonNull
    private void addShareView() {
        List<String> shareTypeList = new ArrayList<>();
        shareTypeList.add("qq");
        shareTypeList.add("wechat");
        shareTypeList.add("wechatCircle");
        shareTypeList.add("weibo");
        ShareView shareView = new ShareView(mCommonContext, shareTypeList);
        shareView.setLayoutId(R.layout.share_item_layout_notitle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        shareView.setParams(title, subContent, "", String.format(mUrl, mID), picUrl);
    }

    /**
     * Calls itself again after a successful login, so a logged-out tap still ends in the comment
     * dialog. For a logged-in user it logs a comment-frame click statistic, then shows the input
     * dialog.
     */
    private void showCommentView() {
        if (!AppSessionUtils.getInstance().isLogin(mCommonActivity)) {
            ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new
                    ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                @Override
                public void callback(Result<Boolean> result) {
                    // 登录成功
                    if (result != null && result.getData()) {
                        showCommentView();
                    }
                }
            });

        } else {
            ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new
                    ACUri("ACComponentItemStatistics://method/setEvent?eventId=CLICK_COMMENT_FRAME" +
                    "&extraParamsJsonStr="), new RouterCallback() {
                @Override
                public void callback(Result result) {
                }
            });
            DialogUtils.getInstance().showCommitDialog(AtlasDetailActivity.this, "", handler, new
                    DialogUtils.CommentContentDialogInterface() {
                        @Override
                        public void commetClick(String content) {
                            // The comment is posted against mID. The keyboard is then hidden and
                            // the dialog dismissed without waiting for the request to finish.
                            request(content, mID);
                            SystemUtils.hideSoftInput(mCommonActivity, 0);
                            DialogUtils.getInstance().disMissDialog();
                        }
                    });
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Tears down everything set up for this screen. It removes the router subscription, releases
     * both share dialogs, destroys the dialog helper, unregisters from EventBus and releases the
     * immersive status bar.
     */
    @Override
    protected void onDestroy() {
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentItemFavorite", "favoriteStatusChanged",
                favoriteCallback);
        super.onDestroy();
        if (null != shareDialog) {
            shareDialog.release();
        }
        if (atlasAdapter != null && atlasAdapter.getShareDialog() != null) {
            atlasAdapter.getShareDialog().release();
        }
        DialogUtils.getInstance().destroy();
        EventBus.getDefault().unregister(this);
        StatusBarUtil.destroyImmersionBar();
    }


    /**
     * Posts a comment with the given body for the resource id. On success it shows a toast and
     * posts a comment refresh event.
     */
    private void request(String body, String id) {
        CommentParams params = new CommentParams();
        params.setResourceId(id);
        params.setContent(body);
        AppHttpUtils.postJson(mCommonActivity, ServiceConfig.DISCOVERY_COMMENT, params, new
                AppHttpResultHandler<Object>(
        ) {

            @Override
            public void onSuccess(Object o, JsonObject object) {
                ToastUtils.show(mCommonActivity, "评论成功");
                // This activity also receives the event through onEventMainThread, which reloads
                // the comment count badge.
                EventBus.getDefault().post(new CommitNewsFragment.CommentRefreshEvent());

            }


            @Override
            public boolean onFail(JsonObject object) {
                hideLoadingView();
                return super.onFail(object);
            }

            @Override
            public boolean onSysFail(JsonObject object) {
                return super.onSysFail(object);
            }
        });
    }

    /**
     * Sends a like for the article loaded in showDetail. The button stays disabled until the
     * request succeeds or fails, which stops a second request from being sent meanwhile.
     */
    private void requestPrise() {
        PriseParams params = new PriseParams();
        params.setResourceId(id_2);
        params.setResourceType(2);
        iv_prise_count_bottom.setEnabled(false);
        AppHttpUtils.postJson(mCommonActivity, ServiceConfig.DISCOVERY_PRISE, GsonUtil.objectToJSON(params), new
                AppHttpResultHandler<Object>
                        () {

            @Override
            public void onSuccess(Object o, JsonObject object) {
                iv_prise_count_bottom.setEnabled(true);
                // Keeps the local like count in step with a successful like without fetching it
                // again.
                currentCount++;
                onPrise(true);
                EventBus.getDefault().post(new NewsListRefreshEvent());

            }

            @Override
            public boolean onFail(JsonObject object) {
                hideLoadingView();
                iv_prise_count_bottom.setEnabled(true);
                return super.onFail(object);
            }

            @Override
            public boolean onSysFail(JsonObject object) {
                iv_prise_count_bottom.setEnabled(true);
                hideLoadingView();
                return super.onSysFail(object);
            }
        });
    }


    /**
     * The local like count. getPriseCount sets it from the server, and the like and unlike success
     * handlers move it by one.
     */
    private int currentCount;


    /**
     * Returns "0" where getCount would return an empty string. For example, 0 or -5 both give "0".
     */
    private String getCountHasZero(int count) {
        String priseCount = getCount(count);
        if (StringUtil.isEmpty(priseCount)) {
            return "0";
        } else {
            return priseCount;
        }
    }

    /**
     * Turns a count into short display text. For example, -3 and 0 give "", 57 gives "57", 150
     * gives "99+", and 25000 gives "2w". Exactly 10000 is not above 10000, so it gives "99+".
     */
    private String getCount(int i) {
        if (i <= 0) {
            i = 0;
        }
        if (i > 10000) {
            return (i / 10000) + "w";
        }
        if (i > 99) {
            return "99+";
        }
        if (i == 0) {
            return "";
        }
        return i + "";
    }

    /**
     * Mirrors requestPrise against the cancel endpoint. The button is disabled during the request
     * and re-enabled on every outcome.
     */
    private void cancle_requestPrise() {

        PriseParams params = new PriseParams();
        params.setResourceId(id_2);
        params.setResourceType(2);
        iv_prise_count_bottom.setEnabled(false);
        AppHttpUtils.postJson(mCommonActivity, ServiceConfig.DISCOVERY_CANCLE_PRISE, GsonUtil.objectToJSON(params), new
                AppHttpResultHandler<Object>
                        () {

            @Override
            public void onSuccess(Object o, JsonObject object) {
                iv_prise_count_bottom.setEnabled(true);

                currentCount--;
                // The count is never allowed below zero. For example, unliking when currentCount
                // is 0 leaves it at 0.
                if (currentCount < 0) {
                    currentCount = 0;
                }

                onPrise(false);

                EventBus.getDefault().post(new NewsListRefreshEvent());
            }


            @Override
            public boolean onFail(JsonObject object) {
                iv_prise_count_bottom.setEnabled(true);
                hideLoadingView();
                return super.onFail(object);
            }


            @Override
            public boolean onSysFail(JsonObject object) {
                iv_prise_count_bottom.setEnabled(true);
                hideLoadingView();
                return super.onSysFail(object);
            }
        });
    }

    /**
     * Loads related articles only when a recommendation id exists. The list is handed to the
     * adapter, which then reports related reading.
     */
    private void getRelatedNewsData() {
        if (TextUtils.isEmpty(mRecommendId)) {
            return;
        }

        String relatedUrl = ServiceConfig.DISCOVERY_RELATED_NEWS;
        AppHttpUtils.getJson(mCommonActivity, String.format(relatedUrl, mRecommendId), new
                AppHttpResultHandler<Object>() {

                    @Override
                    public void onSuccess(Object o, JsonObject object) {
                        Type typeAtlas = new TypeToken<List<ArticleListDTO>>() {
                        }.getType();
                        List<ArticleListDTO> list = GsonUtil.jsonToBean(o.toString(), typeAtlas);
                        // An empty result, or no adapter because the gallery was empty, leaves the
                        // pager without a related-reading page.
                        if (list != null && list.size() > 0 && atlasAdapter != null) {
                            atlasAdapter.setRelaNewsList(list);
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject object) {
                        hideLoadingView();
                        // Returns true itself instead of deferring to the base handler. System
                        // failures are routed through the same path.
                        return true;
                    }

                    @Override
                    public boolean onSysFail(JsonObject object) {
                        return onFail(object);
                    }
                });
    }

    private AnimationsContainer.FramesSequenceAnimation bottomPraiseAnimation, bottomPraiseCancelAnimation;


    /**
     * Builds a frame animation on the given image view from the frame resource ids that getData
     * reads out of the typed array. The stop flag selects recycle type 1, and otherwise type 0.
     */
    private AnimationsContainer.FramesSequenceAnimation getFramesAnimation(ImageView reboundImg, int resId, boolean
            reverse, boolean stop) {
        int[] viewList = getData(resId, reverse);
        AnimationsContainer.FramesSequenceAnimation animation = AnimationsContainer.getInstance(mCommonActivity
                .getApplicationContext(), 40).createProgressDialogAnim(reboundImg, viewList);
        if (stop) {
            animation.setRecycleType(1);
        } else {
            animation.setRecycleType(0);
        }
        return animation;
    }

    private int[] getData(int resId, boolean reverse) {
        TypedArray ar = getResources().obtainTypedArray(resId);
        int len = ar.length();
        int[] resIds = new int[ar.length()];

        if (reverse) {
            for (int i = 0; i < len; i++)
                resIds[i] = ar.getResourceId(i, 0);
        } else {
            for (int i = 0; i < len; i++)
                resIds[i] = ar.getResourceId(len - 1 - i, 0);
        }

        // The typed array is recycled only after all ids have been copied, because it cannot be
        // read afterwards.
        ar.recycle();
        return resIds;
    }

    /**
     * Skips the request when the like button is GONE. Otherwise it stores the server count both as
     * text and as currentCount.
     */
    private void getPriseCount() {

        if (iv_prise_count_bottom != null) {
            if (iv_prise_count_bottom.getVisibility() == View.GONE) {
                return;
            }
        }

        PriseParams params = new PriseParams();
        params.setResourceId(id_2);
        params.setResourceType(2);
        AppHttpUtils.postJson(mCommonActivity, ServiceConfig.DISCOVERY_PRISE_COUNT, GsonUtil.objectToJSON(params), new
                AppHttpResultHandler<Object>(
        ) {

            @Override
            public void onSuccess(Object o, JsonObject object) {
                count = o.toString();
                // The payload's string form must be an integer for Integer.valueOf to parse it.
                currentCount = Integer.valueOf(count);
            }

            @Override
            public boolean onFail(JsonObject object) {
                hideLoadingView();
                return super.onFail(object);
            }


        });
    }

    /**
     * Asks the server whether comments are open for this content. A null payload is treated as
     * open.
     */
    private void getCommentConfig() {

        //判断是否需要显示评论框
        AppHttpUtils.getJson(mCommonActivity, ServiceConfig.DISCOVERY_COMMENT_CONFIG, new
                AppHttpResultHandler<Object>(
        ) {

            @Override
            public void onSuccess(Object o, JsonObject object) {
                if (o != null) {
                    CommentConfigDTO commentConfigDTO = GsonUtil.jsonToBean(o.toString(), CommentConfigDTO
                            .class);
                    showComment(commentConfigDTO.isOpenComment());
                } else {
                    showComment(true);
                }
            }

            @Override
            public boolean onFail(JsonObject object) {
                hideLoadingView();
                return super.onFail(object);
            }
        });
    }

    /**
     * The comment box and comment button appear only when NewsConfig enables both social and
     * comment and the server reports comments as open. Only then is the count fetched.
     */
    private void showComment(boolean openComment) {
        boolean isCommentOn = false;
        if (NewsConfig.isSocial() && NewsConfig.isComment()) {
            isCommentOn = true;
        }

        if (isCommentOn && openComment) {
            edit_commit.setVisibility(View.VISIBLE);
            footer.findViewById(R.id.layout_comment_button).setVisibility(View.VISIBLE);
            getCommentCount();
        } else {
            edit_commit.setVisibility(View.INVISIBLE);
            footer.findViewById(R.id.layout_comment_button).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches the comment count for mID and shows it in the badge. A count of "0" hides the badge.
     * Other values go through getCount, so 150 shows as "99+".
     */
    private void getCommentCount() {

        String commentUr = ServiceConfig.DISCOVERY_COMMENT_COUNT;
        AppHttpUtils.getJson(mCommonActivity, String.format(commentUr, mID), new
                AppHttpResultHandler<Object>() {

                    @Override
                    public void onSuccess(Object o, JsonObject object) {
                        if (!TextUtils.isEmpty(o.toString())) {
                            if (o.toString().equals("0")) {
                                tv_commit_count.setVisibility(View.GONE);
                            } else {
                                String commitCount = getCount(Integer.valueOf(o.toString()));
                                // getCount returns "" for zero or negative values, so such counts
                                // also hide the badge.
                                if (commitCount.equals("0") || commitCount.equals("")) {
                                    tv_commit_count.setVisibility(View.GONE);
                                } else {
                                    tv_commit_count.setText(commitCount);
                                    tv_commit_count.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject object) {
                        hideLoadingView();
                        return super.onFail(object);
                    }


                });
    }


    /**
     * Loads whether the current user has liked the article. Only the exact string "true" counts as
     * liked.
     */
    private void getIsPrise() {
        PriseParams params = new PriseParams();
        params.setResourceId(id_2);
        params.setResourceType(2);
        AppHttpUtils.postJson(mCommonActivity, ServiceConfig.DISCOVERY_ISPRISE, GsonUtil.objectToJSON(params), new
                AppHttpResultHandler<Object>(
        ) {

            @Override
            public void onSuccess(Object o, JsonObject object) {
                if (o.toString().equals("true")) {
                    isprise = true;
                } else {
                    isprise = false;
                }
                onPrise(isprise);
            }

            @Override
            public boolean onFail(JsonObject object) {
                hideLoadingView();
                return super.onFail(object);
            }
        });
    }

    /**
     * Receives the event posted after a successful comment from this screen or elsewhere, and
     * reloads the comment badge.
     */
    @Subscribe
    public void onEventMainThread(CommitNewsFragment.CommentRefreshEvent object) {
        getCommentCount();

    }

    /**
     * Does nothing unless NewsConfig enables social and favorite. Otherwise it asks the router for
     * a favorite button fragment and adds it to the favorite layout, after clearing any views
     * already there.
     */
    private void getFavoriteButton(ArticleDTO articleDTO) {
        if (!NewsConfig.isSocial() || !NewsConfig.isFavorite()) {
            return;
        }
        isFavorited = articleDTO.isFavorite();
        String resourceId = articleDTO.getId();
        String resourceType = "10000003";
        final FrameLayout favoriteItem = (FrameLayout) findViewById(R.id.layout_favorite);
        favoriteItem.removeAllViews();

        // The fragmentId in this request is the one changeFavBtnBg later passes to reach the same
        // button. isBlackBackGround=true matches the dark theme of the first image page.
        final String acUriFavorite = "ACComponentItemFavorite://method/getButton?isFavorited=" + isFavorited +
                "&resourceId=" + resourceId + "&resourceType=" + resourceType + "&fragmentId=" + fragmentId +
                "&isBlackBackGround=true" + "&originId=" + mRecommendId;
        ACRouter.getACRouter().getmClient().invoke(this, new ACUri(acUriFavorite), new RouterCallback<Fragment>() {
            @Override
            public void callback(Result<Fragment> result) {
                // A null fragment from the router leaves the favorite layout empty.
                if (result.getData() != null) {
                    favoriteItem.setVisibility(View.VISIBLE);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                    ft.add(R.id.layout_favorite, result.getData());
                    ft.commit();
                }
            }
        });
    }

    /**
     * Tells the favorite component to switch the button with this fragmentId between its dark and
     * light looks. The router's reply is ignored.
     */
    private void changeFavBtnBg(boolean isBlack) {
        String acUriFavBtnBg = "ACComponentItemFavorite://method/changeButtonBg?fragmentId=" +
                fragmentId + "&isBlackBackGround=" + isBlack;
        ACRouter.getACRouter().getmClient().invoke(this, new ACUri(acUriFavBtnBg), new RouterCallback<Fragment>() {
            @Override
            public void callback(Result<Fragment> result) {
            }
        });
    }

    /**
     * Shows a toast when the handler receives the message for a saved picture. All other messages
     * are left to the base class.
     */
    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        if (msg.what == SavePicToLocalRunable.IMAGE_DOWN_LOAD) {
            ToastUtils.show(AtlasDetailActivity.this, getResources().getString(R.string.save_to_local));
        }
    }

    /**
     * Below API 19 the status bar text colour is left unchanged.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (ColorUtils.isDark(this, R.color.colorPrimary)) {
                setStatusBarTextColor(true, true);
            } else {
                setStatusBarTextColor(false, true);
            }
        }
    }

    /**
     * Sets the like icon's selected state and glyph together, so the colour selector and the icon
     * always agree.
     */
    private void onPrise(boolean isprise) {
        if (isprise) {
            iv_prise_count_bottom.setSelected(true);
            iv_prise_count_bottom.setText(R.string.icon_prise_active_v2_1);
        } else {
            iv_prise_count_bottom.setSelected(false);
            iv_prise_count_bottom.setText(R.string.icon_prise_v2_1);
        }
    }

}
