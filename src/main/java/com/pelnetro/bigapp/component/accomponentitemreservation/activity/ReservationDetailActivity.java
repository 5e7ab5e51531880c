/*
 * Shows one bookable item and lets the user pick a day and a time slot, then hands the choice to a
 * follow-up screen. initData sends two requests back to back: one for the item detail, which fills
 * the header views, and one for the list of days. The day list builds a row of day views, selects
 * the first day and calls getDate, which loads that day's slots into a five-column grid. The
 * booking buttons read shared state: the item detail, the day list and the two selected indices.
 * getReservationOrderParams turns that state into order params, and an OK result for request code
 * 10002 closes this screen with OK too.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.adapter.ReservationTimeAdapter;
import com.pelnetro.bigapp.component.accomponentitemreservation.adapter.ReservationTimeItemDecoration;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationItemDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationItemDateListDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationItemTimeDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationItemTimeListDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.params.ReservationItemParams;
import com.pelnetro.bigapp.component.accomponentitemreservation.params.ReservationOrderParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.dto.LocationDTO;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.map.location.LocationHelper;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class ReservationDetailActivity extends CommonActivity {

    private TextView mItemNameTV;
    private TextView mItemDeptNameTV;
    private TextView mItemAddrTV;
    private TextView mLeavingCountTV;
    private RecyclerView mRecyclerView;
    private Button mReservationView;
    /**
     * Its data list is replaced by each day's slot list, so mCurSelectPositon is an index into
     * whatever day was loaded last.
     */
    private ReservationTimeAdapter reservationTimeAdapter;
    //当前选中的预约时间段的位置
    private int mCurSelectPositon = 0;
    //当前选中日期的位置
    private int mCurSelectDatePosition = 0;
    /**
     * The day view now marked selected, kept so the next day tap can unmark it without walking the
     * row.
     */
    private LinearLayout mCurSelectDayView;
    private View locationView;
    /**
     * Stays null until the item-detail response arrives, and both booking buttons read it to build
     * the order.
     */
    private ReservationItemDTO reservationItemDTO;
    /**
     * The days from the date request, in display order; mCurSelectDatePosition indexes this list
     * when the order is built.
     */
    private List<ReservationItemDateListDTO> reservationItemDateListDTOList;
    /**
     * Tracks whether the item description is expanded (true) or cut to three lines (false).
     */
    private boolean isDetailMoreView = false;
    //最近一次请求时间段的日期
    private ReservationItemDateListDTO mRequestedDate;

    /**
     * Starts this screen for a result with request code 10002, the same code onActivityResult
     * checks before finishing.
     */
    public static void startAction(Activity context, String id, String appDepartmentId, String thirdAppId) {
        Intent intent = new Intent(context, ReservationDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("thirdAppId", thirdAppId);
        intent.putExtra("appDepartmentId", appDepartmentId);
        context.startActivityForResult(intent, 10002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_a_reservation);
        setCenterTitle("办事预约");
        // The loading view is hidden only by the item-detail callbacks; the day and slot requests
        // never touch it.
        showLoadingView();
        initView();
        initData();
    }

    private void initView() {
        mItemNameTV = findViewById(R.id.item_name_tv);
        mItemDeptNameTV = findViewById(R.id.item_dept_name_tv);
        mItemAddrTV = findViewById(R.id.item_addr_tv);
        mLeavingCountTV = findViewById(R.id.reservation_detail_leavings_count_tv);
        mRecyclerView = findViewById(R.id.reservation_detail_time_rv);

        mReservationView = findViewById(R.id.bottom_btn);

        // Five slots per grid row, with spacing from ReservationTimeItemDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new ReservationTimeItemDecoration(mCommonActivity));

        reservationTimeAdapter = new ReservationTimeAdapter(new ArrayList<ReservationItemTimeListDTO>());
        reservationTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Moves the highlight by clearing the old slot's flag and setting the new one,
                // then redraws just those two rows; tapping the slot already selected changes
                // nothing.
                if (mCurSelectPositon != position) {
                    reservationTimeAdapter.getData().get(mCurSelectPositon).setShowSelected(false);
                    reservationTimeAdapter.getData().get(position).setShowSelected(true);

                    reservationTimeAdapter.notifyItemChanged(mCurSelectPositon);
                    reservationTimeAdapter.notifyItemChanged(position);
                }

                // The stored index is what getReservationOrderParams reads, so it must be set even
                // when the tap hits the same slot.
                mCurSelectPositon = position;


            }
        });
        mRecyclerView.setAdapter(reservationTimeAdapter);

        locationView = findViewById(R.id.reservation_detail_address_view);

        findViewById(R.id.other_bottom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the item detail has loaded, taps on the book-for-others button do
                // nothing.
                if (reservationItemDTO != null) {
                    String extJson = reservationItemDTO.getExtJson();
                    if (!TextUtils.isEmpty(extJson)) {
                        // A non-empty extJson sends the user through the extra-info form first,
                        // with otherFlag 1 meaning a booking for someone else; otherwise the
                        // detail-info screen opens directly.
                        ExpendInfoFormActivity.startAction(mCommonActivity, extJson, getReservationOrderParams(1));
                    } else {
                        openDetailInfoActivity(1);
                    }
                }
            }
        });
    }

    private void initData() {
        final ReservationItemParams reservationItemParams = new ReservationItemParams();

        reservationItemParams.setItemId(getIntent().getStringExtra("id"));
        reservationItemParams.setThirdDepartmentId(getIntent().getStringExtra("appDepartmentId"));
        reservationItemParams.setThirdAppId(getIntent().getStringExtra("thirdAppId"));

        AppHttpUtils.postJson(mCommonActivity, InnochinaServiceConfig.GET_ITEM_DETAIL, reservationItemParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject errorData) {
                hideLoadingView();
                // The raw response is turned back into a string and parsed into the item DTO,
                // which the click handlers below then read.
                reservationItemDTO = GsonUtil.jsonToBean(data.toString(), ReservationItemDTO.class);

                mItemDeptNameTV.setText(reservationItemDTO.getDepartmentName());
                mItemNameTV.setText(reservationItemDTO.getItemName());

                if (TextUtils.isEmpty(reservationItemDTO.getDepartmentAddress())) {
                    findViewById(R.id.item_addr_ll).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.item_addr_ll).setVisibility(View.VISIBLE);
                    mItemAddrTV.setText(reservationItemDTO.getDepartmentAddress());
                }

                // An empty guide hides the guide row; otherwise the row is left as laid out and
                // opens the guide link when tapped.
                if (TextUtils.isEmpty(reservationItemDTO.getItemGuide())) {
                    findViewById(R.id.work_guide_ll).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.work_guide_ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinkUtils.handleAdLinks(mCommonActivity, reservationItemDTO.getItemGuide());
                        }
                    });
                }

                if (TextUtils.isEmpty(reservationItemDTO.getItemDetail())) {
                    findViewById(R.id.item_detail_ll).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.item_detail_ll).setVisibility(View.VISIBLE);

                    final TextView textView = findViewById(R.id.item_detail_tv);
                    textView.setText(Html.fromHtml(reservationItemDTO.getItemDetail()));
                    final TextView moreView = findViewById(R.id.item_detail_more_tv);
                    // Posting defers the line count until the text has been laid out, since
                    // getLineCount is not yet known right after setText.
                    textView.post(new Runnable() {
                        @Override
                        public void run() {

                            // For example, a seven-line description is cut to three lines and
                            // shows the more toggle, while a two-line one hides the toggle.
                            if (textView.getLineCount() > 3) {
                                textView.setMaxLines(3);
                                moreView.setVisibility(View.VISIBLE);
                            } else {
                                moreView.setVisibility(View.GONE);
                            }
                        }
                    });
                    moreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!isDetailMoreView) {
                                // A very large max-lines value lets the text expand to its full
                                // length; the toggle text switches between hide-more and see-more.
                                textView.setMaxLines(10000);
                                moreView.setText("隐藏更多");
                                isDetailMoreView = true;
                            } else {
                                textView.setMaxLines(3);
                                isDetailMoreView = false;
                                moreView.setText("查看更多");
                            }
                        }
                    });
                }

                // The navigation row needs an address and both coordinates; if any one is empty
                // the row is hidden, though its listener below is still attached.
                if (TextUtils.isEmpty(reservationItemDTO.getDepartmentAddress()) ||
                        TextUtils.isEmpty(reservationItemDTO.getLatitude()) ||
                        TextUtils.isEmpty(reservationItemDTO.getLongitude())) {
                    locationView.setVisibility(View.GONE);
                }

                locationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap asks for the device's current location and, on success, opens
                        // navigation from there to the item's coordinates; a failure or a null
                        // location does nothing.
                        new LocationHelper(mCommonActivity, new LocationHelper.OnLocationListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(LocationDTO locationDTO) {
                                if (locationDTO != null) {
                                    NavigationUtils.openThirdNavi(mCommonActivity, locationDTO.getLatitude() + "", locationDTO.getLongitude() + "",
                                            reservationItemDTO.getLatitude(), reservationItemDTO.getLongitude());
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        }).requestLocation();
                    }
                });
            }

            @Override
            public boolean onSysFail(JsonObject response) {

                // Both failure paths remove the loading view before the base handler runs, so the
                // screen is never stuck behind it.
                hideLoadingView();
                return super.onSysFail(response);
            }

            @Override
            public void onFail(String data) {

                hideLoadingView();
                super.onFail(data);
            }
        });
        // Sent right after the detail request instead of after its response, so the two requests
        // run at once and the slot callbacks can arrive before reservationItemDTO is set.
        getDayList(reservationItemParams);
    }

    private void getDayList(final ReservationItemParams reservationItemParams) {
        AppHttpUtils.postJson(mCommonActivity, InnochinaServiceConfig.GET_RESERVATION_DATE, reservationItemParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject errorData) {
                // Parsed as a generic list through a TypeToken; a null or empty result leaves the
                // day row empty and no slots are requested.
                reservationItemDateListDTOList = GsonUtil.jsonToBean(data.toString(), new TypeToken<List<ReservationItemDateListDTO>>() {
                }.getType());
                LinearLayout mDayLayout = findViewById(R.id.reservation_detail_day_ll);
                // Clearing first means a repeated call rebuilds the row instead of adding to it.
                mDayLayout.removeAllViews();

                if (reservationItemDateListDTOList != null && reservationItemDateListDTOList.size() > 0) {
                    LayoutInflater layoutInflater = LayoutInflater.from(mCommonActivity);
                    int position = 0;
                    for (final ReservationItemDateListDTO reservationItemDateListDTO : reservationItemDateListDTOList) {
                        View itemView = layoutInflater.inflate(R.layout.item_select_day, mDayLayout, false);

                        final LinearLayout selectDayRootView = itemView.findViewById(R.id.item_select_day_root_view);

                        // The first day starts out activated and selected, and its slots are
                        // fetched right away, so the screen opens on the earliest day.
                        if (position == 0) {
                            selectDayRootView.setActivated(true);
                            selectDayRootView.setSelected(true);

                            getDate(reservationItemParams, reservationItemDateListDTO);

                            mCurSelectDayView = selectDayRootView;
                        }

                        TextView mWeekTV = itemView.findViewById(R.id.item_select_day_week_tv);
                        mWeekTV.setText(reservationItemDateListDTO.getReservationWeekDay());

                        TextView mDateTV = itemView.findViewById(R.id.item_select_day_time_tv);
                        mDateTV.setText(reservationItemDateListDTO.getReservationDateStr());

                        // A final copy of the loop counter, so each click handler keeps its own
                        // day index.
                        final int finalPosition = position;
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the selected state moves between days; the activated state
                                // set on the first day is left as it is.
                                if (mCurSelectDayView != null) {
                                    mCurSelectDayView.setSelected(false);
                                }

                                selectDayRootView.setSelected(true);

                                mCurSelectDayView = selectDayRootView;

                                getDate(reservationItemParams, reservationItemDateListDTO);
                                // The index is updated right away, before the slot response
                                // returns, so an order built in between pairs the new day with the
                                // old day's slot list.
                                mCurSelectDatePosition = finalPosition;

                            }
                        });
                        ++position;
                        mDayLayout.addView(itemView);
                    }
                }
            }
        });
    }

    private void getDate(final ReservationItemParams reservationItemParams, final ReservationItemDateListDTO reservationItemDateListDTO) {

        // The shared params object from initData is changed in place, so the appointment date it
        // carries is always the one most recently requested.
        reservationItemParams.setApointmentDate(reservationItemDateListDTO.getApointmentDate());
        // Remembers which day this request is for; the identity check in the callback compares
        // against it to drop responses that come back out of order.
        mRequestedDate = reservationItemDateListDTO;

        AppHttpUtils.postJson(mCommonActivity, InnochinaServiceConfig.GET_RESERVATION_TIME, reservationItemParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject errorData) {

                // Responses for a day that is no longer the latest requested one are ignored.
                if (reservationItemDateListDTO != mRequestedDate) {
                    return;
                }

                // With no data the previous day's slots and count stay on screen, but booking is disabled.
                if (data == null) {
                    mReservationView.setEnabled(false);
                    findViewById(R.id.other_bottom_btn).setVisibility(View.GONE);
                    return;
                }
                // The self-booking button stays visible from here on; a zero remaining count
                // disables it instead of hiding it.
                mReservationView.setVisibility(View.VISIBLE);
                ReservationItemTimeDTO reservationItemTimeDTO = GsonUtil.jsonToBean(data.toString(), ReservationItemTimeDTO.class);

                mLeavingCountTV.setText("当日余号：" + reservationItemTimeDTO.getRemainCount() + "个");

                // A remaining count of zero marks the day as full: the count row is disabled, the
                // other-person button is hidden and booking is blocked.
                if (reservationItemTimeDTO.getRemainCount() == 0) {
                    mReservationView.setText("已约满");

                    findViewById(R.id.reservation_detail_leavings_count_ll).setEnabled(false);
                    findViewById(R.id.reservation_detail_leavings_count_ll).setClickable(false);

                    findViewById(R.id.other_bottom_btn).setVisibility(View.GONE);

                    mReservationView.setEnabled(false);
                    // An empty listener replaces any booking listener left from an earlier day
                    // with free slots.
                    mReservationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    findViewById(R.id.reservation_detail_leavings_count_ll).setEnabled(true);
                    findViewById(R.id.reservation_detail_leavings_count_ll).setClickable(true);

                    // This reads reservationItemDTO, which may still be missing if the item detail
                    // response has not arrived; only a reserveOther of 1 shows the button for
                    // booking on someone else's behalf.
                    if (reservationItemDTO != null && reservationItemDTO.getReserveOther() == 1) {
                        findViewById(R.id.other_bottom_btn).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.other_bottom_btn).setVisibility(View.GONE);
                    }

                    mReservationView.setText("本人预约");
                    mReservationView.setEnabled(true);

                    mReservationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Built the same way as the other-person path, with otherFlag 0
                            // meaning the user books for themselves.
                            String extJson = reservationItemDTO.getExtJson();
                            if (!TextUtils.isEmpty(extJson)) {
                                ExpendInfoFormActivity.startAction(mCommonActivity, extJson, getReservationOrderParams(0));
                            } else {
                                openDetailInfoActivity(0);
                            }
                        }
                    });
                }

                // The selection goes back to the first slot, then moves to the first slot the
                // server marks selected; if none is marked, index 0 is used but no slot shows the
                // highlight.
                mCurSelectPositon = 0;
                if (reservationTimeAdapter != null && reservationItemTimeDTO.getTimeList() != null && reservationItemTimeDTO.getTimeList().size() > 0) {

                    int size = reservationItemTimeDTO.getTimeList().size();

                    for (int i = 0; i < size; i++) {
                        ReservationItemTimeListDTO reservationItemTimeListDTO = reservationItemTimeDTO.getTimeList().get(i);

                        // Only the first slot with a nonzero isSelected is flagged, because the
                        // loop stops there, so at most one slot is highlighted.
                        if (reservationItemTimeListDTO.getIsSelected() != 0) {

                            reservationItemTimeListDTO.setShowSelected(true);
                            mCurSelectPositon = i;
                            break;
                        }
                    }

                    // The new day's list replaces the old one wholesale, so slot indices from the
                    // previous day no longer apply.
                    reservationTimeAdapter.setNewData(reservationItemTimeDTO.getTimeList());
                    reservationTimeAdapter.notifyDataSetChanged();

                    findViewById(R.id.recycler_view_blank_tip).setVisibility(View.GONE);
                    findViewById(R.id.reservation_detail_leavings_count_ll).setVisibility(View.VISIBLE);
                } else {
                    // With no slots the blank tip replaces the grid and the count row is hidden,
                    // but the adapter keeps the previous day's data.
                    View blankView = findViewById(R.id.recycler_view_blank_tip);
                    blankView.setVisibility(View.VISIBLE);

                    TextView mTipTV = blankView.findViewById(R.id.blank_tip_tv);
                    mTipTV.setText("暂无可预约时段");

                    findViewById(R.id.reservation_detail_leavings_count_ll).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Goes straight to the detail-info screen with the current selection, for items that have no
     * extra form.
     */
    private void openDetailInfoActivity(int otherFlag) {
        ReservationOrderParams reservationOrderParams = getReservationOrderParams(otherFlag);
        ReservationDetailInfoActivity.startAction(mCommonActivity, reservationOrderParams);
    }

    @NonNull
    private ReservationOrderParams getReservationOrderParams(int otherFlag) {
        ReservationOrderParams reservationOrderParams = new ReservationOrderParams();
        reservationOrderParams.setReserveOther(otherFlag);
        reservationOrderParams.setDepartmentName(reservationItemDTO.getDepartmentName());
        reservationOrderParams.setAppDepartmentId(reservationItemDTO.getAppDepartmentId());
        reservationOrderParams.setItemName(reservationItemDTO.getItemName());
        reservationOrderParams.setDepartmentAddress(reservationItemDTO.getDepartmentAddress());
        reservationOrderParams.setItemId(reservationItemDTO.getItemId());
        // Date and weekday come from the day list at mCurSelectDatePosition, while time, begin and
        // end come from the adapter row at mCurSelectPositon.
        reservationOrderParams.setApointmentDate(reservationItemDateListDTOList.get(mCurSelectDatePosition).getApointmentDate());
        reservationOrderParams.setApointmentTime(reservationTimeAdapter.getData().get(mCurSelectPositon).getApointmentTime());
        reservationOrderParams.setBeginTime(reservationTimeAdapter.getData().get(mCurSelectPositon).getBeginTime());
        reservationOrderParams.setEndTime(reservationTimeAdapter.getData().get(mCurSelectPositon).getEndTime());
        reservationOrderParams.setReservationWeekDay(reservationItemDateListDTOList.get(mCurSelectDatePosition).getReservationWeekDay());
        reservationOrderParams.setLatitude(reservationItemDTO.getLatitude());
        reservationOrderParams.setLongitude(reservationItemDTO.getLongitude());
        return reservationOrderParams;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result for request code 10002 passes OK back to this screen's caller and
        // closes it; any other result leaves it open.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            ReservationDetailActivity.this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
