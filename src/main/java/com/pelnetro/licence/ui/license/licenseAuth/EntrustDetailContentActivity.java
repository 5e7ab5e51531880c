/*
 * Shows one delegation record: start() packs a LincenseEntity into the intent under the WEITUO
 * key, and showDetail() copies its name, purpose and validity span into three bound text views.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LincenseEntity;

/**
 * 委托详情
 */
public class EntrustDetailContentActivity extends BaseActivity<EntrustDetailContentPresenter> {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.weituoTime)
    TextView weituoTime;


    public static void start(Context context, LincenseEntity lincenseEntity) {
        Intent intent = new Intent(context, EntrustDetailContentActivity.class);
        intent.putExtra("WEITUO", lincenseEntity);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectEntrustDetailContentActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.entrust_detail_content_activity;
    }

    /**
     * The validity line joins begin and end with a spaced em dash, so values A and B give "A — B".
     * A null bound shows as the text null because of string concatenation.
     */
    public void showDetail(LincenseEntity lincense) {
        name.setText(lincense.authorizeName);
        des.setText(lincense.authorizeUse);
        weituoTime.setText(lincense.validTimeBegin + " \u2014 " + lincense.validTimeEnd);
    }
}
