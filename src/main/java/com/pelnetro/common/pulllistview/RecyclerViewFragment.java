package com.pelnetro.common.pulllistview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of server rows, configured by the ListParams under the "params" argument. A POST list asks its first
 * page with lastdate 0, each next page with the lastdate of the last row received, until a page comes back empty; a
 * GET list is one page. Each row's
 * fields are shown in the row views whose R.id name (in the list's rClass) is the field's name; subclasses then
 * render the rest in customRenderItem and handle taps in onRecyclerViewItemClick.
 */
public abstract class RecyclerViewFragment extends Fragment {

    /** Takes the rows of one page. */
    public interface ListCallBack {
        void onData(JsonArray rows);

        void onError();
    }

    protected Activity mActivity;
    protected Context mContext;
    protected ListParams mParams;
    protected BaseQuickAdapter<JsonObject, BaseViewHolder> mListAdapter;
    protected RecyclerView mRecyclerView;
    protected boolean isLoaded;
    protected ListCallBack nListCallBack;

    /** Shown when the first page is empty, with the list's empty tip. */
    protected LinearLayout mBlankLL;
    /** Shown when a page could not be had; a tap loads again. */
    protected LinearLayout mErrorLL;
    private TextView mEmptyView;
    private long mLastDate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParams = (ListParams) getArguments().getSerializable("params");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(mContext);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        root.addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBlankLL = new LinearLayout(mContext);
        mBlankLL.setGravity(Gravity.CENTER);
        mBlankLL.setVisibility(View.GONE);
        mEmptyView = new TextView(mContext);
        mEmptyView.setGravity(Gravity.CENTER);
        mBlankLL.addView(mEmptyView);
        root.addView(mBlankLL, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mErrorLL = new LinearLayout(mContext);
        mErrorLL.setGravity(Gravity.CENTER);
        mErrorLL.setVisibility(View.GONE);
        TextView errorTip = new TextView(mContext);
        errorTip.setText("加载失败，点击重试");
        mErrorLL.addView(errorTip);
        mErrorLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLL.setVisibility(View.GONE);
                reload();
            }
        });
        root.addView(mErrorLL, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mListAdapter = new BaseQuickAdapter<JsonObject, BaseViewHolder>(mParams.getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, JsonObject item) {
                bindFields(helper, item);
                customRenderItem(helper, item);
            }
        };
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onRecyclerViewItemClick(view, mListAdapter.getItem(position), position);
            }
        });
        if (!mParams.isForbidDown()) {
            mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    load(false);
                }
            }, mRecyclerView);
        }
        mRecyclerView.setAdapter(mListAdapter);
        load(true);
        return root;
    }

    /** Shows each row field in the view named like it. */
    private void bindFields(BaseViewHolder helper, JsonObject item) {
        if (mParams.getrClass() == null) {
            return;
        }
        for (String key : item.keySet()) {
            JsonElement value = item.get(key);
            if (!value.isJsonPrimitive()) {
                continue;
            }
            try {
                Field field = mParams.getrClass().getField(key);
                View view = helper.getView(field.getInt(null));
                if (view instanceof TextView) {
                    ((TextView) view).setText(value.getAsString());
                }
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                // no view for this field
            }
        }
    }

    private void load(final boolean first) {
        if (first) {
            mLastDate = 0;
            refreshStartCallBack();
        }
        getAndHandleListData(mParams.isPost() ? "POST" : "GET", mLastDate, null, new ListCallBack() {
            @Override
            public void onData(JsonArray rows) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : rows) {
                    list.add(e.getAsJsonObject());
                }
                if (first) {
                    mListAdapter.setNewData(list);
                } else {
                    mListAdapter.addData(list);
                }
                if (!list.isEmpty()) {
                    JsonElement lastdate = list.get(list.size() - 1).get("lastdate");
                    mLastDate = lastdate == null || lastdate.isJsonNull() ? mLastDate : lastdate.getAsLong();
                }
                if (first && list.isEmpty()) {
                    isLoaded = false;
                    showEmpty(true);
                    mListAdapter.loadMoreEnd();
                    emptyCallBack();
                    return;
                }
                isLoaded = true;
                showEmpty(false);
                // a GET list and a list held locally come in one page
                if (list.isEmpty() || mParams.isLoadLocal() || !mParams.isPost()) {
                    mListAdapter.loadMoreEnd();
                } else {
                    mListAdapter.loadMoreComplete();
                }
                successCallBack(list);
            }

            @Override
            public void onError() {
                mListAdapter.loadMoreFail();
                if (first) {
                    mErrorLL.setVisibility(View.VISIBLE);
                }
                errorCallBack();
            }
        });
    }

    /**
     * Asks for one page: the list's service url with its request body and the paging field (POST), or the url
     * alone (GET). A subclass holding its rows locally answers through setData.
     */
    protected void getAndHandleListData(String requestMethod, Long lastId, Object obj, final ListCallBack listCallBack) {
        this.nListCallBack = listCallBack;
        AppHttpResultHandler<Object> handler = new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject response) {
                setData(data instanceof JsonArray ? (JsonArray) data : new JsonArray());
            }

            @Override
            public boolean onFail(JsonObject response) {
                listCallBack.onError();
                return false;
            }

            @Override
            public boolean onSysFail(JsonObject sysResponse) {
                listCallBack.onError();
                return false;
            }
        };
        if ("POST".equals(requestMethod)) {
            JsonObject body = TextUtils.isEmpty(mParams.getDefaultVisitorParams()) ? new JsonObject()
                    : new JsonParser().parse(mParams.getDefaultVisitorParams()).getAsJsonObject();
            body.addProperty("lastdate", lastId);
            AppHttpUtils.postJson(mContext, mParams.getServiceUrl(), body, handler);
        } else {
            AppHttpUtils.getJson(mContext, mParams.getServiceUrl(), handler);
        }
    }

    /** Hands one page of rows to the list. */
    protected void setData(JsonArray rows) {
        if (nListCallBack != null) {
            nListCallBack.onData(rows);
        }
    }

    private void showEmpty(boolean empty) {
        mEmptyView.setText(getEmptyTip());
        if (getEmptyImageResource() != 0) {
            mEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyImageResource(), 0, 0);
        }
        mBlankLL.setVisibility(empty ? View.VISIBLE : View.GONE);
        mErrorLL.setVisibility(View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Loads the first page again. */
    public void reload() {
        if (mListAdapter != null) {
            load(true);
        }
    }

    public void reloadWithOutAnim() {
        reload();
    }

    public void autoRefresh() {
        reload();
    }

    public void customRenderItem(BaseViewHolder helper, JsonObject item) {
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
    }

    public void successCallBack(List<JsonObject> list) {
    }

    public void emptyCallBack() {
    }

    public void errorCallBack() {
    }
}
