/*
 * Builds a navigation bar inside a fragment from the ordered addFunction list of a
 * ComponentNavigationDTO, placing it in a normal or a floating (suspend) container. Title and icon
 * items fill local views. Every other item has its module asked through the router for a Fragment,
 * which is added as a child of the host fragment in a newly created slot. Missing instance ids are
 * generated, written back into the item and sent to the module first, so update can reach the same
 * instance later. The has-flags record which container was filled and gate showing and hiding the
 * floating bar.
 */
package com.pelnetro.bigapp.component.accommponentcontainerlisttab.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accommponentcontainerlisttab.dto.ComponentNavigationDTO;
import com.pelnetro.bigapp.component.accommponentcontainerlisttab.dto.NavigationItemDTO;
import com.pelnetro.bigapp.component.accomponentcontainerlisttab.R;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.EUExUtil;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.IdiUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.UUIDGeneratorNew;

/**
 * 创建导航栏视图.
 */
public class NavigationBarUtils {
    /**
     * Taken from the fragment at construction, so the fragment must already be attached; it is the
     * context for every inflation and router call.
     */
    private Activity activity;
    private Fragment fragment;
    /**
     * Container for the normal bar and must hold a toolbar_ll view; toolbarAllSuspend is the
     * floating counterpart holding toolbar_ll_suspend. Either may be null, and then that mode is
     * skipped without error.
     */
    private ViewGroup toolbarAll;
    private ViewGroup toolbarAllSuspend;
    /**
     * Set once a bar was built into toolbarAll; only hideToolBarView clears it.
     */
    private boolean hasToolbar = false;
    /**
     * Set once a bar was built into toolbarAllSuspend; showToolbarSuspend and hideToolbarSuspend
     * act only while it is true.
     */
    private boolean hasToolbarSuspend = false;
    /**
     * Mode of the latest addNavagationBar call; it is read only inside that call.
     */
    private boolean suspend = false;

    public NavigationBarUtils(Fragment fragment, ViewGroup toolbarAll, ViewGroup toolbarAllSuspend) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.toolbarAll = toolbarAll;
        this.toolbarAllSuspend = toolbarAllSuspend;
    }

    /**
     * Shows the chosen container, builds the bar view and appends it to the inner layout. Each
     * call appends another bar view, so two calls for the same mode stack two bars. The has-flag
     * is set even when addFunction is null and nothing was appended.
     */
    public void addNavagationBar(ComponentNavigationDTO addNavigation, boolean suspend){
        this.suspend = suspend;
        if (this.suspend) {
            if (toolbarAllSuspend != null) {
                toolbarAllSuspend.setVisibility(View.VISIBLE);
                ViewGroup toolbar_ll = (ViewGroup) toolbarAllSuspend.findViewById(R.id.toolbar_ll_suspend);
                View navigationItemss = getNavigationItems(toolbar_ll, addNavigation);
                if (navigationItemss != null) {
                    toolbar_ll.addView(navigationItemss);
                }
                hasToolbarSuspend = true;
            }
        } else {
            if (toolbarAll != null) {
                toolbarAll.setVisibility(View.VISIBLE);
                ViewGroup toolbar_ll = (ViewGroup) toolbarAll.findViewById(R.id.toolbar_ll);
                View navigationItemss = getNavigationItems(toolbar_ll, addNavigation);
                if (navigationItemss != null) {
                    toolbar_ll.addView(navigationItemss);
                }
                hasToolbar = true;

            }
        }

    }

    /**
     * Makes two passes over addFunction: the first picks the layout and the second fills it.
     * Returns null only when addFunction is null, while an empty list still yields an empty title
     * layout. searchlayout serves only as the inflation parent for layout params; the view is not
     * attached here.
     */
    private View getNavigationItems(ViewGroup  searchlayout,ComponentNavigationDTO addNavigation) {
        if (addNavigation.getAddFunction() == null) {
            return null;
        }
        //第一个标题或搜索项决定使用搜索布局还是标题布局
        boolean isTitleBar = false;
        for (NavigationItemDTO item : addNavigation.getAddFunction()) {
            String moduleId = item.getModuleId();
            item.getInstanceId();

            if (StringUtil.isEmpty(moduleId)) {
                continue;
            }
            // Example: [weather, title, message] stops at title and keeps the title layout, while
            // [weather, ACComponentItemSearch] switches to the search layout. Only the AC-prefixed
            // search ids set the flag, so a list whose only search item is ComponentItemSearch
            // keeps the title layout.
            if (moduleId.equals("title")) {
                isTitleBar = false;
                break;
            } else if (moduleId.equals("ACComponentItemSearch")) {
                isTitleBar = true;
                break;
            } else if (moduleId.equals("ACComponentItemSearchGov")) {
                isTitleBar = true;
                break;

            }else if(moduleId.equals("ACComponentItemSearchFuHaiTong")){
                isTitleBar = true;
                break;
            }

        }
        View view;
        if(isTitleBar){
            view= LayoutInflater.from(activity).inflate(R.layout.layout_navigationbar_search, searchlayout, false);
        }else {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_navigationbar_title, searchlayout, false);
        }
        //标题或搜索项之前的组件放在左侧，之后的放在右侧
        boolean left = true;
        if (addNavigation.getAddFunction() != null) {
            for (NavigationItemDTO item : addNavigation.getAddFunction()) {
                String moduleId = item.getModuleId();
                String instanceId = item.getInstanceId();
                if (StringUtil.isEmpty(moduleId)) {
                    continue;
                }
                // Called for every item with a non-empty module id, before any view is requested
                // from that module.
                ModuleManager.removeModule(moduleId);
                // The generated id is stored back into the item through setInstanceId, so the DTO
                // carries it afterwards and update can later target this instance.
                if (StringUtil.isEmpty(instanceId)) {
                    UUIDGeneratorNew uuidGeneratorNew = new UUIDGeneratorNew();
                    instanceId = uuidGeneratorNew.getUUID();
                    item.setInstanceId(instanceId);
                    // The whole item, new id included, is serialized to JSON as the
                    // componentConfig query value; this request is issued before the getView
                    // request for the same id.
                    String jsonStr = GsonUtil.getJsonStr(item);
                    String onReceiveConfigData = item.getModuleId() + "://method/onReceiveConfigData?componentConfig=" + jsonStr;
                    ACUri uri1 = new ACUri(onReceiveConfigData);
                    // 把新生成实例id的配置下发给组件
                    ACRouter.getACRouter().getmClient()
                                    .invoke(uri1, new RouterCallback() {
                                        @Override
                                        public void callback(Result result) {

                                        }
                                    });
                }
                // On the search layout, search items go into the fixed ll_bar slot and push all
                // later items to the right side; on the title layout they are skipped entirely.
                if (moduleId.equals("ACComponentItemSearch")) {
                    if(isTitleBar){
                        addNacigationItems(moduleId + "://method/getView?id=" + instanceId, R.id.ll_bar);
                        left = false;
                    }
                    continue;
                } else if (moduleId.equals("ComponentItemSearch")) {
                    if(isTitleBar){
                        addNacigationItems(moduleId + "://method/getView?id=" + instanceId, R.id.ll_bar);
                        left = false;
                    }
                    continue;
                } else if (moduleId.equals("ACComponentItemSearchGov")) {
                    if(isTitleBar){
                        addNacigationItems(moduleId + "://method/getView?id=" + instanceId, R.id.ll_bar);
                        left = false;
                    }
                    continue;
                } else if (moduleId.equals("ComponentItemSearchGov")) {
                        if(isTitleBar){
                            addNacigationItems(moduleId + "://method/getView?id=" + instanceId, R.id.ll_bar);
                            left = false;
                        }
                        continue;
                }else if(moduleId.equals("ACComponentItemSearchFuHaiTong")){
                    if(isTitleBar){
                        String path1 = moduleId + "://method/getView?id=" + instanceId;
                        View view1 = addToNavigation(view, false);
                        int viewId = IdiUtils.generateViewId();
                        view1.setId(viewId);
                        addNacigationItems(path1, viewId);
                        left = false;
                    }
                    continue;

                } else if(moduleId.equals("ComponentItemSearchFuHaiTong")){
                    if(isTitleBar){
                        String path1 = moduleId + "://method/getView?id=" + instanceId;
                        View view1 = addToNavigation(view, false);
                        int viewId = IdiUtils.generateViewId();
                        view1.setId(viewId);
                        addNacigationItems(path1, viewId);
                        left = false;
                    }
                    continue;

                }else if (moduleId.equals("ACComponentItemWeather")) {
                    String path = moduleId + "://method/getView?id=" + instanceId;
                    View view1 = addToNavigation(view, left);
                    int viewId = IdiUtils.generateViewId();
                    view1.setId(viewId);
                    addNacigationItems(path, viewId);
                    continue;
                } else if (moduleId.equals("ComponentItemWeather")) {
                    String path = moduleId + "://method/getView?id=" + instanceId;
                    View view1 = addToNavigation(view, left);
                    int viewId = IdiUtils.generateViewId();
                    view1.setId(viewId);
                    addNacigationItems(path, viewId);
                    continue;
                } else if (moduleId.equals("ACComponentItemQrcodeScan")) {
                    String path = moduleId + "://method/getView?id=" + instanceId;
                    View view1 = addToNavigation(view, left);
                    int viewId = IdiUtils.generateViewId();
                    view1.setId(viewId);
                    addNacigationItems(path, viewId);
                    continue;
                } else if (moduleId.equals("ComponentItemQrcodeScan")) {
                    String path = moduleId + "://method/getView?id=" + instanceId;
                    View view1 = addToNavigation(view, left);
                    int viewId = IdiUtils.generateViewId();
                    view1.setId(viewId);
                    addNacigationItems(path, viewId);
                    continue;
                } else if (moduleId.equals("ACComponentItemMessage")) {
                    // Message and setting components are asked for getButtonView rather than
                    // getView, but are placed the same way.
                    String path = moduleId + "://method/getButtonView?id=" + instanceId;
                    View view1 = addToNavigation(view, left);
                    int viewId = IdiUtils.generateViewId();
                    view1.setId(viewId);
                    addNacigationItems(path, viewId);
                    continue;
                } else if (moduleId.equals("ComponentItemMessage")) {
                    String path = moduleId + "://method/getButtonView?id=" + instanceId;
                    View view1 = addToNavigation(view, left);
                    int viewId = IdiUtils.generateViewId();
                    view1.setId(viewId);
                    addNacigationItems(path, viewId);
                    continue;
                } else if (moduleId.equals("ACComponentItemSetting")) {
                    String path = moduleId + "://method/getButtonView?id=" + instanceId;
                    View view1 = addToNavigation(view, left);
                    int viewId = IdiUtils.generateViewId();
                    view1.setId(viewId);
                    addNacigationItems(path, viewId);
                    continue;
                } else if (moduleId.equals("ComponentItemSetting")) {
                    String path = moduleId + "://method/getButtonView?id=" + instanceId;
                    View view1 = addToNavigation(view, left);
                    int viewId = IdiUtils.generateViewId();
                    view1.setId(viewId);
                    addNacigationItems(path, viewId);
                    continue;
                } else if (moduleId.equals("title")) {
                    try {
                        TextView title = (TextView) view.findViewById(R.id.text_navi_title);
                        title.setText(addNavigation.getTitle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    left = false;
                    continue;
                } else if (moduleId.equals("icon")) {
                    LinearLayout viewgroup = (LinearLayout) view.findViewById(left?R.id.layout_left_views:R.id.layout_right_views);
                    View childview = LayoutInflater.from(activity).inflate(R.layout.layout_navigationbar_icon, viewgroup, false);
                    viewgroup.addView(childview);
                    ImageView imageView = (ImageView) childview.findViewById(R.id.img_navigation_left);
                    if (imageView != null) {
                        if (!StringUtil.isEmpty(addNavigation.getIconId())) {
                            imageView.setVisibility(View.VISIBLE);
                            EUExUtil.init(activity);
                            try {
                                int resDrawableID = EUExUtil.getResDrawableID(addNavigation.getIconId());
                                imageView.setImageResource(resDrawableID);
                            } catch (Exception e) {
                            }

                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                    }
                    continue;
                } else {
                    String path = moduleId + "://method/getView?id=" + instanceId;
                    View view1 = addToNavigation(view, left);
                    int viewId = IdiUtils.generateViewId();
                    view1.setId(viewId);
                    addNacigationItems(path, viewId);
                }

            }
        }

        return view;
    }




    /**
     * Asks each component item to refresh through updateData with its instance id. Items lacking a
     * module id or instance id are skipped, as are the local title and icon items, so only
     * instances that already have an id are reached. Failures are swallowed per item so the rest
     * still run.
     */
    public void update(ComponentNavigationDTO addNavigation){
        if (addNavigation.getAddFunction() == null) {
            return;
        }
        if (addNavigation.getAddFunction() != null) {
            for (NavigationItemDTO item : addNavigation.getAddFunction()) {
                String moduleId = item.getModuleId();
                String instanceId = item.getInstanceId();
                if (StringUtil.isEmpty(moduleId)) {
                    continue;
                }
                if(StringUtil.isEmpty(instanceId)){
                    continue;
                }
                if ("title".equals(moduleId)||"icon".equals(moduleId)) {
                    continue;
                }
                try {
                    String path = moduleId + "://method/updateData?instanceId=" + instanceId;
                    ACUri uri = new ACUri(path);
                    // 通知组件更新数据
                    ACRouter.getACRouter().getmClient().invoke(activity, uri, new RouterCallback<Boolean>() {
                        @Override
                        public void callback(Result<Boolean> result) {
                            if (result != null) {
                                result.getCode();
                            }

                        }
                    });
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Appends an empty layout_navigationbar_item slot to the left or right container of the bar
     * view and returns it; the caller then gives it an id to receive the module's fragment.
     */
    private View addToNavigation(View view, boolean left) {
        LinearLayout viewgroup = (LinearLayout) view.findViewById(left ? R.id.layout_left_views : R.id.layout_right_views);
        View childview = LayoutInflater.from(activity).inflate(R.layout.layout_navigationbar_item, viewgroup, false);
        viewgroup.addView(childview);
        return childview;
    }

    /**
     * Requests a Fragment from the module at path; on code 0 it is added into the container with
     * id i and that container is made visible. The lookup goes through the host fragment's view,
     * so the bar must sit inside that view and the view must still exist when the callback runs.
     */
    private void addNacigationItems(String  path,final int i){
        ACUri uri = new ACUri(path);
        // 获取组件的fragment并放入指定id的容器
        ACRouter.getACRouter().getmClient()
                        .invoke(activity, uri, new RouterCallback<Fragment>() {
                            @Override
                            public void callback(Result<Fragment> result) {
                                if (result != null && result.getCode() == 0) {
                                            Fragment data = result.getData();
                                            addFragmentContent(fragment, i, data);
                                            fragment.getView().findViewById(i).setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

    /**
     * Adds fragment into container id through onWorkPage's child fragment manager. An already
     * added fragment is left alone, so a module returning the same instance twice is not added
     * twice. commitAllowingStateLoss lets the commit happen after state was saved, though the
     * change may then not be restored.
     */
    public void  addFragmentContent(Fragment onWorkPage,int id,Fragment fragment){
                    if (fragment.isAdded())return;
                    FragmentManager childmManager = onWorkPage.getChildFragmentManager();
                    FragmentTransaction fragmentTransaction = childmManager.beginTransaction();
                    fragmentTransaction.add(id, fragment);
                    fragmentTransaction.commitAllowingStateLoss();

    }


    /**
     * Only re-shows a floating bar that addNavagationBar built and that is currently hidden.
     */
    public void  showToolbarSuspend(){
                    if (toolbarAllSuspend!=null&&toolbarAllSuspend.getVisibility()!=View.VISIBLE&&hasToolbarSuspend){
                                    toolbarAllSuspend.setVisibility(View.VISIBLE);
                    }

    }

    public void hideToolbarSuspend(){
                    if (toolbarAllSuspend!=null&&toolbarAllSuspend.getVisibility()==View.VISIBLE&&hasToolbarSuspend){
                                    toolbarAllSuspend.setVisibility(View.GONE);
                    }
    }


    /**
     * Hides both containers and clears both flags, so the later show and hide calls do nothing
     * until a bar is added again.
     */
    public  void  hideToolBarView(){

        hasToolbarSuspend = false;
        hasToolbar =false;
        if (toolbarAllSuspend!=null){
                toolbarAllSuspend.setVisibility(View.GONE);
                        }
        if (toolbarAll!=null){
                    toolbarAll.setVisibility(View.GONE);

                    }

    }

    /**
     * True if either container holds a built bar.
     */
    public boolean isHasToolbar() {
        return hasToolbar||hasToolbarSuspend;
    }


    public View getToolbarAllSuspend() {
        return toolbarAllSuspend;
    }





}
