/*
 * Lists reservation matters that match a search keyword, as one tab of the search screen, driven
 * through ISearchFragment like the department tab. It posts to the same SEARCH_DEPT service, but
 * with search type 2. Each row is drawn by SearchResultMultipleListFragment.showItem, which fills
 * the name, department and address and opens the matter's detail screen on tap.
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

public class SearchResultItemListFragment extends RecyclerViewFragment implements ISearchFragment {

    private String keyWord = "";

    @Override
    public void onRecyclerViewItemClick(View v, JsonObject bean, int position) {
    }

    /**
     * Text shown when no matters match the keyword.
     */
    @Override
    public String getEmptyTip() {
        return mActivity.getString(R.string.blank_account_search);
    }

    public static final SearchResultItemListFragment createNew(String keyword, String baseUrl) {
        SearchResultItemListFragment listFragment = new SearchResultItemListFragment();
        listFragment.setArguments(getBundle(keyword, baseUrl));
        return listFragment;
    }

    public static Bundle getBundle(String keyword, String baseUrl) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(R.layout.item_matter);
        listParams.setServiceUrl(InnochinaServiceConfig.SEARCH_DEPT);
        ReserveAppPageSearchParams reserveAppPageSearchParams = new ReserveAppPageSearchParams();
        reserveAppPageSearchParams.setKeywords(keyword);
        // Search type 2 selects matters on the shared search service; setKeyword must send the
        // same value so a new keyword stays in this tab.
        reserveAppPageSearchParams.setSearchType(2);
        listParams.setDefaultVisitorParams(GsonUtil.getJsonStr(reserveAppPageSearchParams));

        Bundle bundle = new Bundle();
        bundle.putSerializable("params", listParams);
        return bundle;
    }

    /**
     * Swaps only the request body when params already exist, so the keyword takes effect on the
     * next autoRefresh; otherwise the arguments are rebuilt.
     */
    @Override
    public void setKeyword(String keyword, String baseUrl) {
        ReserveAppPageSearchParams reserveAppPageSearchParams = new ReserveAppPageSearchParams();
        reserveAppPageSearchParams.setKeywords(keyword);
        reserveAppPageSearchParams.setSearchType(2);
        if (mParams != null) {
            mParams.setDefaultVisitorParams(GsonUtil.getJsonStr(reserveAppPageSearchParams));
        } else {
            setArguments(getBundle(keyword, baseUrl));
        }
    }

    @Override
    public void autoRefresh() {
        // Does nothing until params exist.
        if (mParams != null) {
            reloadWithOutAnim();
        }
    }

    @Override
    public void customRenderItem(BaseViewHolder holder, JsonObject bean) {
        // Converts the row JSON into the search DTO so showItem can read the matter fields through
        // getters.
        ReservationSearchListDTO reservationItemDTO = GsonUtil.jsonToBean(bean.toString(), ReservationSearchListDTO.class);
        SearchResultMultipleListFragment.showItem(mActivity,holder.getConvertView(),reservationItemDTO);
    }
}
