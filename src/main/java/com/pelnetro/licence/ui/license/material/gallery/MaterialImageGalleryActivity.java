/*
 * Shows the captured image paths passed in the launching Intent as a horizontal list and keeps a
 * "current/total" counter in step with the visible page. On submit it compresses every image with
 * Luban and hands the resulting files to the presenter for upload. Upload feedback goes through an
 * UploadProgressDialog, which the presenter drives through the public show, text, max, progress
 * and dismiss methods. An EventBus event with code close_view finishes the screen.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@SetEventBus
public class MaterialImageGalleryActivity extends BaseActivity<MaterialImageGalleryPresenter> {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.index)
    TextView mIndex;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    private UploadProgressDialog uploadDialog;

    private PageSnapper snapper;


    /**
     * The extra keys must match the ones initView reads; only imageData is read in this class.
     */
    public static void start(Context context,ArrayList<String> imageData,
                             String catalogType,
                             String catalogId) {
        Intent starter = new Intent(context, MaterialImageGalleryActivity.class);
        starter.putStringArrayListExtra("imageData",imageData);
        starter.putExtra("catalogType",catalogType);
        starter.putExtra("catalogId",catalogId);
        context.startActivity(starter);
    }

    private ArrayList<String> imagePaths;

    @Override
    public void initView() {
        super.initView();
        // imagePaths is null if the extra is absent, and setupViews then skips the adapter, the
        // counter and the snapper.
        imagePaths = getIntent().getStringArrayListExtra("imageData");
        setupViews();
    }


    @Override
    protected void injectComponent() {
        getActivityComponent().injectMaterialImageGalleryActivity(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.material_image_gallery_activity;
    }


    private void setupViews(){
        // Back asks for confirmation. The button labelled 放弃 is wired as cancel and finishes the
        // activity, while the ok handler is empty.
        mTitleBar.setBackOnClickListen(new TitleBar.BackClickListener() {
            @Override
            public void backOnClick() {
                new ZDDialog.Builder(MaterialImageGalleryActivity.this)
                        .setBannerVisible(false)
                        .setTitleVisible(false)
                        .setContentText(getString(R.string.material_text))
                        .setContentGravity(Gravity.CENTER)
                        .setContentTextColor("#191919")
                        .setOkText("取消")
                        .setOkTextColor("#191919")
                        .setCancelText("放弃")
                        .setCancelTextColor(AppConstants.ThemeState.themeColor)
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
        });
        // The list is horizontal and not reversed, so position 0 is the leftmost page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        if(imagePaths != null){
            // The counter starts at page 1, so with 4 images it reads (1/4).
            mIndex.setText(String.format("已拍摄材料(1/%s)",imagePaths.size()));
            MaterialImageGalleryAdapter adapter = new MaterialImageGalleryAdapter(this,imagePaths);
            mRecyclerView.setAdapter(adapter);

            // 翻页时更新当前页码
            snapper = new PageSnapper();
            snapper.setPosition(0);
            snapper.setPageChangeListener(new PageSnapper.PageChangeListener() {
                @Override
                public void onPageSelected(final int position) {
                    // Position is zero-based and is shown plus one, so position 2 of 5 reads
                    // (3/5). The text change is posted to mIndex so it runs on the UI thread.
                    mIndex.post(new Runnable() {
                        @Override
                        public void run() {
                            mIndex.setText(String.format("已拍摄材料(%s/%s)",(position + 1),imagePaths.size()));
                        }
                    });
                }
            });
            snapper.attachToRecyclerView(mRecyclerView);
        }
    }

    /**
     * This must run before showUploadText, setUploadMax, setUploadProgress or dismissUploadDialog,
     * because uploadDialog is assigned only here. Cancelling releases the presenter's work and
     * then closes the dialog.
     */
    public void showUploadDialog(){
        uploadDialog = new UploadProgressDialog(this);
        uploadDialog.setCancelListener(new UploadProgressDialog.CancelListener() {
            @Override
            public void onCancel() {
                presenter.release();
                uploadDialog.dismiss();
            }
        });
        uploadDialog.show();
        // This comes after show() because Dialog.show runs onCreate, where the dialog finds the
        // views that setMessage posts through.
        showUploadText(0);
    }

    @OnClick(R.id.submit)
    public void submit(){
        compressAndUpload();
    }

    /**
     * 压缩图片并进行上传
     */
    public void compressAndUpload(){
        // Compressed copies go to an EZT folder under the path held in the EXTERNAL_STORAGE
        // environment variable.
        String targetDir = System.getenv("EXTERNAL_STORAGE") + "/EZT/";
        // Results are appended as each compression finishes; the list is final so the anonymous
        // listener can use it.
        final ArrayList<File> files = new ArrayList<>();
        Luban.with(this)
                // 传入要压缩的图片列表
                .load(imagePaths)
                // 忽略不压缩图片的大小
                .ignoreBy(100)
                // 缓存压缩图片路径
                .setTargetDir(targetDir)
                // 压缩图片监听
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils2.logError("fiel:````"+file.getPath());
                        files.add(file);
                        // The upload starts only when the number of results equals the number of
                        // input paths. For three images, the third success closes the loading
                        // view, opens the progress dialog and uploads all files.
                        if(files.size() == imagePaths.size()){
                            closeLoading();
                            showUploadDialog();
                            presenter.uploadImages(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils2.logError("compress error:" + e);
                        // On a compression error only the loading indicator is closed; no upload
                        // starts from this callback.
                        closeLoading();
                    }
                }).launch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeView(EventEntity<Object> object) {
        // This is delivered on the main thread as set in Subscribe; events with any other code are
        // ignored.
        if (object.code.equals("close_view")) {
            finish();
        }
    }

    public void dismissUploadDialog(){
        uploadDialog.dismiss();
    }

    public void showUploadText(int index){
        // Shows index out of the total image count, so 2 of 5 reads (2/5).
        uploadDialog.setMessage("稍等片刻,上传材料中("+index+"/"+imagePaths.size()+")");
    }

    /**
     * Forwards to the dialog, which posts the change to the UI thread.
     */
    public void setUploadMax(long mProgressBarMAX) {
        uploadDialog.setMaxProgress(mProgressBarMAX);
    }

    public void setUploadProgress(int increment) {
        uploadDialog.incrementProgress(increment);
    }
}
