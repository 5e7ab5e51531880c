/*
 * Shows a completion screen whose title is the unit name passed to start followed by a fixed
 * suffix. Tapping the sucessd view closes the screen.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.TitleBar;

public class AmendLicenseCompleteActivity extends BaseActivity<AmendLicenseCompletePresenter> {

    /**
     * Key under which start stores the unit name and onCreate reads it back.
     */
    public static final String EXTRA_UNIT_NAME = "unti_name";

    public static void start(Context context, String unitName) {
        Intent intent = new Intent(context, AmendLicenseCompleteActivity.class);
        intent.putExtra(EXTRA_UNIT_NAME, unitName);
        context.startActivity(intent);
    }

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses titleBar right after super.onCreate, so it must already be bound by then; without
        // the extra, the title starts with the text null.
        titleBar.setTitle(getIntent().getStringExtra(EXTRA_UNIT_NAME) + "登记");
        findViewById(R.id.sucessd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectAmendLicenseCompleteActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.amend_license_complete_activity;
    }
}
