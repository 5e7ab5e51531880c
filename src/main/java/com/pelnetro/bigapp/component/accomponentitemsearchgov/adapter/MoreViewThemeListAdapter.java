/*
 * Binds each GovThemeDTO to the search-result row and colours every occurrence of the keyword in
 * the theme name. Tapping a row routes through ACRouter to the all-services page, filtered by that
 * theme. mode and areaCode are captured at construction and copied into each routed URI.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovThemeDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 更多主题
 */
public class MoreViewThemeListAdapter extends BaseQuickAdapter<GovThemeDTO, BaseViewHolder> {
    private List<GovThemeDTO> dtoList = new ArrayList<>();
    private Context context;
    private String keyWordStr;
    private String mode;
    private String areaCode;

    public MoreViewThemeListAdapter(Context context, List<GovThemeDTO> govAffairListDTOList, String keyWordStr, String mode, String areaCode) {
        super(R.layout.item_gov_search_result, govAffairListDTOList);
        this.dtoList = govAffairListDTOList;
        this.context = context;
        this.keyWordStr = keyWordStr;
        this.mode = mode;
        this.areaCode = areaCode;

    }

    @Override
    public int getItemCount() {
        // The size comes from the constructor's list, the same one given to the base adapter; an
        // empty list gives 0.
        if (dtoList.size() != 0) {
            return dtoList.size();
        }
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GovThemeDTO govThemeDTO) {
        TextView textViewName = helper.getView(R.id.item_gov_search_result_name);
        // With a keyword, the name is parsed as HTML after the literal, case-sensitive replace.
        // Without one, it is set as plain text, so markup in a name renders only when a keyword is
        // present.
        if (!TextUtils.isEmpty(keyWordStr)) {
            String hlNameTitle = "<font color='#ff3b30'>" + keyWordStr + "</font>";
            String name = govThemeDTO.getName().replace(keyWordStr, hlNameTitle);
            textViewName.setText(Html.fromHtml(name));
        } else {
            textViewName.setText(govThemeDTO.getName());
        }
        textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, mode "1", areaCode "3301" and theme value "7" give
                // ...?mode=1&areaCode=3301&themeValue=7&deptValue=&areaServiceCode=-1. deptValue
                // is always empty here, and none of the values is URI-encoded.
                String url = "ACComponentItemGovService://method/startAllServicePage?mode=" + mode + "&areaCode=" + areaCode +
                        "&themeValue=" + govThemeDTO.getValue() + "&deptValue=&areaServiceCode=-1";
                // The router callback is empty, so the outcome of the navigation is ignored.
                ACRouter.getACRouter().getmClient().invoke((Activity) mContext, new ACUri(url), new RouterCallback() {
                    @Override
                    public void callback(Result result) {
                    }
                });
            }
        });

    }

}
