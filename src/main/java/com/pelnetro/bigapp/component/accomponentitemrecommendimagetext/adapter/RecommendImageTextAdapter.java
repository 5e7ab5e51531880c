/*
 * Renders each recommendation category as one list row: a shared title header with a "more"
 * action, then a content area whose layout is chosen by the category's list style. convert runs
 * convertCommon and then convertStyle on every bind. convertStyle clears the row's container and
 * dispatches to one renderer per style. Most renderers feed render1LineMoreCommonView, which pads
 * the list and splits it into fixed-column rows. Item views filled by renderItem or renderItemImg
 * send taps to onItemClick, which acts on the entry's resource type; the title "more" controls
 * route by the category's moreStyle instead.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.R;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.activity.RecommendImageTextMoreListActivity;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto.ListStyleTypeEnum;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto.ResourceCategoryRcmdDTO;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto.ResourceRecommendManageDTO;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.utils.ServiceUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * BaseQuickAdapter inflates R.layout.recommend_imgtext_item_base for each row and calls convert on
 * every bind, so every view change made here must be reset or overwritten on the next bind of a
 * recycled row.
 */
public class RecommendImageTextAdapter extends BaseQuickAdapter<ResourceCategoryRcmdDTO, BaseViewHolder> {
    /**
     * Supplies system services, resources and the context for navigation; the inherited mContext
     * is used for dp conversion and drawables.
     */
    private Activity mActivity;
    private String mBaseUrl;//用于更多

    //样式，值为 2 时隐藏标题
    private int style;

    /**
     * baseUrl is only forwarded to RecommendImageTextMoreListActivity when a category's more
     * action uses moreStyle 1.
     */
    public RecommendImageTextAdapter(Activity activity, String baseUrl) {
        super(R.layout.recommend_imgtext_item_base);
        mActivity = activity;
        mBaseUrl = baseUrl;
    }


    @Override
    protected void convert(BaseViewHolder helper, ResourceCategoryRcmdDTO item) {
        // A null category leaves the recycled row exactly as its previous bind left it.
        if (item == null) {
            return;
        }
        //1.公共标题部分
        convertCommon(helper, item);
        //2.样式渲染部分
        convertStyle(helper, item);
    }

    //-------------------------------------------1.公共标题部分----------------------------------------------
    private void convertCommon(final BaseViewHolder helper, final ResourceCategoryRcmdDTO item) {
        // rl_title is the whole header; hiding it hides the name, the icon and tv_more together.
        View rl_title = helper.getView(R.id.line_title);
        //标题-更多
        View layoutMore = helper.getView(R.id.layout_more_service_button);
        View buttonMore = helper.getView(R.id.button_more_service_button);
        TextView tv_group = (TextView) helper.getView(R.id.tv_group);
        View tv_more = helper.getView(R.id.tv_more);
        tv_more.setVisibility(item.isMore() ? View.VISIBLE : View.GONE);
        ImageView iconImg = (ImageView) helper.getView(R.id.image_icon);
        // One listener is shared by the three more controls, so they always act the same way. It
        // reads the item at tap time, not at bind time.
        View.OnClickListener moreListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null moreStyle is written back into the item as 1, so the default persists for
                // later binds and taps.
                if (item.getMoreStyle() == null) {
                    item.setMoreStyle(1);
                }
                // 1 opens the more-list screen with the category name and id, 2 hands linkUrl to
                // LinkUtils, 3 opens the service by serviceId. Any other value does nothing.
                if (item.getMoreStyle().intValue() == 1) {
                    RecommendImageTextMoreListActivity.startAction(mActivity, item.getName(), item.getId(), mBaseUrl);
                } else if (item.getMoreStyle().intValue() == 2) {
                    LinkUtils.handleAdLinks(mActivity, item.getLinkUrl());
                } else if (item.getMoreStyle().intValue() == 3) {
                    ServiceUtils.accessService(mActivity, "", item.getServiceId(), item.getName());
                }
            }
        };
        layoutMore.setOnClickListener(moreListener);
        buttonMore.setOnClickListener(moreListener);
        tv_more.setOnClickListener(moreListener);
        // layoutMore starts hidden on every bind and is shown again only in the style 2 branch
        // below, so a recycled row cannot keep it visible.
        layoutMore.setVisibility(View.GONE);
        // Only showStatus 1 shows the header; any other value hides it.
        if (item.getShowStatus() == 1) {
            rl_title.setVisibility(View.VISIBLE);
            tv_group.setText(item.getName());

            layoutMore.setVisibility(View.GONE);
            // A missing iconStyle is stored as 2, which lands in the final else and gives the
            // default left bar.
            if (item.getIconStyle() == null) {
                item.setIconStyle(2);
            }
            // 0 removes both the compound drawable and the icon image. 1 loads iconUrl into the
            // separate ImageView and clears the compound drawable. Any other value puts the left
            // bar drawable beside the name. Each branch sets both views because a recycled row may
            // carry the other state.
            if (item.getIconStyle() == 0) {
                tv_group.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                iconImg.setVisibility(View.GONE);

            } else if (item.getIconStyle() == 1) {
                tv_group.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                UniversalImageLoaderUtils.displayImage(item.getIconUrl(), iconImg, 0);
                iconImg.setVisibility(View.VISIBLE);

            } else {
                // Resources.getDrawable without a theme is deprecated on newer Android versions
                // but still returns the drawable.
                Drawable leftDrawable = mContext.getResources().getDrawable(R.drawable.bitmap_sub_title_left_bar);
                tv_group.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                iconImg.setVisibility(View.GONE);
            }
        } else {
            rl_title.setVisibility(View.GONE);
        }
        // Adapter style 2 overrides showStatus: the header is hidden even when showStatus is 1,
        // and the more button moves to layoutMore.
        if (style == 2) {
            rl_title.setVisibility(View.GONE);
            layoutMore.setVisibility(item.isMore() ? View.VISIBLE : View.GONE);
        }
        //底部
        if (helper.getAdapterPosition() == 0 || style == 2) {
            // The first row, and every row in style 2, gets no top gap. Other rows get 12dp above
            // them unless CommonConfig.appType is "3". All three branches set the padding because
            // recycled rows may carry the previous value.
            helper.itemView.setPadding(0, 0, 0, 0);
        } else {
            if(!"3".equals(CommonConfig.appType)){
                helper.itemView.setPadding(0, SystemUtils.dip2px(mContext, 12), 0, 0);
            } else{
                helper.itemView.setPadding(0, 0, 0, 0);
            }
        }
    }


    //-----------------------------------------2.样式渲染部分--------------------------------------------
    private void convertStyle(final BaseViewHolder helper, final ResourceCategoryRcmdDTO item) {
        //1.数据准备
        LinearLayout llParent = helper.getView(R.id.item_home_entry_new_data_ll);
        // The container is rebuilt on every bind. Dividers, padding and background are reset here
        // because several cases below change them and a recycled row would otherwise keep another
        // style's settings.
        llParent.removeAllViews();
        llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        llParent.setPadding(0, 0, 0, 0);
        llParent.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
        // An empty or null list leaves the container empty, so the row shows only the header.
        List<ResourceRecommendManageDTO> serviceList = item.getResourceRecommendList();
        if (serviceList == null || serviceList.size() == 0) {
            return;
        }
        // This local shadows the adapter's style field. The switch uses the category's own
        // listStyle, while the field only affects the header in convertCommon.
        int style = item.getListStyle();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        //2.渲染样式
        ListStyleTypeEnum typeEnum = ListStyleTypeEnum.getType(style);
        // A listStyle number with no matching enum value renders nothing.
        if (typeEnum == null) {
            return;
        }
        switch (typeEnum) {
            //滚动1个
            case ONE_ROW_ONE_IMAGE_MORE:
                // 0.42 is passed as the height ratio, so each banner-holder row gets a fixed
                // height of (screen width − 12dp) × 0.42 pixels across a single column.
                render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_banner_holder, 1,false,0.42);
                break;
            //滚动2个
            case SLIDE_MORE:
                // Two-column banner rows with ratio 0.44. For example, a 1080px screen at density
                // 3 gives (1080 − 36) × 0.44 / 2 = 229px per row. The 6dp padding is applied after
                // the rows are built.
                llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_banner_holder_col2, 2,false,0.44);
                int padding = SystemUtils.dip2px(mContext, 6);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llParent.getLayoutParams();

                llParent.setLayoutParams(params);
                llParent.setPadding(padding, padding, padding, padding);
                break;


            //1个全屏
            case ONE_ROW_ONE_IMAGE:
                render1Line1ImgView(llParent, inflater, serviceList);
                break;

            // 1行2列(一个图一个文字)
            case ONE_ROW_TWO_COLUMN_TEXT:
                llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                render1Line2TextView(llParent, inflater, serviceList);
                break;

            // 1行3列(一个图一个文字)
            case ONE_ROW_THREE_COLUMN_TEXT:
                llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                render1Line3TextView(llParent, inflater, serviceList);
                break;

            // 1行4列
            case ONE_ROW_FOUR_COLUMN:
                llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                // Four columns with no dividers. A list of 6 is padded with 2 blank entries,
                // making two rows of 4.
                render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_item_service_type_box, 4);
                break;

            //混排1行3列
            case SEVEN_MIXED_STYLE:
                llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                renderMixLine7View(llParent, inflater, serviceList);
                break;

            // 1行3列
            case ONE_ROW_THREE_COLUMN_IMAGE_TEXT:
                //是否显示底部分割线（0，不显示/1，显示）
                if (item.getGridLine() == 0) {
                    // gridLine 0 turns off dividers at both levels. Any other value shows them
                    // between rows and also between the cells of each row.
                    llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                    render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_item_service_type_vertical_nosubtitle, 3);
                } else {
                    llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_item_service_type_vertical_nosubtitle, 3, true);
                }
                break;

            // 1行4列
            case ONE_ROW_FOUR_COLUMN_IMAGE_TEXT:
                //是否显示底部分割线（0，不显示/1，显示）
                if (item.getGridLine() == 0) {
                    llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                    render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_item_service_type_vertical_nosubtitle, 4);
                } else {
                    llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_item_service_type_vertical_nosubtitle, 4, true);
                }
                break;
            // 纯图一行+三列
            case PURE_PICTURE_LIMIT_ONE_ROW_THREE_COLUMN:
                llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imagetext_item_service_type_img_col3,3);
                break;
            // 纯图一行+两列
            case PURE_PICTURE_LIMIT_ONE_ROW_TWO_COLUMN:
                llParent.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imagetext_item_service_type_img_col3,2);
                break;
            //混排1行3列
            case IMAGE_TEXT_MIXED_STYLE:
                // The mixed layout consumes exactly three entries. Any other count falls back to
                // two horizontal cells per row.
                if (serviceList.size() == 3) {
                    // 左1大文字右2条
                    this.renderMixLine2View(llParent, inflater, serviceList);
                } else {
                    // 1行2列
                    this.render1Line2View(llParent, inflater, serviceList);
                }
                break;

            // 横向滚动
            case SLIDE:
                this.render1LineScrollviewView(llParent, inflater, serviceList);
                break;
            default:
                break;
        }
    }

    /**
     * 1行1列
     *
     * @param llParent
     * @param inflater
     * @param serviceList
     */
    private void render1Line1ImgView(final LinearLayout llParent, final LayoutInflater inflater, final List<ResourceRecommendManageDTO> serviceList) {
        // A single banner carousel. Its frame height is set from the first entry's image aspect
        // ratio once that image loads.
        View groupView = inflater.inflate(R.layout.recom_imgrext_banner, llParent, false);
        llParent.addView(groupView);
        final ConvenientBanner convenientBanner = (ConvenientBanner) groupView.findViewById(R.id.home_banner);
        final List<ResourceRecommendManageDTO> bannerList = serviceList;
        //先填充
        ImageLoader.getInstance().loadImage(bannerList.get(0).getPicPath(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // When the probe image fails, the pages are set again. The frame keeps its layout
                // height because no size is computed.
                setBannerView(convenientBanner, bannerList, groupView);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // A null bitmap falls back to a 16:9 ratio.
                int bitmapHeight = 9;
                int bitmapWidth = 16;
                if (bitmap != null) {
                    bitmapHeight = bitmap.getHeight();
                    bitmapWidth = bitmap.getWidth();
                }
                // 左右各12dp
                final int padding = SystemUtils.dip2px(mContext, 12) * 2;
                // Without this frame there is nothing to size, so the callback stops here. The
                // banner pages set below still apply.
                final View flView = groupView.findViewById(R.id.layout_homebanner_fl);
                if (flView == null) {
                    return;
                }
                WindowManager wm2 = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                int width = wm2.getDefaultDisplay().getWidth();
                // Height is the image's aspect applied to the width left after 24dp of side
                // padding, with the padding added back. For example, a 1080px screen at density 3
                // gives padding 72, and a 750×300 image gives (1080 − 72) × 300 / 750 = 403.2,
                // which becomes 403 + 72 = 475px.
                int height = (int) (((float) wm2.getDefaultDisplay().getWidth() - padding) * bitmapHeight / bitmapWidth) + padding;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                flView.setLayoutParams(layoutParams);
                flView.requestLayout();
                flView.invalidate();

                final int heightFinal = bitmapHeight;
                final int widthFinal = bitmapWidth;
                // The same size is applied again 500ms later with identical numbers, re-asserting
                // the layout params after the banner has had time to lay out.
                flView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WindowManager wm2 = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm2.getDefaultDisplay().getWidth();
                        int height = (int) (((float) wm2.getDefaultDisplay().getWidth() - padding) * heightFinal / widthFinal) + padding;
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                        flView.setLayoutParams(layoutParams);
                        flView.requestLayout();
                        flView.invalidate();
                    }
                }, 500);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // The pages are set right away without waiting for the image, so the banner appears before
        // its height is known.
        setBannerView(convenientBanner, bannerList, groupView);
    }

    /**
     * Binds the list to the carousel using NetworkImageHolderView pages. A tap on page index opens
     * the matching entry through onItemClick.
     */
    private void setBannerView(ConvenientBanner convenientBanner, final List<ResourceRecommendManageDTO> bannerList, View groupView) {
        //初始化
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public NetworkImageHolderView createHolder(View itemView) {
                return new NetworkImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.recom_imgtext_banner_holder;
            }
        }, bannerList)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        RecommendImageTextAdapter.this.onItemClick(bannerList.get(index));
                    }
                });
        // An empty list shows the default banner image as the frame background instead of pages.
        if (bannerList.size() == 0) {
            View layoutBG = groupView.findViewById(R.id.layout_homebanner_fl);
            layoutBG.setBackgroundResource(R.drawable.img_default_banner);
        } else if (bannerList.size() == 1) {
            // With one page, looping and the dot indicator are turned off, so the lone image does
            // not scroll.
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        } else {
            // With two or more pages, the carousel loops, shows focused and unfocused dots, and
            // turns every 5000ms.
            convenientBanner.setCanLoop(true);
            convenientBanner.setPageIndicator(new int[]{R.drawable.recom_imgtext_banner_indicator, R.drawable.recom_imgtext_banner_indicator_focused});
            convenientBanner.setPointViewVisible(true);
            //开始自动切换
            convenientBanner.startTurning(5000);
            // The library's indicator container is looked up by its own id and lifted to 18dp
            // above the bottom. This cast assumes the container sits in a RelativeLayout.
            ViewGroup viewGroup = (ViewGroup) convenientBanner.findViewById(com.bigkoo.convenientbanner.R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams LayoutParams = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
            LayoutParams.bottomMargin = SystemUtils.dip2px(mContext, 18);
            viewGroup.setLayoutParams(LayoutParams);
        }
    }

    /**
     * 1行2列
     *
     * @param llParent
     * @param inflater
     * @param serviceList
     */
    private void render1Line2View(LinearLayout llParent, LayoutInflater inflater, List<ResourceRecommendManageDTO> serviceList) {
        // Two cells per row using the horizontal item layout; an odd count gets one blank cell.
        render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_item_service_type_horizontal, 2);
    }

    /**
     * 1行2列(一个图一个文字)
     *
     * @param llParent
     * @param inflater
     * @param serviceList
     */
    private void render1Line2TextView(LinearLayout llParent, LayoutInflater inflater, List<ResourceRecommendManageDTO> serviceList) {
        // Two cells per row using the text item layout.
        render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_item_service_type_text, 2);
    }

    /**
     * 混排1行3列
     *
     * @param llParent
     * @param inflater
     * @param serviceList
     */
    private void renderMixLine2View(LinearLayout llParent, LayoutInflater inflater, List<ResourceRecommendManageDTO> serviceList) {
        // Builds one row per group of three. The first entry goes in a vertical cell on the left;
        // the next two are stacked in a vertical list on the right. The loop bound i <= size − 3
        // means a trailing group shorter than three is skipped, so i + 1 and i + 2 always exist.
        llParent.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i <= serviceList.size() - 3; i += 3) {
            if (i % 3 == 0) {
                // The row's root is cleared before filling, so whatever children the inflated
                // layout declares are dropped.
                View groupView = inflater.inflate(R.layout.recom_imgtext_horizontal_list, llParent, false);
                LinearLayout llChild = (LinearLayout) groupView.findViewById(R.id.item_home_entry_list_new_type_h_root_view);
                llChild.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                llChild.removeAllViews();
                llParent.addView(groupView);
                renderItemVerticl(inflater, serviceList.get(i), llChild);
                //v2
                View groupView2 = inflater.inflate(R.layout.recom_imgtext_vertical_list, llParent, false);
                llChild.addView(groupView2);
                LinearLayout llChildInner2 = (LinearLayout) groupView2.findViewById(R.id.recom_imgtext_vertical_list);
                // renderItem appends each stacked entry to llChildInner2, so they become children
                // 0 and 1, and each is stretched to the full width of the right column right after
                // it is added.
                renderItem(inflater, serviceList.get(i + 1), llChildInner2);
                llChildInner2.getChildAt(0).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                renderItem(inflater, serviceList.get(i + 2), llChildInner2);
                llChildInner2.getChildAt(1).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * 1行3列
     *
     * @param llParent
     * @param inflater
     * @param serviceList
     */
    private void render1Line3View(LinearLayout llParent, LayoutInflater inflater, List<ResourceRecommendManageDTO> serviceList) {
        // Three cells per row using the vertical item layout without subtitle, with no custom
        // height.
        render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_item_service_type_vertical_nosubtitle, 3);
    }

    /**
     * 1行n列
     * @param llParent
     * @param inflater
     * @param serviceList
     * @param columns  几列
     */
    private void render1LineMoreVerticalView(LinearLayout llParent, LayoutInflater inflater, List<ResourceRecommendManageDTO> serviceList, int columns) {
        // Any column count, using the vertical item layout with subtitle.
        render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_item_service_type_vertical, columns);
    }

    /**
     * Shorthand with no cell dividers and no custom height; a height of 0 keeps the inflated row
     * size.
     */
    private void render1LineMoreCommonView(LinearLayout llParent, LayoutInflater inflater, List<ResourceRecommendManageDTO> serviceList, int parentLayoutId, int childLayoutId, int columns) {
        render1LineMoreCommonView(llParent, inflater, serviceList, parentLayoutId, childLayoutId, columns, false,0);
    }
    private void render1LineMoreCommonView(LinearLayout llParent, LayoutInflater inflater, List<ResourceRecommendManageDTO> serviceList, int parentLayoutId, int childLayoutId, int columns, boolean isChildShowDivider) {
        render1LineMoreCommonView(llParent, inflater, serviceList, parentLayoutId, childLayoutId, columns, isChildShowDivider,0);
    }
    /**
     * The core grid builder. It pads the list to a whole number of rows, then starts a new row
     * view every columns entries and appends each entry to the current row. The passed list itself
     * is appended to, so the caller's list grows by the padding.
     */
    private void render1LineMoreCommonView(LinearLayout llParent, LayoutInflater inflater, List<ResourceRecommendManageDTO> serviceList, int parentLayoutId, int childLayoutId, int columns, boolean isChildShowDivider,double height) {
        llParent.setOrientation(LinearLayout.VERTICAL);
        //元素列次
        if (serviceList.size() % columns != 0) {
            // For example, 5 entries in 3 columns: 5 % 3 = 2, so n = 1 blank entry, giving 6
            // entries in two full rows. Blank entries have no id and render invisible, which keeps
            // the cells equal width.
            int n = columns - serviceList.size() % columns;
            for (int i = 0; i < n; i++) {
                serviceList.add(new ResourceRecommendManageDTO());
            }
        }
        LinearLayout itemLL = null;
        // itemLL is only assigned when col is 0. Since i starts at 0, every later entry has a row
        // to go into.
        for (int i = 0; i < serviceList.size(); i++) {
            int col = i % columns;
            if (col == 0) {
                View groupView = inflater.inflate(parentLayoutId, llParent, false);
                itemLL = (LinearLayout) groupView.findViewById(R.id.item_home_entry_list_new_type_h_root_view);
                // This controls dividers between cells within a row; llParent's own setting
                // controls dividers between rows.
                itemLL.setShowDividers(isChildShowDivider ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
                itemLL.removeAllViews();
                llParent.addView(groupView);
                //自定义高度
                if (height > 0) {
                    // A positive height ratio fixes each row to the screen width and a height of
                    // (screen width − 12dp) × ratio / columns.
                    ViewGroup.LayoutParams params = groupView.getLayoutParams();
                    // 左右各6dp
                    int padding = SystemUtils.dip2px(mContext, 6) * 2;
                    WindowManager wm2 = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                    int width = wm2.getDefaultDisplay().getWidth();
                    params.width = width;
                    params.height = (int)((width - padding) * height / columns);
                    groupView.setLayoutParams(params);
                }
            }
            // Each entry is appended to the current row in order, so column position follows list
            // order.
            renderItem(inflater, childLayoutId, serviceList.get(i), itemLL,height);
            if (col == 0) {
                // Right after a row's first cell is added, findViewById searches that row and
                // finds the first cell's divider, hiding it so no divider sits on a row's leading
                // edge.
                View dividerView = itemLL.findViewById(R.id.divider);
                if (dividerView != null) {
                    dividerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 1行3列(一个图一个文字)
     *
     * @param llParent
     * @param inflater
     * @param serviceList   图文
     */
    private void render1Line3TextView(LinearLayout llParent, LayoutInflater inflater, List<ResourceRecommendManageDTO> serviceList) {
        // Three cells per row using the text item layout.
        render1LineMoreCommonView(llParent, inflater, serviceList, R.layout.recom_imgtext_horizontal_list, R.layout.recom_imgtext_item_service_type_text, 3);
    }

    /**
     * 1行滚动
     *
     * @param llParent
     * @param inflater
     * @param serviceList
     */
    private void render1LineScrollviewView(LinearLayout llParent, LayoutInflater inflater, List<ResourceRecommendManageDTO> serviceList) {
        // One horizontally scrolling row holding every entry, each with a width fixed from the
        // screen width and the item count.
        llParent.setOrientation(LinearLayout.VERTICAL);

        View groupView = inflater.inflate(R.layout.recom_imgtext_horizontal_scrollview, llParent, false);
        LinearLayout llChild = (LinearLayout) groupView.findViewById(R.id.item_home_entry_list_new_type_h_root_view);
        llChild.removeAllViews();
        llParent.addView(groupView);
        int width;
        // The offsets are raw pixels, not dp. On a 1080px screen, 1 item gets (1080 − 48) / 2 =
        // 516px, 2 items get (1080 − 72) / 2 = 504px, and 3 or more get (1080 − 72) × 0.47 =
        // 473px, so a third card shows partly and hints at scrolling.
        int imgCount = serviceList.size();
        WindowManager wm2 = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        width = wm2.getDefaultDisplay().getWidth();
        if (imgCount == 1) {
            width = width - 48;
            width = width / 2;
        } else if (imgCount == 2) {
            width = width - 72;
            width = width / 2;
        } else if (imgCount >= 3) {
            width = width - 72;
            width = (int) (width * 0.47);
        } else {
            // Only an empty list reaches this branch.
            width = 100;
        }

        // No padding is added here; the scroll row holds exactly as many cards as the list has
        // entries.
        for (int i = 0; i < serviceList.size(); i++) {
            renderItemImgScrollview(inflater, R.layout.recom_imgtext_item_service_type_img_16_7, serviceList.get(i), llChild, width);
        }
    }

    /**
     * 混排1行3列
     *
     * @param llParent
     * @param inflater
     * @param serviceList
     */
    private void renderMixLine7View(LinearLayout llParent, LayoutInflater inflater, List<ResourceRecommendManageDTO> serviceList) {
        // The first three entries form one image row with a 12dp left margin. Every later pair
        // forms a two-cell text row.
        llParent.setOrientation(LinearLayout.VERTICAL);
        LinearLayout llChild = null;
        //元素列次
        if(serviceList.size()>3 && (serviceList.size()-3)%2!=0){
            // Only the entries after the first three are padded, to an even count. For example, 6
            // entries leave 3, which is odd, so one blank is added, giving rows [0–2], [3–4] and
            // [5–6]. A list of 3 or fewer gets no padding.
            serviceList.add(new ResourceRecommendManageDTO());
        }
        for (int i = 0; i < serviceList.size(); i++) {
            //1-3
            if (i < 3) {
                // llChild is created at i 0 and reused for entries 1 and 2; a list of two fills
                // this row with only two images.
                if (i == 0) {
                    View groupView = inflater.inflate(R.layout.recom_imgtext_horizontal_list, llParent, false);
                    llChild = (LinearLayout) groupView.findViewById(R.id.item_home_entry_list_new_type_h_root_view);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llChild.getLayoutParams();
                    params.leftMargin = SystemUtils.dip2px(mContext, 12);
                    llChild.setLayoutParams(params);
                    llChild.removeAllViews();
                    llParent.addView(groupView);
                }
                renderItemImg(inflater, serviceList.get(i), llChild);
            } else {
                // Counting from the fourth entry, even offsets open a new row, so each text row
                // holds exactly two cells.
                int col = (i - 3) % 2;
                if (col == 0) {
                    View groupView = inflater.inflate(R.layout.recom_imgtext_horizontal_list, llParent, false);
                    llChild = (LinearLayout) groupView.findViewById(R.id.item_home_entry_list_new_type_h_root_view);
                    llChild.removeAllViews();
                    llParent.addView(groupView);
                }
                // After a text row's first cell is added, its divider is hidden, as in
                // render1LineMoreCommonView.
                renderItem(inflater, R.layout.recom_imgtext_item_service_type_text, serviceList.get(i), llChild);
                if (col == 0) {
                    View dividerView = llChild.findViewById(R.id.divider);
                    if (dividerView != null) {
                        dividerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Image cell with the default image layout and no fixed width.
     */
    private void renderItemImg(LayoutInflater inflater, ResourceRecommendManageDTO serviceListDTO, LinearLayout llParent) {
        renderItemImg(inflater, R.layout.recom_imgtext_item_service_type_img, serviceListDTO, llParent);
    }

    /**
     * Like renderItemImg, but also forces the cell to the given pixel width so the scroll row's
     * cards share one size.
     */
    private void renderItemImgScrollview(LayoutInflater inflater, int layoutId, final ResourceRecommendManageDTO serviceListDTO, LinearLayout llParent, int width) {
        View v = inflater.inflate(layoutId, llParent, false);
        ImageView img = ((ImageView) v.findViewById(R.id.img_iv));
        // The URL is passed through getFormatUrl with 240, then passed through again with 540 or
        // 240 when the entry's resourceType equals the SLIDE or SEVEN_MIXED_STYLE number. Other
        // types keep the first result.
        String imgUrl = UniversalImageLoaderUtils.getFormatUrl(serviceListDTO.getPicPath(), 240);
        if (serviceListDTO.getResourceType() != null && serviceListDTO.getResourceType().intValue() == ListStyleTypeEnum.SLIDE.getNo()) {
            imgUrl = UniversalImageLoaderUtils.getFormatUrl(imgUrl, 540);
        } else if (serviceListDTO.getResourceType() != null && serviceListDTO.getResourceType().intValue() == ListStyleTypeEnum.SEVEN_MIXED_STYLE.getNo()) {
            imgUrl = UniversalImageLoaderUtils.getFormatUrl(imgUrl, 240);
        }
        img.setVisibility(View.VISIBLE);
        UniversalImageLoaderUtils.displayImage(imgUrl, img, R.drawable.img_default_16_9);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick(serviceListDTO);
            }
        });

        // The width is set on the params produced by inflating against llParent, before the view
        // is added.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = width;
        v.setLayoutParams(layoutParams);
        llParent.addView(v);
    }

    /**
     * Unlike renderItem, there is no id check, so padded blank entries still get a visible
     * placeholder image and a click listener. Their taps return early in onItemClick when
     * resourceType is null.
     */
    private void renderItemImg(LayoutInflater inflater, int layoutId, final ResourceRecommendManageDTO serviceListDTO, LinearLayout llParent) {
        View v = inflater.inflate(layoutId, llParent, false);
        ImageView img = ((ImageView) v.findViewById(R.id.img_iv));
        // Same URL formatting chain as renderItemImgScrollview, with a 16:9 placeholder while
        // loading.
        String imgUrl = UniversalImageLoaderUtils.getFormatUrl(serviceListDTO.getPicPath(), 240);
        if (serviceListDTO.getResourceType() != null && serviceListDTO.getResourceType().intValue() == ListStyleTypeEnum.SLIDE.getNo()) {
            imgUrl = UniversalImageLoaderUtils.getFormatUrl(imgUrl, 540);
        } else if (serviceListDTO.getResourceType() != null && serviceListDTO.getResourceType().intValue() == ListStyleTypeEnum.SEVEN_MIXED_STYLE.getNo()) {
            imgUrl = UniversalImageLoaderUtils.getFormatUrl(imgUrl, 240);
        }
        img.setVisibility(View.VISIBLE);
        UniversalImageLoaderUtils.displayImage(imgUrl, img, R.drawable.img_default_16_9);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick(serviceListDTO);
            }
        });

        llParent.addView(v);
    }

    //默认是横向布局
    private void renderItem(LayoutInflater inflater, final ResourceRecommendManageDTO serviceListDTO, LinearLayout llParent) {
        // Default cell uses the horizontal item layout; renderMixLine2View uses it for the two
        // stacked entries.
        renderItem(inflater, R.layout.recom_imgtext_item_service_type_horizontal, serviceListDTO, llParent);
    }

    //竖向布局
    private void renderItemVerticl(LayoutInflater inflater, final ResourceRecommendManageDTO serviceListDTO, LinearLayout llParent) {
        // Vertical item layout; used for the large left cell of the three-entry mixed row.
        renderItem(inflater, R.layout.recom_imgtext_item_service_type_vertical, serviceListDTO, llParent);
    }
    private void renderItem(LayoutInflater inflater, int layoutId, final ResourceRecommendManageDTO serviceListDTO, LinearLayout llParent) {
        // Delegates with height 0.
        renderItem( inflater, layoutId, serviceListDTO,llParent,0);
    }

    /**
     * 渲染item
     */
    private void renderItem(LayoutInflater inflater, int layoutId, final ResourceRecommendManageDTO serviceListDTO, LinearLayout llParent,double height) {
        // The view is added before the id check, so blank entries still take a cell.
        View v = inflater.inflate(layoutId, llParent, false);
        llParent.addView(v);
        // An entry with an empty id is a padding entry. INVISIBLE rather than GONE keeps its
        // space, so the real cells in a short last row keep their widths.
        if (StringUtil.isEmpty(serviceListDTO.getId())) {
            v.setVisibility(View.INVISIBLE);
            return;
        }
        v.setVisibility(View.VISIBLE);
        TextView nameTv = ((TextView) v.findViewById(R.id.item_home_entry_list_new_name_tv));
        if (nameTv != null) {
            nameTv.setText(serviceListDTO.getName());
        }
        TextView contentTv = ((TextView) v.findViewById(R.id.item_home_entry_list_new_content_tv));
        if (contentTv != null) {
            contentTv.setText(serviceListDTO.getRemark());
        }
        ImageView img = ((ImageView) v.findViewById(R.id.img_iv));
        if (img != null) {
            // Each sub-view is optional because the item layouts differ. A view missing from the
            // layout is skipped instead of causing a crash.
            String imgUrl = UniversalImageLoaderUtils.getFormatUrl(serviceListDTO.getPicPath(), 80);
            img.setVisibility(View.VISIBLE);
            UniversalImageLoaderUtils.displayImage(imgUrl, img, 0);
        }
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick(serviceListDTO);
            }
        });
        TextView todoTv = v.findViewById(R.id.item_home_entry_list_todo_tv);
        if (todoTv != null) {
            if (TextUtils.isEmpty(serviceListDTO.getTodoCount()) || "0".equals(serviceListDTO.getTodoCount())) {
                todoTv.setVisibility(View.GONE);
            } else {
                todoTv.setVisibility(View.VISIBLE);
                todoTv.setText(serviceListDTO.getTodoCount());
            }
        }
    }

    private void onItemClick(ResourceRecommendManageDTO serviceListDTO) {
        // Entries with no resourceType, including padding entries, do nothing on tap.
        if (serviceListDTO.getResourceType() == null) {
            return;
        }
        // Type 1 opens the service identified by resourceId under the entry's name.
        if (serviceListDTO.getResourceType() == 1) {
            ServiceUtils.accessService(mActivity, "", serviceListDTO.getResourceId(), serviceListDTO.getName());
        } else if (serviceListDTO.getResourceType() == 2) {
            // Type 2 only shows a toast asking the user to upgrade the app. Any other type does
            // nothing.
            ToastUtils.show(mActivity, "请升级APP体验新功能");
        }
    }

    /**
     * Returns the header mode that convertCommon reads on each bind.
     */
    public int getStyle() {
        return style;
    }

    /**
     * The value is read during binding, so only rows bound after this call reflect the change;
     * already bound rows update only when they are bound again.
     */
    public void setStyle(int style) {
        this.style = style;
    }

}
