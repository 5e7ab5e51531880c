/*
 * Adds an edit mode with multi-select deletion and a clear-all action on top of the
 * RecyclerViewFragment list for favorites. Edit mode travels as a FavoriteEditEvent on the default
 * EventBus: the fragment registers in onCreateView, applies each received event through
 * setEditMode, and itself posts isEdit=false after a list error, an empty result, the start of a
 * refresh and a full clear. Subclasses fill selectIds and selectIndexs, implement multiDelete and
 * oneKeyClear to send the requests, and the public handlers multiDeleteResultHandler and
 * oneKeyClearResultHandler, when used as those requests' callbacks, update the footer, the
 * selection lists and the adapter once the server answers.
 */
package com.pelnetro.common.module.favorite;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.common.R;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏首页 - 基类列表框架
 *
 */
public abstract class BaseFavoriteListFragment extends RecyclerViewFragment{

    //一键清空 & 删除
    public TextView onekeyClear, delete;
    /**
     * 编辑状态
     */
    public boolean isEdit = false;

    /**
     * FooterView操作按钮容器
     */
    public View footerView;

    /**
     * 已选中的条目Id集合
     */
    public ArrayList<String> selectIds = new ArrayList<>();
    /**
     * 已选中的条目集合角标集合
     */
    public List<Integer> selectIndexs = new ArrayList<>();

    @Override
    public Integer getRootLayoutId() {
        return R.layout.activity_recycler_view_fragment_favorite;
    }

    @Override
    public int getEmptyImageResource() {
        return R.drawable.img_blank_common;
    }

    /**
     * 设置编辑状态
     */
    public void setEditMode(){
            // Footer buttons are visible only in edit mode; the whole adapter is notified so every
            // row is rebound under the new isEdit value.
            if (isEdit) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
            mListAdapter.notifyDataSetChanged();
    }

    /**
     * 设置删除按钮的可被状态
     */
    public void setDeleteStatus(){
        // The label shows the selection count: with 3 ids selected it reads "删除(3)" and is
        // enabled; with none it is disabled and reads "删除".
        int count = selectIds.size();

        if (count != 0) {
            delete.setEnabled(true);
            delete.setText("删除(" + count + ")");
        } else {
            delete.setEnabled(false);
            delete.setText("删除");
        }
    }


    /**
     * 数据删除操作
     */
     public void deleteData( ) {
         // The selected positions go to deleteItem before clearData runs, because clearData
         // empties selectIndexs.
         deleteItem(selectIndexs);
         clearData();
         mListAdapter.notifyDataSetChanged();
     }

    /**
     * 一些被选中项清空操作
     */
    public void clearData(){
        selectIndexs.clear();
        selectIds.clear();
    }

    protected abstract void multiDelete();

    protected abstract void oneKeyClear();

    /**
     * Also receives the events this fragment posts itself through postEditEvent.
     */
    @Subscribe
    public void onEventMainThread(FavoriteEditEvent favoriteEditEvent){
        isEdit = favoriteEditEvent.isEdit();

        setEditMode();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // onCreateView can run again while the fragment is alive and unregistering happens only in
        // onDestroy, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        footerView = rootView.findViewById(R.id.favorite_footer_ll);
        onekeyClear = (TextView) footerView.findViewById(R.id.favorite_footer_ll_onekeyclear);
        delete = (TextView) footerView.findViewById(R.id.favorite_footer_ll_delete);
        // Delete starts disabled; setDeleteStatus enables it once selectIds is non-empty.
        delete.setEnabled(false);

        onekeyClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOneKeyClearDialog();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirmDialog();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Joins the ids with commas and no trailing separator: ["a","b","c"] gives "a,b,c", and an
     * empty list gives "".
     */
    public String getSelectIds(){
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < selectIds.size(); i++){
            if(i == selectIds.size() - 1){
                sb.append(selectIds.get(i));
            }else{
                sb.append(selectIds.get(i) + ",");
            }
        }
        return sb.toString();
    }

    public AppHttpResultHandler oneKeyClearResultHandler = new AppHttpResultHandler(){
        @Override
        public void onSuccess(Object data, JsonObject response){
            super.onSuccess(data, response);
            // On success the list is reset to its empty state before the toast is shown.
            allDeleted();
            ToastUtils.show(mContext, "一键清空成功");

        }

        @Override
        public boolean onFail(JsonObject failResponse){
            ToastUtils.show(mContext, "一键清空失败");
            // Shows the failure toast, then returns whatever the base handler decides.
            return super.onFail(failResponse);
        }

        @Override
        public boolean onSysFail(JsonObject exp){
            ToastUtils.show(mContext, "一键清空失败");
            return super.onSysFail(exp);
        }
    };

    public AppHttpResultHandler multiDeleteResultHandler = new AppHttpResultHandler(){
        @Override
        public void onSuccess(Object data, JsonObject response){
            super.onSuccess(data, response);
            // Removes the selected rows and clears the selections, resets the delete button, and
            // falls through to the full-clear reset when no rows remain.
            deleteData();
            delete.setText("删除");
            delete.setEnabled(false);
            if(getData().size() == 0){
                allDeleted();
            }
            ToastUtils.show(mContext, "删除收藏成功");

        }

        @Override
        public boolean onFail(JsonObject failResponse){
            ToastUtils.show(mContext, "删除收藏失败");
            return super.onFail(failResponse);
        }

        @Override
        public boolean onSysFail(JsonObject exp){
            ToastUtils.show(mContext, "删除收藏失败");
            return super.onSysFail(exp);
        }
    };

    /**
     * Hides the footer, drops all rows and selections, clears isLoaded, leaves edit mode and hands
     * off to emptyCallBack.
     */
    public void allDeleted(){
        footerView.setVisibility(View.GONE);
        clearData();
        mListAdapter.setNewData(null);
        mListAdapter.notifyDataSetChanged();
        isLoaded = false;
        isEdit = false;
        postEditEvent();
        emptyCallBack();
    }


    private CustomDialog.Builder oneKeyClearBuilder;
    private void showOneKeyClearDialog(){
        // Built once and reused; create() makes a new dialog on every call.
        if(oneKeyClearBuilder == null){
            oneKeyClearBuilder = new CustomDialog.Builder(mContext);
            oneKeyClearBuilder.setTitle("确认要清空吗？");
            oneKeyClearBuilder.setMessage("清空后将无法找回，请谨慎操作。");
            oneKeyClearBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            oneKeyClearBuilder.setPositiveButton("清空", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    oneKeyClear();
                }
            });
        }
        oneKeyClearBuilder.create().show();
    };

    private CustomDialog.Builder deleteConfirmBuilder;
    private void showDeleteConfirmDialog(){
        if(deleteConfirmBuilder == null){
            deleteConfirmBuilder = new CustomDialog.Builder(mContext);
            deleteConfirmBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            deleteConfirmBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sends the delete request only when something is selected.
                    if(selectIds.size() != 0){
                        multiDelete();
                    }
                }
            });
        }
        // The title is set on every call because the count changes; with 2 selected it reads
        // "确认删除2条收藏吗？".
        deleteConfirmBuilder.setTitle("确认删除" + selectIds.size() + "条收藏吗？");
        deleteConfirmBuilder.create().show();
    }

    @Override
    public void errorCallBack() {
        super.errorCallBack();
        // Any list error ends edit mode, and the posted event hides the footer through this
        // fragment's own subscriber.
        isEdit = false;
        postEditEvent();
    }

    @Override
    public void blandCallBack() {
        super.blandCallBack();
        // An empty result likewise ends edit mode.
        isEdit = false;
        postEditEvent();
    }

    @Override
    protected void refreshStartCallBack() {
        super.refreshStartCallBack();
        // A refresh also ends edit mode before new data arrives.
        isEdit = false;
        postEditEvent();
    }

    /**
     * The event also reaches this fragment's own onEventMainThread, which applies isEdit through
     * setEditMode.
     */
    private void postEditEvent(){
        FavoriteEditEvent event = new FavoriteEditEvent();
        event.setEdit(isEdit);
        EventBus.getDefault().post(event);
    }

    @Override
    public String getEmptyTip() {
        return "暂无任何收藏";
    }

    /**
     * Carries the edit flag shared over EventBus between this fragment and any other subscribers.
     */
    public static class FavoriteEditEvent{
        private boolean isEdit;

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean isEdit) {
            this.isEdit = isEdit;
        }
    }
}
