/*
 * Binds each ServiceListDTO to the shared search-result row and shows its name with every
 * occurrence of the search keyword wrapped in a coloured font tag. Tapping the name opens the
 * service through ServiceUtils. The list, context and keyword are fixed when the adapter is
 * constructed.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.ServiceListDTO;
import com.pelnetro.common.utils.ServiceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 更多服务
 */
public class MoreViewServiceListAdapter extends BaseQuickAdapter<ServiceListDTO, BaseViewHolder> {
    private List<ServiceListDTO> dtoList = new ArrayList<>();
    private Context context;
    private String keyWordStr;


    public MoreViewServiceListAdapter(Context context, List<ServiceListDTO> serviceListDTOList, String keyWordStr) {
        super(R.layout.item_gov_search_result, serviceListDTOList);
        this.dtoList = serviceListDTOList;
        this.context = context;
        this.keyWordStr = keyWordStr;

    }

    /**
     * The count comes straight from the list handed to the constructor, which is the same list the
     * base adapter binds from; an empty list yields 0.
     */
    @Override
    public int getItemCount() {
        if (dtoList.size() != 0) {
            return dtoList.size();
        }
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceListDTO serviceListDTO) {
        TextView textView = helper.getView(R.id.item_gov_search_result_name);
        // The replace is literal and case-sensitive and catches every occurrence: with keyword
        // "税", the name "个人税务" becomes "个人<font color='#ff3b30'>税</font>务", which Html.fromHtml
        // renders with the keyword coloured.
        if (!TextUtils.isEmpty(keyWordStr)) {
            String hlNameTitle = "<font color='#ff3b30'>" + keyWordStr + "</font>";
            String name = serviceListDTO.getName().replace(keyWordStr, hlNameTitle);
            textView.setText(Html.fromHtml(name));
        } else {
            textView.setText(Html.fromHtml(serviceListDTO.getName()));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext comes from the base adapter and is cast to Activity, so the list must
                // be shown inside an Activity.
                ServiceUtils.accessService((Activity) mContext
                        , serviceListDTO.getUrl(), serviceListDTO.getId(), serviceListDTO.getName());
            }
        });


    }

}
