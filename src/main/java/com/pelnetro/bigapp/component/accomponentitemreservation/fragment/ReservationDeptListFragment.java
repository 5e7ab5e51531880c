/*
 * Lists the child departments of one department, fetched from a URL built with that department's
 * id; tapping a row opens ReservationItemListActivity with the tapped department's id and name.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationItemListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationDepartmentListDTO;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;

public class ReservationDeptListFragment extends RecyclerViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static final ReservationDeptListFragment createNew(String deptId) {
        ReservationDeptListFragment fragment = new ReservationDeptListFragment();
        fragment.setArguments(getBundle(deptId));
        return fragment;
    }

    public static Bundle getBundle(String deptId) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(R.layout.item_dept_list);
        // deptId fills the placeholder in GET_CHILDEN_DEPT_LIST, and setPost(false) marks the
        // request as not a POST.
        listParams.setServiceUrl(String.format(InnochinaServiceConfig.GET_CHILDEN_DEPT_LIST, deptId));
        listParams.setPost(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", listParams);
        return bundle;
    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {
        // Each JSON row is rebound to ReservationDepartmentListDTO, and only its name is shown.
        final ReservationDepartmentListDTO reservationDepartmentListDTO = GsonUtil.jsonToBean(item, ReservationDepartmentListDTO.class);
        helper.setText(R.id.item_city_dept_name, reservationDepartmentListDTO.getName());
    }

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject item, int position) {
        // Passes the tapped department's id and name on to the item list screen.
        ReservationDepartmentListDTO reservationDepartmentListDTO = GsonUtil.jsonToBean(item, ReservationDepartmentListDTO.class);
        ReservationItemListActivity.startAction(mActivity, reservationDepartmentListDTO.getId(), reservationDepartmentListDTO.getName());

    }

    /**
     * Supplies "建设中" (under construction) as this list's empty tip in place of the inherited text.
     */
    @Override
    public String getEmptyTip() {
        return "建设中";
    }
}
