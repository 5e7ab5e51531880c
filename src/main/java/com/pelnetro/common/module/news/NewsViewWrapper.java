/*
 * Binds one article summary (ArticleListDTO) into a news list row and sends taps on that row to
 * the matching detail screen. Each renderView variant runs the same steps in order. First initView
 * stores the row's child views in fields. Then renderCommonView fills the title, the meta text and
 * the click handler, and renderStyleView picks the image or video layout. Last, onRead tints the
 * text grey or dark by read state. The stored view fields are replaced on every render, so one
 * wrapper can serve many rows, but only one row's binding may be in progress at a time. A tap goes
 * to an injected onClickListener when one is set; otherwise it goes to onItemClick, which opens
 * the detail, records the read and re-tints the row.
 */
package com.pelnetro.common.module.news;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.common.R;
import com.pelnetro.common.activity.DocumentMaterialPDFActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.ArticleDTO;
import com.pelnetro.common.detail.ArticleListDTO;
import com.pelnetro.common.detail.ArticleTypeEnum;
import com.pelnetro.common.detail.DiscoveryDetailActivity;
import com.pelnetro.common.detail.FileListDTO;
import com.pelnetro.common.detail.atlas.AtlasDetailActivity;
import com.pelnetro.common.detail.config.NewsConfig;
import com.pelnetro.common.detail.video.VideoDetailActivity;
import com.pelnetro.common.detail.video.VideoListUtils;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.upload.FileResultDTO;
import com.pelnetro.common.pageCache.ReadCache;
import com.pelnetro.common.pageCache.UrlCache;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.common.view.CenterAlignImageSpan;
import com.pelnetro.innochina.core.entity.params.base.IDParams;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class NewsViewWrapper {

    /**
     * Used to resolve resources and colors, to reach ReadCache, UrlCache and NewsConfig, and, in
     * the detail branches, cast to Activity; those branches need an Activity here.
     */
    protected Context mContext;
    /**
     * When non-null, it replaces the built-in tap handling of rows and image grids, so onItemClick
     * is not reached from those taps.
     */
    protected View.OnClickListener onClickListener;
    /**
     * Unlike the two-argument constructor, this one does not call NewsConfig init; handleRead
     * keeps its default of true until onRead reads the config.
     */
    public NewsViewWrapper(Context context) {
        mContext = context;
    }
    /**
     * Child views of the row currently being bound. initView refreshes them from each new row, so
     * they are valid only for that row until the next render call.
     */
    private ImageView mImageLeft;
    private ImageView mImageRight;
    private View mImageVideoPlay;
    private View mVideoLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRecyclerViewRl;
    /**
     * Created on the first inline video bind, then reused for every later video row this wrapper
     * binds.
     */
    private VideoListUtils videoUtils;
    /**
     * Controls whether onRead recolors text by read state. onRead overwrites it with the config's
     * isTurnGray value whenever a config object exists, so the constructor argument matters only
     * while none is loaded.
     */
    private boolean handleRead = true;
    public NewsViewWrapper(Context context, boolean handleRead) {
        mContext = context;
        this.handleRead = handleRead;
        NewsConfig.getInstance(mContext).init();
    }
    /**
     * Values of ArticleListDTO.getListStyle that renderStyleView chooses between; a null style
     * falls back to KEY_STYLE_1.
     */
    public static final int KEY_STYLE_1 = 1;// 纯文本
    public static final int KEY_STYLE_2 = 2;// 图片在左
    public static final int KEY_STYLE_3 = 3;// 图片在右
    public static final int KEY_STYLE_4 = 4;// 一张单独的图
    public static final int KEY_STYLE_5 = 5;// 三张组图
    /**
     * Resource type key under which ReadCache records and looks up articles read from this list.
     */
    public static final String RES_TYPE_NEWS = "typeNews";
    /**
     * Inflates a fresh row, binds it with position -1 and only then adds it to container. With
     * that position a video shows as a thumbnail, not an inline player. The layout chosen depends
     * on NewsConfig.isSocial().
     */
    public void renderView(LayoutInflater mInflater, ArticleListDTO serviceListDTO, LinearLayout container) {
        View newsLayout = mInflater.inflate(NewsConfig.isSocial() ?
                R.layout.item_home_recommend_news : R.layout.item_home_recommend_news_2, container, false);
        initView(newsLayout);
        renderCommonView(newsLayout, serviceListDTO);
        renderStyleView(newsLayout, serviceListDTO, -1, "");
        container.addView(newsLayout);
        onRead(serviceListDTO.getId(), newsLayout);
    }
    /**
     * Same as the container variant, but position and listId are passed through, so a video
     * article with position >= 0 gets the inline player.
     */
    public void renderView(LayoutInflater mInflater, ArticleListDTO serviceListDTO, LinearLayout container, int position, String listId) {
        View newsLayout = mInflater.inflate(NewsConfig.isSocial() ?
                R.layout.item_home_recommend_news : R.layout.item_home_recommend_news_2, container, false);
        initView(newsLayout);
        renderCommonView(newsLayout, serviceListDTO);
        renderStyleView(newsLayout, serviceListDTO, position, listId);
        container.addView(newsLayout);
        onRead(serviceListDTO.getId(), newsLayout);
    }

    /**
     * Binds an already inflated row, such as a recycled list item. The row must contain
     * tv_content, tv_date, tv_source and tv_category, and the four style views that initStyleView
     * uses, because those are used without null checks.
     */
    public void renderView(ArticleListDTO serviceListDTO, View itemView, int position, String listId) {
        initView(itemView);
        renderCommonView(itemView, serviceListDTO);
        renderStyleView(itemView, serviceListDTO, position, listId);
        onRead(serviceListDTO.getId(), itemView);
    }
    public void renderView(ArticleListDTO serviceListDTO, View itemView) {
        initView(itemView);
        renderCommonView(itemView, serviceListDTO);
        renderStyleView(itemView, serviceListDTO, -1, "");
        onRead(serviceListDTO.getId(), itemView);
    }

    /**
     * Sets the DTO itself to unpinned and right-image style before binding, so the change stays on
     * the object after this call returns.
     */
    public void renderRelativeView(ArticleListDTO serviceListDTO, View itemView) {
        serviceListDTO.setHasSetTop(false);
        serviceListDTO.setListStyle(KEY_STYLE_3);
        initView(itemView);
        renderCommonView(itemView, serviceListDTO);
        renderStyleView(itemView, serviceListDTO, -1, "");
        onRead(serviceListDTO.getId(), itemView);
    }

    /**
     * Must run before renderStyleView, because the style helpers show and hide these fields.
     * mVideoLayout may be null when the layout has no video area; the other four are used
     * unguarded by initStyleView.
     */
    private void initView(View view) {
        mRecyclerViewRl = (RelativeLayout) view.findViewById(R.id.grid_recycle_rl);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.grid_recycle);
        mImageLeft = (ImageView) view.findViewById(R.id.iv_imgIcon_left);
        mImageRight = (ImageView) view.findViewById(R.id.iv_imgIcon);
        mImageVideoPlay = view.findViewById(R.id.img_video_play);
        mVideoLayout = view.findViewById(R.id.layout_video);
    }


    /**
     * A pinned article gets a red HTML prefix before its title. Otherwise a non-empty newFlag puts
     * the new-article icon over the first of two leading spaces. The click listener set at the end
     * captures this row and DTO.
     */
    protected void renderCommonView(final View itemView, final ArticleListDTO serviceListDTO) {
        TextView tv_content = ((TextView) itemView.findViewById(R.id.tv_content));
        if(serviceListDTO.isHasSetTop()) {
            String content = "<font color='" + "#ff3b30". trim() + "'>【置顶】</font>";
            tv_content.setText(Html.fromHtml(content + serviceListDTO.getTitle()));
        } else {
            String content = serviceListDTO.getTitle();
            if(TextUtils.isEmpty(serviceListDTO.getNewFlag())) {
                tv_content.setText(content);
            }else{
                // Two spaces: the image span below covers index 0, and index 1 is the gap between
                // icon and title.
                String newString="  " + content;
                SpannableString spannable = new SpannableString(newString);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.article_icon_new);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                spannable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_content.setText(spannable);
            }
        }

        // The date gets a ' · ' separator only when a category name comes before it. For example,
        // category 'Tech' and time '2h' show as 'Tech · 2h', and with no category it is just '2h'.
        // An empty time clears the field, so a reused row shows no old date.
        if (!StringUtil.isEmpty(serviceListDTO.getPublishTimeStr())) {
            if (!StringUtil.isEmpty(serviceListDTO.getArticleCategoryName())) {
                ((TextView) itemView.findViewById(R.id.tv_date)).setText(" · "+serviceListDTO.getPublishTimeStr());
            } else {
                ((TextView) itemView.findViewById(R.id.tv_date)).setText(serviceListDTO.getPublishTimeStr());
            }
        } else {
            ((TextView) itemView.findViewById(R.id.tv_date)).setText("");
        }

        // The optional counters are null-checked because only some row layouts contain them.
        // Visibility follows the matching NewsConfig switch, while the text is set either way.
        TextView tv_views = (TextView) itemView.findViewById(R.id.tv_views);
        if(tv_views != null){
            tv_views.setVisibility(NewsConfig.isBrowse() ? View.VISIBLE : View.GONE);
            tv_views.setText(" · 阅读数" + serviceListDTO.getAccessCount());
        }
        TextView tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        if(tv_count != null){
            // tv_count is hidden here in every case; only its text is kept current.
            tv_count.setVisibility(View.GONE);
            tv_count.setText(serviceListDTO.getAccessCount() + "浏览");
        }
        TextView tv_favor_count = (TextView) itemView.findViewById(R.id.tv_favor_count);
        if(tv_favor_count != null){
            tv_favor_count.setVisibility(NewsConfig.isFavorite() ? View.VISIBLE : View.GONE);
            tv_favor_count.setText(serviceListDTO.getFavoriteCount() + "收藏");
        }

        TextView tv_prise_count = (TextView) itemView.findViewById(R.id.tv_prise_count);
        if(tv_prise_count != null){
            tv_prise_count.setVisibility(NewsConfig.isPraise() ? View.VISIBLE : View.GONE);
            tv_prise_count.setText(serviceListDTO.getPraiseCount() + "赞");
        }

        TextView tv_reply_count = (TextView) itemView.findViewById(R.id.tv_reply_count);
        if(tv_reply_count != null){
            tv_reply_count.setVisibility(NewsConfig.isComment() ? View.VISIBLE : View.GONE);
            tv_reply_count.setText(serviceListDTO.getReplyCount() + "评论");
        }

        // Source and category are cleared when empty, so a recycled row does not keep a previous
        // article's text.
        if(!StringUtil.isEmpty(serviceListDTO.getSourceName())){
            ( (TextView)itemView.findViewById(R.id.tv_source)).setText(" · " +serviceListDTO.getSourceName());
        } else{
            ( (TextView)itemView.findViewById(R.id.tv_source)).setText("");
        }
        if(!StringUtil.isEmpty(serviceListDTO.getArticleCategoryName())){
            ( (TextView)itemView.findViewById(R.id.tv_category)).setText(serviceListDTO.getArticleCategoryName());
        } else{
            ( (TextView)itemView.findViewById(R.id.tv_category)).setText("");
        }
        // An injected listener takes precedence; the default path opens the detail and marks the
        // row read.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    onClickListener.onClick(view);
                }else{
                    onItemClick(itemView, serviceListDTO);
                }
            }
        });
    }

    /**
     * The read is recorded in ReadCache before onRead runs, so onRead already sees this id as read
     * and greys the row at once.
     */
    public void onItemClick(View itemView, ArticleListDTO serviceListDTO){
        openDetail(serviceListDTO);
        ReadCache.get(mContext).read(serviceListDTO.getId(), RES_TYPE_NEWS);
        onRead(serviceListDTO.getId(), itemView);
    }
    /**
     * Routes by article type number. Article, gallery and video open their detail screens with the
     * recommend URL template, a link goes to LinkUtils, and a file opens the PDF viewer. A null
     * type, a file article with no openFile, or an unmatched type opens nothing. Every branch
     * except the file one casts mContext to Activity.
     */
    public void openDetail(ArticleListDTO serviceListDTO) {
        if(serviceListDTO.getType() == null){
            return;
        }
        if (serviceListDTO.getType() == ArticleTypeEnum.ARTICLE.getNo()) {
            // '%1$s' in the URL template is a String.format slot for the id; for example, id '42'
            // gives '.../article-recomm/42'.
            DiscoveryDetailActivity.startAction((Activity) mContext, serviceListDTO.getId(), CommonConfig.getUrl("/tongplatform/business/content/v1/article-recomm/%1$s"), serviceListDTO.getArticleRecommendId(), serviceListDTO.getCategoryId());
        } else if (serviceListDTO.getType() == ArticleTypeEnum.GALLERY.getNo()) {
            AtlasDetailActivity.startAction((Activity) mContext, serviceListDTO.getId(), CommonConfig.getUrl("/tongplatform/business/content/v1/article-recomm/%1$s"), serviceListDTO.getArticleRecommendId(), serviceListDTO.getCategoryId());
        } else if (serviceListDTO.getType() == ArticleTypeEnum.VIDEO.getNo()) {
            VideoDetailActivity.startAction((Activity) mContext, serviceListDTO.getId(), CommonConfig.getUrl("/tongplatform/business/content/v1/article-recomm/%1$s"), serviceListDTO.getArticleRecommendId(), serviceListDTO.getCategoryId());
        } else if (serviceListDTO.getType() == ArticleTypeEnum.LINK.getNo()) {
            LinkUtils.handleAdLinks((Activity) mContext, serviceListDTO.getLinkUrl());
        } else if (serviceListDTO.getType() == ArticleTypeEnum.FILE.getNo()) {
            FileListDTO openFile = serviceListDTO.getOpenFile();
            if(openFile == null){
                return;
            }
            DocumentMaterialPDFActivity.startAction(mContext, openFile.getFileName(), openFile.getFilePath());
        }
    }

    /**
     * Fetches the article by id and opens its detail when the response arrives. url must contain a
     * '%1$s' slot for the id, and the entry cached under the formatted URL is dropped before the
     * request. Only the article, gallery, video and link types open anything.
     */
    public void openDetail(String id, String url){
        new IDParams().setId(id);
        UrlCache.get(mContext).delete(String.format(url, id));
        // The callback runs later; nothing opens if the result is null or its type is null.
        AppHttpUtils.getJson(mContext, String.format(url, id), new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject jsonObject) {
                if(result == null){
                    return;
                }
                // The result is turned back into JSON text with toString and parsed into
                // ArticleDTO.
                ArticleDTO articleDTO = GsonUtil.jsonToBean(result.toString(), ArticleDTO.class);
                if(articleDTO.getType() == null){
                    return;
                }
                if (articleDTO.getType() == ArticleTypeEnum.ARTICLE.getNo()) {
                    DiscoveryDetailActivity.startAction(mContext, articleDTO);
                } else if (articleDTO.getType() == ArticleTypeEnum.GALLERY.getNo()) {
                    AtlasDetailActivity.startAction((Activity) mContext, articleDTO);
                } else if (articleDTO.getType() == ArticleTypeEnum.VIDEO.getNo()) {
                    VideoDetailActivity.startAction((Activity) mContext, articleDTO.getId(), CommonConfig.getUrl("/tongplatform/business/content/v1/article-recomm/%1$s"));
                } else if (articleDTO.getType() == ArticleTypeEnum.LINK.getNo()) {
                    LinkUtils.handleAdLinks((Activity) mContext, articleDTO.getLinkUrl());
                }
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                // Failure handling is left entirely to the base handler.
                return super.onFail(jsonObject);
            }
        });
    }

    /**
     * A video article goes to renderVideo whatever its listStyle. Other types use listStyle, with
     * plain text when it is null. A style value outside 1 to 5 matches no case and changes no
     * view.
     */
    private void renderStyleView(View view, ArticleListDTO serviceListDTO, int position, String listId) {
        if(serviceListDTO.getType() != null && (serviceListDTO.getType() == ArticleTypeEnum.VIDEO.getNo())){
            // 使用视频类型展示
            renderVideo(view, serviceListDTO, position, listId);
        }else{
            // 使用布局展示
            int listType = serviceListDTO.getListStyle() != null ? serviceListDTO.getListStyle() : KEY_STYLE_1;
            switch (listType) {
                case KEY_STYLE_1://纯文本
                    renderNoPic(view, serviceListDTO);
                    break;
                case KEY_STYLE_2://1张图，左边
                    renderLeftPic(view, serviceListDTO);
                    break;
                case KEY_STYLE_3://1张图,右边
                    renderRightPic(view, serviceListDTO);
                    break;
                case KEY_STYLE_4://1张独立的图,上边
                    renderSinglePic(view, serviceListDTO);
                    break;
                case KEY_STYLE_5://3张图
                    renderThreePic(view, serviceListDTO);
                    break;
            }
        }
    }

    /**
     * Shows one image per item in the row's RecyclerView, asking for a smaller image size in
     * three-column grids.
     */
    public static class NewsImageAdapter extends BaseQuickAdapter<FileResultDTO, BaseViewHolder> {
        /**
         * Only compared with 3: setColumn(3) loads each image at size 128, while the default 1 or
         * any other value loads at 540.
         */
        private int column = 1;
        public NewsImageAdapter(int layoutResId, @Nullable List<FileResultDTO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileResultDTO item) {
            ImageView image = helper.getView(R.id.iv_imgIcon_1);
            if(column == 3) {
                showImage(item.getFilePath(), image, 128);
            } else {
                showImage(item.getFilePath(), image, 540);
            }
        }

        public void setColumn(int column) {
            this.column = column;
        }
    }

    /** 三张图 */
    private void renderThreePic(final View view, final ArticleListDTO serviceListDTO) {
        // Hides every style view, then shows the grid container. With no image list, the container
        // is hidden again and the method returns before the count labels are touched.
        initStyleView();
        mRecyclerViewRl.setVisibility(View.VISIBLE);
        List<FileResultDTO> fileList = getFileList(serviceListDTO);
        if(fileList == null || fileList.size() == 0){
            mRecyclerViewRl.setVisibility(View.GONE);
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        NewsImageAdapter newsImageAdapter = new NewsImageAdapter(R.layout.item_recommend_news_image, fileList);
        newsImageAdapter.setColumn(3);
        mRecyclerView.setAdapter(newsImageAdapter);
        // A finger-up anywhere on the grid runs the same click handling as the row itself.
        // Returning false lets the RecyclerView keep handling the event.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(onClickListener != null){
                        onClickListener.onClick(v);
                    }else{
                        onItemClick(view, serviceListDTO);
                    }
                }
                return false;
            }
        });
        // A gallery with a non-empty galleryList shows its picture count on the multi-image label;
        // for example, five gallery entries give '5图'. Any other article hides both count labels.
        if(serviceListDTO.getType() != null && serviceListDTO.getType() == ArticleTypeEnum.GALLERY.getNo() && serviceListDTO.getGalleryList() != null &&  serviceListDTO.getGalleryList().size() != 0){
            ((TextView) view.findViewById(R.id.tv_imgcount_multi)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_imgcount)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_imgcount_multi)).setText(serviceListDTO.getGalleryList().size()  + "图");
        } else {
            ((TextView) view.findViewById(R.id.tv_imgcount_multi)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_imgcount)).setVisibility(View.GONE);
        }
    }

    /** 一张图 */
    private void renderSinglePic(final View itemView, final ArticleListDTO serviceListDTO) {
        // Same flow as the three-image grid, but a one-column list holds only the first image; for
        // example, three images are cut to the first one.
        initStyleView();
        mRecyclerViewRl.setVisibility(View.VISIBLE);
        List<FileResultDTO> fileList = getFileList(serviceListDTO);
        if(fileList == null || fileList.size() == 0){
            mRecyclerViewRl.setVisibility(View.GONE);
            return;
        }
        if(fileList.size() > 1){
            // subList returns a view backed by the list from getFileList, which is built fresh on
            // each call.
            fileList = fileList.subList(0, 1);
        }
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // setColumn is not called, so the adapter keeps column 1 and loads the image at size 540.
        NewsImageAdapter newsImageAdapter = new NewsImageAdapter(R.layout.item_recommend_news_image_single, fileList);
        mRecyclerView.setAdapter(newsImageAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(onClickListener != null){
                        onClickListener.onClick(v);
                    }else{
                        onItemClick(itemView, serviceListDTO);
                    }
                }
                return false;
            }
        });
        if(serviceListDTO.getType() != null && serviceListDTO.getType() == ArticleTypeEnum.GALLERY.getNo() && serviceListDTO.getGalleryList() != null && serviceListDTO.getGalleryList().size() != 0){
            ((TextView) itemView.findViewById(R.id.tv_imgcount_multi)).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.tv_imgcount)).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(R.id.tv_imgcount_multi)).setText(serviceListDTO.getGalleryList().size()  + "图");
        } else {
            ((TextView) itemView.findViewById(R.id.tv_imgcount_multi)).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(R.id.tv_imgcount)).setVisibility(View.GONE);
        }
    }

    /** 图片左边 */
    private void renderLeftPic(View view, ArticleListDTO serviceListDTO) {
        // The left and right thumbnail styles show only the first image, at size 128, and
        // showImage hides the view again when that path is empty. Their gallery count goes to
        // tv_imgcount, not to the multi-image label.
        initStyleView();
        List<FileResultDTO> fileList = getFileList(serviceListDTO);
        if(fileList != null && fileList.size() > 0){
            mImageLeft.setVisibility(View.VISIBLE);
            showImage(fileList.get(0).getFilePath(), mImageLeft, 128);
        }
        if(serviceListDTO.getType() != null && serviceListDTO.getType() == ArticleTypeEnum.GALLERY.getNo() && serviceListDTO.getGalleryList() != null && serviceListDTO.getGalleryList().size() != 0){
            ((TextView) view.findViewById(R.id.tv_imgcount_multi)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_imgcount)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_imgcount)).setText(serviceListDTO.getGalleryList().size()+ "图");
        } else {
            ((TextView) view.findViewById(R.id.tv_imgcount_multi)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_imgcount)).setVisibility(View.GONE);
        }
    }

    /** 图片右边 */
    private void renderRightPic(View view, ArticleListDTO serviceListDTO) {
        // Also reached from renderVideo for videos bound without a list position.
        initStyleView();
        List<FileResultDTO> fileList = getFileList(serviceListDTO);
        if(fileList != null && fileList.size() > 0){
            mImageRight.setVisibility(View.VISIBLE);
            showImage(fileList.get(0).getFilePath(), mImageRight, 128);
        }
        if(serviceListDTO.getType() != null && serviceListDTO.getType() == ArticleTypeEnum.GALLERY.getNo() && serviceListDTO.getGalleryList() != null && serviceListDTO.getGalleryList().size() != 0){
            ((TextView) view.findViewById(R.id.tv_imgcount_multi)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_imgcount)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_imgcount)).setText(serviceListDTO.getGalleryList().size()+ "图");
        } else {
            ((TextView) view.findViewById(R.id.tv_imgcount_multi)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_imgcount)).setVisibility(View.GONE);
        }
    }

    /**
     * 没有图片
     */
    private void renderNoPic(View view, ArticleListDTO serviceListDTO) {
        // Only hides the image and video views, leaving the text set by renderCommonView.
        initStyleView();
    }

    private void renderVideo(View view, ArticleListDTO serviceListDTO, int position, String listId) {
        // A negative position, such as the -1 passed by the renderView variants without a
        // position, gives a thumbnail with a play icon. A position >= 0 binds an inline player
        // when the row has a video area, and otherwise leaves every style view hidden.
        initStyleView();
        // 无列表位置时按右图样式展示，并显示播放图标
        if(position < 0){
            renderRightPic(view, serviceListDTO);
            // Must come after renderRightPic, because its own initStyleView call would hide the
            // play icon again.
            mImageVideoPlay.setVisibility(View.VISIBLE);
        }else{
            View videoLayout = view.findViewById(R.id.layout_video);
            if(videoLayout != null){
                videoLayout.setVisibility(View.VISIBLE);
                StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) videoLayout.findViewById(R.id.video_player);
                // One VideoListUtils instance is reused for every inline player this wrapper
                // binds.
                if(videoUtils == null){
                    videoUtils = new VideoListUtils();
                }
                List<FileResultDTO> fileList = getFileList(serviceListDTO);
                // The cover stays empty when there is no usable first image; otherwise it is that
                // image's URL formatted for size 128.
                String mPic = "";
                if(fileList != null && fileList.size() > 0 && !StringUtil.isEmpty(fileList.get(0).getFilePath())){
                    mPic = UniversalImageLoaderUtils.getFormatUrl(fileList.get(0).getFilePath(), 128);
                }
                videoUtils.init(mContext, videoPlayer, serviceListDTO.getLinkUrl(), serviceListDTO.getTitle(), mPic, position, listId);
            }
        }
    }

    /**
     * Resets the row to a no-image state, so views left visible by the previous article do not
     * carry over. Every style path starts here.
     */
    private void initStyleView() {
        mImageLeft.setVisibility(View.GONE);
        mImageRight.setVisibility(View.GONE);
        mRecyclerViewRl.setVisibility(View.GONE);
        mImageVideoPlay.setVisibility(View.GONE);
        if(mVideoLayout != null){
            mVideoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static so that NewsImageAdapter can share it. An empty path hides the view instead of
     * loading; otherwise the URL is formatted for the requested size and img_default_1_1 is passed
     * as the placeholder drawable.
     */
    private static void showImage(String path, ImageView imageView, int size) {
        if (StringUtil.isEmpty(path)){
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(path, size),imageView, R.drawable.img_default_1_1);
        }
    }

    /**
     * Builds the image list from imageUrlArray, using each URL as both file id and path. A null
     * DTO or an empty imageUrl gives null even when the array has entries. A non-empty imageUrl
     * with a null array gives an empty list. Any exception while reading gives null, so callers
     * must treat null and empty alike.
     */
    private List<FileResultDTO> getFileList(ArticleListDTO articleListDTO) {
        if(articleListDTO == null){
            return null;
        }
        List<FileResultDTO> fileResultDTOS = null;
        try {
            if(StringUtil.isEmpty(articleListDTO.getImageUrl())){
                return null;
            }else {
                fileResultDTOS = new ArrayList<>();
                if(articleListDTO.getImageUrlArray() != null){
                    for (String imageUrl : articleListDTO.getImageUrlArray()) {
                        FileResultDTO fileResultDTO = new FileResultDTO();
                        fileResultDTO.setFileId(imageUrl);
                        fileResultDTO.setFilePath(imageUrl);
                        fileResultDTOS.add(fileResultDTO);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return fileResultDTOS;
    }

    /**
     * Greys all the row's text when ReadCache holds the article id. Otherwise the title is dark
     * and the meta text light grey. Views missing from the layout come back null and setColor
     * skips them. Nothing changes when the view is null or read handling is off.
     */
    protected void onRead(String id, View view) {
        if(view == null){
            return;
        }
        // When a config exists, its turnGray flag replaces the constructor argument on every call.
        if(NewsConfig.getInstance(mContext).getNewsConfigDto() != null) {
            handleRead = NewsConfig.getInstance(mContext).getNewsConfigDto().isTurnGray();
        }
        if(!handleRead){
            return;
        }
        boolean isRead = ReadCache.get(mContext).isRead(id, RES_TYPE_NEWS);
        TextView tv_content = ((TextView) view.findViewById(R.id.tv_content));
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_views = (TextView) view.findViewById(R.id.tv_views);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        TextView tv_favor_count = (TextView) view.findViewById(R.id.tv_favor_count);
        TextView tv_prise_count = (TextView) view.findViewById(R.id.tv_prise_count);
        TextView tv_source = (TextView) view.findViewById(R.id.tv_source);
        TextView tv_category = (TextView) view.findViewById(R.id.tv_category);
        TextView tv_reply_count = (TextView) view.findViewById(R.id.tv_reply_count);
        if(isRead){
            int readColor = R.color.textLighestGrey;
            setColor(tv_content, readColor);
            setColor(tv_date, readColor);
            setColor(tv_views, readColor);
            setColor(tv_count, readColor);
            setColor(tv_favor_count, readColor);
            setColor(tv_prise_count, readColor);
            setColor(tv_source, readColor);
            setColor(tv_category, readColor);
            setColor(tv_reply_count, readColor);
        }else{
            int unReadColor = R.color.textDark;
            int subTextColor = R.color.textLightGrey;
            setColor(tv_content, unReadColor);
            setColor(tv_date, subTextColor);
            setColor(tv_views, subTextColor);
            setColor(tv_count, subTextColor);
            setColor(tv_favor_count, subTextColor);
            setColor(tv_prise_count, subTextColor);
            setColor(tv_source, subTextColor);
            setColor(tv_category, subTextColor);
            setColor(tv_reply_count, subTextColor);
        }
    }

    /**
     * color is a color resource id, resolved through mContext on each call.
     */
    private void setColor(TextView tv, int color) {
        if(tv != null){
            tv.setTextColor(mContext.getResources().getColor(color));
        }
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * The row and grid listeners read this field at tap time, so changing it also affects rows
     * that are already bound.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
