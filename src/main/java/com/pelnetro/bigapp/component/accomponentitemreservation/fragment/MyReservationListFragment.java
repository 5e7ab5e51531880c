/*
 * Shows the user's reservation orders for one show status as a list loaded from the server. Each
 * row gets labels chosen by department use type, a status tag, and a row of action buttons that
 * comes with the order. createNew builds the arguments through getBundle, and the inherited list
 * code then calls customRenderItem for each row, which fills the texts and calls renderButton.
 * Button taps open preview, form, guide or detail screens, or run cancelReservation. That method
 * asks the server for the remaining cancel count, shows a confirm dialog and, after a successful
 * PUT, refreshes the hosting MyReservationListActivity through OnCancleClickListener. Tapping the
 * row itself opens the order detail page.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.AppointmentGuideActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.MyReservationDetailInfoActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.MyReservationListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationDetailActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationMatterListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationOrderListDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.params.ReservationOrderShowParams;
import com.pelnetro.bigapp.framework.frameworkphotoselector.photo.ImagePreviewActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.innochina.core.entity.dto.ButtonDTO;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;

import java.util.ArrayList;
import java.util.List;

public class MyReservationListFragment extends RecyclerViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Factory for a list limited to one show status; the status travels only inside the argument
     * bundle built by getBundle.
     */
    public static final MyReservationListFragment createNew(int showStatus) {
        MyReservationListFragment fragment = new MyReservationListFragment();
        fragment.setArguments(getBundle(showStatus));
        return fragment;
    }

    /**
     * Packs the list settings under the "params" key: the module's R.id class, the item layout,
     * the order-list URL, and default request parameters serialized to JSON, with the given
     * showStatus and deptUseType fixed at 0.
     */
    public static Bundle getBundle(int showStatus) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(R.layout.item_my_reservation);
        listParams.setServiceUrl(InnochinaServiceConfig.GET_MY_RESERVATION_LIST);
        ReservationOrderShowParams params = new ReservationOrderShowParams();
        params.setShowStatus(showStatus);
        params.setDeptUseType(0);
        listParams.setDefaultVisitorParams(GsonUtil.getJsonStr(params));
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", listParams);
        return bundle;
    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {

        // Each row arrives as raw JSON and is rebound to ReservationOrderListDTO on every bind.
        final ReservationOrderListDTO reservationOrderListDTO = GsonUtil.jsonToBean(item.toString(), ReservationOrderListDTO.class);
        // deptUseType 2 switches the labels to the appointment wording (number, department,
        // doctor), with orgName as title and itemName under the doctor label; any other value uses
        // the acceptance wording, with itemName as title.
        if (reservationOrderListDTO.getDeptUseType() == 2){
            helper.setText(R.id.item_name_tv, reservationOrderListDTO.getOrgName());
            helper.setText(R.id.item_num_tv, "预约编号：" + reservationOrderListDTO.getApointmentNo());
            helper.setText(R.id.item_dept_tv, "预约科室：" + reservationOrderListDTO.getDepartmentName());
            helper.setText(R.id.item_addr_tv, "预约医生："+reservationOrderListDTO.getItemName());
            helper.setText(R.id.item_date_title_tv, "预约时间：");
        }else {
            helper.setText(R.id.item_name_tv, reservationOrderListDTO.getItemName());
            helper.setText(R.id.item_num_tv, "受理编号：" + reservationOrderListDTO.getApointmentNo());
            helper.setText(R.id.item_dept_tv, "受理部门：" + reservationOrderListDTO.getDepartmentName());

            // Starts empty so that a null or empty departmentaddress renders as "受理地址：" with
            // nothing after it, instead of the "null" that string concatenation would produce.
            String address = "";
            if (!TextUtils.isEmpty(reservationOrderListDTO.getDepartmentaddress())){
                address = reservationOrderListDTO.getDepartmentaddress();
            }
            helper.setText(R.id.item_addr_tv, "受理地址："+address);
        }
        // Joins date, weekday in full-width brackets, and time: dateStr "D", weekDay "W" and
        // timeStr "T" give "D（W）T".
        helper.setText(R.id.item_date_tv, reservationOrderListDTO.getReservationDateStr() + "（" + reservationOrderListDTO.getReservationWeekDay()+"）" + reservationOrderListDTO.getReservationTimeStr());
        LinearLayout buttonTagLayout = helper.getView(R.id.button_ll);
        // Row views are recycled, so buttons left from an earlier order must be removed before
        // this order's buttons are added.
        buttonTagLayout.removeAllViews();
        // Visibility is restored because renderButton hides the layout for an order with no
        // buttons, and a recycled row may still carry that state.
        buttonTagLayout.setVisibility(View.VISIBLE);
        renderButton(reservationOrderListDTO, buttonTagLayout, reservationOrderListDTO.getButtonList());
        final ImageView statusIv = helper.getView(R.id.item_my_reservation_status_iv);
        // Made visible first for the same recycling reason; only show status 4, 3 and 7 keep the
        // icon, each with its own tag drawable, and every other status hides it.
        statusIv.setVisibility(View.VISIBLE);
        if (reservationOrderListDTO.getShowStatus() == 4) {
            statusIv.setImageResource(R.drawable.reservation_tag_time_up);
        }else if (reservationOrderListDTO.getShowStatus() == 3) {
            statusIv.setImageResource(R.drawable.reservation_tag_cancel);
        }else if (reservationOrderListDTO.getShowStatus() == 7) {
            statusIv.setImageResource(R.drawable.reservation_tag_end);
        }else {
            statusIv.setVisibility(View.GONE);
        }

    }

    /**
     * 渲染下方按钮，根据按钮的code设置点击事件
     *
     * @param reservationOrderListDTO 数据
     * @param buttonLL                按钮布局
     * @param buttonDTOS              按钮列表
     */
    private void renderButton(final ReservationOrderListDTO reservationOrderListDTO, LinearLayout buttonLL, List<ButtonDTO> buttonDTOS) {
        // A null or empty list hides the whole button layout; otherwise one inflated button view
        // is added per ButtonDTO, in list order.
        if (buttonDTOS != null && buttonDTOS.size() > 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
            for (ButtonDTO buttonDTO : buttonDTOS) {
                // Inflated with attachToRoot false, so the layout params come from buttonLL while
                // the view itself is added explicitly below.
                View bvView = layoutInflater.inflate(R.layout.item_my_reservation_button, buttonLL, false);
                Button buttonTv = bvView.findViewById(R.id.item_my_reservation_bt);
                buttonTv.setText(buttonDTO.getName());
                // The listener goes on the inflated root view bvView; a code matched by no case
                // still gets a labelled view, only without a listener.
                switch (buttonDTO.getCode()) {
                    case 1001://显示签到码
                    {
                        bvView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> photos = new ArrayList<>();
                                // The sign-in QR code URL is previewed as a one-image list, opened
                                // at index 0.
                                photos.add(reservationOrderListDTO.getqRcodeUrl());
                                ImagePreviewActivity.startAction(mActivity, 0, photos);
                            }
                        });
                        break;
                    }
                    case 1002://显示核销码
                    {
                        bvView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> photos = new ArrayList<>();
                                // Same preview, but for the form QR code URL.
                                photos.add(reservationOrderListDTO.getFormQrCodeUrl());
                                ImagePreviewActivity.startAction(mActivity, 0, photos);
                            }
                        });
                        break;
                    }
                    case 1003: //填表
                    {
                        bvView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The last flag tells AppointmentGuideActivity whether a form QR
                                // code URL exists: null or empty gives false, anything else gives
                                // true.
                                if (TextUtils.isEmpty(reservationOrderListDTO.getFormQrCodeUrl())) {
                                    AppointmentGuideActivity.startAction(mActivity, reservationOrderListDTO.getDetailItemFormStatus(), reservationOrderListDTO.getAppDepartmentId(), reservationOrderListDTO.getId(), false);
                                } else {
                                    AppointmentGuideActivity.startAction(mActivity, reservationOrderListDTO.getDetailItemFormStatus(), reservationOrderListDTO.getAppDepartmentId(), reservationOrderListDTO.getId(), true);
                                }
                            }
                        });
                        break;
                    }
                    case 1004: //现场预约指引
                    {
                        bvView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the on-site guide with the department id, order id and
                                // form status.
                                ReservationMatterListActivity.startAction(mActivity, reservationOrderListDTO.getAppDepartmentId(), reservationOrderListDTO.getId(), reservationOrderListDTO.getDetailItemFormStatus());
                            }
                        });
                        break;
                    }
                    case 1005: //取消预约
                    {
                        bvView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cast requires the hosting activity to be
                                // MyReservationListActivity; its refresh runs only after the
                                // server accepts the cancel.
                                cancelReservation(mActivity, reservationOrderListDTO.getId(), new OnCancleClickListener() {
                                    @Override
                                    public void onclick() {
                                        ((MyReservationListActivity)mActivity).refresh();
                                    }
                                });
                            }
                        });
                        break;
                    }
                    case 1008: //查看详情
                    {
                        bvView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the item detail page keyed by itemId, thirdDepartmentId
                                // and thirdAppId.
                                ReservationDetailActivity.startAction(mActivity, reservationOrderListDTO.getItemId(),reservationOrderListDTO.getThirdDepartmentId(),
                                        reservationOrderListDTO.getThirdAppId());
                            }
                        });
                        break;
                    }
                }
                // Added for every ButtonDTO, including unmatched codes, so the button order
                // follows the server's list.
                buttonLL.addView(bvView);
            }
        } else {
            buttonLL.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRecyclerViewItemClick(View view, JsonObject item, int position) {
        // A tap on the row opens the detail screen with the order id and its form status.
        ReservationOrderListDTO reservationOrderListDTO = GsonUtil.jsonToBean(item.toString(), ReservationOrderListDTO.class);
        MyReservationDetailInfoActivity.startAction(mActivity, reservationOrderListDTO.getId(), reservationOrderListDTO.getDetailItemFormStatus());
    }

    /**
     * 取消预约
     * @param activity 当前页面
     * @param orderId 预约id
     * @param onCancleClickListener 取消成功后的回调
     */
    public static void cancelReservation(final Activity activity, final String orderId, final OnCancleClickListener onCancleClickListener ) {
        // First step: a GET to CANCLE_ORDER_REGULAR whose response must carry an integer
        // remainCancelTimes; the cancel itself is sent only later, from the dialog.
        AppHttpUtils.getJson(activity, InnochinaServiceConfig.CANCLE_ORDER_REGULAR, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object resp, JsonObject object) {
                JsonObject jsonObject = GsonUtil.getJsonObject(resp.toString());
                int cancelTimes = jsonObject.get("remainCancelTimes").getAsInt();
                // The tip holds HTML markup, a line break and the count in red: remainCancelTimes
                // 2 gives "您只剩<font color='#ff3b30'>2次</font>退号机会".
                String tip = "过多退号会导致您在一段时间内无法预约<br>您只剩<font color='#ff3b30'>" + cancelTimes + "次</font>退号机会";
                CustomDialog.Builder builder = new CustomDialog.Builder(activity)
                        .setTitle("取消预约提示")
                        .setMessage(tip)
                        .setPositiveButton("再考虑一下", new DialogInterface.OnClickListener() {
                            // The "再考虑一下" button only closes the dialog; cancelling lives on the
                            // negative button added below.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // With 0 or fewer cancels left, the dialog offers only the dismiss button;
                // remainCancelTimes 1 still shows "取消预约".
                if (cancelTimes > 0) {
                    builder.setNegativeButton("取消预约", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // Second step: a PUT with empty BaseParams to CANCLE_ORDER, whose
                            // format placeholder is filled with orderId.
                            AppHttpUtils.putJson(activity, String.format(InnochinaServiceConfig.CANCLE_ORDER,orderId), new BaseParams(), new AppHttpResultHandler<Object>() {
                                @Override
                                public void onSuccess(Object resp, JsonObject object) {
                                    // The dialog is dismissed and the callback fired only inside
                                    // onSuccess; the callback may be null.
                                    dialog.dismiss();
                                    if (onCancleClickListener!=null){
                                        onCancleClickListener.onclick();
                                    }
                                }
                            }, "");
                        }
                    });
                }
                builder.create().show();
            }
        }, "");
    }

    /**
     * Callback run after a cancel request succeeds; the fragment's cancel button uses it to
     * refresh the host list.
     */
    public interface OnCancleClickListener{
        void onclick();
    }
}
