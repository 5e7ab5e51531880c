/*
 * Shows one recommended resource as a banner page. The banner library calls initView with the
 * page's view so the picture view is found once, then calls updateUI for a resource to load its
 * picPath into that view, with the default 16:9 drawable passed to the loader.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.R;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto.ResourceRecommendManageDTO;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

/** A banner page of recommended resources: the resource's picture. */
public class NetworkImageHolderView extends Holder<ResourceRecommendManageDTO> {

    private ImageView imageView;

    public NetworkImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.img_iv);
    }

    @Override
    public void updateUI(ResourceRecommendManageDTO data) {
        UniversalImageLoaderUtils.displayImage(data.getPicPath(), imageView, R.drawable.img_default_16_9);
    }
}
