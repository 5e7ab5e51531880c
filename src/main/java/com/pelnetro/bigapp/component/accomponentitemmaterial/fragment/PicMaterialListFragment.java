/*
 * Shows the user's stored pictures in a four-column grid, loaded by the base list from the
 * pic-storage list URL set in newInstance. Tapping a picture's select area toggles it in idMap,
 * which is keyed by the row's layout position and capped at 20. Each toggle tells the host
 * MaterialListActivity whether to show its footer buttons. delete() confirms, posts the selected
 * ids joined by commas, and removes those rows on success. addMaterial() opens
 * AddMateriallActivity with the selected pictures or with none. A refresh start, an empty result,
 * a successful delete and an add with a selection each replace idMap with a new map, since its
 * keys are positions in the current list.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemmaterial.R;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.AddMateriallActivity;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.MaterialListActivity;
import com.pelnetro.bigapp.framework.frameworkphotoselector.photo.ImagePreviewActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.innochina.core.entity.params.base.IdsParams;
import com.pelnetro.innochina.entity.dto.user.filestorage.PicStorageDTO;

import java.util.ArrayList;
import java.util.List;

public class PicMaterialListFragment extends RecyclerViewFragment {

    private boolean isEdit = true;
    /**
     * Keys are adapter layout positions and values are the parsed rows. The map is replaced rather
     * than cleared, so a map obtained earlier through getIdMap keeps its old entries.
     */
    private SparseArray<PicStorageDTO> idMap = new SparseArray<>();


    public SparseArray<PicStorageDTO> getIdMap() {
        return idMap;
    }

    public void setIdMap(SparseArray<PicStorageDTO> idMap) {
        this.idMap = idMap;
    }

    public static PicMaterialListFragment newInstance() {
        // The list settings travel in the arguments bundle under "params", so they come back with
        // the fragment's arguments when it is recreated; this is why ListParams is stored with
        // putSerializable.
        PicMaterialListFragment fragment = new PicMaterialListFragment();
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(R.layout.item_pic_material);
        listParams.setServiceUrl(CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/pic-storage/list"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", listParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getEmptyTip() {
        return mActivity.getString(R.string.blank_pic_material);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super creates mRecyclerView, so the grid setup has to follow it; setGridOrList returns
        // quietly if there is none. The 6dp padding is converted to pixels for the screen's
        // density.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setGridOrList();
        int padding = SystemUtils.dip2px(mContext, 6.0F);
        setPadding(padding, padding, padding, padding);
        return view;
    }

    private void setGridOrList() {
        if (mRecyclerView == null) {
            return;
        }

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        // Each picture takes one of the 4 columns. For example, with 9 pictures plus the footer,
        // itemCount is 10, and position 9 spans all 4 columns once no more data remains.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the last row (footer) spans the whole width once all data is loaded
                if (position == getItemCount() - 1 && !hasMoreData) {
                    return 4;
                }
                return 1;
            }
        });
        layoutManager.setSpanCount(layoutManager.getSpanCount());
    }


    @Override
    public void onRecyclerViewItemClick(View view, JsonObject jsonObject, int position) {
        // Opens the preview with just this one picture at index 0; rows without a URL do nothing.
        PicStorageDTO picStorageDTO = GsonUtil.jsonToBean(jsonObject, PicStorageDTO.class);
        if (!TextUtils.isEmpty(picStorageDTO.getPicUrl())) {
            List<String> picList = new ArrayList<>();
            picList.add(picStorageDTO.getPicUrl());
            ImagePreviewActivity.startAction(mActivity, 0, picList);
        }
    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {
        // The position is captured at bind time and becomes the idMap key when the select area is
        // tapped.
        final int position = helper.getLayoutPosition();
        final PicStorageDTO picStorageDTO = GsonUtil.jsonToBean(item, PicStorageDTO.class);
        UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(picStorageDTO.getPicUrl(), 240),
                (ImageView) helper.getView(R.id.pic_material_img), R.drawable.img_default_1_1);
        final View selectView = helper.getView(R.id.pic_material_select_view);
        // The highlight follows idMap, which is cleared whenever edit mode ends.
        selectView.setSelected(idMap.get(position) != null);
        helper.setOnClickListener(R.id.pic_material_select_rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting removes the entry. Selecting adds it unless 20 are already chosen;
                // in that case a toast with the limit appears and nothing changes, so a 21st tap
                // leaves the count at 20.
                if (selectView.isSelected()) {
                    selectView.setSelected(false);
                    idMap.remove(position);
                } else {
                    if (idMap.size() >= 20) {
                        // 超出20张
                        String tips = String.format(getString(com.pelnetro.bigapp.framework.frameworkphotoselector.R.string.out_of_count_tips), 20);
                        ToastUtils.show(mActivity, tips);
                        return;
                    }
                    selectView.setSelected(true);
                    idMap.put(position, picStorageDTO);
                }
                // After each change, the host footer is hidden when nothing is selected and shown
                // otherwise.
                if (idMap.size() == 0) {
                    ((MaterialListActivity) mActivity).setPicFootBTHide(true);
                } else {
                    ((MaterialListActivity) mActivity).setPicFootBTHide(false);
                }
            }
        });
    }

    /**
     * Stores the flag and asks the base class to update.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        update();
    }

    public void delete() {
        // With nothing selected, only a toast appears and no dialog opens.
        if (idMap == null || idMap.size() == 0) {
            ToastUtils.show(mContext, "请选择图片");
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("确认删除所选图片？");
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                });
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Collects positions and ids in SparseArray key order, which is ascending.
                        // For example, selecting position 5 (id a) and then position 2 (id b)
                        // gives positionList [2, 5] and ids "b,a".
                        final List<Integer> positionList = new ArrayList<Integer>();
                        List<String> tempIdList = new ArrayList<String>();
                        int size = idMap.size();
                        for (int i = 0; i < size; ++i) {
                            int position = idMap.keyAt(i);
                            positionList.add(position);
                            PicStorageDTO picStorageDTO = idMap.get(position);
                            tempIdList.add(picStorageDTO.getId());
                        }

                        String ids = StringUtils.join(tempIdList, ",");
                        IdsParams idsParams = new IdsParams();
                        idsParams.setIds(ids);
                        AppHttpUtils.postJson(mActivity, CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/pic-storage/picture"), idsParams, new AppHttpResultHandler<Object>() {
                            @Override
                            public void onSuccess(Object data, JsonObject result) {
                                // Rows are removed and the selection is dropped only inside
                                // onSuccess; otherwise idMap keeps its entries.
                                super.onSuccess(data, result);
                                isEdit = false;
                                deleteItem(positionList);
                                idMap = new SparseArray<>();
                            }
                        });
                    }
                });
        builder.create().show();
    }

    public void addMaterial() {
        // With no selection, the add screen opens empty. Otherwise the selected pictures are
        // passed in ascending position order, edit mode ends, the selection is dropped and the
        // host footer is shown again.
        if (idMap == null || idMap.size() == 0) {
            idMap = new SparseArray<>();
            AddMateriallActivity.startAction(mActivity);
        } else {
            List<PicStorageDTO> list = new ArrayList<>();
            int size = idMap.size();
            for (int i = 0; i < size; ++i) {
                int position = idMap.keyAt(i);
                list.add(idMap.get(position));
            }
            AddMateriallActivity.startAction(mActivity, list);
            setEdit(false);
            idMap = new SparseArray<>();
            ((MaterialListActivity) mActivity).setPicFootBTHide(false);
        }
    }

    @Override
    public void emptyCallBack() {
        // An empty result drops any selection. While isLoaded is clear, the host also hides its
        // right menu button and its footer.
        super.emptyCallBack();
        idMap = new SparseArray<>();
        if (!isLoaded) {
            ((MaterialListActivity) mActivity).setRightMenuPicBTHide(true);
            ((MaterialListActivity) mActivity).setPicFootBTHide(true);
        }

    }

    @Override
    public void successCallBack(List<JsonObject> list) {
        // A loaded page shows the host's right menu button, and the footer follows whether any
        // picture is still selected.
        super.successCallBack(list);
        ((MaterialListActivity) mActivity).setRightMenuPicBTHide(false);
        if (idMap.size() == 0) {
            ((MaterialListActivity) mActivity).setPicFootBTHide(true);
        } else {
            ((MaterialListActivity) mActivity).setPicFootBTHide(false);
        }
    }

    @Override
    protected void refreshStartCallBack() {
        // The selection is cleared before a refresh reloads the rows, because the stored positions
        // would point into the old list; the footer is hidden as well.
        super.refreshStartCallBack();
        isEdit = false;
        idMap = new SparseArray<>();
        ((MaterialListActivity) mActivity).setPicFootBTHide(true);

    }


}
