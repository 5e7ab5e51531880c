/*
 * Shows one area position's services as a three-column grid, with each category's name as a header
 * row above its services; the list is drawn from the page cache first and then refreshed from the
 * network. createNew puts the area DTO into the arguments, and onCreateCustomView reads it back
 * and, only for a non-empty position id, runs initUI and then getData. getData parses the JSON,
 * handleData marks the reminder badges, and initData flattens the categories into adapter rows.
 * The network result overwrites the cache and repeats that path or shows the empty or error view.
 * A router subscription made in initUI and dropped in onDestroyView clears the reminder on the row
 * whose service id the router reports.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemareaservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemareaservice.R;
import com.pelnetro.bigapp.component.accomponentitemareaservice.adapter.ServicesAdapter;
import com.pelnetro.bigapp.component.accomponentitemareaservice.bean.RightBean;
import com.pelnetro.bigapp.component.accomponentitemareaservice.dto.ModuleOptionsDTO;
import com.pelnetro.bigapp.component.accomponentitemareaservice.dto.ServiceAreaListDTO;
import com.pelnetro.bigapp.component.accomponentitemareaservice.dto.ServiceCategoryDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.service.RemindStyleTypeEnum;
import com.pelnetro.common.service.ServiceListDTO;
import com.pelnetro.common.service.tips.RedPointComponentDTO;
import com.pelnetro.common.service.tips.ServiceTipsWrapper;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ServiceUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens both to adapter item clicks, which open services, and to clicks on the error layout,
 * which retry the load.
 */
public class ServiceCategoryFragment extends BaseFragment<ModuleOptionsDTO> implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener{

    RecyclerView mRv;
    private View mRootView;
    private ServicesAdapter mAdapter;
    private GridLayoutManager mManager;
    /**
     * Flattened rows handed to the adapter through setNewData; onItemClick indexes into this same
     * list by the clicked position.
     */
    private List<RightBean> mDatas = new ArrayList<>();
    /**
     * Last parsed category list, replaced by each cache read or network response; handleData and
     * initData both read it.
     */
    private List<ServiceCategoryDTO> categoryDTOList;
    private ModuleOptionsDTO configDto;
    //数据缓存
    private String serviceUrl;
    //地区编码
    private String areaCode;
    /**
     * Appended to the category-list URL; when it is empty, no views are wired and no request is
     * made.
     */
    private String positionId;
    /**
     * Image for the header view; an empty value falls back to the bundled 16:9 placeholder.
     */
    private String backgroundUrl;
    private View layout_error;
    private View layout_img;
    private ImageView img;
    private View rl_empty;

    /**
     * Stores the DTO under the "dto" key, which onCreateCustomView reads back, so every instance
     * must be built here to have its area data.
     */
    public static final ServiceCategoryFragment createNew(ServiceAreaListDTO sortDetailInfoDTO){
        ServiceCategoryFragment fragment = new ServiceCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dto",sortDetailInfoDTO);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void initUI(View rootView) {
        // The header is inflated without a parent and then added to the adapter, so it sits above
        // all grid rows.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.as_item_img,null,false);
        layout_img = headView.findViewById(R.id.layout_img);
        img = (ImageView) headView.findViewById(R.id.img);
        rl_empty = rootView.findViewById(R.id.rl_empty);
        ((TextView)rootView.findViewById(R.id.blank_tip_tv)).setText("服务建设中");
        layout_error = rootView.findViewById(R.id.layout_error);
        ((ImageView)rootView.findViewById(R.id.recycleview_view_error_tip_img)).setImageResource(R.drawable.img_blank_network_error);
        layout_error.setOnClickListener(this);
        mRv = (RecyclerView) rootView.findViewById(R.id.rv);
        mManager = new GridLayoutManager(getContext(), 3);
        mRv.setLayoutManager(mManager);
        mAdapter = new ServicesAdapter();
        if(!TextUtils.isEmpty(backgroundUrl)){
            UniversalImageLoaderUtils.displayImage(backgroundUrl,img, R.drawable.img_default_16_9);
        }else{
            UniversalImageLoaderUtils.displayLoaclImage(img, R.drawable.img_default_16_9);
        }
        layout_img.setVisibility(View.VISIBLE);
        mAdapter.addHeaderView(headView);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEnableLoadMore(false);
        // This subscription only happens when initUI runs, that is for a non-empty position id,
        // while onDestroyView unsubscribes in every case.
        ACRouter.getACRouter().getmClient().subscribe("AccomponentService","serviceAccessNew",serviceAccessCallback);
    }

    private void getData(){
        String url = InnochinaServiceConfig.LIST_SERVICE_CATEGORY + positionId;
        // The full URL doubles as the page-cache key for this position's list.
        serviceUrl = CommonConfig.getUrl(url);
        String json = PageCache.get(getActivity()).getString(serviceUrl);
        // A cached empty string, which onSuccess saves for a null response, skips the cached
        // render; the network request below is made in every case.
        if(!StringUtil.isEmpty(json)){
            Type serviceType = new TypeToken<List<ServiceCategoryDTO>>(){}.getType();
            categoryDTOList = (List<ServiceCategoryDTO>) GsonUtil.jsonToBean(json, serviceType);
            handleData();
            if(categoryDTOList != null && categoryDTOList.size() > 0){
                initData();
            }
        }
        AppHttpUtils.getJson(mContext,serviceUrl,new AppHttpResultHandler<Object>(){
            @Override
            public void onSuccess(Object data, JsonObject jsonObject) {
                PageCache cache = PageCache.get(getActivity());
                // Saving "" for a null result makes the next getData skip the cached render
                // instead of redrawing stale rows.
                if(data == null){
                    cache.saveString(serviceUrl, "");
                    showEmptyView();
                    return;
                }
                String s = data.toString();
                cache.saveString(serviceUrl, s);
                Type serviceType = new TypeToken<List<ServiceCategoryDTO>>(){}.getType();
                categoryDTOList = (List<ServiceCategoryDTO>) GsonUtil.jsonToBean(s, serviceType);
                handleData();
                //更新列表内容
                if(categoryDTOList != null && categoryDTOList.size() > 0){
                    initData();
                }else{
                    showEmptyView();
                }
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                String json = PageCache.get(getActivity()).getString(serviceUrl);
                // The error layout appears only when nothing is cached; with cached JSON, the rows
                // drawn from it stay on screen.
                if(TextUtils.isEmpty(json)){
                    showErrorView();
                }
                return true;
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                // System failures get the same cache check as ordinary failures.
                return onFail(jsonObject);
            }
        });
    }

    /**
     * For each service, looks up a red point by the config instance id and the service id, copies
     * its type, picture and content, or else resets the type to 0. A category gets hasNew when at
     * least one service has the corner-sign type; for example three services with one corner sign
     * give count 1, so hasNew is true. Without a config DTO no lookup is made, so every type is
     * set to 0.
     */
    private void handleData() {
        //处理角标
        if (categoryDTOList != null && categoryDTOList.size() > 0){
            for(ServiceCategoryDTO category:categoryDTOList){
                ArrayList<ServiceListDTO> serviceList = category.getServiceList();
                int count = 0;
                if(serviceList != null){
                    for(ServiceListDTO serviceListDTO : serviceList){
                        RedPointComponentDTO redPoint = null;
                        if(getConfigDto() != null){
                            redPoint = ServiceTipsWrapper.getInstance(mContext).getRedPoint(getConfigDto().getInstanceId(),serviceListDTO.getId());
                        }
                        if(redPoint != null){
                            serviceListDTO.setRemindStyleType(redPoint.getRemindType());
                            serviceListDTO.setRemindStylePicUrl(redPoint.getRemindPicId());
                            serviceListDTO.setRemindStyleContent(redPoint.getRemindContent());
                        }else{
                            serviceListDTO.setRemindStyleType(0);
                        }
                        if(serviceListDTO.getRemindStyleType() == RemindStyleTypeEnum.CORNER_SIGN.getCode()){
                            count++;
                        }
                    }
                    category.setServiceList(serviceList);
                }
                category.setHasNew(count > 0);
            }
        }
    }

    /**
     * Turns categories into rows: categories A with two services and B with one give header A, A1,
     * A2, header B, B1, tagged "0","0","0","1","1", with item type 0 for headers and 1 for
     * services. Clearing first keeps the cache render and the network render from stacking
     * duplicate rows.
     */
    public void initData() {
        mDatas.clear();
        hideEmptyView();
        hideErrorView();
        List<ServiceCategoryDTO> dtos = categoryDTOList;
        if(dtos != null) {
            for (int i = 0; i < dtos.size(); i++) {
                RightBean title = new RightBean(dtos.get(i).getName());
                title.setTitle(true);
                title.setTitleName(dtos.get(i).getName());
                title.setTag(String.valueOf(i));
                title.setItemType(0);
                mDatas.add(title);

                List<ServiceListDTO> serviceInfoDTOS = dtos.get(i).getServiceList();
                if(serviceInfoDTOS != null) {
                    for (int j = 0; j < serviceInfoDTOS.size(); j++) {
                        RightBean person = new RightBean(serviceInfoDTOS.get(j).getName());
                        person.setTag(String.valueOf(i));
                        person.setTitleName(dtos.get(i).getName());
                        person.setServiceSubset(serviceInfoDTOS.get(j));
                        person.setItemType(1);
                        mDatas.add(person);
                    }
                }
            }
        }
        mAdapter.setNewData(mDatas);
        // The same list object is passed again on each render, so a full refresh is forced after
        // setNewData.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects the "dto" argument set by createNew.
        mRootView = inflater.inflate(R.layout.as_fragment_sort_detail,container, false);
        ServiceAreaListDTO value = (ServiceAreaListDTO)getArguments().getSerializable("dto");
        areaCode = value.getAreaCode();
        backgroundUrl = value.getBackgroundUrl();
        positionId = value.getPositionId();
        if(!TextUtils.isEmpty(positionId)){
            initUI(mRootView);
            getData();
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        ACRouter.getACRouter().getmClient().unSubscribe("AccomponentService","serviceAccessNew",serviceAccessCallback);
        super.onDestroyView();
    }

    private RouterCallback serviceAccessCallback = new RouterCallback<String>() {

        @Override
        public void callback(Result<String> result) {
            try{
                // The router delivers a service id; only the first row whose service matches has
                // its reminder type reset to 0, and then the whole list is redrawn. Any exception
                // thrown here is swallowed.
                if(result.getData() != null && mAdapter != null){
                    List<RightBean> mDatas = mAdapter.getData();
                    if (mDatas == null) return;
                    for(RightBean bean:mDatas){
                        if(bean.getServiceSubset() != null && bean.getServiceSubset().getId().equals(result.getData())){
                            bean.getServiceSubset().setRemindStyleType(0);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }catch(Exception e){
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Header rows (type 0) do nothing; a service row opens its URL with its id, its name and
        // this fragment's area code.
        RightBean rightBean = mDatas.get(position);
        if(rightBean.getItemType() == 1){
            ServiceListDTO serviceInfoDTO = rightBean.getServiceSubset();
            if(serviceInfoDTO != null){
                ServiceUtils.accessService(getActivity(), serviceInfoDTO.getUrl(), serviceInfoDTO.getId(),serviceInfoDTO.getName(),areaCode);
            }
        }
    }

    public void hideEmptyView() {
        // Calls the base hide as well, and then hides this layout's own empty view.
        super.hideEmptyView();
        rl_empty.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        // Clears the adapter rows so that stale services don't show alongside the empty layout.
        mAdapter.setNewData(null);
        rl_empty.setVisibility(View.VISIBLE);
    }

    public void showErrorView() {
        // Hides the base class's error view and shows this layout's own error layout, clearing the
        // rows first.
        super.hideErrorView();
        mAdapter.setNewData(null);
        layout_error.setVisibility(View.VISIBLE);
    }

    public void hideErrorView() {
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.layout_error){
            // Tapping the error layout hides both overlays and reloads from the cache and then the
            // network.
            hideEmptyView();
            hideErrorView();
            getData();
        }
    }
}
