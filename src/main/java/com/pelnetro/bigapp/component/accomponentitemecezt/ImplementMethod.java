/*
 * Router-facing entry points for the license component; the router calls each public method with a
 * context and usually a RouterCallback. The view getters look up fragment instances in
 * ModuleManager by id and report code 0 with the fragment or code 1 with the exception message.
 * Most actions first go through MyLicencesFragment.DzzzLicenseInit and run one Dzzz SDK call only
 * inside the handler's success(), with both of its other handlers left empty. Several failure
 * paths and logout call MyLicencesFragment.setLoaded(false), the static state these entry points
 * share with that fragment.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.melverio.router.RouterCallback;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.UserCardInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemecezt.view.MyLicencesActivity;
import com.pelnetro.bigapp.component.accomponentitemecezt.view.MyLicencesFragment;
import com.pelnetro.bigapp.component.accomponentitemecezt.view.RecommendMyLiciencesFragment;
import com.pelnetro.bigapp.component.accomponentitemecezt.view.SelectAgentLicenseDataActivity;
import com.pelnetro.bigapp.component.accomponentitemecezt.view.SelectLicencesPackageDataActivity;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.PermissionUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;
import com.nostra13.universalimageloader.utils.L;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class ImplementMethod {
    /**
     * Starts license SDK initialization with no result handler, so the router callback is never
     * called here. The cast means a non-Activity context throws ClassCastException.
     */
    public void initData(Context context, final RouterCallback<Fragment> routerCallback) {
        MyLicencesFragment.DzzzLicenseInit((Activity) context, null, null);
    }

    /**
     * The id selects which module instance ModuleManager returns. Every path, including a lookup
     * exception, ends in exactly one synchronous callback: code 0 with the fragment, or code 1
     * with the message and a null fragment.
     */
    public void getInstanceView(Context context, final RouterCallback<Fragment> callback, String id) {
        RouterCallback.Result<Fragment> fragmentResult = null;
        try {
            //获取实列
            MyLicencesFragment fragment = ModuleManager.getModule(id, MyLicencesFragment.class);
            fragmentResult = new RouterCallback.Result<>(0, null, fragment);

        } catch (Exception e) {
            e.printStackTrace();
            fragmentResult = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(fragmentResult);
    }

    /**
     * Performs the same lookup and uses the same result codes as getInstanceView.
     */
    public void getView(Context context, final RouterCallback<Fragment> callback, String id) {
        RouterCallback.Result<Fragment> fragmentResult = null;
        try {
            MyLicencesFragment fragment = ModuleManager.getModule(id, MyLicencesFragment.class);
            fragmentResult = new RouterCallback.Result<>(0, null, fragment);

        } catch (Exception e) {
            e.printStackTrace();
            fragmentResult = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(fragmentResult);
    }


    /**
     * Returns the recommendation fragment for this id with its settings untouched;
     * getRecommendCardLienceView configures the same fragment type differently.
     */
    public void getRecommendView(Context context, final RouterCallback<Fragment> callback, String id) {
        RouterCallback.Result<Fragment> fragmentResult = null;
        try {
            RecommendMyLiciencesFragment fragment = ModuleManager.getModule(id, RecommendMyLiciencesFragment.class);
            fragmentResult = new RouterCallback.Result<>(0, null, fragment);
        } catch (Exception e) {
            e.printStackTrace();
            fragmentResult = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(fragmentResult);
    }


    /**
     * 获取卡证的界面
     *
     * @param context
     * @param callback
     * @param id
     */
    public void getRecommendCardLienceView(Context context, final RouterCallback<Fragment> callback, String id) {
        RouterCallback.Result<Fragment> fragmentResult = null;
        try {
            RecommendMyLiciencesFragment fragment = ModuleManager.getModule(id, RecommendMyLiciencesFragment.class);
            // Both settings are applied before the callback hands the fragment to the caller. They
            // act on the instance ModuleManager holds for this id, so they persist for later
            // lookups with the same id.
            fragment.setCardLience(true); //设置默认卡证
            fragment.setTitleViewVisible(false);
            fragmentResult = new RouterCallback.Result<>(0, null, fragment);
        } catch (Exception e) {
            e.printStackTrace();
            fragmentResult = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(fragmentResult);
    }

    /**
     * Has no try/catch, unlike the view getters, so any exception from the lookup or the refresh
     * reaches the router caller.
     */
    public void updateData(String id) {
        RecommendMyLiciencesFragment fragment = ModuleManager.getModule(id, RecommendMyLiciencesFragment.class);
        fragment.updateData();
    }

    /**
     * Performs the same refresh of the recommendation fragment as updateData.
     */
    public void updateViewData(String id) {
        RecommendMyLiciencesFragment fragment = ModuleManager.getModule(id, RecommendMyLiciencesFragment.class);
        fragment.updateData();

    }

    /**
     * Refreshes the full MyLicencesFragment for this id rather than the recommendation fragment.
     */
    public void updateFullViewData(String id) {
        MyLicencesFragment fragment = ModuleManager.getModule(id, MyLicencesFragment.class);
        fragment.updateData();
    }

    public void onReceiveConfigData(RouterCallback callback, String componentConfig) {
        // The raw config string is logged under the tag ACComponentIndexTab and then handed to
        // ComponentConfigLoader; the router callback is not called.
        Log.d("ACComponentIndexTab", "onReceiveConfigData componentConfig: " + componentConfig);
        ComponentConfigLoader.handleAppConfig(componentConfig);
    }

    public void validateQrContent(RouterCallback callback, final Activity activity, final String content) {
        //如果项目初始化了则初始化,校验电签码
        MyLicencesFragment.DzzzLicenseInit(activity, new MyLicencesFragment.LicencesResultHandler() {
            @Override
            public void onFail() {
            }

            @Override
            public void success() {

                // Phone-state permission is requested before validation. If the user cancels,
                // onCancel does nothing and the QR content is never checked.
                PermissionUtils.requestPermission(activity, PermissionUtils.READ_PHONE_STATE, new PermissionUtils.OnPermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode, @NonNull String[] grantPermissions) {
                        try {
                            // The content arrives URL-encoded. For example, "a%3D1+2" decodes to
                            // "a=1 2", because URLDecoder turns '+' into a space. A malformed
                            // escape such as "%zz" throws IllegalArgumentException, which this
                            // catch does not handle.
                            String decodeContent = URLDecoder.decode(content, "UTF-8");
                            Dzzz.validateQrContent(activity, decodeContent, new DzzzCallback() {
                                @Override
                                public void onSuccess(Object success) {
                                }

                                @Override
                                public void onFail(DzzzException fail) {
                                }
                            });
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(int requestCode, @NonNull String[] cancelPermissions) {


                    }
                });
            }

            @Override
            public void success(UserCardInfoDTO userCardInfoDTO) {

            }
        }, "");
    }

    public void startAction(RouterCallback callback, final Context context) {
        //如果没有初始化,先初始化

        MyLicencesFragment.DzzzLicenseInit((Activity) context, new MyLicencesFragment.LicencesResultHandler() {
            @Override
            public void onFail() {

            }

            @Override
            public void success() {
                // A new EceztConfig is built on every call, so the current value of appConfig is
                // read each time.
                EceztConfig eceztConfig = new EceztConfig(); //是否隐藏目录
                // The fourth flag is the inverse of HIDE_CATEGORY: a config with HIDE_CATEGORY
                // true passes false. The config is set before licensePackage is called.
                Dzzz.setLicensePackageConfig(new LicensePackageConfig(true, true, true, !eceztConfig.isHideCategory()));
                Dzzz.licensePackage(context, new DzzzCallback() {
                    @Override
                    public void onSuccess(Object success) {
                        L.i("成功");
                    }

                    @Override
                    public void onFail(DzzzException fail) {
                        // A failed open clears the fragment's loaded flag and shows the SDK's
                        // message to the user.
                        MyLicencesFragment.setLoaded(false);
                        L.i("失败" + fail.toString());
                        ToastUtils.show(context, fail.getMsg());
                    }
                });
            }

            @Override
            public void success(UserCardInfoDTO userCardInfoDTO) {

            }
        }, null);

    }

    //证照生活页面
    public void startLicensesLifePage(RouterCallback callback, final Context context) {
        // The router callback is stored under the activity's class name, so MyLicencesActivity can
        // find it by that key.
        final Intent intent = new Intent(context, MyLicencesActivity.class);
        MyLicencesActivity.addRouterCallback(MyLicencesActivity.class.getName(), callback);
        // An Activity context starts the page for a result with request code 100. Any other
        // context must add FLAG_ACTIVITY_NEW_TASK, because Android requires it when starting an
        // activity from outside an activity, and no result comes back in that case.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }


    private List<ServiceEntity> getServiceList() {
        // Parses a fixed JSON array of seven service entries on every call. Each entry has a
        // serviceId, which openDetailPage matches against.
        List<ServiceEntity> serviceEntities = GsonUtil.jsonToBean("[{\n" +
                "\t\"serviceActionType\": \"licenceCode\",\n" +
                "\t\"serviceCatalogId\": \"11100000717823004M017\",\n" +
                "\t\"serviceDescription\": \"\",\n" +
                "\t\"serviceIconUrl\": \"http://cdn.example/1539334211819_baf0e2076b3f4799837296820127d35b.png\",\n" +
                "\t\"serviceId\": \"940af2c3210f42f2aaeb404100740c26\",\n" +
                "\t\"serviceName\": \"医院挂号\",\n" +
                "\t\"serviceOrder\": \"99.0\",\n" +
                "\t\"servicePopType\": \"0\",\n" +
                "\t\"serviceSecurityLevel\": \"2\",\n" +
                "\t\"serviceSerialNumber\": \"181012285549\"\n" +
                "}, {\n" +
                "\t\"serviceHref\": \"\",\n" +
                "\t\"serviceActionType\": \"selfServicePrinting\",\n" +
                "\t\"serviceDescription\": \"\",\n" +
                "\t\"serviceIconUrl\": \"http://cdn.example/1545716758187_cd60f96b32d9479488dfa62c733c1c55.png\",\n" +
                "\t\"serviceId\": \"336976c295474155bb2e29352dbb2592\",\n" +
                "\t\"serviceName\": \"扫码打印\",\n" +
                "\t\"serviceOrder\": \"99.0\",\n" +
                "\t\"servicePopType\": \"2\",\n" +
                "\t\"serviceSecurityLevel\": \"3\",\n" +
                "\t\"serviceSerialNumber\": \"181225633398\"\n" +
                "}, {\n" +
                "\t\"serviceActionType\": \"licenceCode\",\n" +
                "\t\"serviceCatalogId\": \"113500000035911926001\",\n" +
                "\t\"serviceDescription\": \"\",\n" +
                "\t\"serviceIconUrl\": \"http://cdn.example/1539333949692_b8147e5fb2e04aa1b5152a588d388bea.png\",\n" +
                "\t\"serviceId\": \"9f4416f7b6ce4f1596c625c70a8acf76\",\n" +
                "\t\"serviceName\": \"老年优惠\",\n" +
                "\t\"serviceOrder\": \"99.0\",\n" +
                "\t\"servicePopType\": \"0\",\n" +
                "\t\"serviceSecurityLevel\": \"2\",\n" +
                "\t\"serviceSerialNumber\": \"181012885867\"\n" +
                "}, {\n" +
                "\t\"serviceActionType\": \"idCode\",\n" +
                "\t\"serviceCatalogId\": \"\",\n" +
                "\t\"serviceDescription\": \"\",\n" +
                "\t\"serviceIconUrl\": \"http://cdn.example/1539334283970_c57f0c8835594f718d707f62556d1d5a.png\",\n" +
                "\t\"serviceId\": \"4eef3a96b91841668c781f27eb5251f6\",\n" +
                "\t\"serviceName\": \"快捷入住\",\n" +
                "\t\"serviceOrder\": \"99.0\",\n" +
                "\t\"servicePopType\": \"0\",\n" +
                "\t\"serviceSecurityLevel\": \"4\",\n" +
                "\t\"serviceSerialNumber\": \"181012204153\"\n" +
                "}, {\n" +
                "\t\"serviceHref\": \"\",\n" +
                "\t\"serviceActionType\": \"idCode\",\n" +
                "\t\"serviceCatalogId\": \"\",\n" +
                "\t\"serviceDescription\": \"\",\n" +
                "\t\"serviceIconUrl\": \"http://cdn.example/1545716617855_e9cee2ed03c246f99468bf0661bbd93b.png\",\n" +
                "\t\"serviceId\": \"01c0f30836554f8da14098e9d7f55bd7\",\n" +
                "\t\"serviceName\": \"无卡借书\",\n" +
                "\t\"serviceOrder\": \"99.0\",\n" +
                "\t\"servicePopType\": \"0\",\n" +
                "\t\"serviceSecurityLevel\": \"4\",\n" +
                "\t\"serviceSerialNumber\": \"181225783374\"\n" +
                "}, {\n" +
                "\t\"serviceHref\": \"\",\n" +
                "\t\"serviceActionType\": \"licenceCode\",\n" +
                "\t\"serviceCatalogId\": \"11100000717823004M017\",\n" +
                "\t\"serviceDescription\": \"\",\n" +
                "\t\"serviceIconUrl\": \"http://cdn.example/1545716692059_27a2499d072a44c787a334e398ccee83.png\",\n" +
                "\t\"serviceId\": \"66c7f0d0933d472fb34daa371618ae17\",\n" +
                "\t  \"serviceName\": \"药店买药\",\n" +
                "\t\"serviceOrder\": \"99.0\",\n" +
                "\t\"servicePopType\": \"1\",\n" +
                "\t\"serviceSecurityLevel\": \"2\",\n" +
                "\t\"serviceSerialNumber\": \"181225133221\"\n" +
                "}, {\n" +
                "\t\"serviceHref\": \"\",\n" +
                "\t\"serviceActionType\": \"idCode\",\n" +
                "\t\"serviceCatalogId\": \"\",\n" +
                "\t\"serviceDescription\": \"\",\n" +
                "\t\"serviceIconUrl\": \"http://cdn.example/1545716788291_5f1e1c6568d349ada7e7d1104ef6d8d5.png\",\n" +
                "\t\"serviceId\": \"24412d48d2964d129ed2ef7bb2077bdc\",\n" +
                "\t\"serviceName\": \"求职就职\",\n" +
                "\t\"serviceOrder\": \"99.0\",\n" +
                "\t\"servicePopType\": \"0\",\n" +
                "\t\"serviceSecurityLevel\": \"2\",\n" +
                "\t\"serviceSerialNumber\": \"181225447781\"\n" +
                "}]", new TypeToken<List<ServiceEntity>>() {
        }.getType());

        return serviceEntities;
    }

    public void openDetailPage(RouterCallback callback, final Context context, final String id) {
        MyLicencesFragment.DzzzLicenseInit((Activity) context, new MyLicencesFragment.LicencesResultHandler() {
            @Override
            public void onFail() {
            }

            @Override
            public void success() {
                // Scans the fixed list in order and hands the first entry whose serviceId equals
                // id to licenseLifeWithInfo, then returns. An unknown or null id matches nothing,
                // and no SDK call is made.
                List<ServiceEntity> serviceEntityList = getServiceList();
                if (serviceEntityList != null && serviceEntityList.size() > 0) {
                    for (ServiceEntity entity : serviceEntityList) {
                        if (entity.serviceId.equals(id)) {
                            Dzzz.licenseLifeWithInfo(context, entity, new DzzzCallback() {
                                @Override
                                public void onSuccess(Object success) {
                                    if (success != null) {
                                        L.i("成功");
                                    }
                                }

                                @Override
                                public void onFail(DzzzException fail) {

                                    if (fail != null) {
                                        L.i(fail.toString());
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }

            @Override
            public void success(UserCardInfoDTO userCardInfoDTO) {
            }
        }, null);
    }

    //注销登录
    public void loginOutEcezt(RouterCallback callback, Context context) {
        // Clears the fragment's loaded flag together with the SDK's stored user info.
        MyLicencesFragment.setLoaded(false);
        Dzzz.delUserInfo(); //注销登录
    }

    //打开选择证照列表页面
    public void startLicencesSelectListActivityExtra(Context context, String serviceId, int requestCode){

        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // serviceId and requestCode are passed through unchanged.
        SelectLicencesPackageDataActivity.startAction((Activity) context, serviceId, requestCode);
    }

    //打开授权出证
    public void SelectAgentLicenseDataActivity(Context context, String serviceId, int requestCode){

        // Uses the same Activity cast and passes serviceId and requestCode through, for the agent
        // license selection screen.
        SelectAgentLicenseDataActivity.startAction((Activity) context, serviceId, requestCode);
    }

    //创建材料
    public void createMaterial(RouterCallback callback, Context context, final String catalogId, final String formKey, String appLicence,int requestCode) {
        MyLicencesFragment.DzzzLicenseInit((Activity) context, new MyLicencesFragment.LicencesResultHandler() {
            @Override
            public void onFail() {

            }

            @Override
            public void success() {
                // Both outcomes report code 0: success carries the SDK result as text and failure
                // carries an empty string. Callers must therefore detect failure by an empty
                // value, not by the code. If initialization fails, the callback is never called.
                Dzzz.createMaterial(context, catalogId, formKey, new DzzzCallback() {
                    @Override
                    public void onSuccess(Object success) {
                        RouterCallback.Result<String> result = new RouterCallback.Result<String>(0, null, success.toString());
                        callback.callback(result);
                    }

                    @Override
                    public void onFail(DzzzException fail) {
                        RouterCallback.Result<String> result = new RouterCallback.Result<String>(0, null, "");
                        callback.callback(result);
                    }
                });
            }

            @Override
            public void success(UserCardInfoDTO userCardInfoDTO) {
            }
        }, null);
    }

    //打开材料列表
    public void materialCategoryList(RouterCallback callback, Context context) {

        // Calls the SDK directly without the DzzzLicenseInit gate that most actions use, and only
        // logs the outcome.
        Dzzz.materialCategory(context, new DzzzCallback() {
            @Override
            public void onSuccess(Object success) {
                L.i("打开材料列表成功=" + success.toString());
            }

            @Override
            public void onFail(DzzzException fail) {
                L.i("打开材料列表失败=" + fail.getMsg());
            }
        });
    }

    //打开证照电子存证列表
    public void licenseStoreRecord(RouterCallback callback, Context context) {

        // Also skips the initialization gate; the result is only logged.
        Dzzz.licenseStoreRecord(context, new DzzzCallback() {
            @Override
            public void onSuccess(Object success) {
                L.i("打开证照存证列表成功=" + success.toString());
            }

            @Override
            public void onFail(DzzzException fail) {
                L.i("打开证照存证列表失败=" + fail.getMsg());
            }
        });
    }

    public void getJavascriptInterface(final Context context, final RouterCallback<Object> routerCallback) {
        // The context must be a CommonActivity. Because the interface is built with a null
        // WebView, its LWonlineForm never calls back into a page.
        GovServiceJavaScriptinterface govServiceJavaScriptinterface =
                new GovServiceJavaScriptinterface((CommonActivity) context, null);
        routerCallback.callback(new RouterCallback.Result<Object>(0, null, govServiceJavaScriptinterface));
    }



    /*-------------------------integrate elements ecezt-----------------------------------*/

    /**
     * 选择Material List
     */
    public void selectMaterialList(final Context context, final RouterCallback<String> callback) {
        MyLicencesFragment.DzzzLicenseInit((Activity) context, new MyLicencesFragment.LicencesResultHandler() {
            @Override
            public void onFail() {

            }

            @Override
            public void success() {
                // Uses the same code-0 convention as createMaterial, with an empty string on
                // failure. A failure also clears the loaded flag and shows the SDK message.
                Dzzz.selectMaterialList(context, new DzzzCallback() {
                    @Override
                    public void onSuccess(Object success) {
                        RouterCallback.Result<String> result = new RouterCallback.Result<String>(0, null, success.toString());
                        callback.callback(result);
                    }

                    @Override
                    public void onFail(DzzzException fail) {
                        MyLicencesFragment.setLoaded(false);
                        ToastUtils.show(context, fail.getMsg());
                        RouterCallback.Result<String> result = new RouterCallback.Result<String>(0, null, "");
                        callback.callback(result);
                    }
                });
            }

            @Override
            public void success(UserCardInfoDTO userCardInfoDTO) {

            }
        }, null);
    }

    /**
     * 发起 presentIDCode
     */
    public void presentIDCode(final Context context, final RouterCallback<String> callback) {
        MyLicencesFragment.DzzzLicenseInit((Activity) context, new MyLicencesFragment.LicencesResultHandler() {
            @Override
            public void onFail() {

            }

            @Override
            public void success() {
                // Neither the SDK outcome nor a failed initialization reaches the router callback;
                // only a failure message is shown to the user.
                Dzzz.presentIDCode(context, "", new DzzzCallback() {
                    @Override
                    public void onSuccess(Object success) {

                    }

                    @Override
                    public void onFail(DzzzException fail) {
                        ToastUtils.show(context, fail.getMsg());
                    }
                });
            }

            @Override
            public void success(UserCardInfoDTO userCardInfoDTO) {

            }
        }, null);
    }

    /**
     * 管理受权
     */
    public void delegateLicense(final Context context, final RouterCallback<String> callback) {
        MyLicencesFragment.DzzzLicenseInit((Activity) context, new MyLicencesFragment.LicencesResultHandler() {
            @Override
            public void onFail() {

            }

            @Override
            public void success() {
                // Passes an empty string both here and as the last initialization argument; the
                // outcome is only logged.
                Dzzz.delegateLicense(context, "", new DzzzCallback() {
                    @Override
                    public void onSuccess(Object success) {
                        L.i("成功");
                    }

                    @Override
                    public void onFail(DzzzException fail) {
                        L.i("失败" + fail.toString());
                    }
                });
            }

            @Override
            public void success(UserCardInfoDTO userCardInfoDTO) {

            }
        }, "");
    }
}
