/*
 * Entry screen for administrators whose only action, the btn_admin button, opens the
 * add-administrator form.
 */
package com.pelnetro.licence.ui.enterprise;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

/**
 * @Description: 管理员页面
 */
public class AdministratorActivity extends BaseActivity<AdministratorPresenter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AdministratorActivity.class));
    }

    @OnClick(R.id.btn_admin)
    public void AddAdmin() {
        // finish removes this screen, so backing out of the form does not return here.
        AddAdministratorActivity.start(this);
        finish();
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectAdministratorActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_administrator;
    }

}
