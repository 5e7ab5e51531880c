/*
 * Camera screen that takes material photos with a JCameraView and hands their paths to
 * MaterialImageGalleryActivity, together with the catalog type and id from its presenter. In
 * single-photo mode only the latest picture path is kept. In multi-photo mode each picture is
 * appended to photoPaths, up to 20, and a badge on rightBtn shows the count after a fly-in
 * animation. photoTaken records whether a capture is pending, and both the back button and the
 * back key reset that capture instead of leaving. The preview runs only once storage and camera
 * permissions are granted, checked at the end of initView and answered in
 * onRequestPermissionsResult.
 */
package com.pelnetro.licence.ui.license.material;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.camera.JCameraView;
import com.pelnetro.licence.ui.license.material.gallery.MaterialImageGalleryActivity;
import com.pelnetro.licence.util.DateUtils2;
import com.pelnetro.licence.util.FileStorageHelper;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.SlideAnimator;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.BadgeHelper;

import listener.JCameraListener;
import listener.ShowImageListener;

import java.io.File;
import java.util.ArrayList;

public class TakePhotosActivity extends BaseActivity<TakePhotosPresenter> {

    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    @BindView(R.id.rightBtn)
    ImageView rightBtn;

    @BindView(R.id.backBtn)
    ImageView backBtn;

    /**
     * Paths kept for the gallery. In single-photo mode this list is filled only on confirm, with
     * lastPhotoPath alone.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();

    private boolean singlePhotoMode = true;//单张照片模式

    private BadgeHelper badgeHelper;

    /**
     * Set by the camera's take-picture callback and cleared when a capture is reset. It decides
     * whether back resets or leaves.
     */
    private boolean photoTaken = false;

    /**
     * Latest picture path in single-photo mode; it is null after onClear.
     */
    private String lastPhotoPath;

    public static void start(Context context, String catalogType, String catalogId) {
        Intent intent = new Intent(context, TakePhotosActivity.class);
        intent.putExtra("catalogType", catalogType);
        intent.putExtra("catalogId", catalogId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takephotos;
    }

    @Override
    public void initView() {
        super.initView();
        // The badge is attached to rightBtn below and starts at 0. Its number follows
        // photoPaths.size().
        badgeHelper = new BadgeHelper(this)
                .setBadgeType(1)
                .setOverlap(false);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a capture pending, back discards it and keeps the screen open; otherwise it
                // closes the screen.
                if (photoTaken) {
                    jCameraView.resetCapture();
                    photoTaken = false;
                } else {
                    finish();
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        // This callback only marks a capture as pending; the picture itself arrives in
        // onPictureTaken.
        jCameraView.setTakePictureListener(this::markPhotoTaken);
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void onPictureTaken(Bitmap bitmap, View v) {
                // A picture is accepted while 0 to 19 paths are stored; at 20 a toast is shown and
                // nothing is saved. photoPaths does not grow in single-photo mode.
                if (photoPaths.size() <= 19) {
                    Log.i("JCameraView", "bitmap = " + bitmap.getWidth());
                    // The file name is the current time in milliseconds plus ".png", so a time of
                    // 1500 gives "1500.png". The path built below must match where saveToEztDir
                    // writes, because only that path is passed on.
                    String filePath = DateUtils2.currentMillis() + ".png";
                    FileStorageHelper.saveToEztDir(bitmap, filePath, TakePhotosActivity.this);
                    String picPath = System.getenv("EXTERNAL_STORAGE") + "/EZT/" + filePath;
                    if (!singlePhotoMode) {
                        photoPaths.add(picPath);
                    } else {
                        lastPhotoPath = picPath;
                    }
                    // An icon flies from the shutter view to rightBtn, and the badge count is set
                    // when it lands.
                    startAnim(v);
                } else {
                    ToastUtil.showToast("最多只能拍摄20张");
                }
            }

            @Override
            public void onVideoRecorded(String url, Bitmap firstImage) {

            }
        });
        badgeHelper.bindTargetView(rightBtn);
        badgeHelper.setBadgeNumber(0);
        jCameraView.setShowImageListener(new ShowImageListener() {
            @Override
            public void onClear() {
                // Drops every kept path and the single-photo path, and zeroes the badge.
                photoPaths.clear();
                badgeHelper.setBadgeNumber(0);
                lastPhotoPath = null;
            }

            @Override
            public void onConfirm(View v) {
                // Multi-photo mode opens the gallery only when at least one path is kept.
                // Single-photo mode replaces the list with lastPhotoPath and opens it. The screen
                // finishes in both cases.
                if (!singlePhotoMode) {
                    if (photoPaths.size() > 0) {
                        badgeHelper.setBadgeNumber(0);
                        MaterialImageGalleryActivity.start(TakePhotosActivity.this, photoPaths, presenter.getCatalogType(), presenter.getCatalogId());
                    }
                } else {
                    photoPaths.clear();
                    photoPaths.add(lastPhotoPath);
                    MaterialImageGalleryActivity.start(TakePhotosActivity.this, photoPaths, presenter.getCatalogType(), presenter.getCatalogId());
                }
                finish();
            }

            @Override
            public void onModeChanged(boolean singlePhotoMode) {
                TakePhotosActivity.this.singlePhotoMode = singlePhotoMode;
                if (singlePhotoMode) {
                    badgeHelper.setVisibility(View.GONE);
                    if (rightBtn.getVisibility() != View.GONE) {
                        rightBtn.setVisibility(View.GONE);
                    }
                } else {
                    badgeHelper.setVisibility(View.VISIBLE);
                    if (rightBtn.getVisibility() != View.VISIBLE) {
                        rightBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        checkPermissions();
    }

    private void markPhotoTaken() {
        photoTaken = true;
    }

    /**
     * Builds File objects from the kept paths in list order; it does not check whether the files
     * exist.
     */
    public ArrayList<File> getPhotoFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (String path : photoPaths) {
            files.add(new File(path));
        }
        return files;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectTakePhotosActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a capture pending, the back key resets it instead of leaving. Single-photo mode
        // resets the camera state with 1, and multi-photo mode clears the kept paths and badge.
        // Returning without calling super keeps the key from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (photoTaken) {
                if (singlePhotoMode) {
                    jCameraView.resetState(1);
                } else {
                    photoPaths.clear();
                    badgeHelper.setBadgeNumber(0);
                }
                photoTaken = false;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview starts only with permission granted. onRequestPermissionsResult calls
        // onResume again once both permissions are allowed.
        if (permissionGranted) {
            jCameraView.startPreview();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        jCameraView.stopPreview();
    }

    /**
     * Request code matched in onRequestPermissionsResult to recognise this screen's request.
     */
    private final int permissionRequestCode = 100;
    private boolean permissionGranted = false;

    private void checkPermissions() {
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        permissionRequestCode);
                permissionGranted = false;
                return;
            }
            permissionGranted = true;
        } else {
            permissionGranted = true;
        }

    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            if (grantResults.length >= 1) {
                int externalStorageResult = grantResults[0];//存储权限
                // Results follow the request order: index 0 is storage, index 1 is camera.
                int cameraResult = grantResults[1];//相机权限
                boolean storageGranted = externalStorageResult == PackageManager.PERMISSION_GRANTED;
                boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;
                // Counts denied permissions, from 0 to 2, and any denial shows a toast and closes
                // the screen. For example, storage granted and camera denied gives 1.
                int siez = (storageGranted ? 0 : 1) + (cameraGranted ? 0 : 1);
                LogUtils2.logError("siez:" + siez);
                if (siez == 0) {//权限都允许
                    permissionGranted = true;
                    // onResume is called directly to start the preview now that permissionGranted
                    // is true.
                    onResume();
                } else {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }


        }
    }

    private ImageView flyImageView;

    private SlideAnimator animHelper;


    /**
     * Reads the window positions of the given view and of rightBtn and slides a new image between
     * them. The SlideAnimator is created once and reused, and its listener is set after slideIn is
     * called.
     */
    public void startAnim(final View v) {
        int[] end = new int[2];
        int[] start = new int[2];
        v.getLocationInWindow(start);
        rightBtn.getLocationInWindow(end);

        flyImageView = new ImageView(this);
        flyImageView.setImageResource(R.drawable.camare_right);
        if (animHelper == null) {
            animHelper = new SlideAnimator();
        }
        animHelper.slideIn(this, flyImageView,
                start, end);
        animHelper.setListener(new SlideAnimator.SlideListener() {
            @Override
            public void onSlideStart(SlideAnimator animator) {

            }

            @Override
            public void onSlideEnd(SlideAnimator animator) {
                // The badge shows the stored path count only when the slide ends, so it updates
                // after the animation, not at capture time.
                badgeHelper.setBadgeNumber(photoPaths.size());
            }
        });
    }

}
