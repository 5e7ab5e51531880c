/*
 * Shows the collect state of one licence. start stores the entity in the intent under "entity",
 * and initView reads it back, sets the title to its certname and asks the presenter to open the
 * licence when tycertcatCode is non-empty. A missing entity leaves both the title and the content
 * untouched.
 */
package com.pelnetro.licence.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.view.TitleBar;

/**
 * desc 我的证照-证照领取状态页面
 */

public class CollectLicenseStateActivity extends BaseActivity<CollectLicenseStatePresenter> {
    @BindView(R.id.titleBar)
    TitleBar mTitlebar;


    public static void start(Context context, CollectLicenseEntity data) {
        Intent intent = new Intent(context, CollectLicenseStateActivity.class);
        // The key "entity" must match the one read back in initView.
        intent.putExtra("entity",data);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        CollectLicenseEntity entity = (CollectLicenseEntity) getIntent().getSerializableExtra("entity");
        if(null != entity){
            mTitlebar.setTitle(entity.certname);
            // TextUtils.isEmpty treats null and "" alike, so either one skips the request.
            if(!TextUtils.isEmpty(entity.tycertcatCode)){
                presenter.openLicense(entity.certname, entity.tycertcatCode);
            }
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectCollectLicenseStateActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_license_state;
    }
}
