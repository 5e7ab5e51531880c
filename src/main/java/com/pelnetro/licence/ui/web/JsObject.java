/*
 * Connects a WebView page to the native app: methods marked with JavascriptInterface are called
 * from page script, parse JSON replies with Gson, report to the application-wide DzzzCallback,
 * post EventBus events and open or finish screens. Native-to-page calls go the other way through
 * private helpers that run a named page function with a quoted string argument, choosing loadUrl
 * below KitKat and evaluateJavascript from KitKat on. The instance holds the WebView, an Activity
 * or a Fragment, and optional header and material callbacks. Methods that start or finish screens
 * rely on mActivity, which only the two Activity constructors set.
 */
package com.pelnetro.licence.ui.web;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.entity.ReceiveEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.license.material.MaterialListActivity;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.util.LogUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * js交互关键类
 *
 */

public class JsObject {
    private WebView mWebView;
    private Fragment mFragment;
    private Activity mActivity;
    /**
     * Captured once at construction and compared with KITKAT to pick how script is sent to the
     * page.
     */
    final int version = Build.VERSION.SDK_INT;
    /**
     * Set through setHeadOperator; closeHead and showHead do nothing while it is null.
     */
    private IHeadOperator mHeadOperator;
    /**
     * Set only by the three-argument constructor; receive hands it the materialId after a
     * successful commit.
     */
    private WebCallBack mWebCallBack;

    public JsObject(WebView mWebView, Activity mActivity) {
        this.mWebView = mWebView;
        this.mActivity = mActivity;
    }

    public JsObject(WebView mWebView, Activity mActivity, WebCallBack mWebCallBack) {
        this.mWebView = mWebView;
        this.mActivity = mActivity;
        this.mWebCallBack = mWebCallBack;
    }

    /**
     * Leaves mActivity null; callValue and receiveLWT1 check for that before using it.
     */
    public JsObject(WebView mWebView, Fragment fragment) {
        this.mWebView = mWebView;
        this.mFragment = fragment;
    }

    public void setHeadOperator(IHeadOperator headOperator) {
        this.mHeadOperator = headOperator;
    }

    /**
     * Gets the materialId from a successful receive call.
     */
    public interface WebCallBack {
        void CallBack(String materialId);
    }

    @JavascriptInterface
    public void callPicture() {
        takePhoto();
    }

    @JavascriptInterface
    public void callPhotos() {
        pickPhoto();
    }

    /**
     * 调用关闭帮助菜单的方法
     */
    @JavascriptInterface
    public void closeHelp() {
        mActivity.finish();
    }


    /**
     * Bridge calls arrive off the UI thread, and WebView methods must run on it, so the token
     * lookup and reply are posted through runOnUiThread. Without an activity nothing is sent back
     * to the page.
     */
    @JavascriptInterface
    public void callValue() {

        if (mActivity != null){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User user = DzzzApplication.getComponent().cachConfigDataUtil().getUser();
                    // Falls back to an empty string when there is no cached user or its token is
                    // empty, so the page still receives a value.
                    String token = "";
                    if (user != null && !TextUtils.isEmpty(user.token)) {
                        token = user.token;
                    }
                    JsObject.this.getToken(token);
                }
            });
        }
    }

    /**
     * @param result 返回materialId json格式
     *               表单回调
     */
    @JavascriptInterface
    public void receive(String result) {
        LogUtils2.logError( "==============receive:" + result);
        // An empty result skips everything below, including finishing the activity.
        if (!StringUtils2.isEmpty(result)) {
            Gson gson = new Gson();
            ReceiveEntity mReceiveEntity = gson.fromJson(result, ReceiveEntity.class);
            // Only a commit status of 0 runs the success steps; any other status falls straight
            // through to finishing the activity.
            if (mReceiveEntity != null && mReceiveEntity.getCommitStatus() == 0) {

                //电子签章或者核验回调
                DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                // The app callback fires only when the reply carries a materialId, and it receives
                // transParams rather than the id.
                if (callback != null && !TextUtils.isEmpty(mReceiveEntity.getMaterialId())) {
                    LogUtils2.logInfo("callback transParams = " + mReceiveEntity.getTransParams());
                    callback.onSuccess(mReceiveEntity.getTransParams());
                }

                //返回材料清单页面
                if ("1".equals(mReceiveEntity.getPageFrom())) {
                    MaterialListActivity.startClearTop(mActivity);
                }

                //接口回调 传回 materialId
                if (mWebCallBack != null) {
                    LogUtils2.logInfo("mWebCallBack");
                    mWebCallBack.CallBack(mReceiveEntity.getMaterialId());
                }

                //电子签章成功 需要刷新页面
                EventBus.getDefault().post(new EventEntity<>("material_creater_success"));

                // Outside debug mode the user sees a toast; in debug mode a second event is posted
                // instead.
                if (!AppConstants.debugMode) {
                    ToastUtil.showLong("提交成功。系统将在5分钟内完成电子签章。");
                } else {
                    EventBus.getDefault().post(new EventEntity<>("creater_material_success"));
                }
            }

            // Runs for every non-empty result, whether or not the commit succeeded.
            mActivity.finish();
        }
    }

    /**
     * @param result 返回json格式
     *               返给materiallist跳转到材料清单页面
     */
    @JavascriptInterface
    public void materialList(String result) {
        // The result is only logged; navigation does not depend on it.
        LogUtils2.logInfo("返回的结果materialList :" + result);
        MaterialListActivity.startClearTop(mActivity);
    }

    /**
     * A head status of "0" continues to the signing flow; any other status, a null parse, an empty
     * result or any exception thrown while handling reports onFail with code 16. A null head or
     * data also ends in the catch block.
     */
    @JavascriptInterface
    public void formCallBack(String result) {
        LogUtils2.logInfo("返回的结果:" + result);

        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            try {
                MaterialWebEntity mMaterialWebEntity = gson.fromJson(result, MaterialWebEntity.class);
                if (mMaterialWebEntity != null) {
                    if ("0".equals(mMaterialWebEntity.getHead().getStatus())) {

                        String url = mMaterialWebEntity.getData().getDocSignUrl();

                        CachConfigDataUtil configDataUtil = DzzzApplication.getComponent().cachConfigDataUtil();
                        // Cached before the sign type is checked, so the entity is stored on every
                        // successful reply.
                        configDataUtil.setMaterialWebEntity(mMaterialWebEntity);
                        String materialId = mMaterialWebEntity.getData().getMaterialId();
                        if (!TextUtils.isEmpty(materialId)){
                            configDataUtil.setMaterialId(materialId);
                        }

                        // Sign type "1" builds the signing URL, type "2" completes without
                        // signing, and any other type keeps docSignUrl unchanged.
                        if ("1".equals(mMaterialWebEntity.getData().getSignType())) {
                            User user = DzzzApplication.getComponent().cachConfigDataUtil().getUser();
                            if (user != null && !TextUtils.isEmpty(user.userId) && !TextUtils.isEmpty(user.token)) {
                                String userId = user.userId;
                                String token = user.token;
                                String signModel = mMaterialWebEntity.getData().getSignModel();
                                String materialType = "&materialType=" + mMaterialWebEntity.getData().getMaterialType();
                                String catalogId = "&catalogId=" + mMaterialWebEntity.getData().getCatalogId();
                                url += "?userId=" + userId + "&token=" + token + "&signModel=" +  signModel + "&finish_callback_type=android&materialId=" + materialId + "&interfaceType=1&packageName=" + DzzzApplication.getAppContext().getPackageName() + "&componentType=sdk&coordinate=1&pageFrom=0"+ materialType + catalogId;
                                String transParams = mMaterialWebEntity.getData().getTransParams();
                                if (!TextUtils.isEmpty(transParams)){
                                    // After the query added above, url already contains "?", so
                                    // transParams is joined with "&".
                                    if (url.contains("?")){
                                        url+= "&transParams=" + transParams;
                                    } else{
                                        url+= "?transParams=" + transParams;
                                    }
                                }
                            } else {
                                // Without a user id and token, url stays the bare docSignUrl,
                                // which still opens the signing screen below if it is not empty.
                                ToastUtil.showToast("用户id和token不能为空!");
                            }

                        } else if ("2".equals(mMaterialWebEntity.getData().getSignType())){
                            DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                            if (callback != null){
                                String transParams = mMaterialWebEntity.getData().getTransParams();
                                if (!TextUtils.isEmpty(transParams)){
                                    callback.onSuccess(transParams);
                                }
                            }

                            //移除material_info
                            configDataUtil.remove("material_info");
                            if (!TextUtils.isEmpty(materialId)){
                                configDataUtil.remove("materialId");
                            }
                            ToastUtil.showToast("填表完成!");
                            mActivity.finish();
                            return;
                        }

                        // With an empty url the activity stays open and no screen starts.
                        if (!TextUtils.isEmpty(url)) {
                            MaterialSignerActivity.startWithType(mActivity, url, "材料签名", mMaterialWebEntity.getData().getSignType());
                            mActivity.finish();
                        }

                    } else {
                        // Shows the server's own message before reporting failure to the app.
                        ToastUtil.showToast(mMaterialWebEntity.getHead().getMessage());
                        DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                        if (callback != null) {
                            callback.onFail(new DzzzException(16, "后端失败返回!"));
                        }
                    }
                } else {
                    ToastUtil.showToast("解析异常!");
                    DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                    if (callback != null) {
                        callback.onFail(new DzzzException(16, "解析出错了!"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                if (callback != null) {
                    callback.onFail(new DzzzException(16, "解析出错了!"));
                }
            }
        } else {
            ToastUtil.showToast("返回为空!");
            DzzzCallback callback = DzzzApplication.getInstance().getCallback();
            if (callback != null) {
                callback.onFail(new DzzzException(16, "返回为空!"));
            }
        }

    }

    @JavascriptInterface
    public void receiveLWT1(String result) {
        // Posted before the activity check, so listeners refresh even when the activity cannot be
        // closed.
        EventEntity eventEntity = new EventEntity<>("updateAgentList");
        EventBus.getDefault().post(eventEntity);


        if (mActivity != null) {
            DzzzCallback callback = DzzzApplication.getInstance().getCallback();
            if (callback != null) {
                // Reports success with the integer 0 instead of a string.
                callback.onSuccess(0);
            }
            mActivity.finish();
        } else {
            LogUtils2.logError("activity为空关不掉");
        }
    }

    @JavascriptInterface
    public void closeHead(){
        if (mHeadOperator != null){
            mHeadOperator.closeHead();
        }
    }

    @JavascriptInterface
    public void showHead(){
        if (mHeadOperator != null){
            mHeadOperator.showHead();
        }
    }

    /**
     * @param className js回调参数
     */
    @JavascriptInterface
    public void callAppAlert(String className) {
        // The argument is only logged; nothing is shown to the user.
        LogUtils2.logInfo("web回调=============================：" + className);

    }

    /**
     * @param persons 回调
     */
    @JavascriptInterface
    public void addPersonAction(String persons) {
        // The persons string from the page is passed on unchanged to the multi-sign screen.
        MultiSignActivity.start(mActivity, persons);
    }

    @JavascriptInterface
    public void callAppFace() {
    }

    /**
     * Sends confirm to the page function submitMaterial as a quoted string, for example 1 becomes
     * submitMaterial("1"). The evaluateJavascript result is ignored.
     */
    private void submitMaterial(int confirm) {
        if (version < Build.VERSION_CODES.KITKAT) {
            mWebView.loadUrl("javascript:submitMaterial(\"" + confirm + "\")");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("javascript:submitMaterial(\"" + confirm + "\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
    }

    /**
     * Joins the token and the package name with "&" into one argument: token "abc" and package
     * "a.b" give getValue("abc&a.b"), and an empty token gives getValue("&a.b").
     */
    private void getToken(String token) {
        if (version < Build.VERSION_CODES.KITKAT) {
            mWebView.loadUrl("javascript:getValue(\"" + token + "&" + mActivity.getPackageName() + "\")");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("javascript:getValue(\"" + token + "&" + mActivity.getPackageName() + "\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
    }

    private void pickPhoto() {
        if (mActivity != null) {

        } else {

        }
    }

    private void takePhoto() {
        if (mActivity != null) {

        } else {

        }
    }

    /**
     * 照片回调给web
     *
     * @param url
     */
    public void getImage(String url) {
        // Called from native code to pass a photo URL to the page function getImageUrl. The URL is
        // placed inside double quotes without escaping, and, like every WebView call, it must run
        // on the UI thread.
        if (version < Build.VERSION_CODES.KITKAT) {
            mWebView.loadUrl("javascript:getImageUrl(\"" + url + "\")");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("javascript:getImageUrl(\"" + url + "\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
    }

    /**
     * Implemented by the host screen so the page can hide or show the native header through
     * closeHead and showHead.
     */
    public interface IHeadOperator{
        void closeHead();

        void showHead();
    }
}
