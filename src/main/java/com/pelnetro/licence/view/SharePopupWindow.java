/*
 * Shows a dropdown menu of share channels anchored to a view and reports the chosen channel by its
 * displayed name. The constructor builds the fixed-width popup shell once. showWithEntries refills
 * the content layout with one row per entry and then shows the popup. A row click calls the
 * ShareClickListener first and only then dismisses the popup.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.AuthPresenter;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.util.DensityUtil;

import java.util.List;

public class SharePopupWindow extends PopupWindow {

    public interface ShareClickListener {
        void click(String title);
    }
    private AuthPresenter presenter;
    private Context context;
    private ShareClickListener clickListener;
    private LinearLayout contentLayout;

    public SharePopupWindow(Context context, ShareClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        View contentView = View.inflate(context, R.layout.license_popup, null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_160), ViewGroup.LayoutParams.WRAP_CONTENT));
        setWidth((int) context.getResources().getDimension(R.dimen.dp_160));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.content);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(contentView);
    }

    public void showWithEntries(View anchor, List<SharePanelEntity> data) {
        // A null list keeps the rows from the previous call and still shows the popup.
        if (data != null) {
            contentLayout.removeAllViews();
            for (SharePanelEntity title : data) {
                final View contentView = View.inflate(context, R.layout.license_popu_item, null);
                contentView.setLayoutParams(new LinearLayout.LayoutParams((int) anchor.getContext().getResources().getDimension(R.dimen.dp_160), ViewGroup.LayoutParams.WRAP_CONTENT));
                final TextView itemName=(TextView)contentView.findViewById(R.id.itemName);
                ImageView leftImg=(ImageView)contentView.findViewById(R.id.leftImg);
                itemName.setText(title.channelName);
                leftImg.setImageResource(title.channelImage);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener gets the row's displayed text, which is the entry's
                        // channelName, not the entry itself.
                        clickListener.click(itemName.getText().toString());
                        dismissPopup();
                    }
                });
                contentLayout.addView(contentView);
            }
        }

        int screenWidth = DensityUtil.getScreenSize(context)[0];
        // showAsDropDown offsets from the anchor's left edge, so the popup's right edge lands 20
        // px short of the screen edge only when the anchor sits at x = 0. For example, a 1080 px
        // screen and a 480 px popup give an offset of 580.
        int off = screenWidth - this.getWidth() - 20;
        this.showAsDropDown(anchor, off, -10);
    }

    public void dismissPopup() {
        this.dismiss();
    }
}
