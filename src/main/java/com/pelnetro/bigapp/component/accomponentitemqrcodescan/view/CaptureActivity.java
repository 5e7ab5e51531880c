/*
 * Scans a QR code from the live camera or from one gallery image and acts on the decoded text.
 * onCreate may start a config request that sets configDto and clears isLoadingConfig. Camera
 * decodes go through analyzeCallback, whose worker thread polls that flag once per second and then
 * posts analyzeSuccess to the main thread; gallery decodes call analyzeSuccess directly.
 * analyzeSuccess passes the text to a router callback registered under this class name if there is
 * one; otherwise scanResult matches it against routing rules, each gated by a configDto switch
 * when configDto is non-null, and then closes the screen.
 */
package com.pelnetro.bigapp.component.accomponentitemqrcodescan.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.ServiceProxyManager;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemqrcodescan.Initializer;
import com.pelnetro.bigapp.component.accomponentitemqrcodescan.R;
import com.pelnetro.bigapp.component.accomponentitemqrcodescan.dto.AppScanCodeConfigLoadDTO;
import com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooser;
import com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooserActivity;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.JsonObjectGetValueUtils;
import com.pelnetro.common.utils.PermissionUtils;
import com.pelnetro.common.view.FontIconText;
import com.pelnetro.innochina.core.entity.params.base.IDParams;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CaptureActivity extends CommonActivity {
    /**
     * Static entry point, used by the home scan tile once camera permission has been granted.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context,CaptureActivity.class);
        // 非Activity的Context跳转需要加上这个flag
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Main-thread Handler created in onCreate; the decode worker thread posts analyzeSuccess
     * through it, so UI work and finish() run on the main thread.
     */
    private Handler handler;
    /**
     * Result of getScanConfig; it stays null while the request is off, still running or failed,
     * and every check in the routing treats null as every code type allowed.
     */
    private AppScanCodeConfigLoadDTO configDto;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_camera);
        handler = new Handler();
        // getScanConfig sets isLoadingConfig synchronously here, before the camera fragment is
        // added, so the decode thread's wait loop already sees it as true when the first decode
        // arrives.
        if(Initializer.NEED_SCANQUEST){
            getScanConfig();
        }
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.textDark));
        ((FontIconText)findViewById(R.id.backBtn)).setTextColor(getResources().getColor(R.color.colorWhite));
        // The toolbar's right menu becomes the gallery button; it asks for storage write
        // permission and opens the picker only on grant, doing nothing on denial.
        TextView rightMenu = (TextView) findViewById(R.id.right_menu);
        rightMenu.setTextColor(getResources().getColor(R.color.colorWhite));
        rightMenu.setText("相册");
        rightMenu.setVisibility(View.VISIBLE);
        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.requestPermission(mCommonActivity, PermissionUtils.WRITE_EXTERNAL_STORAGE, new PermissionUtils.OnPermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode, @NonNull String[] permissions) {
                        openPhotoChooser();
                    }

                    @Override
                    public void onCancel(int requestCode, @NonNull String[] permissions) {

                    }
                });
            }
        });
        // The camera fragment is created only once camera permission is granted; on denial the
        // screen stays open with an empty container.
        PermissionUtils.requestPermission(this, PermissionUtils.READ_CAMERA, new PermissionUtils.OnPermissionResultListener() {
            @Override
            public void onSuccess(int requestCode, @NonNull String[] permissions) {
                QSCaptureFragment captureFragment = new QSCaptureFragment();
                // Passes the custom layout to the library fragment as its arguments, which must be
                // set before the transaction commits.
                CodeUtils.setFragmentArgs(captureFragment, R.layout.qs_fragment_capture);
                captureFragment.setAnalyzeCallback(analyzeCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

                captureFragment.setCameraInitCallBack(null);
            }

            @Override
            public void onCancel(int requestCode, @NonNull String[] permissions) {

            }
        });

    }

    /**
     * True from the start of getScanConfig until its handler reports success, failure or system
     * failure, or until onDestroy; volatile because the decode worker thread reads it while other
     * threads write it.
     */
    private volatile boolean isLoadingConfig;
    private void getScanConfig() {
        isLoadingConfig = true;
        // Posts an IDParams with an empty id to the scan-code config endpoint; on success the
        // response data is parsed into AppScanCodeConfigLoadDTO.
        String url = CommonConfig.getUrl("/tongplatform/common/generalconfig/v1/scan-code-config/load");
        IDParams idParams = new IDParams();
        idParams.setId("");
        AppHttpUtils.postJson(this, url, idParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject jsonObject) {
                isLoadingConfig = false;
                super.onSuccess(data, jsonObject);
                configDto = GsonUtil.jsonToBean(data.toString(),AppScanCodeConfigLoadDTO.class);
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                // Both failure callbacks only clear the flag, leaving configDto null, so routing
                // then allows every code type.
                isLoadingConfig = false;
                return true;
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                isLoadingConfig = false;
                return true;
            }
        },"");
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        // A new thread does the waiting so the caller is not blocked; it sleeps in one-second
        // steps while isLoadingConfig is true. Example: a code decoded 2.5 s before the config
        // reply is routed about 3 s after decoding, at the first check after the reply.
        @Override
        public void onAnalyzeSuccess(final Bitmap mBitmap,final String result) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isLoadingConfig){
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                        }
                    }
                    // isDestroyed stops routing for a screen that closed during the wait;
                    // onDestroy also clears the flag so that the loop ends.
                    if(!isDestroyed()&&handler!=null){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                analyzeSuccess(mBitmap,result);
                            }
                        });
                    }
                }
            }).start();
        }

        @Override
        public void onAnalyzeFailed() {
            // Camera decode failures go straight to scanResult as type 2, which shows a toast and
            // closes the screen.
            analyzeFailed();
        }
    };

    /**
     * Another component may register a RouterCallback keyed by this class name to receive the raw
     * text. That callback gets result code 0, the text and true; it is then removed so it fires
     * only once, and the screen closes. With no callback registered, the text goes to scanResult
     * as type 1.
     */
    private void analyzeSuccess(Bitmap mBitmap,String resultStr) {
        RouterCallback routerCallback = getRouterCallback(getClass().getName());
        if(routerCallback!=null){
            // Codes with the LWA marker or the listed domain are refused here too when the config
            // disables them, so a registered caller never receives a code type the config forbids.
            if(resultStr.contains("LWA") || resultStr.contains("ecezt.com")){
                if(configDto!=null&&!configDto.isLwa()){
                    failToast();
                    return;
                }
            }
            routerCallback.callback(new RouterCallback.Result<>(0, resultStr, true));
            removeRouterCallback(getClass().getName());
            finish();
        }else {
            scanResult(1,resultStr);
        }
    }

    /**
     * Shared refusal for code types switched off in configDto; it also closes the screen, so every
     * caller returns right after it.
     */
    private void failToast() {
        Toast.makeText(mCommonActivity,"无法识别二维码",Toast.LENGTH_LONG).show();
        finish();
    }

    private void analyzeFailed() {
        // Type 2 with empty text only shows the failure toast and closes the screen.
        scanResult(2,"");
    }

    /**
     * 打开相册
     */
    private void openPhotoChooser() {
        // Single-photo picker without a camera entry, limited to 10 * 1024 * 1024 bytes (10 MB)
        // per photo, returning under request code 22 to onActivityResult.
        PhotoChooser.create(mCommonActivity)
                .setMode(PhotoChooser.Mode.SINGLE_PHOTO)
                .setTargetClass(PhotoChooserActivity.class)
                .setMaxSingleSize(10 * 1024 * 1024)
                .showCamera(false)
                .show(22);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results with RESULT_OK are decoded; a cancelled pick leaves the scanner
        // open.
        if (22 == requestCode && Activity.RESULT_OK == resultCode) {

            // get selected image paths
            ArrayList<String> selectedImgList = data.getStringArrayListExtra("key_data");
            // An empty list or an exception while decoding is caught and shown with the same
            // failure toast.
            try {
                String filePath = selectedImgList.get(0);
                /**
                 * 解析二维码图片
                 * 参数分别为文件path，回调
                 */
                CodeUtils.analyzeBitmap(filePath, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        // Gallery decodes skip the config wait and go straight to analyzeSuccess.
                        analyzeSuccess(mBitmap,result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        // Unlike a camera failure, an unreadable image only shows the toast and
                        // leaves the scanner open for another try.
                        Toast.makeText(mCommonContext, "无法识别二维码", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                Toast.makeText(mCommonContext, "无法识别二维码", Toast.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param type      1-扫描成功；2-扫描失败
     * @param resultStr 扫描结果
     */
    public void scanResult(int type,String resultStr) {
        if (type == 1) {
            if (resultStr.contains("LWA")||resultStr.contains("ecezt.com")) {
                if(configDto!=null&&!configDto.isLwa()){
                    failToast();
                    return;
                }
                // Chained router calls run login, then personal auth info, then the validation
                // method with the URL-encoded text; a null or false result at either of the first
                // two steps ends the chain silently.
                ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        if (result == null || !result.getData()) {

                        } else {
                            ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentItemAuthCenter://method/getPersonalAuthInfo"), new RouterCallback<Boolean>() {
                                @Override
                                public void callback(Result<Boolean> result) {
                                    if (result == null||!result.getData()) {

                                    } else {
                                        try {
                                            ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentItemEcezt://method/validateQrContent?content=" + URLEncoder.encode(resultStr, "UTF-8")), new RouterCallback() {
                                                @Override
                                                public void callback(Result result) {
                                                    Log.i("callback", result + "");
                                                }
                                            });
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            });
                        }
                    }
                });
            } else if(resultStr.startsWith("qrcode-tong-mini:")) {
                //小程序码
                if(configDto!=null&&!configDto.isQrCodeTongMini()){
                    failToast();
                    return;
                }
                // MicroAppCode receives the full text, prefix included.
                new MicroAppCode(resultStr,mCommonActivity).startPath();
            }else if(resultStr.startsWith("QRCODE_TONG_MINI:")){
                if(configDto!=null&&!configDto.isQrCodeTongMini()){
                    failToast();
                    return;
                }
                //小程序码
                new MicroAppCode(resultStr, mCommonActivity).startPath();
            }else if(resultStr.startsWith("QRCODE_TONG_WEB_LOGIN:")){
                //网页扫码登录
                if(configDto!=null&&!configDto.isQrCodeTongWebLogin()){
                    failToast();
                    return;
                }
                ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        if (result == null || !result.getData()) {

                        } else {
                            // Splits at the first colon only, so a token containing colons stays
                            // whole; for example QRCODE_TONG_WEB_LOGIN:a:b passes a:b. The prefix
                            // itself contains a colon, so splits[1] exists.
                            String[] splits = resultStr.split(":", 2);
                            QrcodeLoginActivity.startAction(mCommonActivity, splits[1]);
                        }
                    }
                });
            }else if(resultStr.startsWith("QRCODE_THIRD_SERVICE_LOGIN:")){
                //第三方服务扫码登录
                if(configDto!=null&&!configDto.isQrCodeThirdServerLogin()){
                    failToast();
                    return;
                }
                // The prefix is 27 characters, so the JSON payload starts at index 27; text with
                // nothing after the prefix does nothing after login.
                int prefixLength = "QRCODE_THIRD_SERVICE_LOGIN:".length();
                ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        if (result == null || !result.getData()) {

                        } else {
                            if (resultStr.length() > prefixLength){
                                String temp = resultStr.substring(prefixLength);
                                // The payload is JSON; a missing clientId or uuid becomes an empty
                                // string, which is passed on to the login activity.
                                JsonObject json = GsonUtil.getJsonObject(temp);
                                String clientId = JsonObjectGetValueUtils.getString(json,"clientId","");
                                String uuid = JsonObjectGetValueUtils.getString(json,"uuid","");
                                QrcodeThirdLoginActivity.startAction(mCommonActivity, clientId, uuid);
                            }
                        }
                    }
                });
            }else if(resultStr.startsWith("QRCODE_MZT_LOGIN:")){
                //MZT扫码登录，页面由请求回调关闭
                if(configDto!=null&&!configDto.isQrCodeMztLogin()){
                    failToast();
                    return;
                }
                // The prefix is 17 characters. This branch returns before the final finish(),
                // because getGovAuthInfo's handlers close the screen when the request ends; with
                // nothing after the prefix, control falls through to finish() instead.
                int prefixLength = "QRCODE_MZT_LOGIN:".length();
                if (resultStr.length() > prefixLength){
                    String temp = resultStr.substring(prefixLength);
                    JsonObject json = GsonUtil.getJsonObject(temp);
                    String uuid = JsonObjectGetValueUtils.getString(json,"uuid","");
                    getGovAuthInfo(uuid);
                    return;
                }
            }else if(resultStr.startsWith("BEGIN:VCARD")){//名片二维码不处理

            }else if(resultStr.contains("www.fjadd.com")&& ServiceProxyManager.getInstance().getServiceProxy("ACComponentItemInformationCollectionLingDaoTong")!=null){//领导通解析二维码
                // This branch needs both the listed domain and a registered service proxy;
                // otherwise the text continues to the later checks.
                String url="";
                try {
                    url = "ACComponentItemInformationCollectionLingDaoTong://method/analyzeQrCode?qr="+ URLEncoder.encode(resultStr,"UTF-8")+"&isEncode=false";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ACRouter.getACRouter().getmClient().invoke(this, new ACUri(url), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {

                    }
                });
                // Closes the screen without waiting for the router result.
                finish();
                return;
            }else if(ServiceProxyManager.getInstance().getServiceProxy("ACComponentItemXinanMobileSecurityMiddleware")!=null){//手机安检解析二维码
                String url="";
                try {
                    url = "ACComponentItemXinanMobileSecurityMiddleware://method/login"+"?data="+ URLEncoder.encode(resultStr,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ACRouter.getACRouter().getmClient().invoke(this, new ACUri(url), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {

                    }
                });
                // Returns before finish(), so in this branch the scanner stays open after handing
                // off the text.
                return;
            }else if(resultStr.contains("://")){//兼容新的广告链接处理模式
                // Links that do not start with http count as inner links and can be switched off
                // by config; links starting with http skip this check.
                if(!resultStr.startsWith("http")&&configDto!=null&&!configDto.isQrCodeInnerLink()){
                    failToast();
                    return;
                }
                LinkUtils.handleAdLinks(mCommonActivity,resultStr);
            }else {
                Toast.makeText(mCommonActivity,"无法识别二维码",Toast.LENGTH_LONG).show();
            }
        }else if (type == 2) {
            //扫描失败什么的就直接弹吐司
            Toast.makeText(mCommonActivity,"无法识别二维码",Toast.LENGTH_LONG).show();
        }
        finish();
    }

    /**
     * Appends the uuid to the scan endpoint path and GETs it; every handler outcome finishes this
     * screen, which is why the MZT branch in scanResult returns early.
     */
    private void getGovAuthInfo(String uuid) {
        String url = CommonConfig.getUrl("/tongplatform/business/gov-affairs/v1/third-login/scan/");
        url += uuid;
        AppHttpUtils.getJson(mCommonActivity, url, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject jsonObject) {
                super.onSuccess(data, jsonObject);
                if (data == null){
                    finish();
                    return;
                }
                // Non-null data is passed as a string, together with the uuid, to the confirm
                // screen.
                QrcodeMZTLoginConfirmActivity.startAction(mCommonActivity, uuid, data.toString());
                finish();
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                // The code field selects the next screen. 2040109 opens the confirm screen in its
                // boolean form. 410001, or a missing code (defaulting to 0), opens the MZT login
                // screen with the uuid. Any other code closes the screen and defers to the base
                // handler.
                int code = JsonObjectGetValueUtils.getInteger(jsonObject,"code",0);
                if (code == 2040109){
                    QrcodeMZTLoginConfirmActivity.startAction(mCommonActivity, true);
                    finish();
                    return true;
                }
                if (code == 410001 || code == 0) {
                    QrcodeMZTLoginActivity.startAction(mCommonActivity, uuid);
                    finish();
                    return true;
                }
                finish();
                return super.onFail(jsonObject);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                finish();
                return super.onSysFail(jsonObject);
            }
        },"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag ends any decode thread still polling for the config; that thread then
        // sees isDestroyed and posts nothing.
        isLoadingConfig = false;
    }
}
