/*
 * Screen for creating a transport material record from a name, a category id and a set of uploaded
 * photos. onCreate reads the launch extras and may open the photo chooser right away. initView
 * attaches a PhotoFragment that uploads the chosen photos, and initData then queues a message that
 * shows any photos passed in. Tapping the name opens a type picker, which sets both the name and
 * the category id. Submitting waits for pending uploads through the publishAfterUpload flag. It
 * then posts the fields to the server, broadcasts a MaterialListEvent on success and closes the
 * screen.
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
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemmaterial.InnochinaServiceConfig;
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

/**
 * 添加运输资料
 */
public class AddMateriallActivity extends CommonActivity {
    /**
     * Photos passed in under KEY_DATA, or null when none were given. They are added to the grid
     * once, through MSG_RENDER_PHOTO.
     */
    private ArrayList<PicStorageDTO> mPicList;
    /**
     * Set when the chooser is opened at start, and stays true until the first photo chooser result
     * that carries data. Cancelling the chooser while this is true closes the screen.
     */
    private boolean isInit = false;

    /**
     * Acts as a picker, not a free text field: a tap opens the type selection screen. Its text is
     * the name that canSubmit checks and submit sends.
     */
    private TextView mMaterialNameET;

    public static final String KEY_NAME = "KEY_NAME";
    public static final String KEY_OPEN_PHOTO = "KEY_OPEN_PHOTO";

    /**
     * Category id sent as categoryId. It comes from the "id" extra or from a type selection
     * result, and stays null if neither supplies it.
     */
    private String mId;
    /**
     * Title extra; when it is non-empty, initView puts it over the KEY_NAME text set earlier in
     * onCreate.
     */
    private String mName;

    /**
     * Starts with an empty name and opens the photo chooser at once.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, AddMateriallActivity.class);
        //启动后直接打开图片选择
        intent.putExtra(KEY_OPEN_PHOTO,true);
        activity.startActivity(intent);
    }

    /**
     * Waits for a result; KEY_OPEN_PHOTO is not set, so the chooser does not open automatically.
     */
    public static void startAction(Activity activity, String id, String title, int requestCode) {
        Intent intent = new Intent(activity, AddMateriallActivity.class);
        intent.putExtra("key_activity_title", title);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The list is cast to ArrayList before it is stored as a Serializable extra, so callers must
     * pass an ArrayList. Because photos are supplied, the chooser is not opened.
     */
    public static void startAction(Activity activity, List<PicStorageDTO> picList) {
        Intent intent = new Intent(activity, AddMateriallActivity.class);
        intent.putExtra("KEY_DATA", (ArrayList<PicStorageDTO>) picList);
        activity.startActivity(intent);
    }

    /**
     * Fills in both the category id and the name, then opens the chooser.
     */
    public static void startAction(Activity activity, String id, String title) {
        Intent intent = new Intent(activity, AddMateriallActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(KEY_NAME, title);
        //启动后直接打开图片选择
        intent.putExtra(KEY_OPEN_PHOTO,true);
        activity.startActivity(intent);
    }

    /**
     * Limits both the chooser selection and the grid size to 20 photos.
     */
    public static final int MAX_COUNT = 20;

    //布局
    public PhotoFragment photoGridFragment;
    /**
     * Request code for the type picker. It shares the value 1000 with MSG_RENDER_PHOTO, but one is
     * an activity request code and the other a Handler message code, so they never meet.
     */
    public static final int REQUEST_CODE = 1000;
    private Button buttonGrounding;


    /**
     * Created on the first upload start that happens while a submit is pending, then reused for
     * later uploads.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_material);
        mMaterialNameET = (TextView) findViewById(R.id.material_name);
        buttonGrounding = (Button) findViewById(R.id.sumbit_button);

        Intent intent = getIntent();
        mPicList = (ArrayList<PicStorageDTO>) intent.getSerializableExtra("KEY_DATA");

        mName = intent.getStringExtra("key_activity_title");
        mId = intent.getStringExtra("id");

        mMaterialNameET.setText(intent.getStringExtra(KEY_NAME));
        boolean isOpenPhoto = intent.getBooleanExtra(KEY_OPEN_PHOTO, false);

        // The chooser opens only when no photos were passed in and the flag is set. isInit makes a
        // cancelled chooser close the screen.
        if ((mPicList==null||mPicList.size()==0)&&isOpenPhoto) {
            isInit = true;
            openPhotoChooser();
        }

        // initView must run before initData, because the render message needs photoGridFragment to
        // exist.
        setCenterTitle(R.string.make_meterial);
        initView();
        initData();
    }

    /**
     * Asks for storage write permission and, once it is granted, opens a multi-photo chooser. Its
     * result comes back to onActivityResult under request code 22.
     */
    private void openPhotoChooser() {
        PermissionUtils.requestPermission(mCommonActivity, PermissionUtils.WRITE_EXTERNAL_STORAGE, new PermissionUtils.OnPermissionResultListener() {
            @Override
            public void onSuccess(int requestCode, @NonNull String[] allowPermissions) {
                // 10MB
                PhotoChooser.create(mCommonActivity)
                        .setMode(PhotoChooser.Mode.MULTIPLE_PHOTO)
                        .setTargetClass(PhotoChooserActivity.class)
                        .setMaxSingleSize(10 * 1024 * 1024)
                        .setMaxSelectCount(MAX_COUNT)
                        .show(22);
            }

            // On a denial nothing happens: the screen stays open with an empty grid, and isInit
            // remains true.
            @Override
            public void onCancel(int requestCode, @NonNull String[] cancelPermissions) {

            }
        });
    }

    /**
     * Posts the preset photos into the grid. Empty URLs and empty ids are left out of their own
     * lists separately, so the two lists line up only when every entry has both values.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RENDER_PHOTO) {
                if (mPicList != null && mPicList.size() > 0 && photoGridFragment != null) {
                    List<String> imgServIds = new ArrayList<>();
                    List<String> picIds = new ArrayList<>();
                    for (PicStorageDTO mPic : mPicList) {
                        if (!TextUtils.isEmpty(mPic.getPicUrl())) {
                            imgServIds.add(mPic.getPicUrl());
                        }
                        if (!TextUtils.isEmpty(mPic.getId())) {
                            picIds.add(mPic.getId());
                        }
                    }
                    photoGridFragment.addPhotoResult(imgServIds, picIds);
                }
            }
        }
    };

    private static final int MSG_RENDER_PHOTO = 1000;

    private void initView() {
        if (!TextUtils.isEmpty(mName)) {
            mMaterialNameET.setText(mName);
        }
        mMaterialNameET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialTypeSelectListActivity.startAction(mCommonActivity, REQUEST_CODE);
            }
        });
        //添加图片Fragment
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout_photo_grid) instanceof PhotoFragment) {
            photoGridFragment = (PhotoFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.framelayout_photo_grid);
        } else {
            // commitAllowingStateLoss lets the fragment be added even if the activity state has
            // already been saved.
            photoGridFragment = PhotoFragment.newInstance(new ArrayList<String>(), true, false, true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.framelayout_photo_grid, photoGridFragment);
            transaction.commitAllowingStateLoss();
        }
        photoGridFragment.setParentId(R.id.scroll_view);

        photoGridFragment.setMaxPhotoCount(MAX_COUNT);
        // How these callbacks behave depends on publishAfterUpload. When it is true, uploads are
        // part of a pending submit and show a progress dialog. Otherwise they run quietly in the
        // background.
        photoGridFragment.setOnPhotoUploadListener(new PhotoFragment.OnPhotoUploadListener() {

            @Override
            public void onStart(File[] files) {
                // 立即按钮提交

                if (publishAfterUpload) {
                    if (progressDialog == null) {
                        progressDialog = createProgressDialog(mCommonActivity, " 图片上传中...");
                    }
                    progressDialog.show();
                }
            }

            // When no submit is pending, any open dialog is closed after each single file
            // finishes.
            @Override
            public void onComplete(File[] files) {
                // 单个文件上传完成
                if (!publishAfterUpload) {
                    if (null != progressDialog) {
                        progressDialog.cancel();
                    }
                }
            }

            @Override
            public void onAllComplete(List<File> files) {
                // 全部上传完成
                if (publishAfterUpload) {
                    // 立即按钮提交
                    boolean allComplete = photoGridFragment.isAllUploadSuccess();
                    if (allComplete) {
                        if (null != progressDialog) {
                            progressDialog.cancel();
                        }
                        submitWithPhoto();
                    } else {
                        ToastUtils.show(mCommonActivity, R.string.pic_upload_fail);
                        buttonGrounding.setEnabled(true);
                        if (null != progressDialog) {
                            progressDialog.cancel();
                        }
                    }
                } else {
                    if (null != progressDialog) {
                        progressDialog.cancel();
                    }
                }
            }

            @Override
            public void closeComplete(List<File> files) {

            }

            // Clears publishAfterUpload, so later uploads in the background no longer submit on
            // their own.
            @Override
            public void onError(File[] files) {
                if (null != progressDialog) {
                    progressDialog.cancel();
                }
                if (publishAfterUpload) {
                    buttonGrounding.setEnabled(true);
                }
                publishAfterUpload = false;
            }

        });

        buttonGrounding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled to block a second submit while one is running; each path
                // that fails or stops enables it again.
                view.setEnabled(false);
                submitWithPhoto();
            }
        });

    }

    private void initData() {
        // The message is handled on a later pass of the main looper, after onCreate has returned.
        mHandler.sendEmptyMessage(MSG_RENDER_PHOTO);
    }

    /**
     * 有图片 立即上传 添加图片 提交 等待用
     */
    private void submitWithPhoto() {
        // With all uploads done, submit runs at once. While uploads are still running, the flag is
        // set and the dialog is shown; the submit then happens in onAllComplete. If nothing is
        // uploading and not all uploads succeeded, the failed ones are sent again with the flag
        // set.
        if (!canSubmit()) {
            buttonGrounding.setEnabled(true);
            return;
        }

        boolean allComplete = photoGridFragment.isAllUploadSuccess();
        if (allComplete) {
            submit();
        } else {
            boolean isUploading = photoGridFragment.isUploading();
            if (isUploading) {
                publishAfterUpload = true;
                // Calls onStart by hand so the progress dialog appears at once for uploads that
                // are already in progress.
                if (photoGridFragment.getOnPhotoUploadListener() != null) {
                    photoGridFragment.getOnPhotoUploadListener().onStart(null);
                }
            } else {
                publishAfterUpload = true;
                photoGridFragment.reUpload();
            }
        }
    }

    /**
     * 判断是否可以提交
     *
     * @return
     */
    public boolean canSubmit() {
        // Both the name and at least one uploaded photo are required; for each missing item a
        // toast is shown and false is returned.
        if (StringUtils.isEmpty(mMaterialNameET.getText())) {
            ToastUtils.show(this, "请输入材料名称");
            return false;
        }
        List<String> list = photoGridFragment.getPhotoResultAdapter().getUploadList();
        if (list == null || list.size() == 0) {
            ToastUtils.show(this, "请上传材料");
            return false;
        }

        return true;
    }

    public void submit() {
        FileStorageParams fileStorageParams = new FileStorageParams();

        fileStorageParams.setCategoryId(mId);

        // The uploaded photo ids are joined with commas, for example ["a","b"] becomes "a,b".
        List<String> list = photoGridFragment.getPhotoResultAdapter().getUploadList();
        if (list == null || list.size() == 0) {
            ToastUtils.show(mCommonActivity, "请至少添加一张图片");
            return;
        }
        String picIds = StringUtil.join(list, ",");
        fileStorageParams.setPicIds(picIds);

        fileStorageParams.setName(mMaterialNameET.getText().toString());
        // The path is turned into a full URL by CommonConfig.getUrl. The request body is the
        // params object sent as JSON.
        AppHttpUtils.postJson(mCommonActivity, CommonConfig.getUrl(InnochinaServiceConfig.MATERIAL.SAVE_FILE_STORAGE), fileStorageParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject orignalResult) {
                super.onSuccess(result, orignalResult);
                // The event tells the list screen to show its document material tab, and this
                // screen then closes.
                MaterialListActivity.MaterialListEvent materialListEvent = new MaterialListActivity.MaterialListEvent();
                materialListEvent.setGoDocumentMaterialFragment(true);
                EventBus.getDefault().post(materialListEvent);
                finish();
            }

            @Override
            public boolean onSysFail(JsonObject orignalResult) {
                // On a system failure or a business failure the button is enabled again, and the
                // base handler still runs.
                buttonGrounding.setEnabled(true);
                return super.onSysFail(orignalResult);
            }

            @Override
            public boolean onFail(JsonObject orignalResult) {
                buttonGrounding.setEnabled(true);
                return super.onFail(orignalResult);
            }

        }, "");
    }

    /**
     * 上传完成后是否提交
     */
    private boolean publishAfterUpload;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 22:
                if (photoGridFragment != null) {
                    // If the chooser returns no data while isInit is still true, the screen
                    // closes. Any other result is passed on to the grid, and isInit is cleared
                    // from then on.
                    if (data == null && isInit) {
                        finish();
                    } else {
                        isInit = false;
                        photoGridFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            case REQUEST_CODE:
                // The type picker returns the category id under "id" and its display name under
                // KEY_DATA.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mId = data.getStringExtra("id");
                    mMaterialNameET.setText(data.getStringExtra("KEY_DATA"));
                }
                break;
        }
        // The base class receives every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void goBack() {
        // If the name is set and photos have been uploaded, the screen closes at once; otherwise
        // CommonActivity decides what going back does.
        List<String> list = photoGridFragment.getPhotoResultAdapter().getUploadList();
        if (!StringUtils.isEmpty(mMaterialNameET.getText()) && list != null && list.size() > 0) {
            finish();
        } else {
            super.goBack();
        }
    }

    /**
     * 是否保存
     */
    private void showSaveDialog() {
        // The negative button closes the screen.
        new CustomDialog.Builder(this)
                .setTitle("是否保存？")
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }
}
