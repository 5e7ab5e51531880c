/*
 * Loads an article's comments a page at a time, using a lastdate cursor, and shows them through
 * DiscoveryDetailCommentAdapter. onCreateView builds the list, registers for events and loads the
 * first page. load(true) starts again from lastdate 0 and replaces the data; load(false),
 * requested by the adapter's load-more, sends the lastdate of the last comment received and
 * appends. A page shorter than RecyclerViewFragment.PAGE_SIZE ends load-more, and a
 * CommentRefreshEvent while the view exists reloads from the first page.
 */
package com.pelnetro.common.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnetro.common.R;
import com.pelnetro.common.ServiceConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pulllistview.CustomLoadMoreView;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.innochina.core.entity.params.base.IDAppPageParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * All comments of an article, a page at a time; reloads when a comment was written (CommentRefreshEvent).
 */
public class CommitNewsFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final String KEY_ID = "id";
    private DiscoveryDetailCommentAdapter adapter;
    /**
     * Cursor for the next page: the lastdate of the last comment in the latest non-empty page; an
     * empty page leaves it unchanged.
     */
    private long lastdate;

    /** Posted after a comment was written. */
    public static class CommentRefreshEvent {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_comment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoveryDetailCommentAdapter(getContext(), new ArrayList<CommentListDTO>(), null);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, list);
        list.setAdapter(adapter);
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // list view exists, and a recreated view registers again cleanly.
        EventBus.getDefault().register(this);
        load(true);
        return list;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEventMainThread(CommentRefreshEvent event) {
        load(true);
    }

    @Override
    public void onLoadMoreRequested() {
        load(false);
    }

    private void load(final boolean first) {
        IDAppPageParams params = new IDAppPageParams();
        // Without arguments the id sent is null.
        params.setId(getArguments() == null ? null : getArguments().getString(KEY_ID));
        // 0 asks for the first page; e.g. a first page whose last comment has lastdate 1500 makes
        // the next load-more send 1500.
        params.setLastdate(first ? 0 : lastdate);
        AppHttpUtils.postJson(getContext(), ServiceConfig.DISCOVERY_COMMENT_LIST, params, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject response) {
                // A null data, or a parse that yields null, becomes an empty page; on a first load
                // that clears the list.
                List<CommentListDTO> page = data == null ? null
                        : GsonUtil.<List<CommentListDTO>>jsonToBean(data.toString(), new TypeToken<List<CommentListDTO>>() {
                }.getType());
                if (page == null) {
                    page = new ArrayList<>();
                }
                if (first) {
                    adapter.setNewData(page);
                } else {
                    adapter.addData(page);
                }
                if (!page.isEmpty()) {
                    lastdate = page.get(page.size() - 1).getLastdate();
                }
                // E.g. if PAGE_SIZE were 20, a full page of 20 may have more behind it, so
                // load-more stays on; 19 or 0 items mark the end.
                if (page.size() < RecyclerViewFragment.PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
