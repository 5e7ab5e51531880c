/*
 * Shows the signed-in user's identity card screen. On setup it reads the cached user and theme
 * colour through the injected presenter, fills in the name and a masked ID number, and tints the
 * root layout. Tapping the QR area builds a fixed identity-code request and hands it to the QR
 * code screen.
 */
package com.pelnetro.licence.ui.eid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.view.img.ZZImageView;

public class EIDActivity extends BaseActivity<EIDPresenter> {

    @BindView(R.id.rootView)
    LinearLayout mRootView;
    @BindView(R.id.qrImg)
    ZZImageView mQrImg;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.licenseNo)
    TextView mLicenseNo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EIDActivity.class));
    }


    @Override
    protected void injectComponent() {
        getActivityComponent().injectEIDActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eid;
    }

    @Override
    public void initView() {
        super.initView();
        // The user comes from the cache; when it is null, or a field is empty, the layout's own
        // text stays in place.
        User user = presenter.getUser();
        if(user != null){
            if(!TextUtils.isEmpty(user.userName)){
                mUserName.setText(user.userName);
            }
            if(!TextUtils.isEmpty(user.userIdCard)){
                // Each word character with at least four word characters before it and two after
                // becomes '*', so "ABCDEFGH" shows as "ABCD**GH" and strings under seven
                // characters are unchanged.
                mLicenseNo.setText(user.userIdCard.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*"));
            }
        }

        String themeColor = presenter.getCacheUtil().getThemeColor();
        // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB; an empty cached value keeps
        // the layout's own background.
        if (!TextUtils.isEmpty(themeColor)){
            mRootView.setBackgroundColor(Color.parseColor(themeColor));
        }
        mQrImg.setImageResource(R.drawable.net_id_card_quan_bg);
    }

    @OnClick(R.id.qrcodeLayout)
    public void onQrcodeLayout() {
        // Every value is a constant, so each tap opens the same identity-code screen, with
        // isLicenseCode and isShowDatileBtn both false.
        QRData qrData = new QRData();
        qrData.isLicenseCode = false;
        qrData.titleName = "身份码";
        qrData.applicationId = "123";
        qrData.applicationName = "身份码";
        qrData.des = "居民身份证网上功能凭证[灰证]";
        qrData.licenseNames = "我的数字身份";
        qrData.isShowDatileBtn = false;
        qrData.licenseApplica = 2;
        QRCodeActivity.start(this, qrData, null);
    }
}
