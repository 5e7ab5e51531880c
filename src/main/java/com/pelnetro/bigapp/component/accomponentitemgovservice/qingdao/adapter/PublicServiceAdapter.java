/*
 * Binds a list of GovThemeDTO records into rows built from item_public_service, filling in an
 * icon, a title and a remark for each. The whole row is clickable, and a tap is passed to whatever
 * item-child-click listener the owner registered on the adapter, along with the row view and the
 * item's position in the adapter data.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.qingdao.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovThemeDTO;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import java.util.List;

public class PublicServiceAdapter extends BaseQuickAdapter<GovThemeDTO,BaseViewHolder> {
    public PublicServiceAdapter(@Nullable List<GovThemeDTO> data) {
        super(R.layout.item_public_service,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GovThemeDTO item) {
        ImageView publishIv = helper.getView(R.id.icon_iv);
        TextView publishTitleTv = helper.getView(R.id.title_tv);
        TextView publishRemarkTv = helper.getView(R.id.remark_tv);

        // Loads the icon from its URL into the image view, passing img_default_1_1 as the default
        // drawable.
        UniversalImageLoaderUtils.displayImage(item.getIconUrl(),publishIv, R.drawable.img_default_1_1);
        publishTitleTv.setText(item.getName());
        publishRemarkTv.setText(item.getRemark());

        // The listener sits on the row's root view, not on a child id, so a tap anywhere in the
        // row is reported through the child-click callback; with no listener registered the tap
        // does nothing.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnItemChildClickListener listener = getOnItemChildClickListener();
                if (listener != null) {
                    // indexOf finds the item by equality at click time, so it follows list
                    // changes. It returns the first match when equal items repeat, and -1 if the
                    // item has been removed.
                    listener.onItemChildClick(PublicServiceAdapter.this, helper.getConvertView(), PublicServiceAdapter.this.getData().indexOf(item));
                }
            }
        });

    }
}
