/*
 * Shows news article search results by title with the search keyword colored red. Tapping a title
 * opens the article's detail through NewsViewWrapper.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.SearchResultDTO;
import com.pelnetro.common.detail.ArticleListDTO;
import com.pelnetro.common.module.news.NewsViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class MoreViewNewsListAdapter extends BaseQuickAdapter<ArticleListDTO, BaseViewHolder> {

    private SearchResultDTO searchResultDTO;
    private List<ArticleListDTO> dtoList = new ArrayList<>();
    private Context context;
    private String keyWordStr;
    public MoreViewNewsListAdapter(Context context, List<ArticleListDTO> dtoList, String keyWordStr) {
        super(R.layout.item_gov_search_result, dtoList);
        this.context = context;
        this.dtoList = dtoList;
        this.keyWordStr = keyWordStr;
    }

    @Override
    public int getItemCount() {
        // The result always equals the list's size, so the list must be non-null here.
        if(dtoList.size()!=0){
            return dtoList.size();
        }
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ArticleListDTO articleListDTO) {
        TextView name = (TextView) holder.getView(R.id.item_gov_search_result_name);
        if (!TextUtils.isEmpty(keyWordStr)) {
            // With a keyword, each literal hit in the title is wrapped in a red font tag and
            // parsed as HTML; for example, "Tax news" with keyword "news" becomes Tax <font
            // color='#ff3b30'>news</font>. Without a keyword the title is set as plain text, so
            // any markup in it appears literally.
            String fontStr = "<font color='#ff3b30'>" + keyWordStr + "</font>";
            // 关键字按字面匹配，不当作正则表达式
            String html = articleListDTO.getTitle().replace(keyWordStr, fontStr);
            name.setText(Html.fromHtml(html));
        } else {
            name.setText(articleListDTO.getTitle());
        }
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new wrapper is built on the adapter's mContext for every tap and handed the
                // article bound to this row.
                NewsViewWrapper newsViewWrapper = new NewsViewWrapper(mContext);
                newsViewWrapper.openDetail(articleListDTO);
            }
        });
    }
}
