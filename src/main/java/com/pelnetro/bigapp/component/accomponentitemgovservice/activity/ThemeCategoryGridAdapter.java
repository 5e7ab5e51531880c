/*
 * Binds a list of themes to a grid, showing each theme's name and an icon loaded from its URL. At
 * most the first 12 themes are shown, whatever the list length. setData swaps the list reference
 * and redraws. Cells reuse recycled views through a tagged holder.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovThemeDTO;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import java.util.List;

public class ThemeCategoryGridAdapter extends BaseAdapter {

    private List<GovThemeDTO> mList;
    private Context mContext;

    public ThemeCategoryGridAdapter(Context context, List<GovThemeDTO> list) {
        mContext = context;
        mList = list;
    }

    public void setData(List<GovThemeDTO> list) {
        // The list is stored by reference, so later changes to it show on the next redraw.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList != null) {
            // Caps the grid, e.g. 20 themes yield 12 cells and 5 themes yield 5; a null list
            // yields 0.
            if (mList.size() > 12) {
                return 12;
            } else {
                return mList.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mList != null) {
            // Out-of-range positions return null instead of throwing; positions below getCount are
            // always in range.
            if (position >= 0 && position < mList.size()) {
                return mList.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated only when no recycled view is offered; its child views are cached
        // in a holder on the tag so reuse skips the lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_affairs_theme_category_grid, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = convertView.findViewById(R.id.item_affairs_theme_category_grid_iv);
            viewHolder.text = convertView.findViewById(R.id.item_affairs_theme_category_grid_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GovThemeDTO data = (GovThemeDTO) getItem(position);
        viewHolder.text.setText(data.getName());
        // The default drawable is passed so a placeholder appears while the icon is loading or
        // when it is missing.
        UniversalImageLoaderUtils.displayImage(data.getIconUrl(), viewHolder.icon, R.drawable.img_default_1_1);

        return convertView;
    }

    private static class ViewHolder {
        private ImageView icon;
        private TextView text;
    }
}
