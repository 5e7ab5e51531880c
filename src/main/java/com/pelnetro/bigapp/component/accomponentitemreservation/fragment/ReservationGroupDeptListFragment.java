/*
 * Shows a department list handed in by the caller instead of one fetched from the server.
 * getBundle stores the DTO list beside the list settings, and getAndHandleListData turns it into
 * JSON rows for setData. Rows show the department name, taps open ReservationItemListActivity, and
 * the footer is CustomEmptyLoadMoreView.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationItemListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationDepartmentListDTO;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ReservationGroupDeptListFragment extends RecyclerViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set on mListAdapter after super.onCreateView returns, so this list's footer is
        // CustomEmptyLoadMoreView, whose end view stays shown.
        mListAdapter.setLoadMoreView(new CustomEmptyLoadMoreView());
        return view;
    }

    public static final ReservationGroupDeptListFragment createNew(ArrayList<ReservationDepartmentListDTO> reservationDepartmentListDTOList) {
        ReservationGroupDeptListFragment fragment = new ReservationGroupDeptListFragment();
        fragment.setArguments(getBundle(reservationDepartmentListDTOList));
        return fragment;
    }

    public static Bundle getBundle(ArrayList<ReservationDepartmentListDTO> reservationDepartmentListDTOList) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(R.layout.item_dept_list);
        listParams.setPost(false);
        // Local loading with no service URL; the rows come from the
        // "reservationDepartmentListDTOList" argument, stored as a Serializable ArrayList.
        listParams.setLoadLocal(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", listParams);
        bundle.putSerializable("reservationDepartmentListDTOList", reservationDepartmentListDTOList);
        return bundle;
    }

    @Override
    protected void getAndHandleListData(String requestMethod, Long lastId, Object obj, ListCallBack listCallBack) {
        // Keeps the callback in nListCallBack, then ignores requestMethod, lastId and obj: each
        // call hands setData the whole argument list.
        this.nListCallBack =listCallBack;
        // 列表数据来自传入的参数，不请求网络
        String jsonStr = GsonUtil.getJsonStr(getArguments().getSerializable("reservationDepartmentListDTOList"));
        setData(GsonUtil.getJsonArray(jsonStr));
    }

    @Override
    public void successCallBack(List<JsonObject> jsonList) {
        super.successCallBack(jsonList);
    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {

        // Each JSON row is rebound to the DTO, and only the department name is shown.
        final ReservationDepartmentListDTO reservationDepartmentListDTO = GsonUtil.jsonToBean(item, ReservationDepartmentListDTO.class);
        helper.setText(R.id.item_city_dept_name, reservationDepartmentListDTO.getName());

    }

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject item, int position) {
        ReservationDepartmentListDTO reservationDepartmentListDTO = GsonUtil.jsonToBean(item, ReservationDepartmentListDTO.class);
        ReservationItemListActivity.startAction(mActivity, reservationDepartmentListDTO.getId(), reservationDepartmentListDTO.getName());
    }
}
