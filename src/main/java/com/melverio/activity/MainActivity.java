/*
 * Hosts the bottom tab bar and swaps the fragment shown above it. onCreate reads the tab
 * configuration into allmoduleDTOList, and generalAddView inflates one tab view per module,
 * filtered by authInstanceIdList when that list is non-empty. It fills tabViews, imageViewList,
 * textViewList and moduleDTOList in the same order, so a position means the same tab in each. A
 * tab selection goes through initListener, which may divert to a plus popup, a login or a
 * personal-auth step before fetching the tab's fragment through the router and showing it with
 * switchFragmentContent. Router subscriptions, local broadcasts and EventBus events refresh tab
 * visibility, red-dot tips and message badges; they are registered in onCreate and released in
 * onDestroy.
 */
package com.melverio.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melverio.component.accomponenttabbar.R;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.dto.PrivacyStatusDTO;
import com.dto.PrivacyStatusParams;
import com.dto.TabbarContainerDTO;
import com.google.gson.JsonObject;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnetro.bigapp.config.Config;
import com.pelnetro.bigapp.event.MainPageEvent;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.activity.PortraitActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.detail.config.NewsConfig;
import com.pelnetro.common.event.MainTabClickEvent;
import com.pelnetro.common.event.MainTabSelectEvent;
import com.pelnetro.common.event.TabFastClickEvent;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.module.ad.InsertAd;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.service.ServiceListDTO;
import com.pelnetro.common.service.tips.RedPointDTO;
import com.pelnetro.common.service.tips.ServiceTipsWrapper;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.LocalBroadcastManagerUtils;
import com.pelnetro.common.utils.MetaDataUtils;
import com.pelnetro.common.utils.PreventFastClickUtils;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StatusBarUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.versionupdater.AppVersionAPI;
import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;
import com.pelnetro.common.utils.EUExUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends PortraitActivity implements View.OnClickListener {
    /**
     * Parent layout that receives one inflated item view per shown tab; generalAddView empties and
     * refills it each time the tab bar is rebuilt.
     */
    private LinearLayout container_bottom;
    /**
     * Tab icons, in the same order as tabViews, so initListener can reset every tab to its
     * unselected icon before highlighting one.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    /**
     * Distinct badge keys collected by addModuleIdData; getMsgCount checks this list to decide
     * which count source to query.
     */
    private List<String> moduleIdList = new ArrayList<>();
    /**
     * Tab labels, in the same order as imageViewList; initListener greys them all before colouring
     * the selected one.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /***底部tab新提示view*/
    private List<View> newTipsList = new ArrayList<>();
    /**
     * Badge key to the badge TextView of the first tab that claimed it; IM and message module ids
     * share the key ACComponentItemMessage.
     */
    private Map<String, TextView> msgCountMap = new HashMap<>();
    /**
     * Every configured tab taken from Config.tabbarContainerDTO, before any permission filter is
     * applied.
     */
    private List<TabbarContainerDTO.SubModuleListBeanDTO> allmoduleDTOList;
    /**
     * Tabs actually shown; position i here matches tabViews, needLoginMap and needPersonalAuthMap
     * at i.
     */
    private List<TabbarContainerDTO.SubModuleListBeanDTO> moduleDTOList = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();
    /**
     * Currently selected tab position; generalAddView resets it to the tab flagged with isIndex
     * "1", or to 0 when no tab is flagged.
     */
    private int index = 0;
    /**
     * Tab that was selected before the latest successful selection; starts at -1, so the first tap
     * on a tab never counts as a repeat.
     */
    private int lastIndex = -1;
    /**
     * Per tab position, whether the tab's single sub-module reported that it needs login;
     * needLogin fills it asynchronously, so an entry reads false until the router replies.
     */
    private Map<Integer, Boolean> needLoginMap = new HashMap<>();
    /**
     * Per tab position, whether the tab needs personal authentication; it is filled asynchronously
     * like needLoginMap and cleared after a successful auth lookup.
     */
    private Map<Integer, Boolean> needPersonalAuthMap = new HashMap<>();
    /**
     * app接口唤起广播
     */
    private static final String BROADCAST_ACTION_DISC = "com.nwwl.exhibition.action.APP_ACTION";
    /**
     * Fragment currently shown in R.id.frameLayout; switchFragmentContent hides it before showing
     * the next one.
     */
    protected Fragment mFragmentContent;
    /**
     * When true, onKeyDown consumes back presses without showing the exit hint or finishing.
     */
    private boolean isToHome;
    private boolean isHasIM;//当前账户是否开启IM功能
    private BroadcastReceiver closeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    private boolean customMode;//普通用户游客模式
    private boolean isFirst;//是否首次进入程序
    /**
     * True only until the first onResume completes, so the login check in onResume skips the first
     * resume after onCreate.
     */
    private boolean isInit;

    private List<String> authInstanceIdList = new ArrayList<>();//权限实例key集合不为空时需要对主页进行过滤

    @Override
    public void onClick(View v) {
    }

    /**
     * Status bar helper created in onCreate; onDestroy releases it only while it still has bar
     * params.
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the setting is already in place when the base class runs
        // its own onCreate.
        setEnableToolbar(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar().init();
        isFirst = true;
        isInit = true;
        ModuleManager.clearModule();
        // Registered before the tab bar is built so MainPageEvent and MainTabClickEvent can reach
        // this activity; onDestroy unregisters it first.
        EventBus.getDefault().register(this);
        // Initialised before the tab bar is built because generalAddView and initListener resolve
        // tab drawables by name through EUExUtil.getResDrawableID.
        EUExUtil.init(this);
        container_bottom = (LinearLayout) findViewById(R.id.container_bottom);
        container_bottom.removeAllViews();
        customMode = true;//默认游客模式，可由配置覆盖
        // The customerMode config value switches guest mode: any value other than the string
        // "true" turns it off, and the third argument "true" is the default passed to getString.
        if (StaticApplication.appConfig != null) {
            if (StaticApplication.getString(StaticApplication.appConfig, "customerMode", "true").equals("true")) {
                customMode = true;
            } else {
                customMode = false;
            }
        }
        LoginResultDTO login = AppSessionUtils.getInstance().getLoginInfo(this);
        if (login != null && !TextUtils.isEmpty(login.getUserId())) {
            // The tab permission filter is stored per user under "MAIN_PAGE" plus the user id as
            // comma-separated instance ids; for example "a,b" gives two entries. An empty value,
            // or no logged-in user, leaves the list empty and every tab is shown.
            String instanceIds = (String) SharedPreferencesUtil.get(this, "MAIN_PAGE" + login.getUserId(), "");
            authInstanceIdList.clear();
            if (!TextUtils.isEmpty(instanceIds)) {
                String[] split = instanceIds.split(",");
                authInstanceIdList.addAll(Arrays.asList(split));
            }
        }
        new InsertAd(this).setShowed(false);//首页重置广告展示状态
        // Builds the tab bar and selects the initial tab before the login and network callbacks
        // registered below can call prepareModules on it.
        initComponentWithDataConfig();
        autoLogin();
        checkPrivacyPolicy();
        checkVersion();
        subscribes();
        registerNetReceiver();
        registerCloseReceiver();
        registerMsgCountReceiver();
        // Set to false while this activity is alive; onDestroy sets it back to true.
        StaticApplication.isFirst = false;
        initTips();
        checkCanInitMdm();
        // Runs last so that tabViews and moduleDTOList are already populated when the launch
        // intent names a page to open.
        scrollToPage(getIntent());
    }

    /**
     * 查询隐私政策是否有更新
     */
    private void checkPrivacyPolicy() {
        PrivacyStatusParams params = new PrivacyStatusParams();
        // The saved policy timestamp is sent only when one exists; 0 means none has been stored,
        // so the first request carries no updateTime.
        long updateTime = (long) SharedPreferencesUtil.get(this, "PRIVACY_POLICY_UPDATETIME", 0l);
        if (updateTime != 0) {
            params.setUpdateTime(updateTime);
        }
        AppHttpUtils.postJson(this, CommonConfig.getUrl("/tongplatform/common/article/v1/articles/privacy-status"), params, new AppHttpResultHandler<JsonObject>() {

            @Override
            public void onSuccess(JsonObject jsonObject, JsonObject originalData) {
                if (jsonObject == null) {
                    return;
                }
                PrivacyStatusDTO data = GsonUtil.jsonToBean(jsonObject.toString(), PrivacyStatusDTO.class);
                if (data != null) {
                    // An updated policy clears the saved acceptance flag; the timestamp returned
                    // by the server is stored in either case.
                    if (data.isUpdated()) {
                        SharedPreferencesUtil.save(MainActivity.this, "USE_IS_AGGRESS__PRIVACY_POLICY_TAG", false);
                    }
                    SharedPreferencesUtil.save(MainActivity.this, "PRIVACY_POLICY_UPDATETIME", data.getUpdateTime());
                }
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                // Failures leave the stored timestamp and flag untouched, so the next launch
                // repeats the check with the same value.
                return true;
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                return true;
            }
        });
    }

    /**
     * Intent extras read by scrollToPage: a module id to open and an optional params string handed
     * to that tab's fragment.
     */
    public static final String KEY_PAGE_ID = "KEY_PAGE_ID";
    public static final String KEY_EXTRA_PARAMS = "KEY_EXTRA_PARAMS";
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        scrollToPage(intent);
    }
    private void scrollToPage(Intent intent) {
        if (intent == null) {
            return;
        }
        String pageId = intent.getStringExtra(KEY_PAGE_ID);
        String extraParams = intent.getStringExtra(KEY_EXTRA_PARAMS);
        // No page id means the intent only brings the activity forward, and the current tab stays
        // selected.
        if (StringUtil.isEmpty(pageId)) {
            return;
        }
        for (int i = 0; i < moduleDTOList.size(); i++) {
            TabbarContainerDTO.SubModuleListBeanDTO dto = moduleDTOList.get(i);
            TabbarContainerDTO.SubModuleListBeanDTO.OptionsBeanDTO options = dto.getOptions();
            // containsModule matches the tab itself or any of its sub-modules, and also the id
            // without its leading "AC"; for example, pageId "ACComponentX" matches a tab whose
            // module id is "ComponentX".
            TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean moduleBean = containsModule(dto, pageId);
            if (moduleBean == null) {
                continue;
            }
            // Only the first matching tab is selected; extraParams reach the fragment through
            // initAccomponentRelative.
            initListener(i, tabViews.get(i), extraParams);
            break;
        }
    }

    /**
     * 注册网络变化广播
     */
    private void registerNetReceiver() {
        LocalBroadcastManagerUtils.registerReceiver(this, networkReceiver, ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * 注册消息数量广播
     */
    private void registerMsgCountReceiver() {
        LocalBroadcastManagerUtils.registerReceiver(this, msgCountReceiver, "com.pelnetro.bigapp.component.accomponent.base.TAB_MSG_COUNT");
    }

    /**
     * 注册app接口唤起广播
     */
    private void registerCloseReceiver() {
        LocalBroadcastManagerUtils.registerReceiver(this, closeBroadcastReceiver, BROADCAST_ACTION_DISC);
    }

    /**
     * Shows a numeric badge on the tab registered for moduleId; for example, 3 shows "3". Zero
     * hides the badge, and ids with no registered badge view are ignored.
     */
    public void setMsgCount(String moduleId, int msgCount) {
        TextView textView = msgCountMap.get(moduleId);
        if (textView != null) {
            if (msgCount == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(msgCount + "");
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Tear-down mirrors onCreate: EventBus, the router subscriptions and the three local
        // receivers are all released, so their callbacks no longer touch this activity's views.
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null && mImmersionBar.getBarParams() != null) {
            mImmersionBar.destroy();
        }
        StatusBarUtil.destroyImmersionBar();
        unSubscribes();
        super.onDestroy();
        // Restores the value that onCreate set to false.
        StaticApplication.isFirst = true;
        LocalBroadcastManagerUtils.unRegisterReceiver(this, networkReceiver);
        LocalBroadcastManagerUtils.unRegisterReceiver(this, closeBroadcastReceiver);
        LocalBroadcastManagerUtils.unRegisterReceiver(this, msgCountReceiver);
        PageCache.get(this).clear();
    }

    private void getManifestData() {
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add("UMENG_APPKEY");
        keyList.add("PUSH_APPID");
        keyList.add("PUSH_APPKEY");
        keyList.add("PUSH_APPSECRET");
        keyList.add("PUSH_APPSECRET");
        keyList.add("com.baidu.lbsapi.API_KEY");
        keyList.add("com.amap.api.v2.apikey");
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : keyList) {
            Object value = MetaDataUtils.getAppMetaData(this, key);
            if (value != null) {
                stringBuilder.append(key).append(":").append(value).append("\n");
                Log.e("TAG", key);
            }
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("test");
        builder.setMessage(stringBuilder.toString());
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Each subscription is paired with an unSubscribe in unSubscribes that uses the same callback
     * instance, which is why the callbacks are held in fields.
     */
    private void subscribes() {
        ACRouter.getACRouter().getmClient().subscribe("ACComponentLogin", "loginStatusChanged", loginCallback);
        ACRouter.getACRouter().getmClient().subscribe("ACComponentTabbarContainer", "homeRefresh", homeCallback);
        ACRouter.getACRouter().getmClient().subscribe("ACComponentTabbarContainer", "homeInitNeedPersonalAuth", initNeedPersonalAuthCallback);
        ACRouter.getACRouter().getmClient().subscribe("AccomponentService", "serviceAccess", serviceAccessCallback);
    }

    private void unSubscribes() {
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentLogin", "loginStatusChanged", loginCallback);
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentTabbarContainer", "homeRefresh", homeCallback);
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentTabbarContainer", "homeInitNeedPersonalAuth", initNeedPersonalAuthCallback);
        ACRouter.getACRouter().getmClient().unSubscribe("AccomponentService", "serviceAccess", serviceAccessCallback);
    }

    /**
     * 自动登录
     */
    private void autoLogin() {//如果没有退出登录，默认登录
        // Only outside guest mode does launch ask the login component to log in.
        if (!customMode) {
            ACRouter.getACRouter().getmClient().invoke(this, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                @Override
                public void callback(Result<Boolean> result) {
                    boolean data = result.getData();
                }
            });
        }
    }

    private void checkVersion() {
        AppVersionAPI.getInstance(CommonConfig.getServiceUrl()).checkVersionUpdate(this);
    }

    /**
     * 回到前台时检测是否初始化MDM
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        checkCanInitMdm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Outside guest mode, a logged-out user cannot stay here: from the second resume on, the
        // activity finishes. This check reads CommonConfig.customerMode rather than the field
        // customMode.
        if (!isInit && !CommonConfig.customerMode && !AppSessionUtils.getInstance().isLogin(this)) {
            finish();
        }
        NewsConfig.getInstance(this).init();
        // Badge counts are refreshed on every resume, including the first one.
        getMsgCount();
        isInit = false;
    }


    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //发送广播通知其它需要监听网络的组件
            Intent netChangeIntent = new Intent();
            netChangeIntent.setAction("com.pelnetro.bigapp.net.change");
            // Forwards the change as an explicit local broadcast to a named receiver class, then
            // asks each plus module again whether its tab should be visible.
            netChangeIntent.setComponent(new ComponentName(getApplication().getPackageName(), "com.pelnetro.bigapp.component.accomponentstart.base.NetChangeReceiver"));
            LocalBroadcastManagerUtils.sendBroadcast(MainActivity.this, netChangeIntent);
            /**初始化主页模块列表*/
            prepareModules(moduleDTOList);
        }
    };

    private BroadcastReceiver msgCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String moduleId = intent.getStringExtra("moduleId");
            if (TextUtils.isEmpty(moduleId)) {
                return;
            }
            // Both message module ids share one badge, whose value is recomputed from stored
            // counts. Other modules send their count directly in the "count" extra, which defaults
            // to 0 and so hides the badge.
            if (moduleId.equals("ACComponentItemMessage") || moduleId.equals("ComponentItemMessage")) {
                setIMMsgCount();
            } else {
                int count = intent.getIntExtra("count", 0);
                setMsgCount(moduleId, count);
            }
        }
    };

    private RouterCallback loginCallback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            prepareModules(moduleDTOList);
            // On the first login outside guest mode, the tab stored in index is selected now,
            // because initListener returned early while the user was logged out.
            if (isFirst && !customMode && !isDestroyed()) {//首次未登录点击按钮，登录成功再进行首次检测操作
                if (tabViews.size() > 0) {
                    isFirst = false;
                    initListener(index);
                }
            }
            // The InsertAd state is reset on every login change, and the ad is fetched again only
            // when position 0 is selected.
            InsertAd insertAd = new InsertAd(MainActivity.this);
            insertAd.setShowed(false);
            if (index == 0) {
                insertAd.getInsertAd();
            }
            // Red dots and badges depend on the account, so both are refreshed after any login
            // status change.
            initTips();
            getMsgCount();
        }
    };

    private RouterCallback initNeedPersonalAuthCallback = new RouterCallback() {
        @Override
        public void callback(Result result) {
            // Asks again for every shown tab; needPersonalAuth resets each entry to false before
            // the asynchronous answer arrives.
            for (int i = 0; i < moduleDTOList.size(); i++) {
                needPersonalAuth(i, moduleDTOList.get(i));
            }
        }
    };

    private RouterCallback homeCallback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            prepareModules(moduleDTOList);
        }
    };

    private RouterCallback serviceAccessCallback = new RouterCallback<ServiceListDTO>() {
        @Override
        public void callback(Result<ServiceListDTO> result) {
            try {
                //未获取到data则不刷新红点
                if (null != result.getData()) {
                    //刷新红点
                    initTips();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 初始化contrainer
     */
    private void initComponentWithDataConfig() {//初始化app
        // The parsed config is cached in Config.tabbarContainerDTO, so later calls from
        // MainPageEvent reuse it and only the permission filter changes.
        if (Config.tabbarContainerDTO == null) {
            Config.tabbarContainerDTO = GsonUtil.jsonToBean(ModuleManager.getConfigStr("ACComponentTabbarContainer0"), TabbarContainerDTO.class);
        }
        allmoduleDTOList = Config.tabbarContainerDTO.getSubModuleList();
        moduleDTOList.clear();
        // This unfiltered copy is replaced by generalAddView, which rebuilds moduleDTOList with
        // the filter applied.
        moduleDTOList.addAll(allmoduleDTOList);
        generalAddView();
        // Precondition: at least one tab is shown, since initListener indexes tabViews and
        // moduleDTOList by index.
        initListener(index);
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    private void generalAddView() {
        moduleDTOList.clear();
        // With no permission filter every tab is shown; otherwise moduleDTOList is refilled inside
        // the loop with only the permitted tabs, in config order.
        if (authInstanceIdList.size() <= 0) {
            moduleDTOList.addAll(allmoduleDTOList);
        }
        tabViews.clear();
        imageViewList.clear();
        textViewList.clear();
        newTipsList.clear();
        msgCountMap.clear();
        moduleIdList.clear();
        container_bottom.removeAllViews();
        index = 0;
        // positon counts only the tabs actually added, so it, not i, is the index into tabViews
        // and moduleDTOList; for example, with config tabs A, B and C and only A and C permitted,
        // C gets position 1.
        int positon = 0;
        for (int i = 0; i < allmoduleDTOList.size(); i++) {
            TabbarContainerDTO.SubModuleListBeanDTO dto = allmoduleDTOList.get(i);
            TabbarContainerDTO.SubModuleListBeanDTO.OptionsBeanDTO options = dto.getOptions();
            if (authInstanceIdList.size() > 0) {
                if (authInstanceIdList.contains(dto.getInstanceId())) {
                    moduleDTOList.add(dto);
                } else {
                    continue;
                }
            }
            int layoutId = R.layout.foot_bar_item_text;
            // A prominent tab also sets the shared homePaddingBottom to 20 dp; the layout is
            // chosen by prominence and by whether the tab has a title.
            if ("true".equals(options.getProminent())) {//中间按钮
                StaticApplication.homePaddingBottom = SystemUtils.dip2px(MainActivity.this, 20.0F);
                layoutId = StringUtil.isEmpty(options.getTitle()) ? R.layout.foot_bar_item_prominent : R.layout.foot_bar_item_prominent_text;
            } else {
                layoutId = StringUtil.isEmpty(options.getTitle()) ? R.layout.foot_bar_item : R.layout.foot_bar_item_text;
            }
            String isIndex = options.getIsIndex();
            // The last tab flagged with isIndex "1" becomes the initial selection; if none is
            // flagged, index stays 0.
            if (!TextUtils.isEmpty(isIndex) && isIndex.equals("1")) {
                index = positon;
            }
            View itemView = LayoutInflater.from(this).inflate(layoutId, container_bottom, false);
            RelativeLayout relativeLayoutContainer = (RelativeLayout) itemView.findViewById(R.id.linear_id_container);
            ImageView imageView = (ImageView) relativeLayoutContainer.findViewById(R.id.image_foot_bar_item);
            TextView textView = (TextView) relativeLayoutContainer.findViewById(R.id.text_foot_bar_item);
            View newTipsView = relativeLayoutContainer.findViewById(R.id.view_new_tips);
            TextView tvMsgCount = (TextView) relativeLayoutContainer.findViewById(R.id.tv_msg_count);
            // Tip dot views are tagged with the instance id so initTips can look up each tab's red
            // point.
            if (null != newTipsView) {
                newTipsView.setTag(dto.getInstanceId());
                newTipsList.add(newTipsView);
            }
            // The tab's own module id and every sub-module id map to this one badge view, so a
            // count for any of them lands on this tab.
            if (tvMsgCount != null) {
                addModuleIdData(tvMsgCount, dto.getModuleId());
                List<TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean> subModuleList = dto.getSubModuleList();
                if (subModuleList != null && subModuleList.size() > 0) {
                    for (TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean bean : subModuleList) {
                        addModuleIdData(tvMsgCount, bean.getModuleId());
                    }
                }
            }
            imageViewList.add(imageView);
            textViewList.add(textView);
            container_bottom.addView(itemView);
            // Sets the unselected icon here; initListener swaps in the selected image for the
            // chosen tab.
            imageView.setImageResource(EUExUtil.getResDrawableID(options.getImage()));
            if (StringUtil.isEmpty(options.getTitle())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(options.getTitle());
            }
            final int position = positon;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection runs first, so lastIndex then holds the previously selected tab;
                    // TabFastClickEvent is posted only when the same tab is tapped again quickly.
                    initListener(position, v);
                    if (!PreventFastClickUtils.isFastClick() || lastIndex != position) {
                        return;
                    }
                    EventBus.getDefault().post(new TabFastClickEvent());
                }
            });
            tabViews.add(itemView);
            // Login and auth requirements are queried per position; both maps read false until the
            // router answers.
            needLogin(positon, dto);
            needPersonalAuth(positon, dto);
            // Tabs that are or contain the plus module are asked whether they should be visible.
            prepareModule(dto, itemView);
            positon++;
        }
        getMsgCount();
    }

    /**
     * 添加模块msgCount集合
     *
     * @param tvMsgCount
     * @param moduleId
     */
    private void addModuleIdData(TextView tvMsgCount, String moduleId) {
        // Any id containing ACComponentItemIM or ACComponentItemMessage collapses to
        // ACComponentItemMessage; the first tab to register a key keeps it, and later duplicates
        // are dropped.
        if (moduleId.contains("ACComponentItemIM") || moduleId.contains("ACComponentItemMessage")) {
            moduleId = "ACComponentItemMessage";
        }
        if (!msgCountMap.containsKey(moduleId)) {
            msgCountMap.put(moduleId, tvMsgCount);
            moduleIdList.add(moduleId);
        }
    }


    /**
     * 获取消息数量
     */
    private void getMsgCount() {
        // Only one count source is queried: the phone book org count is used whenever it is
        // present, even if a message module is also present.
        if (moduleIdList.contains("ACComponentItemEntPhoneBookOrg")) {
            ACRouter.getACRouter().getmClient().invoke(MainActivity.this,  new ACUri("ACComponentItemEntPhoneBookOrg" + "://method/getMsgCount"), new RouterCallback<Integer>() {
                @Override
                public void callback(Result<Integer> result) {
                    if (null != result) {
                        Integer msgCount = result.getData();
                        // A null count is treated as zero, which hides the badge.
                        if (msgCount == null) {
                            msgCount = 0;
                        }
                        setMsgCount("ACComponentItemEntPhoneBookOrg", msgCount);
                    }
                }
            });
        } else if (moduleIdList.contains("ACComponentItemMessage")) {
            if (!AppSessionUtils.getInstance().isLogin(this)) {//未登录消息不显示
                setMsgCount("ACComponentItemMessage", 0);
                return;
            }
            //先获取通知数量显示
            ACRouter.getACRouter().getmClient().invoke(MainActivity.this,  new ACUri("ACComponentItemMessage" + "://method/getMsgCount"), new RouterCallback<Boolean>() {
                @Override
                public void callback(Result<Boolean> result) {
                    //再获取IM消息数量和是否开通IM功能
                    ACRouter.getACRouter().getmClient().invoke(MainActivity.this,  new ACUri("ACComponentItemIM" + "://method/refreshMsgCount"), new RouterCallback<Boolean>() {
                        @Override
                        public void callback(Result<Boolean> result) {
                            if (null != result) {
                                // isHasIM is only raised to true here; a later false answer leaves
                                // an earlier true in place.
                                boolean isOpen = Boolean.TRUE.equals(result.getData());
                                if (isOpen) {
                                    isHasIM = true;
                                }
                            }
                            // Runs even when the IM call returns null, in which case only the
                            // notification count is added in unless IM was enabled earlier.
                            setIMMsgCount();
                        }
                    });
                }
            });
        }
    }


    /**
     * 设置有IM聊天类的数量，显示标签在消息模块，有通知和IM聊天加起来之和
     */
    private void setIMMsgCount() {
        // Sum of the stored notification count and, when IM is enabled, the stored IM count; for
        // example, 2 notifications and 5 IM messages show 7, or 2 without IM.
        int msgCount = (int) SharedPreferencesUtil.get(MainActivity.this, "MESSAGE_MSG_COUNT", 0) + (isHasIM ? ((int) SharedPreferencesUtil.get(MainActivity.this, "IM_MSG_COUNT", 0)) : 0);
        setMsgCount("ACComponentItemMessage", msgCount);
    }

    /**
     * MainActivity是组件容器，无法监控组件状态，需要主动触发
     *
     * @param moduleDTOList
     */
    private void prepareModules(List<TabbarContainerDTO.SubModuleListBeanDTO> moduleDTOList) {
        if (null == moduleDTOList) {
            return;
        }
        for (int i = 0; i < moduleDTOList.size(); i++) {
            TabbarContainerDTO.SubModuleListBeanDTO module = moduleDTOList.get(i);
            TabbarContainerDTO.SubModuleListBeanDTO.OptionsBeanDTO optionsBeanDTO = module.getOptions();
            // Stops at the first position that has no tab view, so a list longer than tabViews is
            // handled only up to tabViews.size().
            if (tabViews.size() <= i) {
                break;
            }
            View tabView = tabViews.get(i);
            prepareModule(module, tabView);
        }
    }

    private void prepareModule(TabbarContainerDTO.SubModuleListBeanDTO moduleBeanDTO, final View tabView) {
        if (null == moduleBeanDTO) {
            return;
        }
        // Only tabs that are or contain the plus module are checked; the others keep their current
        // visibility.
        TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean group = containsPlus(moduleBeanDTO);
        if (group != null) {
            String instanceId = group.getInstanceId();
            String tabUrl = group.getModuleId() + "://method/initModule?id=" + instanceId;
            ACRouter.getACRouter().getmClient().invoke(MainActivity.this,  new ACUri(tabUrl), new RouterCallback<Boolean>() {
                @Override
                public void callback(Result<Boolean> result) {
                    // Any non-zero code leaves visibility unchanged; the change itself is posted
                    // to the tab view with a 200 ms delay.
                    if (null != result && result.getCode() == 0) {
                        Boolean tabBoolean = result.getData();
                        //不同共享服务显示处理
                        if (tabBoolean) {
                            tabView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tabView.setVisibility(View.VISIBLE);
                                }
                            }, 200);
                        } else {
                            tabView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tabView.setVisibility(View.GONE);
                                }
                            }, 200);
                        }
                    }
                }
            });
        }
    }

    /**
     * 判断是否包含plus模块
     *
     * @return
     */
    private TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean containsPlus(TabbarContainerDTO.SubModuleListBeanDTO moduleBeanDTO) {
        return containsModule(moduleBeanDTO, "ACComponentContainerPlusTab");
    }

    private TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean containsModule(TabbarContainerDTO.SubModuleListBeanDTO moduleBeanDTO, String targetModuleId) {
        String targetmoduleId2 = targetModuleId;
        if (targetModuleId.startsWith("ACComponent")) {//同时匹配去掉"AC"前缀的模块id
            targetmoduleId2 = targetModuleId.substring("AC".length());
        }
        // A match on the tab itself returns a new bean copying the tab's instance id, module id
        // and sub-module list. A match on a sub-module returns that sub-module object, and no
        // match returns null.
        if (moduleBeanDTO.getModuleId().equals(targetModuleId) || moduleBeanDTO.getModuleId().equals(targetmoduleId2)) {
            TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean group = new TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean();
            group.setInstanceId(moduleBeanDTO.getInstanceId());
            group.setModuleId(moduleBeanDTO.getModuleId());
            group.setSubModuleList(moduleBeanDTO.getSubModuleList());
            return group;
        }
        List<TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean> subModuleList = moduleBeanDTO.getSubModuleList();
        if (subModuleList != null && subModuleList.size() > 0) {
            for (TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean group : subModuleList) {
                if (group.getModuleId().equals(targetModuleId) || group.getModuleId().equals(targetmoduleId2)) {
                    return group;
                }
            }
        }
        return null;
    }


    /**
     * 首次初始化检测是否需要个人认证
     */
    private void needPersonalAuth(final int index, TabbarContainerDTO.SubModuleListBeanDTO moduleBeanDTO) {
        //首次初始化必须设置false
        needPersonalAuthMap.put(index, false);
        List<TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean> moduleBeanList = moduleBeanDTO.getSubModuleList();
        // Only tabs with exactly one sub-module are asked; tabs with no sub-modules or with
        // several keep false.
        if (moduleBeanList == null || moduleBeanList.size() <= 0) {
            return;
        }
        if (moduleBeanList.size() > 1) {//子模块大于1则不向下处理
            return;
        }
        // The loop runs once because of the size checks above; index is captured, so the answer
        // lands in the right slot even if it arrives late.
        for (TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean module : moduleBeanList) {
            String needLoginUrl = module.getModuleId() + "://method/needPersonalAuth";
            ACRouter.getACRouter().getmClient().invoke(MainActivity.this,  new ACUri(needLoginUrl), new RouterCallback<Boolean>() {
                @Override
                public void callback(Result<Boolean> result) {
                    if (null != result && result.getCode() == 0) {
                        Boolean needPersonalAuth = result.getData();
                        // Only a true answer changes the map; a false answer or a non-zero code
                        // keeps the value that was reset above.
                        if (needPersonalAuth) {
                            needPersonalAuthMap.put(index, true);
                        }
                    }
                }
            });
        }
    }


    /**
     * 首次初始化检测是否需要登录权限
     */
    private void needLogin(final int index, TabbarContainerDTO.SubModuleListBeanDTO moduleBeanDTO) {
        //首次初始化必须设置false
        needLoginMap.put(index, false);
        List<TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean> moduleBeanList = moduleBeanDTO.getSubModuleList();
        // Same rule as needPersonalAuth: only a tab with a single sub-module has that sub-module
        // asked whether login is required.
        if (moduleBeanList == null || moduleBeanList.size() <= 0) {
            return;
        }
        if (moduleBeanList.size() > 1) {//子模块大于1则不向下处理
            return;
        }
        for (TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean module : moduleBeanList) {
            String needLoginUrl = module.getModuleId() + "://method/needLogin";
            ACRouter.getACRouter().getmClient().invoke(MainActivity.this,  new ACUri(needLoginUrl), new RouterCallback<Boolean>() {
                @Override
                public void callback(Result<Boolean> result) {
                    if (null != result && result.getCode() == 0) {
                        Boolean needLogin = result.getData();
                        if (needLogin) {
                            needLoginMap.put(index, true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Selects by position using the stored tab view; position must be valid for both tabViews and
     * moduleDTOList.
     */
    private void initListener(final int position) {
        View tabView = tabViews.get(position);
        initListener(position, tabView);
    }

    /**
     * Selects with no extra params.
     */
    private void initListener(final int position, View tabView) {
        initListener(position, tabView, "");
    }

    /**
     * 底部按钮选中处理
     */
    private void initListener(final int position, View tabView, String extraParams) {
        // Position 0 fetches the InsertAd each time it is selected, even if the selection is then
        // diverted below.
        if (position == 0) {
            new InsertAd(this).getInsertAd();
        }
        // A plus tab never becomes the selected tab; it opens its start page and returns before
        // index changes.
        TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean plus = containsPlus(moduleDTOList.get(position));//plus弹窗点击
        if (plus != null) {
            onPlusClick(plus);
            return;
        }
        if (!customMode && !AppSessionUtils.getInstance().isLogin(this)) {//非游客模式且未登录
            return;
        }
        // A tab that needs login calls the login component and, on success, runs the selection
        // again without the original extraParams.
        if (needLoginMap.get(position) != null && needLoginMap.get(position) && !AppSessionUtils.getInstance().isLogin(this)) {//如果这个按钮需要登录，用户没有登录则先登录
            ACRouter.getACRouter().getmClient().invoke(MainActivity.this,  new ACUri("ACComponentLogin" + "://method/login"), new RouterCallback<Boolean>() {
                @Override
                public void callback(Result<Boolean> result) {
                    Boolean isLogin = result.getData();
                    if (isLogin) initListener(position, tabView);
                }
            });
            return;
        }
        // After a successful auth lookup the flag is cleared to false before retrying, so the
        // retry passes this check instead of requesting auth again.
        if (needPersonalAuthMap.get(position) != null && needPersonalAuthMap.get(position) && AppSessionUtils.getInstance().isLogin(this)) {//如果这个按钮需要个人认证，先获取认证信息
            ACRouter.getACRouter().getmClient().invoke(MainActivity.this,  new ACUri("ACComponentItemAuthCenter" + "://method/getPersonalAuthInfo"), new RouterCallback<Boolean>() {
                @Override
                public void callback(Result<Boolean> result) {
                    Boolean isLogin = result.getData();
                    if (isLogin) {
                        needPersonalAuthMap.put(position, false);
                        initListener(position, tabView);
                    }
                }
            });
            return;
        }
        // lastIndex and index change only after all the diversions above, so a blocked or diverted
        // selection leaves both as they were.
        lastIndex = index;
        index = position;//这个赋值要在最后面
        // Other components learn of the selection through MainTabSelectEvent before the fragment
        // is requested asynchronously.
        EventBus.getDefault().post(new MainTabSelectEvent(position));
        String selectedImage = moduleDTOList.get(position).getOptions().getSelectedImage();
        SharedPreferencesUtil.save(this, "ACComponentTabbarContainer_MAIN_ACTIVITY_SELECTED_TAB_NAME", moduleDTOList.get(position).getOptions().getTitle());
        initAccomponentRelative(getUri(position), null, null, moduleDTOList.get(position).getInstanceId(), extraParams);
        // The dark option picks StatusBarDarkMode only when it is the string "true"; any other
        // value picks light mode.
        if ("true".equals(moduleDTOList.get(position).getOptions().getDark())) {//深色状态栏模式
            StatusBarUtil.StatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.StatusBarLightMode(this, true);
        }
        // Every tab is reset to its unselected icon and grey text, and then only tabView is
        // highlighted below; both lists are walked with the same positions as moduleDTOList.
        for (int i = 0; i < imageViewList.size(); i++) {
            ImageView imageView = imageViewList.get(i);
            TextView textView = textViewList.get(i);
            imageView.setImageResource(EUExUtil.getResDrawableID(moduleDTOList.get(i).getOptions().getImage()));
            textView.setTextColor(getResources().getColor(R.color.textGrey));
        }
        RelativeLayout relativeLayoutContainer = (RelativeLayout) tabView.findViewById(R.id.linear_id_container);
        ImageView imageView = (ImageView) relativeLayoutContainer.findViewById(R.id.image_foot_bar_item);
        TextView textView = (TextView) relativeLayoutContainer.findViewById(R.id.text_foot_bar_item);
        imageView.setImageResource(EUExUtil.getResDrawableID(selectedImage));
        textView.setTextColor(getResources().getColor(R.color.brandColor));
    }

    /**
     * 弹框事件处理
     */
    private void onPlusClick(TabbarContainerDTO.SubModuleListBeanDTO.SubModuleListBean plusBean) {
        String instanceId = plusBean.getInstanceId();
        // The plus module's start page is opened through the router with its instance id; the
        // selected tab stays unchanged.
        String startPageUrl = plusBean.getModuleId() + "://activity/startPage?id=" + instanceId;
        ACRouter.getACRouter().getmClient().invoke(MainActivity.this,  new ACUri(startPageUrl), new RouterCallback<Fragment>() {
            @Override
            public void callback(Result<Fragment> result) {
                if (result != null) {
                    int code = result.getCode();
                }
            }
        });
    }

    public void switchFragmentContent(int resourceID, Fragment to, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The target is added under tag only when it is not added and the fragment manager does
        // not know the tag; otherwise it is only shown. Reselecting the current fragment commits
        // an empty transaction.
        if (mFragmentContent != null) {
            if (mFragmentContent != to) {
                if (!to.isAdded() && getSupportFragmentManager().findFragmentByTag(tag) == null) {
                    transaction.hide(mFragmentContent).add(resourceID, to, tag);
                } else {
                    transaction.hide(mFragmentContent).show(to);
                }
            }
        } else {
            if (!to.isAdded() && getSupportFragmentManager().findFragmentByTag(tag) == null) {
                transaction.add(resourceID, to, tag);
            } else {
                transaction.show(to);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after onSaveInstanceState, at
        // the cost of not recording it in the saved state.
        transaction.commitAllowingStateLoss();
        mFragmentContent = to;
    }

    private void initAccomponentRelative(final String uri, final ImageView imageView, final TextView textView, final String instanceId, final String extraParams) {
        ACRouter.getACRouter().getmClient().invoke(MainActivity.this,  new ACUri(uri), new RouterCallback<Fragment>() {
            @Override
            public void callback(Result<Fragment> result) {
                if (result != null) {
                    int code = result.getCode();
                    if (code == 0) {
                        final Fragment fragment = result.getData();
                        // A BaseFragment receives extraParams, or an empty string when none were
                        // given, replacing any value set earlier.
                        if (fragment instanceof BaseFragment) {
                            if (!StringUtil.isEmpty(extraParams)) {
                                ((BaseFragment) fragment).setExtraParams(extraParams);
                            } else {
                                ((BaseFragment) fragment).setExtraParams("");
                            }
                        }
                        // instanceId serves as the fragment tag used by the add-or-show check in
                        // switchFragmentContent.
                        switchFragmentContent(R.id.frameLayout, fragment, instanceId);
                    }
                }
            }
        });
    }

    private String getUri(int position) {
        String instanceId = moduleDTOList.get(position).getInstanceId();
        return moduleDTOList.get(position).getModuleId() + "://method/getView?id=" + instanceId + "&instanceId=" + instanceId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit the activity, and the
        // first one only shows a hint. When isToHome is true, back is consumed and nothing
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isToHome) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(MainActivity.this, R.string.exit_tip, Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检测是否初始化MDM
     */
    private void checkCanInitMdm() {
        // Runs only for a logged-in user, both on create and on each restart.
        if (AppSessionUtils.getInstance().isLogin(this)) {
            initACComponentMDM("");
        }
    }

    private static final int BAIDU_READ_PHONE_STATE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A request with this code whose first permission is granted also triggers the init.
        if (requestCode == BAIDU_READ_PHONE_STATE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initACComponentMDM("");
            }
        }
    }

    /**
     * 初始化MDM主方法
     */
    private void initACComponentMDM(String mdmUrl) {
        String uri = TextUtils.isEmpty(mdmUrl) ? "ACComponentMDM://method/getView?appid=11&appkey=11&iscommond=0" : null;
        ACRouter.getACRouter().getmClient().invoke(this, new ACUri(uri), new RouterCallback<Object>() {
            @Override
            public void callback(Result<Object> result) {
                if (null != result) {
                    int code = result.getCode();
                    //结果未处理
                }
            }
        });
    }

    /**
     * 初始化红点提示
     */
    private void initTips() {
        ServiceTipsWrapper.getInstance(this).init(new AppHttpResultHandler<RedPointDTO>() {
            @Override
            public void onSuccess(RedPointDTO result, JsonObject originalData) {
                super.onSuccess(result, originalData);
                // Each tip view is shown only if the tips service reports a red point for its
                // instance-id tag; a view without a tag throws on toString and is skipped by the
                // catch.
                for (View view : newTipsList) {
                    try {
                        String tag = view.getTag().toString();
                        view.setVisibility(ServiceTipsWrapper.getInstance(getApplicationContext()).hasRedPoint(tag) ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //不保存Fragment状态，避免重建时恢复旧的Fragment
        outState.putParcelable("android:support:fragments", null);
    }

    @Subscribe
    public void onEventMainThread(MainPageEvent event) {
        // A new comma-separated permission list rebuilds the whole tab bar and reselects the
        // initial tab; an empty list removes the filtering.
        String instanceIds = event.getInstanceIds();
        authInstanceIdList.clear();
        if (!TextUtils.isEmpty(instanceIds)) {
            String[] split = instanceIds.split(",");
            authInstanceIdList.addAll(Arrays.asList(split));
        }
        initComponentWithDataConfig();
    }

    @Subscribe
    public void onEventMainThread(MainTabClickEvent event) {
        // -1 means no tab was requested.
        if (event.getSelectTabIndex() != -1) {
            initListener(event.getSelectTabIndex());
        }
    }
}
