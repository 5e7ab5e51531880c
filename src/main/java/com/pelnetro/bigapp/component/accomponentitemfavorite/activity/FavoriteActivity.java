/*
 * Shows one favorites list fragment with a footer holding a one-key-clear button and a delete
 * button, and a title-bar button that switches edit mode on and off. The fragment reports
 * selection counts through a listener, and that count drives the delete button's label and enabled
 * state. Both clear and delete go through a confirmation dialog first. Only then is a FavoriteApi
 * request sent, and the fragment is updated only after the server reports success. dataAllClear
 * moves the screen to its empty state whenever no items remain. footerView and rightFit are public
 * statics that other classes can reach; onDestroy nulls each one only if it still refers to this
 * instance's view.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemfavorite.R;
import com.pelnetro.bigapp.component.accomponentitemfavorite.api.FavoriteApi;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.innochina.core.entity.params.base.FavoriteParams;

import java.util.ArrayList;

public class FavoriteActivity extends CommonActivity {

    private FragmentTransaction fTransaction;
    /**
     * The single list fragment: either the one the FragmentManager restored after recreation or a
     * new instance. It is the target of every selection, edit and delete call below.
     */
    private FavoriteListFragment fragment;
    private boolean isEdit = false;
    /**
     * Static so other classes can reach the footer; initView reassigns it on every creation.
     */
    public static  View footerView;
    private TextView onekeyClear , delete;
    /**
     * Static title-bar button. It is hidden by dataAllClear once the list is empty.
     */
    public static TextView rightFit;
    /**
     * Both builders are created lazily on first use and then reused for every later dialog.
     */
    private CustomDialog.Builder oneKeyClearBuilder;
    private CustomDialog.Builder deleteConfirmBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        setCenterTitle(R.string.activity_favorite);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The identity check leaves the static alone if a newer FavoriteActivity has already
        // replaced it with its own view. Without it, destroying an old instance would null out the
        // live one.
        if (footerView == findViewById(R.id.favorite_footer_ll)) {
            footerView = null;
        }
        if (rightFit == findViewById(R.id.right_fit)) {
            rightFit = null;
        }
        super.onDestroy();
    }

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager already holds the fragment, so it is reused instead
        // of creating a second copy.
        Fragment restored = fragmentManager.findFragmentById(R.id.favorite_list_content);
        fragment = restored instanceof FavoriteListFragment
                ? (FavoriteListFragment) restored : FavoriteListFragment.createNew();
        // The fragment is added only when the manager holds no fragments. On recreation the
        // restored fragment is already attached, and adding it again would stack a duplicate.
        if(fragmentManager.getFragments() == null || fragmentManager.getFragments().size() == 0) {
            fTransaction = getSupportFragmentManager().beginTransaction();
            fTransaction.add(R.id.favorite_list_content, fragment);
            fTransaction.commit();
        }
        // Listeners do not survive recreation, so this is set on every call, whether the fragment
        // is new or restored.
        fragment.setOnSelectItemChangeListener(new FavoriteListFragment.OnSelectItemChangeListener() {
            @Override
            public void dataCountChange(int count){
                // For example, a count of 3 enables the button and appends "(3)" to its label. A
                // count of 0 disables it and restores the plain label.
                if(count != 0){
                    delete.setEnabled(true);
                    delete.setText("删除(" + count + ")");
                }else{
                    delete.setEnabled(false);
                    delete.setText("删除");
                }
            }
            @Override
            public void dataAllDeleted(){
                dataAllClear();
            }
        });
        footerView = findViewById(R.id.favorite_footer_ll);
        onekeyClear = footerView.findViewById(R.id.favorite_footer_ll_onekeyclear);
        delete = footerView.findViewById(R.id.favorite_footer_ll_delete);
        //先默认为false，有选中条数变化的时候，改为true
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
                // The confirmation title uses the selection count at the moment of the click.
                if(fragment != null){
                    showDeleteConfirmDialog(fragment.getSelectCount());
                }
            }
        });
        rightFit = findViewById(R.id.right_fit);
        rightFit.setText(R.string.edit);
        rightFit.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        rightFit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fragment != null){
                    isEdit = !isEdit;
                    // The branch is chosen by the footer's current visibility. A visible footer
                    // means edit mode is ending: the footer hides and the label returns to edit.
                    // Otherwise the footer shows, the label becomes cancel, and any earlier
                    // selection is cleared so the delete label starts without a count.
                    if(footerView.getVisibility() == View.VISIBLE){
                        footerView.setVisibility(View.GONE);
                        rightFit.setText(R.string.edit);
                        fragment.setEditMode(false);
                    }else{
                        footerView.setVisibility(View.VISIBLE);
                        rightFit.setText(R.string.cancel);
                        fragment.setEditMode(true);
                        fragment.clearData();
                        delete.setText("删除");
                    }
                }
            }
        });
    }

    private void oneKeyClear(){
        FavoriteParams params = new FavoriteParams();
        // This is the same resource type code that FavoriteListActivity maps to the article tab.
        params.setResourceType(10000003);
        FavoriteApi.oneKeyClearFavoriteList(this, params, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object tag, JsonObject response) {
                super.onSuccess(tag, response);
                // The server-side clear succeeded, so the local list is emptied to match without
                // reloading.
                dataAllClear();
                ToastUtils.show(FavoriteActivity.this, "一键清空成功");
            }

            @Override
            public boolean onFail(JsonObject response) {
                ToastUtils.show(FavoriteActivity.this, "一键清空失败");
                // Both failure paths show the same toast and then return whatever the base handler
                // returns.
                return super.onFail(response);
            }

            @Override
            public boolean onSysFail(JsonObject response) {
                ToastUtils.show(FavoriteActivity.this, "一键清空失败");
                return super.onSysFail(response);
            }
        });
    }

    /**
     * Resets the screen to its empty state. It hides the edit button and footer, drops the
     * selection, replaces the list with an empty one, and marks it as not loaded before calling
     * the fragment's empty callback. It runs after a one-key clear, from the fragment's
     * dataAllDeleted callback, and after a multi-delete that leaves no items.
     */
    public void dataAllClear() {
        rightFit.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        fragment.clearData();
        fragment.onDataRefresh(new ArrayList<>());
        fragment.isLoaded = false;
        fragment.emptyCallBack();
    }

    /**
     * resourceId is the comma-joined string from the fragment's getSelectIds, e.g. "a,b,c" for
     * three selections, sent as one request.
     */
    private void multiDelete(String resourceId){
        FavoriteParams params = new FavoriteParams();
        params.setResourceId(resourceId);
        params.setResourceType(10000003);
        FavoriteApi.multiCancelFavoriteList(this, params, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object tag, JsonObject response) {
                super.onSuccess(tag, response);
                // Items are removed locally only after the server confirms. The delete button is
                // then reset because that selection no longer exists.
                fragment.deleteData();
                delete.setText("删除");
                delete.setEnabled(false);
                // If this delete removed the last item, the whole screen switches to the empty
                // state.
                if(fragment.getData().size() == 0){
                    dataAllClear();
                }
                ToastUtils.show(FavoriteActivity.this, "删除收藏成功");
            }

            @Override
            public boolean onFail(JsonObject response) {
                ToastUtils.show(FavoriteActivity.this, "删除收藏失败");
                return super.onFail(response);
            }

            @Override
            public boolean onSysFail(JsonObject response) {
                ToastUtils.show(FavoriteActivity.this, "删除收藏失败");
                return super.onSysFail(response);
            }
        });
    }

    private void showOneKeyClearDialog(){
        // The builder is configured only once; each click creates and shows a new dialog from it.
        if (oneKeyClearBuilder == null) {
            oneKeyClearBuilder = new CustomDialog.Builder(mCommonActivity);
            oneKeyClearBuilder.setTitle("确认要清空吗？");
            oneKeyClearBuilder.setMessage("清空后将无法找回，请谨慎操作。");
            oneKeyClearBuilder.setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            oneKeyClearBuilder.setPositiveButton(R.string.clear,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The clear request is sent only from the positive button, so
                            // cancelling leaves the favorites untouched.
                            oneKeyClear();
                        }
                    });
        }
        oneKeyClearBuilder.create().show();
    }

    private void showDeleteConfirmDialog(int count){
        if (deleteConfirmBuilder == null) {
            deleteConfirmBuilder = new CustomDialog.Builder(mCommonActivity);
            deleteConfirmBuilder.setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            deleteConfirmBuilder.setPositiveButton(R.string.confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The selection is read again at confirm time rather than relying on
                            // count, and no request is sent when nothing is selected.
                            if(fragment != null && fragment.getSelectCount() > 0){
                                multiDelete(fragment.getSelectIds());
                            }
                        }
                    });
        }
        // The title is set on every call, outside the lazy block, because count differs between
        // uses of the cached builder. For example, a count of 2 asks to confirm deleting 2
        // favorites.
        deleteConfirmBuilder.setTitle("确认删除" + count + "条收藏吗？");
        deleteConfirmBuilder.create().show();
    }
}
