/*
 * Hosts the licence-printing screen. Its three list tabs add and remove licences in one shared
 * selection kept here, capped at ten, and the submit button's label and enabled state follow the
 * size of that selection. Submitting joins the selected IDs and names into a QRData, then either
 * hands it to the presenter or opens QRCodeActivity, depending on presenter.isGetInfo. Leaving by
 * the title-bar back button or the back key asks for confirmation whenever anything is selected.
 * The pager has no tabs until initTabs runs.
 */
package com.pelnetro.licence.ui.license.print;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Describe: 证照打印
 */
public class LicensePrintMainActivity extends BaseActivity<LicensePrintMainPresenter> {
    @BindView(R.id.indicator)
    FixSlidingTabLayout mTabPageIndicator;
    /**
     * Titles are fixed by position; initTabs only changes which list type sits under the first
     * two.
     */
    private String[] titles = {"证照", "证明", "委托证照"};
    @BindView(R.id.vp)
    ViewPager mVp;

    @BindView(R.id.index)
    TextView mIndex;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @Override
    protected void injectComponent() {
        getActivityComponent().injectLicensePrintMainActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.license_print_activity;
    }

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Each value is stored under its own extra key, and whatever reads this intent must use
     * exactly these keys.
     */
    public static void start(Context context,String description, String applicationId, String applicationName) {
        Intent intent = new Intent(context, LicensePrintMainActivity.class);
        intent.putExtra("DES", description);
        intent.putExtra("applicationname", applicationName);
        intent.putExtra("applicationId", applicationId);
        context.startActivity(intent);
    }
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, LicensePrintMainActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);

    }
    /**
     * Differs from start(context, data) only by the isGetInfo extra, which is set to true.
     */
    public static void startForInfo(Context context, String data) {
        Intent intent = new Intent(context, LicensePrintMainActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("isGetInfo", true);
        context.startActivity(intent);
    }

    /**
     * Shared selection that the tab fragments fill. submit hands this same list object to QRData.
     */
    private ArrayList<LincenseEntity> selectedLicenses = new ArrayList<>();

    public boolean addLicense(LincenseEntity checkedLicense) {
        // The cap is checked before adding. With ten already selected, the add is refused with a
        // toast and returns false. Duplicates are not checked, so the same licence added twice
        // counts twice.
        if (selectedLicenses != null && selectedLicenses.size() >= 10) {
            ToastUtil.showToast("最多只能选择10本哦~");
            return false;
        }
        selectedLicenses.add(checkedLicense);
        submit.setText("提交 (" + String.valueOf(selectedLicenses.size()) + ")");
        // After a successful add the list is non-empty, so this takes the enabled branch.
        if (selectedLicenses.size() > 0) {
            submit.setEnabled(true);
            submit.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.button_unclick_style);
        }
        return true;
    }

    public ArrayList<LincenseEntity> getSelectedLicenses() {
        return selectedLicenses;
    }

    /**
     * Removes every entry whose licenseId equals the given one. Matching is by ID rather than by
     * object, so a different entity with the same ID still removes the stored one. For example,
     * selecting A and B and then unchecking A leaves the button reading one.
     * checkedLicense.licenseId must not be null.
     */
    public void removeLicense(LincenseEntity checkedLicense) {
        Iterator<LincenseEntity> iterator = selectedLicenses.iterator();
        while (iterator.hasNext()) {
            LincenseEntity lincenseEntity = iterator.next();
            if (checkedLicense.licenseId.equals(lincenseEntity.licenseId)) {
                iterator.remove();
                submit.setText("提交 (" + String.valueOf(selectedLicenses.size()) + ")");
            }
        }
        // The button state is recalculated even when nothing matched, so an empty selection always
        // leaves submit disabled.
        if (selectedLicenses.size() > 0) {
            submit.setEnabled(true);
            submit.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.button_unclick_style);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setBackOnClickListen(new TitleBar.BackClickListener() {
            @Override
            public void backOnClick() {
                // Uses the same rule as the back key in onKeyUp: ask for confirmation only when
                // something is selected.
                if (selectedLicenses.size() > 0) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        });
    }

    public void initTabs(String waresName) {
        DzzzApplication.getComponent().cachConfigDataUtil().getUserRole();
        // A non-empty waresName becomes the title and puts the type-2 list first; otherwise the
        // type-1 list comes first. The entrusted list is third in both cases.
        if (!StringUtils2.isEmpty(waresName)) {
            mTitleBar.setTitle(waresName);
            fragments.add(LicensePrintListFragment.newInstance(2));
            fragments.add(LicensePrintListFragment.newInstance(1));
            fragments.add(EntrustLicenseListFragment.newInstance());
        } else {
            fragments.add(LicensePrintListFragment.newInstance(1));
            fragments.add(LicensePrintListFragment.newInstance(2));
            fragments.add(EntrustLicenseListFragment.newInstance());
        }
        mTabPageIndicator.setViewPager(mVp, titles, getSupportFragmentManager(), fragments);
    }


    @OnClick(R.id.submit)
    public void submit() {
        if (selectedLicenses.size() > 0) {
            // Builds comma-separated lists with no trailing comma, so licences 11 and 12 give the
            // IDs "11,12". Each name falls back to certificateName when licenseName is empty.
            StringBuilder licenseIds = new StringBuilder();
            StringBuilder licenseNames = new StringBuilder();
            for (int i = 0; i < selectedLicenses.size(); i++) {
                if (i == selectedLicenses.size() - 1) {
                    licenseIds.append(selectedLicenses.get(i).licenseId);
                    licenseNames.append(StringUtils2.isEmpty(selectedLicenses.get(i).licenseName) ? selectedLicenses.get(i).certificateName : selectedLicenses.get(i).licenseName);
                } else {
                    licenseIds.append(selectedLicenses.get(i).licenseId).append(",");
                    licenseNames.append(StringUtils2.isEmpty(selectedLicenses.get(i).licenseName) ? selectedLicenses.get(i).certificateName : selectedLicenses.get(i).licenseName).append(",");
                }
            }
            QRData qrData = new QRData();
            qrData.licenseIds = licenseIds.toString();
            qrData.licenseNames = licenseNames.toString();
            qrData.applicationName = presenter.getApplicationName();
            qrData.applicationId = presenter.getApplicationId();
            qrData.lincenseEntities = selectedLicenses;
            qrData.titleName = mTitleBar.getTitle();
            qrData.description = presenter.getAlgorithm();
            qrData.isShowDatileBtn = false;
            // The title "多证一码" hides the footer and sets licenseApplica to 1; any other title
            // shows the footer and sets it to 2.
            qrData.isShowFoot = mTitleBar.getTitle().equals("多证一码") ? false : true;
            qrData.licenseApplica = mTitleBar.getTitle().equals("多证一码") ? 1 : 2;
            // Either the presenter prepares the QR data, or QRCodeActivity opens at once with null
            // as its third argument.
            if (presenter.isGetInfo()) {
                presenter.prepareQrCode(qrData);
            } else {
                QRCodeActivity.start(this, qrData, null);
            }
        } else {
            ToastUtil.showToast("请选择证照，在提交");
        }
    }

    @BindView(R.id.submit)
    Button submit;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed on release and never finishes the activity directly. Other keys
        // return false without being handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (selectedLicenses.size() > 0) {
                showExitDialog();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * The "多证一码" title swaps in a different OK text and content string. Cancel finishes the
     * activity, while the OK handler does nothing here, so the user stays on the screen.
     */
    public void showExitDialog() {
        String sure = "继续打印";
        String cancel = "放弃";
        String content = getString(R.string.print_info);
        if ("多证一码".equals(mTitleBar.getTitle())){
            sure = "继续";
            content = getString(R.string.mul_qrcode);
        }
        new ZDDialog.Builder(this)
                .setCancelable3(false).setCanceledOnTouchOutside2(false)
                .setContentText(content)
                .setContentGravity(Gravity.CENTER)

                .setContentTextColor("#191919")
                .setOkText(sure)
                .setOkTextColor("#191919")
                .setCancelText(cancel).setCancelTextColor(AppConstants.ThemeState.themeColor)
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onCancelClick(View view) {
                        finish();
                    }

                    @Override
                    public void onOkClick(View view) {
                    }
                }).create().show();

    }

}
