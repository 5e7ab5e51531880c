package com.pelnetro.common.pulllistview;

import com.pelnetro.common.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A list screen driven by the {@link ListParams} in its arguments ("params"): it requests the list url (POST with the
 * params' JSON body plus the page, or GET), shows each row in the item layout and fills every view whose id name in
 * the params' R.id class is a field of the row, then hands the row to {@link #customRenderItem}. Rows are JSON objects;
 * the answer's content is either the array of rows or an object holding it under "list", "data" or "rows". An empty
 * first page shows the blank view, a failed request the error view.
 */
public class RecyclerViewFragment extends CommonFragment {

    public static final int PAGE_SIZE = 10;

    protected ListParams mParams;
    protected RecyclerView mRecyclerView;
    protected LinearLayout mErrorLL;
    protected LinearLayout mBlankLL;
    protected ListAdapter mListAdapter;
    /** The callback of the page being asked, for a subclass that answers through setData. */
    protected ListCallBack nListCallBack;
    private int pageNumber = 1;
    /** the list's service url */
    protected String mServiceUrl;
    /** a page with rows has been shown since the first page was last asked */
    public boolean isLoaded;
    /** false once a page came back shorter than PAGE_SIZE */
    protected boolean hasMoreData = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParams = (ListParams) getArguments().getSerializable("params");
            mServiceUrl = mParams == null ? null : mParams.getServiceUrl();
        }
        FrameLayout root;
        if (getRootLayoutId() != null) {
            // a subclass's own page: the list is its fragment_recycler_view, the tips go beside it
            mRootView = inflater.inflate(getRootLayoutId(), container, false);
            mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.fragment_recycler_view);
            root = (FrameLayout) mRecyclerView.getParent();
        } else {
            root = new FrameLayout(inflater.getContext());
            mRootView = root;
            mRecyclerView = new RecyclerView(inflater.getContext());
            root.addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(inflater.getContext()));
        mBlankLL = tipView(inflater, getEmptyImageResource(), getEmptyTip());
        mErrorLL = tipView(inflater, 0, "加载失败，点击重试");
        mErrorLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        root.addView(mBlankLL);
        root.addView(mErrorLL);
        int layoutId = mParams == null ? 0 : mParams.getItemLayoutId();
        mListAdapter = new ListAdapter(layoutId) {
            @Override
            protected void convert(BaseViewHolder helper, JsonObject item) {
                customRenderItem(helper, item);
            }
        };
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onRecyclerViewItemClick(view, mListAdapter.getData().get(position), position);
            }
        });
        if (mParams == null || !mParams.isForbidDown()) mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load(pageNumber + 1);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mListAdapter);
        return mRootView;
    }

    /** The first page is asked once the subclass has finished its view (its load-more row, its padding). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mParams != null) {
            refreshStartCallBack();
            load(1);
        }
    }

    /** The layout of the page when a subclass brings its own (holding a fragment_recycler_view in a FrameLayout); null: the list alone. */
    public Integer getRootLayoutId() {
        return null;
    }

    private LinearLayout tipView(LayoutInflater inflater, int image, String tip) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        ll.setVisibility(View.GONE);
        if (image != 0) {
            ImageView iv = new ImageView(inflater.getContext());
            iv.setImageResource(image);
            ll.addView(iv);
        }
        TextView tv = new TextView(inflater.getContext());
        tv.setText(tip);
        ll.addView(tv);
        ll.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return ll;
    }

    /** Loads the first page again. */
    public void reload() {
        refreshStartCallBack();
        load(1);
    }

    /** Loads the first page again with another request body (JSON). */
    public void reload(String defaultVisitorParams) {
        if (mParams != null) {
            mParams.setDefaultVisitorParams(defaultVisitorParams);
        }
        reload();
    }

    /** Loads the first page again without the loading state. */
    public void reloadWithOutAnim() {
        load(1);
    }

    public List<JsonObject> getData() {
        return mListAdapter == null ? new ArrayList<JsonObject>() : mListAdapter.getData();
    }

    /** Takes the rows of one page, or the failure to have them. */
    public interface ListCallBack {
        void onData(Object data);

        void onError();
    }

    private void load(final int page) {
        if (mParams == null || getContext() == null) {
            return;
        }
        getAndHandleListData(mParams.isPost() ? "POST" : "GET", (long) page, null, new ListCallBack() {
            @Override
            public void onData(Object data) {
                pageNumber = page;
                List<JsonObject> rows = rows(data);
                if (page == 1) {
                    mListAdapter.setNewData(rows);
                } else {
                    mListAdapter.addData(rows);
                }
                hasMoreData = rows.size() >= PAGE_SIZE;
                if (rows.size() < PAGE_SIZE) {
                    mListAdapter.loadMoreEnd();
                } else {
                    mListAdapter.loadMoreComplete();
                }
                if (page == 1 && rows.isEmpty()) {
                    emptyCallBack();
                } else {
                    successCallBack(rows);
                    isLoaded = true;
                }
            }

            @Override
            public void onError() {
                errorCallBack();
            }
        });
    }

    /** Hands one page of rows held by the subclass to the list. */
    protected void setData(JsonArray rows) {
        if (nListCallBack != null) {
            nListCallBack.onData(rows);
        }
    }

    /**
     * Asks for one page (lastId is the page number): the list url with the params' JSON body and the page (POST), or
     * with the page in the query (GET). A subclass holding its rows answers through setData instead.
     */
    protected void getAndHandleListData(String requestMethod, Long lastId, Object obj, final ListCallBack listCallBack) {
        nListCallBack = listCallBack;
        final int page = lastId.intValue();
        AppHttpResultHandler<Object> handler = new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject response) {
                listCallBack.onData(data);
            }

            @Override
            public boolean onFail(JsonObject response) {
                listCallBack.onError();
                return super.onFail(response);
            }

            @Override
            public void onFail(String errorMsg) {
                listCallBack.onError();
            }

            @Override
            public boolean onSysFail(JsonObject sysResponse) {
                listCallBack.onError();
                return super.onSysFail(sysResponse);
            }
        };
        if ("POST".equals(requestMethod)) {
            AppHttpUtils.postJson(getContext(), mParams.getServiceUrl(), body(page), handler);
        } else {
            String url = mParams.getServiceUrl();
            url += (url.contains("?") ? "&" : "?") + "pageNumber=" + page + "&pageSize=" + PAGE_SIZE;
            AppHttpUtils.getJson(getContext(), url, handler);
        }
    }

    private static List<JsonObject> rows(Object data) {
        List<JsonObject> rows = new ArrayList<>();
        JsonElement element = data instanceof JsonElement ? (JsonElement) data
                : data == null ? null : new JsonParser().parse(data.toString());
        if (element != null && element.isJsonObject()) {
            JsonObject o = element.getAsJsonObject();
            for (String key : new String[]{"list", "data", "rows"}) {
                if (o.has(key) && o.get(key).isJsonArray()) {
                    element = o.get(key);
                    break;
                }
            }
        }
        if (element != null && element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement e : array) {
                if (e.isJsonObject()) {
                    rows.add(e.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    /** Fills the row's views named after its fields, then lets the subclass render the rest. */
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {
        if (mParams == null || mParams.getrClass() == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) {
                continue;
            }
            try {
                int id = mParams.getrClass().getField(e.getKey()).getInt(null);
                View v = helper.itemView.findViewById(id);
                if (v instanceof TextView) {
                    ((TextView) v).setText(e.getValue().getAsString());
                }
            } catch (Exception ignored) {
                // no view of that name in the row
            }
        }
    }

    public void onRecyclerViewItemClick(View view, JsonObject item, int position) {
    }

    public String getEmptyTip() {
        return "暂无数据";
    }

    public int getEmptyImageResource() {
        return 0;
    }

    protected void refreshStartCallBack() {
        isLoaded = false;
        mErrorLL.setVisibility(View.GONE);
        mBlankLL.setVisibility(View.GONE);
    }

    public void successCallBack(List<JsonObject> list) {
        mErrorLL.setVisibility(View.GONE);
        mBlankLL.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    public void emptyCallBack() {
        blandCallBack();
    }

    public void blandCallBack() {
        mErrorLL.setVisibility(View.GONE);
        mBlankLL.setVisibility(View.VISIBLE);
    }

    public void errorCallBack() {
        if (mListAdapter.getData().isEmpty()) {
            mBlankLL.setVisibility(View.GONE);
            mErrorLL.setVisibility(View.VISIBLE);
        } else {
            mListAdapter.loadMoreFail();
        }
    }

    /** The body of a page request: the list's request body with the page asked and the page size. */
    private JsonObject body(int page) {
        JsonObject body = TextUtils.isEmpty(mParams.getDefaultVisitorParams()) ? new JsonObject()
                : new JsonParser().parse(mParams.getDefaultVisitorParams()).getAsJsonObject();
        body.addProperty("pageNumber", page);
        body.addProperty("pageSize", PAGE_SIZE);
        return body;
    }

    /** The body the list asks a page with: "UP" (or no cursor) the first page, otherwise the next one. */
    protected JsonObject getParams(String requestMethod, Long lastId, Object obj) {
        return body("UP".equals(requestMethod) || lastId == null || lastId == 0L ? 1 : pageNumber + 1);
    }

    /** Loads the first page again (no pull animation is drawn). */
    public void autoRefresh() {
        reload();
    }

    public int getItemCount() {
        return mListAdapter == null ? 0 : mListAdapter.getItemCount();
    }

    /** Binds the rows again (after a change of mode). */
    public void update() {
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /** Puts this row in place of the one at position. */
    public void updateItemData(int position, JsonObject item) {
        List<JsonObject> data = getData();
        if (position >= 0 && position < data.size()) {
            data.set(position, item);
            mListAdapter.notifyDataSetChanged();
        }
    }

    /** Takes the rows at these positions off the list; the blank view shows when none is left. */
    public void deleteItem(List<Integer> positions) {
        List<Integer> sorted = new ArrayList<>(positions);
        java.util.Collections.sort(sorted, java.util.Collections.<Integer>reverseOrder());
        List<JsonObject> data = getData();
        for (int position : sorted) {
            if (position >= 0 && position < data.size()) {
                data.remove(position);
            }
        }
        mListAdapter.notifyDataSetChanged();
        if (data.isEmpty()) {
            isLoaded = false;
            emptyCallBack();
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        if (mRecyclerView != null) {
            mRecyclerView.setPadding(left, top, right, bottom);
        }
    }

    /** The list's rows (JSON objects); a row is taken out of the list without asking the server again. */
    public abstract static class ListAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
        ListAdapter(int layoutId) {
            super(layoutId, new ArrayList<JsonObject>());
        }

        public void deleteItem(int position) {
            remove(position);
        }
    }
}
