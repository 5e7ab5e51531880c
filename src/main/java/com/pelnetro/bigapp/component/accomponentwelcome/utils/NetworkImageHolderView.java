/*
 * A ConvenientBanner page holder that shows one drawable resource id in the item's ImageView.
 */
package com.pelnetro.bigapp.component.accomponentwelcome.utils;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pelnetro.bigapp.component.accomponentwelcome.R;

/** A welcome page: one drawable, filling the page. */
public class NetworkImageHolderView extends Holder<Integer> {

    private ImageView imageView;

    public NetworkImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // updateUI uses the view found here, so initView has to run first or updateUI fails on
        // null.
        imageView = (ImageView) itemView.findViewById(R.id.gallery_item_image);
    }

    @Override
    public void updateUI(Integer data) {
        imageView.setImageResource(data);
    }
}
