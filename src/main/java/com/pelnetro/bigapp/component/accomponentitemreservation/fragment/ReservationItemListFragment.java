/*
 * Lists the items of one department, fetched from a URL built with its id. Each row is drawn by
 * the static renderView, which other code can call with any Activity and any view that holds the
 * item_matter IDs. renderView fills the name and address and sets the row's own click listener to
 * open ReservationDetailActivity.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationDetailActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationItemDTO;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;

public class ReservationItemListFragment extends RecyclerViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static final ReservationItemListFragment createNew(String deptId) {
        ReservationItemListFragment fragment = new ReservationItemListFragment();
        fragment.setArguments(getBundle(deptId));
        return fragment;
    }

    public static Bundle getBundle(String deptId) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(R.layout.item_matter);
        // deptId fills the placeholder in GET_ITEM_LIST, and setPost(false) marks the request as
        // not a POST.
        listParams.setServiceUrl(String.format(InnochinaServiceConfig.GET_ITEM_LIST, deptId));
        listParams.setPost(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", listParams);
        return bundle;
    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {
        final ReservationItemDTO reservationItemDTO = GsonUtil.jsonToBean(item, ReservationItemDTO.class);

        // The holder's root view is passed on, so renderView looks up every child by ID itself.
        View convertView = helper.getConvertView();
        renderView(mActivity, convertView, reservationItemDTO);
    }


    /**
     * Hides the department line, shows the address row only for a non-empty address, and rebinds
     * the click listener; both visibility branches set a value because rows are recycled.
     */
    public static void  renderView(final  Activity activity ,View convertView,final ReservationItemDTO reservationItemDTO){
        TextView titleTv = convertView.findViewById(R.id.item_matter_name);
        titleTv.setText(reservationItemDTO.getItemName());
        ((TextView) convertView.findViewById(R.id.item_matter_dept)).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.item_matter_dept)).setText("受理部门：" + reservationItemDTO.getDepartmentName());
        TextView addrTv = convertView.findViewById(R.id.item_matter_address);
        addrTv.setText(reservationItemDTO.getDepartmentAddress());
        // A null or empty address hides the whole item_matter_address_ll row, not just the text.
        if (TextUtils.isEmpty(reservationItemDTO.getDepartmentAddress())) {
            convertView.findViewById(R.id.item_matter_address_ll).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.item_matter_address_ll).setVisibility(View.VISIBLE);
        }
        // A new listener capturing this DTO replaces the old one on each bind, so a tap opens the
        // item currently shown, by itemId, thirdDepartmentId and thirdAppId.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReservationDetailActivity.startAction(activity, reservationItemDTO.getItemId(), reservationItemDTO.getThirdDepartmentId(),
                        reservationItemDTO.getThirdAppId());

            }
        });
    }
    /**
     * Left empty: row taps go through the listener that renderView sets on the row view.
     */
    @Override
    public void onRecyclerViewItemClick(View view, JsonObject item, int position) {

    }
}
