/*
 * Camera permission gates everything. Once it is held, setupView wires the viewfinder and preview
 * surface, and the camera opens either at once or when surfaceCreated fires; onResume reopens it
 * and onPause releases it. Decoded results arrive in handleDecode, which checks whether the text
 * contains each known marker in a fixed order, and the first match wins. Outcomes go to a callback
 * registered under this class's tag, which onDestroy removes.
 */
package com.pelnetro.licence.ui.zxing;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.ui.IdentityQrResuitActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthActivity;
import com.pelnetro.licence.ui.zxing.android.BeepManager;
import com.pelnetro.licence.ui.zxing.android.CaptureActivityHandler;
import com.pelnetro.licence.ui.zxing.android.FinishListener;
import com.pelnetro.licence.ui.zxing.android.InactivityTimer;
import com.pelnetro.licence.ui.zxing.android.IntentSource;
import com.pelnetro.licence.ui.zxing.camera.CameraManager;
import com.pelnetro.licence.ui.zxing.view.ViewfinderView;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.TitleBar;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Scans QR codes with the camera and dispatches the decoded content by its type prefix.
 */
public final class ZxingActivity extends BaseActivity<ZxingPresenter> implements SurfaceHolder.Callback, EasyPermissions.PermissionCallbacks {
    /**
     * Also the key for the shared callback in CallbackManager, so success and failure reach
     * whoever registered under this name.
     */
    private static final String TAG = "ZxingActivity";
    private static final int CAMERA_PERMISSION_REQUEST = 1000;
    private TitleBar titleBar;
    private CameraManager cameraManager;
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True once a preview surface is recorded; only then is initCamera run directly, otherwise
     * surfaceCreated does it.
     */
    private boolean hasSurface;
    private IntentSource intentSource;
    /**
     * decodeFormats and characterSet are reset to null in setupView and passed unchanged to
     * CaptureActivityHandler.
     */
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    /**
     * Set only by setupView, so it stays null until permission has been granted; onResume relies
     * on that.
     */
    private SurfaceHolder surfaceHolder;

    public static void start(Context context){
        context.startActivity(new Intent(context, ZxingActivity.class));
    }

    public static void startWithTitle(Activity context, String title){
        Intent intent = new Intent(context, ZxingActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Null before initCamera has built the handler and again after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST)
    private void requestCameraPermission(){
        String[] cameraPerms = {Manifest.permission.CAMERA};
        // Without the permission, EasyPermissions shows the rationale and asks; the answer comes
        // back through onPermissionsGranted or onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(this, cameraPerms)) {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.camera_rationale),
                    CAMERA_PERMISSION_REQUEST,
                    cameraPerms);
        }else {
            setupView();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Built before the permission check so onPause and onDestroy find them even if setup never
        // runs.
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        cameraManager = new CameraManager(getApplication());
        requestCameraPermission();
    }

    private void setupView(){
        // keep the screen on while viewing the barcode
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        // Optional title from startWithTitle; without it the layout's own title stays.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)){
            titleBar.setTitle(title);
        }
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so initCamera builds a fresh decode handler for this setup; kept when the camera is already open
        // (a granted camera runs setupView twice), as initCamera then returns before building one.
        if (!cameraManager.isOpen()) captureHandler = null;
        surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            // The surface already exists, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }

        // Starts the beep and inactivity helpers that onPause later closes and pauses.
        beepManager.init();
        inactivityTimer.onResume();
        intentSource = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectZxingActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zxing_activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped without camera permission, so resuming while the request is pending opens
        // nothing.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // If the surface survived the pause, the camera reopens now; otherwise the callback is
            // re-added so surfaceCreated opens it. A null holder means setupView never ran, so
            // nothing happens.
            if (hasSurface) {
                // The surface already exists, so init the camera here.
                initCamera(surfaceHolder);
            } else if (surfaceHolder != null){
                // Install the callback and wait for surfaceCreated() to init
                // the camera.
                surfaceHolder.addCallback(this);
            }
        }
    }

    @Override
    public void onPause() {
        // The handler is quit and dropped before the driver closes, so the next initCamera builds
        // a new one.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        if (inactivityTimer != null) {
            inactivityTimer.onPause();
        }
        // These run unguarded, relying on onCreate having built the helpers.
        beepManager.close();
        cameraManager.closeDriver();
        // With no live surface the callback is still registered, so it is removed to keep
        // surfaceCreated from opening the camera while paused.
        if (!hasSurface){
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        // Removes the shared callback under TAG, so nothing is reported to it after this screen is
        // gone.
        CallbackManager.getInstance().unregisterCallback(TAG);
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation while no surface is recorded opens the camera; if hasSurface is
        // already true, setupView or onResume has taken that path.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes onResume and setupView wait for the next surfaceCreated instead of opening the
        // camera on a gone surface.
        hasSurface = false;
    }

    public void notifyFailure(String msg){
        // Looked up at call time under TAG; with none registered the outcome is dropped.
        DzzzCallback callback = CallbackManager.getInstance().getCallback(TAG);
        if (callback != null){
            // Reported with the fixed code 7 and the caller's message.
            callback.onFail(new DzzzException(7, msg));
        }
    }

    public void notifySuccess(){
        DzzzCallback callback = CallbackManager.getInstance().getCallback(TAG);
        if (callback != null){
            callback.onSuccess(0);
        }
    }

    /**
     * A barcode has been found; dispatches its content by type.
     *
     * @param rawResult
     *            The contents of the barcode.
     * @param barcode
     *            The captured image; nothing is handled when it is null.
     * @param scaleFactor
     *            The scale factor of the captured image.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Any decode counts as activity for the inactivity timer, even one without an image.
        if (inactivityTimer != null) {
            inactivityTimer.onActivity();
        }
        boolean fromLiveScan = barcode != null;
        if (fromLiveScan) {
            beepManager.beep();

            LogUtils2.logError("zxing ------------->" + rawResult.getText());
            String qrCode = rawResult.getText();
            // Empty content is reported as a failure and the activity is not finished.
            if (TextUtils.isEmpty(qrCode)){
                //二维码内容为空
                LogUtils2.logInfo("二维码内容为空！");
                notifyFailure("二维码内容为空！");
                return;
            }
            // Markers are matched anywhere in the text and in this order, so the first listed one
            // present wins. For example, text containing both LWA3 and LWB1 opens the login
            // screen.
            if (qrCode.contains("LWA0ZZ")){
                // Shows loading while the presenter handles this case; this branch does not finish
                // the activity.
                showLoading();
                presenter.handleWindowLicense(qrCode);
            }else if (qrCode.contains("LWA1")) {
                IdentityQrResuitActivity.start(this, qrCode);
                // Branches that open another screen finish this one and report success at once;
                // the presenter branches neither finish nor report here.
                finish();
                notifySuccess();
            }else if (qrCode.contains("LWA2")) {
                presenter.handleLicenseCode(qrCode);
            }else if (qrCode.contains("LWA3")) { //windows 扫码登录
                WindowsQrCodeLoginActivity.start(this, qrCode);
                finish();
                notifySuccess();
            }else if (qrCode.contains("LWA4") || qrCode.contains("qr.alipay.com")){
                WindowAuthActivity.start(this, qrCode);
                finish();
                notifySuccess();
            }else if (qrCode.contains("LWA5")){
                presenter.openFillForm(qrCode);
            }else if (qrCode.contains("LWA6")){
                presenter.openMaterialDetail(qrCode);
            }else if (qrCode.contains("LWA7")){
                presenter.startSignature(qrCode);
            }else if (qrCode.contains("LWT1")){
                presenter.startMultiSign(qrCode);
            }else if (qrCode.contains("LWA8")){
                // LWA8 and LWB3 both lead to openAuthResult.
                presenter.openAuthResult(qrCode);
            }else if (qrCode.contains("LWA9")) {
                presenter.openLicenseDetailsByCategory(qrCode);
            }else if (qrCode.contains("LWB1")){
                presenter.openMaterialDetailInfo(qrCode);
            }else if (qrCode.contains("LWB2")){
                presenter.openKaoBaoDetails(qrCode);
            }else if (qrCode.contains("LWB3")){
                presenter.openAuthResult(qrCode);
            }else if (qrCode.contains("LWB5")){
                presenter.openAggregateForm(qrCode);
            }else {
                //协议不支持
                ZxingNoDataActivity.start(this, qrCode);
                // Unknown content is shown on the no-data screen, then this one finishes and a
                // failure is reported.
                finish();
                notifyFailure("协议不支持");
            }
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when the camera is open, so repeated calls from setupView, onResume and
        // surfaceCreated open it only once and keep the existing handler.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Built only after openDriver succeeds and only if none exists; onPause nulls it
            // again.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }
    }

    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // Both OK and cancelling the dialog are handled by a FinishListener for this activity.
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes results to EasyPermissions, which calls the granted or denied callback below and
        // the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Marks the surface as present, so setupView opens the camera directly instead of waiting
        // for surfaceCreated.
        hasSurface = true;
        setupView();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Acts only while the camera permission is still missing. A permanent denial offers the
        // app settings dialog and leaves the screen open; a plain denial closes the screen at
        // once.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // 用户勾选了不再询问
            //提示用户去应用设置界面手动开启权限
            if (EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.CAMERA)) {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("必须权限")
                            .setRationale("没有摄像头权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                            .build()
                            .show();
                }
            } else {
                finish();
            }
        }
    }
}
