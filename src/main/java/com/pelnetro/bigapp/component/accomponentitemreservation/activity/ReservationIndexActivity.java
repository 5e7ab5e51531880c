/*
 * Builds the reservation home screen from five independent HTTP requests fired in onCreate: a
 * restriction check that may show a dialog, banner carousel images, a two-level department list, a
 * summary line and hot search keywords. Each request's success callback renders only its own
 * section, so the requests may finish in any order, and only the department-list request hides the
 * loading view. initView runs before initData so the banner and summary views are bound before any
 * response arrives. Taps on the search box and on keyword tags open the search screen, and
 * department cells route to one of two list screens depending on their flags.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationDepartmentListDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationIrregularDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationSummaryInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationSummaryInfoItemDTO;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.detail.ArticleDetailActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.common.view.AutoFixViewGroup;
import com.pelnetro.innochina.entity.dto.generalconfig.carouse.CarouselDetailDTO;

import java.util.List;

/**
 * description: 办事预约首页
 */

public class ReservationIndexActivity extends CommonActivity {

    /**
     * Starts the screen without expecting a result.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, ReservationIndexActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Bound in initView and filled with the text assembled in getSummaryInfo.
     */
    private TextView mSummaryInfoTV;

    private ConvenientBanner convenientBanner;//顶部广告栏控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_index);
        setCenterTitle("办事预约");
        // Shown here and hidden only by the department-list callbacks, on success or on failure.
        showLoadingView();
        initView();
        initData();
        bindView();
    }

    private void bindView() {
        // The close button only hides the summary panel; nothing is requested or stored.
        findViewById(R.id.reservation_index_summary_info_close_fit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.reservation_index_summary_info_ll).setVisibility(View.GONE);
            }
        });
        // Opens the search screen with an empty keyword, unlike the hot-keyword tags, which pass
        // their own text.
        findViewById(R.id.common_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationSearchActivity.startAction(mCommonActivity, "");
            }
        });

        findViewById(R.id.rule_article_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.startAction(mCommonActivity, "", true, InnochinaServiceConfig.REGUAL_ARTICLE);
            }
        });
    }

    private void initView() {
        convenientBanner = (ConvenientBanner) findViewById(R.id.home_banner);//顶部广告栏控件
        mSummaryInfoTV = (TextView) findViewById(R.id.reservation_index_summary_info_tv);
        EditText mSearchET = (EditText) findViewById(R.id.common_search_tv);
        mSearchET.setHint("请输入需要办理的服务");
        mSearchET.setFocusable(false);
    }

    /**
     * The five requests are sent in this order but answer asynchronously. No callback reads data
     * from another, so the order in which they complete does not matter.
     */
    private void initData() {
        getRule();
        getBannerData();
        getDeptList();
        getSummaryInfo();
        getCommonService();
    }

    /**
     * Shows a restriction dialog when either the cancellation flag or the no-show flag equals 1. A
     * null result, a null parsed object, or neither flag set shows nothing.
     */
    private void getRule() {
        AppHttpUtils.getJson(mCommonActivity, InnochinaServiceConfig.GET_REGUAL, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject jsonObject) {
                if (result == null) return;
                ReservationIrregularDTO reservationIrregularDTO = GsonUtil.jsonToBean(result.toString(), ReservationIrregularDTO.class);
                if (reservationIrregularDTO != null && (reservationIrregularDTO.getCancelIrregularFlag() == 1 || reservationIrregularDTO.getBreakPromiseIrregularFlag() == 1)) {
                    String message = "";
                    // The cancellation branch is checked first, so when both flags are 1 only the
                    // cancellation limits are shown. The outer condition guarantees that one
                    // branch runs, so message is never left empty.
                    if (reservationIrregularDTO.getCancelIrregularFlag() == 1) {
                        // Built as text with font and br tags. For example, a 30-day window, a
                        // count of 3 and 7 future days put 30, 3 and 7 in the colored spans,
                        // followed by the restore time.
                        message = "您的账号近<font color='#ff3b30'>" + reservationIrregularDTO.getCancelLimitDay() + "</font>天内，退号数量满<font color='#ff3b30'>" + reservationIrregularDTO.getCancelLimitCount() + "</font>笔<br><font color='#ff3b30'>接下来" + reservationIrregularDTO.getCancelLimitDayFuture() + "天内已被限制预约</font><br>将在" + reservationIrregularDTO.getRestoreDateTimeStrOfCancel() + "解除预约限制";
                    } else if (reservationIrregularDTO.getBreakPromiseIrregularFlag() == 1) {
                        message = "您的账号近<font color='#ff3b30'>" + reservationIrregularDTO.getBreakPromiseLimitDay() + "</font>天内，爽约数量满<font color='#ff3b30'>" + reservationIrregularDTO.getBreakPromiseLimitCount() + "</font>笔<br><font color='#ff3b30'>接下来" + reservationIrregularDTO.getBreakPromiseLimitDayFuture() + "天内已被限制预约</font><br>将在" + reservationIrregularDTO.getRestoreDateTimeStrOfBreakPromise() + "解除预约限制";
                    }

                    // The dialog has a single button that only dismisses it.
                    CustomDialog.Builder builder = new CustomDialog.Builder(mCommonActivity);
                    builder.setTitle("预约限制")
                            .setMessage(message)
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            }
        });
    }

    /**
     * 获取顶部广告栏数据
     */
    private void getBannerData() {
        // Fetches carousel entries. A non-empty list is handed to netWork, while an empty or null
        // parsed list only gives the banner container a default background image.
        AppHttpUtils.getJson(mCommonContext, InnochinaServiceConfig.GET_CAROUSELS, new AppHttpResultHandler<Object>() {

            @Override
            public void onSuccess(Object result, JsonObject jsonObject) {
                //数据转换
                if (result == null) return;
                // The TypeToken carries the generic list type to the parser so the elements come
                // back as CarouselDetailDTO; the cast to List is unchecked.
                List<CarouselDetailDTO> carouselDetailDTOs = (List<CarouselDetailDTO>) GsonUtil.jsonToBean(result.toString(), new TypeToken<List<CarouselDetailDTO>>() {
                }.getType());
                if (carouselDetailDTOs != null && carouselDetailDTOs.size() > 0) {
                    netWork(carouselDetailDTOs);
                } else {
                    findViewById(R.id.layout_homebanner_fl).setBackgroundResource(R.drawable.img_default_banner);
                }
            }
        });
    }

    /**
     * Binds the carousel pages, each made from item_carousel_holder by NetworkImageHolderView. The
     * item click listener is empty, so tapping a banner does nothing.
     */
    private void netWork(final List<CarouselDetailDTO> carouselDetailDTOs) {
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public NetworkImageHolderView createHolder(View itemView) {
                return new NetworkImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_carousel_holder;
            }
        }, carouselDetailDTOs)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });

        // With exactly one entry the banner does not loop, shows no dots and does not auto-turn.
        // With two or more entries, say 3, it loops, shows the two-state dot indicator and turns a
        // page every 5000 ms.
        int itemSize = carouselDetailDTOs.size();
        if (itemSize == 1) {// 当轮播列表只有一条数据时，不循环，同时不显示指示器
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        } else {// 当轮播列表有两条或以上时，循环轮播并显示指示器
            convenientBanner.setCanLoop(true);
            //设置指示器图标
            convenientBanner.setPageIndicator(new int[]{R.drawable.ic_indicator, R.drawable.ic_indicator_focused});
            convenientBanner.setPointViewVisible(true);
            convenientBanner.startTurning(5000);
        }
    }

    /**
     * Turns each hot keyword into a tag in the auto-wrapping group, and tapping a tag opens the
     * search screen with that keyword filled in. A null or empty list leaves the group as it is.
     */
    private void getCommonService() {
        AppHttpUtils.getJson(mCommonContext, InnochinaServiceConfig.GET_HOT_KEY_LIST, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject jsonObject) {
                if (result == null) return;
                List<String> list = (List<String>) GsonUtil.jsonToBean(result.toString(), new TypeToken<List<String>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    LayoutInflater inflater = LayoutInflater.from(mCommonActivity);
                    AutoFixViewGroup autoFixViewGroup = (AutoFixViewGroup) findViewById(R.id.reservation_index_hot_key_ll);
                    // Cleared before adding so that a repeated call does not duplicate tags.
                    autoFixViewGroup.removeAllViews();
                    // keyword is final so each click listener captures its own value.
                    for (final String keyword : list) {
                        // Inflated against the parent to get its layout params but not attached,
                        // since addView below does the attaching.
                        View item = inflater.inflate(R.layout.item_tags, autoFixViewGroup, false);
                        TextView mItemTV = (TextView) item.findViewById(R.id.item_tags_name_tv);
                        mItemTV.setText(keyword);
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ReservationSearchActivity.startAction(mCommonActivity, keyword);
                            }
                        });
                        autoFixViewGroup.addView(item);
                    }
                }
            }
        });
    }

    /**
     * The summary panel is hidden on a null result, on a null or empty department summary list, or
     * in either failure callback. It is shown only when there is at least one entry.
     */
    private void getSummaryInfo() {
        AppHttpUtils.getJson(mCommonContext, InnochinaServiceConfig.GET_SUMMARY_INFO, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject jsonObject) {
                if (result == null) {
                    findViewById(R.id.reservation_index_summary_info_ll).setVisibility(View.GONE);
                    return;
                }
                ReservationSummaryInfoDTO reservationSummaryInfoDTO = GsonUtil.jsonToBean(result.toString(), ReservationSummaryInfoDTO.class);
                if (reservationSummaryInfoDTO != null&&reservationSummaryInfoDTO.getDepartmentSummaryList()!=null&&reservationSummaryInfoDTO.getDepartmentSummaryList().size()>0) {
                    findViewById(R.id.reservation_index_summary_info_ll).setVisibility(View.VISIBLE);
                    // Example: entries (12, A) and (5, B) with countOfItem 40 produce
                    // 已接入12个A,5个B,可在线预约的事项40项. Every entry, including the last, is followed by a
                    // comma.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("已接入");
                    for (ReservationSummaryInfoItemDTO reservationSummaryInfoItemDTO : reservationSummaryInfoDTO.getDepartmentSummaryList()) {
                        stringBuffer.append(reservationSummaryInfoItemDTO.getChildrenCount()).append("个").append(reservationSummaryInfoItemDTO.getDepartmentName()).append(",");
                    }
                    stringBuffer.append("可在线预约的事项").append(reservationSummaryInfoDTO.getCountOfItem()).append("项");
                    mSummaryInfoTV.setText(stringBuffer.toString());
                } else {
                    findViewById(R.id.reservation_index_summary_info_ll).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String message) {
                findViewById(R.id.reservation_index_summary_info_ll).setVisibility(View.GONE);
                super.onFail(message);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                findViewById(R.id.reservation_index_summary_info_ll).setVisibility(View.GONE);
                return super.onSysFail(jsonObject);
            }
        });
    }

    /**
     * The list URL is formatted with 0, and the result is rendered by renderDeptList.
     */
    private void getDeptList() {
        AppHttpUtils.getJson(mCommonContext, String.format(InnochinaServiceConfig.GET_DEPT_LIST, 0), new AppHttpResultHandler<Object>() {

            @Override
            public void onSuccess(Object result, JsonObject jsonObject) {
                // This is the only request whose callbacks hide the loading view, both on success
                // and on both failure paths.
                hideLoadingView();
                renderDeptList(result);
            }

            @Override
            public void onFail(String message) {
                hideLoadingView();
                super.onFail(message);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                hideLoadingView();
                return super.onSysFail(jsonObject);
            }
        });
    }


    /**
     * Renders a titled block per top-level department, with a cell per child. The container is
     * cleared before the null check, so a null or empty result leaves the section empty rather
     * than showing stale blocks.
     */
    private void renderDeptList(Object result) {
        LayoutInflater inflater = LayoutInflater.from(mCommonActivity);
        final LinearLayout deptLayout = (LinearLayout) findViewById(R.id.reservation_index_dept_ll);
        deptLayout.removeAllViews();
        if (result == null) return;
        List<ReservationDepartmentListDTO> reservationDeptTwoDTOList = (List<ReservationDepartmentListDTO>) GsonUtil.jsonToBean(result.toString(), new TypeToken<List<ReservationDepartmentListDTO>>() {
        }.getType());
        if (reservationDeptTwoDTOList != null && reservationDeptTwoDTOList.size() > 0) {
            for (ReservationDepartmentListDTO reservationDeptTwoDTO : reservationDeptTwoDTOList) {
                View itemView = inflater.inflate(R.layout.item_reservation_index_dept, deptLayout, false);
                LinearLayout itemDeptLL = (LinearLayout) itemView.findViewById(R.id.item_reservation_index_dept_ll);
                // Clears any children the item layout defines before the cells are added.
                itemDeptLL.removeAllViews();
                ((TextView) itemView.findViewById(R.id.item_reservation_index_dept_name)).setText(reservationDeptTwoDTO.getName());
                List<ReservationDepartmentListDTO> cells = reservationDeptTwoDTO.getChildren();
                // A department with no children still gets its titled block, just with no cells.
                if (cells != null && cells.size() > 0) {
                    for (final ReservationDepartmentListDTO children : cells) {
                        View cellView = inflater.inflate(R.layout.item_city_department, itemDeptLL, false);
                        cellView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Routing order: isShow 0 shows the hideMsg toast even if the
                                // department has groups. Otherwise childHasGroup 1 opens the
                                // tabbed group screen, and any other value opens the plain
                                // department list.
                                if (children.getIsShow() == 0) {//科室未对外开放
                                    ToastUtils.show(mCommonActivity, children.getHideMsg());
                                } else if (children.getChildHasGroup() == 1) {//科室有分组
                                    ReservationGroupDeptListActivity.startAction(mCommonActivity, children.getId(), children.getName());
                                } else {//科室没有分组
                                    ReservationDeptListActivity.startAction(mCommonActivity, children.getId(), children.getName());
                                }
                            }
                        });
                        ImageView iv = (ImageView) cellView.findViewById(R.id.item_city_dept_iv);
                        // Shows img_default_1_1 as the placeholder image for the cell.
                        UniversalImageLoaderUtils.displayImage(children.getImageUrl(), iv, R.drawable.img_default_1_1);
                        ((TextView) cellView.findViewById(R.id.item_city_dept_name)).setText(children.getName());
                        itemDeptLL.addView(cellView);
                    }
                }
                deptLayout.addView(itemView);
            }
        }
    }

}
