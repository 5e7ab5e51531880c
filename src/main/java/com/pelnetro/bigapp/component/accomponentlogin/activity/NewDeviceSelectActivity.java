/*
 * Shows the new-device verification options the server returns and runs the face-check path that
 * finishes a pending login. onCreate loads the options through initData, whose success handler
 * parses them into DeviceConfigDTO for showData, which shows or hides the phone and face entries.
 * Tapping face asks for camera and then storage permission and invokes the face-auth component
 * through the router with request code 20. onActivityResult base64-encodes each returned image
 * path with getImageStr and sends the list to validate. The activity listens to the login
 * component's loginStatusChanged and loginError subjects from onCreate and removes the same
 * callback objects in onDestroy.
 */
package com.pelnetro.bigapp.component.accomponentlogin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentlogin.R;
import com.pelnetro.bigapp.component.accomponentlogin.api.AppLoginAPI;
import com.pelnetro.bigapp.component.accomponentlogin.api.DeviceErrorEnum;
import com.pelnetro.bigapp.component.accomponentlogin.api.NewDeviceApi;
import com.pelnetro.bigapp.component.accomponentlogin.dto.DeviceConfigDTO;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.PermissionUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * 新设备选择列表页面
 */
public class NewDeviceSelectActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_device_select);
        setCenterTitle("新设备校验");
        initData();
        // The callback fields are set when the activity is constructed, so they are non-null here,
        // and onDestroy must pass these same instances to unSubscribe.
        ACRouter.getACRouter().getmClient().subscribe(
                "ACComponentLogin",
                "loginStatusChanged",loginCallback
        );
        ACRouter.getACRouter().getmClient().subscribe(
                "ACComponentLogin",
                "loginError",loginErrorCallback
        );
    }

    /**
     * Closes the page only when the status message equals "true"; any other message, including
     * null, leaves it open.
     */
    private RouterCallback<String> loginCallback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            if ("true".equals(result.getMsg())) {
                finish();
            }
        }

    };

    /**
     * Any loginError notification closes the page, including the one that validate's onFail sends
     * itself.
     */
    private RouterCallback<String> loginErrorCallback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            finish();
        }

    };

    @Override
    protected void onDestroy() {
        // Removes both listeners registered in onCreate before the base teardown, using the
        // identical callback objects.
        ACRouter.getACRouter().getmClient().unSubscribe(
                "ACComponentLogin",
                "loginStatusChanged",loginCallback
        );
        ACRouter.getACRouter().getmClient().unSubscribe(
                "ACComponentLogin",
                "loginError",loginErrorCallback
        );
        super.onDestroy();
    }

    /**
     * 获取设备验证列表数据
     */
    private void initData() {
        // Only the success path renders options; the failure overrides defer entirely to the base
        // handler.
        NewDeviceApi.getVertifyList(this, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object data, JsonObject originalData) {
                super.onSuccess(data, originalData);
                // The payload is turned back into a JSON string and parsed into DeviceConfigDTO
                // before rendering.
                DeviceConfigDTO dto = GsonUtil.jsonToBean(data.toString(), DeviceConfigDTO.class);
                showData(dto);
            }

            @Override
            public boolean onFail(JsonObject originalData) {
                return super.onFail(originalData);
            }

            @Override
            public boolean onSysFail(JsonObject originalData) {
                return super.onSysFail(originalData);
            }
        });
    }

    /**
     * 将数据显示到页面，根据后台参数决定是否显示某种设备验证方式
     * @param dto
     */
    private void showData(DeviceConfigDTO dto) {
        // Each entry follows its flag: true makes it VISIBLE, false makes it GONE so it takes no
        // space and cannot be tapped.
        View phoneLayout = findViewById(R.id.layout_bind_phone_auth);
        if(dto.isPhoneBandFlag()){
            phoneLayout.setVisibility(View.VISIBLE);
        }else{
            phoneLayout.setVisibility(View.GONE);
        }
        dto.getPhoneCheckNum();
        // The listener is attached in both cases; on a GONE entry it is simply unreachable.
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bindIntent = new Intent(mCommonActivity,NewDeviceBindPhoneActivity.class);
                startActivity(bindIntent);
            }
        });
        View faceLayout = findViewById(R.id.layout_face_auth);
        if(dto.isFaceBandFlag()){
            faceLayout.setVisibility(View.VISIBLE);
        }else{
            faceLayout.setVisibility(View.GONE);
        }
        faceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveDect();
            }
        });
    }

    /**
     * Permissions are chained: storage is requested only after camera is granted, and the face
     * component is invoked only after both are granted. Denial at either step ends the flow
     * without a message.
     */
    private void startLiveDect() {
        PermissionUtils.requestPermission(this, PermissionUtils.READ_CAMERA, new PermissionUtils.OnPermissionResultListener() {
            @Override
            public void onSuccess(int requestCode, @NonNull String[] permissions) {
                PermissionUtils.requestPermission(mCommonActivity, PermissionUtils.WRITE_EXTERNAL_STORAGE, new PermissionUtils.OnPermissionResultListener() {

                    @Override
                    public void onSuccess(int requestCode, @NonNull String[] permissions) {
                        // The requestCode=20 in this URI must match the value onActivityResult
                        // checks, or the returned images are never read.
                        ACRouter.getACRouter().getmClient().invoke(
                                mCommonActivity,
                                new ACUri("ACComponentItemAuthFace://activity/startFaceAuth?requestCode=20"),
                                new RouterCallback<Boolean>() {
                                    @Override
                                    public void callback(Result<Boolean> result) {

                                    }
                                }
                        );
                    }

                    @Override
                    public void onCancel(int requestCode, @NonNull String[] permissions) {

                    }
                });
            }

            @Override
            public void onCancel(int requestCode, @NonNull String[] permissions) {

            }
        });

    }


    /**
     * 给后台提供base64图片格式，校验完是否登录成功
     */
    private void validate(List<String> imgs) {
        // On success the temporary login result kept by AppLoginAPI is committed, and the page
        // finishes unless something has already finished it.
        NewDeviceApi.vertifyFace(this, imgs, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object data, JsonObject originalData) {
                super.onSuccess(data, originalData);
                AppLoginAPI.getInstance().loginOnSucessCallback(
                        mCommonActivity,
                        AppLoginAPI.getInstance().getLoginResultTemp()
                );
                if(!isFinishing()){
                    finish();
                }
            }

        @Override
        public boolean onFail(JsonObject originalData) {
            // Five device error codes mean the login must start over: loginError subscribers are
            // notified, the page finishes if not already finishing, and true marks the failure as
            // handled. Any other code, or a body with no code, goes to the base handler.
            if(originalData.has("code")){
                int errorCode = originalData.get("code").getAsInt();
                if(DeviceErrorEnum.DEVICE_VERTIFY_CODE_MAX_WRONG.getNo() == errorCode
                        || DeviceErrorEnum.DEVICE_MAX_NUM_WRONG.getNo() == errorCode
                        || DeviceErrorEnum.CHECK_DEVICE_WAIT.getNo() == errorCode
                        || DeviceErrorEnum.CHECK_DEVICE_ALLOW.getNo() == errorCode
                        || DeviceErrorEnum.CHECK_DEVICE_ERROR.getNo() == errorCode
                        ){
                    //需要重新登录了
                    SubjectTable.getInstance().getSubject(
                            "ACComponentLogin",
                            "loginError"
                    ).notify(
                            new RouterCallback.Result<>(0,"","")
                    );
                    // If a loginError subscriber such as loginErrorCallback has already called
                    // finish, this check skips a second call.
                    if(!isFinishing()){
                        finish();
                    }
                    return true;
                }
            }
            return super.onFail(originalData);
        }

        @Override
        public boolean onSysFail(JsonObject originalData) {
            return super.onSysFail(originalData);
        }
    });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the face-auth launch with code 20 are handled. A non-OK result shows
        // the failure dialog. Each returned path is encoded in order; the first unreadable file
        // stops the loop with the dialog, so validate runs only when every image was read.
        // Example: two paths where the second cannot be read, so the first is encoded, the second
        // returns null, the dialog shows, and validate is not called.
        if(requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    List<String> listData = data.getStringArrayListExtra("KEY_DATA");
                    if(listData != null && listData.size()>0){
                        List<String> imgList = new ArrayList<>();
                        for(String filepath : listData){
                            String img = getImageStr(filepath);
                            if (img == null) {
                                showErrorTips("身份验证失败");
                                return;
                            }
                            imgList.add(img);
                        }
                        //把图片转为base64后提交校验
                       validate(imgList);
                    }else{
                       // An OK result with an empty or missing path list counts as a failed check.
                       showErrorTips("身份验证失败");
                    }

                }
            }else{
                showErrorTips("身份验证失败");
            }
        }

    }

    /**
     * Shows a modal failure dialog. Cancel finishes the activity and the retry button restarts the
     * permission and face flow. Back and outside taps are disabled, so one of these two buttons is
     * the only way to leave it.
     */
    private void showErrorTips(String message) {
        CustomDialog.Builder dialog = new CustomDialog.Builder(mCommonActivity);
        dialog.setTitle(message);

        dialog.setNegativeButton(R.string.cancel,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        finish();
                    }
                });

        dialog.setPositiveButton("再试一次",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        startLiveDect();
                    }
                });
        Dialog promptDiaog = dialog.create();
        promptDiaog.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        promptDiaog.setCanceledOnTouchOutside(false);
        promptDiaog.setCancelable(false);
        promptDiaog.show();
    }


    /**
     * Reads the whole file into a buffer sized by available() and returns it base64-encoded with
     * the DEFAULT flag, which wraps output lines. It returns null if opening or reading throws,
     * and onActivityResult treats that as a failed check. The stream is closed in finally on both
     * paths.
     */
    public static String getImageStr(String path) {
        InputStream in = null;
        byte[] data = null;
        try {
            in = new FileInputStream(path);
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //转为base64
        return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
    }
}
