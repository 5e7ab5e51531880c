/*
 * Shows a single special-topic department list filtered by area, with a title chosen by the type
 * argument (1 or 2). onCreateCustomView reads the arguments, binds the views and sends the area
 * request. The area response fills the dropdown, selects the entry that matches the
 * areaServiceCode passed in, and falls back to the parent area when nothing matches. It then calls
 * refreshData, which creates one embedded DepartmentCategoryFragment on the first call and only
 * calls its initData on later calls. Dropdown picks update areaCode and the tip, then call
 * refreshData.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.FilterCityDataListAdapter;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.SpecialTopicServiceActivity;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovAreaListDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.widget.MaxHeightRecyclerView;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pulllistview.WrapContentLinearLayoutManager;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.innochina.entity.dto.generalconfig.area.AreaConfigDTO;

import java.util.ArrayList;
import java.util.List;

public class SpecialTopicSingleServiceFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private MaxHeightRecyclerView filterCityView;
    private FilterCityDataListAdapter filterCityAdapter;
    private View cityView;
    private TextView cityTv;
    private View areaView;
    private View spaceView;
    private List<AreaConfigDTO> areaList;
    /**
     * Starts empty. It is filled by the matching loop, the fallback or a pick, and passed to the
     * embedded list.
     */
    private String areaCode = "";
    /**
     * Area code supplied by the caller, used to preselect a dropdown entry. It is normalised to ""
     * before matching.
     */
    private String areaServiceCode;
    private String currentArea;
    private TextView tip;
    private ImageView imageView;
    /**
     * Created once by refreshData and then reused for every later area change.
     */
    private DepartmentCategoryFragment departmentCategoryFragment;
    private int type;
    private TextView titleTV;

    /**
     * Stores the type under "KEY_DATA" and the area code under "areaServiceCode".
     * onCreateCustomView reads getArguments() without a null check, so instances must come from
     * here.
     */
    public static final SpecialTopicSingleServiceFragment createNew(int type, String areaServiceCode) {

        SpecialTopicSingleServiceFragment fragment = new SpecialTopicSingleServiceFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_DATA", type);
        args.putString("areaServiceCode", areaServiceCode);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_special_topic_single_service, null);
        areaServiceCode = getArguments().getString("areaServiceCode");
        // Defaults to 1 when the key is missing.
        type = getArguments().getInt("KEY_DATA", 1);
        initView(rootView);
        initAreaList();
        initData();
        return rootView;
    }

    private void initView(View view) {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.ll_bar);
        layout.setVisibility(View.VISIBLE);
        filterCityView = (MaxHeightRecyclerView) view.findViewById(R.id.fragment_special_topic_service_city_rv);
        cityView = view.findViewById(R.id.fragment_special_topic_service_city_view);
        areaView = view.findViewById(R.id.fragment_special_topic_service_area_view);
        spaceView = view.findViewById(R.id.fragment_special_topic_service_space_view);
        cityTv = (TextView) view.findViewById(R.id.fragment_special_topic_service_city_tv);
        imageView = (ImageView) view.findViewById(R.id.fragment_special_topic_service_iv);
        UniversalImageLoaderUtils.displayLoaclImage(imageView, R.drawable.test);
        tip = (TextView) view.findViewById(R.id.fragment_special_topic_service_tip);
        titleTV = (TextView) view.findViewById(R.id.fragment_special_topic_service_title);

        // Any other type leaves the title as the layout sets it.
        if (type == 1) {
            titleTV.setText("一趟不用跑");
        } else if (type == 2) {
            titleTV.setText("最多跑一趟");
        }

        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes the host only when the host is
                // SpecialTopicServiceActivity; in any other host it does nothing.
                if (getActivity() != null) {
                    if (getActivity() instanceof SpecialTopicServiceActivity) {
                        getActivity().finish();
                    }
                }
            }
        });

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
                // A null area result still creates the embedded list, with the empty areaCode.
                if (result == null) {
                    initSpecialType();
                    return;
                }
                GovAreaListDTO govAreaListDTO = GsonUtil.jsonToBean(result.toString(), GovAreaListDTO.class);
                AreaConfigDTO areaConfigDTO = new AreaConfigDTO();
                areaConfigDTO.setCityCode(govAreaListDTO.getAreaCode());
                areaConfigDTO.setRegionInfoId(govAreaListDTO.getAreaCode());
                areaConfigDTO.setName(govAreaListDTO.getAreaName());
                areaList.add(areaConfigDTO);

                if (govAreaListDTO.getSubList() == null) {
                    govAreaListDTO.setSubList(new ArrayList<>());
                }
                areaList.addAll(govAreaListDTO.getSubList());
                filterCityAdapter = new FilterCityDataListAdapter(getActivity(), areaList);
                filterCityView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
                filterCityView.setAdapter(filterCityAdapter);
                // The list is capped at one third of the screen height instead of being given a
                // fixed height.
                filterCityView.setMaxHeight(ScreenUtils.heightPixels(getActivity()) / 3);
                filterCityAdapter.setOnItemClickListener(new FilterCityDataListAdapter.OnMyItemClickListener() {
                    @Override
                    public void itemClick(int position, String name, String code) {
                        areaCode = code;
                        cityTv.setText(name);
                        cityTv.setSelected(false);
                        currentArea = name;
                        setTips();
                        areaView.setVisibility(View.GONE);
                        refreshData(areaCode);

                    }
                });

                // Turns a null into "", so the equals call in the loop below cannot throw.
                if (TextUtils.isEmpty(areaServiceCode)) {
                    areaServiceCode = "";
                }

                // 选中与当前地区编码或传入地区编码匹配的地区
                for (int i = 0; i < areaList.size(); i++) {
                    String regionInfoId = areaList.get(i).getRegionInfoId();
                    if (areaCode.equals(regionInfoId) || areaServiceCode.equals(regionInfoId)) {
                        areaCode = regionInfoId;
                        cityTv.setText(areaList.get(i).getName());
                        currentArea = areaList.get(i).getName();
                        filterCityAdapter.setSelectPosition(i);
                    }
                }

                // When nothing matched, the parent area is used, and the adapter keeps its default
                // selection.
                if (TextUtils.isEmpty(areaCode)) {
                    areaCode = govAreaListDTO.getAreaCode();
                    cityTv.setText(govAreaListDTO.getAreaName());
                    currentArea = govAreaListDTO.getAreaName();
                }

                setTips();

                initSpecialType();
            }

        }, "");


    }


    private void setTips() {
        tip.setText(currentArea + "-进驻部门");
    }

    private void addFragment(int addRes, String childRouterUri) {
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
     * No separate special-type request is made here; the embedded list is set up straight away.
     */
    private void initSpecialType() {
        refreshData(areaCode);
    }

    private void refreshData(String areaCode) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // On the first call the special parameter is "0" for type 1, "1" for type 2 and ""
        // otherwise, and the fragment goes into hot_matter_list_fl. A later call with a new code
        // reloads the same instance through initData instead of adding a second fragment.
        if (departmentCategoryFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            String specialParam = "";
            if (type == 1) {
                specialParam = "0";
            } else if (type == 2) {
                specialParam = "1";
            }
            departmentCategoryFragment = DepartmentCategoryFragment.createNewSpecialNew("01", areaCode, specialParam, true);
            transaction.add(R.id.hot_matter_list_fl, departmentCategoryFragment);
            transaction.commitAllowingStateLoss();
        } else {
            departmentCategoryFragment.initData(areaCode);
        }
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
