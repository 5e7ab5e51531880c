/*
 * Home-page block that lists service categories for a configured position and marks each service
 * with its reminder (red point) state. onCreateCustomView builds the list, starts loading, and
 * registers for a network-reconnect broadcast and for router service-access messages;
 * onDestroyView removes both. Each load shows the cached JSON for the request URL, then fetches
 * fresh data, stores it and replaces the list. Before any list reaches the adapter, handleData
 * copies reminder settings from ServiceTipsWrapper onto each service. A failed system request
 * posts a HomeNetErrorEvent that says whether a cached copy exists.
 */
package com.pelnetro.bigapp.component.accommponentitemrecommendservice.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.R;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.adapter.RecommendServiceAdapter;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.dto.RecommendServiceDTO;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.dto.ServiceCategoryDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.bean.event.HomeNetErrorEvent;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.service.ServiceListDTO;
import com.pelnetro.common.service.tips.RedPointComponentDTO;
import com.pelnetro.common.service.tips.ServiceTipsWrapper;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendServiceViewFragment extends BaseFragment<RecommendServiceDTO> {
    private Context mContext;
    private RecyclerView mRecommendNewsRV;
    private RecommendServiceAdapter mRecommendServiceAdapter;
    //访问服务后刷新红点
    private RouterCallback serviceAccessCallback = new RouterCallback<String>() {
        @Override
        public void callback(RouterCallback.Result<String> result) {
            try {
                // Only a message carrying data triggers a refresh. Reminder state is recomputed in
                // place on the adapter's current list, and then the whole list is redrawn.
                if(result.getData()!=null){
                    handleData(mRecommendServiceAdapter.getData());
                    mRecommendServiceAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    @Nullable
    public View onCreateCustomView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before initView, which casts this context to Activity when it builds the adapter.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.accomponent_item_recommend_service, container, false);
        initView(mContext, view);
        // Registered here and unregistered in onDestroyView, so each created view holds one
        // registration; a reconnect reloads through getData.
        mContext.registerReceiver(netReceiver, new IntentFilter("com.pelnetro.bigapp.net.reconnect")); // 网络重连
        ACRouter.getACRouter().getmClient().subscribe("AccomponentService", "serviceAccessNew",serviceAccessCallback);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The topic names and callback instance must match the subscribe call in
        // onCreateCustomView for the subscription to be removed.
        ACRouter.getACRouter().getmClient().unSubscribe("AccomponentService", "serviceAccessNew",serviceAccessCallback);
        super.onDestroyView();
        // Unregistered through the same context it was registered on, after the parent's teardown.
        mContext.unregisterReceiver(netReceiver);
    }

    /**
     * Public and sets mContext itself; the context passed must be an Activity, because the adapter
     * constructor is given a cast of it.
     */
    public void initView(Context context, View view) {
        mContext = context;
        mRecommendNewsRV = (RecyclerView) view.findViewById(R.id.recommend_service_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecommendServiceAdapter = new RecommendServiceAdapter((Activity) mContext, CommonConfig.getServiceUrl());
        mRecommendNewsRV.setLayoutManager(layoutManager);
        mRecommendNewsRV.setAdapter(mRecommendServiceAdapter);
        getData();
    }



    /**
     * 加载数据
     */
    private void getData() {
        // Without a config or its options there is no positionId to build the URL from, so nothing
        // loads.
        if (getConfigDto() != null && getConfigDto().getOptions() != null) {
            // The whole URL, including positionId, is also the PageCache key, so each position has
            // its own cached copy.
            final String baseurl = CommonConfig.getServiceUrl() + "/tongplatform/support/service/v1/service/list-index-service-category" + "?positionId=" + getConfigDto().getOptions().getPositionId();
            String memoryContent = PageCache.get(getActivity()).getString(baseurl);
            if (!StringUtil.isEmpty(memoryContent)) {
                // If the cached JSON cannot be parsed or processed, the exception is dropped and
                // the list waits for the network result.
                try {
                    Type type = new TypeToken<List<ServiceCategoryDTO>>() {
                    }.getType();
                    List<ServiceCategoryDTO> serviceCategoryListMemory = (List<ServiceCategoryDTO>) GsonUtil.jsonToBean(memoryContent, type);
                    serviceCategoryListMemory = handleData(serviceCategoryListMemory);
                    mRecommendServiceAdapter.setNewData(serviceCategoryListMemory);
                } catch (Exception e) {
                }
            }

            AppHttpUtils.getJson(mContext, baseurl, new AppHttpResultHandler<Object>() {
                @Override
                public void onSuccess(Object data, JsonObject jsonObject) {
                    super.onSuccess(data, jsonObject);
                    if (data == null) {
                        return;
                    }
                    String json = data.toString();
                    PageCache pageCache = PageCache.get(getActivity());
                    String lastContent = pageCache.getString(baseurl);
                    // Every non-null response is saved and shown again, whether or not it matches
                    // the cached copy.
                    pageCache.saveString(baseurl, json);
                    Type type = new TypeToken<List<ServiceCategoryDTO>>() {
                    }.getType();
                    List<ServiceCategoryDTO> serviceCategoryList = (List<ServiceCategoryDTO>) GsonUtil.jsonToBean(json, type);
                    // Reminder state is applied before the adapter receives the list, so rows
                    // never appear without it.
                    serviceCategoryList = handleData(serviceCategoryList);
                    mRecommendServiceAdapter.setNewData(serviceCategoryList);
                }

                @Override
                public boolean onSysFail(JsonObject jsonObject) {
                    HomeNetErrorEvent event = new HomeNetErrorEvent();
                    // Carries this block's instance id; hasCache is true only when a non-empty
                    // cached response exists for this URL.
                    event.setInstanceId(getConfigDto().getInstanceId());
                    event.setHasCache(!TextUtils.isEmpty(PageCache.get(mContext).getString(baseurl)));
                    EventBus.getDefault().post(event);
                    return true;
                }

                @Override
                public boolean onFail(JsonObject jsonObject) {
                    return true;
                }
            });
        }
    }

    /**
     * 处理红点
     */
    private List<ServiceCategoryDTO> handleData(List<ServiceCategoryDTO> serviceCategoryListMemory) {
        //服务标签
        if (serviceCategoryListMemory != null) {
            // A null list is returned as is, and categories with no service list are skipped.
            for (ServiceCategoryDTO service : serviceCategoryListMemory) {
                List<ServiceListDTO> serviceList = service.getServiceList();
                if (serviceList == null) {
                    continue;
                }
                for (ServiceListDTO serviceData : serviceList) {
                    // The reminder is looked up by this block's instance id and the service id; a
                    // match copies its type, picture and text onto the service.
                    RedPointComponentDTO pointComponentDTO = ServiceTipsWrapper.getInstance(mContext).getRedPoint(getConfigDto().getInstanceId(), serviceData.getId());
                    if (pointComponentDTO != null) {
                        serviceData.setRemindStyleType(pointComponentDTO.getRemindType());
                        serviceData.setRemindStylePicUrl(pointComponentDTO.getRemindPicId());
                        serviceData.setRemindStyleContent(pointComponentDTO.getRemindContent());
                    } else {
                        //已经看过更改状态
                        serviceData.setRemindStyleType(0);
                    }
                }
            }
        }
        // The list passed in has been changed in place and is returned as the same object.
        return serviceCategoryListMemory;
    }

    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A reconnect runs the same cache-then-network load as startup.
            getData();
        }
    };

    public void updateData() {
        // Public reload entry point, the same load that runs at startup and on reconnect.
        getData();
    }
}
