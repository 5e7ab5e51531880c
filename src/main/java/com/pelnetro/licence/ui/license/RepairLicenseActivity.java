/*
 * Runs the licence repair request form: the user picks a city through a two-level picker or a
 * location match, then a licence type and an issuing unit returned from GrantUnitListActivity,
 * types a licence number, photographs up to three images, and submits through the presenter. The
 * handlers share areaCode, licenseName, catalogId, unitName and imageCount, and call
 * updateSubmitState after changes so the submit button follows isFormValid. Taking a photo runs
 * addImage, then an EasyPermissions check, then openCamera, and the camera result comes back to
 * onActivityResult under request 202. Once areaCode is set, leaving the screen asks for
 * confirmation through showDiscardDialog.
 */
package com.pelnetro.licence.ui.license;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.util.BitmapScaleHelper;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.DeleteImageView;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;
import com.pelnetro.licence.view.pickerview.OptionsPickerView;
import com.pelnetro.licence.view.pickerview.lib.WheelView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that the results forwarded from
 * onRequestPermissionsResult arrive in onPermissionsGranted and onPermissionsDenied.
 */
public class RepairLicenseActivity extends BaseActivity<RepairLicensePresenter> implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.cityName)
    TextView cityName;
    @BindView(R.id.untiName)
    TextView mUntiName;

    @BindView(R.id.licenseNum)
    EditText licenseNum;
    @BindView(R.id.licenseName)
    TextView mLicenseName;
    @BindView(R.id.imageLayout)
    LinearLayout mImageLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.addImage)
    ImageView mAddImage;
    @BindView(R.id.headView)
    LinearLayout mHeadView;
    @BindView(R.id.untiNameLayout)
    LinearLayout mUntiNameLayout;
    @BindView(R.id.imageIndex)
    TextView imageIndex;
    @BindView(R.id.submit)
    Button mSubmit;
    @BindView(R.id.citySelect)
    LinearLayout mCitySelect;

    /**
     * Uri handed to the camera as EXTRA_OUTPUT: a FileProvider content Uri on Android N and later,
     * a plain file Uri before that.
     */
    private Uri imageUri;
    /**
     * Set by openCamera and read again when the request 202 result arrives, so it must survive
     * until the camera returns.
     */
    private File photoFile;
    private String licenseName;
    /**
     * Comes from the start intent or from a result carrying code 2, and is passed to submitRepair.
     */
    private String catalogId;
    private String unitId;
    /**
     * Starts as an empty string so getUnitName returns non-null before any unit is chosen.
     */
    private String unitName = "";
    /**
     * Filled by the city picker, by matchCity or, for across-region users, by the presenter. A
     * non-empty value makes back navigation show the discard dialog.
     */
    private String areaCode;
    /**
     * Number of thumbnails shown. It drives the "n/3" label, and isFormValid needs at least one.
     */
    private int imageCount;
    private OptionsPickerView pickerView;
    /**
     * Passed to EasyPermissions.requestPermissions; the answer returns through
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 10086;

    /**
     * The camera needs both permissions. onPermissionsGranted compares the size of the granted
     * list with this array's length.
     */
    String[] requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void start(Context context) {
        Intent intent = new Intent(context, RepairLicenseActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra keys written here are the ones initView reads. A preset licence name also makes
     * the unit row visible.
     */
    public static void startWithLicenseInfo(Context context, String licenseName, String catalogId) {
        Intent intent = new Intent(context, RepairLicenseActivity.class);
        intent.putExtra("licenseName", licenseName);
        intent.putExtra("catalogId", catalogId);
        context.startActivity(intent);
    }


    @Override
    protected void injectComponent() {
        getActivityComponent().injectRepairLicenseActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.repair_license_activity;
    }

    /**
     * Hides the header banner when the presenter holds a stored repair-head value for the current
     * user; close() writes that value. With no user, the banner always shows.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setRightText("查询进度").setRightBtnOnClickListen(this::openRepairList);
        if (null != presenter.getUser()) {
            if (!StringUtils2.isEmpty(presenter.getRepairHead(presenter.getUser().userId))) {
                mHeadView.setVisibility(View.GONE);
            } else {
                mHeadView.setVisibility(View.VISIBLE);
            }

        } else {
            mHeadView.setVisibility(View.VISIBLE);
        }
        // The title-bar back button uses the same rule as the hardware back key in onKeyUp.
        titleBar.setBackOnClickListen(this::handleBack);
    }

    private void openRepairList() {
        RepairListActivity.start(RepairLicenseActivity.this);
    }

    /**
     * Shows the discard dialog only after a city has set areaCode; otherwise it finishes at once.
     */
    private void handleBack() {
        {
            if (!StringUtils2.isEmpty(areaCode)) {
                showDiscardDialog();
            } else {
                finish();
            }
        }
    }


    @Override
    public void initView() {
        super.initView();
        // Both extras are null when the screen was opened with start(), so the licence label keeps
        // its layout text.
        licenseName = getIntent().getStringExtra("licenseName");
        catalogId = getIntent().getStringExtra("catalogId");

        if (!TextUtils.isEmpty(licenseName)) {
            mLicenseName.setText(licenseName);
            mLicenseName.setTextColor(getResources().getColor(R.color.black));
            mUntiNameLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Consumes the back-key release and returns true so it is not handled further. Every other key
     * returns false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!StringUtils2.isEmpty(areaCode)) {
                showDiscardDialog();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * onOkClick is empty, so only the button wired to onCancelClick finishes the activity.
     */
    public void showDiscardDialog() {
        new ZDDialog.Builder(this)
                .setBannerVisible(false)
                .setTitleVisible(false)
                .setContentText(getString(R.string.bzdj))
                .setContentGravity(Gravity.CENTER)
                .setContentTextColor("#191919")
                .setOkText("取消")
                .setOkTextColor("#191919")
                .setCancelText("放弃")
                .setCancelTextColor(AppConstants.ThemeState.themeColor)
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onOkClick(View view) {
                    }

                    @Override
                    public void onCancelClick(View view) {
                        finish();
                    }
                })
                .create();
    }


    /**
     * Saves the marker "close" under the user's id so onCreate keeps the banner hidden on later
     * visits. Without a user, nothing happens.
     */
    @OnClick(R.id.close)
    public void close() {
        if (null != presenter.getUser()) {
            presenter.saveRepairHead(presenter.getUser().userId, "close");
            mHeadView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.citySelect)
    public void citySelect() {
        // The picker is asynchronous, so the updateSubmitState that follows sees the form as it
        // was before any choice.
        showCityPicker();
        updateSubmitState();
    }

    @OnClick(R.id.licenseNameLayout)
    public void getLicenseNameList() {
        // Across-region users get the presenter's area code instead of the one picked locally.
        if (presenter.isAcrossRegion()) {
            areaCode = presenter.getAreaCode();
        }

        if (areaCode == null || "".equals(areaCode)) {
            ToastUtil.showToast("请选择城市");
        } else {
            // Request code 2 with an empty name lists licences for the area. The reply carries
            // result code 2.
            GrantUnitListActivity.startForResult(this, 2, "", areaCode);
        }
    }

    /**
     * 选择发证单位
     */
    @OnClick(R.id.untiNameLayout)
    public void licenseNameLayout() {
        // Needs a licence first and a city second, then opens the unit list with request code 1
        // and the licence name as a filter.
        if (licenseName == null || "".equals(licenseName)) {
            ToastUtil.showToast("请选择证件");
        } else {
            if (TextUtils.isEmpty(areaCode)) {
                ToastUtil.showToast("请选择城市");
            } else {
                GrantUnitListActivity.startForResult(this, 1, licenseName, areaCode);
            }
        }
    }

    /**
     * Checks every city of every province against presenter.getLocation() with contains. There is
     * no break, so when two cities match, the later one's label and areaCode win.
     */
    public void matchCity() {
        for (int i = 0; i < presenter.getProvinces().size(); i++) {
            for (int j = 0; j < presenter.getProvinces().get(i).cities.size(); j++) {
                if (presenter.getProvinces().get(i).cities.get(j).cityName.contains(presenter.getLocation())) {
                    cityName.setText(presenter.getProvinces().get(i).provinceName + "-" + presenter.getProvinces().get(i).cities.get(j).cityName);
                    cityName.setTextColor(getResources().getColor(R.color.black));
                    areaCode = presenter.getProvinces().get(i).cities.get(j).areaCode;
                    LogUtils2.logError(presenter.getProvinces().get(i).provinceName + "-----" + presenter.getProvinces().get(i).cities.get(j).cityName);
                    updateSubmitState();

                }
            }
        }
    }

    /**
     * 弹出城市选择器
     */
    public void showCityPicker() {
        // visibleItemCount is a static field, so it has to be set before the picker is built for
        // the wheels to show seven rows.
        WheelView.visibleItemCount = 7;
        //选项选择器
        pickerView = new OptionsPickerView.OptionsPickerBuilder(this, this::onCityOptionsSelected)
                .setLayoutRes(R.layout.pickerview_custom_options, this::setupPickerLayout)
                .setLineSpacingMultiplier(3.1f)
                .setContentTextSize(17)
                .build();
        // The picker is built on every call but shown only when both the province list and the
        // city-name list are non-empty.
        if (presenter.getProvinces().size() > 0 && presenter.getCityNames().size() > 0) {
            pickerView.setPicker(presenter.getProvinces(), presenter.getCityNames());
            pickerView.show();//弹出城市选择器
        }
    }

    /**
     * options1 indexes the province and options2 the city; options3 is ignored because the picker
     * has two levels. areaCode is looked up by city name in the presenter's map and is updated
     * even when the label stays the same.
     */
    private void onCityOptionsSelected(int options1, int options2, int options3, View v) {
        areaCode = presenter.getCityAreaCodes().get(presenter.getProvinces().get(options1).cities.get(options2).cityName);
        String cityNameTxt = presenter.getProvinces().get(options1).provinceName + "-" + presenter.getProvinces().get(options1).cities.get(options2).cityName;

        // Dependent fields are cleared only when the label is non-empty and differs. For example,
        // changing "A-B" to "A-C" clears the unit, the number and (unless preset by the intent)
        // the licence; choosing "A-B" again keeps them.
        if (!StringUtils2.isEmpty(cityName.getText().toString()) && !cityName.getText().toString().trim().equals(cityNameTxt)) {
            cityName.setText(cityNameTxt);
            cityName.setTextColor(getResources().getColor(R.color.black));
            mUntiName.setText("");
            if (TextUtils.isEmpty(getIntent().getStringExtra("licenseName"))) {
                mLicenseName.setText("");
            }
            licenseNum.setText("");
        }
    }

    /**
     * Wires the custom layout's finish and cancel views, because the custom layout supplies its
     * own buttons.
     */
    private void setupPickerLayout(View customView) {
        TextView tvSubmit = (TextView) customView.findViewById(R.id.tv_finish);
        TextView ivCancel = (TextView) customView.findViewById(R.id.iv_cancel);
        tvSubmit.setOnClickListener(this::confirmPicker);
        ivCancel.setOnClickListener(this::cancelPicker);
    }

    /**
     * Makes the picker deliver its current wheel positions to onCityOptionsSelected, the listener
     * given at build time.
     */
    private void confirmPicker(View v) {
        pickerView.returnData();
    }

    private void cancelPicker(View v) {
        pickerView.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.logError("req:" + requestCode + ", res:" + resultCode);
        // Branches on resultCode alone. Code 2 carries a licence name and id, and code 1 a unit
        // name and id, from GrantUnitListActivity.
        if (resultCode == 2) {
            licenseName = data.getStringExtra("name");
            catalogId = data.getStringExtra("id");
            mLicenseName.setText(licenseName);
            mLicenseName.setTextColor(getResources().getColor(R.color.black));
            if (mUntiNameLayout.getVisibility() == View.GONE) {
                mUntiNameLayout.setVisibility(View.VISIBLE);
            }
            // A new licence makes the earlier number and unit stale. The unit goes back to the
            // grey padded placeholder that isFormValid rejects.
            licenseNum.setText("");
            mUntiName.setText("请选择     ");
            mUntiName.setTextColor(getResources().getColor(R.color.c_d7d7d7));
            updateSubmitState();
        } else if (resultCode == 1) {
            unitName = data.getStringExtra("name");
            unitId = data.getStringExtra("id");
            mUntiName.setTextColor(getResources().getColor(R.color.black));
            mUntiName.setText(unitName);
            updateSubmitState();
        } else if (resultCode == RESULT_OK && requestCode == 202) {
            String state = Environment.getExternalStorageState();
            // When external storage is not mounted, the result is dropped and no thumbnail or
            // count change happens.
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                Log.i("TestFile", "SD card is not avaiable/writeable right now.");
                return;
            }
            final String path = photoFile.getAbsolutePath();
            // Compression runs in the background on the same path that the thumbnail loads and the
            // presenter stores.
            BitmapScaleHelper.compressFileAsync(path);

            LogUtils2.logError("path:----------->" + path);
            DeleteImageView deleteImageView = new DeleteImageView(this);
            deleteImageView.loadImage(path, R.drawable.icon_stub);
            // Tapping a thumbnail removes it; the lambda captures this image's path so the right
            // entry leaves the presenter.
            deleteImageView.setOnClickListener(v -> removeImage(deleteImageView, path, v));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 5;
            layoutParams.leftMargin = 10;
            layoutParams.bottomMargin = 5;
            layoutParams.rightMargin = 10;
            // Inserting at index 0 places the newest photo first in the row.
            mImageLayout.addView(deleteImageView, 0, layoutParams);

            // The presenter's list controls the add button and the upload, and imageCount controls
            // the label, so both change together here and in removeImage.
            presenter.addImage(path);
            updateAddImageVisibility();
            imageCount++;
            imageIndex.setText(imageCount + "/3");

            updateSubmitState();
        }
    }

    private void removeImage(DeleteImageView deleteImageView, String path, View v) {
        mImageLayout.removeView(deleteImageView);
        presenter.removeImage(path);
        imageCount--;
        // The check keeps the label from showing a negative count.
        if (imageCount >= 0) {
            imageIndex.setText(imageCount + "/3");
        }
        updateAddImageVisibility();
        updateSubmitState();
    }

    public void updateAddImageVisibility() {
        // Hides the add button once the presenter holds three images, matching the limit in
        // addImage.
        if (presenter.getImageCount() >= 3) {
            mAddImage.setVisibility(View.GONE);
        } else {
            mAddImage.setVisibility(View.VISIBLE);
        }
    }

    public String getUnitName() {
        return unitName;
    }

    @OnClick(R.id.submit)
    public void submit() {
        if (isFormValid()) {
            // Across-region users submit with the presenter's area code instead of the selected
            // one.
            if (presenter.isAcrossRegion()) {
                areaCode = presenter.getAreaCode();
            }

            presenter.submitRepair(areaCode, licenseName, licenseNum.getText().toString() + "", catalogId);
        } else {
            ToastUtil.showToast("请确认必填信息是否填写！");
        }
    }

    @OnClick(R.id.addImage)
    public void addImage() {
        // A count of at most 2 allows one more photo. For example, 2 stored images still allow a
        // third, and at 3 the toast is shown.
        if (presenter.getImageCount() <= 2) {
            if (!EasyPermissions.hasPermissions(this, requiredPermissions)) {
                // Ask for both permissions
                EasyPermissions.requestPermissions(this, getString(R.string.camera_file_rationale), PERMISSION_REQUEST_CODE, requiredPermissions);
            } else {
                openCamera();
            }

        } else {
            ToastUtil.showToast("最多只能上传3张图片");
        }
    }

    /**
     * 启动相机
     */
    private void openCamera() {
        //创建用来保存照片的文件
        File file = new File(Environment.getExternalStorageDirectory(), "myimage");
        // Photos go into a "myimage" directory at the external storage root, created on first use.
        if (!file.exists()) {
            file.mkdirs();
        }

        // The yyyyMMddHHmmss pattern gives a 14-digit name, so two captures in the same second map
        // to the same file and the exists() check skips creating it.
        String dateString = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        photoFile = new File(file, "" + dateString + ".jpg");
        if (!photoFile.exists()) {
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //跳转到系统的相机界面
        Intent intenttakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (photoFile != null) {
            // On Android N and later a file Uri can't be passed to another app, so a FileProvider
            // content Uri is used with the authority package name plus ".provider".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
                intenttakePhoto.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intenttakePhoto.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                imageUri = Uri.fromFile(photoFile);
            }
            //设置相机拍照后照片保存路径
            intenttakePhoto.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 202 is the one onActivityResult matches with RESULT_OK to add the
            // thumbnail.
            startActivityForResult(intenttakePhoto, 202);
        }
    }

    /**
     * Checks the labels rather than the stored fields: the city and licence text must be non-empty
     * and at least one image present. The unit counts only while its row is visible. For example,
     * a visible row still showing the placeholder fails.
     */
    private boolean isFormValid() {
        boolean areaCodeInvalid = StringUtils2.isEmpty(cityName.getText().toString());
        boolean licenseNameInvalid = StringUtils2.isEmpty(mLicenseName.getText().toString());
        boolean unitNameLayoutVisable = mUntiNameLayout.getVisibility() == View.VISIBLE;
        String untiName = mUntiName.getText().toString();
        boolean inValidUntiName = TextUtils.isEmpty(untiName) || "请选择     ".equals(untiName);
        boolean validImg = imageCount >= 1;
        boolean formValid;
        if (unitNameLayoutVisable) {

            formValid = !areaCodeInvalid && !inValidUntiName && !licenseNameInvalid && validImg;
        } else {
            formValid = !areaCodeInvalid && !licenseNameInvalid && validImg;
        }
        return formValid;

    }

    /**
     * The enabled state and the background are switched together so the button's look matches
     * whether it can be pressed.
     */
    public void updateSubmitState() {
        if (isFormValid()) {
            mSubmit.setEnabled(true);
            mSubmit.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            mSubmit.setEnabled(false);
            mSubmit.setBackgroundResource(R.drawable.button_unclick_style);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The camera opens only when both permissions arrive in this grant. If only CAMERA is
        // granted, the list has size 1 against 2 and goes to the settings check.
        if (perms.size() == requiredPermissions.length) {
            openCamera();
        } else {
            showPermissionSettingsIfNeeded(perms);
        }
    }

    private void showPermissionSettingsIfNeeded(@NonNull List<String> perms) {
        // The settings dialog appears only if a permission is permanently denied and a required
        // one is still missing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (!EasyPermissions.hasPermissions(this, requiredPermissions)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("必须权限")
                        .setRationale("没有存储空间、定位或者摄像头权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                        .build()
                        .show();
            }
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showPermissionSettingsIfNeeded(perms);
    }

    public void setCitySelectVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden row takes no space.
        mCitySelect.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCityName(String cityName) {
        // Empty names are ignored. Only the label changes, and areaCode stays as it was.
        if (!TextUtils.isEmpty(cityName)) {
            this.cityName.setText(cityName);
            this.cityName.setTextColor(getResources().getColor(R.color.black));
        }
    }
}
