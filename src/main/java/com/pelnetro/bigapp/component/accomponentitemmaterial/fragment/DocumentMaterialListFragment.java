/*
 * Shows the user's stored document files as a list and lets rows be opened, renamed, retried,
 * selected and deleted, while rows still being generated are polled until their status changes.
 * Row binding in customRenderItem drives most of it: it reads isEdit to choose between selection
 * checkboxes and rename icons, records selections in idMap and fileMap keyed by layout position,
 * and queues generating rows for polling. Deletion goes through the EventBus: delete posts the
 * selection map and this fragment's own subscriber sends the server request. Load results are
 * reported to MaterialListActivity by direct calls and to DocumentMaterialSelectFragment through a
 * MaterialCountEvent.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemmaterial.R;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.DocumentMaterialPDFActivity;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.MaterialListActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.innochina.core.entity.params.base.IDParams;
import com.pelnetro.innochina.core.entity.params.base.SearchParams;
import com.pelnetro.innochina.entity.dto.user.filestorage.FileStorageDTO;
import com.pelnetro.innochina.entity.params.user.filestorage.FileStorageParams;
import com.pelnetro.innochina.entity.type.user.FileStorageStatusEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Des:电子文件列表
 */
public class DocumentMaterialListFragment extends RecyclerViewFragment {

    /**
     * Optional hook consulted first on every item click; when it returns true the status-based
     * handling below is skipped.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Selected file ids keyed by the row's layout position at bind time; read by delete and by the
     * host's selection count, and replaced with a fresh map after a successful delete.
     */
    private SparseArray<String> idMap = new SparseArray<>();

    /**
     * Selected file records under the same position keys as idMap and toggled together with it;
     * the host builds its result from these values.
     */
    private SparseArray<FileStorageDTO> fileMap = new SparseArray<>();

    /**
     * When true, rows show the selection checkbox instead of the rename icon; changed through
     * setEdit.
     */
    private boolean isEdit = false;

    /**
     * Selection limit in bytes; the default Long.MAX_VALUE lets every size through.
     */
    private long maxFileSize = Long.MAX_VALUE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive the delete event that this fragment itself
        // posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getEmptyTip() {
        return mActivity.getString(R.string.blank_document_material);
    }

    @Override
    public void onRecyclerViewItemClick(final View v, JsonObject jsonObject, int position) {
        // 防连按处理
        v.setEnabled(false);
        // Re-enables the row 800 ms later; a disabled view gets no clicks, so repeated taps inside
        // that window are dropped.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 800);

        if (onItemClickListener != null && onItemClickListener.onRecyclerViewItemClick(v, jsonObject, position)) {
            return;
        }
        // Status codes are compared against FileStorageStatusEnum; only files that are neither
        // failed nor generating reach the viewer, which gets their name and URL.
        FileStorageDTO fileStorageDTO = GsonUtil.jsonToBean(jsonObject, FileStorageDTO.class);
        if (fileStorageDTO.getStatus() == FileStorageStatusEnum.FAIL.getCode()) {
            // 失败直接重传
            reUpload(fileStorageDTO);
        } else if (fileStorageDTO.getStatus() == FileStorageStatusEnum.UPLODAING.getCode()) {
            // 材料生成中
            ToastUtils.show(mContext, "材料生成中...");
        } else {
            // 预览文件
            DocumentMaterialPDFActivity.startAction(mActivity, fileStorageDTO.getName(), fileStorageDTO.getFileUrl());
        }
    }

    /**
     * Asks the server to regenerate a file by POSTing an empty IDParams to the re-upload endpoint
     * with the file id appended to the path. On success it posts MaterialListEvent instead of
     * changing the row here.
     */
    public void reUpload(final FileStorageDTO fileStorageDTO) {
        IDParams idParam = new IDParams();
        String url = CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/file-storage/re-upload/") + fileStorageDTO.getId();
        AppHttpUtils.postJson(mActivity, url, idParam, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object s, JsonObject jsonObject) {
                super.onSuccess(s, jsonObject);
                EventBus.getDefault().post(new MaterialListActivity.MaterialListEvent());
            }
        });
    }

    @Override
    public void customRenderItem(BaseViewHolder vh, JsonObject jsonObject) {
        // Each bind parses a fresh DTO, and the listeners below capture it and the position, so
        // they act on the data as it was when this row was bound.
        final FileStorageDTO fileStorageDTO = GsonUtil.jsonToBean(jsonObject, FileStorageDTO.class);
        final int layoutPosition = vh.getLayoutPosition();

        TextView title = vh.getView(R.id.title);
        title.setText(fileStorageDTO.getName());

        TextView time = vh.getView(R.id.time);
        time.setText(fileStorageDTO.getCreateTimeStr());

        final View uploadingLayout = vh.getView(R.id.uploading_ll);
        final Button failButton = vh.getView(R.id.fail_bt);
        failButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reUpload(fileStorageDTO);
            }
        });

        TextView size = vh.getView(R.id.size);
        size.setText(fileStorageDTO.getFileSizeStr());

        View checkBoxRl = vh.getView(R.id.checkbox_rl);

        View editIcon = vh.getView(R.id.icon_edit);

        // Edit mode hides the progress layout and retry button, but the status branch below runs
        // afterwards and sets both again from the status.
        if (isEdit) {
            // 选择材料菜单
            checkBoxRl.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.GONE);
            uploadingLayout.setVisibility(View.GONE);
            failButton.setVisibility(View.GONE);
        } else {
            // 材料列表
            checkBoxRl.setVisibility(View.GONE);
            editIcon.setVisibility(View.VISIBLE);
        }

        if (fileStorageDTO.getStatus() == FileStorageStatusEnum.FAIL.getCode()) {
            // 失败
            uploadingLayout.setVisibility(View.GONE);
            failButton.setVisibility(View.VISIBLE);
        } else if (fileStorageDTO.getStatus() == FileStorageStatusEnum.UPLODAING.getCode()) {
            // 生成中
            uploadingLayout.setVisibility(View.VISIBLE);
            failButton.setVisibility(View.GONE);
            // 记录正在生成的材料id
            uploadingIdList.remove(fileStorageDTO.getId());
            uploadingIdList.add(fileStorageDTO.getId());
            // The poll's refreshItem rebinds all rows, and a row still generating comes back here,
            // so polling continues until no bound row is in that state.
            refreshStatus();
        } else {
            // 上传成功
            uploadingLayout.setVisibility(View.GONE);
            failButton.setVisibility(View.GONE);
        }

        final RadioButton checkBox = (RadioButton) vh.getView(R.id.checkbox_rb);
        // The checkbox is drawn ticked on bind only when idMap holds this position.
        checkBox.setChecked(idMap.get(layoutPosition) != null);

        checkBoxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileStorageDTO.getStatus() == FileStorageStatusEnum.FAIL.getCode()) {
                    // 失败直接重传
                    reUpload(fileStorageDTO);
                } else if (fileStorageDTO.getStatus() == FileStorageStatusEnum.UPLODAING.getCode()) {
                    // 材料生成中
                    ToastUtils.show(mContext, "材料生成中...");
                } else {
                    // The toast gives the limit in whole megabytes by integer division, e.g.
                    // 15000000 bytes / 1024 = 14648, / 1024 = 14, shown as "14M".
                    if (fileStorageDTO.getFileSize() > maxFileSize) {
                        ToastUtils.show(mActivity, "图片需小于" + (maxFileSize / 1024 / 1024) + "M");
                    } else {
                        // Checkbox, idMap and fileMap change together so the three stay in step
                        // for this position.
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                            idMap.remove(layoutPosition);
                            fileMap.remove(layoutPosition);
                        } else {
                            checkBox.setChecked(true);
                            idMap.put(layoutPosition, fileStorageDTO.getId());
                            fileMap.put(layoutPosition, fileStorageDTO);
                        }
                    }
                }
            }
        });

        // 编辑按钮
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(layoutPosition, fileStorageDTO);
            }
        });
    }

    /**
     * Opens a rename dialog. On confirm a non-empty name is sent by PUT to the file's endpoint
     * with its id and category. Only after the server succeeds is the DTO renamed and written back
     * to the row at layoutPosition.
     */
    private void edit(final int layoutPosition, final FileStorageDTO fileStorageDTO) {
        final CustomDialog.Builder customDialog = new CustomDialog.Builder(mContext);
        customDialog.setLayoutId(R.layout.pop_edit_document_title_dialog);
        customDialog.setTitle("请输入材料名称");
        customDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

        customDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The field is looked up when the button is pressed, inside the custom
                        // layout the builder inflated.
                        final EditText editContent = (EditText) customDialog.getLayout().findViewById(R.id.edit_content);
                        final String name = editContent.getText().toString();
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.show(mActivity, "请输入材料名称");
                        } else {
                            FileStorageParams fileStorageParams = new FileStorageParams();
                            fileStorageParams.setId(fileStorageDTO.getId());
                            fileStorageParams.setCategoryId(fileStorageDTO.getCategoryId());
                            fileStorageParams.setName(name);
                            AppHttpUtils.putJson(mActivity, CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/file-storage/") + fileStorageDTO.getId(),
                                    fileStorageParams, new AppHttpResultHandler<Object>() {
                                        @Override
                                        public void onSuccess(Object s, JsonObject jsonObject) {
                                            super.onSuccess(s, jsonObject);
                                            // The DTO is renamed and re-serialized into the row so
                                            // the list shows the new name without a reload.
                                            fileStorageDTO.setName(name);
                                            updateItemData(layoutPosition, GsonUtil.objectToJSON(fileStorageDTO));
                                        }
                                    }, "");
                        }
                    }
                });
        customDialog.create().show();
    }

    /**
     * Stores the mode before calling update() because customRenderItem reads isEdit whenever a row
     * is bound.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;

        update();
    }

    /**
     * With nothing selected only a toast appears. Confirming does not call the server directly: it
     * posts the current idMap in a MaterialListDeleteEvent, which onEventMainThread turns into the
     * request.
     */
    public void delete() {
        if (idMap == null || (idMap.size() == 0)) {
            ToastUtils.show(mContext, "请选择材料");
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("确认删除所选材料？");
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MaterialListDeleteEvent materialListDeleteEvent = new MaterialListDeleteEvent();
                            // The event carries the idMap object itself, not a copy.
                            materialListDeleteEvent.setDeleteIdMaps(idMap);
                            EventBus.getDefault().post(materialListDeleteEvent);
                        }
                    });
            builder.create().show();
        }
    }

    @Subscribe
    public void onEventMainThread(MaterialListDeleteEvent materialListDeleteEvent) {
        deleteItems(materialListDeleteEvent.getDeleteIdMaps());
    }

    /**
     * Splits the map into positions and ids. SparseArray keys are visited in ascending order, so
     * {3:"b7", 0:"a1"} gives the path suffix "a1,b7" and positions [0, 3]. All ids go out in one
     * DELETE request.
     */
    private void deleteItems(final SparseArray<String> deleteIdMaps) {
        final List<Integer> ids = new ArrayList<>();
        List<String> deleteIds = new ArrayList<>();
        for (int i = 0, len = deleteIdMaps.size(); i < len; i++) {
            int id = deleteIdMaps.keyAt(i);
            deleteIds.add(deleteIdMaps.get(id));
            ids.add(id);
        }
        String deleteId = StringUtils.join(deleteIds, ",");

        String url = CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/file-storage/") + deleteId;
        AppHttpUtils.deleteJson(mActivity, url, new AppHttpResultHandler<Object>() {

            @Override
            public void onSuccess(Object s, JsonObject jsonObject) {
                super.onSuccess(s, jsonObject);
                // Rows are removed by the saved positions only after the server confirms, and then
                // the selection map is replaced with an empty one.
                deleteItem(ids);
                idMap = new SparseArray<>();
            }
        });
    }

    /**
     * Stores the keyword as JSON in the default visitor params but does not reload; callers reload
     * afterwards. Does nothing when mParams is null.
     */
    public void setKeyword(String keyword) {
        SearchParams searchParams = new SearchParams();
        searchParams.setKeyword(keyword);
        if (mParams != null) {
            mParams.setDefaultVisitorParams(GsonUtil.getJsonStr(searchParams));
        }
    }

    @Override
    public void emptyCallBack() {
        super.emptyCallBack();
        // The host's menu button is hidden and its edit mode turned off only while isLoaded is
        // false and the host is MaterialListActivity.
        if (!isLoaded && mActivity instanceof MaterialListActivity) {
            ((MaterialListActivity) mActivity).setRightMenuMaterialBTHide(true);
            ((MaterialListActivity) mActivity).setDocumentMaterialEdit(false);
        }

        // Tells DocumentMaterialSelectFragment the list is empty, so it shows add instead of
        // submit.
        DocumentMaterialSelectFragment.MaterialCountEvent materialCountEvent = new DocumentMaterialSelectFragment.MaterialCountEvent();
        materialCountEvent.setHasData(false);
        EventBus.getDefault().post(materialCountEvent);
    }

    @Override
    public void successCallBack(List<JsonObject> list) {
        super.successCallBack(list);
        // A successful load shows the host's right menu button again.
        if (mActivity instanceof MaterialListActivity) {
            ((MaterialListActivity) mActivity).setRightMenuMaterialBTHide(false);
        }

        DocumentMaterialSelectFragment.MaterialCountEvent materialCountEvent = new DocumentMaterialSelectFragment.MaterialCountEvent();
        materialCountEvent.setHasData(true);
        EventBus.getDefault().post(materialCountEvent);
    }

    public interface OnItemClickListener {
        boolean onRecyclerViewItemClick(View v, JsonObject jsonObject, int position);
    }

    /**
     * 事件
     */
    public static class MaterialListDeleteEvent {
        // 被删除的id
        private SparseArray<String> deleteIdMaps;

        public SparseArray<String> getDeleteIdMaps() {
            return deleteIdMaps;
        }

        public void setDeleteIdMaps(SparseArray<String> deleteIdMaps) {
            this.deleteIdMaps = deleteIdMaps;
        }
    }

    /**
     * Returns the live selection map itself; DocumentMaterialSelectFragment counts its entries.
     */
    public SparseArray<String> getIdMap() {
        return idMap;
    }

    /**
     * Replaces the selection map; checkboxes reflect it only when rows are next bound.
     */
    public void setIdMap(SparseArray<String> idMap) {
        this.idMap = idMap;
    }

    public SparseArray<FileStorageDTO> getFileMap() {
        return fileMap;
    }

    /**
     * Read on each checkbox tap, so a new limit applies to the next selection.
     */
    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    // ----------------- 自动刷新生成中的项目 ------------- start
    // 正在上传列表
    private List<String> uploadingIdList = new ArrayList<>();
    // 刷新状态
    private boolean autoRreshing = false;

    /**
     * 刷新刷新状态
     */
    private void refreshStatus() {
        // At most one delayed poll is pending at a time. The flag is cleared when it fires, so
        // many generating rows bound together schedule only one poll.
        if (autoRreshing) {
            return;
        }
        autoRreshing = true;
        // Posting on the root view runs the poll on the main thread 2000 ms later.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRreshing = false;
                autoGetStatus();
            }
        }, 2000);
    }

    private void autoGetStatus() {
        // Refetches the list from the fragment's own service URL and touches only rows whose ids
        // are in uploadingIdList.
        AppHttpUtils.postJson(getContext(), mServiceUrl, getParams("UP", 0L, null),
                new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object s, JsonObject jsonObject) {
                        super.onSuccess(s, jsonObject);
                        // The payload is parsed as a list of JSON rows, and each one must carry an
                        // "id".
                        List<JsonObject> list = (List<JsonObject>) GsonUtil.jsonToBean(s.toString(), new TypeToken<List<JsonObject>>() {
                        }.getType());
                        if (list != null) {
                            for (JsonObject jsonObject1 : list) {
                                String id = jsonObject1.get("id").getAsString();
                                if (uploadingIdList.contains(id)) {
                                    refreshItem(id, jsonObject1);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject jsonObject) {
                        // Failures schedule the next poll directly because no rebind happens to do
                        // it.
                        refreshStatus();
                        return true;
                    }

                    @Override
                    public boolean onSysFail(JsonObject jsonObject) {
                        refreshStatus();
                        return true;
                    }
                });
    }

    /**
     * 刷新 item信息
     *
     * @param id
     * @param obj
     */
    private void refreshItem(String id, JsonObject obj) {
        // Patches the first row with a matching id in place, copying status, size text and URL,
        // then rebinds the whole list.
        List<JsonObject> list = getData();
        if (list != null) {
            for (JsonObject jsonObject1 : list) {
                String id1 = jsonObject1.get("id").getAsString();
                if (id1.equals(id)) {
                    jsonObject1.add("status", obj.get("status"));
                    jsonObject1.add("fileSizeStr", obj.get("fileSizeStr"));
                    jsonObject1.add("fileUrl", obj.get("fileUrl"));
                    // Once the status is no longer generating, the id leaves the poll list, and
                    // because that row's rebind no longer calls refreshStatus, polling for it
                    // ends.
                    if (FileStorageStatusEnum.UPLODAING.getCode() != obj.get("status").getAsInt()) {
                        // 上传完成将id从列表中移除
                        uploadingIdList.remove(id1);
                    }
                    mListAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    // ----------------- 自动刷新生成中的项目 ------------- end
}
