package com.pelnetro.licence.ui.license.material.gallery;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;

import java.io.File;
import java.util.List;

/**
 * Declared with the raw Adapter type, so onBindViewHolder receives a plain ViewHolder and casts
 * it; only ImageViewHolder instances are created here, which keeps the cast valid.
 */
public class MaterialImageGalleryAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so getItemCount and binding read the list's current contents.
     */
    private List<String> paths;
    private Context context;
    private GalleryItemDecoration itemDecoration = new GalleryItemDecoration();

    public MaterialImageGalleryAdapter(Context context, List<String> paths) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindImageViewHolder(((ImageViewHolder) holder), position);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.material_image_gallery_item, parent, false);
        itemDecoration.setItemWidth(parent, itemView);
        return new ImageViewHolder(itemView);
    }

    public void bindImageViewHolder(MaterialImageGalleryAdapter.ImageViewHolder holder, final int position) {
        itemDecoration.applySpacing(holder.itemView, position, getItemCount());
        holder.imageView.loadImage(Uri.fromFile(new File(paths.get(position))).toString());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private GlideImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (GlideImageView) itemView.findViewById(R.id.iv_big);
        }
    }
}
