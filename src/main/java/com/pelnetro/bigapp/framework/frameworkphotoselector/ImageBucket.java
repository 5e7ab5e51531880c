/*
 * A serializable holder that pairs a media-store folder's id and name with its items. AlbumHelper
 * fills one per folder, plus one with ALL_BUCKET_ID that holds every item.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import java.io.Serializable;
import java.util.List;

/** A folder of the media store and its pictures ("all_photo_id": all of them). */
public class ImageBucket implements Serializable {

    private String bucketId;
    private String bucketName;
    /**
     * Null until set; ImageBucketAdapter counts a null list as zero items. The bucket serializes
     * only if the list it holds is serializable.
     */
    private List<ImageItem> imageList;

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

    public List<ImageItem> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageItem> imageList) {
        this.imageList = imageList;
    }
}
