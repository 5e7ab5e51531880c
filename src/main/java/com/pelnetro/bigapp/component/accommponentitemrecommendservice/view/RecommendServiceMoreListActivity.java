/*
 * Full-screen list of the services in one category. startAction packs the title, category id and
 * base URL into the Intent, and onCreate reads them back before building the list. The list is
 * filled first from any cached response for the request URL, then from an HTTP fetch. A tap on a
 * row opens that service through ServiceUtils.
 */
package com.pelnetro.bigapp.component.accommponentitemrecommendservice.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.R;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.adapter.RecommendServiceListMoreAdapter;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.service.ServiceListDTO;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ServiceUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

public class RecommendServiceMoreListActivity extends CommonActivity {

    private RecommendServiceListMoreAdapter adapter;
    private RecyclerView recyclerView;
    private String baseUrl;
    private static final String KEY_URL="KEY_URL";
    private String typeid;
    /**
     * The extras use the keys "id", "key_activity_title" and KEY_URL, which initData reads back,
     * so both sides must change together.
     */
    public static void startAction(Activity activity, String title, String moduleId, String url) {
        Intent intent = new Intent(activity, RecommendServiceMoreListActivity.class);
        intent.putExtra("id", moduleId);
        intent.putExtra("key_activity_title", title);
        intent.putExtra(KEY_URL,url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_service_more);
        // initData must run before initView, because initView ends by loading with typeid and
        // baseUrl.
        initData();
        initView();

    }

    private void initData() {
        String title = getIntent().getStringExtra("key_activity_title");
        typeid=getIntent().getStringExtra("id");
        baseUrl=getIntent().getStringExtra(KEY_URL);
        setCenterTitle(title);
    }

    private void initView() {
        adapter = new RecommendServiceListMoreAdapter();
        recyclerView= (RecyclerView) findViewById(R.id.recycle_content);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mCommonActivity);
        recyclerView.setLayoutManager(layoutManager);




        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter argument supplies the item; it is cast to
                // ServiceListDTO because that is the type the list is filled with.
                ServiceListDTO item = (ServiceListDTO) adapter.getItem(position);
                ServiceUtils.accessService(mCommonActivity, item.getUrl(), item.getId(), item.getName());
            }
        });


        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so setNewData from the cache updates
        // a visible list.
        getServiceCategoryDTO();
    }

    private void getServiceCategoryDTO() {
        // Without a category id, no request is made and the list stays empty.
        if(StringUtils.isEmpty(typeid)){
            return;
        }
        // The full request URL also serves as the PageCache key, both for the read here and for
        // the write in the callback.
        final String baseContent=baseUrl+"/tongplatform/support/service/v1/service/category-list-service?categoryId="+typeid;
        String memoryContent = PageCache.get(this).getString(baseContent);
        // A cached copy is shown first, so the list fills before the network answers.
        if (!StringUtil.isEmpty(memoryContent)) {
            Type type = new TypeToken<List<ServiceListDTO>>() {
            }.getType();
            List<ServiceListDTO> serviceCategoryListMemory = (List<ServiceListDTO>) GsonUtil.jsonToBean(memoryContent, type);
            adapter.setNewData(serviceCategoryListMemory);
        }

        AppHttpUtils.getJson(mCommonActivity, baseContent, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject jsonObject) {
                super.onSuccess(data, jsonObject);
                // A null payload leaves both the cache and the list untouched.
                if (data == null) {
                    return;
                }
                String json = data.toString();
                PageCache pageCache = PageCache.get(mCommonActivity);
                String lastContent = pageCache.getString(baseContent);
                // The cache and list change only when the new JSON differs from the stored copy,
                // so an unchanged response keeps the list already drawn from the cache.
                if (!pageCache.equals(json, lastContent)) {
                    pageCache.saveString(baseContent, json);
                    Type type = new TypeToken<List<ServiceListDTO>>(){}.getType();
                    List<ServiceListDTO> serviceCategoryList = (List<ServiceListDTO>) GsonUtil.jsonToBean(data.toString(), type);
                    adapter.setNewData(serviceCategoryList);
                }
            }
        });
    }
}
