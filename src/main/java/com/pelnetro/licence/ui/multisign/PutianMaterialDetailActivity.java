/*
 * Detail screen for one material with a resubmit button. The button reads the material id from the
 * launch intent and passes it to the presenter's loadAndOpenSigner; a missing id shows a toast
 * instead.
 */
package com.pelnetro.licence.ui.multisign;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.util.ToastUtil;

public class PutianMaterialDetailActivity extends BaseActivity<PutianMaterialDetailPresenter> {

    public static void start(Context context, String materialId) {
        Intent intent = new Intent(context, PutianMaterialDetailActivity.class);
        intent.putExtra("materialId", materialId);
        context.startActivity(intent);
    }

    @OnClick(R.id.resubmit)
    public void resubmit() {
        // Read at click time from the intent that start() filled.
        String materialId = getIntent().getStringExtra("materialId");
        // A null or empty id never reaches the presenter.
        if (!TextUtils.isEmpty(materialId)) {
            presenter.loadAndOpenSigner(materialId);
        } else {
            ToastUtil.showToast("材料id不能为空!");
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectPutianMaterialDetailActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_putian_material_detail;
    }
}
