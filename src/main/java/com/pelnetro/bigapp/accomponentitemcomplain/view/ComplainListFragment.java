/*
 * Lists complaints of one status in a pull-to-refresh recycler base fragment. The fragment is
 * configured through a serialized ListParams argument that gives the list URL, the item layout,
 * POST and a JSON body carrying the status. Tapping a row opens the detail screen with that row's
 * data. The fragment subscribes to the event bus for its whole life and reloads without animation
 * when a complaint is submitted.
 */
package com.pelnetro.bigapp.accomponentitemcomplain.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.accomponentitemcomplain.Constant;
import com.pelnetro.bigapp.accomponentitemcomplain.R;
import com.pelnetro.bigapp.accomponentitemcomplain.bean.AllListEvent;
import com.pelnetro.bigapp.accomponentitemcomplain.bean.ComplaintInfoListDTO;
import com.pelnetro.bigapp.accomponentitemcomplain.params.ComplaintInfoListParams;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ComplainListFragment extends RecyclerViewFragment {

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject jsonObject, int position) {
        Intent intent = new Intent(getContext(), ComplainDetailActivity.class);
        // The row is read back from the loaded data by position and converted to the list DTO,
        // then passed under "KEY_DATA", the key the detail screen reads.
        ComplaintInfoListDTO complaintInfoListDTO = GsonUtil.jsonToBean((JsonElement) getData().get(position), ComplaintInfoListDTO.class);
        intent.putExtra("KEY_DATA", complaintInfoListDTO);
        startActivity(intent);
    }

    /**
     * This is the factory the list screen uses to get a fragment preset to one status through its
     * arguments.
     */
    public static final ComplainListFragment createNew(int status) {
        ComplainListFragment fragment = new ComplainListFragment();
        fragment.setArguments(getListParams(status));
        return fragment;
    }

    /**
     * Packs the list configuration into a bundle under "params". The status goes into the request
     * body, so createNew(2) posts a body built from a params object whose status is 2.
     */
    public static Bundle getListParams(int status) {
        ListParams params = new ListParams();
        // The R.id class is passed along with the item layout.
        params.setrClass(R.id.class);
        params.setItemLayoutId(R.layout.item_complain);//item的布局
        params.setServiceUrl(Constant.COMPLAIN_LIST);//请求路径
        ComplaintInfoListParams complaintInfoListParams = new ComplaintInfoListParams();
        complaintInfoListParams.setStatus(status);
        params.setDefaultVisitorParams(GsonUtil.getJsonStr(complaintInfoListParams));//默认请求参数
        params.setPost(true);//使用POST请求
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        return bundle;
    }

    /*渲染数据*/
    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {
        // Each row is parsed into the list DTO, and only its title and creation time are shown.
        ComplaintInfoListDTO complaintInfoListDTO = GsonUtil.jsonToBean(item, ComplaintInfoListDTO.class);
        helper.setText(R.id.title_tv, complaintInfoListDTO.getTitle())
                .setText(R.id.time_tv, complaintInfoListDTO.getCreateTimeStr());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件总线以响应投诉成功时刷新
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 取消订阅
    }

    /*监听投诉列表刷新事件*/
    @Subscribe
    public void onEventMainThread(AllListEvent event) {
        // Reloads the list from the start without the refresh animation.
        reloadWithOutAnim();
    }
}
