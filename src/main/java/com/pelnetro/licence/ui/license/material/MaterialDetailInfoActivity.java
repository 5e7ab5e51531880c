/*
 * Shows one material's name, maker and creation time, and offers actions on it: opening its
 * images, its footprint list and its QR code, deleting it, and resubmitting it. The static start
 * helpers put the material id and option flags into the launching Intent. initData then reads the
 * presenter's data and right-title flags to decide which sections and buttons are visible.
 * bindMaterial is called with a MaterialInfo to fill the labels and wire the click handlers that
 * need the material. Deletion can be reached from the overflow panel, the btn_del button and the
 * delMaterial view, and each path goes through the same lazily built confirmation dialog.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.MaterialInfo;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.ui.license.FootprintActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;
import com.pelnetro.licence.view.img.ZZImageView;

import java.util.ArrayList;
import java.util.List;

public class MaterialDetailInfoActivity extends BaseActivity<MaterialDetailInfoPresenter> {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.rightBtn)
    ImageView rightBtn;
    @BindView(R.id.title)
    TextView mTitleBar;
    @BindView(R.id.headlLayout)
    LinearLayout mHeadlLayout;
    @BindView(R.id.head)
    LinearLayout mHead;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.checkLayout)
    LinearLayout checkLayout;
    @BindView(R.id.checkInfo)
    TextView checkInfo;
    @BindView(R.id.checkTv)
    TextView check;
    @BindView(R.id.stuteImg)
    ImageView stuteImg;
    @BindView(R.id.licenName)
    TextView liceName;
    @BindView(R.id.licenNum)
    TextView mLinceNum;
    @BindView(R.id.lab1)
    TextView mLab1;
    @BindView(R.id.nameContent1)
    TextView mNameContent1;
    @BindView(R.id.lab2)
    TextView mLab2;
    @BindView(R.id.nameContent2)
    TextView mNameContent2;
    @BindView(R.id.licenseState)
    ImageView mLicenseState;
    @BindView(R.id.qrImg)
    ImageView mQrImg;
    @BindView(R.id.qrCodeImage)
    ZZImageView mQrCodeImage;
    @BindView(R.id.titleBar)
    RelativeLayout mTitleBarLayout;
    @BindView(R.id.qrLayout)
    ImageView mQrLayout;
    @BindView(R.id.qrcodeLayout)
    RelativeLayout mQrcodeLayout;
    @BindView(R.id.otherLayout)
    LinearLayout mOtherLayout;
    @BindView(R.id.pictureLayout)
    LinearLayout mPictureLayout;
    @BindView(R.id.qrCodeLayoutAll)
    RelativeLayout mQrCodeLayoutAll;
    @BindView(R.id.footPrintLayout)
    LinearLayout mFootPrintLayout;
    @BindView(R.id.footPrintCount)
    TextView mFootPrintCount;
    @BindView(R.id.errLayout)
    LinearLayout errLayout;


    @BindView(R.id.btn_del)
    Button mbtnDel;

    private SharePopupWindow sharePanel;
    private List<SharePanelEntity> sharePanelItems = new ArrayList<SharePanelEntity>();

    private ZDDialog deleteDialog;//材料删除提示框

    /**
     * Each start variant sets only its own extras; any extra it omits is simply absent from the
     * Intent.
     */
    public static void start(Context context, String materialId, boolean isCompany, boolean data) {
        Intent intent = new Intent(context, MaterialDetailInfoActivity.class);
        intent.putExtra("materialId", materialId);
        intent.putExtra("isCompany", isCompany);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    public static void startWithRightTitle(Context context, String materialId, boolean isShowRightTitle) {
        Intent intent = new Intent(context, MaterialDetailInfoActivity.class);
        intent.putExtra("materialId", materialId);
        intent.putExtra("isShowRightTitle", isShowRightTitle);
        context.startActivity(intent);
    }

    public static void start(Context context, String materialId) {
        Intent intent = new Intent(context, MaterialDetailInfoActivity.class);
        intent.putExtra("materialId", materialId);
        context.startActivity(intent);
    }

    public static void startWithData(Context context, String materialId, boolean data) {
        Intent intent = new Intent(context, MaterialDetailInfoActivity.class);
        intent.putExtra("materialId", materialId);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Puts only a url extra, with no material id.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, MaterialDetailInfoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected void injectComponent() {
        getActivityComponent().injectMaterialDetailInfoActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.material_detail_info_activity;
    }

    @Override
    public void initData() {
        super.initData();

        // themeColor goes through Color.parseColor, which throws IllegalArgumentException if it is
        // not a colour string such as "#RRGGBB".
        mTitleBarLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeState.themeColor));
        // The panel calls handleShareItem with the chosen entry's text, and it calls
        // onSharePanelDismissed when it closes, which undoes the dimming applied when it opens.
        sharePanel = new SharePopupWindow(this, this::handleShareItem);
        sharePanel.setOnDismissListener(this::onSharePanelDismissed);
        rightBtn.setVisibility(presenter.getDataFlag() ? View.VISIBLE : View.GONE);
        // The delete entry is the only item this class adds to sharePanelItems, and it is added
        // only when the right title is enabled.
        if (presenter.getShowRightTitle()) {
            sharePanelItems.add(new SharePanelEntity(R.drawable.delete, "删除"));
            mQrCodeLayoutAll.setVisibility(View.VISIBLE);
            mFootPrintLayout.setVisibility(View.VISIBLE);
        } else {
            mQrCodeLayoutAll.setVisibility(View.GONE);
            mFootPrintLayout.setVisibility(View.GONE);
        }
        // Applied after the right-title branch, so a false data flag hides the QR and footprint
        // sections even when the right title asked to show them. Example: showRightTitle true and
        // data false leaves both GONE.
        if (!presenter.getDataFlag()) {
            mQrCodeLayoutAll.setVisibility(View.GONE);
            mFootPrintLayout.setVisibility(View.GONE);
        }
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dims the activity to 70% opacity while the panel is open; onSharePanelDismissed
                // restores it to 1.
                setWindowAlpha(0.7f);
                sharePanel.showWithEntries(mTitleBar, sharePanelItems);
            }
        });
        rightBtn.setVisibility(View.GONE);
        mbtnDel.setVisibility(presenter.getDataFlag() ? View.VISIBLE : View.GONE);
        mbtnDel.setVisibility(presenter.getShowRightTitle() ? View.VISIBLE : View.GONE);

    }

    private void handleShareItem(String item) {
        LogUtils2.logInfo("" + item);
        // Matches on the entry's display text, so the case label must equal the text given to
        // SharePanelEntity in initData; any other text is ignored.
        switch (item) {
            case "删除":
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    private void onSharePanelDismissed() {
        setWindowAlpha(1f);
    }

    @OnClick(R.id.btn_del)
    public void delMaterialAction() {
        showDeleteDialog();
    }

    @OnClick(R.id.delMaterial)
    public void delMaterial() {
        showDeleteDialog();
    }

    /**
     * Changes the alpha in this activity's own window attributes; setAttributes must be called
     * again for the change to take effect.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void showDeleteDialog() {
        // Built once and reused, so later calls only show the same dialog. The isShowing check
        // keeps a second trigger from showing it again while it is open.
        if (deleteDialog == null) {
            deleteDialog = new ZDDialog.Builder(this)
                    .setCancelable3(false).setCanceledOnTouchOutside2(false).setContentText("\n\n确定删除?\n")
                    .setContentGravity(Gravity.CENTER).setContentTextColor("#191919")
                    .setOkText("取消")
                    .setOkTextColor(Color.BLACK)
                    .setCancelText("删除")
                    .setCancelTextColor(AppConstants.ThemeState.themeColor)
                    .setTitleVisible(false)
                    .setCloseVisible(false)
                    .setButtonListener(new DialogButtonListener() {
                        // The button labelled "删除" is set as the cancel button, so this cancel
                        // callback is what performs the delete through the presenter. The ok
                        // button, labelled "取消", has an empty callback.
                        @Override
                        public void onCancelClick(View v) {
                            presenter.deleteMaterial();
                        }

                        @Override
                        public void onOkClick(View v) {
                        }
                    })
                    .create();
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }


    /**
     * Fills the header from info and sets the click handlers that open the images, the footprints
     * and the QR code. Each handler reads the presenter's current material id when the click
     * happens, not when it is bound.
     */
    public void bindMaterial(MaterialInfo info) {
        liceName.setText(info.materialName);
        mLab1.setText("制作人：");
        mNameContent1.setText(info.userName);
        mLab2.setText("制作日期：");
        mNameContent2.setText(info.createTime);
        mPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDetailActivity.start(MaterialDetailInfoActivity.this, presenter.getMaterialId());
            }
        });

        mFootPrintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FootprintActivity.startForMaterial(MaterialDetailInfoActivity.this, presenter.getMaterialId(), true);

            }
        });

        mQrImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRData qrData = new QRData();
                // Role types "1" and "5" get a QR payload with company type "3" and licenseApplica
                // 1; every other role gets one with isShowDatileBtn false. Both carry the material
                // id, the material name and isMaterial true.
                if (presenter.getRoleType().equals("1") || presenter.getRoleType().equals("5")) {
                    qrData.licenseIds = presenter.getMaterialId();
                    qrData.isMaterial = true;
                    qrData.licenseNames = info.materialName;
                    qrData.titleName = "材料码";
                    qrData.mCompanyType = "3";
                    qrData.licenseApplica = 1;
                } else {
                    qrData.isShowDatileBtn = false;
                    qrData.isMaterial = true;
                    qrData.titleName = "材料码";
                    qrData.licenseIds = presenter.getMaterialId();
                    qrData.licenseNames = info.materialName;
                }

                QRCodeActivity.start(MaterialDetailInfoActivity.this, qrData);

            }
        });
    }


    @OnClick(R.id.backBtn)
    public void backBtn() {
        finish();
    }

    /**
     * Only makes the error layout visible; nothing in this class hides it again.
     */
    public void showErrorLayout() {
        errLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Resubmits the presenter's current material id; the binding also routes clicks on the
     * resubmit view here.
     */
    @OnClick(R.id.resubmit)
    public void resubmit() {
        presenter.submitMaterial(presenter.getMaterialId());
    }
}
