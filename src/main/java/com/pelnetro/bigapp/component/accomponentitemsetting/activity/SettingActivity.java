/*
 * Drives a settings screen. onCreate inflates the layout and looks up the rows, then hides rows
 * according to SettingConfig and shows the logout button only for a logged-in session. It then
 * asks UpdateVersion for the newest version, wires every click handler and subscribes to EventBus.
 * Most rows either open a local activity or call another component through an ACRouter URI. The
 * static LogOut sends logout calls to several components, then opens login and finishes the given
 * activity. onResume re-reads a developer-mode flag that controls one row.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.Subject;
import com.melverio.router.SubjectTable;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemsetting.R;
import com.pelnetro.bigapp.component.accomponentitemsetting.config.SettingConfig;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.pageCache.pageCache.CacheDao;
import com.pelnetro.common.pageCache.readCache.ReadCacheDao;
import com.pelnetro.common.pageCache.urlcache.UrlCacheDao;
import com.pelnetro.common.utils.ApkUtils;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.versionupdater.AppVersionResultHandler;
import com.pelnetro.common.versionupdater.UpdateVersion;
import com.pelnetro.innochina.entity.dto.generalconfig.appversion.AppUpgradeDTO;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends CommonActivity {

    private static final int REQUEST_CODE_LOGIN = 10001;

    View layoutAboutUs;
    View layoutCheckUpdate;
    View layoutClearCache;
    View layoutAccountSecurity;
    View layoutAdvice;
    TextView textCache;
    TextView textVersion;
    View buttonLoginOut;
    /**
     * Marker row that the version callbacks make visible only when a newer version was found, and
     * hide when none was.
     */
    View checkUpdateFit;
    private LinearLayout layout_developer_model;
    private UpdateVersion mUpdateVersion;
    /**
     * Set only by the version callbacks. The check-update click opens the upgrade dialog only when
     * this is true and mAppUpgradeDTO is non-null, so a DTO alone is not enough.
     */
    private boolean isCanUpdate = false;
    private AppUpgradeDTO mAppUpgradeDTO;
    View layoutFontSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initView must run first, because initData, the login check below and bindViews all read
        // the view fields it assigns.
        initView();
        initData();
        // Checked once at creation. A login or logout made on another screen does not change this
        // button until the activity is created again.
        if(AppSessionUtils.getInstance().isLogin(mCommonActivity)){
            buttonLoginOut.setVisibility(View.VISIBLE);
        }else {
            buttonLoginOut.setVisibility(View.GONE);
        }
        mUpdateVersion = new UpdateVersion(this);
        // Passes the installed version name. The result comes back through one of the two handler
        // methods below, and each writes the shared update state that the check-update click reads
        // later.
        mUpdateVersion.getNewestVersion(ApkUtils.getVerName(mCommonActivity, mCommonActivity
                .getPackageName()), new AppVersionResultHandler<AppUpgradeDTO>() {
            @Override
            public void onUpdate(AppUpgradeDTO newVersion) {
                // A null result leaves isCanUpdate, the DTO and the marker row as they were, so
                // the click falls back to the newest-version toast.
                if (newVersion != null) {
                    isCanUpdate = true;
                    mAppUpgradeDTO = newVersion;
                    checkUpdateFit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNoPrompt(AppUpgradeDTO newVersion) {
                // Repeats the comparison against the installed version. Example: if compareVersion
                // reports the server version as not newer, isCanUpdate becomes false and the
                // marker is hidden. The DTO is still stored, but a click only shows the toast.
                if(newVersion != null){
                    mAppUpgradeDTO = newVersion;
                    String currentVersion = ApkUtils.getVerName(mCommonContext, mCommonActivity
                            .getPackageName());
                    boolean needUpdate = ApkUtils.compareVersion(mAppUpgradeDTO.getVersion(), currentVersion);
                    if(needUpdate){
                        isCanUpdate = true;
                        checkUpdateFit.setVisibility(View.VISIBLE);
                    }else{
                        isCanUpdate = false;
                        checkUpdateFit.setVisibility(View.GONE);
                    }
                }else{
                    isCanUpdate = false;
                    checkUpdateFit.setVisibility(View.GONE);
                }


            }
        }, null);
        // Called after initView, because it calls setOnClickListener on the row fields without
        // null checks, unlike initData.
        bindViews();
        // 注册订阅
        EventBus.getDefault().register(this);
    }

    private void initView() {
        buttonLoginOut = findViewById(R.id.button_login_out);
        layoutAccountSecurity = findViewById(R.id.layout_account_security);
        layoutAdvice = findViewById(R.id.layout_advice);
        layoutClearCache = findViewById(R.id.layout_clear_cache);
        layoutCheckUpdate = findViewById(R.id.layout_check_update);
        layoutAboutUs = findViewById(R.id.layout_about_us);
        textCache = findViewById(R.id.text_cache);
        textVersion = findViewById(R.id.text_version);
        checkUpdateFit = findViewById(R.id.layout_check_update_fit);
        layout_developer_model = findViewById(R.id.layout_developer_model);
        layoutFontSize = findViewById(R.id.layout_font_size);
    }

    private void initData() {
        // Each optional row is shown or hidden by its SettingConfig switch. The null checks let a
        // layout that lacks a row skip it here.
        if (layoutAboutUs!=null) {
            layoutAboutUs.setVisibility(SettingConfig.showAboutUs() ? View.VISIBLE : View.GONE);
        }
        if (layoutClearCache!=null) {
            layoutClearCache.setVisibility(
                    SettingConfig.showClearCache() ? View.VISIBLE : View.GONE);
        }
        if (layoutCheckUpdate!=null) {
            layoutCheckUpdate.setVisibility(
                    SettingConfig.showCheckUpdate() ? View.VISIBLE : View.GONE);
        }
        if (layoutAccountSecurity!=null) {
            layoutAccountSecurity.setVisibility(
                    SettingConfig.showAccountSecurity() ? View.VISIBLE : View.GONE);
        }
        if (layoutAdvice!=null) {
            layoutAdvice.setVisibility(SettingConfig.showFeedback() ? View.VISIBLE : View.GONE);
        }
        if(layoutFontSize!=null)layoutFontSize.setVisibility(SettingConfig.showFontSize() ? View.VISIBLE : View.GONE);
    }

    private void bindViews() {
        setCenterTitle("设置");
        layoutAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });

        layoutCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions are needed, because onNoPrompt can store a DTO while setting
                // isCanUpdate to false.
                if(mAppUpgradeDTO != null && isCanUpdate){
                    mUpdateVersion.showManualUpdateDialog(mAppUpgradeDTO);
                }else {
                    ToastUtils.show(mCommonContext, R.string.update_version_newest_version);
                }
            }
        });

        layoutClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹框
                new CustomDialog.Builder(SettingActivity.this)
                        .setTitle("清除缓存")
                        .setMessage("将会清除所有的缓存（包括离线内容及图片），是否清除？")
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //取消
                            }
                        })
                        .setPositiveButton("清除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 清除
                                SystemUtils.cleanCache(SettingActivity.this);
                                ImageLoader.getInstance().clearDiskCache();
                                ImageLoader.getInstance().clearMemoryCache();
                                UrlCacheDao.get(mCommonContext).deleteAll();
                                CacheDao.get(mCommonContext).deleteAll();
                                ReadCacheDao.get(mCommonContext).deleteAll();
                                //通知清除消息
                                ACRouter.getACRouter().getmClient().invoke(SettingActivity.this,
                                        new ACUri("ACComponentItemIM://method/clearCache"),
                                        new RouterCallback() {
                                            @Override
                                            public void callback(Result result) {
                                            }
                                        });
                                //清除通用缓存 - 应用碎片
                                ACRouter.getACRouter().getmClient().invoke(SettingActivity.this,
                                        new ACUri("ACComponentEngine://method/unInstallMicroApp"),
                                        new RouterCallback() {
                                            @Override
                                            public void callback(Result result) {
                                                if (null != result) {
                                                    result.getCode();
                                                }
                                            }
                                        });
                                // The label is set straight to 0KB rather than measured again
                                // after the clearing.
                                textCache.setText("0KB");
                                ToastUtils.show(getApplicationContext(), "缓存清除成功");
                            }
                        }).create().show();
            }
        });
        // Adds the app cache size to the size of the image loader's disk-cache directory. If an
        // exception is thrown, the sum keeps whatever was added before it, and this may be 0.
        long cacheSize = 0;
        String cacheStr = "0KB";
        try {
            cacheSize += SystemUtils.calculateCacheSizeLong(this);
            cacheSize += SystemUtils
                    .getDirSize(ImageLoader.getInstance().getDiskCache().getDirectory());
        } catch (Exception e) {
        }
        // A zero total keeps the literal 0KB text. Any positive total goes through formatFileSize.
        if (cacheSize > 0) {
            cacheStr = SystemUtils.formatFileSize(cacheSize);
        }

        textCache.setText(cacheStr);

        layoutAdvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入意见反馈界面
                ACRouter.getACRouter().getmClient().invoke(SettingActivity.this,
                        new ACUri("ACComponentItemFeedback://activity/startPage"),
                        new RouterCallback() {
                            @Override
                            public void callback(Result result) {
                                // Logs whatever the feedback component returns. Opening the page
                                // is left to that component.
                                Log.i("callback", result+"");
                            }
                        });
            }
        });
        layoutAccountSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 账户安全
                ACRouter.getACRouter().getmClient().invoke(mCommonActivity,
                        new ACUri("ACComponentLogin://method/login"),
                        new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        // The login route reports through a Boolean. Boolean.TRUE.equals treats
                        // null data as not logged in, so the security page opens only on an
                        // explicit true.
                        if(Boolean.TRUE.equals(result.getData())){

                            Intent intent = new Intent(SettingActivity.this, AccountSecurityActivity.class);
                            startActivity(intent);
                        }

                    }
                });

            }
        });

        buttonLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomDialog.Builder(SettingActivity.this)
                        .setTitle("是否退出当前账号？")
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //取消
                            }
                        })
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // 退出登录
                                LogOut(mCommonActivity,mCommonActivity);
                            }
                        }).create().show();

            }
        });

        textVersion.setText(ApkUtils.getVerName(this));
        findViewById(R.id.layout_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show(mCommonActivity,"建设中");
            }
        });
        findViewById(R.id.layout_play_vedio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show(mCommonActivity,"建设中");
            }
        });
        findViewById(R.id.layout_message_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show(mCommonActivity,"建设中");
            }
        });
        findViewById(R.id.layout_font_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontSizeActivity.startAction(mCommonContext);
            }
        });
        layout_developer_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ACRouter.getACRouter().getmClient().invoke(mCommonActivity,
                        new ACUri("ACComponentItemQrcodeScan://method/startQrcodeScan"),
                        new RouterCallback<Boolean>() {
                            @Override
                            public void callback(Result<Boolean> result) {

                            }
                        });
            }
        });
    }

    /**
     * 退出登录
     */
    public static void LogOut(final Activity activity, @Nullable final Activity finishActivity){

        // Notifies the tab container's subject with a code 0 result and empty strings, but only if
        // that component has registered the subject. Otherwise the step is skipped.
        Subject<String> subject = SubjectTable.getInstance().getSubject("ACComponentTabbarContainer", "homeInitNeedPersonalAuth");
        // Built before the null check but used only when the subject exists.
        RouterCallback.Result<String> authResult = new RouterCallback.Result<>(0, "", "");
        if (subject != null) {
            subject.notify(authResult);
        }

        // The logout calls to the other components ignore their results, so a failure in one does
        // not prevent the others or the final login logout from being invoked.
        ACRouter.getACRouter().getmClient().invoke(activity,
                new ACUri("ACComponentItemQTTC://method/logout"),
                new RouterCallback() {
                    @Override
                    public void callback(Result result) {
                    }
                });
        ACRouter.getACRouter().getmClient().invoke(activity,
                new ACUri("ACComponentItemIM://method/loginOutIM"),
                new RouterCallback() {
                    @Override
                    public void callback(Result result) {
                    }
                });
        ACRouter.getACRouter().getmClient().invoke(activity,
                new ACUri("ACComponentItemEcezt://method/loginOutEcezt"),
                new RouterCallback() {
                    @Override
                    public void callback(Result result) {
                    }
                });

        //环信CS退出登录  --------- start ------------
        ACRouter.getACRouter().getmClient().invoke(activity,
                new ACUri("ACComponentItemCustomerServiceHuanxin://method/loginOutCS"),
                new RouterCallback() {
                    @Override
                    public void callback(Result result) {
                    }
                });
        //环信CS退出登录  ---------- end ------------

        ACRouter.getACRouter().getmClient().invoke(activity,
                new ACUri("ACComponentLogin://method/loginOut"),
                new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        // A null result is ambiguous, so nothing is done: the login page is not
                        // opened and the activity is not finished.
                        if (result.getData() == null) {
                            return;
                        }
                        // On true, the login route is invoked to show the login page again. The
                        // caller's activity is finished only when one was given. On false, nothing
                        // happens.
                        if (result.getData()) { //登出成功,弹出登录页
                            //如果未登录则重新登陆
                            ACRouter.getACRouter().getmClient().invoke(activity,
                                    new ACUri("ACComponentLogin://method/login"),
                                    new RouterCallback<Boolean>() {
                                        @Override
                                        public void callback(Result<Boolean> result) {
                                        }
                                    });
                            
                            // finishActivity is nullable, so a caller can log out without closing
                            // any screen.
                            if (finishActivity != null) {
                                finishActivity.finish();
                            }
                        }
                    }
                });

    }



    @Override
    protected void onDestroy() {
        // The unregister call matches the register call in onCreate. Without it, EventBus would
        // keep a reference to the destroyed activity and keep delivering events to it.
        super.onDestroy();
        // 取消订阅
        EventBus.getDefault().unregister(this);
    }

    /**
     * module间的事件通信
     */
    @Subscribe
    public void onEventMainThread(AccountCancellationVerificationActivity.AccountCancellSuccessEvent event){
        // Closes the settings screen once another module posts that the account was cancelled,
        // because the session it shows no longer exists.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not only at creation, so that a flag changed on another screen
        // shows or hides the developer row when the user returns. When the key is absent the
        // default of false hides the row.
        boolean developerModel = (boolean) SharedPreferencesUtil.get(mCommonContext,"SP_KEY_DEVELOPER_MODEL",false);
        if(developerModel){
             layout_developer_model.setVisibility(View.VISIBLE);
        }else{
            layout_developer_model.setVisibility(View.GONE);
        }
    }
}
