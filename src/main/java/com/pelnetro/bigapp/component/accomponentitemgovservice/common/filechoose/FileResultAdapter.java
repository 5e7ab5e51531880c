/*
 * Lists local files as rows of name, upload state and a close mark, and keeps each file's upload
 * state and server id in two maps keyed by the file's path. Callers record results with
 * setUploadStatus or setUploadFileUrl(s), then ask isAllUpload or getNotUploadedList what is left
 * to send. None of these setters refresh the rows, so the caller must notify the adapter after
 * using them. Taps go to three empty hooks that a subclass overrides.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.common.filechoose;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.FileDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The files of a material: one row each (its name, its upload state, a close mark; a failed upload is sent again on
 * a tap of its state). Upload state by path: -1 not sent, 0 sending, 1 stored (with the server's file id), 2 failed.
 */
public class FileResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int STATUS_NONE = -1;
    public static final int STATUS_UPLOADING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;

    private final Context context;
    private List<FileDTO> data;
    private final Map<String, Integer> status = new HashMap<>();
    /**
     * Only setUploadFileUrl writes to this map, so a state set through setUploadStatus stores no
     * id here.
     */
    private final Map<String, String> fileUrls = new HashMap<>();
    private int maxCount;
    private boolean showCover;
    private boolean uploadEnable = true;

    public FileResultAdapter(Context context, List<FileDTO> data) {
        this.context = context;
        // A null list becomes an empty one. A given list is kept by reference, so changes made to
        // it show on the next refresh.
        this.data = data == null ? new ArrayList<FileDTO>() : data;
    }

    /**
     * These hooks are empty. The row listeners call them with the holder's current adapter
     * position, which can be RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
     */
    public void onCloseClick(View v, int position) {
    }

    public void onReUpload(View v, int position) {
    }

    public void onItemClick(View v, int position) {
    }

    public List<FileDTO> getData() {
        return data;
    }

    public void setData(List<FileDTO> data) {
        this.data = data == null ? new ArrayList<FileDTO>() : data;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public void setUploadEnable(boolean uploadEnable) {
        this.uploadEnable = uploadEnable;
    }

    /** The state as sent; a file named by the server's id (no file here) counts as stored. */
    private int getUploadStatus(String path) {
        Integer s = status.get(path);
        // Example: a path with no entry whose file is on disk gives STATUS_NONE, and a path with
        // no entry that names no local file gives STATUS_SUCCESS.
        if (s == null) {
            return new File(path).exists() ? STATUS_NONE : STATUS_SUCCESS;
        }
        return s;
    }

    public void setUploadStatus(String path, int uploadStatus) {
        status.put(path, uploadStatus);
    }

    /** The server's ids of these files, in order: they are stored. */
    public void setUploadFileUrls(List<File> files, List<String> urls) {
        // Pairs files and ids by index, up to the shorter list: 3 files and 2 ids set only the
        // first two files.
        for (int i = 0; i < files.size() && i < urls.size(); i++) {
            setUploadFileUrl(files.get(i).getPath(), urls.get(i));
        }
    }

    /** The server's id of a stored file, or null. */
    public String getUploadFileUrl(String path) {
        return fileUrls.get(path);
    }

    /** The server's id of a file ("" : the upload failed). */
    public void setUploadFileUrl(String path, String url) {
        // A null or empty id marks the file failed and drops any id it had, so getUploadFileUrl
        // then returns null.
        if (TextUtils.isEmpty(url)) {
            fileUrls.remove(path);
            status.put(path, STATUS_FAIL);
        } else {
            fileUrls.put(path, url);
            status.put(path, STATUS_SUCCESS);
        }
    }

    public boolean isAllUpload() {
        // Every entry needs a non-null file because its path is read. An empty list returns true.
        for (FileDTO f : data) {
            if (getUploadStatus(f.getFile().getPath()) != STATUS_SUCCESS) {
                return false;
            }
        }
        return true;
    }

    public List<File> getNotUploadedList() {
        List<File> out = new ArrayList<>();
        for (FileDTO f : data) {
            int s = getUploadStatus(f.getFile().getPath());
            // The exists check drops files that are gone from disk, even if a state was set for
            // them. Files still sending are left out.
            if (f.getFile().exists() && (s == STATUS_NONE || s == STATUS_FAIL)) {
                out.add(f.getFile());
            }
        }
        return out;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 12, 24, 12);
        TextView name = new TextView(context);
        name.setTextColor(Color.DKGRAY);
        // A width of 0 with weight 1 gives the name all the space that the state text and the
        // close mark leave.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView state = new TextView(context);
        row.addView(state, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(24, 0, 0, 0);
        close.setTextColor(Color.GRAY);
        row.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, so an empty subclass is created here. onBindViewHolder finds the
        // three TextViews by child index 0, 1 and 2, so this add order must stay.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        FileDTO f = data.get(position);
        TextView name = (TextView) row.getChildAt(0);
        TextView state = (TextView) row.getChildAt(1);
        TextView close = (TextView) row.getChildAt(2);
        name.setText(TextUtils.isEmpty(f.getName()) ? f.getFile().getName() : f.getName());
        // The state is read once per bind and captured by the state click. After a state change,
        // the row must be rebound (for example with notifyItemChanged) before it shows the new
        // text or a retry tap works.
        final int s = getUploadStatus(f.getFile().getPath());
        state.setText(s == STATUS_FAIL ? "上传失败，点击重传" : s == STATUS_SUCCESS ? "已上传" : s == STATUS_UPLOADING ? "上传中" : "待上传");
        state.setTextColor(s == STATUS_FAIL ? Color.rgb(200, 40, 40) : s == STATUS_SUCCESS ? Color.rgb(40, 140, 60) : Color.GRAY);
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (s == STATUS_FAIL) {
                    onReUpload(v, holder.getAdapterPosition());
                }
            }
        });
        // This flag is read at bind time, so a setUploadEnable change shows only on rows bound
        // afterwards.
        close.setVisibility(uploadEnable ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v, holder.getAdapterPosition());
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
