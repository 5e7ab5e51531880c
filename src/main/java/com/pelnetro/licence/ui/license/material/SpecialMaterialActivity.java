/*
 * Collects two captured photos, the zm one and the fm one, and uploads them through the presenter.
 * Each camera button opens TakeCertificatesActivity for a result: RequestCode.loadCode fills the
 * zm slot and saveCode fills the fm slot. onActivityResult reads the returned "imagePath", shows a
 * preview, adds the path and File to the shared lists and swaps the camera and delete controls.
 * Verify is enabled only once both flags are set, and a delete clears one slot and disables it
 * again. The upload progress setters all use uploadDialog, so showUploadDialog must run before
 * them.
 */
package com.pelnetro.licence.ui.license.material;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.RequestCode;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.glide.RotateTransformation;
import com.pelnetro.licence.ui.license.material.gallery.UploadProgressDialog;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;


import java.io.File;
import java.util.ArrayList;

/**
 * 特殊材料上传
 */
public class SpecialMaterialActivity extends BaseActivity<SpecialMaterialPresenter> {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.specialMaterialTitle)
    TextView mSpecialMaterialTitle;

    @BindView(R.id.capture_zm)
    RelativeLayout captureZm;

    @BindView(R.id.image_zm)
    ImageView mImageZm;

    @BindView(R.id.delete_zm)
    ImageView mDeleteZm;

    @BindView(R.id.camera)
    ImageView mCamera;

    @BindView(R.id.camera_tip)
    TextView mCameraTip;

    @BindView(R.id.capture_fm)
    RelativeLayout captureFm;

    @BindView(R.id.image_fm)
    ImageView mImageFm;

    @BindView(R.id.delete_fm)
    ImageView mDeleteFm;

    @BindView(R.id.camera_fm)
    ImageView mCameraFm;

    @BindView(R.id.camera_fm_tip)
    TextView mCameraFmTip;

    @BindView(R.id.verify)
    Button mVerify;


    /**
     * Set on a successful zm result and cleared on delete; together with fmCaptured it decides
     * whether verify is enabled.
     */
    private boolean zmCaptured; // 正面照已拍摄
    private boolean fmCaptured; // 背面照已拍摄
    /**
     * imagePaths.size() is the total shown in the upload counter, and imageFiles is the list
     * handed to the presenter; each successful capture adds one entry to both.
     */
    private ArrayList<String> imagePaths = new ArrayList<>(); // 上传图片路径列表 图片文件列表
    private ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Created in showUploadDialog and null until then, so setUploadBytes, setUploadProgress,
     * setUploadCount and dismissUploadDialog need it to have run first.
     */
    private UploadProgressDialog uploadDialog;

    /**
     * The last path and File returned for each slot, kept so a delete removes those same entries
     * from the lists.
     */
    private String zmImagePath;
    private String fmImagePath;
    private File zmFile, fmFile;

    /**
     * @param context
     * @param catalogId       目录
     * @param catalogName     名称
     * @param catalogTypeCode 目录类型编码
     */
    public static void start(Context context, String catalogId, String catalogName, String catalogTypeCode) {
        // The type code is stored under the key "catalogType", not "catalogTypeCode", so any
        // reader must use that key.
        Intent starter = new Intent(context, SpecialMaterialActivity.class);
        starter.putExtra("catalogId", catalogId);
        starter.putExtra("catalogName", catalogName);
        starter.putExtra("catalogType", catalogTypeCode);
        context.startActivity(starter);
    }


    @Override
    public void initView() {
        super.initView();
        // The title bar back button goes to the same confirm dialog as the hardware back key.
        mTitleBar.setBackOnClickListen(this::onBackClicked);
    }

    private void onBackClicked() {
        showAbandonDialog();
    }

    /**
     * 返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not happen and the
        // dialog decides instead; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAbandonDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectSpecialMaterialActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_material;
    }

    @OnClick(R.id.camera)
    public void onCaptureZm() {
        Intent intent = new Intent(this, TakeCertificatesActivity.class);
        // The request code tells onActivityResult which slot to fill: loadCode for zm here,
        // saveCode for fm below.
        startActivityForResult(intent, RequestCode.loadCode);
    }

    @OnClick(R.id.camera_fm)
    public void onCaptureFm() {
        Intent intent = new Intent(this, TakeCertificatesActivity.class);
        startActivityForResult(intent, RequestCode.saveCode);
    }

    @OnClick(R.id.delete_zm)
    public void deleteZmImage() {
        // Puts back the placeholder image and camera controls, then disables verify because one
        // photo is now missing; the slot's path and File are removed from both lists.
        mImageZm.setImageResource(R.drawable.sfz_zm);
        setZmPhotoState(false);
        zmCaptured = false;
        setVerifyEnabled(false);
        imagePaths.remove(zmImagePath);
        imageFiles.remove(zmFile);
    }

    @OnClick(R.id.delete_fm)
    public void deleteFmImage() {
        mImageFm.setImageResource(R.drawable.sfz_bm);
        setFmPhotoState(false);
        fmCaptured = false;
        setVerifyEnabled(false);
        imageFiles.remove(fmFile);
        imagePaths.remove(fmImagePath);
    }

    @OnClick(R.id.verify)
    public void upload() {// 上传文件
        // The dialog is shown before the upload starts so that progress updates have a dialog to
        // write to.
        showUploadDialog();
        presenter.uploadFiles(imageFiles);
    }

    /**
     * true hides the camera icon and its tip and shows the delete icon; false does the reverse.
     */
    public void setZmPhotoState(boolean photoState) {
        // true 拍摄完成
        if (photoState) {
            mCamera.setVisibility(View.GONE);
            mCameraTip.setVisibility(View.GONE);
            mDeleteZm.setVisibility(View.VISIBLE);
        } else {
            mCamera.setVisibility(View.VISIBLE);
            mCameraTip.setVisibility(View.VISIBLE);
            mDeleteZm.setVisibility(View.GONE);
        }
    }

    public void setFmPhotoState(boolean photoState) {
        if (photoState) {
            mCameraFm.setVisibility(View.GONE);
            mCameraFmTip.setVisibility(View.GONE);
            mDeleteFm.setVisibility(View.VISIBLE);
        } else {
            mCameraFm.setVisibility(View.VISIBLE);
            mCameraFmTip.setVisibility(View.VISIBLE);
            mDeleteFm.setVisibility(View.GONE);
        }
    }

    /**
     * The background drawable changes along with the enabled flag, so the disabled state is also
     * visible.
     */
    public void setVerifyEnabled(boolean enabled) {
        if (enabled) {
            mVerify.setEnabled(true);
            mVerify.setBackgroundResource(R.drawable.btn_special_material_style);
        } else {
            mVerify.setEnabled(false);
            mVerify.setBackgroundResource(R.drawable.btn_special_material_un_style);
        }
    }

    /**
     * 弹框提示用户确认是否放弃制作材料
     */
    private void showAbandonDialog() {
        // The left button (text 确定) calls onCancelClick, which finishes the activity; the right
        // button (取消) calls onOkClick, which does nothing, so the user stays on the screen.
        new ZDDialog.Builder(this)
                .setTitleVisible(false).setCancelable3(false).setCanceledOnTouchOutside2(false)
                .setContentText("\n\n确定放弃制作材料?\n") // 展示文字内容
                .setContentGravity(Gravity.LEFT).setContentTextColor("#191919").setCancelTextColor(Color.WHITE)// 左侧按钮
                .setCancelText("确定")
                .setOkText("取消") // 右侧按钮
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onCancelClick(View view) {
                        finish();
                    }

                    @Override
                    public void onOkClick(View view) {
                    }
                })
                .create();
    }

    public void showCaptureTitle(String personType) {
        // Nothing changes when there is no user or the name is empty. Only the first character is
        // masked: "Ann" becomes "*nn", which gives a title of 请拍摄*nn的 followed by personType.
        User user = presenter.getUser();
        if (user != null){
            if (!TextUtils.isEmpty(user.userName)) {
                String name = user.userName;
                String replaceName = new StringBuilder(name).replace(0, 1, "*").toString();
                String title = "请拍摄" + replaceName + "的" + personType;
                mSpecialMaterialTitle.setText(title);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // One set of options, built with RotateTransformation at -90, is used for both previews.
        RequestOptions options = new RequestOptions().transforms(new RotateTransformation(this, -90.0F));
        // A result that is not RESULT_OK leaves the lists untouched, but the enable check below
        // still runs.
        if (requestCode == RequestCode.loadCode && resultCode == Activity.RESULT_OK) {
            zmCaptured = true;
            // The path comes from the "imagePath" extra that TakeCertificatesActivity sets before
            // it finishes.
            zmImagePath = data.getStringExtra("imagePath");
            File file = new File(zmImagePath);
            Glide.with(this)
                    .load(file)
                    .apply(options)
                    .into(mImageZm);
            setZmPhotoState(true);
            imagePaths.add(zmImagePath);
            imageFiles.add(file);
            zmFile = file;
        } else if (requestCode == RequestCode.saveCode && resultCode == Activity.RESULT_OK) {
            fmCaptured = true;
            fmImagePath = data.getStringExtra("imagePath");
            File file = new File(fmImagePath);
            Glide.with(this)
                    .load(file)
                    .apply(options)
                    .into(mImageFm);
            imagePaths.add(fmImagePath);
            imageFiles.add(file);
            setFmPhotoState(true);
            fmFile = file;
        }

        // Both photos are needed. For example, after only a zm result fmCaptured is still false,
        // so the button stays disabled.
        if (zmCaptured && fmCaptured) {
            setVerifyEnabled(true);
        } else {
            setVerifyEnabled(false);
        }
    }

    public void showUploadDialog() {
        uploadDialog = new UploadProgressDialog(this);
        // Cancelling tells the presenter to release and then closes the dialog.
        uploadDialog.setCancelListener(new UploadProgressDialog.CancelListener() {
            @Override
            public void onCancel() {
                presenter.release();
                uploadDialog.dismiss();
            }
        });
        uploadDialog.show();
        // Starts the counter at 0 out of imagePaths.size(), e.g. (0/2).
        setUploadCount(0);

    }

    public void setUploadBytes(long maxProgress) {
        uploadDialog.setMaxProgress(maxProgress);
    }

    public void dismissUploadDialog() {
        uploadDialog.dismiss();
    }

    public void setUploadProgress(int value) {
        uploadDialog.incrementProgress(value);
    }

    /**
     * The message shows count over imagePaths.size(); count 1 with two photos gives (1/2).
     */
    public void setUploadCount(int count) {
        uploadDialog.setMessage("稍等片刻,上传材料中(" + count + "/" + imagePaths.size() + ")");
    }
}
