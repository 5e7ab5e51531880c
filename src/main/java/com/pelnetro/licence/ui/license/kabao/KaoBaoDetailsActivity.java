/*
 * Shows one licence's details: holder, issuing department, validity, number, logo and a watermark,
 * plus entries to its QR code, image version, footprint and extra fields. The intent carries
 * licenseId, img_url, Type and optionally isShowQr. onCreate sets up the title bar, the loading
 * state, the share popup and QR visibility, and refreshData asks the presenter to loadDetails.
 * showLicense stores the loaded entity, and several click handlers and setupSharePanel read it, so
 * they depend on showLicense having run with a non-null entity.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.ui.license.FootprintActivity;
import com.pelnetro.licence.ui.license.OtherLicenseDetailActivity;
import com.pelnetro.licence.ui.license.QrResultImageActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.WatermarkDrawable;

import java.util.ArrayList;
import java.util.List;

public class KaoBaoDetailsActivity extends BaseActivity<KaoBaoDetailsPresenter> {
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.title)
    TextView mTitleBar;
    @BindView(R.id.lab1)
    TextView mLab1;
    @BindView(R.id.nameContent1)
    TextView mNameContent1;
    @BindView(R.id.lab2)
    TextView mLab2;
    @BindView(R.id.nameContent2)
    TextView mNameContent2;
    @BindView(R.id.lab4)
    TextView mLab4;
    @BindView(R.id.nameContent4)
    TextView mNameContent4;
    @BindView(R.id.licenName)
    TextView liceName;
    @BindView(R.id.licenNum)
    TextView mLinceNum;
    @BindView(R.id.qrLayout)
    ImageView mQrLayout;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.rightBtn)
    ImageView rightBtn;
    @BindView(R.id.titleBar)
    RelativeLayout mTitleBarLayout;
    @BindView(R.id.headlLayout)
    LinearLayout mHeadlLayout;
    @BindView(R.id.head)
    LinearLayout mHead;
    @BindView(R.id.logo)
    GlideImageView mLogo;
    @BindView(R.id.qrcodeLayout)
    RelativeLayout qrcodeLayout;
    @BindView(R.id.otherInfoLayout)
    LinearLayout otherInfoLayout;
    @BindView(R.id.pictureLayout)
    LinearLayout pictureLayout;
    @BindView(R.id.footPrintLayout)
    LinearLayout footPrintLayout;
    /**
     * Set only by showLicense. onOtherInfoLayout, onPictureLayout, setupSharePanel and the popup's
     * image branch dereference it without a null check.
     */
    private LicenseSurfaceEntity licenseSurface;
    private SharePopupWindow sharePopup;
    /**
     * Entries shown by the share popup. setupSharePanel only appends, so calling it twice lists
     * every entry twice.
     */
    private List<SharePanelEntity> sharePanelItems = new ArrayList<>();
    private boolean showQr;

    public static void start(Context context, String licenseId, String type, String img_url) {
        Intent intent = new Intent(context, KaoBaoDetailsActivity.class);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("img_url", img_url);
        intent.putExtra("Type", type);
        context.startActivity(intent);
    }

    /**
     * Unlike start, this adds isShowQr. When start is used the extra is absent, and onCreate then
     * reads it as true.
     */
    public static void startWithQrVisibility(Context context, String licenseId, String type, String img_url, boolean isShowQr) {
        Intent intent = new Intent(context, KaoBaoDetailsActivity.class);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("img_url", img_url);
        intent.putExtra("Type", type);
        intent.putExtra("isShowQr", isShowQr);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectKaoBaoDetailsActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kaobao_details_activity;
    }

    @OnClick(R.id.qrcodeLayout)
    public void onQrcodeLayout() {
        // Does nothing without a user from the presenter. The name falls back to an empty string
        // if details have not loaded yet.
        if (presenter.getUser() != null) {
            QRData data = new QRData();
            data.licenseIds = presenter.getLicenseId();
            data.licenseNames = licenseSurface != null ? licenseSurface.licenseName : "";
            QRCodeActivity.start(this, data);
        }
    }

    @OnClick(R.id.otherInfoLayout)
    public void onOtherInfoLayout() {
        // Passes the new, fixed and source-system fields of the loaded licence, so it needs
        // licenseSurface to be set.
        OtherLicenseDetailActivity.start(this, licenseSurface.newSurface, licenseSurface.fixedSurface, licenseSurface.souceSystem);
    }

    @OnClick(R.id.pictureLayout)
    public void onPictureLayout() {
        // Opens the image version when either the licence id or the area code is present.
        // licenseSurface must already be set because its souceSystem is read.
        if (presenter.getLicenseId() != null || presenter.getAreaCode() != null) {
            QrResultImageActivity.start(this, presenter.getLicenseId(), presenter.getAreaCode(), false, licenseSurface.souceSystem);
        }
    }

    @OnClick(R.id.footPrintLayout)
    public void onFootPrintLayout() {
        FootprintActivity.start(this, presenter.getLicenseId());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightBtn.setImageResource(R.drawable.stillmore);
        showBlankLayout(ExceptionFragment.TYPE_LOADING);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setText("详情");
        // Color.parseColor throws IllegalArgumentException if themeColor is not a valid color
        // string such as "#RRGGBB".
        mTitleBarLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeState.themeColor));

        // The popup's title picks the action. "生成二维码" opens the QR screen and "足迹" the footprint
        // screen. Any other title, including "图片版", opens the image version under the same
        // id-or-area-code check as onPictureLayout.
        sharePopup = new SharePopupWindow(this, new SharePopupWindow.ShareClickListener() {
            @Override
            public void click(String title) {
                if ("生成二维码".equals(title)) {
                    QRData data = new QRData();
                    data.licenseIds = presenter.getLicenseId();
                    data.licenseNames = licenseSurface != null ? licenseSurface.licenseName : "";
                    QRCodeActivity.start(KaoBaoDetailsActivity.this, data);
                } else if ("足迹".equals(title)) {
                    FootprintActivity.start(KaoBaoDetailsActivity.this, presenter.getLicenseId());
                } else {
                    if (presenter.getLicenseId() != null || presenter.getAreaCode() != null) {
                        QrResultImageActivity.start(KaoBaoDetailsActivity.this, presenter.getLicenseId(), presenter.getAreaCode(), false, licenseSurface.souceSystem);
                    }
                }
            }
        });
        // Undoes the 0.7 dimming set in onViewClicked whenever the popup closes.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        mHead.setBackgroundColor(Color.parseColor(AppConstants.ThemeState.themeColor));
        // Defaults to true, so screens opened through start always show the QR code and footprint
        // rows. Only an explicit false hides both.
        showQr = getIntent().getBooleanExtra("isShowQr", true);
        if (!showQr) {
            qrcodeLayout.setVisibility(View.GONE);
            footPrintLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Type "1" gets QR code, image version and footprint. "10" gets only the image version, and
     * any other type gets image version and footprint. The image entry is added when
     * isHaveImgService is empty or "1". For example, type "10" with isHaveImgService "0" leaves
     * the list empty. type must not be null, and licenseSurface must already be set.
     */
    public void setupSharePanel(String type) {
        if (type.equals("1")) {
            sharePanelItems.add(new SharePanelEntity(R.drawable.plsq_qr_icon, "生成二维码"));
            if (StringUtils2.isEmpty(licenseSurface.isHaveImgService) || licenseSurface.isHaveImgService.equals("1")) {
                sharePanelItems.add(new SharePanelEntity(R.drawable.qr_photo_icon, "图片版"));
            }
            sharePanelItems.add(new SharePanelEntity(R.drawable.footprint_icon, "足迹"));
        } else if (type.equals("10")) {
            if (StringUtils2.isEmpty(licenseSurface.isHaveImgService) || licenseSurface.isHaveImgService.equals("1")) {
                sharePanelItems.add(new SharePanelEntity(R.drawable.qr_photo_icon, "图片版"));
            }
        } else {
            if (StringUtils2.isEmpty(licenseSurface.isHaveImgService) || licenseSurface.isHaveImgService.equals("1")) {
                sharePanelItems.add(new SharePanelEntity(R.drawable.qr_photo_icon, "图片版"));
            }
            sharePanelItems.add(new SharePanelEntity(R.drawable.footprint_icon, "足迹"));
        }


    }


    public void hideOtherInfoLayout() {
        otherInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        presenter.loadDetails();
    }

    /**
     * The null check lets this run after unbind has cleared mContent.
     */
    public void clearContent() {
        if (mContent != null) {
            mContent.removeAllViews();
        }
    }

    public void addView(View view) {
        if (view != null) {
            mContent.addView(view);
        }
    }

    /**
     * A null entity is ignored and leaves licenseSurface and the views unchanged.
     */
    public void showLicense(LicenseSurfaceEntity licenseSurfaceEntity) {
        if (null != licenseSurfaceEntity) {
            licenseSurface = licenseSurfaceEntity;
            // The watermark text is "userName,sourceSystem,time", so a missing source system gives
            // two adjacent commas. Without a cached user the name is empty.
            String sourceSystem = StringUtils2.isEmpty(licenseSurface.souceSystem) ? "" : licenseSurface.souceSystem;
            WatermarkDrawable watermark = new WatermarkDrawable((presenter.getUser() == null ? "" : presenter.getUser().userName) + "," + sourceSystem + "," + presenter.getCurrentTime());
            // Setting the paint's alpha to 0 makes anything drawn with that paint fully
            // transparent.
            watermark.getPaint().setAlpha(0);
            mQrLayout.setBackground(watermark);
            mLogo.loadImage(licenseSurfaceEntity.logoFileId);
            liceName.setText(licenseSurfaceEntity.licenseName);
            // The number row is hidden when licenseNumber is null or empty, but its text is still
            // set. In the null case that text is "编号  null".
            mLinceNum.setVisibility(licenseSurfaceEntity.licenseNumber == null || licenseSurfaceEntity.licenseNumber.equals("") ? View.GONE : View.VISIBLE);
            mLinceNum.setText("编号  " + licenseSurfaceEntity.licenseNumber);

            mLab1.setText("持证人：");
            mNameContent1.setText(licenseSurfaceEntity.holder);
            mLab2.setText("颁发机构：");
            mNameContent2.setText(licenseSurfaceEntity.dept);
            mLab4.setText("有效日期:");
            // Null validity fields are concatenated as the text "null", so two missing values show
            // "null至null".
            mNameContent4.setText(licenseSurfaceEntity.validTimeBegin + "至" + licenseSurfaceEntity.validTimeEnd);
        }
    }

    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f; //0.0-1.0【全透明-全不透明】
        // FLAG_DIM_BEHIND is added on every call, including the restore to 1.0, and nothing here
        // clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.ly_right)
    public void onViewClicked() {
        // Dims this window to 0.7 while the popup is open; the dismiss listener restores 1.0. The
        // popup shows whatever sharePanelItems holds, so it is empty until setupSharePanel has
        // run.
        setWindowAlpha(0.7f);
        sharePopup.showWithEntries(mTitleBar, sharePanelItems);
    }

    /**
     * With false, the background is left as the layout defines it and is not reset.
     */
    public void showCardBackground(boolean isLifeLicxence) {
        if (isLifeLicxence) {
            mHeadlLayout.setBackgroundResource(R.drawable.card_bg_gzz);
        }
    }
}
