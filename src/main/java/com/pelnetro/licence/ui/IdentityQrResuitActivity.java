/*
 * Shows a user's identity after a QR scan: name, masked phone and masked ID card over a
 * watermarked background. start passes the scanned text under "qrContent". onCreate finds the
 * views by ID after super.onCreate; showUser fills them, and hideSfLayout hides the identity block
 * but keeps its space.
 */
package com.pelnetro.licence.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.view.WatermarkDrawable;

public class IdentityQrResuitActivity extends BaseActivity<IdentityQrPresenter> {

    TextView nameView;
    TextView phoneView;
    TextView idCardView;
    LinearLayout sfLayout;
    ImageView bgImage;

    public static void start(Context context, String qrContent) {
        Intent intent = new Intent(context, IdentityQrResuitActivity.class);
        intent.putExtra("qrContent", qrContent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameView = (TextView) findViewById(R.id.name);
        phoneView = (TextView) findViewById(R.id.phoneNum);
        idCardView = (TextView) findViewById(R.id.idCard);
        sfLayout = (LinearLayout) findViewById(R.id.sfLaytou);
        bgImage = (ImageView) findViewById(R.id.bgImg);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectIdentityQrResuitActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.identity_qr_result_activity;
    }

    public void showUser(User user) {
        if (user != null) {
            int alphaPixel = 0;
            // The watermark text is built from the presenter's cached user name and cached time.
            // Alpha 0 makes its paint fully transparent.
            WatermarkDrawable backgroundImg = new WatermarkDrawable(presenter.getCachedUser().userName + ",可信数字身份," + presenter.getCachedTime());
            backgroundImg.getPaint().setAlpha(alphaPixel);
            bgImage.setBackground(backgroundImg);
            sfLayout.setVisibility(View.VISIBLE);
            nameView.setText(user.userName);
            // Keeps the first 3 and last 4 digits of an eleven-digit run and puts five asterisks
            // in place of the middle four, so 11122223333 becomes 111*****3333. phone and
            // userIdCard must be non-null.
            phoneView.setText(user.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1*****$2"));
            // Each word character with at least four word characters before it and two after
            // becomes an asterisk. With no length check, an 18-character ID shows 12 asterisks and
            // an ID of 6 or fewer characters is shown unchanged.
            idCardView.setText(user.userIdCard.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*"));
        }
    }

    /**
     * INVISIBLE hides the block but keeps its space in the layout.
     */
    public void hideSfLayout() {
        sfLayout.setVisibility(View.INVISIBLE);
    }

}
