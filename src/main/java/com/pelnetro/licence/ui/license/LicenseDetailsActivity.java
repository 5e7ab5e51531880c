/*
 * Shows the details of one licence. Static starters pack the licence id and caller context into
 * Intent extras; onCreate shows a loading layout and builds the action popup. The presenter then
 * pushes data back through showLicenseDetail, updateLicenseState, buildMenuItems and the other
 * public view methods. The field license holds the last entity shown and is read by the menu,
 * click handlers and QR builders, so most of them need showLicenseDetail to have run first. Popup
 * entries live in sharePanelItems and are dispatched purely by label text; a sticky EventBus event
 * reloads the details, and onDestroy may post a list-refresh event.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.ui.license.licenseAuth.EntrustDetailContentActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.IdCardUtils;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.WatermarkDrawable;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;
import com.pelnetro.licence.view.img.ZZImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 证照详情
 */
@SetEventBus
public class LicenseDetailsActivity extends BaseActivity<LicenseDetailsPresenter> {

    /**
     * Values of license.isFinish checked in showLicenseDetail: "0" and "3" share the in-review
     * banner, "1" only makes the check layout visible, and "4" shows the rejected banner. Any
     * other value leaves the banner as it is.
     */
    public static final String REVIEWING_CODE="3";//审核中
    public static final String DEFAULT_CODE="0";//默认
    public static final String  APPROVED_CODE="1";//审核通过
    public static final String  REJECTED_CODE="4";//审核不通过


    /**
     * Every starter stores the licence id under "licenseId" and differs only in the extra keys it
     * adds. Of these keys only "in_type" is read in this file, by the QR builders.
     */
    public static void startWithContent(Context context, String licenseId, String type, String content) {
        Intent intent = new Intent(context, LicenseDetailsActivity.class);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("Type", type);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /** stute: the licence state the caller already knows, shown until the details arrive. */
    public static void startWithStatus(Context context, String licenseId, String type, String stute) {
        Intent intent = new Intent(context, LicenseDetailsActivity.class);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("Type", type);
        intent.putExtra("stute", stute);
        context.startActivity(intent);
    }

    public static void startWithData(Context context, String licenseId, String type, boolean data) {
        Intent intent = new Intent(context, LicenseDetailsActivity.class);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("Type", type);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * The boolean goes under "in_type". The QR builders copy it into QRData.isProveIn, defaulting
     * to false when the extra is absent.
     */
    public static void startWithInType(Context context, String licenseId, String type, boolean data) {
        Intent intent = new Intent(context, LicenseDetailsActivity.class);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("Type", type);
        intent.putExtra("in_type", data);
        context.startActivity(intent);
    }

    /**
     * putExtra compiles for the entrust entity only because LincenseEntity is Serializable or
     * Parcelable; it travels under the key "WEITUO" beside the "forcePreson" flag.
     */
    public static void startForPerson(Context context, String licenseId, String type, boolean data, LincenseEntity entrustEntity) {
        Intent intent = new Intent(context, LicenseDetailsActivity.class);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("Type", type);
        intent.putExtra("forcePreson", data);
        intent.putExtra("WEITUO", entrustEntity);
        context.startActivity(intent);
    }

    /**
     * Unlike the other starters this one adds no "Type" extra, so any reader of that key gets its
     * default.
     */
    public static void startForCompany(Context context, String licenseId, boolean data, String companyId, LincenseEntity entrustEntity, boolean in_type) {
        Intent intent = new Intent(context, LicenseDetailsActivity.class);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("isCompany", data);
        intent.putExtra("in_type", in_type);
        intent.putExtra("companyId", companyId);
        intent.putExtra("WEITUO", entrustEntity);
        context.startActivity(intent);
    }

    public static void startWithCompany(Context context, String licenseId, String type, boolean isCompany, String companyId, boolean in_type) {
        Intent intent = new Intent(context, LicenseDetailsActivity.class);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("Type", type);
        intent.putExtra("companyId", companyId);
        intent.putExtra("isCompany", isCompany);
        intent.putExtra("in_type", in_type);
        context.startActivity(intent);
    }

    @BindView(R.id.mTitleBarLayout)
    RelativeLayout mTitleBarLayout;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.mTitleBar)
    TextView mTitleBar;
    @BindView(R.id.rightBtn)
    ImageView rightBtn;
    @BindView(R.id.ly_right)
    LinearLayout ly_right;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.lice_name)
    TextView liceName;
    @BindView(R.id.m_lina_num)
    TextView mLinceNum;
    @BindView(R.id.mLab1)
    TextView mLab1;
    @BindView(R.id.mNameContent1)
    TextView mNameContent1;
    @BindView(R.id.mLab2)
    TextView mLab2;
    @BindView(R.id.mNameContent2)
    TextView mNameContent2;
    @BindView(R.id.mLab3)
    TextView mLab3;
    @BindView(R.id.mNameContent3)
    TextView mNameContent3;
    @BindView(R.id.mLab4)
    TextView mLab4;
    @BindView(R.id.mNameContent4)
    TextView mNameContent4;
    @BindView(R.id.mLab5)
    TextView mLab5;
    @BindView(R.id.mNameContent5)
    TextView mNameContent5;

    @BindView(R.id.mLicenseState)
    ImageView mLicenseState;
    @BindView(R.id.mQrImg)
    ImageView mQrImg;
    @BindView(R.id.mQrLayout)
    ImageView mQrLayout;
    @BindView(R.id.mQrcodeLayout)
    RelativeLayout mQrcodeLayout;
    @BindView(R.id.mQrCodeImage)
    ZZImageView mQrCodeImage;
    @BindView(R.id.mQrCodeLayoutAll)
    RelativeLayout mQrCodeLayoutAll;
    @BindView(R.id.mFootPrintCount)
    TextView mFootPrintCount;
    @BindView(R.id.mFootPrintLayout)
    LinearLayout mFootPrintLayout;
    @BindView(R.id.mOtherLayout)
    LinearLayout mOtherLayout;
    @BindView(R.id.mPictureLayout)
    LinearLayout mPictureLayout;
    @BindView(R.id.mHeadlLayout)
    LinearLayout mHeadlLayout;
    @BindView(R.id.mHead)
    LinearLayout mHead;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.otherInfoLayout)
    LinearLayout otherInfoLayout;
    @BindView(R.id.mDeleteLicense)
    Button mDeleteLicense;

    @BindView(R.id.check_layout)
    LinearLayout checkLayout;
    @BindView(R.id.state)
    ImageView stuteImg;
    @BindView(R.id.check_info)
    TextView checkInfo;
    @BindView(R.id.check)
    TextView check;

    /**
     * Null until showLicenseDetail receives a non-null entity. The menu, click handlers,
     * openProveComplete and the fallback popup branch dereference it without checks.
     */
    private LicenseSurfaceEntity license;
    private SharePopupWindow actionPopup;
    /**
     * The same list instance is handed to the popup on every show, so entries renamed in place by
     * updateHideServiceItems appear the next time the menu opens.
     */
    private List<SharePanelEntity> sharePanelItems = new ArrayList<>();
    /**
     * Cached by buildMenuItems so updatePictureLayout can test the type without a parameter.
     */
    private String licenseType;
    /**
     * Set when a non-viewable licence was shown; onDestroy then posts the list-refresh event.
     */
    private boolean listRefreshNeeded;
    /**
     * Built on first use by showDeleteDialog and reused afterwards.
     */
    private ZDDialog dialog;

    @Override
    protected void injectComponent() {
        getActivityComponent().injectLicenseDetailsActivity(LicenseDetailsActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lincese_details_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading placeholder stays until the presenter delivers data; refreshData triggers
        // the same load again.
        showBlankLayout(ExceptionFragment.TYPE_LOADING);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleBar.setText("详情");
        // Color.parseColor throws IllegalArgumentException if the theme colour string is not a
        // valid colour.
        mTitleBarLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeState.themeColor));
        // The popup reports only the label of the tapped entry, so each branch below must match
        // the text that buildMenuItems or updateHideServiceItems put into sharePanelItems.
        actionPopup = new SharePopupWindow(this, new SharePopupWindow.ShareClickListener() {
            @Override
            public void click(String text) {
                if (text.equals("二维码")) {
                    QRData qrData = new QRData();
                    qrData.licenseIds = presenter.getLicenseId();
                    qrData.isShowDatileBtn = false;
                    // license can still be null if the menu is opened before details arrive, hence
                    // the empty-name fallback.
                    qrData.licenseNames = license != null ? license.licenseName : "";
                    qrData.isProveIn = getIntent().getBooleanExtra("in_type", false);
                    QRCodeActivity.start(LicenseDetailsActivity.this, qrData, null);
                } else if (text.equals("足迹")) {
                    FootprintActivity.start(LicenseDetailsActivity.this, presenter.getLicenseId());
                } else if (text.equals("纠错")) {
                    AmendLicenseActivity.start(LicenseDetailsActivity.this, license, presenter.getLicenseId());
                } else if (text.equals("纠错进度查询")) {
                    openProveComplete();
                } else if (text.equals("删除")) {
                    LicenseDetailsActivity.this.showDeleteDialog();
                } else if (text.equals("隐藏证照")) {
                    // "1" asks the presenter to hide the licence and "0" to show it again.
                    presenter.hideLicense("1", presenter.getLicenseId());
                } else if (text.equals("取消隐藏")) {
                    presenter.hideLicense("0", presenter.getLicenseId());
                } else {
                    // Any unmatched label opens the image viewer. The test passes when either the
                    // id or the city code is non-null, and license.souceSystem is read, so details
                    // must already be loaded.
                    if (presenter.getLicenseId() != null || presenter.getCityCode() != null)
                        QrResultImageActivity.start(LicenseDetailsActivity.this, presenter.getLicenseId(), presenter.getCityCode(), true, license.souceSystem);
                }
            }
        });
        // Undoes the 0.6 dimming applied in onViewClicked whenever the popup closes.
        actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

    }

    /**
     * Renames the matching toggle entry in place. "0" turns "取消隐藏" into "隐藏证照" and stores 0 in
     * isHideService; any other value does the reverse and stores 1. If no entry carries the
     * expected label, neither the list nor isHideService changes. isHide must be non-null and
     * license set.
     */
    public void updateHideServiceItems(String isHide) {
        if (isHide.equals("0")) {
            for (SharePanelEntity sharePanelEntity : sharePanelItems) {
                LogUtils2.logError("11channel:" + sharePanelEntity.channelName);
                if (sharePanelEntity.channelName.equals("取消隐藏")) {
                    sharePanelEntity.channelName = "隐藏证照";
                    sharePanelEntity.channelImage = R.drawable.yc_icon;
                    license.isHideService = 0;
                }
            }
        } else {
            for (SharePanelEntity sharePanelEntity : sharePanelItems) {
                LogUtils2.logError("22channel:" + sharePanelEntity.channelName);
                if (sharePanelEntity.channelName.equals("隐藏证照")) {
                    sharePanelEntity.channelName = "取消隐藏";
                    sharePanelEntity.channelImage = R.drawable.xs_icon;
                    license.isHideService = 1;
                }
            }
        }
    }

    @OnClick(R.id.mDeleteLicense)
    public void deleteLicense() {
        showDeleteDialog();
    }

    /**
     * The OK slot carries the "取消" label and its handler is empty. The cancel slot carries the
     * "删除" label and is the one that asks the presenter to delete the current licence.
     */
    private void showDeleteDialog() {
        if (dialog == null) {
            dialog = new ZDDialog.Builder(this)
                    .setBannerVisible(false)
                    .setTitleVisible(false)
                    .setContentText("\n\n确定删除?\n")
                    .setContentGravity(Gravity.CENTER)
                    .setContentTextColor("#191919")
                    .setOkText("取消")
                    .setOkTextColor(Color.BLACK)
                    .setCancelText("删除")
                    .setCancelTextColor(AppConstants.ThemeState.themeColor)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelable3(false)
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onOkClick(View view) {
                    }

                    @Override
                    public void onCancelClick(View view) {
                            presenter.deleteLicense(presenter.getLicenseId());
                        }
                    }).create();
        }
        // Guards against a second show when the button and the menu entry are both tapped.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Opens correction progress for license.licenseMissId with fixed type 1 and dataType "0", so
     * license must be loaded.
     */
    public void openProveComplete() {
        Intent intent = new Intent(this, ProveCompleteActivity.class);
        intent.putExtra("id", license.licenseMissId);
        intent.putExtra("proveName", license.licenseName);
        intent.putExtra("areaCode", presenter.getCityCode());
        intent.putExtra("type", 1);
        intent.putExtra("dataType", "0");
        startActivity(intent);
    }

    /**
     * Rebuilds the popup entries from scratch. A special licence (isSpecialLicense "1") returns
     * early with an empty menu and the delete button visible; with type "10" it also hides the QR
     * block and footprint. For other licences the menu holds at most the correction entry and the
     * hide toggle.
     */
    public void buildMenuItems(String licenseType) {
        this.licenseType = licenseType;
        LogUtils2.logError("leixing:" + licenseType + "," + presenter.getState() + "," + presenter.isShowData() + "," + license.category);
        if (sharePanelItems != null) {
            sharePanelItems.clear();
        }

        if ("1".equals(license.isSpecialLicense)) {
            if ("10".equals(licenseType)) {
                hideQrCodeAll();
                setFootprintVisible(false);//不显示足迹
            }

            int size = sharePanelItems.size();
            mDeleteLicense.setVisibility(View.VISIBLE);
            return;
        }

//是否提供图像服务
        if (StringUtils2.isEmpty(license.isHaveImgService) || "1".equals(license.isHaveImgService)) {
            updatePictureLayout();
        }

        // Type "1" with category 0 or 1 gets the correction entry only when isCorrectService is
        // "1". Every other type shows the footprint row unless it is "10", which hides both
        // footprint and QR block.
        if ("1".equals(licenseType)) {
            if (license.category == 1 || license.category == 0) {
                String hide = license.isCorrectService;
                if (!TextUtils.isEmpty(hide) && "1".equals(hide)) {
                    sharePanelItems.add(new SharePanelEntity(R.drawable.jiucuo_icon, "纠错"));
                }
            }
        } else {
            if ("10".equals(licenseType)) {
                setFootprintVisible(false);//不显示足迹
                hideQrCodeAll();
            } else {
                setFootprintVisible(true);
            }
        }
        // The toggle label follows hideFlag: non-empty and not "0" gives "取消隐藏", otherwise "隐藏证照".
        // Example: type "2", isHideService 1, hideFlag "1" produces footprint visible and a menu
        // of [取消隐藏]. licenseType must be non-null here.
        if (license.isHideService == 1 && !licenseType.equals("10")) {
            if (!StringUtils2.isEmpty(license.hideFlag) && !license.hideFlag.equals("0")) {
                sharePanelItems.add(new SharePanelEntity(R.drawable.yc_icon, "取消隐藏"));
            } else {
                sharePanelItems.add(new SharePanelEntity(R.drawable.xs_icon, "隐藏证照"));
            }
        }

    }

    /**
     * Hides the menu trigger when neither correction nor hiding is offered. It never sets the
     * trigger visible again.
     */
    public void updateRightButton() {
        boolean showRightBtn = false;
        if ("1".equals(license.isCorrectService)) {
            showRightBtn = true;
        }
        if (license.isHideService == 1) {
            showRightBtn = true;
        }
        if(!showRightBtn){
            ly_right.setVisibility(View.GONE);
        }
    }

    /**
     * The margin is a raw pixel value. The cast requires mOtherLayout to sit inside a
     * LinearLayout, otherwise a ClassCastException is thrown.
     */
    public void hideQrCodeAll() {
        mQrCodeLayoutAll.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mOtherLayout.getLayoutParams();
        layoutParams.topMargin = 30;
        mOtherLayout.setLayoutParams(layoutParams);
    }

    /**
     * Reloads details after the base class has done its own refresh work.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        presenter.loadLicenseDetails();
    }

    /**
     * Type "1" shows the picture row when isHaveImgService is empty or "1" and hides it otherwise.
     * Other types leave the row untouched.
     */
    public void updatePictureLayout() {
        if ("1".equals(licenseType)) {
            if (StringUtils2.isEmpty(license.isHaveImgService) || "1".equals(license.isHaveImgService)) {
                mPictureLayout.setVisibility(View.VISIBLE);
            } else {
                mPictureLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Showing the row also calls presenter.onTypeSelected with the licence id when that id is
     * non-empty; hiding changes visibility only.
     */
    public void setFootprintVisible(boolean visible) {
        if (visible) {
            mFootPrintLayout.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(presenter.getLicenseId()))
                presenter.onTypeSelected(presenter.getLicenseId());

        } else {
            mFootPrintLayout.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
    }

    public void hideOtherInfoLayout() {
        otherInfoLayout.setVisibility(View.GONE);
    }

    /**
     * For example, a count of 5 reads "最近使用5次".
     */
    public void setFootprintCount(int footprintCount) {
        mFootPrintCount.setText("最近使用" + footprintCount + "次");
    }

    /**
     * Reuses the correction banner with the orange style to show the entrust period, and hides the
     * menu trigger.
     */
    public void showEntrustStatus(LincenseEntity entrustEntity) {

        ly_right.setVisibility(View.GONE);
        checkLayout.setVisibility(View.VISIBLE);
        checkLayout.setBackgroundResource(R.color.c_fff4e6);
        stuteImg.setImageResource(R.drawable.no_pipei_icon);
        checkInfo.setTextColor(getResources().getColor(R.color.c_f39826));
        checkInfo.setText("委托期限" + entrustEntity.validTimeBegin + "  —  " + entrustEntity.validTimeEnd);
        check.setTextColor(getResources().getColor(R.color.c_f39826));


    }

    /**
     * A null entity is ignored and the previous license is kept.
     */
    public void showLicenseDetail(LicenseSurfaceEntity licenseSurfaceEntity) {
        if (licenseSurfaceEntity != null) {
            license = licenseSurfaceEntity;
            liceName.setText(licenseSurfaceEntity.licenseName);
           // Type "10" never gets the correction banner.
           if(!"10".equals(presenter.getType())) {
               //不可查看证照(纠错)
               if (license.isView != null && !"1".equals(license.isView)) {
                   if (license.isFinish.equals(DEFAULT_CODE)||license.isFinish.equals(REVIEWING_CODE) ) {
                       checkLayout.setVisibility(View.VISIBLE);
                       checkLayout.setBackgroundResource(R.color.c_fff4e6);
                       stuteImg.setImageResource(R.drawable.no_pipei_icon);
                       checkInfo.setTextColor(getResources().getColor(R.color.c_f39826));
                       checkInfo.setText("您申请的纠错正在审核中");
                       check.setTextColor(getResources().getColor(R.color.c_f39826));
                   } else if (license.isFinish.equals(APPROVED_CODE) ) {
                       checkLayout.setVisibility(View.VISIBLE);
                   }else if (license.isFinish.equals(REJECTED_CODE) ) {
                       stuteImg.setImageResource(R.drawable.guoqi_icon);
                       checkInfo.setText("您申请的纠错审核不通过");
                       checkLayout.setBackgroundResource(R.color.c_ffeeec);
                       checkInfo.setTextColor(getResources().getColor(R.color.c_f15b4b));
                       check.setTextColor(getResources().getColor(R.color.c_f15b4b));
                       checkLayout.setVisibility(View.VISIBLE);
                   }
                   listRefreshNeeded = true;
               }
           }
            // A null or empty number shows the "暂无" placeholder.
            if (!"".equals(licenseSurfaceEntity.licenseNumber) && licenseSurfaceEntity.licenseNumber != null) {
                if (IdCardUtils.isIdCard(licenseSurfaceEntity.licenseNumber)) {
                    // A word character is replaced only when at least four word characters precede
                    // it and two follow it, so the first four and last two stay. An 18-character
                    // ID becomes its first four characters, twelve '*' and its last two.
                    String licenseNumber = licenseSurfaceEntity.licenseNumber.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*");
                    mLinceNum.setText("编号" + "  " + licenseNumber);
                } else {
                    mLinceNum.setText("编号  " + licenseSurfaceEntity.licenseNumber);
                }
            } else {
                mLinceNum.setText("编号  暂无");
            }

            mLab1.setText("持证人：");
            mNameContent1.setText(licenseSurfaceEntity.holder);
            mLab2.setText("颁发机构：");
            mNameContent2.setText(licenseSurfaceEntity.dept);
            mLab3.setText("颁发日期:");
            mNameContent3.setText(licenseSurfaceEntity.issueDate);
            mLab4.setText("有效期起始日期:");
            mNameContent4.setText(licenseSurfaceEntity.validTimeBegin);
            mLab5.setText("有效期截止日期:");
            mNameContent5.setText(licenseSurfaceEntity.validTimeEnd);

            // Watermark text is the user name, source system and presenter time joined by commas.
            // The paint alpha is set to 0 before the drawable becomes mQrLayout's background.
            String madeByName = presenter.getUser().userName + "," + license.souceSystem + "," + presenter.getTime();
            WatermarkDrawable appsImage = new WatermarkDrawable(madeByName);
            appsImage.getPaint().setAlpha(0);
            mQrLayout.setBackground(appsImage);
        }
    }

    /**
     * Matches the integer state against the ErrorCode2 constants. Expired and invalid states show
     * a badge and hide both the menu button and the QR block. The minus-six state only disables
     * the QR image and hides the menu button, leaving the badge visibility as it was. Any other
     * state hides the badge and shows the menu button.
     */
    public void updateLicenseState(LicenseSurfaceEntity licenseSurfaceEntity) {
        if (AppConstants.ErrorCode2.errorMinusFour == licenseSurfaceEntity.state) {//过期
            mLicenseState.setVisibility(View.VISIBLE);
            mLicenseState.setImageResource(R.drawable.overdue);
            rightBtn.setVisibility(View.GONE);
            hideQrCodeAll();

        } else if (AppConstants.ErrorCode2.errorMinusTwo == licenseSurfaceEntity.state
                || AppConstants.ErrorCode2.errorMinusThree == licenseSurfaceEntity.state
                || AppConstants.ErrorCode2.errorMinusFive == licenseSurfaceEntity.state
                || AppConstants.ErrorCode2.errorMinusEight == licenseSurfaceEntity.state
                ) {
            rightBtn.setVisibility(View.GONE);
            mLicenseState.setVisibility(View.VISIBLE);
            mLicenseState.setImageResource(R.drawable.invalid);
            hideQrCodeAll();
        } else if (AppConstants.ErrorCode2.errorMinusSix == licenseSurfaceEntity.state) {
            disableQrCode();
            rightBtn.setVisibility(View.GONE);
        } else {
            mLicenseState.setVisibility(View.GONE);
            rightBtn.setVisibility(View.VISIBLE);//有效状态才显示菜单
        }
    }

    /**
     * Swaps in the disabled image and marks the QR image not clickable.
     */
    private void disableQrCode() {
        mQrImg.setImageResource(R.drawable.qr_disable);
        mQrImg.setClickable(false);
    }

    /**
     * FLAG_DIM_BEHIND is added on every call and never cleared; only the alpha value changes
     * between 0.6 and 1.0.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Shows whatever sharePanelItems holds at this moment, so buildMenuItems must have run for the
     * menu to contain anything.
     */
    @OnClick(R.id.ly_right)
    public void onViewClicked() {
        setWindowAlpha(0.6f);
        actionPopup.showWithEntries(mTitleBar, sharePanelItems);
    }

    /**
     * Without an entrusted licence the banner opens the correction result for license.recordId;
     * with one it opens the entrust details.
     */
    @OnClick(R.id.check_layout)
    public void check() {
        if (presenter.getEntrustedLicense() == null) {
            AmendLicenseResultActivity.start(this, license.recordId);
        } else {
            EntrustDetailContentActivity.start(this, presenter.getEntrustedLicense());
        }
    }

    /**
     * Passes the new and fixed surfaces and the source system from the loaded license.
     */
    @OnClick(R.id.otherInfoLayout)
    public void onOtherDetailInfoClick() {
        OtherLicenseDetailActivity.start(this, license.newSurface, license.fixedSurface, license.souceSystem);
    }

    @OnClick(R.id.mFootPrintLayout)
    public void onFootprintLayoutClick() {
        if (!TextUtils.isEmpty(presenter.getLicenseId())) {
            FootprintActivity.start(this, presenter.getLicenseId());
        } else {
            LogUtils2.logError("licenseId为空");
        }
    }

    /**
     * Same either-non-null test as the popup fallback, so a null id with a city code still opens
     * the viewer.
     */
    @OnClick(R.id.mPictureLayout)
    public void onPictureClick() {
        if (presenter.getLicenseId() != null || presenter.getCityCode() != null) {
            QrResultImageActivity.start(this, presenter.getLicenseId(), presenter.getCityCode(), true, license.souceSystem);
        }
    }

    /**
     * openNormalQr and openCompanyQr differ only by the isCompany flag; openPlainQr omits
     * mCompanyType as well.
     */
    public void openNormalQr() {
        QRData qrData = new QRData();
        qrData.licenseIds = presenter.getLicenseId();
        qrData.isShowDatileBtn = false;
        qrData.mCompanyType = "2";
        qrData.licenseNames = license != null ? license.licenseName : "";
        qrData.isProveIn = getIntent().getBooleanExtra("in_type", false);
        QRCodeActivity.start(this, qrData);
    }

    public void openCompanyQr() {
        QRData qrData = new QRData();
        qrData.licenseIds = presenter.getLicenseId();
        qrData.isShowDatileBtn = false;
        qrData.mCompanyType = "2";
        qrData.licenseNames = license != null ? license.licenseName : "";
        qrData.isProveIn = getIntent().getBooleanExtra("in_type", false);
        qrData.isCompany = presenter.isCompany();
        QRCodeActivity.start(this, qrData);
    }

    public void openPlainQr() {
        QRData qrData = new QRData();
        qrData.licenseIds = presenter.getLicenseId();
        qrData.isShowDatileBtn = false;
        qrData.licenseNames = license != null ? license.licenseName : "";
        qrData.isProveIn = getIntent().getBooleanExtra("in_type", false);
        QRCodeActivity.start(this, qrData);
    }

    /**
     * Precedence: a forced person view opens the plain QR even for a company, a company opens the
     * company QR, and otherwise roleType "1" opens the normal QR. getRoleType must not return
     * null.
     */
    @OnClick(R.id.mQrImg)
    public void onQrClick() {
        if (!TextUtils.isEmpty(presenter.getLicenseId())) {
            if (presenter.isForcePerson()) {
                openPlainQr();
            } else if (presenter.isCompany()) {
                openCompanyQr();
            } else {
                if (presenter.getRoleType().equals("1")) {
                    openNormalQr();
                } else {
                    openPlainQr();
                }
            }

        } else {
            LogUtils2.logError("licenseId为空!");
        }
    }

    /**
     * Only sets the highlighted background; false leaves the current background in place.
     */
    public void setHeadHighlight(boolean isHighlight) {
        if (isHighlight) {
            mHeadlLayout.setBackgroundResource(R.drawable.card_bg_gzz);
        }
    }

    /**
     * Because the subscription is sticky, a pending sticky EventEntity is also delivered on
     * registration, so a repair posted earlier reloads details when the screen opens. Other codes
     * are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void repairLisence(EventEntity eventEntity) {
        if ("repairLisence".equals(eventEntity.code)) {
            presenter.loadLicenseDetails();
        }
    }

    /**
     * The event is posted before super.onDestroy so list screens can reload after a non-viewable
     * licence was seen.
     */
    @Override
    protected void onDestroy() {
        if (listRefreshNeeded) {
            EventBus.getDefault().post(new EventEntity<>("refrensh_license_list"));
        }
        super.onDestroy();
    }

}
