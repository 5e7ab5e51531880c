/*
 * Shows a tappable search bar. Its hint text depends on the configured search scope and is then
 * replaced by a keyword fetched from the server. Tapping the bar opens GovSearchPageActivity with
 * that keyword and the configured position id. getInstance keeps at most one fragment per
 * non-empty instanceId in a process-wide static map, and onDestroy removes the entry only while it
 * still points to this fragment. onCreateCustomView binds the views and the click listener, then
 * calls getData, which does nothing unless the configuration and its options are present.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.activity.GovSearchPageActivity;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.bean.ComponentNavigationDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.contacts.ContactsUrl;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.KeywordDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:政务搜索头
 */
public class SearchBarFragment extends BaseFragment<ComponentNavigationDTO> implements View.OnClickListener{

    private TextView home_banner_search_tv;

    LinearLayout mRelativtLayout;

    View mView;

    /**
     * Null until the keyword request succeeds; onClick then falls back to an empty keyword.
     */
    private KeywordDTO searchBarText;

    /**
     * This map is static, so it is shared across the whole process and holds one fragment per
     * non-empty instanceId. An entry is removed when its fragment is destroyed.
     */
    private static Map<String, SearchBarFragment> mSearchViewMap = new HashMap<String, SearchBarFragment>();

    @Nullable
    @Override
    public View onCreateCustomView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout attributes of the root are not applied;
        // getRootViewParams supplies a match-parent size.
        mView = inflater.inflate(R.layout.activity_gov_search, null);
        mRelativtLayout = (LinearLayout) mView.findViewById(R.id.top_bar);
        home_banner_search_tv = (TextView) mView.findViewById(R.id.home_banner_search_tv);
        mRelativtLayout.setOnClickListener(this);
        // Runs before the view is returned, so home_banner_search_tv must already be bound above.
        getData();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check means destroying an older fragment cannot remove a newer fragment
        // that was registered under the same id.
        String id = getInstanceId();
        if (mSearchViewMap.get(id) == this) {
            mSearchViewMap.remove(id);
        }
    }

    @Override
    public ViewGroup.LayoutParams getRootViewParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 同一个窗口只能创建一个fragment
     */
    public static SearchBarFragment getInstance(String instanceId) {
        // A null or empty id bypasses the map, so each such call returns a new fragment that is
        // not tracked.
        if (!TextUtils.isEmpty(instanceId)) {
            SearchBarFragment fragment = mSearchViewMap.get(instanceId);
            if (fragment == null) {
                fragment = getFragment(instanceId);
                mSearchViewMap.put(instanceId, fragment);
                return fragment;
            } else {
                return fragment;
            }
        }
        return getFragment(instanceId);
    }

    /**
     * The instanceId goes into the arguments under the key "id"; a null id is stored as is.
     */
    private static SearchBarFragment getFragment(String instanceId) {
        SearchBarFragment fragment = new SearchBarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", instanceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_bar) {
            // Passes six empty strings, the fetched keyword (or empty), the configured positionId
            // (empty when there is no config or options), the instance id and 0.
            GovSearchPageActivity.startAction(getActivity(), "", "", "", "", "", "", searchBarText != null ? searchBarText.getKeyword() : "",
                    getConfigDto() != null && getConfigDto().getOptions() != null ? getConfigDto().getOptions().getPositionId() : "", getInstanceId(), 0);
        }
    }

    public void getData(){
        // Without options there is no positionId to request, so both the hint and the keyword are
        // skipped.
        if(getConfigDto() == null || getConfigDto().getOptions() == null){
            return;
        }
        List<String> searchScope = getConfigDto().getOptions().getSearchScope();
        if(searchScope !=null && searchScope.size() > 0){
            // Traces: ["service"] gives the service hint; ["service","news"] gives
            // service-or-news; ["news"] gives the news hint; ["service","x"] or any list of three
            // or more entries gives the generic hint. A null or empty list keeps the layout's own
            // text.
            if (searchScope.size() <= 2) {
                if (searchScope.contains("service")) {//服务
                    if (searchScope.contains("news")) {//资讯 输入感兴趣的服务或资讯
                        home_banner_search_tv.setText("输入感兴趣的服务或资讯");
                    }else {
                        // Reaching here with a size above 1 means "service" plus one entry that is
                        // not "news".
                        if (searchScope.size() > 1) {//非法添加
                            home_banner_search_tv.setText("输入感兴趣的内容");
                        } else {
                            home_banner_search_tv.setText("输入感兴趣的服务");
                        }
                    }
                } else {
                    if (searchScope.contains("news")) {
                        home_banner_search_tv.setText("输入感兴趣的资讯");
                    } else {
                        home_banner_search_tv.setText("输入感兴趣的内容");
                    }
                }
            } else {
                home_banner_search_tv.setText("输入感兴趣的内容");
            }
        }
        // The URL is SEARCH_HEAD + SEARCH_TEXT + positionId; for example, positionId "p1" ends the
        // URL with getKeyword?positionId=p1. A null positionId is appended as the text "null".
        AppHttpUtils.getJson(getActivity(), ContactsUrl.SEARCH_HEAD + ContactsUrl.SEARCH_TEXT + getConfigDto().getOptions().getPositionId(), new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object obj, JsonObject jo) {
                // A null result leaves the scope-based hint unchanged.
                if(obj == null){
                    return;
                }
                // Re-parses obj.toString() into KeywordDTO. Any exception from parsing or from
                // setting the text is swallowed, leaving the current hint in place.
                try {
                    searchBarText = GsonUtil.jsonToBean(obj.toString(),KeywordDTO.class);
                    home_banner_search_tv.setText(searchBarText.getKeyword());
                }catch (Exception e){

                }
            }
        });
    }
}
