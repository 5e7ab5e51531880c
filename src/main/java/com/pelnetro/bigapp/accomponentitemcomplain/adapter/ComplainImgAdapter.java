/*
 * Fills a recycler grid with the attachment images of one complaint, loading each item's file path
 * into its image view.
 */
package com.pelnetro.bigapp.accomponentitemcomplain.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.accomponentitemcomplain.R;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.common.detail.FileListDTO;

import java.util.List;

public class ComplainImgAdapter extends BaseQuickAdapter<FileListDTO, BaseViewHolder> {

    public ComplainImgAdapter(@Nullable List<FileListDTO> data) {
        // Each cell inflates the image item layout, and the given file list becomes the adapter's
        // data.
        super(R.layout.complain_detail_item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileListDTO item) {
        ImageView img = helper.getView(R.id.img);
        // Loads the image from the item's path. The third argument is passed as 0.
        UniversalImageLoaderUtils.displayImage(item.getFilePath(),img,0);
    }
}
