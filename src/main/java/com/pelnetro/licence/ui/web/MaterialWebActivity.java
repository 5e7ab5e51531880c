/*
 * Shows a web page in a WebView, with a thin progress bar laid over its top edge and a title bar
 * offering refresh and back. MaterialWebActivityPresenter builds the page URL and passes it to
 * loadUrl. Page scripts reach a JsObject registered under two names, and a material id reported
 * through it goes to presenter.complete. When the page asks for a file, the WebView's callback is
 * kept in a field. Camera, video capture or a camera/album picker is then launched, and
 * onActivityResult answers that callback and clears it. videoFlag, taken from the last intercepted
 * URL, picks video over photo; the WebView is torn down in onDestroy.
 */
package com.pelnetro.licence.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.ui.dialog.BottomListDialog;
import com.pelnetro.licence.util.BitmapScaleHelper;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that results forwarded from
 * onRequestPermissionsResult reach onPermissionsGranted and onPermissionsDenied.
 */
@SetEventBus
public class MaterialWebActivity extends BaseActivity<MaterialWebActivityPresenter>  implements
        EasyPermissions.PermissionCallbacks  {

    /**
     * Created in initProgress as a child of mWeb; both web clients read it, so it must exist
     * before webViewSetting installs them.
     */
    private ProgressBar progressbar; // 网页刷新的进度条



    /**
     * Built in onCreate and registered twice on mWeb, so scripts can call it under either name.
     */
    JsObject mJsObject;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWeb; //需要加载显示Html 的容器

    /**
     * Single-Uri callback stored by the three openFileChooser overloads; each answering path sets
     * it back to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback stored by onShowFileChooser; answered by the photo, album and video results
     * or by returnNULLData.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code whose result is answered through mUploadMessageForAndroid5, with imageUri as
     * the fallback when the result has no data Uri.
     */
    private final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 200;
    /**
     * The request codes below tell onActivityResult which capture or picker produced a result.
     */
    private final static int PHOTO_REQUEST = 100;// 拍照
    private final static int VIDEO_REQUEST = 120;// 录制视频
    private final static int ALBUM_CHOOSE = 110;// 选择文件
    /**
     * Holds the same callback as mUploadCallbackAboveL on the image path of onShowFileChooser, so
     * that cancel and permission denial can answer it.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * The presenter's onCreate reads these two extras; the URL must be non-empty or nothing is
     * loaded.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, MaterialWebActivity.class);
        intent.putExtra(MaterialWebActivityPresenter.WEB_URL, url);
        intent.putExtra(MaterialWebActivityPresenter.TITLE, title);
        context.startActivity(intent);
    }


    /**
     * A non-empty qrContent makes the presenter add qrContent (URL-encoded) and an areaCode
     * parameter to the page URL.
     */
    public static void start(Context context, String url, String title, String qrContent) {
        Intent intent = new Intent(context, MaterialWebActivity.class);
        intent.putExtra(MaterialWebActivityPresenter.WEB_URL, url);
        intent.putExtra(MaterialWebActivityPresenter.TITLE, title);
        intent.putExtra("qrContent", qrContent);
        context.startActivity(intent);
    }


    /**
     * WebView 以及 WebSettings 的初始化设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void webViewSetting() {
        mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings ws = mWeb.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // This second call replaces the first, so NARROW_COLUMNS is the layout that takes effect.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setDisplayZoomControls(false);
        // With no cache and app cache off, every load and reload goes to the network.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAppCacheEnabled(false);
        ws.setDomStorageEnabled(true);
        ws.setDefaultTextEncodingName("UTF-8");// 选择编码格式
        ws.setAllowContentAccess(true); // 是否可访问Content Provide的资源，默认值 true
        ws.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // 是否允许通过file url加载的Javascript读取本地文件，默认值 false
        ws.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setBlockNetworkImage(false); // 禁用或开启网络图像显示,控制是否允许显示网络图像 默认值false
        // The check is strictly greater than LOLLIPOP (API 21), so the mode is set from API 22 on;
        // an HTTPS page then cannot load HTTP resources.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWeb.setWebViewClient(new MyWebViewClient());
        mWeb.setWebChromeClient(new MyChromeWebClient());

    }


    /**
     * Height in pixels for the bar's AbsoluteLayout params.
     */
    private int progressHeight = 10;

    private void initProgress() {
        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // WebView extends AbsoluteLayout, so these params pin the bar at x 0, y 0, across the full
        // width of the page view.
        progressbar.setLayoutParams(new android.widget.AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, progressHeight, 0, 0));
        mWeb.addView(progressbar);
    }


    /**
     * 设置WebViewClient
     */
    private class MyWebViewClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils2.logErrorWithTag("=url", url);
            if (!TextUtils.isEmpty(url)) {
                // The flag keeps the value from the most recent intercepted URL, and a later file
                // chooser reads it; a URL containing "vedio" selects video capture.
                videoFlag = url.contains("vedio");
            }
            // tel: links go to the system through ACTION_VIEW, and true keeps the WebView from
            // loading them.
            if (url.trim().startsWith("tel")){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }else if (url.lastIndexOf(":") < url.lastIndexOf("/")
                    && "808".equals(url.substring(url.lastIndexOf(":")+1, url.lastIndexOf("/")))){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // Below Android O the URL is loaded into this same WebView and marked handled; from O
            // on, returning false lets the WebView load it itself.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                view.loadUrl(url);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();  // 证书无效时不继续加载
        }

        // 页面的加载
        @Override
        public void onPageFinished(final WebView view, String url) {
            // Hides the bar even if onProgressChanged never reported 100.
            progressbar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }






    private class MyChromeWebClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            LogUtils2.logInfo("openFileChoose(ValueCallback<Uri> uploadMsg)");
            mUploadMessage = uploadMsg;
            if (videoFlag) {
                recordVideo();
            } else {
                takePhoto();
            }
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            LogUtils2.logDebug("openFileChoose( ValueCallback uploadMsg, String acceptType )");
            mUploadMessage = uploadMsg;
            if (videoFlag) {
                recordVideo();
            } else {
                takePhoto();
            }
        }

        public  void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            LogUtils2.logDebug("openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadMessage = uploadMsg;
            if (videoFlag) {
                recordVideo();
            } else {
                takePhoto();
            }
        }

        // Android  >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            LogUtils2.logDebug("onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            // Returning true commits the app to calling filePathCallback later; every result and
            // cancel path below answers it.
            mUploadCallbackAboveL = filePathCallback;
            if (videoFlag) {
                recordVideo();
            } else {
                // The image path shows the camera/album picker after a permission check.
                onenFileChooseImpleForAndroid(filePathCallback);
            }
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 hides the bar; any other value shows it again if hidden and sets the percentage.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE); // 加载完网页进度条消失
            } else {
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE); // 开始加载网页时显示进度条
                progressbar.setProgress(newProgress); // 设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }


    }

    /**
     * 初始化【JS交互】js调原生
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initProgress();
        webViewSetting();
        // When a script reports a material id, presenter.complete posts it and closes the screen.
        mJsObject = new JsObject(mWeb, this, materialId -> presenter.complete(materialId));
        // The same object is exposed as "tosign" and as "android".
        mWeb.addJavascriptInterface(mJsObject, "tosign");
        mWeb.addJavascriptInterface(mJsObject, "android");
        registerListener();
        detectFileUriExposure();
    }


    /**
     * Only on Android N (API 24) and later, replaces the process-wide VM policy with one built
     * from a new builder.
     */
    private void detectFileUriExposure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }


    /**
     * 注册事件监听
     */
    private void registerListener() {
        // Reload repeats the current page, which with LOAD_NO_CACHE fetches it again.
        mTitleBar.setRightText("刷新").setRightBtnOnClickListen(() -> {
                    mWeb.reload();
                    ToastUtil.showToast("刷新中");
                }
        );
        mTitleBar.setBackOnClickListen(() -> showDialog());
    }

    /**
     * Finishes at once; the title-bar back button and the back key both come here.
     */
    private void showDialog() {
        finish();
    }


    /**
     * @param url 初始化web网络
     */
    public void loadUrl(String url) {
        // 只记录地址部分，不记录包含令牌的参数
        LogUtils2.logInfo("loadUrl = " + String.valueOf(url).split("\\?")[0]);
        // The presenter's URLs always contain "?", so the appended "&" joins the existing query.
        mWeb.loadUrl(url + "&componentType=sdk");
    }


    /**
     * Delivered on the main thread; only the code "close_view" closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeView(EventEntity<Object> eventEntity) {
        if (eventEntity.code.equals("close_view")) {
            finish();
        }
    }

    /**
     * @param title title
     */
    public void setTitle(String title) {
        // Null or empty keeps the title bar's current text.
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    protected void injectComponent() {
        // Injection supplies the presenter used by the JsObject callback.
        getActivityComponent().injectMaterialWebActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity;
    }




    /**
     * takePhoto sets fileUri and imageUri; the photo result reads the file's length to tell
     * whether anything was written.
     */
    private File fileUri;
    private Uri imageUri;
    private boolean videoFlag = false;//用来区分是视频还是相册


    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 is the higher of the two values; capture is limited to 10 seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//画质0或1
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);// 秒
        startActivityForResult(intent, VIDEO_REQUEST);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The name comes from the current thread's running time in ms, e.g. 5321 gives "/5321.jpg"
        // in the external storage root.
        String fileName = "/" + SystemClock.currentThreadTimeMillis() + ".jpg";
        fileUri = new File(Environment.getExternalStorageDirectory().getPath() + fileName);
        imageUri = Uri.fromFile(fileUri);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the image goes to that file, and the result intent may carry no data;
        // onActivityResult covers that case through fileUri and imageUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTO_REQUEST);
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        Intent i = new Intent();
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // ACTION_GET_CONTENT below KitKat, ACTION_OPEN_DOCUMENT from KitKat on; CATEGORY_OPENABLE
        // asks for results that can be opened as streams.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            i.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            i.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        i.setType("image/*");
        startActivityForResult(i, ALBUM_CHOOSE);

    }

    /**
     * Passed to EasyPermissions and returned to the permission callbacks.
     */
    private final int GET_PERMISSION_REQUEST = 10086;

    private void checkPermission() {
        // Before Android M permissions are granted at install, so the picker opens directly.
        // Otherwise it opens only when camera and storage are both held; if not, a request is made
        // and the outcome arrives in onPermissionsGranted or onPermissionsDenied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            chooseDialog();
        } else {
            if (!EasyPermissions.hasPermissions(this, mPerms)) {
                EasyPermissions.requestPermissions(this, getString(R.string.camera_file),
                        GET_PERMISSION_REQUEST, mPerms);
            } else {
                chooseDialog();
            }
        }
    }

    /**
     * Android  >= 5.0
     */
    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        // Keeping the callback here lets cancelFilePathCallback answer it if the user cancels or
        // denies.
        mUploadMessageForAndroid5 = filePathCallback;
        checkPermission();
    }

    private void chooseDialog() {
        final List<String> items = new ArrayList<String>();
        items.add("相机");
        items.add("相册");
        BottomListDialog bottomListDialog = new BottomListDialog(this, items);
        bottomListDialog.setOutsideCancelable(false);
        bottomListDialog.setItemClickListener((listDialog, item, position) -> {
            // Position 0 is the camera; any other position opens the album.
            if (position == 0) {
                takePhoto();
            } else {
                openAlbum();
            }
        });
        // Cancelling answers the pending callback with null so the page's file input is released.
        bottomListDialog.setCancelListener(v -> cancelFilePathCallback());
        bottomListDialog.show();
    }

    private void cancelFilePathCallback() {
        // Only one callback is answered per call, and the Android 5 one is checked first; each is
        // cleared after use.
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(null);
            mUploadMessageForAndroid5 = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen instead of stepping back through WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }


    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PHOTO_REQUEST) {
            // With no callback pending, returnNULLData does nothing, since both callbacks are
            // null.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                returnNULLData();
                return;
            }
            Uri uri = null;
            // A data Uri is used only for RESULT_OK with a non-null intent.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }
            if (uri != null) {
                // Android  >= 5.0
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
            } else {
                // Android  >= 5.0
                if (mUploadCallbackAboveL != null) {
                    try {
                        if (fileUri.length() == 0) {
                            returnNULLData();
                            return;
                        }
                    }catch(Exception e) {

                    }

                    // Used only to carry imageUri as data and is never sent.
                    Intent intentSend = new Intent(
                            "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intentSend.setData(imageUri);
                    onActivityResultAboveL(requestCode, resultCode, intentSend);
                } else {
                    try {
                        if (fileUri.length() == 0) {
                            returnNULLData();
                            return;
                        }
                    }catch(Exception e){
                    }
                    // The older callback receives the file Uri directly.
                    mUploadMessage.onReceiveValue(imageUri);
                    mUploadMessage = null;
                }
            }
        }
        // A plain if, not else-if; after the photo branch none of the following conditions match.
        if (requestCode == ALBUM_CHOOSE) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                returnNULLData();
                return;
            }
            Uri uri = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }
            if (uri != null) {
                //Android  >= 5.0
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
            } else {
                // Cancelling or a result without a Uri answers null.
                returnNULLData();
            }
        } else if (requestCode == VIDEO_REQUEST) {

            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            Uri uri = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }
            if (mUploadCallbackAboveL != null) {
                // RESULT_OK sends a one-element array, whose entry is null if the result had no
                // data; otherwise an empty array. The older callback gets the Uri or Uri.EMPTY.
                if (resultCode == Activity.RESULT_OK) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                    mUploadCallbackAboveL = null;
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                    mUploadCallbackAboveL = null;
                }

            } else if (mUploadMessage != null) {
                if (resultCode == Activity.RESULT_OK) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(Uri.EMPTY);
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
            Uri uri = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }
            if (uri != null) {
                Uri[] uris = new Uri[]{uri};
                mUploadMessageForAndroid5.onReceiveValue(uris);
            } else {
                // Falls back to the last photo's Uri; with neither Uri, nothing is sent, but the
                // field is still cleared below.
                if (imageUri != null) {
                    Uri[] uris = new Uri[]{imageUri};
                    mUploadMessageForAndroid5.onReceiveValue(uris);
                }
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    private void returnNULLData() {
        // Chooses the callback by SDK level, not by which field is set, and leaves the field as it
        // was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        Uri[] uris = null;
        if (resultCode == RESULT_OK) {
            if (data == null) {
                Uri uri = BitmapScaleHelper.toMediaStoreUri(this,imageUri);
                uris = new Uri[]{uri};
            } else {
                Uri uri = BitmapScaleHelper.toMediaStoreUri(this,data.getData());
                if (uri != null) {
                    uris = new Uri[]{uri};
                }
            }
        }
        if (uris != null) {
            mUploadCallbackAboveL.onReceiveValue(uris);
            mUploadCallbackAboveL = null;
        }
    }

    private void releaseRes() {
        // Detaches the WebView from its parent, then stops loading, turns JavaScript off, clears
        // it and destroys it.
        if (null != mWeb) {
            ViewParent vp = mWeb.getParent();
            if (vp != null) {
                ViewGroup vg = (ViewGroup) vp;
                vg.removeView(mWeb);
            }
            mWeb.stopLoading();
            mWeb.getSettings().setJavaScriptEnabled(false);
            mWeb.clearHistory();
            mWeb.clearView();
            mWeb.removeAllViews();
            mWeb.destroy();
        }
    }


    @Override protected void onDestroy() {
        // Runs before super.onDestroy while mWeb is still bound.
        releaseRes();
        super.onDestroy();
    }

    /**
     * 相机存储权限
     */
    private String[] mPerms = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted and onPermissionsDenied
        // calls on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // The picker opens only when the granted list is as long as mPerms (two); a partial grant
        // goes to showTip.
        if (list.size() == mPerms.length) {
            chooseDialog();
        } else {
            showTip(list);
        }
    }

    /**
     * 显示提示
     *
     * @param list
     */
    private void showTip(@NonNull List<String> list) {
        // The settings dialog appears only if some permission was permanently denied and the full
        // set is still not held.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)
                && !EasyPermissions.hasPermissions(this, mPerms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("必须权限")
                    .setRationale("没有存储空间、摄像头权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .build().show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Answers the pending callback with null first, so the page is not left waiting for a
        // file.
        cancelFilePathCallback();
        showTip(list);
    }


}
