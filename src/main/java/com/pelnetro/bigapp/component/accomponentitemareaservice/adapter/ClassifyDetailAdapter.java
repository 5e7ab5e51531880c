/*
 * RecyclerView adapter that renders a flat RightBean list as title rows and service rows. Each
 * bean's isTitle flag picks the row type, and that type picks the layout and the views the holder
 * looks up. Service rows show the name and an icon, plus a reminder badge chosen from the DTO's
 * remind style. The last row also shows a footer spacer.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemareaservice.R;
import com.pelnetro.bigapp.component.accomponentitemareaservice.bean.RightBean;
import com.pelnetro.bigapp.component.accomponentitemareaservice.dto.ModuleOptionsDTO;
import com.pelnetro.common.adapter.RvAdapter;
import com.pelnetro.common.adapter.RvHolder;
import com.pelnetro.common.adapter.RvListener;
import com.pelnetro.common.service.RemindStyleTypeEnum;
import com.pelnetro.common.service.ServiceListDTO;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import java.util.List;

public class ClassifyDetailAdapter extends RvAdapter<RightBean> {

    public ClassifyDetailAdapter(Context context, List<RightBean> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int itemType) {
        // Type 0 is the title layout; any other type uses the service layout.
        return itemType == 0 ? R.layout.as_item_title : R.layout.as_item_classify_detail;
    }

    @Override
    public int getItemViewType(int position) {
        RightBean rightBean = list.get(position);
        // The type is derived from the bean at bind time, so changing isTitle on a bean changes
        // its layout on the next rebind.
        return rightBean.isTitle() ? 0 : 1;
    }


    @Override
    protected RvHolder getHolder(View mView, int itemType) {
        return new ClassifyHolder(mView, itemType, listener);
    }

    private ModuleOptionsDTO configDto;

    public ModuleOptionsDTO getConfigDto() {
        return configDto;
    }

    public void setConfigDto(ModuleOptionsDTO configDto) {
        this.configDto = configDto;
    }

    public class ClassifyHolder extends RvHolder<RightBean> {

        ImageView avatar;
        TextView tvCity;

        TextView tvTitle;
        View spaceFooter;

        public ClassifyHolder(View itemView, int itemType, RvListener listener) {
            super(itemView, itemType, listener);
            // Each holder finds only the views of its own layout. The other type's fields stay
            // null, so bindHolder must not touch them.
            switch (itemType) {
                case 0:
                    tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                    break;
                case 1:
                    tvCity = (TextView) itemView.findViewById(R.id.tvCity);
                    avatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
                    spaceFooter = itemView.findViewById(R.id.space_footer);
                    break;
            }
        }

        @Override
        public void bindHolder(RightBean bean, int position) {
            // The type is recomputed from the position rather than taken from the holder's
            // itemType.
            switch (ClassifyDetailAdapter.this.getItemViewType(position)) {
                case 0:
                    tvTitle.setText(bean.getName());
                    break;
                case 1:
                    tvCity.setText(bean.getName());
                    ServiceListDTO dto = bean.getServiceSubset();

                    if (dto != null) {
                        // The icon loads only for a non-empty URL. The URL is passed through
                        // getFormatUrl with 80, and icon_my_custom_default is used as the
                        // placeholder.
                        if (!StringUtil.isEmpty(dto.getIconUrl())) {
                            UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(bean.getServiceSubset().getIconUrl(), 80), avatar, R.drawable.icon_my_custom_default);
                        }

                        // The tag image is looked up on each bind and may be absent from the
                        // layout, hence the null check.
                        ImageView imgNewTag = (ImageView) itemView.findViewById(R.id.img_new_tag);
                        if (imgNewTag != null) {
                            RemindStyleTypeEnum remindStyleTypeEnum =
                                    RemindStyleTypeEnum.getTypeByCode(dto.getRemindStyleType());
                            if (remindStyleTypeEnum != null) {
                                // NONE and TIPS hide the image tag. CORNER_SIGN shows it and loads
                                // the remind picture when its URL is non-empty. A code that
                                // getTypeByCode does not map returns null, and the visibility is
                                // then left as it was.
                                switch (remindStyleTypeEnum) {
                                    case NONE:
                                        imgNewTag.setVisibility(View.GONE);
                                        break;
                                    case TIPS:
                                        imgNewTag.setVisibility(View.GONE);
                                        break;
                                    case CORNER_SIGN:
                                        imgNewTag.setVisibility(View.VISIBLE);
                                        String remindUrl = dto.getRemindStylePicUrl();
                                        if (!StringUtil.isEmpty(remindUrl)) {
                                            UniversalImageLoaderUtils.displayImage(remindUrl,
                                                    imgNewTag,
                                                    R.drawable.icon_new_tag);
                                        }
                                        break;
                                }
                            }
                        }

                        TextView textNewTag = (TextView) itemView.findViewById(R.id.text_new_tag);
                        // Style 4 shows a text badge instead of the image. Content "0" hides the
                        // text and content "5" shows "5". Any other style hides the text badge.
                        if (dto.getRemindStyleType() == 4) {
                            imgNewTag.setVisibility(View.GONE);
                            if ("0".equals(dto.getRemindStyleContent())) {
                                textNewTag.setVisibility(View.GONE);
                            } else {
                                textNewTag.setVisibility(View.VISIBLE);
                            }
                            textNewTag.setText(dto.getRemindStyleContent());
                        } else {
                            textNewTag.setVisibility(View.GONE);
                        }
                    }

                    // The spacer shows only on the final row. With 10 items, only position 9 shows
                    // it.
                    if (position == getItemCount() - 1) {
                        spaceFooter.setVisibility(View.VISIBLE);
                    } else {
                        spaceFooter.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    }
}
