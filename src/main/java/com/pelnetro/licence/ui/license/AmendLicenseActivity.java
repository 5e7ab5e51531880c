/*
 * Lets the user submit a correction for a licence by showing the licence's details, taking a
 * remark of up to 200 characters and up to three camera photos, and passing them to the presenter.
 * A photo is taken by first getting camera and storage permission. The camera app then writes into
 * a timestamped file, and on return a removable thumbnail is added to mImageLayout while the path
 * is registered with the presenter. The layout's child count minus one and the presenter's picture
 * count both serve as the photo count, so every add and remove updates both. The submit button is
 * enabled only while the remark is non-empty and a photo is shown.
 */
package com.pelnetro.licence.ui.license;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.util.BitmapScaleHelper;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.DeleteImageView;
import com.pelnetro.licence.view.DzButton;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that results forwarded from
 * onRequestPermissionsResult come back to onPermissionsGranted and onPermissionsDenied.
 */
public class AmendLicenseActivity extends BaseActivity<AmendLicensePresenter> implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    @BindView(R.id.lab1)
    TextView mLab1;
    @BindView(R.id.nameContent1)
    TextView mNameContent1;
    @BindView(R.id.lab2)
    TextView mLab2;
    @BindView(R.id.nameContent2)
    TextView mNameContent2;
    @BindView(R.id.lab3)
    TextView mLab3;
    @BindView(R.id.nameContent3)
    TextView mNameContent3;
    @BindView(R.id.lab4)
    TextView mLab4;
    @BindView(R.id.nameContent4)
    TextView mNameContent4;
    @BindView(R.id.licenName)
    TextView liceName;
    @BindView(R.id.licenNum)
    TextView mLinceNum;
    @BindView(R.id.imageLayout)
    LinearLayout mImageLayout;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.textSize)
    TextView mTextSize;

    @BindView(R.id.head)
    LinearLayout head;
    @BindView(R.id.licenNames)
    TextView licenNames;
    @BindView(R.id.imgSize)
    TextView imgSize;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.submit)
    DzButton submit;
    @BindView(R.id.addImage)
    ImageView mAddImage;
    private static final int CAMERA_REQUEST_CODE = 1000;
    /**
     * Both are asked for together because the camera app writes the photo into a file on external
     * storage.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set by openCamera and read in onActivityResult, so a result can only be handled after a
     * capture launched from this instance.
     */
    private File imageFile;
    private Uri imageUri;
    /**
     * Set per permission in onPermissionsGranted.
     */
    private boolean cameraGranted = false;
    private boolean storageGranted = false;
    /**
     * Stays null until showLicense receives non-null data; getDept reads it.
     */
    private LicenseSurfaceEntity license;

    @Override
    protected void injectComponent() {
        getActivityComponent().injectAmendLicenseActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.amend_license_activity;
    }

    private static final String EXTRA_DATA = "data";
    private static final String ID = "id";

    /**
     * Passes the licence entity and licence id as extras under EXTRA_DATA and ID.
     */
    public static void start(Context context, LicenseSurfaceEntity data, String licenceId) {

        Intent intent = new Intent(context, AmendLicenseActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(ID, licenceId);
        context.startActivity(intent);
    }

    /**
     * A null argument leaves the views and the stored licence unchanged.
     */
    public void showLicense(LicenseSurfaceEntity data) {
        if (data != null) {
            this.license = data;

            licenNames.setText(data.licenseName);
            liceName.setText(data.licenseName);
            mLinceNum.setText("编号  " + data.licenseNumber);
            mLab1.setText("持证人：");
            mNameContent1.setText(data.holder);
            mLab2.setText("发证机关：");
            mNameContent2.setText(data.dept);
            mLab3.setText("发证日期:");
            mNameContent3.setText(data.validTimeBegin);
            mLab4.setText("有效日期:");
            mNameContent4.setText(data.validTimeEnd);
        }


    }

    @Override
    public void initView() {
        super.initView();
        head.setBackgroundColor(Color.parseColor(AppConstants.ThemeState.themeColor));

        titleBar.setBackOnClickListen(new TitleBar.BackClickListener() {
            @Override
            public void backOnClick() {
                // Asks before leaving only if something would be lost: a remark that is non-blank
                // after trimming, or at least one photo. For example, a remark of three spaces
                // with no photos exits at once.
                if (mRemark.getText().toString().trim().length() > 0 || mImageLayout.getChildCount() - 1 > 0) {
                    new ZDDialog.Builder(AmendLicenseActivity.this)
                            .setCancelable3(false)
                            .setCanceledOnTouchOutside2(false)
                            .setContentText(getString(R.string.is_jiucuo))
                            .setContentGravity(Gravity.CENTER)
                            .setContentTextColor("#191919")
                            .setCancelText("取消")
                            .setCancelTextColor("#191919")
                            .setOkText("放弃")
                            .setOkTextColor(AppConstants.ThemeState.themeColor)
                            .setButtonListener(new DialogButtonListener() {
                                // Cancel only closes the dialog and keeps the user on the screen.
                                @Override
                                public void onCancelClick(View v) {
                                }

                                @Override
                                public void onOkClick(View v) {
                                    finish();
                                }
                            })
                            .create().show();

                } else {
                    finish();
                }

            }
        });
        // Caps the remark at 200 characters at input time, the same limit used by the counter and
        // by submit.
        InputFilter[] inputFilter = new InputFilter[1];
        inputFilter[0] = new InputFilter.LengthFilter(200);
        mRemark.setFilters(inputFilter);

        // Runs once at setup, so the button starts disabled while the remark and photo list are
        // empty.
        updateSubmitState();
    }
    /**
     * Requires showLicense to have stored a licence first; otherwise license is null.
     */
    public String getDept(){
        return license.dept;
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Only the remark is checked here; the photo requirement comes from the button's enabled
        // state set by updateSubmitState. Two spaces are appended to the remark before it reaches
        // the presenter.
        if (mRemark.getText().toString().length() > 0&&mRemark.getText().length()<=200) {
            presenter.submit( mRemark.getText().toString() + "  ");
        }
    }

    @OnTextChanged(value = R.id.remark, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void OnTextChanged() {
        // Shows the count as n/200; for example, 37 characters gives 37/200, and any longer text
        // displays 200/200.
        if(mRemark.getText().length()<=200){
           String v= mRemark.getText().length() + "/" + 200;

           mTextSize.setText(v);
        }else {
            mTextSize.setText("200/200");
        }

        // Re-evaluated on every edit because an empty remark is one of the two conditions that
        // disable the button.
        updateSubmitState();
    }

    public void updateSubmitState() {
        // Needs both a remark and a photo; for example, a 5-character remark with two children in
        // the layout (one photo) enables the button.
        if (mRemark.getText().length() > 0 && mImageLayout.getChildCount() - 1 > 0) {
            submit.setEnabled(true);
            submit.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.button_unclick_style);
        }

    }

    @AfterPermissionGranted(CAMERA_REQUEST_CODE)
    private void requestCameraPermission() {
        // If both permissions are already held, the camera opens directly; otherwise the rationale
        // string is shown and the system request is made, and the annotation reruns this method
        // once everything is granted.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.camera_file),
                    CAMERA_REQUEST_CODE,
                    permissions);
        } else {
            openCamera();
        }
    }

    @OnClick(R.id.addImage)
    public void addImage() {
        // Enforces the three-photo limit: a count of 0, 1 or 2 allows another capture, while 3
        // shows the toast.
        if (presenter.getPictureCount() <= 2) {
            requestCameraPermission();
        } else {
            ToastUtil.showToast("最多只能上传3张图片");
        }
    }

    private void openCamera() {
        // Photos go into a myimage folder at the root of external storage, which is created on
        // first use.
        File outDir = new File(Environment.getExternalStorageDirectory(), "myimage");
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        // 把照片命名为当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date();
        String str = formatter.format(curDate);
        // Names have one-second resolution, so two captures within the same second map to the same
        // file.
        imageFile = new File(outDir, str + ".jpg");
        // If creating the file fails, the error is only printed and the capture intent is still
        // sent.
        if (!imageFile.exists()) {// 创建照片文件
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // EXTRA_OUTPUT makes the camera app write the full photo to imageFile; the result is
        // matched on request code 202 in onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 202);
    }

    /**
     * 拍照返回后压缩并显示图片，加入图片列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored, so no view or path is added.
        if (resultCode == AmendLicenseActivity.RESULT_OK && requestCode == 202) {

            // Without mounted external storage the photo file cannot be read, so nothing is added.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Log.i("TestFile", "SD card is not avaiable/writeable right now.");
                return;
            }

            final String path = imageFile.getAbsolutePath();
            BitmapScaleHelper.compressFileAsync(path);
            LogUtils2.logError("path:----------->" + path);
            // Tapping a thumbnail removes it from both the layout and the presenter, then
            // recomputes the counter, the button state and the add-image visibility, mirroring the
            // add steps below.
            final DeleteImageView dv = new DeleteImageView(this);
            dv.loadImage(path, R.drawable.icon_stub);
            dv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImageLayout.removeView(dv);
                    presenter.removePicture(path);
                    imgSize.setText((mImageLayout.getChildCount() - 1) + "/3");
                    updateSubmitState();
                    updateAddImageVisibility();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 5;
            params.leftMargin = 10;
            params.bottomMargin = 5;
            params.rightMargin = 10;

            // Index 0 puts the newest photo first.
            mImageLayout.addView(dv, 0, params);
            presenter.addPicture(path);
            // After the first photo the layout holds two children, so the counter reads 1/3.
            imgSize.setText((mImageLayout.getChildCount() - 1) + "/3");
            updateSubmitState();
            // Must follow presenter.addPicture because visibility reads the presenter's count; the
            // third photo hides the add button.
            updateAddImageVisibility();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions, which dispatches it to the callbacks below
        // and to the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        for (String permission : perms) {
            if (Manifest.permission.CAMERA.equals(permission)) {
                cameraGranted = true;
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                storageGranted = true;
            }
            if (cameraGranted && storageGranted) {
                openCamera();
            }
        }
    }

    private void updateAddImageVisibility() {
        if (presenter.getPictureCount() >= 3) {
            mAddImage.setVisibility(View.GONE);
        } else {
            mAddImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permission denied with "don't ask again" sends the user to app settings; an
        // ordinary denial does nothing here, and the next tap on the add button asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("必须权限")
                    .setRationale("没有摄像头或存储空间权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .build().show();
        }
    }

    /**
     * No extra handling is needed for the rationale dialog's buttons.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }
}
