/*
 * Reads media rows from the device store into ImageItem lists and groups them into buckets, all
 * kept in one shared instance. init must run first; until then every query returns an empty list.
 * getImagesBucketList puts a synthetic bucket holding every item, newest first, at index 0, then
 * one bucket per folder. getBucketImages indexes into that cached list, so index 0 means all items
 * once a list has been read. The static MediaSelectorActivity.isVideo flag, read at query time,
 * decides whether images or videos are read.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures (or videos, MediaSelectorActivity.isVideo) from the media store, grouped by folder;
 * the first bucket holds them all. The last list read is kept for the preview screen.
 */
public class AlbumHelper {

    /**
     * Bucket id of the synthetic bucket that holds every item, whatever its folder.
     */
    public static final String ALL_BUCKET_ID = "all_photo_id";
    private static final AlbumHelper INSTANCE = new AlbumHelper();

    /**
     * Holds the application context rather than the caller's, so the singleton never keeps a
     * reference to an activity.
     */
    private Context context;
    /**
     * The last list that was built. It is empty until the first read and is replaced as a whole on
     * each rebuild.
     */
    private List<ImageBucket> buckets = new ArrayList<>();

    public static AlbumHelper getHelper() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Evaluated on every query, so if the video flag changes between calls, the next query reads
     * the other store.
     */
    private Uri store() {
        return MediaSelectorActivity.isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * The order of these columns fixes the indices 0 to 6 that query reads back. Reordering the
     * array would put values into the wrong ImageItem fields.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED};

    /**
     * Maps every matching row to a new ImageItem. It returns an empty list, not null, when init
     * has not run or the resolver gives no cursor.
     */
    private List<ImageItem> query(String selection, String[] args) {
        List<ImageItem> items = new ArrayList<>();
        Cursor cursor = context == null ? null : context.getContentResolver().query(store(), COLUMNS, selection, args, null);
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.setImageId(cursor.getString(0));
                item.setImagePath(cursor.getString(1));
                item.setBucketId(cursor.getString(2));
                item.setBucketName(cursor.getString(3));
                item.setTitle(cursor.getString(4));
                item.setSize(cursor.getLong(5));
                item.setDateAdded(cursor.getLong(6));
                items.add(item);
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            cursor.close();
        }
        return items;
    }

    /** The buckets, all pictures first; refresh: read the store again. */
    public synchronized List<ImageBucket> getImagesBucketList(boolean refresh) {
        // The cache is used only when it is not empty. A device with no media is therefore queried
        // again on every call, even without refresh.
        if (!refresh && !buckets.isEmpty()) {
            return buckets;
        }
        List<ImageItem> all = query(null, null);
        // Sorts newest first (see ImageItem.compareTo) before grouping, so each folder bucket
        // keeps that order, and the LinkedHashMap orders the buckets by their newest item.
        // Example: Camera items dated 30 and 10 and a Screens item dated 20 give all = [30, 20,
        // 10], Camera = [30, 10], then Screens = [20].
        Collections.sort(all);
        Map<String, ImageBucket> byId = new LinkedHashMap<>();
        for (ImageItem item : all) {
            ImageBucket bucket = byId.get(item.getBucketId());
            if (bucket == null) {
                bucket = new ImageBucket();
                bucket.setBucketId(item.getBucketId());
                bucket.setBucketName(item.getBucketName());
                bucket.setImageList(new ArrayList<ImageItem>());
                byId.put(item.getBucketId(), bucket);
            }
            bucket.getImageList().add(item);
        }
        ImageBucket allBucket = new ImageBucket();
        allBucket.setBucketId(ALL_BUCKET_ID);
        allBucket.setBucketName(MediaSelectorActivity.isVideo ? "所有视频" : "所有图片");
        // The all-items bucket holds the same ImageItem instances as the folder buckets, so an
        // item's selected flag shows in both.
        allBucket.setImageList(all);
        List<ImageBucket> list = new ArrayList<>();
        list.add(allBucket);
        list.addAll(byId.values());
        // The cache is replaced only after the whole list is built. Because this method and
        // getBucketImages are synchronized, readers never see a half-built list.
        buckets = list;
        return list;
    }

    /** The picture stored at this path, or null when the store doesn't hold it (yet). */
    public ImageItem getImageByPath(String path) {
        // An exact match on the stored file path. Only the first matching row is used.
        List<ImageItem> items = query(MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        return items.isEmpty() ? null : items.get(0);
    }

    /** The pictures of the bucket at this index in the last list read. */
    synchronized List<ImageItem> getBucketImages(int index) {
        // An out-of-range index gives a new empty list. An index in range gives the cached list
        // itself, so a caller that changes it changes the cache.
        return index >= 0 && index < buckets.size() ? buckets.get(index).getImageList() : new ArrayList<ImageItem>();
    }
}
