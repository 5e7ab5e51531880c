/*
 * Lists the departments of one area and opens a department's services when a row is tapped.
 * createNew packs the request settings into a serialized ListParams stored as the "params"
 * argument for the RecyclerViewFragment base. Each row's JSON is mapped to GovDeptDTO, both to
 * render its name and to pass its id and name to AffairsReservationActivity.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemgovservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.contacts.GovServiceConstants;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovDeptDTO;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;

public class AllDeptListFragment extends RecyclerViewFragment {

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject item, int position) {
        GovDeptDTO govDeptDTO = GsonUtil.jsonToBean(item, GovDeptDTO.class);
        Intent intent = new Intent(getContext(), AffairsReservationActivity.class);
        // AffairsReservationActivity reads these two extras in onCreate to scope its search and
        // service list.
        intent.putExtra("id", govDeptDTO.getId());
        intent.putExtra("title", govDeptDTO.getName());
        startActivity(intent);
    }

    /**
     * Returns a new instance on each call, so AllDepartmentActivity gets a list bound to the new
     * area code each time it swaps fragments.
     */
    public static AllDeptListFragment createNew(String areaCode) {
        AllDeptListFragment fragment = new AllDeptListFragment();
        fragment.setArguments(getListParams(areaCode));
        return fragment;
    }

    public static Bundle getListParams(String areaCode) {
        ListParams params = new ListParams();
        params.setrClass(R.id.class);
        params.setItemLayoutId(R.layout.item_gov_dept_list);
        // The endpoint template is filled with the area code and department mode, and
        // setPost(false) marks the request as not a POST.
        params.setServiceUrl(String.format(InnochinaServiceConfig.GET_LIST_DEPT, areaCode, GovServiceConstants.MODE_TYPE_DEPT));
        params.setPost(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        return bundle;
    }

    @Override
    public void customRenderItem(BaseViewHolder holder, JsonObject item) {
        GovDeptDTO govDeptDTO = GsonUtil.jsonToBean(item, GovDeptDTO.class);
        holder.setText(R.id.content, govDeptDTO.getName());
    }

}
