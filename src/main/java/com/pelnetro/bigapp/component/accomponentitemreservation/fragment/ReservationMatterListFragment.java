/*
 * Shows the matters of one reservation order as a pull-to-refresh list, where each row can open
 * its guide, open its form, or clear a filled form. createNew packs the order and department ids
 * into the request body and also stores the order id under "orderid". onCreateView reads that id
 * back, and customRenderItem uses it when a row's form area is tapped. Each successful load
 * reports the row count to a hosting ReservationMatterListActivity. Every resume after the first
 * reloads the list, so form changes made on other screens show up.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationApplyInfoActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationMatterListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationDetailItemListDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.params.ReservationFormParams;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;

import java.util.List;

/**
 * 事项列表
 */
public class ReservationMatterListFragment extends RecyclerViewFragment {

    /**
     * Order id read from the arguments in onCreateView and passed to ReservationApplyInfoActivity
     * when a row's form area is tapped.
     */
    private String orderid;
    /**
     * Stays false until the first onResume finishes, so that first resume does not reload.
     */
    private boolean onLoad;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Arguments must come from getBundle, because onCreateView reads "orderid" from them.
     */
    public static final ReservationMatterListFragment createNew(String departmentId, String orderId) {
        ReservationMatterListFragment reservationMatterListFragment = new ReservationMatterListFragment();
        reservationMatterListFragment.setArguments(getBundle(departmentId, orderId));
        return reservationMatterListFragment;
    }

    /**
     * Builds the list setup for the base fragment: the row layout, the service URL, local loading,
     * and a JSON body carrying the order and department ids.
     */
    public static Bundle getBundle(String departmentId, String orderId) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(R.layout.item_matter_list);
        listParams.setServiceUrl(InnochinaServiceConfig.GET_MATTER_LIST);
        listParams.setLoadLocal(true);
        ReservationFormParams formParams = new ReservationFormParams();
        formParams.setReserveOrderId(orderId);
        formParams.setAppDepartmentId(departmentId);
        listParams.setDefaultVisitorParams(GsonUtil.getJsonStr(formParams));

        Bundle bundle = new Bundle();
        bundle.putString("orderid", orderId);
        bundle.putSerializable("params", listParams);
        return bundle;
    }

    /**
     * Forwards the number of returned rows only when the host is a ReservationMatterListActivity;
     * other hosts get nothing.
     */
    @Override
    public void successCallBack(List<JsonObject> result) {
        super.successCallBack(result);
        if (mActivity instanceof ReservationMatterListActivity) {
            ((ReservationMatterListActivity) mActivity).setCount(result.size());
        }
    }

    @Override
    public void onRecyclerViewItemClick(View v, JsonObject bean, int position) {
    }

    @Override
    public void customRenderItem(BaseViewHolder holder, JsonObject bean) {
        // pos + 1 is added as a number before string concatenation, so position 0 with the name
        // "Passport" gives the title "1Passport".
        int pos = holder.getLayoutPosition();
        ReservationDetailItemListDTO reservationDetailItemListDTO = GsonUtil.jsonToBean(bean.toString(), ReservationDetailItemListDTO.class);
        holder.setText(R.id.item_matter_list_title, pos + 1 + reservationDetailItemListDTO.getDetailItemName());

        View layoutStateView = holder.getView(R.id.item_matter_list_status_view);
        // The status view, status image and clear button are hidden at the start of every bind
        // because holders are reused. Without this, a row bound earlier with status 2 would keep
        // them visible.
        layoutStateView.setVisibility(View.GONE);

        View statusImageView = holder.getView(R.id.item_matter_list_status_iv);
        statusImageView.setVisibility(View.GONE);

        View clearBtn = holder.getView(R.id.clear_btn);
        clearBtn.setVisibility(View.GONE);

        View goToGuide = holder.getView(R.id.item_matter_list_guide_view);
        // The guide link is GUIDE_URL with the matter's app detail item id appended, handed to
        // LinkUtils for navigation.
        goToGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 办事指南
                String linkUrl = InnochinaServiceConfig.GUIDE_URL + reservationDetailItemListDTO.getAppDetailItemId();
                // 设置通用的链接跳转
                LinkUtils.handleAdLinks(mActivity, linkUrl);
            }
        });

        // Opens the apply-info screen for this matter and order; the area is only visible for
        // status 1 and 2.
        layoutStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationApplyInfoActivity.startAction(mActivity, reservationDetailItemListDTO.getAppDetailItemId(), orderid);
            }
        });

        // Status 0 keeps the form area hidden. Status 1 shows the form title, falls into case 2,
        // repeats that step and breaks at the formStatus == 1 check. Only status 2 also shows the
        // status image and the clear button. Any other value leaves all three hidden.
        int formStatus = reservationDetailItemListDTO.getFormStatus();
        switch (formStatus) {
            case 0:
                layoutStateView.setVisibility(View.GONE);
                break;
            case 1:
                layoutStateView.setVisibility(View.VISIBLE);
                holder.setText(R.id.item_matter_list_form_title_tv, reservationDetailItemListDTO.getFormTitle());
            case 2:
                layoutStateView.setVisibility(View.VISIBLE);
                holder.setText(R.id.item_matter_list_form_title_tv, reservationDetailItemListDTO.getFormTitle());
                if (formStatus == 1) {
                    break;
                } else {
                    statusImageView.setVisibility(View.VISIBLE);
                    // 清除按钮
                    clearBtn.setVisibility(View.VISIBLE);
                    clearBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing asks for confirmation first. On confirm, the form record is
                            // deleted by its id, and a successful delete reloads the list so the
                            // row shows the server's new status.
                            new CustomDialog.Builder(mActivity)
                                    .setTitle("确认清除当前表单全部填写内容？")
                                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppHttpUtils.deleteJson(mContext, InnochinaServiceConfig.DELETE + reservationDetailItemListDTO.getFormRecordId(), new AppHttpResultHandler<Object>() {
                                                @Override
                                                public void onSuccess(Object result, JsonObject jsonObject) {
                                                    reloadWithOutAnim();
                                                }
                                            }, "");
                                        }
                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                        }
                    });
                    break;
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the order id that getBundle stored; arguments must have been set, as createNew
        // does.
        orderid = getArguments().getString("orderid");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets onLoad. Each later resume, such as returning from the
        // apply-info screen, reloads without animation.
        if (onLoad) {
            reloadWithOutAnim();
        }
        onLoad = true;
    }
}
