/*
 * A serializable record of one media-store row, plus a selected flag that the picker grid keeps.
 * Its natural order is by dateAdded descending, so sorting puts the newest first. compareTo
 * returns 0 for equal dates, a rule that is independent of equals.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import java.io.Serializable;

/** A picture (or video) of the device's media store: its file, its bucket, its size; newest first when sorted. */
public class ImageItem implements Serializable, Comparable<ImageItem> {

    private String imageId;
    private String imagePath;
    private String bucketId;
    private String bucketName;
    private String title;
    private long size;
    private long dateAdded;
    /**
     * Not read from the store. The grid sets it, and because the same instance can sit in several
     * buckets, the flag is shared between them.
     */
    private boolean selected;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(ImageItem other) {
        // Example: this item dated 100 and the other dated 200 give compare(200, 100) = 1, so this
        // item sorts after the newer one. Long.compare avoids the overflow that subtracting could
        // cause.
        return Long.compare(other.dateAdded, dateAdded);
    }
}
