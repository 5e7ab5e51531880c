/*
 * Collects a complaint's title, content and photos and submits them. A photo fragment handles
 * picking and uploading, and submission waits until it reports every upload successful. On success
 * an event tells the list screens to reload and the form closes. Title and content survive
 * recreation through the saved state, and leaving with unsaved text asks for confirmation first.
 */
package com.pelnetro.bigapp.accomponentitemcomplain.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.accomponentitemcomplain.Constant;
import com.pelnetro.bigapp.accomponentitemcomplain.R;
import com.pelnetro.bigapp.accomponentitemcomplain.bean.AllListEvent;
import com.pelnetro.bigapp.accomponentitemcomplain.params.ComplaintInfoParams;
import com.pelnetro.bigapp.framework.frameworkphotoselector.photo.PhotoFragment;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ComplainFormActivity extends CommonActivity {

    //标题
    private EditText mTitle;
    //内容
    private EditText mContent;
    //内容长度
    private TextView mContentLength;
    private PhotoFragment photoGridFragment;
    /**
     * This flag is read by the upload listener to decide whether to show or keep the progress
     * dialog. Upload errors and closing the picker reset it to false.
     */
    private boolean publishAfterUpload;
    /**
     * Created lazily on the first upload start that needs it, then reused.
     */
    private ProgressDialog progressDialog = null;
    private ComplaintInfoParams mComplaintInfoParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complain_form,R.layout.layout_toolbar_normal);
        setCenterTitle("我要投诉");
        initViews();
        // Restores text saved in onSaveInstanceState. This must run after initViews binds the
        // fields.
        if(savedInstanceState!=null){
            String title = savedInstanceState.getString("title");
            String content = savedInstanceState.getString("content");
            mTitle.setText(title);
            mContent.setText(content);
        }
        // The photo fragment is set up after the views exist, since its parent id refers to a view
        // in this layout.
        initPhotoFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The photo state is not saved here, because the fragment manager restores the fragment
        // itself.
        outState.putString("title",mTitle.getText().toString());
        outState.putString("content",mContent.getText().toString());
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void goBack() {
        // Leaves without asking only when both fields are empty. Any text in either field brings
        // up the confirmation.
        if(TextUtils.isEmpty(mTitle.getText().toString())&&TextUtils.isEmpty(mContent.getText().toString())){
            super.goBack();
        }else{
            showCancelDialog();
        }
    }

    /*显示取消对话框*/
    private void showCancelDialog() {
        // super.goBack() inside the lambda calls the parent's method, so confirming leaves
        // directly instead of reopening this dialog.
        new CustomDialog.Builder(mCommonActivity).setTitle("您编辑的内容未提交，确认离开吗?").setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).setPositiveButton(R.string.sure, (dialog, which) -> super.goBack()).create().show();
    }

    private void initViews() {
        mTitle = (EditText) findViewById(R.id.title);
        mContent = (EditText) findViewById(R.id.content);
        mContentLength = (TextView) findViewById(R.id.content_length);
        Button mSubmit = (Button) findViewById(R.id.submit_complaint);
        mSubmit.setOnClickListener(v -> {
            complaint();
        });
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count on every edit, so typing "abc" displays 3.
                mContentLength.setText(s.length()+"");//计算输入内容的长度
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /*投诉*/
    private void complaint() {
        // Checks run in order. Empty text blocks first, then the form posts only if every photo
        // upload succeeded, and otherwise it shows the "images not uploaded" toast.
        if(TextUtils.isEmpty(mTitle.getText().toString())||TextUtils.isEmpty(mContent.getText().toString())){
            ToastUtils.show(this,"标题或内容不能为空");
        }else if(photoGridFragment.isAllUploadSuccess()){
            initParams();
            // The params object is rebuilt just before each post, so it always reflects the
            // current field values.
            AppHttpUtils.postJson(this, Constant.COMPLAINT, mComplaintInfoParams, new AppHttpResultHandler<Object>() {
                @Override
                public void onSuccess(Object data, JsonObject jsonResult) {
                    toComplainList();
                }

                @Override
                public boolean onSysFail(JsonObject jsonResult) {
                    ToastUtils.show(ComplainFormActivity.this,"投诉失败");
                    return true;
                }
            });
        }else {
            ToastUtils.show(this,"图片未上传");
        }
    }

    //投诉成功后发送刷新事件并返回列表
    private void toComplainList() {
        ToastUtils.show(this,"投诉成功");
        // Each list fragment is subscribed for this event and reloads when it arrives, before this
        // form finishes.
        EventBus.getDefault().post(new AllListEvent());
        finish();
    }

    /*初始化参数*/
    private void initParams() {
        mComplaintInfoParams = new ComplaintInfoParams();
        mComplaintInfoParams.setTitle(mTitle.getText().toString());
        mComplaintInfoParams.setContent(mContent.getText().toString());
        // Sends the file DTOs of all uploaded photos as one JSON string.
        mComplaintInfoParams.setPicIds(GsonUtil.getJsonStr(photoGridFragment.getPhotoResultAdapter().getAllFileListDTO()));
        // The type is fixed at 1 for every submission.
        mComplaintInfoParams.setType(1);
    }

    /*拍照图片*/
    private void initPhotoFragment() {
        // Reuses the fragment restored after recreation; otherwise starts with no preset photos.
        // Uploading is enabled and at most 9 photos can be picked.
        photoGridFragment = (PhotoFragment) getSupportFragmentManager().findFragmentById(R.id.framelayout_photo_grid);
        // After recreation the fragment manager has already restored the fragment, so a restored
        // one is reused rather than duplicated.
        boolean restored = photoGridFragment != null;
        if (!restored) {
            photoGridFragment = PhotoFragment.newInstance(new ArrayList<String>(), true, false, true);
        }
        photoGridFragment.setUploadEnable(true);//是否需要上传
        photoGridFragment.setMaxPhotoCount(9);
        photoGridFragment.setParentId(R.id.parent_layout);
        // The fragment is only added when it was newly created, because adding a restored instance
        // again would attach it twice.
        if (!restored) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.framelayout_photo_grid, photoGridFragment);
            ft.commitAllowingStateLoss();// 添加图片的控件
        }
        // 图片上传监听器
        photoGridFragment.setOnPhotoUploadListener(new PhotoFragment.OnPhotoUploadListener() {

            @Override
            public void onStart(File[] files) {
                // The progress dialog appears only when publishing waits on the upload.
                if (publishAfterUpload) {
                    if (progressDialog == null) {
                        progressDialog = createProgressDialog(mCommonActivity, " 图片上传中...");
                    }
                    progressDialog.show();
                }
            }

            @Override
            public void onComplete(File[] files) {
                // When not publishing, each completed batch closes any open dialog.
                if (!publishAfterUpload) {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                }
            }

            @Override
            public void onAllComplete(List<File> files) {
                if (publishAfterUpload) {
                    // When publishing, the dialog stays up after a fully successful upload and is
                    // closed only if some image failed.
                    if (!photoGridFragment.isAllUploadSuccess()) {
                        ToastUtils.show(mCommonActivity, "有图片上传失败");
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
            public void onError(File[] srcFiles) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                // An error cancels the wait for publishing, so later completions close the dialog
                // instead of keeping it.
                publishAfterUpload = false;
            }

            @Override
            public void closeComplete(List<File> srcFiles) {
                publishAfterUpload = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results are dropped before the request code is checked.
        if (data == null) {
            return;
        }
        // Only request code 22 is forwarded to the photo fragment, and only once that fragment
        // exists.
        if (requestCode == 22 && photoGridFragment != null) {
            photoGridFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
