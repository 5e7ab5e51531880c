/*
 * Binds each service of the "more" list to a row that shows its name and its icon. The icon URL is
 * formatted by getFormatUrl with 80, and icon_my_custom_default is passed to the image loader as
 * the default drawable. Unlike the category adapter, it takes no activity or base URL and sets no
 * click handlers itself.
 */
package com.pelnetro.bigapp.component.accommponentitemrecommendservice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.R;
import com.pelnetro.common.service.ServiceListDTO;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

/**
 *   推荐服务更多列表使用
 */
public class RecommendServiceListMoreAdapter extends BaseQuickAdapter<ServiceListDTO,BaseViewHolder> {
    public RecommendServiceListMoreAdapter() {
        super(R.layout.item_recommend_service_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListDTO item) {
        ImageView imageService = helper.getView(R.id.image_service);
        TextView nameService = helper.getView(R.id.text_service_name);
        nameService.setText(item.getName());
        UniversalImageLoaderUtils.displayImage(
                UniversalImageLoaderUtils.getFormatUrl(item.getIconUrl(), 80),
                imageService, R.drawable.icon_my_custom_default);
    }
}
