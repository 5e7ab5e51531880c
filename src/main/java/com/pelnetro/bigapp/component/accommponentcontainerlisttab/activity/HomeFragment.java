/*
 * Builds a home tab whose content comes from modules named in a configuration DTO. Each module's
 * fragment is fetched through an ACRouter URI and placed either alone in a content container or as
 * a header row of a RecyclerView. initComponentWithDataConfig, called from initView, fills the
 * instance id list, the module id list and the instance-to-module map. Later refreshes, event
 * handlers and visibility callbacks read these. Pull-to-refresh, login changes and taps on the
 * error view all run getAlldata, which asks every module to update and notifies a home refresh.
 * Scrolling fades in the floating toolbar, EventBus events toggle the error and empty layouts, and
 * a short chain of delayed passes re-requests data for fragments whose views still have no height.
 */
package com.pelnetro.bigapp.component.accommponentcontainerlisttab.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accommponentcontainerlisttab.adapter.ComponentHomeAdapter;
import com.pelnetro.bigapp.component.accommponentcontainerlisttab.dto.ComponentNavigationDTO;
import com.pelnetro.bigapp.component.accommponentcontainerlisttab.dto.ModuleOptionsDTO;
import com.pelnetro.bigapp.component.accommponentcontainerlisttab.dto.NavigationItemDTO;
import com.pelnetro.bigapp.component.accommponentcontainerlisttab.utils.HoverButtonUtils;
import com.pelnetro.bigapp.component.accommponentcontainerlisttab.utils.NavigationBarUtils;
import com.pelnetro.bigapp.component.accommponentcontainerlisttab.utils.OffsetLinearLayoutManager;
import com.pelnetro.bigapp.component.accomponentcontainerlisttab.R;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.bean.HomeInforData;
import com.pelnetro.common.bean.event.HomeNetErrorEvent;
import com.pelnetro.common.bean.event.OrgSwitchEmptyEvent;
import com.pelnetro.common.dto.ModuleDTO;
import com.pelnetro.common.module.home.HomeScrollListenerManager;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.pulllistview.CurPtrHouseHeader;
import com.pelnetro.common.pulllistview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.pelnetro.common.utils.IdiUtils;
import com.pelnetro.common.utils.StringUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment<ModuleOptionsDTO> {
    private RecyclerView mRecyclerView;
    private ComponentHomeAdapter componentHomeAdapter;
    FixRequestDisallowTouchEventPtrFrameLayout mPtrClassicFrameLayout;
    /**
     * Read on every pull and every scroll; it must be set through setRefreshEnable before the view
     * is created for the toolbar to be hidden in onCreateCustomView.
     */
    private boolean refreshEnable = true;//是否支持刷新
    private View toolbar_all;
    private View layout_error;
    private View layout_empty;
    private Context mContext;
    View rootView;
    int mDistance = 0;
    /**
     * Height of the floating toolbar, re-read on each scroll and used as the range over which it
     * fades in.
     */
    int distanceheight = 0;
    NavigationBarUtils navigationBarUtils;
    private HoverButtonUtils hoverButtonUtils;
    private Button join_club;
    private RelativeLayout rl_root;
    private LinearLayout ll_fixedView;
    /**
     * Instance ids of the configured modules; rebuilt by initComponentWithDataConfig and by each
     * getAlldata, and used to filter HomeNetErrorEvent and to notify modules in onHiddenChanged.
     */
    private List<String> instanceIdList;
    /**
     * Module ids of the home modules plus the navigation bar's add functions; an
     * OrgSwitchEmptyEvent is ignored unless its module id is in here.
     */
    private List<String> moduleIdList;
    /**
     * Maps instance id to module id; filled only in initComponentWithDataConfig, so
     * onHiddenChanged can build each module's URI.
     */
    private HashMap<String,String> moduleMap=new HashMap<>();
    /**
     * True when the floating navigation bar style is in use; then a cached or reconnected state
     * hides toolbar_all.
     */
    private boolean suspend;

    /**
     * 集合 -- 记录需要进行自动刷新
     */
    private Map<Fragment, String> mFragmentMap = new HashMap<>();
    /**
     * False until the first refresh callback runs, so the automatic refresh started in initView
     * only closes the header instead of reloading modules that initComponentWithDataConfig is
     * already requesting.
     */
    private boolean isInit = false;

    /**
     * Any change in login status reloads every module's data through getAlldata.
     */
    private RouterCallback loginCallback = new RouterCallback<String>() {
        @Override
        public void callback(RouterCallback.Result<String> result) {
            // 监听登录状态信息 此处只是检测到登录状态信息变化
            getAlldata();
        }
    };

    /**
     * Handles the reconnect broadcast registered in onCreateCustomView: clears the error layout
     * and, for the floating style, hides the fixed toolbar, the same state as when a module
     * reports cached data.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            layout_error.setVisibility(View.GONE);
            if (suspend){
                toolbar_all.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_view, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.view);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // mContext and navigationBarUtils must exist before initView, because its refresh header,
        // adapter and first onScrolled call use them.
        mContext = getActivity();
        navigationBarUtils = new NavigationBarUtils(
                this,
                (ViewGroup) rootView.findViewById(R.id.toolbar_all),
                (ViewGroup) rootView.findViewById(R.id.toolbar_all_suspend)

        );
        hoverButtonUtils = new HoverButtonUtils(this);
        initView();
        // Runs after initView, so any toolbar set up from configuration is hidden again when
        // refresh is off.
        if (!refreshEnable) {// 首页没有刷新
            navigationBarUtils.hideToolBarView();
        }
        // EventBus, the reconnect receiver and the login subscription made in initView are all
        // released again in onDestroy.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter("com.pelnetro.bigapp.net.reconnect");
        mContext.registerReceiver(netReceiver, filter);//注册接受网络重连接的广播
        //延迟更新所有子Fragment尚未及时更新的数据
        startAutoUpdate();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("yy","");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("yy","");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("yy","");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("yy","");
    }

    /**
     * Finds the views, installs pull-to-refresh and the RecyclerView adapter, then requests the
     * modules from configuration. The auto refresh is started before modules are requested, but
     * its callback is posted 100 ms later.
     */
    private void initView() {
        toolbar_all = rootView.findViewById(R.id.toolbar_all);
        layout_error = rootView.findViewById(R.id.layout_error);
        layout_empty = rootView.findViewById(R.id.layout_empty);
        join_club=(Button)rootView.findViewById(R.id.join_club);
        rl_root=(RelativeLayout)rootView.findViewById(R.id.demo_textview);
        ll_fixedView=(LinearLayout)  rootView.findViewById(R.id.ll_fixedView);
        join_club.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAddActivity();
            }
        });
        ImageView recycleview_view_error_tip_img = (ImageView) rootView.findViewById(R.id.recycleview_view_error_tip_img);
        recycleview_view_error_tip_img.setImageResource(R.drawable.img_blank_network_error);
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error layout retries by reloading all module data.
                getAlldata();
            }
        });

        View relv = rootView.findViewById(R.id.relv);
        if (relv != null) {
            relv.setVisibility(View.VISIBLE);
            // Both spacer views are sized to the status bar height so the toolbar content starts
            // below it.
            relv.getLayoutParams().height = CommonFragment.getStatusBarHeight(getActivity());
        }
        View relvSu = rootView.findViewById(R.id.relv_suspend);
        if (relvSu != null) {
            relvSu.setVisibility(View.VISIBLE);
            relvSu.getLayoutParams().height = CommonFragment.getStatusBarHeight(getActivity());
        }
        mPtrClassicFrameLayout = (FixRequestDisallowTouchEventPtrFrameLayout) rootView.findViewById(R.id.frame_home);

        initFresh();
        // This first refresh finds isInit false, so it only closes the header after two seconds.
        mPtrClassicFrameLayout.autoRefresh(true);//进来就是刷新
        if (mContext != null) {
            // The adapter starts with the list from getInforDataList and receives module content
            // only as header views from getModleView.
            List<HomeInforData> lsitData = getInforDataList();
            mRecyclerView.setLayoutManager(new OffsetLinearLayoutManager(mContext));
            componentHomeAdapter = new ComponentHomeAdapter(lsitData);
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(componentHomeAdapter);
            }
            componentHomeAdapter.addData(lsitData);
        }

        initComponentWithDataConfig();
        //初始化一次透明度变化
        mOnScrollListener.onScrolled(mRecyclerView,0,0);
        // Removed in onDestroy with the same module name, event name and callback instance.
        ACRouter.getACRouter().getmClient().subscribe("ACComponentLogin", "loginStatusChanged", loginCallback);

    }

    /**
     * Asks the router to open the join-club screen; the result is not used.
     */
    private void startAddActivity() {
        //非自定义,ACComponent开头,action动作,别名为startAddActivity

        ACRouter.getACRouter().getmClient().invoke(getActivity(), new ACUri("ACComponentItemTradeClub://activity/startJoinClub"), new RouterCallback<Boolean>() {
            @Override
            public void callback(RouterCallback.Result<Boolean> result) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made at view creation: login subscription first, then EventBus
        // and the reconnect receiver.
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentLogin", "loginStatusChanged", loginCallback);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(netReceiver);
    }

    /**
     * Configures the pull-to-refresh header and handler; while refresh is enabled, the header
     * shows the floating toolbar again whenever a pull resets or completes.
     */
    private void initFresh() {
        CurPtrHouseHeader header = new CurPtrHouseHeader(mContext, new CurPtrHouseHeader.OnUIEventListener() {
            @Override
            public void onUIRefreshPrepare() {

            }

            @Override
            public void onUIRefreshBegin() {

            }

            @Override
            public void onUIReset() {
                if (refreshEnable)
                    navigationBarUtils.showToolbarSuspend();
            }

            @Override
            public void onUIRefreshComplete() {
                if (refreshEnable)
                    navigationBarUtils.showToolbarSuspend();
            }
        });
        mPtrClassicFrameLayout.setDurationToClose(200);
        mPtrClassicFrameLayout.setDurationToCloseHeader(200);
        // The header is registered both as a UI handler, to receive pull state callbacks, and as
        // the visible header view.
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when refresh is enabled and PtrDefaultHandler finds the
                // RecyclerView scrolled to its top.
                if (refreshEnable) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                } else {
                    return false;
                }

            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Work runs 100 ms after the refresh begins; either branch ends with
                // refreshComplete two seconds later, and getAlldata schedules its own.
                mPtrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isInit) {
                            //选中的下拉刷新 也需要进行多模块的刷新
                            getAlldata();
                        } else {
                            mPtrClassicFrameLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPtrClassicFrameLayout.refreshComplete();
                                }
                            }, 2 * 1000L);
                        }
                        // Set after the branch, so only the very first refresh skips reloading.
                        isInit = true;
                    }
                }, 100);


            }
        });
    }

    /**
     * Reloads every configured module: refreshes or hides the navigation bar, sends each module
     * its updateData URI, closes the refresh header after two seconds and notifies the homeRefresh
     * subject of ACComponentTabbarContainer.
     */
    private void getAlldata() {
        layout_error.setVisibility(View.GONE);
        ModuleOptionsDTO dto = getConfigDto();
        if (dto != null) {
            // With no navigation bar in the options the toolbar is hidden, as in
            // initComponentWithDataConfig.
            if (dto.getOptions() != null && dto.getOptions().getNavigationBar()!=null) {
                navigationBarUtils.update(dto.getOptions().getNavigationBar());
            }else {
                navigationBarUtils.hideToolBarView();
            }
            final List<ModuleDTO> moduleList = dto.getModuleList();
            // instanceIdList is rebuilt here, but moduleIdList is only appended to, so ids repeat
            // after each reload. This code relies on initComponentWithDataConfig having created
            // moduleIdList; moduleMap is left unchanged.
            instanceIdList = new ArrayList<>();
            if (moduleList != null) {
                String moduleId, instanceId;
                for (int m = 0; m < moduleList.size(); m++) {
                    moduleId = moduleList.get(m).getModuleId();
                    instanceId = moduleList.get(m).getInstanceId();
                    instanceIdList.add(instanceId);
                    moduleIdList.add(moduleId);
                    updateData(moduleId, instanceId);

                }
            }
        }
        // 停止刷新
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs two seconds after the update requests are sent, whether or not modules have
                // answered.
                mPtrClassicFrameLayout.refreshComplete();
            }
        }, 2 * 1000L);
        // 发送刷新事件
        SubjectTable.getInstance().getSubject("ACComponentTabbarContainer", "homeRefresh")
                .notify(new RouterCallback.Result(0, "", ""));
    }

    private void updateData(String moduleId, String instanceId) {
        try {
            final String url = moduleId + "://method/updateData?instanceId=" + instanceId;
            ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(url), new RouterCallback<Boolean>() {
                @Override
                public void callback(RouterCallback.Result<Boolean> result) {
                    if (result != null) {
                        int code = result.getCode();
                    }
                }
            });
        } catch (Exception e) {}
    }


    /**
     * Reads the configuration once at view creation, resets the id lists and the map, decides the
     * toolbar style and requests each module's fragment; with no configuration nothing is set up.
     */
    private void initComponentWithDataConfig(){
        ModuleOptionsDTO dto = getConfigDto();
        if (dto == null) return;
        List<ModuleDTO> moduleList = dto.getModuleList();
        instanceIdList = new ArrayList<>();
        moduleIdList = new ArrayList<>();
        moduleMap = new HashMap<>();
        // Floating style is the default. A non-empty suspend value sets it by equality with
        // "true", a non-empty style then overrides that by equality with "1", and fewer than two
        // modules force it off; e.g. suspend "true", style "2" and three modules give false.
        suspend = true;
        if (dto.getOptions() != null && dto.getOptions().getNavigationBar() != null) {

            if (!StringUtil.isEmpty(dto.getOptions().getNavigationBar().getSuspend())){
                suspend =  "true".equals(dto.getOptions().getNavigationBar().getSuspend());
            }
            if (!StringUtil.isEmpty(dto.getOptions().getNavigationBar().getStyle())){
                suspend =  "1".equals(dto.getOptions().getNavigationBar().getStyle());
            }
            if (moduleList == null || moduleList.size() < 2){
                suspend = false;
            }
            navigationBarUtils.addNavagationBar(dto.getOptions().getNavigationBar(),suspend);
            getNavigationItems(dto.getOptions().getNavigationBar());

        }else {
            navigationBarUtils.hideToolBarView();
        }
        if (moduleList != null) {
            // A single module fills the page: the pull-to-refresh frame is hidden, the module's
            // full-page view goes into R.id.content with a title only when there is no toolbar,
            // and the method returns before the hover button step.
            if (moduleList.size() == 1){//单模块时
                mPtrClassicFrameLayout.setVisibility(View.GONE );
                String moduleId, instanceId;
                moduleId = moduleList.get(0).getModuleId();
                instanceId = moduleList.get(0).getInstanceId();
                instanceIdList.add(instanceId);
                moduleIdList.add(moduleId);
                moduleMap.put(instanceId,moduleId);
                getSingleView(moduleId,instanceId,dto.getOptions() != null ? dto.getOptions().getTopTitle() : null,!navigationBarUtils.isHasToolbar());
                return;
            }else {
                String moduleId, instanceId;
                // Each module's position m is passed on as the header index its row is inserted
                // at.
                for (int m = 0; m < moduleList.size(); m++) {
                    moduleId = moduleList.get(m).getModuleId();
                    instanceId = moduleList.get(m).getInstanceId();
                    instanceIdList.add(instanceId);
                    moduleIdList.add(moduleId);
                    moduleMap.put(instanceId,moduleId);
                    getModleView(moduleId,instanceId, m);
                }

            }
        }
        // Reached only for a null or multi-module list, because the single-module branch returns
        // earlier.
        if (dto.getOptions() != null) {
            hoverButtonUtils.showHoverButton(dto.getOptions().getHoverButton(), rl_root);
        }
    }


    /**
     * Adds the module ids of the navigation bar's add functions to moduleIdList, so empty-state
     * events from those modules are handled too; a null list adds nothing.
     */
    private void getNavigationItems(ComponentNavigationDTO communityApplyDTO){
        if (communityApplyDTO.getAddFunction() == null)
            return;
        String moduleId, instanceId;
        for (NavigationItemDTO itemDTO : communityApplyDTO.getAddFunction()){
            moduleId = itemDTO.getModuleId();
            instanceId = itemDTO.getInstanceId();
            moduleIdList.add(moduleId);
        }
    }
    /**
     * Requests a module's full-page view, sending the instance id as both instanceId and id, after
     * removing the module from ModuleManager under that instance id. On code 0 a BaseFragment
     * result gets the title settings, and the fragment is added to R.id.content with its update
     * URI kept for autoUpdate.
     */
    private void getSingleView(final String moduleId,final String instanceId, final String topTitle, final boolean showTitle){
        final String url = moduleId + "://method/getInstanceView?instanceId=" + instanceId+ "&id="+instanceId;
        final String updateUrl = moduleId + "://method/updateData?instanceId=" + instanceId;
        ModuleManager.removeModule(instanceId);
        ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(url), new RouterCallback<Fragment>() {
            @Override
            public void callback(RouterCallback.Result<Fragment> result) {
                if (result != null) {
                    int code = result.getCode();
                    if (code == 0) {
                        Fragment fragment = result.getData();
                        if(fragment instanceof BaseFragment){
                            BaseFragment baseFragment = (BaseFragment)fragment;
                            baseFragment.setShowTitle(showTitle);
                            baseFragment.setTopTitle(topTitle);
                        }
                        addFragmentContent(R.id.content, fragment, updateUrl);
                    }
                }
            }
        });
    }

    /**
     * Requests a module's list view and, on code 0, wraps it in a new frame_layout row: the row's
     * first child gets a generated id and the row is inserted as an adapter header at index.
     */
    private void getModleView(String moduleId, String instanceId, final int index) {
        String url = moduleId + "://method/getView?instanceId=" + instanceId + "&id=" + instanceId;
        final String updateUrl = moduleId + "://method/updateData?instanceId=" + instanceId;
        ModuleManager.removeModule(instanceId);
        ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(url), new RouterCallback<Fragment>() {
            @Override
            public void callback(RouterCallback.Result<Fragment> result) {
                if (result != null) {
                    int code = result.getCode();
                    if (code == 0) {
                        final Fragment fragment = result.getData();

                        final View view = View.inflate(mContext, R.layout.frame_layout, null);
                        final int fragmentViewID = IdiUtils.generateViewId();
                        LinearLayout ll = (LinearLayout) view.findViewById(R.id.frameLayout_root);
                        View child = ll.getChildAt(0);
                        child.setId(fragmentViewID);
                        componentHomeAdapter.addHeaderView(view, index);
                        ViewTreeObserver vto2 = view.getViewTreeObserver();
                        // The fragment is added only after the row's first global layout, once the
                        // container with the generated id is in the hierarchy the child
                        // FragmentManager searches; the listener removes itself so this happens
                        // once.
                        vto2.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                addFragmentContent(fragmentViewID, fragment, updateUrl);
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Adds the fragment to the container parentViewId through the child FragmentManager unless it
     * is already added. It records the fragment's update URI for autoUpdate and passes on the
     * current extraParams, or an empty string when none is set.
     */
    public void addFragmentContent(int parentViewId, Fragment fragment, String updateUrl) {
        if(fragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(parentViewId, fragment);
        // commitAllowingStateLoss lets the add go through even after the fragment's state has been
        // saved, where commit would throw.
        transaction.commitAllowingStateLoss();
        mFragmentMap.put(fragment, updateUrl);
        if(fragment instanceof BaseFragment && !StringUtil.isEmpty(extraParams)) {
            ((BaseFragment) fragment).setExtraParams(extraParams);
        }else if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setExtraParams("");
        }
    }

    /**
     * 获得saveDataList数据
     */
    private List<HomeInforData> getInforDataList() {
        // Nothing is added to this list, so it is returned empty.
        List<HomeInforData> saveDataList = new ArrayList<>();
        for (int p = 0; p < 15; p++) {
            new HomeInforData();
        }
        return saveDataList;
    }

    /**
     * Forwards every scroll delta to HomeScrollListenerManager. While refresh is enabled and a
     * toolbar exists, it fades the floating toolbar from transparent to the brand colour across
     * the toolbar's own height; otherwise it hides the floating toolbar.
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.e("percent", "percent onScrollStateChanged"+newState);
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            HomeScrollListenerManager.getInstance().setOnscroll(dx, dy);
            if (refreshEnable && navigationBarUtils.isHasToolbar()) {
                final View toobar_suspend = navigationBarUtils.getToolbarAllSuspend();
                if (toobar_suspend == null){
                    return;
                }
                distanceheight = toobar_suspend.getHeight();
                mDistance += dy;
                // From the next line, R is the local red channel and hides the resource class, so
                // the colour resource has to be read first.
                int color = mContext.getResources().getColor(R.color.brandColor);
                int R = Color.red(color);
                int B = Color.blue(color);
                int G = Color.green(color);
                // Alpha comes from the list's real scroll offset; e.g. height 200 and offset 50
                // give 255*50/200 = 63.75, cast to 63, any offset above 200 is fully opaque, and a
                // zero height makes any positive offset opaque.
                int offsety = recyclerView.computeVerticalScrollOffset();
                if (offsety <= 0) {
                    Log.e("percent", "percentmDistance 透明=");
                    toobar_suspend.setBackgroundColor(Color.argb(0, R, G, B));
                } else if (offsety > 0 && offsety <= distanceheight) {
                    float percent = 255 * ((float) offsety / distanceheight);
                    toobar_suspend.setBackgroundColor(Color.argb((int) percent, R, G, B));
                } else {
                    toobar_suspend.setBackgroundColor(Color.argb(255, R, G, B));
                }
            } else { //不可刷新或没有导航栏时，需要隐藏悬浮导航栏
                navigationBarUtils.hideToolbarSuspend();
            }

        }
    };

    /**
     * 是否可以刷新
     *
     * @return
     */
    public boolean isRefreshEnable() {
        return refreshEnable;
    }

    /**
     * 设置是否可以刷新
     *
     * @param refreshEnable
     */
    public void setRefreshEnable(boolean refreshEnable) {
        // Affects later pulls and scrolls; the toolbar is hidden for it only at view creation.
        this.refreshEnable = refreshEnable;
    }

    /**
     * Set to true once any home module reports cached data and never set back in this class, so
     * after that no HomeNetErrorEvent shows the error layout again.
     */
    private boolean isAnyOneHasCache;
    @Subscribe
    public void onEventMainThread(HomeNetErrorEvent event) {

        boolean hasCache = event.isHasCache();
        String instanceId = event.getInstanceId();
        // The error layout and fixed toolbar appear only while no home module has reported cache
        // and this event, from one of this page's instances, has none either; events for other
        // instances are ignored.
        if (!isAnyOneHasCache && !hasCache && instanceIdList.contains(instanceId)) {
            toolbar_all.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.VISIBLE);
        }
        //有缓存 为true
        if (hasCache &&instanceIdList.contains(instanceId)) {//首页消息中会在非选中的Fragment上也发送消息 这里需要少判断
            isAnyOneHasCache = true;
            if (suspend){
                toolbar_all.setVisibility(View.GONE);
            }
            layout_error.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(OrgSwitchEmptyEvent event) {
        String moduleId = event.getModuleId();
        if (!moduleIdList.contains(moduleId)) {// 首页的模块ID集合  先判断  外面很多页面也都采用该事件  所以这里先判断下
            return;
        }
        // A show event turns the empty layout on and hides the error layout; otherwise only the
        // empty layout is hidden.
        if (event.isShow()) {
            layout_empty.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        } else {
            layout_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Counts scheduled auto-update passes; startAutoUpdate stops scheduling once this exceeds
     * three.
     */
    private int autoUpdateTimes = 0;

    /**
     * Schedules autoUpdate on the root view after 3000 ms plus 1500 ms per earlier pass, i.e.
     * 3000, 4500, 6000 and 7500 ms, so at most four passes run, each delay counted from the end of
     * the previous pass.
     */
    private void startAutoUpdate() {
        if (autoUpdateTimes > 3) {//限制任务次数
            return;
        }
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoUpdate();
            }
        }, 3 * 1000L + autoUpdateTimes*1500);
        autoUpdateTimes++;
    }

    /**
     * Re-sends the update URI of every recorded fragment whose view exists but has no height yet;
     * fragments without a view count as done. If no fragment needed this, the chain stops;
     * otherwise another pass is scheduled.
     */
    private void autoUpdate() {
        boolean refreshFinsh = true;
        for (Map.Entry<Fragment, String> fragmentStringEntry : mFragmentMap.entrySet()) {
            Fragment fragment = fragmentStringEntry.getKey();
            if (fragment != null && fragment.getView() != null && fragment.getView().getHeight() <= 0) {
                refreshFinsh = false;
                String nextUpdateUrl = fragmentStringEntry.getValue();
                ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(nextUpdateUrl), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(RouterCallback.Result<Boolean> result) {
                        if (result != null) {
                            int code = result.getCode();
                        }
                    }
                });
            }
        }
        if (refreshFinsh) {
            return;
        }
        startAutoUpdate();
    }


    /**
     * Last value given by the host; addFragmentContent passes it to fragments added later.
     */
    private String extraParams;
    /**
     * Stores the parameters and pushes them to every fragment already in mFragmentMap that is a
     * BaseFragment.
     */
    @Override
    public void setExtraParams(String params) {
        extraParams = params;
        for (Map.Entry<Fragment, String> fragmentStringEntry : mFragmentMap.entrySet()){
            Fragment fragment = fragmentStringEntry.getKey();
            if(fragment != null && fragment instanceof BaseFragment){
                ((BaseFragment) fragment).setExtraParams(params);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (instanceIdList != null && instanceIdList.size() > 0 && moduleMap.size()>0){
            for (String instanceId : instanceIdList){
                String moduleId = moduleMap.get(instanceId);
                if(TextUtils.isEmpty(moduleId)){
                    continue;
                }
                final String url = moduleId + "://method/hiddenIsChanged?instanceId="+instanceId + "&hidden=" + hidden;
                ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(url), new RouterCallback<Fragment>() {
                    @Override
                    public void callback(RouterCallback.Result<Fragment> result) {
                    }
                });
            }
        }
    }

    /**
     * Returns the fixed-view container found in initView, which is null before the view is
     * created.
     */
    public LinearLayout getFixedView() {
        return ll_fixedView;
    }

}
