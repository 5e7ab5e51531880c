/*
 * Builds the "my evaluations" entry tile for a component page and opens MyEvaluateListActivity
 * when it is tapped. It first reads optional ids and names from the fragment arguments, then
 * inflates a wrapper layout with an icon and a title. The component config may then override both
 * the icon and the title. The click starts the activity with a plain intent that carries no
 * extras.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.bigapp.component.accomponentitemevaluate.activity.MyEvaluateListActivity;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.dto.OptionsDTO;
import com.pelnetro.common.utils.EUExUtil;
import com.pelnetro.common.utils.StringUtil;

/**
 * @Description: 组件定义的视图容器
 */
public class ItemMyEvaluateList extends BaseFragment<CommonModuleDTO<OptionsDTO>> {

    private View accomponentitemevaluateView;
    private Context context=null;
    private static final String KEY_ID = "KEY_ID";
    private String evalTempId = "";  // 绩效评价模板id
    private String departmentId = "";// 本部门
    private String departmentName = "";// 本部门
    private String itemObjectId = "";// 被评对象id
    private String itemObjectName = "";// 被评对象name

    @Nullable
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   Bundle savedInstanceState) {
        context = getActivity();
        // Without arguments the fields keep their empty-string defaults; with arguments, a missing
        // key makes getString return null, which replaces the default.
        if(getArguments()!=null){
            evalTempId = getArguments().getString(KEY_ID);
            departmentId = getArguments().getString("departmentId");
            departmentName = getArguments().getString("departmentName");
            itemObjectId = getArguments().getString("itemObjectId");
            itemObjectName = getArguments().getString("itemObjectName");
        }
        View view = inflater.inflate(R.layout.item_pic_wrapper, container, false);
        ImageView icon = view.findViewById(R.id.text_wrapper_icon);
        TextView title = view.findViewById(R.id.text_wrapper_name);
        // The default title and icon are set first, so they stay when the config, its options, or
        // the configured icon or name are null or empty.
        title.setText("我的评价");
        icon.setImageResource(R.drawable.accomponentitemsetting_icon_1);
        if(getConfigDto()!=null&&getConfigDto().getOptions()!=null){
            OptionsDTO optionsDTO = getConfigDto().getOptions();
            String iconStr = optionsDTO.getIcon();
            if(!StringUtil.isEmpty(iconStr)){
                // EUExUtil is initialised with the activity before getResDrawableID turns the
                // configured icon name into a drawable id.
                EUExUtil.init(getActivity());
                icon.setImageResource(EUExUtil.getResDrawableID(iconStr));
            }
            String nameStr = optionsDTO.getName();
            if(!StringUtil.isEmpty(nameStr)){
                title.setText(nameStr);
            }
        }
        context = getActivity();
        accomponentitemevaluateView = view.findViewById(R.id.layout_wrapper);
        // The whole wrapper layout is the click target, and the listener uses the context field,
        // so a tap launches the list screen from the hosting activity.
        accomponentitemevaluateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyEvaluateListActivity.class);
                context.startActivity(intent);
            }
        });
        return view;
    }


}
