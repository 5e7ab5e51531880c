/*
 * Binds MyData records into item_editallservice cells, showing each name and a check mark for
 * selected items. setType picks a display mode that sets the cell background and whether the check
 * image is visible. setMyClickListenerObject registers a callback for taps on the row. Tapping the
 * cell body flips the item's own selection flag and redraws the whole list.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.R;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.interfaces.MyClickListenerObject;
import com.pelnetro.common.utils.StringUtil;

public class OperatorEditAdapter extends BaseQuickAdapter<MyData, BaseViewHolder> {


    public OperatorEditAdapter() {
        // The adapter starts with null data; items arrive later through setNewData.
        super(R.layout.item_editallservice, null);
    }

    /**
     * The listener is read at click time, so it may be set after items are bound.
     */
    MyClickListenerObject myClickListenerObject;

    @Override
    protected void convert(BaseViewHolder helper, MyData item) {
        bindData(helper, item);
    }

    private void bindData(final BaseViewHolder holder, final MyData item)
    {
        if(holder==null || item==null)
        {
            return;
        }
        View lineContent=holder.getView(R.id.line_content);
        FrameLayout frameContent=holder.getView(R.id.frame_content);
        TextView tvName=holder.getView(R.id.tv_name);
        ImageView imgIcon=holder.getView(R.id.img_icon);
        ImageView imgClick=holder.getView(R.id.img_click);
        tvName.setText(item.getName());
        lineContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the holder's current adapter position, not the position it
                // had at bind time.
                if(myClickListenerObject!=null)
                {
                    myClickListenerObject.onMyClickObject(v,holder.getAdapterPosition(),item);
                }
            }
        });

        // When the type is empty the switch is skipped, and the background and check visibility
        // keep whatever this recycled view last showed.
        if(!StringUtil.isEmpty(type)) {
            switch (type) {
                // Add and edit modes look the same: a grey background with the check image shown.
                // Look mode and any other value use white with the check hidden.
                case TYPE_ADD:
                    frameContent.setBackgroundResource(R.color.backgroundGrey);
                    imgClick.setVisibility(View.VISIBLE);
                    break;
                case TYPE_LOOK:
                    frameContent.setBackgroundResource(R.color.colorWhite);
                    imgClick.setVisibility(View.GONE);

                    break;
                case TYPE_EDIT:
                    frameContent.setBackgroundResource(R.color.backgroundGrey);
                    imgClick.setVisibility(View.VISIBLE);
                    break;
                default:
                    frameContent.setBackgroundResource(R.color.colorWhite);
                    imgClick.setVisibility(View.GONE);

                    break;
            }
        }

        if(item.isLocSelect()){
            imgClick.setImageResource(R.drawable.shape_checked);
        }else{
            // Resource id 0 clears the image, so a recycled view shows no leftover check.
            imgClick.setImageResource(0);
        }
        frameContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the item, so it survives scrolling and recycling.
                // notifyDataSetChanged rebinds every visible cell, not only this one.
                item.setLocSelect(!item.isLocSelect());
                notifyDataSetChanged();
            }
        });
    }

    public MyClickListenerObject getMyClickListenerObject() {
        return myClickListenerObject;
    }

    public void setMyClickListenerObject(MyClickListenerObject myClickListenerObject) {
        this.myClickListenerObject = myClickListenerObject;
    }

    /**
     * These mode values are compared against type in bindData.
     */
    public static final String TYPE_ADD ="0";

    public static final String TYPE_LOOK ="1";

    public static final String TYPE_EDIT ="2";

    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
