/*
 * Adapter for BulletinView rows: for each position it inflates item_headline and shows that item's
 * title at a fixed 14dp size.
 */
package com.pelnetro.bigapp.component.accommponentitemheadline.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accommponentitemheadline.R;
import com.pelnetro.bigapp.component.accommponentitemheadline.dto.HeadLineBriefDTO;

import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;

public class HeadlineViewAdapter extends BulletinAdapter<HeadLineBriefDTO> {

    Context mContext;

    public HeadlineViewAdapter(Context context, List<HeadLineBriefDTO> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    public View getView(int position) {
        View rootView = getRootView(R.layout.item_headline);
        TextView headLineTv = rootView.findViewById(R.id.title);
        // mData is the list given to the constructor, so the position has to be within that list.
        headLineTv.setText(mData.get(position).getTitle());
        // DIP units scale with screen density but ignore the user's font-size setting.
        headLineTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        return rootView;
    }
}
