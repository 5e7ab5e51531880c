package com.pelnetro.common.pulllistview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.common.R;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base of the paged list screens. The arguments carry a ListParams ("params"): the list is loaded from its service
 * PAGE_SIZE rows a page (pageNum, pageSize added to the request), each row inflated from its item layout with every
 * field of the row's JSON shown in the view whose id has the field's name (text, or a picture for an address);
 * customRenderItem adds what is particular. A page shorter than PAGE_SIZE is the last. Subclasses hear the outcome in
 * successCallBack / emptyCallBack / errorCallBack and row taps in onRecyclerViewItemClick.
 */
public abstract class RecyclerViewFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final int PAGE_SIZE = 10;

    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected RecyclerViewAdapter mListAdapter;
    protected ListParams params;
    /** true once a page arrived */
    protected boolean isLoaded;
    private View emptyView;
    private int pageNum = 1;
    private boolean loading;

    /** The list's adapter: rows are JSON objects. */
    public class RecyclerViewAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
        RecyclerViewAdapter(int layoutResId) {
            super(layoutResId, new ArrayList<JsonObject>());
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonObject item) {
            bindFields(helper, item);
            customRenderItem(helper, item);
        }

        public void deleteItem(int position) {
            remove(position);
        }
    }

    public Integer getRootLayoutId() {
        return R.layout.activity_recycler_view_fragment;
    }

    public int getEmptyImageResource() {
        return R.drawable.img_blank_common;
    }

    public String getEmptyTip() {
        return getString(R.string.common_empty_tip);
    }

    /** Binds what the automatic field binding can't. */
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {
    }

    public void onRecyclerViewItemClick(View view, JsonObject item, int position) {
    }

    /** A page arrived (the whole list so far is getData()). */
    public void successCallBack(List<JsonObject> list) {
    }

    /** Nothing to show: the empty view with getEmptyTip / getEmptyImageResource. */
    public void emptyCallBack() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            ((ImageView) emptyView.findViewById(R.id.blank_iv)).setImageResource(getEmptyImageResource());
            ((TextView) emptyView.findViewById(R.id.blank_tip_tv)).setText(getEmptyTip());
        }
    }

    /** The request failed. */
    public void errorCallBack() {
    }

    /** A page came back without rows after rows were shown (the end of the list). */
    public void blandCallBack() {
    }

    /** A reload from the first page starts. */
    protected void refreshStartCallBack() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            params = (ListParams) getArguments().getSerializable("params");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getRootLayoutId(), container, false);
        mRecyclerView = root.findViewById(R.id.fragment_recycler_view);
        emptyView = root.findViewById(R.id.fragment_empty_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mListAdapter = new RecyclerViewAdapter(params == null ? 0 : params.getItemLayoutId());
        mListAdapter.setLoadMoreView(new CustomLoadMoreView());
        mListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onRecyclerViewItemClick(view, mListAdapter.getItem(position), position);
            }
        });
        mRecyclerView.setAdapter(mListAdapter);
        refresh();
        return root;
    }

    public List<JsonObject> getData() {
        return mListAdapter.getData();
    }

    /** Removes the rows at these positions. */
    public void deleteItem(List<Integer> positions) {
        List<Integer> sorted = new ArrayList<>(positions);
        Collections.sort(sorted, Collections.<Integer>reverseOrder());
        for (int position : sorted) {
            if (position >= 0 && position < getData().size()) {
                getData().remove(position);
            }
        }
        mListAdapter.notifyDataSetChanged();
    }

    public void autoRefresh() {
        refresh();
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        pageNum = 1;
        refreshStartCallBack();
        load();
    }

    @Override
    public void onLoadMoreRequested() {
        load();
    }

    private void load() {
        if (params == null || TextUtils.isEmpty(params.getServiceUrl()) || loading) {
            return;
        }
        loading = true;
        final boolean first = pageNum == 1;
        AppHttpResultHandler<Object> handler = new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject response) {
                loading = false;
                isLoaded = true;
                List<JsonObject> rows = rows(data);
                if (first) {
                    mListAdapter.setNewData(rows);
                } else {
                    mListAdapter.addData(rows);
                }
                pageNum++;
                if (rows.size() < PAGE_SIZE) {
                    mListAdapter.loadMoreEnd();
                } else {
                    mListAdapter.loadMoreComplete();
                }
                if (getData().isEmpty()) {
                    emptyCallBack();
                } else if (rows.isEmpty()) {
                    blandCallBack();
                } else {
                    successCallBack(getData());
                }
            }

            @Override
            public boolean onFail(JsonObject response) {
                loading = false;
                mListAdapter.loadMoreFail();
                errorCallBack();
                return super.onFail(response);
            }

            @Override
            public boolean onSysFail(JsonObject response) {
                loading = false;
                mListAdapter.loadMoreFail();
                errorCallBack();
                return super.onSysFail(response);
            }
        };
        if (params.isPost()) {
            JsonObject body = GsonUtil.getJsonObject(TextUtils.isEmpty(params.getDefaultVisitorParams()) ? "{}" : params.getDefaultVisitorParams());
            if (body == null) {
                body = new JsonObject();
            }
            body.addProperty("pageNum", pageNum);
            body.addProperty("pageSize", PAGE_SIZE);
            AppHttpUtils.postJson(mContext, params.getServiceUrl(), body, handler);
        } else {
            String url = params.getServiceUrl();
            url += (url.contains("?") ? "&" : "?") + "pageNum=" + pageNum + "&pageSize=" + PAGE_SIZE;
            AppHttpUtils.getJson(mContext, url, handler);
        }
    }

    /** The rows of a page: the content itself when it is a list, else its "list" (or "records") member. */
    private static List<JsonObject> rows(Object data) {
        List<JsonObject> rows = new ArrayList<>();
        JsonElement content = data instanceof JsonElement ? (JsonElement) data : null;
        if (content != null && content.isJsonObject()) {
            JsonObject page = content.getAsJsonObject();
            content = page.has("list") ? page.get("list") : page.get("records");
        }
        if (content != null && content.isJsonArray()) {
            JsonArray array = content.getAsJsonArray();
            for (JsonElement e : array) {
                if (e.isJsonObject()) {
                    rows.add(e.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    /** Shows each field of the row in the view named like it in the params' R.id class. */
    private void bindFields(BaseViewHolder helper, JsonObject item) {
        Class<?> rClass = params == null ? null : params.getrClass();
        if (rClass == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            if (!field.getValue().isJsonPrimitive()) {
                continue;
            }
            int id;
            try {
                id = rClass.getField(field.getKey()).getInt(null);
            } catch (ReflectiveOperationException e) {
                continue;
            }
            View view = helper.getView(id);
            String value = field.getValue().getAsString();
            if (view instanceof TextView) {
                ((TextView) view).setText(value);
            } else if (view instanceof ImageView) {
                UniversalImageLoaderUtils.displayImage(value, (ImageView) view, R.drawable.img_default_1_1);
            }
        }
    }
}
