/*
 * A clickable row that shows one licence name and opens the licence detail screen for its id. It
 * inflates batch_license_item into itself. showView fills in the name, installs the click handler
 * and returns the view, so creation and setup can be chained.
 */
package com.pelnetro.licence.ui.license.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.util.LogUtils2;

public class BatchLicenseItemView extends LinearLayout {
    private TextView nameView;
    private View rootView;
    /**
     * Stays empty for the two XML-style constructors. Only the (Context, String) constructor sets
     * it, and its value is passed to the detail screen on click.
     */
    private String type = "";

    public BatchLicenseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BatchLicenseItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BatchLicenseItemView(Context context,String type) {
        super(context);
        this.type = type;
        initViews();
    }

    private void initViews() {
        // Because this is the root and attachToRoot is true, inflate returns this view itself. So
        // rootView is the row, and the lookup below searches the newly inflated children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.batch_license_item,this);
        nameView = (TextView) rootView.findViewById(R.id.licenseName);
    }

    public BatchLicenseItemView showView(String name, final String id) {
        LogUtils2.logError("name---------->"+name+","+id);
        nameView.setText(name);
        // Replaces any listener set by an earlier showView call, so the most recent id is the one
        // opened. The id is captured as final for the anonymous listener, while type is read from
        // the field when the click happens.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开始查看结果详情
                LicenseDetailsActivity.startWithContent(getContext(),id,"10",type);
            }
        });
        return this;
    }

}
