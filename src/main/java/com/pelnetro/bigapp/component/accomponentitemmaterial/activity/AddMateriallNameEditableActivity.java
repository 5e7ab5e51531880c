/*
 * Lets the user name a material and attach photos, then posts the name, the category id and the
 * uploaded photo ids to the file-storage endpoint. The launchers fill intent extras that onCreate
 * reads. A passed picture list is drawn into the embedded PhotoFragment through a handler message,
 * while the open-photo flag with no pictures jumps straight into the multi-photo chooser.
 * Submitting checks the name and the upload list. It then posts at once, or sets
 * publishAfterUpload so that the upload listener posts after every upload has succeeded. On
 * success an event is sent over EventBus and the screen closes.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemmaterial.R;
import com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooser;
import com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooserActivity;
import com.pelnetro.bigapp.framework.frameworkphotoselector.photo.PhotoFragment;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.PermissionUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.innochina.entity.dto.user.filestorage.PicStorageDTO;
import com.pelnetro.innochina.entity.params.user.filestorage.FileStorageParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddMateriallNameEditableActivity extends CommonActivity {

    /**
     * Opens the screen with the photo chooser shown at once; no id is passed, so the posted
     * category id stays null unless a REQUEST_CODE result supplies one.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, AddMateriallNameEditableActivity.class);
        intent.putExtra(KEY_OPEN_PHOTO, true);
        activity.startActivity(intent);
    }

    /**
     * Opens for a result with the name prefilled and the category id used by submit; initView
     * copies key_activity_title into the name field, overwriting any KEY_NAME text when it is
     * non-empty.
     */
    public static void startAction(Activity activity, String id, String name, int requestCode) {
        Intent intent = new Intent(activity, AddMateriallNameEditableActivity.class);
        intent.putExtra("key_activity_title", name);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes pictures already stored; the list must really be an ArrayList or the cast throws, and
     * a non-empty list stops onCreate from opening the chooser.
     */
    public static void startAction(Activity activity, List<PicStorageDTO> picList) {
        Intent intent = new Intent(activity, AddMateriallNameEditableActivity.class);
        intent.putExtra("KEY_DATA", (ArrayList) picList);
        activity.startActivity(intent);
    }

    /**
     * Prefills the name field through KEY_NAME with the second argument and opens the chooser
     * right away.
     */
    public static void startAction(Activity activity, String id, String potoIds) {
        Intent intent = new Intent(activity, AddMateriallNameEditableActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(KEY_NAME, potoIds);
        intent.putExtra(KEY_OPEN_PHOTO, true);
        activity.startActivity(intent);
    }

    public PhotoFragment photoGridFragment;
    private ProgressDialog progressDialog = null;
    public static final int REQUEST_CODE = 1000;
    /**
     * Set when a submit has to wait for uploads; the upload listener then posts after the last
     * upload instead of only closing the dialog, and onError clears it.
     */
    private boolean publishAfterUpload;
    public static final String KEY_OPEN_PHOTO = "KEY_OPEN_PHOTO";
    public static final String KEY_NAME = "KEY_NAME";

    private EditText mMaterialNameET;

    private Button buttonGrounding;

    private ArrayList<PicStorageDTO> mPicList;

    private String mName;

    private String mId;
    /**
     * True only while the chooser opened automatically at start has not returned; a null result in
     * that state closes the screen.
     */
    private boolean isInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_material_name_editable);
        mMaterialNameET = (EditText) findViewById(R.id.material_name);

        buttonGrounding = (Button) findViewById(R.id.sumbit_button);
        Intent intent = getIntent();
        // Null when the launcher passed no KEY_DATA, which the later checks treat like an empty
        // list.
        mPicList = (ArrayList<PicStorageDTO>)intent.getSerializableExtra("KEY_DATA");
        mName = intent.getStringExtra("key_activity_title");
        mId = intent.getStringExtra("id");
        mMaterialNameET.setText(intent.getStringExtra(KEY_NAME));
        boolean isOpen =  intent.getBooleanExtra(KEY_OPEN_PHOTO, false);
        // The chooser opens by itself only for an open-photo launch that brings no existing
        // pictures.
        if ((mPicList == null || mPicList.size() == 0) && isOpen) {
            isInit = true;
            openPhotoChooser();
        }
        setCenterTitle(R.string.make_meterial);
        initView();
        initData();
    }

    private void openPhotoChooser() {
        // Storage permission comes first; the chooser result returns with request code 22, which
        // onActivityResult hands to the photo fragment, and a refused permission does nothing.
        PermissionUtils.requestPermission(mCommonActivity, PermissionUtils.WRITE_EXTERNAL_STORAGE, new PermissionUtils.OnPermissionResultListener() {
            @Override
            public void onSuccess(int requestCode, @NonNull String[] permissions) {
                // Allows several photos, each at most 10 MB (10*1024*1024 = 10485760 bytes).
                PhotoChooser.create(mCommonActivity).setMode(PhotoChooser.Mode.MULTIPLE_PHOTO)
                        .setTargetClass(PhotoChooserActivity.class).setMaxSingleSize(10*1024*1024L).show(22);
            }

            @Override
            public void onCancel(int requestCode, @NonNull String[] permissions) {

            }
        });
    }

    private void initView() {
        if (!TextUtils.isEmpty(mName)) {
            mMaterialNameET.setText(mName);
        }
        // Reuses a fragment already in the container, such as one restored after recreation, so a
        // second grid is not added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout_photo_grid) instanceof PhotoFragment) {
            photoGridFragment = (PhotoFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.framelayout_photo_grid);
        } else {
            photoGridFragment = PhotoFragment.newInstance(new ArrayList<String>(), true,
                    false, true);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.add(R.id.framelayout_photo_grid, photoGridFragment);
            // Commits even if the activity state was already saved, where a plain commit would
            // throw.
            fragmentTransaction.commitAllowingStateLoss();
        }

        // The photo limit is 20 minus the pictures already passed in, so 8 stored pictures leave
        // room for 12 more.
        int maxCount = MAX_COUNT;
        if(mPicList != null){
            maxCount = MAX_COUNT - mPicList.size();
        }
        photoGridFragment.setMaxPhotoCount(maxCount);
        photoGridFragment.setOnPhotoUploadListener(new PhotoFragment.OnPhotoUploadListener() {
            @Override
            public void onStart(File[] photoFiles) {
                // The progress dialog appears only while a submit waits for uploads; background
                // uploads stay silent.
                if (publishAfterUpload) {
                    if (progressDialog == null) {
                        progressDialog = createProgressDialog(mCommonActivity, " 图片上传中...");
                    }
                    progressDialog.show();
                }
            }

            @Override
            public void onComplete(File[] photoFiles) {
                // While a publish is pending the dialog stays up, because onAllComplete decides
                // whether to post.
                if (!publishAfterUpload) {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                }
            }

            @Override
            public void onAllComplete(List<File> photoFiles) {
                if (publishAfterUpload) {
                    // Posts only if every photo uploaded; otherwise it shows a failure toast and
                    // leaves the screen open for another try.
                    if (photoGridFragment.isAllUploadSuccess()) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        submitWithPhoto();
                    } else {
                        ToastUtils.show(mCommonActivity, R.string.pic_upload_fail);
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                }
            }

            @Override
            public void closeComplete(List<File> photoFiles) {

            }

            @Override
            public void onError(File[] photoFiles) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                // Clears the pending publish so a later completion does not post without a new
                // tap.
                publishAfterUpload = false;
            }
        });

        buttonGrounding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitWithPhoto();
            }
        });
    }

    private void initData() {
        // Defers rendering of passed pictures to a later main-loop message instead of running it
        // inside onCreate.
        mHandler.sendEmptyMessage(MSG_RENDER_PHOTO);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RENDER_PHOTO:
                    // Splits the stored pictures into a URL list and an id list, each skipping
                    // empty values, so the two lists can differ in length when an entry lacks one
                    // of them.
                    if (mPicList != null && mPicList.size() > 0 && photoGridFragment != null) {
                        List<String> list = new ArrayList<String>();
                        List<String> ids = new ArrayList<String>();
                        for (PicStorageDTO dto : mPicList) {
                            if(!TextUtils.isEmpty(dto.getPicUrl())){
                                list.add(dto.getPicUrl());
                            }
                            if(!TextUtils.isEmpty(dto.getId())){
                                ids.add(dto.getId());
                            }
                        }
                        photoGridFragment.addPhotoResult(list, ids);
                    }
                    break;
            }

        }
    };

    private static final int MSG_RENDER_PHOTO = 1000;



    /**
     * Posts at once when all photos are uploaded. If uploads are still running, it waits for
     * onAllComplete and shows the dialog by calling onStart with null. Otherwise it retries the
     * failed uploads with reUpload and waits the same way.
     */
    private void submitWithPhoto(){
        if(!canSubmit()){
            return;
        }
        if(photoGridFragment.isAllUploadSuccess()){
            submit();
        }else{
            if(photoGridFragment.isUploading()){
                publishAfterUpload = true;
                if (photoGridFragment.getOnPhotoUploadListener() != null) {
                    photoGridFragment.getOnPhotoUploadListener().onStart(null);
                }
            }
            else {
                publishAfterUpload = true;
                photoGridFragment.reUpload();
            }

        }
    }

    /**
     * Needs a non-empty name and at least one uploaded photo id, and toasts the first item that is
     * missing.
     */
    public boolean canSubmit() {
        if (StringUtils.isEmpty(mMaterialNameET.getText())) {
            ToastUtils.show(this, "请输入材料名称");
            return false;
        }
        List<String> list = photoGridFragment.getPhotoResultAdapter().getUploadList();
        if(list == null || list.size() == 0){
            ToastUtils.show(this, "请上传材料");
            return false;
        }
        return true;
    }

    private static final int MAX_COUNT = 20;



    /**
     * Builds the request from the category id, the uploaded ids joined by commas (ids a and b
     * become "a,b") and the typed name; the empty-list check repeats canSubmit for direct calls.
     */
    public void submit() {
        FileStorageParams params = new FileStorageParams();
        params.setCategoryId(mId);
        List<String> list = photoGridFragment.getPhotoResultAdapter().getUploadList();
        if(list == null || list.size() == 0){
            ToastUtils.show(mCommonActivity, "请至少添加一张图片");
            return;
        }
        params.setPicIds(StringUtil.join(list,","));
        params.setName(mMaterialNameET.getText().toString());

        AppHttpUtils.postJson(mCommonActivity, CommonConfig.getUrl(
                "/tongplatform/base/user-info/v1/user/file-storage/"), params, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject jsonObject) {
                // On success the material list screen is told through EventBus to show its
                // document material fragment, then this screen closes.
                super.onSuccess(data, jsonObject);
                MaterialListActivity.MaterialListEvent event = new MaterialListActivity.MaterialListEvent();
                event.setGoDocumentMaterialFragment(true);
                EventBus.getDefault().post(event);
                finish();
            }
        }, "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 22 is the photo chooser started in openPhotoChooser; REQUEST_CODE returns a chosen
        // id and a name.
        switch(requestCode){
            case 22: {
                if(photoGridFragment != null){
                    if(data == null && isInit){
                        // 初始弹出相册选择界面，但是不选择相册的情况，直接退出页面
                        finish();
                    } else {
                        // Any other chooser result ends the initial-chooser state and is handed to
                        // the fragment.
                        isInit = false;
                        photoGridFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            }
            case REQUEST_CODE:{
                // A cancelled or empty result keeps the current id and name.
                if(resultCode == Activity.RESULT_OK && data != null){
                    mId = data.getStringExtra("id");
                    mMaterialNameET.setText(data.getStringExtra("KEY_DATA"));
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
       goBack();
    }

    @Override
    public void goBack() {
        List<String> list = photoGridFragment.getPhotoResultAdapter().getUploadList();
        // With a name and at least one uploaded photo the screen just finishes; otherwise the base
        // class handles going back.
        if(!StringUtils.isEmpty(mMaterialNameET.getText()) && list != null && list.size() > 0){
            finish();
        } else {
            super.goBack();
        }

    }

    private void showSaveDialog(){
        new CustomDialog.Builder(this)
                .setTitle("是否保存？")
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton( "保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }
}
