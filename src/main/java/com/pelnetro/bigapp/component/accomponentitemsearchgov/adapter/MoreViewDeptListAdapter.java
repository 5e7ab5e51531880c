/*
 * Shows department search results with the search keyword highlighted in red. Tapping a
 * department's name opens its affair search page through the router.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovDeptDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门
 */
public class MoreViewDeptListAdapter extends BaseQuickAdapter<GovDeptDTO, BaseViewHolder> {

    private List<GovDeptDTO> dtoList = new ArrayList<>();
    private Context context;
    private String keyWordStr;
    public MoreViewDeptListAdapter(Context context, List<GovDeptDTO> dtoList, String keyWordStr) {
        super(R.layout.item_gov_search_result, dtoList);
        this.dtoList = dtoList;
        this.context = context;
        this.keyWordStr = keyWordStr;
    }


    @Override
    public int getItemCount() {
        // The result always equals the list's size, so the list must be non-null here, unlike in
        // the filter adapters.
        if(dtoList.size()!=0){
            return dtoList.size();
        }
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GovDeptDTO govDeptDTO) {
        TextView name = (TextView) holder.getView(R.id.item_gov_search_result_name);
        if (!TextUtils.isEmpty(keyWordStr)) {
            // Each literal occurrence of the keyword is wrapped in a red font tag before parsing
            // as HTML; for example, name "Tax Office" with keyword "Tax" becomes <font
            // color='#ff3b30'>Tax</font> Office. The name goes through Html.fromHtml in both
            // branches, so any markup in it is interpreted.
            String fontStr = "<font color='#ff3b30'>" + keyWordStr + "</font>";
            // 关键字按字面匹配，不当作正则表达式
            String html = govDeptDTO.getName().replace(keyWordStr, fontStr);
            name.setText(Html.fromHtml(html));
        } else {
            name.setText(Html.fromHtml(govDeptDTO.getName()));
        }
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title is URI-encoded; the id is inserted as it is. The base adapter's
                // mContext is cast to Activity, so this adapter must run with an Activity context.
                // The empty callback discards the router's result.
                String urlStr = "ACComponentItemGovService://method/startDeptAffairSearchPage?" +
                        "id=" + govDeptDTO.getId() + "&" +
                        "title=" + Uri.encode(govDeptDTO.getName());
                ACRouter.getACRouter().getmClient().invoke((Activity) mContext, new ACUri(urlStr), new RouterCallback() {
                    @Override
                    public void callback(Result result) {

                    }
                });
            }
        });
    }
}
