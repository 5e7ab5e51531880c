/*
 * Home-page view of recommended categories for the default style. When the view is created it sets
 * up a RecyclerView with RecommendNewsViewAdapter and requests data. The request runs again when
 * the "com.pelnetro.bigapp.net.reconnect" broadcast arrives and when updateData is called. getData
 * depends on the config DTO set by ImplementMethod.onReceiveConfigData. It asks
 * AppRecommendNewsAPI with the cache on, so cached categories can appear before the network result
 * replaces them.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.bigapp.component.accomponentitemrecommendnews.AppRecommendNewsAPI;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.AppResultHandler;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.adapter.RecommendNewsViewAdapter;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto.ArticleCategoryRcmdDTO;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.component.accomponentitemrecommendnews.R;

import java.util.List;

public class RecommendNewsViewFragment extends BaseRecommendNewsViewFragment {


    private Context mContext;
    private RecyclerView mRecommendNewsRV;

    private RecommendNewsViewAdapter mRecommendNewsViewAdapter;

    @Nullable
    @Override
    public View onCreateCustomView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();

        View rootView = inflater.inflate(R.layout.accomponentitemrecommendnews, container, false);


        Bundle argument = getArguments();
        String id = argument.getString("id");

        initView(mContext, rootView);
        // Registered once per created view and unregistered in onDestroyView, so each registration
        // has its matching removal.
        mContext.registerReceiver(netReceiver, new IntentFilter("com.pelnetro.bigapp.net.reconnect"));
        return rootView;
    }

    /**
     * Created with the fragment, so it exists before onCreateCustomView registers it.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same Activity context that registered the receiver is used to remove it.
        mContext.unregisterReceiver(netReceiver);
    }

    public void initView(Context mContext, View rootView) {

        this.mContext = mContext;
        mRecommendNewsRV = (RecyclerView) rootView.findViewById(R.id.receiver_information);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false);
        mRecommendNewsViewAdapter = new RecommendNewsViewAdapter(CommonConfig.getServiceUrl());

        mRecommendNewsRV.setLayoutManager(mLayoutManager);
        mRecommendNewsRV.setAdapter(mRecommendNewsViewAdapter);
        getData();
    }

    private void getData() {

        // With no config yet there is nothing to request. Once a config is present, its options
        // are assumed to be non-null.
        if(getConfigDto() == null){
            return ;
        }

        AppRecommendNewsAPI.getInstance(CommonConfig.getServiceUrl())
                .getData(mContext, true, getConfigDto().getOptions().getPositionId(), getConfigDto().getInstanceId(),
                        new AppResultHandler<List<ArticleCategoryRcmdDTO>>() {

                            @Override
                            public void onSuccess(List<ArticleCategoryRcmdDTO> articleCategoryRcmdDTOList) {
                                // A null or empty list leaves the current rows. With a cache hit
                                // this runs twice: first with the cached list, then with the
                                // network list.
                                if (articleCategoryRcmdDTOList != null && articleCategoryRcmdDTOList.size() > 0) {
                                    mRecommendNewsViewAdapter.setNewData(articleCategoryRcmdDTOList);
                                }
                            }
                        });
    }

    @Override
    public void updateData() {
        getData();
    }

}
