/*
 * Lists the services a keyword search finds, as a pull-to-refresh list driven by a ListParams
 * bundle. createNew, or setKeyword before params exist, builds that bundle: the service search URL
 * under the given base, the row layout, and the keyword wrapped in SearchParams as JSON. Each row
 * is parsed into a ServiceListDTO to show its name, and a tap opens that service.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.contacts.ContactsUrl;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.ServiceListDTO;
import com.pelnetro.common.activity.ISearchFragment;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ServiceUtils;
import com.pelnetro.innochina.core.entity.params.base.SearchParams;

/**
 * 服务：关键词搜索到的服务，点击进入服务
 */
public class SearchResultServiceListFragment extends RecyclerViewFragment implements ISearchFragment {

    @Override
    public String getEmptyTip() {
        return mActivity.getString(R.string.blank_account_search);
    }

    @Override
    public int getEmptyImageResource() {
        return R.drawable.img_blank_common;
    }

    public static final SearchResultServiceListFragment createNew(String keywords, String baseUrl) {
        SearchResultServiceListFragment fragment = new SearchResultServiceListFragment();
        fragment.setArguments(getBundle(keywords, baseUrl));
        return fragment;
    }

    public static Bundle getBundle(String keywords, String baseUrl) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(R.layout.item_search_result_service);
        listParams.setServiceUrl(baseUrl + ContactsUrl.SEARCH_SERVICE);
        listParams.setDefaultVisitorParams(GsonUtil.getJsonStr(searchParams(keywords)));
        Bundle bundle = new Bundle();
        // Stores the whole ListParams under the key "params", so the URL, layout and first query
        // all travel in one Serializable.
        bundle.putSerializable("params", listParams);
        return bundle;
    }

    private static SearchParams searchParams(String keywords) {
        SearchParams params = new SearchParams();
        params.setKeyword(keywords);
        return params;
    }

    @Override
    public void setKeyword(String keywords, String baseUrl, String positionId) {
        // Once params exist, only the query JSON is replaced and the URL and layout stay as first
        // chosen, so baseUrl is ignored on this path; before that, a full bundle is set as
        // arguments.
        if (mParams != null) {
            mParams.setDefaultVisitorParams(GsonUtil.getJsonStr(searchParams(keywords)));
        } else {
            setArguments(getBundle(keywords, baseUrl));
        }
    }

    @Override
    public void autoRefresh() {
        // Reloads without animation only when params exist, so a call before the arguments are set
        // does nothing.
        if (mParams != null) {
            reloadWithOutAnim();
        }
    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject itemData) {
        super.customRenderItem(helper, itemData);
        // The base render runs first; the row's JSON is then parsed into ServiceListDTO to read
        // the name.
        helper.setText(R.id.search_service_name, GsonUtil.jsonToBean(itemData, ServiceListDTO.class).getName());
    }

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject itemData, int position) {
        // The tap parses the same row again and passes its url, id and name to
        // ServiceUtils.accessService.
        ServiceListDTO item = GsonUtil.jsonToBean(itemData, ServiceListDTO.class);
        ServiceUtils.accessService(mActivity, item.getUrl(), item.getId(), item.getName());
    }
}
