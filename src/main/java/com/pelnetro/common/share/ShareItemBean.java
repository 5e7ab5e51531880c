package com.pelnetro.common.share;

import android.view.View;

/**
 * One entry of the share sheet: its id (the share type name), its label and icon, and what a tap does.
 */
public class ShareItemBean {
    private String id;
    private String name;
    private int icon;
    private View.OnClickListener onClickListener;

    public ShareItemBean(String id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public int getIcon() { return icon; }
    public View.OnClickListener getOnClickListener() { return onClickListener; }
    public void setOnClickListener(View.OnClickListener onClickListener) { this.onClickListener = onClickListener; }
}
