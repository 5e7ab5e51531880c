/*
 * Feeds a grid with one cell per ImageItem, preceded by a camera cell when mShowCamera is set, so
 * positions are shifted by offset(). Picks live in selectedMap, keyed by image path, alongside
 * each item's selected flag. Every path that changes a pick ends in changed(), which redraws and
 * reports the count to the TextCallback. In multi mode a tap toggles a pick. A new pick is refused
 * at the maximum (message 0 to the handler) or above the size limit. In single mode a tap goes to
 * onSingleModeClick. A camera tap stores the new photo's path in currentPhotoPath.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures of the chosen folder in a grid, with a camera cell first when asked. A tap picks (single mode:
 * answers onSingleModeClick) or toggles a picture, up to the maximum count (past it the handler gets message 0)
 * and under the size limit; the count picked goes to the TextCallback.
 */
public class MediaGridAdapter extends BaseAdapter {

    public interface TextCallback {
        void onListen(int count);
    }

    private final Context context;
    private final Handler handler;
    private List<ImageItem> dataList;
    /**
     * A LinkedHashMap keeps the order of picking. Keying by path makes the same file count as one
     * pick, whichever bucket list it came from.
     */
    private final Map<String, ImageItem> selectedMap = new LinkedHashMap<>();
    private boolean mShowCamera;
    private boolean singleMode;
    private int maxSelectCount;
    private long maxPhotoSize;
    private int imageBucketIndex;
    /**
     * Set on each camera tap to the file the camera will write to. The host reads it through
     * getCurrentPhotoPath once the camera result arrives.
     */
    private String currentPhotoPath;
    private TextCallback textCallback;

    public MediaGridAdapter(Context context, List<ImageItem> dataList, Handler handler) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getView never see null.
        this.dataList = dataList == null ? new ArrayList<ImageItem>() : dataList;
        this.handler = handler;
    }

    /** A picture tapped in single mode. */
    public void onSingleModeClick(ImageItem item) {
    }

    /**
     * Returns the live map, not a copy. Changes made through it skip changed(), so they don't
     * redraw or report the count until something else calls it.
     */
    public Map<String, ImageItem> getSelectedMap() {
        return selectedMap;
    }

    /**
     * Showing or hiding the camera cell shifts every item position by one.
     */
    public void setmShowCamera(boolean showCamera) {
        this.mShowCamera = showCamera;
        notifyDataSetChanged();
    }

    public void setDataList(List<ImageItem> dataList) {
        this.dataList = dataList == null ? new ArrayList<ImageItem>() : dataList;
        notifyDataSetChanged();
    }

    /**
     * A value of 0 or less means no limit, because the tap check requires maxSelectCount > 0.
     */
    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    /**
     * A value of 0 or less means no size limit, as AgainsterHelper.isOutOfSizeLimit checks maxSize
     * > 0.
     */
    public void setMaxPhotoSize(long maxPhotoSize) {
        this.maxPhotoSize = maxPhotoSize;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setTextCallback(TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    public void setImageBucketIndex(int imageBucketIndex) {
        this.imageBucketIndex = imageBucketIndex;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /** A picture put into the selected map from outside (a new camera shot): the count is told again. */
    public void autoAddOneSelected() {
        for (ImageItem item : selectedMap.values()) {
            item.setSelected(true);
        }
        changed();
    }

    public void clearSelected() {
        // Each flag is cleared before the map is emptied, so items shared with other bucket lists
        // don't stay marked.
        for (ImageItem item : selectedMap.values()) {
            item.setSelected(false);
        }
        selectedMap.clear();
        changed();
    }

    /** The pictures picked before (their paths), picked again once the album is read. */
    public void setSavedSelectList(ArrayList<String> paths) {
        // Scans bucket 0 of AlbumHelper's cached list, which holds all items, so picks from any
        // folder are found. If the album hasn't been read yet, that list is empty and nothing is
        // picked. An entry can match either the path or the media id.
        for (ImageItem item : AgainsterHelper.getDataList(context, 0)) {
            if (paths.contains(item.getImagePath()) || paths.contains(item.getImageId())) {
                item.setSelected(true);
                selectedMap.put(item.getImagePath(), item);
            }
        }
        changed();
    }

    /** The picks made on the preview screen take the place of these. */
    public void setChoiceMap(Map<String, ImageItem> choiceMap) {
        // Replaces the current picks entirely with the preview screen's map, then reports the new
        // count.
        selectedMap.clear();
        selectedMap.putAll(choiceMap);
        changed();
    }

    /**
     * The single exit for every pick change: redraw, then report the size of selectedMap.
     */
    private void changed() {
        notifyDataSetChanged();
        if (textCallback != null) {
            textCallback.onListen(selectedMap.size());
        }
    }

    /**
     * 1 while the camera cell is shown, 0 otherwise; it turns adapter positions into list indices.
     */
    private int offset() {
        return mShowCamera ? 1 : 0;
    }

    @Override
    public int getCount() {
        return dataList.size() + offset();
    }

    @Override
    public Object getItem(int position) {
        // The camera cell's position has no item and yields null.
        return position < offset() ? null : dataList.get(position - offset());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A quarter of the parent's width once it is measured, else 240 px. Example: a 1080 px
        // grid gives 270 px square cells.
        int side = parent.getWidth() > 0 ? parent.getWidth() / 4 : 240;
        // A new cell is built on every call and convertView is never reused, so nothing from a
        // previous item can show in this one.
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
        if (position < offset()) {
            TextView camera = new TextView(context);
            camera.setText("拍照");
            camera.setGravity(Gravity.CENTER);
            camera.setBackgroundColor(Color.rgb(80, 80, 80));
            camera.setTextColor(Color.WHITE);
            cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity) {
                        // Only an Activity can start the camera. takePhoto uses request code 0, so
                        // the host's onActivityResult must handle that code.
                        currentPhotoPath = new AgainsterHelper().takePhoto((Activity) context);
                    }
                }
            });
            return cell;
        }
        // Subtracting the offset turns the grid position into the list index.
        final ImageItem item = dataList.get(position - offset());
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        UniversalImageLoaderUtils.displayImage("file://" + item.getImagePath(), image, R.drawable.ic_empty);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!singleMode) {
            TextView mark = new TextView(context);
            // The mark follows selectedMap, not the item's flag.
            mark.setText(selectedMap.containsKey(item.getImagePath()) ? "✓" : "○");
            mark.setTextColor(Color.WHITE);
            mark.setPadding(12, 4, 12, 4);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleMode) {
                    onSingleModeClick(item);
                    return;
                }
                // Deselecting is checked first, so a pick can still be removed when the maximum is
                // reached.
                if (selectedMap.containsKey(item.getImagePath())) {
                    item.setSelected(false);
                    selectedMap.remove(item.getImagePath());
                } else if (maxSelectCount > 0 && selectedMap.size() >= maxSelectCount) {
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                    return;
                } else if (AgainsterHelper.isOutOfSizeLimit(context, maxPhotoSize, item.getSize())) {
                    return;
                } else {
                    item.setSelected(true);
                    selectedMap.put(item.getImagePath(), item);
                }
                changed();
            }
        });
        return cell;
    }
}
