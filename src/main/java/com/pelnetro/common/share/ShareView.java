/*
 * Builds a horizontal row of share entries: setParams clears the row, loads a ThirdShareCreator
 * with what is shared, takes the entries for the types given at construction, drops unconfigured
 * channels and inflates each entry through ShareDialogAdapter at equal width. setLayoutId must
 * come before setParams, since the layout id is read only while the row is built.
 */
package com.pelnetro.common.share;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of share entries (the same entries as the share sheet) to place in a page; setParams gives what is shared
 * and builds the row.
 */
public class ShareView extends LinearLayout {
    private final List<String> types;
    private int layoutId;

    public ShareView(Context context, List<String> types) {
        super(context);
        this.types = types;
        setOrientation(HORIZONTAL);
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setParams(String title, String content, String pic, String url, String weiboContent) {
        removeAllViews();
        // The creator needs an Activity; in any other context the row stays empty.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        // The Dialog here is never shown, and no success listener is given.
        ThirdShareCreator creator = new ThirdShareCreator((Activity) getContext(), new android.app.Dialog(getContext()), null);
        creator.setTitle(title);
        creator.setContent(content);
        creator.setPic(pic);
        creator.setUrl(url);
        creator.setWeiboContent(weiboContent);
        List<ShareItemBean> items = creator.getShareItemBeans(types);
        new ThirdConfigUtils().fliterShareItems(items);
        ShareDialogAdapter adapter = new ShareDialogAdapter(getContext(), items);
        adapter.setLayoutId(layoutId);
        for (int i = 0; i < items.size(); i++) {
            View item = adapter.getView(i, null, this);
            item.setOnClickListener(items.get(i).getOnClickListener());
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
