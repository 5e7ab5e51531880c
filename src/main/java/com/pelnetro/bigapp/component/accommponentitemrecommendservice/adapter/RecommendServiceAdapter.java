/*
 * Binds each service category to one list row. The row has a title bar whose visibility and icon
 * come from the category, "more" controls that route by the category's more style, and a body
 * built from at most the first four services. The number of services picks the body layout: one
 * shows a picture banner, or a plain row when there is no picture; two share one row; three show a
 * large tile beside a column of two; four form a two-by-two grid. Small tiles are built by
 * renderItem, every tile passes through showNewTag, and tile clicks open the service through
 * ServiceUtils.
 */
package com.pelnetro.bigapp.component.accommponentitemrecommendservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.R;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.dto.ServiceCategoryDTO;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.view.RecommendServiceMoreListActivity;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.service.RemindStyleTypeEnum;
import com.pelnetro.common.service.ServiceListDTO;
import com.pelnetro.common.utils.ServiceUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *   推荐服务界面适配器
 */
public class RecommendServiceAdapter extends BaseQuickAdapter<ServiceCategoryDTO,BaseViewHolder> {

    /**
     * Used as the inflater source and as the starting context for the navigation that the adapter
     * triggers.
     */
    private Activity mActivity;
    /**
     * Not used for drawing; it is only handed to RecommendServiceMoreListActivity when the more
     * style opens the extended list.
     */
    private String mBaseUrl;

    /**
     * Every row inflates the same item_recommend_service layout, and convert decides per row which
     * parts of it show.
     */
    public RecommendServiceAdapter(Activity activity, String baseUrl) {
        super(R.layout.item_recommend_service);
        this.mActivity = activity;
        this.mBaseUrl = baseUrl;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceCategoryDTO item) {
        if (item==null) return;
        View lineTitle = helper.getView(R.id.line_title);
        View layoutMoreServiceButton = helper.getView(R.id.layout_more_service_button);
        TextView tvGroup = helper.getView(R.id.tv_group);
        View tvMore = helper.getView(R.id.tv_more);
        // The header "more" link shows only when the category asks for it. The more-button layout
        // is always hidden here, yet all three controls get the same startMore handler.
        tvMore.setVisibility(item.isShowMore()?View.VISIBLE:View.GONE);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMore(item);
            }
        });
        layoutMoreServiceButton.setVisibility(View.GONE);
        layoutMoreServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMore(item);
            }
        });
        helper.getView(R.id.button_more_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMore(item);
            }
        });
        //显示标题
        if (item.getDisplayed()==1){
            lineTitle.setVisibility(View.VISIBLE);
            tvGroup.setText(item.getName());
            ImageView imageIcon = helper.getView(R.id.image_icon);
            // A missing icon style is treated as 2 and written back onto the item, so it gets the
            // default left-bar drawable. Style 0 hides both icons, and style 1 loads the
            // category's icon URL into the image view.
            if (item.getIconStyle()==null) item.setIconStyle(2);
            //隐藏图标
            if (item.getIconStyle()==0){
                tvGroup.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                imageIcon.setVisibility(View.GONE);
            }
            //从后台获取图标地址
            else if (item.getIconStyle()==1){
                tvGroup.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                UniversalImageLoaderUtils.displayImage(item.getIconUrl(),imageIcon,0);
                imageIcon.setVisibility(View.VISIBLE);
            }
            //默认图标
            else {
                tvGroup.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.bitmap_sub_title_left_bar), null, null, null);
                imageIcon.setVisibility(View.GONE);
            }
        }else {
            lineTitle.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = helper.getView(R.id.item_home_entry_new_data_ll);
        // Rows are recycled, so the container is emptied before new tiles are added; without this,
        // tiles from the category bound earlier would pile up.
        linearLayout.removeAllViews();
        List<ServiceListDTO> serviceList = item.getServiceList();
        if (serviceList==null||serviceList.size()==0) return;
        // Only the first four services are drawn. For example, a list of 7 is capped to 4 and
        // drawn as a grid from subList(0, 4).
        int size = serviceList.size();
        //只取4个
        if (size>4) size=4;
        LayoutInflater mInflater = LayoutInflater.from(mActivity);

        // After the cap, cases 1 to 3 mean the list holds exactly that many services, so only case
        // 4 needs subList to drop the extras.
        switch (size) {
            case 1:
                render1View(linearLayout,mInflater,serviceList,false);
                break;
            case 2:
                render2View(linearLayout,mInflater,serviceList);
                break;
            case 3:
                render3View(linearLayout,mInflater,serviceList);
                break;
            case 4:
                render4View(linearLayout,mInflater,serviceList.subList(0, size));
                break;
        }
    }

    /**
     * A null more style defaults to 1 and is stored on the item. Style 1 opens the extended list
     * with the category name, id and base URL; 2 follows the category's link URL; 3 opens the
     * category's service directly with an empty URL; any other value does nothing.
     */
    private void startMore(ServiceCategoryDTO item) {
        if (item.getMoreStyle()==null) item.setMoreStyle(1);
        //扩展服务 更多列表
        if (item.getMoreStyle()==1){
            RecommendServiceMoreListActivity.startAction(mActivity,item.getName(),item.getId(),mBaseUrl);
        }
        //跳转配置URL
        else if (item.getMoreStyle()==2){
            LinkUtils.handleAdLinks(mActivity, item.getLinkUrl());
        }
        //直接访问服务
        else if (item.getMoreStyle()==3){
            ServiceUtils.accessService(mActivity, "", item.getServiceId(), item.getName());
        }
    }

    //4个的时候 均分
    private void render4View(LinearLayout linearLayout, LayoutInflater mInflater, List<ServiceListDTO> serviceList) {
        // A new row starts at each even index. With four services, index 0 opens row one, 1 joins
        // it, 2 opens row two and 3 joins it, and the rows are stacked vertically.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // This is null only until index 0, which always opens a row before any tile is added.
        LinearLayout itemLinearLayout = null;
        for(int i=0;i<serviceList.size();i++){
            if(i%2==0){
                View itemHEntryView = mInflater.inflate(R.layout.item_recommend_service_horizontal_list, linearLayout,false);
                itemLinearLayout = (LinearLayout) itemHEntryView.findViewById(R.id.item_home_entry_list_new_type_h_root_view);
                itemLinearLayout.removeAllViews();
                linearLayout.addView(itemHEntryView);
            }
            renderItem(mInflater,serviceList.get(i),itemLinearLayout,true);
        }
    }

    //3个的时候  显示一个大的  剩下两个
    private void render3View(LinearLayout linearLayout, LayoutInflater mInflater, List<ServiceListDTO> serviceList) {
        // Works on a copy so that removing the first service does not change the category's own
        // list.
        List<ServiceListDTO> copyList = new ArrayList<>();
        copyList.addAll(serviceList);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        //大的item
        View itemBigView = mInflater.inflate(R.layout.item_recommend_service_big, linearLayout,false);
        final ServiceListDTO bigServiceListDTO = copyList.get(0);
        TextView nameTv = (TextView) itemBigView.findViewById(R.id.item_home_entry_list_new_name_tv);
        nameTv.setText(bigServiceListDTO.getName());
        TextView contentTv = (TextView) itemBigView.findViewById(R.id.item_home_entry_list_new_content_tv);
        contentTv.setText(bigServiceListDTO.getRemark());
        String iconUrl = bigServiceListDTO.getIconUrl();
        ImageView iconIv = (ImageView) itemBigView.findViewById(R.id.item_home_entry_list_new_iv);
        UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(iconUrl, 80),iconIv, R.drawable.icon);
        itemBigView.findViewById(R.id.item_home_entry_list_new_big_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceUtils.accessService(mActivity,bigServiceListDTO.getUrl(), bigServiceListDTO.getId(),bigServiceListDTO.getName());
            }
        });
        showNewTag(itemBigView,bigServiceListDTO);
        linearLayout.addView(itemBigView);

        // After the removal the copy holds the second and third services, which are stacked in the
        // vertical column next to the large tile.
        copyList.remove(0);
        //竖着排列的两个item
        View itemSmallView = mInflater.inflate(R.layout.item_recommend_service_vertical, linearLayout,false);
        LinearLayout itemSmallLinearLayout = (LinearLayout) itemSmallView.findViewById(R.id.item_home_entry_list_new_type_v_root_view);
        itemSmallLinearLayout.removeAllViews();
        for (ServiceListDTO serviceListDTO:copyList){
            renderItem(mInflater,serviceListDTO,itemSmallLinearLayout,true);
        }
        linearLayout.addView(itemSmallView);
    }

    //两个的时候  横向排列
    private void render2View(LinearLayout linearLayout, LayoutInflater mInflater, List<ServiceListDTO> serviceList) {
        // Both services become tiles in one inflated horizontal row, which is added to the
        // container.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        View itemHEntryView = mInflater.inflate(R.layout.item_recommend_service_horizontal_list, linearLayout,false);
        LinearLayout itemLinearLayout = (LinearLayout) itemHEntryView.findViewById(R.id.item_home_entry_list_new_type_h_root_view);
        itemLinearLayout.removeAllViews();
        for (ServiceListDTO serviceListDTO:serviceList){
            renderItem(mInflater,serviceListDTO,itemLinearLayout,true);

        }
        linearLayout.addView(itemHEntryView);
    }

    //一个的时候 旧样式
    private void render1ViewOld(LinearLayout linearLayout, LayoutInflater mInflater, List<ServiceListDTO> serviceList, boolean adaptScreen) {
        // The single-service fallback: the service is drawn as one ordinary tile inside a
        // horizontal row.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        View itemHEntryView = mInflater.inflate(R.layout.item_recommend_service_horizontal_list, linearLayout,false);
        LinearLayout itemLinearLayout = (LinearLayout) itemHEntryView.findViewById(R.id.item_home_entry_list_new_type_h_root_view);
        itemLinearLayout.removeAllViews();
        for (ServiceListDTO serviceListDTO:serviceList){
            renderItem(mInflater,serviceListDTO,itemLinearLayout,adaptScreen);

        }
        linearLayout.addView(itemHEntryView);
    }

    //一个的时候 新样式
    private void render1View(LinearLayout linearLayout, LayoutInflater mInflater, List<ServiceListDTO> serviceList, boolean adaptScreen) {
        // A service with an empty app picture URL goes to the row layout instead. Otherwise the
        // picture fills a single banner, and clicking it opens the service.
        final ServiceListDTO serviceListDTO = serviceList.get(0);
        String appPicUrl = serviceListDTO.getAppPicUrl();
        if (StringUtil.isEmpty(appPicUrl)){
            render1ViewOld(linearLayout,mInflater,serviceList,false);
            return;
        }
        View itemSingleView = mInflater.inflate(R.layout.item_recommend_service_single, linearLayout,false);
        ImageView iconIv = (ImageView) itemSingleView.findViewById(R.id.item_home_entry_list_new_s_iv);
        UniversalImageLoaderUtils.displayImage(appPicUrl,iconIv, R.drawable.img_default_4_3);
        iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceUtils.accessService(mActivity,serviceListDTO.getUrl(), serviceListDTO.getId(),serviceListDTO.getName());
            }
        });
        showNewTag(itemSingleView,serviceListDTO);
        // Clearing here leaves the banner as the container's only child.
        linearLayout.removeAllViews();
        linearLayout.addView(itemSingleView);
    }

    /**
     * Builds one tile and appends it to the given row or column. Name and remark are set only when
     * the inflated layout has those text views. The small image shows the icon URL formatted by
     * getFormatUrl with 80, and the big image is hidden.
     */
    private void renderItem(LayoutInflater mInflater, final ServiceListDTO serviceListDTO, LinearLayout linearLayout, boolean adaptScreen) {
        View itemHEntryView = mInflater.inflate(R.layout.item_recommend_service_new, linearLayout,false);

        TextView nameTv = (TextView) itemHEntryView.findViewById(R.id.item_home_entry_list_new_name_tv);
        if (nameTv!=null) nameTv.setText(serviceListDTO.getName());
        TextView contentTv = (TextView) itemHEntryView.findViewById(R.id.item_home_entry_list_new_content_tv);
        if (contentTv!=null) contentTv.setText(serviceListDTO.getRemark());
        String iconUrl = serviceListDTO.getIconUrl();
        ImageView sImage = (ImageView) itemHEntryView.findViewById(R.id.item_home_entry_list_new_s_iv);
        ImageView bImage = (ImageView) itemHEntryView.findViewById(R.id.item_home_entry_list_new_b_iv);
        String formatUrl = UniversalImageLoaderUtils.getFormatUrl(iconUrl, 80);
        sImage.setVisibility(View.VISIBLE);
        UniversalImageLoaderUtils.displayImage(formatUrl,sImage, R.drawable.icon);
        bImage.setVisibility(View.GONE);
        itemHEntryView.findViewById(R.id.item_home_entry_list_new_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceUtils.accessService(mActivity,serviceListDTO.getUrl(), serviceListDTO.getId(),serviceListDTO.getName());
            }
        });
        showNewTag(itemHEntryView,serviceListDTO);
        linearLayout.addView(itemHEntryView);
    }

    /**
     * Only CORNER_SIGN shows the tag, loading the service's remind-style picture when one is set;
     * with an empty picture URL the layout's own image stays. NONE and TIPS hide the tag. When the
     * view has no tag image, or the code maps to no enum value, the tag's visibility is left as
     * the layout set it.
     */
    private void showNewTag(View rootView, ServiceListDTO serviceListDTO) {
        ImageView newTagIv  = (ImageView) rootView.findViewById(R.id.img_new_tag);
        if(newTagIv != null){
            RemindStyleTypeEnum remindStyleTypeEnum = RemindStyleTypeEnum.getTypeByCode(serviceListDTO.getRemindStyleType());
            if(remindStyleTypeEnum != null){
                switch (remindStyleTypeEnum){
                    case NONE:
                        newTagIv.setVisibility(View.GONE);
                        break;
                    case TIPS:
                        newTagIv.setVisibility(View.GONE);
                        break;
                    case CORNER_SIGN:
                        newTagIv.setVisibility(View.VISIBLE);
                        String remindStylePicUrl = serviceListDTO.getRemindStylePicUrl();
                        if(!StringUtil.isEmpty(remindStylePicUrl))
                            UniversalImageLoaderUtils.displayImage(remindStylePicUrl,newTagIv ,R.drawable.icon_new_tag);
                        break;
                    default:break;
                }
            }
        }
    }
}
