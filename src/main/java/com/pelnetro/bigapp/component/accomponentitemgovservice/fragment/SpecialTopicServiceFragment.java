/*
 * Shows a special-topic page of government departments, split into one tab per special type and
 * filtered by a chosen area. onCreateCustomView binds the views, sends the area request and wires
 * the dropdown clicks. The area response fills the city dropdown and the current area, then always
 * sends the special-type request. The special-type response calls refreshData, which rebuilds one
 * DepartmentCategoryFragment tab per type for the shared areaCode. Picking a city in the dropdown
 * updates areaCode and the tip, and rebuilds every tab.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.util.ScreenUtils;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.FilterCityDataListAdapter;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.SearchViewPagerAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovAreaListDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.GovSpecialTypeDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pulllistview.WrapContentLinearLayoutManager;
import com.pelnetro.common.tablayout.SlidingTabLayout;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.innochina.entity.dto.generalconfig.area.AreaConfigDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpecialTopicServiceFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private RecyclerView filterCityView;
    private FilterCityDataListAdapter filterCityAdapter;
    private View cityView;
    private TextView cityTv;
    private View areaView;
    private View spaceView;
    private SearchViewPagerAdapter mPagerAdapter;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Holds the parent area from the response as its first entry, followed by that area's
     * sub-areas; it is handed to the dropdown adapter.
     */
    private List<AreaConfigDTO> areaList;
    /**
     * Starts empty and stays empty when the area response is null, so tabs built in that case get
     * an empty area code.
     */
    private String areaCode = "";
    /**
     * Area name shown by setTips; it is null until the area response or a dropdown pick sets it.
     */
    private String currentArea;
    private TextView tip;
    private ImageView imageView;

    public static final SpecialTopicServiceFragment createNew() {


        return new SpecialTopicServiceFragment();
    }


    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so any root layout attributes that depend on a parent are not
        // applied at this point.
        rootView = inflater.inflate(R.layout.fragment_special_topic_service, null);
        initView(rootView);
        // initView must run first, because the area callback writes to cityTv, tip and
        // filterCityView.
        initAreaList();
        initData();
        return rootView;
    }

    private void initView(View view) {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.ll_bar);
        layout.setVisibility(View.VISIBLE);
        filterCityView = (RecyclerView) view.findViewById(R.id.fragment_special_topic_service_city_rv);
        cityView = view.findViewById(R.id.fragment_special_topic_service_city_view);
        areaView = view.findViewById(R.id.fragment_special_topic_service_area_view);
        spaceView = view.findViewById(R.id.fragment_special_topic_service_space_view);
        cityTv = (TextView) view.findViewById(R.id.fragment_special_topic_service_city_tv);
        imageView = (ImageView) view.findViewById(R.id.fragment_special_topic_service_iv);
        UniversalImageLoaderUtils.displayLoaclImage(imageView, R.drawable.test);
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.fragment_special_topic_service_tablayout);
        // Centres the tab strip and gives every tab the same width.
        mTabLayout.getTabsContainer().setGravity(Gravity.CENTER);
        mTabLayout.setTabSpaceEqual(true);
        mViewPager = (ViewPager) view.findViewById(R.id.fragment_special_topic_service_viewpager);
        tip = (TextView) view.findViewById(R.id.fragment_special_topic_service_tip);
    }


    private void initData() {
        cityView.setOnClickListener(this);
        spaceView.setOnClickListener(this);
    }


    private void initAreaList() {
        areaList = new ArrayList<>();
        String cityUrl = CommonConfig.getServiceUrl() + "/tongplatform/business/gov-affairs/v1/third-gov-affairs/get-gov-area";
        AppHttpUtils.getJson(getActivity(), cityUrl, new AppHttpResultHandler<Object>() {

            @Override
            public void onSuccess(Object result, JsonObject jsonObject) {
                super.onSuccess(result, jsonObject);
                // A null area result still moves on to the special types, so tabs are still built,
                // using the empty areaCode.
                if (result == null) {
                    initSpecialType();
                    return;
                }
                // The parent area is mapped into an AreaConfigDTO with its code in both cityCode
                // and regionInfoId. For example, parent "A" with sub-areas [B, C] gives areaList
                // [A, B, C].
                GovAreaListDTO govAreaListDTO = GsonUtil.jsonToBean(result.toString(), GovAreaListDTO.class);
                AreaConfigDTO areaConfigDTO = new AreaConfigDTO();
                areaConfigDTO.setCityCode(govAreaListDTO.getAreaCode());
                areaConfigDTO.setRegionInfoId(govAreaListDTO.getAreaCode());
                areaConfigDTO.setName(govAreaListDTO.getAreaName());
                areaCode = govAreaListDTO.getAreaCode();
                areaList.add(areaConfigDTO);

                // 地区编码为空时使用默认地区名称
                if (TextUtils.isEmpty(areaCode)) {
                    areaCode = govAreaListDTO.getAreaCode();
                    currentArea = "泉州";
                } else {
                    cityTv.setText(govAreaListDTO.getAreaName());
                    currentArea = govAreaListDTO.getAreaName();
                }
                setTips();

                // A missing sub-list is replaced by an empty one, so the addAll below cannot fail
                // on null.
                if (govAreaListDTO.getSubList() == null) {
                    govAreaListDTO.setSubList(new ArrayList<>());
                }
                areaList.addAll(govAreaListDTO.getSubList());
                filterCityAdapter = new FilterCityDataListAdapter(getActivity(), areaList);
                filterCityView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
                filterCityView.setAdapter(filterCityAdapter);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) filterCityView.getLayoutParams();
                // 列表高度设为屏幕高度的三分之一
                linearParams.height = ScreenUtils.heightPixels(getActivity()) / 3;
                filterCityAdapter.setOnItemClickListener(new FilterCityDataListAdapter.OnMyItemClickListener() {
                    @Override
                    public void itemClick(int position, String name, String code) {
                        // A pick clears the selected state of cityTv, hides the dropdown and
                        // rebuilds all tabs for the new code. If the special types have not
                        // arrived yet, the type list is still empty and no tabs appear until the
                        // type response calls refreshData.
                        areaCode = code;
                        cityTv.setText(name);
                        cityTv.setSelected(false);
                        currentArea = name;
                        setTips();
                        areaView.setVisibility(View.GONE);
                        refreshData(areaCode);

                    }
                });
                // The type request is sent only after the area data is handled, so its refreshData
                // call sees the areaCode taken from the response.
                initSpecialType();
            }

        }, "");

    }

    private void setTips() {
        tip.setText(currentArea + "-进驻部门");
    }

    private void addFragment(int addRes, String childRouterUri) {
        // Resolves a fragment through the router and adds it to the given container, but only when
        // the result code is 0. commitAllowingStateLoss lets the add go through after state is
        // saved, at the risk of the add being lost on restore.
        ACRouter.getACRouter().getmClient().invoke(getActivity(), new ACUri(childRouterUri), new RouterCallback<Fragment>() {
            @Override
            public void callback(Result<Fragment> result) {
                if (result != null && result.getCode() == 0) {
                    Fragment fragment = result.getData();
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(addRes, fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Empty until the special-type response arrives, so a refreshData call made before then builds
     * no tabs.
     */
    private List<GovSpecialTypeDTO> govSpecialTypeList = new ArrayList<>();

    private void initSpecialType() {
        String accessUrl = CommonConfig.getServiceUrl() + "/tongplatform/business/gov-affairs/v1/third-gov-affairs/get-special-type";
        AppHttpUtils.getJson(getActivity(), accessUrl, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject jsonObject) {
                super.onSuccess(result, jsonObject);
                // A null result leaves the pager without tabs.
                if (result == null) {
                    return;
                }
                Type type = new TypeToken<List<GovSpecialTypeDTO>>() {
                }.getType();
                // The cast is unchecked: Gson builds the list from the TypeToken type, and the new
                // list replaces the previous one.
                govSpecialTypeList = (List<GovSpecialTypeDTO>) GsonUtil.jsonToBean(result.toString(), type);
                refreshData(areaCode);

            }
        });
    }

    /**
     * The parameter shadows the field. tabNames and fragments are filled in step, so tab i always
     * shows fragment i. Every call creates new fragments and a new adapter, and discards the old
     * pages.
     */
    private void refreshData(String areaCode) {
        List<String> tabNames = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < govSpecialTypeList.size(); i++) {
            tabNames.add(govSpecialTypeList.get(i).getName());
            // "01" is passed unchanged to every tab. The type value becomes a String by
            // concatenation with "".
            DepartmentCategoryFragment categoryFragment = DepartmentCategoryFragment.createSpecialNew("01", areaCode, govSpecialTypeList.get(i).getValue() + "");
            fragments.add(categoryFragment);
        }
        mPagerAdapter = new SearchViewPagerAdapter(fragments, tabNames, getChildFragmentManager());
        // All pages are kept alive at once. With zero types, ViewPager raises the limit to its
        // default of 1.
        mViewPager.setOffscreenPageLimit(tabNames.size());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        // The city bar toggles the dropdown, and the space view behind it only closes it.
        int id = v.getId();
        if (id == R.id.fragment_special_topic_service_city_view) {
            if (areaView.getVisibility() == View.VISIBLE) {
                areaView.setVisibility(View.GONE);
            } else {
                areaView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.fragment_special_topic_service_space_view) {
            areaView.setVisibility(View.GONE);
        }
    }
}
