/*
 * Shows a list of licences under a given title on a theme-coloured background. start packs the
 * licences as a parcelable list under "license_print" and the title under "title". showLicenses
 * and showTitle are the methods that put them on screen, and initView tints the main layout with
 * the theme colour.
 */
package com.pelnetro.licence.ui.license.print;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LincenseEntity;
import licence.ui.adapter.QrcodeLicenseAdapter;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

public class QrcodeLicensePrintListActivity extends BaseActivity<QrcodeLicensePrintListPresenter> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    public static void start(Context context, ArrayList<LincenseEntity> lincenseEntities, String title) {
        Intent intent = new Intent(context, QrcodeLicensePrintListActivity.class);
        intent.putParcelableArrayListExtra("license_print", lincenseEntities);
        intent.putExtra("title", title);

        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectQrcodeLicensePrintListActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qrcode_license_print_list_activity;
    }

    /**
     * Each call builds a new adapter and layout manager, replacing whatever the list showed
     * before.
     */
    public void showLicenses(ArrayList<LincenseEntity> lincenseEntities) {
        QrcodeLicenseAdapter qrcodeLicenseAdapter = new QrcodeLicenseAdapter();
        mRecyclerView.setAdapter(qrcodeLicenseAdapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(QrcodeLicensePrintListActivity.this));
        qrcodeLicenseAdapter.setData(lincenseEntities);
    }

    public void showTitle(String title) {
        titleBar.setTitle(title);
    }

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    @Override
    public void initView() {
        super.initView();
        // themeColor must be a colour string that Color.parseColor accepts; otherwise this throws
        // IllegalArgumentException.
        mainLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeState.themeColor));
    }
}
