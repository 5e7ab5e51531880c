/*
 * Shows a paged list of material categories and splits each loaded page in two. Entries whose
 * isGenerate flag is true are pulled out of the page and drawn in a collapsible header above the
 * list, together with their count. The remaining entries go on to the base list. Header rows and
 * list rows both end in onRecyclerViewItemClick, which asks for confirmation before re-uploading a
 * generated category and otherwise calls the host activity's goToAddMaterial directly. The host
 * must be a MaterialTypeSelectListActivity, since it is cast to that type.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.fragment;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemmaterial.R;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.MaterialTypeSelectListActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.innochina.core.entity.params.base.SearchParams;
import com.pelnetro.innochina.entity.dto.user.filestorage.FileCategoryDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MaterialTypeSelectListFragment extends RecyclerViewFragment {

    private boolean showGenerated = false;
    private View headerView;

    @Override
    public String getEmptyTip() {
        return mActivity.getString(R.string.blank_select_material);
    }

    /**
     * Moves generated entries out of the page before the base class renders it, so each category
     * appears only once. For a page of 5 with 2 generated, the header lists 2 and the base list
     * gets 3. A null page skips the header but is still passed to super.
     */
    @Override
    public void successCallBack(List<JsonObject> list) {
        if (list != null) {
            List<JsonObject> temp = new ArrayList<>();
            // An explicit Iterator is used because it.remove() lets elements be dropped while
            // looping without a ConcurrentModificationException.
            for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
                JsonObject bean = it.next();
                FileCategoryDTO generate = GsonUtil.jsonToBean(bean, FileCategoryDTO.class);
                if (generate.isGenerate()) {
                    temp.add(bean);
                    it.remove();
                }
            }
            renderHeader(temp);
        }
        super.successCallBack(list);
    }

    @Override
    public void emptyCallBack() {
        renderHeader(null);
        super.emptyCallBack();
    }


    /**
     * Builds or hides the header from the generated entries. It does nothing while the base
     * class's isLoaded flag is set. A null or empty list only hides an already existing header.
     */
    private void renderHeader(List<JsonObject> temp) {
        if (isLoaded) {
            return;
        }
        if (temp == null || temp.size() == 0) {
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
            return;
        }

        // The header is inflated and added to the adapter once and then reused, so repeated loads
        // never stack a second header.
        if (headerView == null) {
            headerView = View.inflate(mActivity, R.layout.activity_material_select_list_header, null);
            mListAdapter.addHeaderView(headerView);
        }

        final LinearLayout layoutGeneratedList = (LinearLayout) headerView.findViewById(R.id.layout_generated_list);
        // Old rows are cleared first, so a reload replaces the generated list instead of appending
        // to it.
        layoutGeneratedList.removeAllViews();
        LayoutInflater inLayoutInflater = LayoutInflater.from(mActivity);

        if (temp != null) {
            headerView.setVisibility(View.VISIBLE);
            for (final JsonObject maked : temp) {
                View item = inLayoutInflater.inflate(
                        R.layout.item_select_material, layoutGeneratedList, false);
                final FileCategoryDTO fileStorageDTO = GsonUtil.jsonToBean(maked, FileCategoryDTO.class);
                TextView textView = (TextView) item.findViewById(R.id.item_select_material_name_tv);
                // Every entry reaching this loop passed isGenerate in successCallBack, so header
                // rows get the light grey text and a visible checkbox.
                if (fileStorageDTO.isGenerate()) {
                    textView.setTextColor(getResources().getColor(R.color.textLightGrey));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.textDark));
                }
                ((TextView) item.findViewById(R.id.item_select_material_name_tv)).setText(fileStorageDTO.getName());
                View checkbox = item.findViewById(R.id.checkbox_maked);
                checkbox.setVisibility(fileStorageDTO.isGenerate() ? View.VISIBLE : View.INVISIBLE);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 0 is passed because onRecyclerViewItemClick reads only the
                        // JsonObject.
                        onRecyclerViewItemClick(v, maked, 0);
                    }
                });
                layoutGeneratedList.addView(item);
            }
        } else {
            headerView.setVisibility(View.GONE);
        }
        final TextView textCheckAll = (TextView) headerView.findViewById(R.id.text_check);
        final TextView textArrow = (TextView) headerView.findViewById(R.id.text_arrow);
        View checkAll = headerView.findViewById(R.id.button_check);
        // Toggles the generated list open or closed and swaps the label and the arrow icon. The
        // listener is set again on each render, replacing the previous one.
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutGeneratedList.getVisibility() == View.VISIBLE) {
                    layoutGeneratedList.setVisibility(View.GONE);
                    textCheckAll.setText("展开");
                    textArrow.setText(R.string.icon_down_stroke);
                } else {
                    layoutGeneratedList.setVisibility(View.VISIBLE);
                    textCheckAll.setText("收起");
                    textArrow.setText("收起");
                    textArrow.setText(R.string.icon_up_stroke);
                }
            }
        });
        TextView textViewCount = (TextView) headerView.findViewById(R.id.text_count_maked);
        // The count shown is the number of generated entries taken from the current page.
        textViewCount.setText(temp.size() + "");
    }


    @Override
    public void onRecyclerViewItemClick(View view, final JsonObject jsonObject, int position) {
        // A generated category already has material, so a dialog asks first. The negative button
        // does nothing, and only the positive button opens the add screen with the category's id
        // and name.
        final FileCategoryDTO fileStorageDTO = GsonUtil.jsonToBean(jsonObject, FileCategoryDTO.class);
        if (fileStorageDTO.isGenerate()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("该材料已存在，是否重新上传?");
            builder.setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {

                        }
                    });
            builder.setPositiveButton("重新上传",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            ((MaterialTypeSelectListActivity) mActivity).goToAddMaterial(fileStorageDTO.getId(), fileStorageDTO.getName());
                        }
                    });

            builder.create().show();
        } else {
            ((MaterialTypeSelectListActivity) mActivity).goToAddMaterial(fileStorageDTO.getId(), fileStorageDTO.getName());
        }

    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {
        // Uses the same styling as the header rows. Because successCallBack strips generated
        // entries, rows in the base list normally render dark with the checkbox hidden.
        FileCategoryDTO fileStorageDTO = GsonUtil.jsonToBean(item, FileCategoryDTO.class);
        TextView textView = (TextView) helper.getView(R.id.item_select_material_name_tv);
        if (fileStorageDTO.isGenerate()) {
            textView.setTextColor(getResources().getColor(R.color.textLightGrey));
        } else {
            textView.setTextColor(getResources().getColor(R.color.textDark));
        }
        helper.setText(R.id.item_select_material_name_tv, fileStorageDTO.getName());
        helper.setVisible(R.id.checkbox_maked, fileStorageDTO.isGenerate());
    }

    /**
     * Writes the keyword as JSON into the default visitor params. It does not trigger a reload,
     * and if mParams is still null the keyword is dropped.
     */
    public void setKeyword(String keyword) {
        SearchParams searchParams = new SearchParams();
        searchParams.setKeyword(keyword);
        if (mParams != null) {
            mParams.setDefaultVisitorParams(GsonUtil.getJsonStr(searchParams));
        }
    }


    public void setShowGenerated(boolean showGenerated) {
        // Redraws the visible rows when the adapter exists; before that, only the flag is stored.
        this.showGenerated = showGenerated;
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

}
