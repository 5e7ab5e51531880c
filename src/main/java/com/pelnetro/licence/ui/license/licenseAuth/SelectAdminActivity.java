/*
 * Lets the user choose what to add. The add-admin and add-company taps each open
 * AddAdminOrCampanyActivity, with an empty or a company argument, and close this screen.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

public class SelectAdminActivity extends BaseActivity<SelectAdminPresenter> {

    @BindView(R.id.wtList)
    RecyclerView wtList;
    @BindView(R.id.addWt)
    LinearLayout addWt;
    @BindView(R.id.addCampany)
    Button addCampany;

    public static void start(Activity context) {
        Intent intent = new Intent(context, SelectAdminActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectSelectAdminActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_admin_activity;
    }

    @Override
    public void initView() {
        super.initView();
        // For admins the company button is hidden, leaving only the admin entry.
        addCampany.setVisibility(presenter.checkAdmin() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.addAdmin)
    public void addAdmin() {
        AddAdminOrCampanyActivity.start(this, "");
        // finish() removes this screen, so going back from the add screen skips it.
        finish();
    }


    @OnClick(R.id.addCampany)
    public void addCampany() {
        // The company argument is the only difference from addAdmin().
        AddAdminOrCampanyActivity.start(this, "company");
        finish();
    }
}
