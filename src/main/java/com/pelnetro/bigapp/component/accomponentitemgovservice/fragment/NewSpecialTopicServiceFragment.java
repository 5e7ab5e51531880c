/*
 * Builds a special-topic service page: a carousel fetched through the router, a static image, a
 * search box, and tabs backed by a ViewPager with one DepartmentCategoryFragment per special-topic
 * type. Creating the view registers the fragment on EventBus and starts a fixed chain of steps.
 * getAreaCode fetches the area, then initSpecialType fetches the type list, then refreshData
 * rebuilds the pages. areaCode and govSpecialTypeList are shared by those steps. An AreaCodeEvent
 * overwrites areaCode and rebuilds the pages from the already loaded types. update() runs the
 * whole chain again.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.SearchViewPagerAdapter;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.AreaCodeEvent;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovAreaListDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.GovSpecialTypeDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.tablayout.SlidingTabLayout;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewSpecialTopicServiceFragment extends BaseFragment {

    /**
     * Read from the arguments and placed into the carousel's router URI.
     */
    private String mPositionId;
    private View rootView;
    private View searchView;
    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private SearchViewPagerAdapter mPagerAdapter;
    private ImageView imageView;
    /**
     * Starts empty and is replaced by the server's area or by an AreaCodeEvent. The search click
     * and every page take its value at the moment they are built.
     */
    private String areaCode = "";
    /**
     * Starts empty, so a refreshData call that arrives before the type request finishes builds no
     * tabs.
     */
    private List<GovSpecialTypeDTO> govSpecialTypeList = new ArrayList<>();

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_special_topic_service, null);
        mPositionId = getArguments().getString("positionId");
        // Paired with the unregister in onDestroy. It must happen before any AreaCodeEvent is
        // posted for this fragment to receive it.
        EventBus.getDefault().register(this);
        initView(rootView);
        getAreaCode();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取新的实例
     */
    public static NewSpecialTopicServiceFragment createNew(NewSpecialTopicServiceFragment fragment, String positionId) {
        fragment.setArguments(getBundle(positionId));
        return fragment;
    }

    public static Bundle getBundle(String positionId) {
        Bundle bundle = new Bundle();
        bundle.putString("positionId", positionId);
        return bundle;
    }

    /**
     * No thread mode is given, so this runs on the posting thread. It stores the event's code and
     * rebuilds all pages from the current type list without fetching the types again.
     */
    @Subscribe
    public void onEventMainThread(AreaCodeEvent areaCodeEvent) {
        areaCode = areaCodeEvent.getAreaCode();
        refreshData(areaCode);
    }

    private void getAreaCode() {
        String url = CommonConfig.getServiceUrl() + "/tongplatform/business/gov-affairs/v1/third-gov-affairs/get-gov-area";
        // The type request starts after this response even when the payload is null. In that case
        // areaCode keeps its previous value, and the pages are built with it.
        AppHttpUtils.getJson(mContext, url, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object o, JsonObject jsonObject) {
                super.onSuccess(o, jsonObject);
                if (o != null) {
                    GovAreaListDTO govAreaListDTO = GsonUtil.jsonToBean(o.toString(), GovAreaListDTO.class);
                    NewSpecialTopicServiceFragment.this.areaCode = govAreaListDTO.getAreaCode();
                }
                initSpecialType();
            }
        }, "");
    }

    /**
     * Requests the carousel into its container, shows a fixed drawable, sets equal-width tabs and
     * binds the search box. The pager gets no adapter until refreshData runs.
     */
    private void initView(View rootView) {
        //添加轮播图
        addFragment(R.id.fragment_special_topic_service_banner_layout,
                "ACComponentItemCarousel://method/getViewByPosition?instanceId=ACComponentItemCarousel3&positionId=" + mPositionId);

        imageView = rootView.findViewById(R.id.fragment_special_topic_service_iv);
        UniversalImageLoaderUtils.displayLoaclImage(imageView, R.drawable.test);

        mTabLayout = rootView.findViewById(R.id.fragment_special_topic_service_tablayout);
        //均分
        mTabLayout.setTabSpaceEqual(true);
        mViewPager = rootView.findViewById(R.id.fragment_special_topic_service_viewpager);

        //搜索框
        searchView = rootView.findViewById(R.id.layout_search_input);
        //搜索条件
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URI is built at click time, so it carries the latest areaCode. specialType=1
                // and type=2 are fixed, and every other parameter is sent empty. The router's
                // Boolean result is read but not acted on.
                String search = "ACComponentItemSearchGov://activity/startAction?areaCode=" + areaCode + "&specialType=1&mode=&type=2&keyword=&baseUrl=&positionId=&instanceId=&themeValue=&deptId=&titleName=";
                ACUri acUri = new ACUri(search);
                ACRouter.getACRouter().getmClient().invoke(NewSpecialTopicServiceFragment.this.getActivity(), acUri, new RouterCallback<Boolean>() {
                    @Override
                    public void callback(RouterCallback.Result<Boolean> result) {
                        boolean isSuccess = result.getData();
                    }
                });
            }
        });
    }

    /**
     * 初始化轮播图
     *
     * @param id
     * @param url
     */
    private void addFragment(final int id, String url) {
        // The router answers through a callback. A null result or a non-zero code adds nothing. On
        // code 0 the returned fragment is added into the container id, and commitAllowingStateLoss
        // avoids an exception if the callback arrives after state was saved.
        ACUri acUri = new ACUri(url);
        ACRouter.getACRouter().getmClient().invoke(NewSpecialTopicServiceFragment.this.getActivity(), acUri, new RouterCallback<Fragment>() {
            @Override
            public void callback(RouterCallback.Result<Fragment> result) {
                if (result == null) {
                    return;
                }
                if (result.getCode() == 0) {
                    Fragment fragment = result.getData();
                    FragmentTransaction ft = NewSpecialTopicServiceFragment.this.getChildFragmentManager().beginTransaction();
                    ft.add(id, fragment);
                    ft.commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * 获取专题类型
     */
    private void initSpecialType() {
        String url = CommonConfig.getServiceUrl() + "/tongplatform/business/gov-affairs/v1/third-gov-affairs/get-special-type";
        AppHttpUtils.getJson(mContext, url, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object o, JsonObject jsonObject) {
                super.onSuccess(o, jsonObject);
                // A null payload leaves the previous types and pages untouched.
                if (o == null) {
                    return;
                }
                // The parsed list replaces the field, and refreshData then builds the pages from
                // it.
                govSpecialTypeList = GsonUtil.jsonToBean(o.toString(), new TypeToken<List<GovSpecialTypeDTO>>() {
                }.getType());
                refreshData(areaCode);
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData(String areaCode) {
        // Titles and pages are built in parallel in the list's order, so tab i shows page i. Each
        // type's value is turned into a string by concatenation; for example, value 3 becomes "3".
        // Every page gets "01" and the current area code.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> title = new ArrayList<>();
        for (int i = 0; i < govSpecialTypeList.size(); i++) {
            title.add(govSpecialTypeList.get(i).getName());
            fragmentList.add(DepartmentCategoryFragment.createNewSpecialNew("01", areaCode, govSpecialTypeList.get(i).getValue() + "", true));
        }
        //创建adapter
        mPagerAdapter = new SearchViewPagerAdapter(fragmentList, title, getChildFragmentManager());

        // Setting the limit to the page count keeps every page alive. ViewPager raises values
        // below 1 to 1, so zero types still gives a limit of 1.
        mViewPager.setOffscreenPageLimit(title.size());
        // A new adapter is created on each rebuild, replacing the old pages instead of updating
        // them.
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Fetches the area and the types again, then rebuilds the pages.
     */
    public void update() {
        getAreaCode();
    }
}
