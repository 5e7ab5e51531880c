/*
 * Runs a camera preview for taking one photo and returns the saved path to the caller. initView
 * checks storage and camera permissions, makes the back button finish, and sets a video save path.
 * It also sets a listener whose onPictureTaken saves the bitmap as a .png named by the current
 * millis and finishes with RESULT_OK and an "imagePath" extra. onResume restarts the preview only
 * after permissionGranted is set. A grant in onRequestPermissionsResult resumes it at once and
 * again 2000 ms later, and onPause cancels that pending resume.
 */
package com.pelnetro.licence.ui.license.material;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.camera.CertifJCameraView;
import com.pelnetro.licence.util.DateUtils2;
import com.pelnetro.licence.util.FileStorageHelper;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.SlideAnimator;

import java.io.File;
import java.util.ArrayList;

import listener.JCameraListener;

/**
 * 自定义相机
 */
public class TakeCertificatesActivity extends BaseActivity<TakeCertificatesPresenter> {
    @BindView(R.id.jcameraview)
    CertifJCameraView jCameraView;

    @BindView(R.id.backBtn)
    ImageView backBtn;

    private String photoPath;
    private SlideAnimator flyAnimator;
    private ImageView flyView;
    /**
     * Links onRequestPermissionsResult back to the request made in checkPermissions.
     */
    private final int permissionRequestCode = 100;
    /**
     * Set to true only on API 23 and above, when both permissions are already held or have just
     * been granted; it gates jCameraView.onResume in onResume.
     */
    private boolean permissionGranted = false;
    private ArrayList<String> photoPaths = new ArrayList<>();
    private boolean enabled = true;
    /**
     * Holds the delayed resume posted after a grant so onPause can remove it.
     */
    private Runnable delayedResume;


    public static void start(Context context) {
        Intent starter = new Intent(context, TakeCertificatesActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        super.initView();
        checkPermissions();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void onPictureTaken(Bitmap bitmap, View btnClose) {
                Log.i("JCameraView", "bitmap = " + bitmap.getWidth());
                // The file name is the current millisecond count plus .png, e.g. 123.png.
                String current = DateUtils2.currentMillis() + ".png";
                FileStorageHelper.saveToEztCardDir(bitmap, current, TakeCertificatesActivity.this);
                // 图片路径
                String localPath = System.getenv("EXTERNAL_STORAGE") + "/EZT_Card/" + current;
                Intent intent = new Intent();
                intent.putExtra("imagePath", localPath);
                // SpecialMaterialActivity checks for RESULT_OK before it reads the path.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onVideoRecorded(String url, Bitmap firstFrame) {

            }

        });
        startCamera();
    }

    public void startCamera() {
        jCameraView.startPreview();
    }

    /**
     * Turns each stored path into a File in the same order; an empty list gives an empty result.
     */
    public ArrayList<File> getImageFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (String photoPath : photoPaths) {
            File file = new File(photoPath);
            files.add(file);
        }
        return files;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without permission the preview is not resumed here; the grant callback resumes it
        // instead.
        if (permissionGranted) {
            jCameraView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the 2000 ms follow-up so it cannot resume the camera after the activity is
        // paused.
        jCameraView.removeCallbacks(delayedResume);
        jCameraView.onPause();
    }

    private void checkPermissions() {
        // Below API 23 nothing is checked, and permissionGranted stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            } else {
                // Both permissions are requested together, and the answer arrives in
                // onRequestPermissionsResult tagged with permissionRequestCode.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
                        permissionRequestCode);
                permissionGranted = false;
            }
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are read in the order requested: index 0 is storage and index 1 is camera. Both
        // must be granted; for example, [GRANTED, DENIED] leaves hasPermission false, shows a
        // toast and finishes.
        if (requestCode == permissionRequestCode && grantResults.length >= 1) {
            boolean hasPermission = true;
            hasPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED ? hasPermission : false;
            hasPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED ? hasPermission : false;
            if (hasPermission) {
                permissionGranted = true;
                // Resumes at once and posts a second resume 2000 ms later, kept in delayedResume
                // so onPause can cancel it.
                jCameraView.onResume();
                jCameraView.postDelayed(delayedResume = new Runnable() {
                    @Override
                    public void run() {
                        jCameraView.onResume();
                    }
                }, 2000);
                LogUtils2.logError(" jCameraView.onResume() jCameraView.onResume() jCameraView.onResume()");
            } else {
                Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    public void startAnim(View view) {

        int[] start_location = new int[2];
        int[] end_location = new int[2];
        // The start point is the view's position in the window; end_location stays at {0, 0}.
        view.getLocationInWindow(start_location);
        flyView = new ImageView(this);
        flyView.setImageResource(R.drawable.camare_right);
        // The animator is created once and reused, while each call creates a new flyView.
        if (flyAnimator == null) {
            flyAnimator = new SlideAnimator();
        }
        flyAnimator.slideIn(this, flyView, start_location, end_location);
        flyAnimator.setListener(new SlideAnimator.SlideListener() {
            @Override
            public void onSlideStart(SlideAnimator slideAnimator) {

            }

            @Override
            public void onSlideEnd(SlideAnimator slideAnimator) {

            }
        });
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectTakeCertificatesActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takephotos_certificates;
    }
}
