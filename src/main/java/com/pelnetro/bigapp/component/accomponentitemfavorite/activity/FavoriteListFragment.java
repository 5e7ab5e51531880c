/*
 * Article favourites list built on RecyclerViewFragment. Outside edit mode a tap opens the
 * article. In edit mode a tap toggles the row, and the row is tracked in two parallel lists:
 * selectIds holds resource ids for the server, and selectIndexs holds adapter positions for the
 * checkboxes and local removal. The host learns of count changes and of an emptied list through
 * OnSelectItemChangeListener. Between onCreate and onDestroy the fragment listens to the router's
 * favourite-change event so it can reload.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemfavorite.R;
import com.pelnetro.bigapp.component.accomponentitemfavorite.api.FavoriteApi;
import com.pelnetro.bigapp.component.accomponentitemfavorite.dto.SocialFavoriteResourceTypeEnum;
import com.pelnetro.common.detail.DiscoveryDetailActivity;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的文章列表；编辑模式下点击条目选中/取消选中
 */
public class FavoriteListFragment extends RecyclerViewFragment {

    /** 选中条数变化、全部删除的回调 */
    public interface OnSelectItemChangeListener {
        void dataCountChange(int count);

        void dataAllDeleted();
    }

    /**
     * Set by the host through setEditMode; it decides whether checkboxes show and what a tap does.
     */
    private boolean isEdit;
    /**
     * selectIds and selectIndexs change together, in onRecyclerViewItemClick and clearData, so a
     * row's id and position are added or removed as a pair.
     */
    private final List<String> selectIds = new ArrayList<>();
    private final List<Integer> selectIndexs = new ArrayList<>();
    private OnSelectItemChangeListener listener;

    public static FavoriteListFragment createNew() {
        ListParams params = new ListParams();
        params.setrClass(R.id.class);
        params.setItemLayoutId(R.layout.item_favorite);
        params.setServiceUrl(FavoriteApi.getUrl("list"));
        JsonObject body = new JsonObject();
        body.addProperty("resourceType", SocialFavoriteResourceTypeEnum.ARTICLE.getCode());
        // The JSON string carries only the article resource type, so the list is limited to
        // articles.
        params.setDefaultVisitorParams(body.toString());
        params.setPost(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        FavoriteListFragment fragment = new FavoriteListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnSelectItemChangeListener(OnSelectItemChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {
        super.customRenderItem(helper, item);
        CheckBox check = helper.getView(R.id.favorite_check);
        check.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The checked state comes from selectIndexs by layout position, so a view that is rebound
        // shows the right state after notifyItemChanged.
        check.setChecked(selectIndexs.contains(helper.getLayoutPosition()));
    }

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject item, int position) {
        // Every row must carry resourceId, because both branches below use it.
        String resourceId = item.get("resourceId").getAsString();
        if (!isEdit) {
            DiscoveryDetailActivity.startAction(getContext(), resourceId, null);
            return;
        }
        if (selectIndexs.contains(position)) {
            // Integer.valueOf makes this remove the element with that value; remove(int) would
            // instead drop whatever sits at that index.
            selectIndexs.remove(Integer.valueOf(position));
            selectIds.remove(resourceId);
        } else {
            selectIndexs.add(position);
            selectIds.add(resourceId);
        }
        // Only this row is rebound, which refreshes its checkbox.
        mListAdapter.notifyItemChanged(position);
        if (listener != null) {
            // The count is the number of selected ids: taps on two different rows give 2, and a
            // second tap on one of them gives 1.
            listener.dataCountChange(selectIds.size());
        }
    }

    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        // Leaving edit mode drops the selection, while entering it keeps the current one; the
        // rebind that follows shows or hides every checkbox.
        if (!isEdit) {
            clearData();
        }
        mListAdapter.notifyDataSetChanged();
    }

    public int getSelectCount() {
        return selectIds.size();
    }

    /** 选中的资源 id，逗号分隔 */
    public String getSelectIds() {
        StringBuilder sb = new StringBuilder();
        for (String id : selectIds) {
            // The separator goes only before the later ids: ids a, b and c give "a,b,c", and no
            // selection gives an empty string.
            sb.append(sb.length() == 0 ? "" : ",").append(id);
        }
        return sb.toString();
    }

    public void clearData() {
        selectIds.clear();
        selectIndexs.clear();
    }

    /** 删除选中的条目（服务器已删除） */
    public void deleteData() {
        // deleteItem gets a copy, so the clearData call that follows leaves the list it received
        // intact.
        deleteItem(new ArrayList<>(selectIndexs));
        clearData();
        // The check comes after the removal, so the host hears about it once no rows are left.
        if (getData().isEmpty() && listener != null) {
            listener.dataAllDeleted();
        }
    }

    /** An article's 收藏 changed on its page, opened from this list: the list as the server now holds it. */
    private final RouterCallback<String> favoriteChanged = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            // Skipped before the first load and while editing, because a reload would move rows
            // away from the stored selection positions.
            if (isLoaded && !isEdit) {
                reloadWithOutAnim();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same callback field is used here and in onDestroy, so the unsubscribe matches this
        // subscription.
        ACRouter.getACRouter().getmClient().subscribe("ACComponentItemFavorite", "favoriteStatusChanged", favoriteChanged);
    }

    @Override
    public void onDestroy() {
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentItemFavorite", "favoriteStatusChanged", favoriteChanged);
        super.onDestroy();
    }

    /** A list with rows can be edited: the screen's 编辑 shows; an empty one hides it. */
    @Override
    public void successCallBack(List<JsonObject> list) {
        super.successCallBack(list);
        // rightFit is a static view of FavoriteActivity and may be null if that screen has not set
        // it, hence the check.
        if (FavoriteActivity.rightFit != null) {
            FavoriteActivity.rightFit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void emptyCallBack() {
        super.emptyCallBack();
        if (FavoriteActivity.rightFit != null) {
            FavoriteActivity.rightFit.setVisibility(View.GONE);
        }
    }

    public void onDataRefresh(List<JsonObject> data) {
        // Replaces the adapter's rows without a server request; selectIds and selectIndexs are
        // left as they are.
        mListAdapter.setNewData(data);
    }

    @Override
    public String getEmptyTip() {
        return "暂无任何收藏";
    }
}
