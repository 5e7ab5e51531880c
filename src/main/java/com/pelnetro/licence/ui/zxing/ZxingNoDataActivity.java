/*
 * Shows scanned content that matched no known marker. start passes the text under the 'DATA'
 * extra, and setContent puts text into the one bound view.
 */
package com.pelnetro.licence.ui.zxing;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

public class ZxingNoDataActivity extends BaseActivity<ZxingNoDataPresenter> {

    @BindView(R.id.content)
    TextView mContent;

    public static void start(Context context, String data){
        Intent intent = new Intent(context, ZxingNoDataActivity.class);
        // Upper-case key, unlike the 'data' key of the login screen; a reader must match it
        // exactly.
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectZxingNoDataActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zxing_no_data_activity;
    }

    public void setContent(String content) {
        mContent.setText(content);
    }
}
