/*
 * Shows image URLs as square cells and opens a preview of the whole list at the tapped position.
 * Each cell is a plain ImageView created in code, and it loads its image through
 * UniversalImageLoaderUtils with an empty-image placeholder.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnetro.bigapp.framework.frameworkphotoselector.photo.ImagePreviewActivity;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a submitted material, square cells of a Figure9RecycleView; a tap previews them.
 */
public class PhotoFigure9FragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> urls;

    public PhotoFigure9FragmentAdapter(Context context, List<String> urls) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The side is a quarter of the parent width, so 1080 px gives 270 px squares. Before
        // layout, when the width is 0, it falls back to 240.
        int side = parent.getWidth() > 0 ? parent.getWidth() / 4 : 240;
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        UniversalImageLoaderUtils.displayImage(urls.get(position), image,
                com.pelnetro.bigapp.framework.frameworkphotoselector.R.drawable.ic_empty);
        image.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (context instanceof android.app.Activity) {
                    // The position is read at tap time rather than at bind time, so the preview
                    // opens on the right image after items move. The preview gets a new ArrayList
                    // of the URLs, and a context that is not an Activity does nothing.
                    ImagePreviewActivity.startAction((android.app.Activity) context, holder.getAdapterPosition(), new ArrayList<>(urls));
                }
            }
        });
    }
}
