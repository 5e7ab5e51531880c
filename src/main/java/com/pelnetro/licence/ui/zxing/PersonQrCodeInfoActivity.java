/*
 * Shows a given id card number and user name alongside wmImge, whose text comes from
 * presenter.getTitle(). start opens the screen without extras. showInfo writes into views bound
 * from the layout, so it must only run after binding.
 */
package com.pelnetro.licence.ui.zxing;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.ui.license.publicity.WaterMarkImge;

public class PersonQrCodeInfoActivity  extends BaseActivity<PersonQrCodeInfoPresenter> {

    @BindView(R.id.wmImge)
    WaterMarkImge wmImge;

    @BindView(R.id.idCard)
    TextView idCard;

    @BindView(R.id.name)
    TextView name;

    public static void start(Context context) {
        Intent starter = new Intent(context, PersonQrCodeInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectPersonQrCodeInfoActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.proson_qrcode_info_activity;
    }

    /**
     * Passes both strings straight to their TextViews without checking for null or empty.
     */
    public void showInfo(String idCardNum,String userName){
        wmImge.setWM(presenter.getTitle() );
        idCard.setText(idCardNum);
        name.setText(userName);
    }
}
