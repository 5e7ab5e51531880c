/*
 * Backs the material detail screen, which shows a material as a web page. onCreate reads a
 * material id, a URL and a data flag from the launching intent. A given URL is extended with fixed
 * query parameters, the app package name and the cached user's token, and is loaded at once. A
 * given material id instead triggers loadMaterialDetail, which fetches the detail and, for state
 * 2, builds and loads the same kind of URL from the returned materialPath. The fetched state and
 * the loadById flag decide how the share panel is built, and delete and resubmit call the API and
 * close the screen on success.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialDetailEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

public class MaterialDetailPresenter extends BasePresenter2<MaterialDetailActivity> {

    /**
     * 材料id
     */
    public final static String EXTRA_MATERIAL_ID = "materialId";
    /**
     * 材料网址
     */
    public final static String EXTRA_URL = "url";

    private LicenseApi apiService;

    private CachConfigDataUtil cachConfigDataUtil;

    /**
     * 材料ID
     **/
    private String materialId = "";

    /**
     * 加载url
     */
    private String url = "";

    /**
     * Set only when a detail fetch returns a non-empty state; null until then.
     */
    private String state;

    /**
     * True when the screen was opened with a material id. If the intent carries both a URL and an
     * id, the id branch runs second and leaves this true.
     */
    private boolean loadById = false;
    /**
     * Read from the data extra with a default of false.
     */
    private boolean dataFlag;

    @Inject
    public MaterialDetailPresenter(LicenseApi apiService, CachConfigDataUtil cachConfigDataUtil) {
        this.apiService = apiService;
        this.cachConfigDataUtil = cachConfigDataUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent the fields keep their empty defaults. With an intent, a missing extra
        // sets the field to null, and TextUtils.isEmpty treats null and empty alike.
        Intent intent = view.getIntent();
        if (intent != null) {
            materialId = intent.getStringExtra(EXTRA_MATERIAL_ID);
            url = intent.getStringExtra(EXTRA_URL);
            dataFlag = view.getIntent().getBooleanExtra("data", false);
            User user = getUser();
            // The URL is loaded only when a user is cached, because the token comes from that
            // user.
            if (!TextUtils.isEmpty(url) && user != null) {
                String url2 = "&packageName=" + view.getApplication().getPackageName();
                String url3 = "&token=" + user.token;
                String fullUrl;
                // Chooses the separator: a URL that already has a query gets '&', otherwise '?'.
                // Example: 'page?a=1' becomes 'page?a=1&finish_callback_type=native...', while
                // 'page' becomes 'page?finish_callback_type=native...'.
                if (url.contains("?")) {
                    fullUrl = url + "&finish_callback_type=native&ui=pelnetro&hw_setdef=1" + url2
                            + "&interfaceType=1" + url3 + "&componentType=sdk";
                } else {
                    fullUrl = url + "?finish_callback_type=native&ui=pelnetro&hw_setdef=1" + url2
                            + "&interfaceType=1" + url3 + "&componentType=sdk";
                }
                // the token is masked so it does not end up in the log
                LogUtils2.logInfo(fullUrl.replace(url3, "&token=***"));
                view.loadUrl(fullUrl);
                // Builds the share panel in URL mode; if a material id is also present it is
                // rebuilt in id mode just below.
                view.buildSharePanel(false);
                loadById = false;
            }
            // Runs after the URL branch, so when both extras are present the detail fetch can load
            // a second URL and loadById ends true.
            if (!TextUtils.isEmpty(materialId)) {
                loadMaterialDetail(materialId);
                view.buildSharePanel(true);
                loadById = true;
            }
        }
    }

    public void deleteMaterial() {
        // No request is made when materialId is null or empty.
        if (!TextUtils.isEmpty(materialId)) {
            Subscription subscription = apiService.deleteMaterial(materialId)
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast("删除失败");
                        }

                        @Override
                        public void onNext(String object) {
                            onDeleted(object);
                        }

                        // Any emitted string leads to the success toast and closes the screen.
                        void onDeleted(String result) {
                            ToastUtil.showToast("删除成功");
                            view.finish();
                        }
                    });
            addSubscription(subscription);
        }
    }

    /**
     * 加载材料详情
     */
    public void loadMaterialDetail(String materialId) {
        User user = getUser();
        // Without a cached user or user id no request is made and no loading indicator appears.
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            view.showLoading();
            Subscription subscription = apiService.getMaterialDetail(user.userId, materialId)
                    .subscribe(new Observer<MaterialDetailEntity>() {
                        @Override
                        public void onCompleted() {
                            view.closeLoading();
                        }

                        // MyException codes choose the feedback: -105 toasts that the user does
                        // not exist, 3 shows the error view, and -99 or any other code shows the
                        // error blank layout. A throwable that is not a MyException shows the
                        // empty blank layout.
                        @Override
                        public void onError(Throwable t) {
                            view.closeLoading();
                            if (t instanceof MyException) {
                                MyException exception = (MyException) t;
                                String code = exception.getCode();
                                if ("-105".equals(code)) {
                                    ToastUtil.showToast("用户不存在");
                                } else if ("-99".equals(code)) {
                                    view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                                } else if ("3".equals(code)) {
                                    view.showError(true);
                                } else {
                                    view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                                }
                            } else {
                                view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                            }
                        }

                        @Override
                        public void onNext(MaterialDetailEntity data) {
                            onDetailLoaded(data);
                        }

                        // Each state check runs on its own. A non-empty state is stored and the
                        // share panel is rebuilt, state 2 with a material path loads the page and
                        // sets the material and title, state 3 shows the error view, and state 8
                        // shows the empty blank layout. A null entity only closes the loading
                        // indicator.
                        void onDetailLoaded(MaterialDetailEntity entity) {
                            view.closeLoading();
                            if (entity != null && !TextUtils.isEmpty(entity.state)) {
                                state = entity.state;
                                view.buildSharePanel(loadById);
                            }
                            if (entity != null && !TextUtils.isEmpty(entity.materialPath) && "2"
                                    .equals(entity.state)) {
                                String url2 =
                                        "&packageName=" + view.getApplication().getPackageName();
                                // user is the effectively final local captured from
                                // loadMaterialDetail, so the token is the one cached when the
                                // request started.
                                String url3 = "&token=" + user.token;
                                String url = "";
                                // Same separator rule and parameter order as the URL built in
                                // onCreate.
                                if (entity.materialPath.contains("?")) {
                                    url = entity.materialPath
                                            + "&finish_callback_type=native&ui=pelnetro&hw_setdef=1"
                                            + url2 + "&interfaceType=1" + url3
                                            + "&componentType=sdk";
                                } else {
                                    url = entity.materialPath
                                            + "?finish_callback_type=native&ui=pelnetro&hw_setdef=1"
                                            + url2 + "&interfaceType=1" + url3
                                            + "&componentType=sdk";
                                }
                                // the token is masked so it does not end up in the log
                                LogUtils2.logInfo(url.replace(url3, "&token=***"));
                                view.loadUrl(url);
                                view.setMaterial(entity);
                                // Keeps the current title when the name is empty.
                                if (!TextUtils.isEmpty(entity.materialName)) {
                                    view.setTitleText(entity.materialName);
                                }
                            }
                            if (entity != null && "3".equals(entity.state)) {
                                view.showError(true);
                            }
                            if (entity != null && "8".equals(entity.state)) {
                                view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }

    /**
     * 重新提交材料
     */
    public void submitMaterial(String materialId) {
        // Also closed in onSubmitted, onCompleted or onError, so closeLoading can run twice for
        // one request.
        view.showLoading();
        Subscription subscription = apiService.reSignMaterial(materialId).subscribe(
                new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        ToastUtil.showToast("提交失败,请稍后重试!");
                    }

                    @Override
                    public void onNext(Boolean sucess) {
                        onSubmitted(sucess);
                    }

                    void onSubmitted(Boolean result) {
                        view.closeLoading();
                        ToastUtil.showToast("提交成功!");
                        view.finish();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取当前登陆用户信息
     */
    public User getUser() {
        // Queries the cache twice and returns the second result when the first is non-null;
        // otherwise returns null.
        if (cachConfigDataUtil.getUser() != null) {
            return cachConfigDataUtil.getUser();
        }
        return null;
    }

    public boolean getDataFlag() {
        return dataFlag;
    }

    /**
     * 获取材料网址
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取材料id
     */
    public String getMaterialId() {
        return materialId;
    }

    /**
     * Null until loadMaterialDetail receives an entity with a non-empty state.
     */
    public String getState() {
        return state;
    }
}
