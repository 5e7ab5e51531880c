/*
 * Hosts a single container whose rows are supplied from outside. start passes licence ids, names
 * and content as extras, and callers rebuild the list by calling clearViews and then addView for
 * each row.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

public class BatchLicenseActivity extends BaseActivity<BatchLicensePresenter> {
    @BindView(R.id.content)
    LinearLayout mLinearLayout;

    public static void start(Context context, String licenseIds, String licenseNames, String content) {
        Intent intent = new Intent(context, BatchLicenseActivity.class);
        intent.putExtra("licenseNames", licenseNames);
        intent.putExtra("licenseIds", licenseIds);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectBatchLicenseActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.batch_license_activity;
    }

    public void clearViews() {
        mLinearLayout.removeAllViews();
    }

    public void addView(View view) {
        // Views are appended after existing children, so rows appear in the order they are added.
        mLinearLayout.addView(view);
    }
}
