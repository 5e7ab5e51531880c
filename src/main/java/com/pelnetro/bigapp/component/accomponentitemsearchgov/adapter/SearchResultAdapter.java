/*
 * Renders a search results page as one card per Tab, and the tab's name ("affair", "theme",
 * "dept", "service" or "news") picks which list of the shared SearchResultDTO fills the card. Each
 * card inflates at most three rows with the keyword highlighted and reveals a check-more button
 * when a fourth item exists. That button reports the tab name to OnItemMoreClickListener. Callers
 * set the keyword, the last-card height and the listener, then call setSearchResultDTO, which
 * rebinds every card. A result must be set before any card binds, since convert reads it
 * unconditionally.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovAffairListDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovDeptDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovThemeDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.SearchResultDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.ServiceListDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.Tab;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.ArticleListDTO;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.module.news.NewsViewWrapper;
import com.pelnetro.common.utils.ServiceUtils;

import java.util.List;

/**
 * @description 搜索结果页数据  适配器
 */
public class SearchResultAdapter extends BaseQuickAdapter<Tab, BaseViewHolder> {
    /**
     * The int is passed to the base class as the item layout id; mode1 and areaCode are kept for
     * the URLs built when a row is tapped.
     */
    public SearchResultAdapter(int mode, @Nullable List<Tab> data, String mode1, String areaCode) {
        super(mode, data);
        this.mode = mode1;
        this.areaCode = areaCode;

    }

    /**
     * 事项
     */
    public static final int TYPE_MATTER = 1;
    /**
     * 主题
     */
    public static final int TYPE_THEME = 2;
    /**
     * 部门
     */
    public static final int TYPE_DEPARTMENT = 3;
    /**
     * 服务
     */
    public static final int TYPE_SERVICE = 4;

    /**
     * 新闻
     */
    public static final int TYPE_NEWS = 5;
    private OnItemMoreClickListener onItemMoreClickListener;
    /**
     * This is the source of every card's rows, replaced as a whole by setSearchResultDTO.
     */
    private SearchResultDTO searchResultDTO;
    private String keyWordStr;
    /**
     * The minimum height applied only to the last card.
     */
    private int recycleHeight;
    /**
     * Sent as forUser in the affair link and as mode in the theme route.
     */
    private String mode;
    private String areaCode;


    /**
     * This constructor and the next leave mode and areaCode null, and string concatenation writes
     * them into tap URLs as "null".
     */
    public SearchResultAdapter(@Nullable List<Tab> data) {
        super(data);
    }

    public SearchResultAdapter(int layoutResId, @Nullable List<Tab> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Tab tab) {
        // indexOf uses equals and returns the first match, so the last card gets recycleHeight as
        // its minimum height. Every other card is reset to 0 because holders are reused and would
        // otherwise keep an earlier minimum.
        if (getData().size() - 1 == getData().indexOf(tab)) {
            helper.itemView.setMinimumHeight(recycleHeight);
        } else {
            helper.itemView.setMinimumHeight(0);
        }

        TextView tv = helper.getView(R.id.text_title);
        LinearLayout lltContent = helper.getView(R.id.item_list_more_content_view);
        TextView lltBlank = helper.getView(R.id.item_list_more_blank_view);
        final LinearLayout ll_listData = helper.getView(R.id.list_data);
        // Clears the rows added when this holder was last bound; without this, a recycled card
        // would stack old and new rows.
        ll_listData.removeAllViews();

        /** 查看更多控件*/
        View llCheckMore = helper.getView(R.id.ll_check_more);
        // Hidden on every bind and shown only by the loops below when a fourth item exists.
        llCheckMore.setVisibility(View.GONE);
        View buttonCheckMore = helper.getView(R.id.button_check_more);

        // Reports the tab's key, such as "theme", not its display title; the listener must be set
        // before this button is tapped.
        buttonCheckMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemMoreClickListener.onClickMore(tab.getName());
            }
        });

        // Exactly one branch runs per key. A name matching none of the five leaves the title and
        // visibility as the layout or an earlier bind left them.
        if ("affair".equals(tab.getName())) {
            tv.setText("事项");
            // A null or empty list shows the blank view in place of the content area.
            if (searchResultDTO.getAffairList() == null || searchResultDTO.getAffairList().size() == 0) {
                lltBlank.setVisibility(View.VISIBLE);
                lltContent.setVisibility(View.GONE);
            } else {
                lltBlank.setVisibility(View.GONE);
                lltContent.setVisibility(View.VISIBLE);
                int count = 0;
                for (final GovAffairListDTO dto : searchResultDTO.getAffairList()) {
                    // count rises before the test, so items 1 to 3 are inflated and the fourth
                    // only reveals check-more. Five affairs give three rows plus the button;
                    // exactly three give three rows and no button.
                    ++count;
                    if (count > 3) {
                        llCheckMore.setVisibility(View.VISIBLE);
                        break;
                    }

                    // Inflated with attachToRoot false, so the row gets ll_listData's layout
                    // params but is attached only by the addView below.
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_gov_search_matter, ll_listData, false);
                    // Every occurrence is wrapped: keyword "社保" in "社保卡社保" marks both, then
                    // Html.fromHtml renders the font tags.
                    if (!TextUtils.isEmpty(keyWordStr)) {
                        String hlNameTitle = "<font color='#ff3b30'>" + keyWordStr + "</font>";
                        String name = dto.getServiceName().replace(keyWordStr, hlNameTitle);

                        TextView textView = inflate.findViewById(R.id.item_gov_search_matter_name);
                        textView.setText(Html.fromHtml(name));

                    } else {
                        TextView textView = inflate.findViewById(R.id.item_gov_search_matter_name);
                        textView.setText(dto.getServiceName());
                    }

                    TextView textViewDept = inflate.findViewById(R.id.item_gov_search_matter_dept);
                    textViewDept.setText(dto.getDeptName());

                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the work-guide page under the configured third-party H5 base
                            // and passes the affair id and the adapter's mode as forUser.
                            LinkUtils.handleAdLinks((Activity) mContext, CommonConfig.getThirdH5Url() + "/gov-affairs/work-guide.html?id=" + dto.getId() + "&forUser=" + mode);

                        }
                    });

                    ll_listData.addView(inflate);
                }

            }
        } else if ("theme".equals(tab.getName())) {
            tv.setText("主题");
            if (searchResultDTO.getThemeList() == null || searchResultDTO.getThemeList().size() == 0) {
                lltBlank.setVisibility(View.VISIBLE);
                lltContent.setVisibility(View.GONE);
            } else {
                lltBlank.setVisibility(View.GONE);
                lltContent.setVisibility(View.VISIBLE);
                int count = 0;
                for (final GovThemeDTO themeDto : searchResultDTO.getThemeList()) {
                    ++count;
                    if (count > 3) {
                        llCheckMore.setVisibility(View.VISIBLE);
                        break;
                    }

                    // Themes, departments, services and news share the generic result row; only
                    // affairs use the matter layout with its department line.
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_gov_search_result, ll_listData, false);
                    if (!TextUtils.isEmpty(keyWordStr)) {
                        String hlNameTitle = "<font color='#ff3b30'>" + keyWordStr + "</font>";
                        String name = themeDto.getName().replace(keyWordStr, hlNameTitle);

                        TextView textView = inflate.findViewById(R.id.item_gov_search_result_name);
                        textView.setText(Html.fromHtml(name));
                    } else {
                        TextView textView = inflate.findViewById(R.id.item_gov_search_result_name);
                        textView.setText(themeDto.getName());

                    }
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // deptValue is left empty, areaServiceCode is fixed at -1 and the
                            // theme value is appended unencoded, matching the route built in
                            // MoreViewThemeListAdapter.
                            String url = "ACComponentItemGovService://method/startAllServicePage?mode=" + mode + "&areaCode=" + areaCode +
                                    "&themeValue=" + themeDto.getValue() + "&deptValue=&areaServiceCode=-1";
                            // The routing result is ignored.
                            ACRouter.getACRouter().getmClient().invoke((Activity) mContext, new ACUri(url), new RouterCallback() {
                                @Override
                                public void callback(Result result) {
                                }
                            });
                        }
                    });
                    ll_listData.addView(inflate);

                }

            }

        } else if ("dept".equals(tab.getName())) {
            tv.setText("部门");
            if (searchResultDTO.getDeptList() == null || searchResultDTO.getDeptList().size() == 0) {
                lltBlank.setVisibility(View.VISIBLE);
                lltContent.setVisibility(View.GONE);
            } else {
                lltBlank.setVisibility(View.GONE);
                lltContent.setVisibility(View.VISIBLE);
                int count = 0;
                for (final GovDeptDTO deptDto : searchResultDTO.getDeptList()) {
                    ++count;
                    if (count > 3) {
                        llCheckMore.setVisibility(View.VISIBLE);
                        break;
                    }

                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_gov_search_result, ll_listData, false);
                    if (!TextUtils.isEmpty(keyWordStr)) {
                        String hlNameTitle = "<font color='#ff3b30'>" + keyWordStr + "</font>";
                        String name = deptDto.getName().replace(keyWordStr, hlNameTitle);

                        TextView textView = inflate.findViewById(R.id.item_gov_search_result_name);
                        textView.setText(Html.fromHtml(name));
                    } else {
                        TextView textView = inflate.findViewById(R.id.item_gov_search_result_name);
                        // Unlike themes and news, department and service names go through
                        // Html.fromHtml even without a keyword.
                        textView.setText(Html.fromHtml(deptDto.getName()));

                    }
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The name is Uri.encode'd because it travels as a query value and may
                            // contain spaces or '&'; the id is appended as is.
                            String url = "ACComponentItemGovService://method/startDeptAffairSearchPage?id=" + deptDto.getId() + "&title=" + Uri.encode(deptDto.getName());
                            ACRouter.getACRouter().getmClient().invoke((Activity) mContext, new ACUri(url), new RouterCallback() {
                                @Override
                                public void callback(Result result) {
                                }
                            });
                        }
                    });
                    ll_listData.addView(inflate);

                }
            }
        } else if ("service".equals(tab.getName())) {
            tv.setText("服务");
            if (searchResultDTO.getServiceList() == null || searchResultDTO.getServiceList().size() == 0) {
                lltBlank.setVisibility(View.VISIBLE);
                lltContent.setVisibility(View.GONE);
            } else {
                lltBlank.setVisibility(View.GONE);
                lltContent.setVisibility(View.VISIBLE);
                int count = 0;
                for (final ServiceListDTO serviceDto : searchResultDTO.getServiceList()) {
                    ++count;
                    if (count > 3) {
                        llCheckMore.setVisibility(View.VISIBLE);
                        break;
                    }
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_gov_search_result, ll_listData, false);
                    if (!TextUtils.isEmpty(keyWordStr)) {
                        String hlNameTitle = "<font color='#ff3b30'>" + keyWordStr + "</font>";
                        String name = serviceDto.getName().replace(keyWordStr, hlNameTitle);
                        TextView textView = inflate.findViewById(R.id.item_gov_search_result_name);
                        textView.setText(Html.fromHtml(name));

                    } else {
                        TextView textView = inflate.findViewById(R.id.item_gov_search_result_name);
                        textView.setText(Html.fromHtml(serviceDto.getName()));
                    }
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opening is left to ServiceUtils with the service's url, id and name;
                            // mContext is cast to Activity as in the other taps.
                            ServiceUtils.accessService((Activity) mContext
                                    , serviceDto.getUrl(), serviceDto.getId(), serviceDto.getName());
                        }
                    });

                    ll_listData.addView(inflate);

                }
            }
        } else if ("news".equals(tab.getName())) { //新闻
            // The "news" key is displayed under the title 政策.
            tv.setText("政策");
            if (searchResultDTO.getNewsList() == null || searchResultDTO.getNewsList().size() == 0) {
                lltBlank.setVisibility(View.VISIBLE);
                lltContent.setVisibility(View.GONE);
            } else {
                lltBlank.setVisibility(View.GONE);
                lltContent.setVisibility(View.VISIBLE);
                int count = 0;
                for (final ArticleListDTO newsDto : searchResultDTO.getNewsList()) {
                    ++count;
                    if (count > 3) {
                        llCheckMore.setVisibility(View.VISIBLE);
                        break;
                    }
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_gov_search_result, ll_listData, false);
                    if (!TextUtils.isEmpty(keyWordStr)) {
                        String hlNameTitle = "<font color='#ff3b30'>" + keyWordStr + "</font>";
                        String name = newsDto.getTitle().replace(keyWordStr, hlNameTitle);
                        TextView textView = inflate.findViewById(R.id.item_gov_search_result_name);
                        textView.setText(Html.fromHtml(name));

                    } else {
                        TextView textView = inflate.findViewById(R.id.item_gov_search_result_name);
                        textView.setText((newsDto.getTitle()));
                    }
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new NewsViewWrapper is built on each tap only to open this
                            // article's detail.
                            NewsViewWrapper newsViewWrapper = new NewsViewWrapper(mContext);
                            newsViewWrapper.openDetail(newsDto);
                        }
                    });

                    ll_listData.addView(inflate);

                }
            }
        }
    }


    public SearchResultDTO getSearchResultDTO() {
        return searchResultDTO;
    }

    /**
     * Rebinds every card, since each one reads from this object; call setKeyWordStr first so the
     * new highlight applies in the same pass.
     */
    public void setSearchResultDTO(SearchResultDTO searchResultDTO) {
        this.searchResultDTO = searchResultDTO;
        notifyDataSetChanged();
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener onItemMoreClickListener) {
        this.onItemMoreClickListener = onItemMoreClickListener;
    }

    public String getKeyWordStr() {
        return keyWordStr;
    }

    /**
     * Does not notify, so the keyword takes effect only at the next bind.
     */
    public void setKeyWordStr(String keyWordStr) {
        this.keyWordStr = keyWordStr;
    }

    public int getRecycleHeight() {
        return recycleHeight;
    }

    /**
     * Also does not notify; the value applies when the last card is next bound.
     */
    public void setRecycleHeight(int recycleHeight) {
        this.recycleHeight = recycleHeight;
    }

    /**
     * onClickMore receives the tab key, such as "affair" or "news", whatever the parameter is
     * called.
     */
    public interface OnItemMoreClickListener {
        /**
         * 点击更多
         *
         * @param mode 查询模式
         */
        void onClickMore(String mode);
    }


}
