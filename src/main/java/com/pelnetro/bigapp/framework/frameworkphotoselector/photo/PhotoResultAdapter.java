/*
 * Shows picture files in a grid and tracks each file's upload state and server id by path. Each
 * cell is built fresh: a picture with a status strip, plus a close mark while uploading is
 * enabled. After the pictures comes an add cell while uploading is enabled and there are fewer
 * than maxCount. The hooks onCloseClick, onAddClick and onItemClick are empty unless overridden.
 * setImageUrl records a result: a non-empty id marks success and is kept for the id and
 * FileListDTO getters, while an empty or null one marks failure.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector.photo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.common.detail.FileListDTO;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures of a PhotoFragment: one cell each (its upload state, a close mark), then an "add" cell while fewer
 * than the maximum. Upload state by path: -1 not sent, 0 sending, 1 stored (with the server's file id), 2 failed.
 */
public class PhotoResultAdapter extends BaseAdapter {

    public static final int STATUS_NONE = -1;
    public static final int STATUS_UPLOADING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;

    private final Context context;
    /**
     * Drawable for the add cell; 0 draws a text cell instead.
     */
    private final int addResId;
    private List<File> dataList;
    /**
     * Keyed by File.getPath(); a path with no entry counts as STATUS_NONE.
     */
    private final Map<String, Integer> status = new HashMap<>();
    /**
     * Holds ids only for successful uploads; a failure removes the path's id.
     */
    private final Map<String, String> imageUrls = new HashMap<>();
    /**
     * Defaults to 4. It caps only whether the add cell shows; setData does not enforce it.
     */
    private int maxCount = 4;
    /**
     * When set, the first picture keeps a "封面" strip even after it is stored.
     */
    private boolean showCover;
    /**
     * When false, the grid has no add cell and no close marks.
     */
    private boolean uploadEnable = true;
    private boolean showGuide;
    /**
     * Text of the add cell when there is no drawable; null shows "+".
     */
    private String hint;

    public PhotoResultAdapter(Context context, List<File> dataList, int addResId) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<File>() : dataList;
        this.addResId = addResId;
    }

    public void onCloseClick(View v, int position) {
    }

    public void onAddClick() {
    }

    public void onItemClick(View view, int position) {
    }

    public List<File> getDataList() {
        return dataList;
    }

    /**
     * Unlike setMaxCount, this does not redraw; the caller must notify. States and ids of paths no
     * longer in the list are kept.
     */
    public void setData(List<File> data) {
        this.dataList = data == null ? new ArrayList<File>() : data;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public void setUploadEnable(boolean uploadEnable) {
        this.uploadEnable = uploadEnable;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /** The state as sent; a picture shown from an address (no file here) counts as stored. */
    public int getUploadStatus(String path) {
        int real = getUploadStatusReal(path);
        // Example: a path with no entry and no local file, such as a picture shown from an
        // address, reads as STATUS_SUCCESS. A local file with no entry stays STATUS_NONE.
        return real == STATUS_NONE && !new File(path).exists() ? STATUS_SUCCESS : real;
    }

    /**
     * The raw lookup, without the missing-file rule above.
     */
    public int getUploadStatusReal(String path) {
        Integer s = status.get(path);
        return s == null ? STATUS_NONE : s;
    }

    public void setUploadStatus(String path, int uploadStatus) {
        status.put(path, uploadStatus);
    }

    /** The server's ids of these files, in order: they are stored. */
    public void setImageUrls(List<File> files, List<String> urls) {
        // Pairs files and ids by index and stops at the shorter list. Example: 3 files and 2 ids
        // leave the third file's state unchanged.
        for (int i = 0; i < files.size() && i < urls.size(); i++) {
            setImageUrl(files.get(i).getPath(), urls.get(i));
        }
    }

    /** The server's id of a file ("" : the upload failed). */
    public void setImageUrl(String path, String url) {
        if (url == null || url.isEmpty()) {
            imageUrls.remove(path);
            status.put(path, STATUS_FAIL);
        } else {
            imageUrls.put(path, url);
            status.put(path, STATUS_SUCCESS);
        }
    }

    /**
     * Uses the lenient getUploadStatus, so an empty list or a list of files that aren't local
     * counts as fully uploaded.
     */
    public boolean isAllUpload() {
        for (File file : dataList) {
            if (getUploadStatus(file.getPath()) != STATUS_SUCCESS) {
                return false;
            }
        }
        return true;
    }

    public List<File> getNotUploadedList() {
        List<File> out = new ArrayList<>();
        for (File file : dataList) {
            int s = getUploadStatusReal(file.getPath());
            // Only local files that are unsent or failed are listed. Files still uploading are
            // left out, so they aren't sent twice.
            if (file.exists() && (s == STATUS_NONE || s == STATUS_FAIL)) {
                out.add(file);
            }
        }
        return out;
    }

    /** The server's ids of the stored pictures, in the grid's order. */
    public List<String> getUploadList() {
        List<String> out = new ArrayList<>();
        for (File file : dataList) {
            String url = imageUrls.get(file.getPath());
            if (url != null) {
                out.add(url);
            }
        }
        return out;
    }

    /** The stored pictures as files of a declaration: the server's id and the picture's address. */
    public List<FileListDTO> getUploadFileListDTO() {
        List<FileListDTO> out = new ArrayList<>();
        for (File file : dataList) {
            String url = imageUrls.get(file.getPath());
            if (url != null) {
                FileListDTO dto = new FileListDTO();
                dto.setFileId(url);
                // The path stored here is the picture's local path, as given to the adapter.
                dto.setFilePath(file.getPath());
                out.add(dto);
            }
        }
        return out;
    }

    /** The stored pictures as files of the server (name, the server's id), in the grid's order. */
    public List<FileListDTO> getAllFileListDTO() {
        List<FileListDTO> out = new ArrayList<>();
        for (File file : dataList) {
            String url = imageUrls.get(file.getPath());
            if (url != null) {
                // Uses the two-argument constructor with the file name and the server's id.
                out.add(new FileListDTO(file.getName(), url));
            }
        }
        return out;
    }

    private boolean hasAddCell() {
        // Example: with maxCount 4, three pictures give an add cell and a count of 4, while four
        // pictures give no add cell.
        return uploadEnable && dataList.size() < maxCount;
    }

    @Override
    public int getCount() {
        return dataList.size() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The add cell's position yields null.
        return position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A quarter of the parent's width once it is measured, else 240 px.
        int side = parent.getWidth() > 0 ? parent.getWidth() / 4 : 240;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
        // Any position past the files is the add cell.
        if (position >= dataList.size()) {
            if (addResId != 0) {
                ImageView add = new ImageView(context);
                add.setImageResource(addResId);
                cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                TextView add = new TextView(context);
                add.setText(hint == null ? "+" : hint);
                add.setGravity(Gravity.CENTER);
                add.setBackgroundColor(Color.rgb(238, 238, 238));
                add.setTextColor(Color.DKGRAY);
                cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClick();
                }
            });
            return cell;
        }
        File file = dataList.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String source = file.exists() ? "file://" + file.getPath() : file.getPath().replaceAll(":/", "://");
        UniversalImageLoaderUtils.displayImage(source, image, com.pelnetro.bigapp.framework.frameworkphotoselector.R.drawable.ic_empty);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int s = getUploadStatus(file.getPath());
        // A strip shows while a picture is not stored, or on the first cell as the cover. It reads
        // "上传失败" (red) for failure, "封面" for a stored cover, and "上传中" for both sending and
        // STATUS_NONE.
        if (s != STATUS_SUCCESS || (showCover && position == 0)) {
            TextView state = new TextView(context);
            state.setText(s == STATUS_FAIL ? "上传失败" : s == STATUS_SUCCESS ? "封面" : "上传中");
            state.setTextColor(Color.WHITE);
            state.setBackgroundColor(s == STATUS_FAIL ? Color.rgb(200, 40, 40) : Color.argb(150, 0, 0, 0));
            state.setGravity(Gravity.CENTER);
            cell.addView(state, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (uploadEnable) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.argb(150, 0, 0, 0));
            close.setPadding(14, 0, 14, 4);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured when the cell was built is passed to the hook, so it
                    // must match the list at tap time.
                    onCloseClick(v, position);
                }
            });
            cell.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, position);
            }
        });
        return cell;
    }
}
