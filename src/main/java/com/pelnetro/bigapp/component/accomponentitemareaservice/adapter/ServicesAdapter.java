/*
 * Renders RightBean rows in a grid, using BaseMultiItemQuickAdapter for the library's multi-type
 * binding. Type 0 draws a title and type 1 draws a service cell with icon, name and reminder
 * badge. When the RecyclerView uses a GridLayoutManager, titles span three columns and service
 * cells take one column.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemareaservice.R;
import com.pelnetro.bigapp.component.accomponentitemareaservice.bean.RightBean;
import com.pelnetro.common.service.RemindStyleTypeEnum;
import com.pelnetro.common.service.ServiceListDTO;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

public class ServicesAdapter extends BaseMultiItemQuickAdapter<RightBean, BaseViewHolder> {

    public ServicesAdapter() {
        // The adapter starts without data and is filled later through the library's data methods.
        // Each RightBean's own item type selects one of the two layouts registered here.
        super(null);
        addItemType(0, R.layout.as_item_title);
        addItemType(1, R.layout.as_item_classify_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, RightBean bean) {
        // A null bean leaves the holder's views exactly as they were last bound.
        if (bean == null) {
            return;
        }
        switch (holder.getItemViewType()) {
            case 0:
                TextView tvTitle = holder.getView(R.id.tv_title);
                tvTitle.setText(bean.getName());
                break;
            // 具体服务
            case 1:
                TextView tvCity = holder.getView(R.id.tvCity);
                ImageView avatar = holder.getView(R.id.ivAvatar);
                View spaceFooter = holder.getView(R.id.space_footer);

                tvCity.setText(bean.getName());
                ServiceListDTO dto = bean.getServiceSubset();

                if (dto != null) {
                    // The icon loads only for a non-empty URL, passed through getFormatUrl with
                    // 80; icon_my_custom_default is the placeholder.
                    if (!StringUtil.isEmpty(dto.getIconUrl())) {
                        UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(bean.getServiceSubset().getIconUrl(), 80), avatar, R.drawable.icon_my_custom_default);
                    }

                    ImageView imgNewTag = holder.getView(R.id.img_new_tag);
                    if (imgNewTag != null) {
                        RemindStyleTypeEnum remindStyleTypeEnum =
                                RemindStyleTypeEnum.getTypeByCode(dto.getRemindStyleType());
                        if (remindStyleTypeEnum != null) {
                            // NONE and TIPS hide the image tag. CORNER_SIGN shows it and loads the
                            // remind picture if one is given. An unmapped code leaves the
                            // visibility untouched.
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

                    TextView textNewTag = holder.getView(R.id.text_new_tag);
                    // Style 4 replaces the image tag with a text badge, which is hidden when the
                    // content is exactly "0". Every other style hides the text badge.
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

                // The position comes from the holder and is compared with getItemCount(), so the
                // spacer shows only on the adapter's final row.
                if (holder.getAdapterPosition() == getItemCount() - 1) {
                    spaceFooter.setVisibility(View.VISIBLE);
                } else {
                    spaceFooter.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes are set only for a grid layout; any other layout manager is left alone.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 如果是title占用三列，如果是服务item占用一列
                    switch (getItemViewType(position)) {
                        case 0:
                            // The sizes assume three columns. For a title followed by four
                            // services, the title fills one row, three services fill the next, and
                            // the fourth starts a new row. Any unexpected type also takes the full
                            // width.
                            return 3;
                        case 1:
                            return 1;
                        default:
                            return 3;
                    }
                }
            });
        }
    }
}
