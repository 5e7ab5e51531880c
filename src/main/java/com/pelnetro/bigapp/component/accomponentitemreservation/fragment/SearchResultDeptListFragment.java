/*
 * Lists departments that match a search keyword, as one tab that the search screen re-keys and
 * refreshes through ISearchFragment. getBundle and setKeyword build the same request body with
 * search type 1. Rows are drawn by the shared showDept helper of SearchResultMultipleListFragment,
 * so department rows look and act as they do in the combined results.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationSearchListDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.params.ReserveAppPageSearchParams;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;

/**
 * 在线预约-机构搜索结果列表
 */
public class SearchResultDeptListFragment extends RecyclerViewFragment implements ISearchFragment {

    private String keyWord = "";

    @Override
    public void onRecyclerViewItemClick(View v, JsonObject bean, int position) {
    }

    /**
     * Empty-state text and image shown when no departments match.
     */
    @Override
    public String getEmptyTip() {
        return mActivity.getString(R.string.blank_account_search);
    }

    @Override
    public int getEmptyImageResource() {
        return R.drawable.img_blank_common;
    }

    public static final SearchResultDeptListFragment createNew(String keyword, String baseUrl) {
        SearchResultDeptListFragment listFragment = new SearchResultDeptListFragment();
        listFragment.setArguments(getBundle(keyword, baseUrl));
        return listFragment;
    }

    /**
     * The row layout must contain the name view that showDept looks up, because every row is drawn
     * through it.
     */
    public static Bundle getBundle(String keyword, String baseUrl) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(R.layout.item_search_result_department);
        listParams.setServiceUrl(InnochinaServiceConfig.SEARCH_DEPT);
        ReserveAppPageSearchParams reserveAppPageSearchParams = new ReserveAppPageSearchParams();
        reserveAppPageSearchParams.setKeywords(keyword);
        reserveAppPageSearchParams.setSearchType(1);
        listParams.setDefaultVisitorParams(GsonUtil.getJsonStr(reserveAppPageSearchParams));

        Bundle bundle = new Bundle();
        bundle.putSerializable("params", listParams);
        return bundle;
    }

    /**
     * If the base list already holds its params, only the request body is swapped, and the next
     * autoRefresh sends the new keyword. Before that point, a fresh argument bundle is set
     * instead.
     */
    @Override
    public void setKeyword(String keyword, String baseUrl) {
        ReserveAppPageSearchParams reserveAppPageSearchParams = new ReserveAppPageSearchParams();
        reserveAppPageSearchParams.setKeywords(keyword);
        reserveAppPageSearchParams.setSearchType(1);
        if (mParams != null) {
            mParams.setDefaultVisitorParams(GsonUtil.getJsonStr(reserveAppPageSearchParams));
        } else {
            setArguments(getBundle(keyword, baseUrl));
        }
    }

    @Override
    public void autoRefresh() {
        // Does nothing until params exist, so a call before the list is set up sends no request.
        if (mParams != null) {
            reloadWithOutAnim();
        }
    }

    @Override
    public void customRenderItem(BaseViewHolder holder, JsonObject bean) {
        // The row JSON is converted into the search DTO; showDept then makes a tap open that
        // department's item list.
        super.customRenderItem(holder, bean);
        ReservationSearchListDTO reservationItemDTO = GsonUtil.jsonToBean(bean.toString(), ReservationSearchListDTO.class);
        SearchResultMultipleListFragment.showDept(mActivity,holder.getConvertView(),reservationItemDTO);
    }
}
