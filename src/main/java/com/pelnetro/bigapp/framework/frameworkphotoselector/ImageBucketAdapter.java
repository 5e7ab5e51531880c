/*
 * Adapts a bucket list to a list view. Each row is a plain TextView with the folder's name and
 * item count, and the row at checkedIndex gets a check mark and blue text. setCheckedIndex redraws
 * the rows; nothing in the adapter changes the index on its own.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The album's folders for the folder list: name and count, the chosen one marked. */
public class ImageBucketAdapter extends BaseAdapter {

    private final Context context;
    private final List<ImageBucket> buckets;
    /**
     * Starts at 0, which marks the first bucket: in AlbumHelper's lists, the all-items bucket.
     */
    private int checkedIndex;

    public ImageBucketAdapter(Context context, List<ImageBucket> buckets) {
        this.context = context;
        this.buckets = buckets;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return buckets == null ? 0 : buckets.size();
    }

    @Override
    public ImageBucket getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row only when it is a TextView; otherwise it creates a new one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(32, 28, 32, 28);
        ImageBucket bucket = getItem(position);
        // Example: a bucket named Camera with 12 items at the checked index shows "✓ Camera (12)"
        // in blue.
        int count = bucket.getImageList() == null ? 0 : bucket.getImageList().size();
        row.setText((position == checkedIndex ? "✓ " : "") + bucket.getBucketName() + " (" + count + ")");
        row.setTextColor(position == checkedIndex ? Color.rgb(46, 123, 230) : Color.DKGRAY);
        return row;
    }
}
