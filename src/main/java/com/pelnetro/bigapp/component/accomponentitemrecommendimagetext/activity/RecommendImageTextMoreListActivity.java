/*
 * Lists every resource of one recommended category by name. startAction packs the title, category
 * id and server base address into the intent. onCreate sets up an empty list, requests the
 * category's resources and fills the adapter when the answer arrives. Tapping a row opens that
 * resource through ServiceUtils with its url, resource id and name.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.R;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto.ResourceRecommendManageDTO;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ServiceUtils;

import java.util.List;

/** All resources of one recommended category ("more"); a tap opens the resource's service. */
public class RecommendImageTextMoreListActivity extends CommonActivity {

    /**
     * Ends with the query key, so the category id is appended directly. For base B and id "7" the
     * request is B + this path + "7", ending in "?categoryId=7".
     */
    public static final String LIST_RESOURCE = "/tongplatform/common/generalconfig/v1/resource-recommend/list-resource-recommend?categoryId=";

    /**
     * These extra keys must match the ones onCreate reads: "key_activity_title", "id" and
     * "KEY_URL".
     */
    public static void startAction(Activity activity, String title, String categoryId, String baseUrl) {
        Intent intent = new Intent(activity, RecommendImageTextMoreListActivity.class);
        intent.putExtra("key_activity_title", title);
        intent.putExtra("id", categoryId);
        intent.putExtra("KEY_URL", baseUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_service_more);
        setCenterTitle(getIntent().getStringExtra("key_activity_title"));
        RecyclerView list = (RecyclerView) findViewById(R.id.recycle_content);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Declared final so the response handler can fill it after onCreate has returned.
        final BaseQuickAdapter<ResourceRecommendManageDTO, BaseViewHolder> adapter =
                new BaseQuickAdapter<ResourceRecommendManageDTO, BaseViewHolder>(R.layout.item_recommend_service_more) {
                    @Override
                    protected void convert(BaseViewHolder helper, final ResourceRecommendManageDTO item) {
                        ((TextView) helper.getView(R.id.text_service_name)).setText(item.getName());
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener captures the item bound to this row, so a tap opens
                                // the resource shown on that row even after rows are recycled.
                                ServiceUtils.accessService(RecommendImageTextMoreListActivity.this, item.getUrl(), item.getResourceId(), item.getName());
                            }
                        });
                    }
                };
        list.setAdapter(adapter);
        // The list shows nothing until this request answers; the URL is built as base address +
        // LIST_RESOURCE + category id.
        AppHttpUtils.getJson(this, getIntent().getStringExtra("KEY_URL") + LIST_RESOURCE + getIntent().getStringExtra("id"),
                new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject jsonObject) {
                        // A null data leaves the list empty. Otherwise the data is turned back
                        // into JSON text and parsed as a list of resources.
                        if (data != null) {
                            List<ResourceRecommendManageDTO> resources = GsonUtil.jsonToBean(data.toString(),
                                    new TypeToken<List<ResourceRecommendManageDTO>>() {
                                    }.getType());
                            // setNewData replaces any rows shown before with the parsed list.
                            adapter.setNewData(resources);
                        }
                    }
                });
    }
}
