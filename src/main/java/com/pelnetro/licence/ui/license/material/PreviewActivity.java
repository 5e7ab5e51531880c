/*
 * A preview activity that has a static start method and an empty injection step; getLayoutId
 * returns 0, so no layout resource is named here.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.content.Intent;

import com.pelnetro.licence.base.BaseActivity;

/**
 * 预览
 */

public class PreviewActivity extends BaseActivity<PreviewPresenter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PreviewActivity.class));
    }


    @Override
    protected void injectComponent() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
