/*
 * Drives the proof-application screen of NewProverApplayActivity. onCreate calls initLocation,
 * which starts the province request and seeds the area code from the cached location. When
 * provinces arrive, they become per-province city-name lists and a city-to-area-code map. The
 * region display is then set from the user's cross-region settings. Finally, the proof list for
 * selectedAreaCode is fetched and grouped by area name. selectAreaCode is the call that changes
 * the area and reloads the list.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.text.TextUtils;

import api.AreaRepository;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveApplyChildEntity;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class NewProverApplayPresenter extends BasePresenter2<NewProverApplayActivity> {
    /**
     * Set to true once kZmApply is "0". Nothing shown here resets it.
     */
    private boolean isAcrossRegion;
    /**
     * Area code that loadProveApplyList sends. It stays empty until initLocation, the cross-region
     * code or selectAreaCode fills it.
     */
    private String selectedAreaCode = "";
    private String cityCode;
    private ArrayList<Province> provinces = new ArrayList<>();

    /**
     * Entry i lists the city names of provinces.get(i), in the same order.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * Keyed by city name alone, so two cities with the same name keep the area code of the one
     * read last.
     */
    private HashMap<String, String> cityAreaCodes = new HashMap<>();

    private AreaRepository repository;
    private CachConfigDataUtil configDataUtil;

    private ArrayList<ProveApplyChildEntity> childEntities;
    /**
     * Cached location split on commas: part 0 is the province name, part 1 the city, part 2 the
     * area code.
     */
    private String[] locationParts;

    @Inject
    public NewProverApplayPresenter(AreaRepository repository, CachConfigDataUtil configDataUtil) {
        this.repository = repository;
        this.configDataUtil = configDataUtil;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocation();
    }

    /**
     * 根据用户的跨区域配置展示区域
     */
    private void applyRegionState() {
        // Starts with the empty state shown. Only a cross-region code without "0000" hides it.
        view.showEmptyState(true);
        User user = getUser();
        // Cross-region mode needs kZmApply to equal "0". Any other value, or a missing user or
        // acrossRegion, falls back to the cached location.
        if (user != null && user.acrossRegion != null && !TextUtils.isEmpty(user.acrossRegion.kZmApply) && "0".equals(user.acrossRegion.kZmApply)) {
            isAcrossRegion = true;
            if (!TextUtils.isEmpty(user.acrossRegion.kZmAreaCode)) {
                // An area code containing "0000" shows the first province and its first city
                // without "省" and "市", so "福建省" and "福州市" give "福建-福州", when there is one.
                if (!user.acrossRegion.kZmAreaCode.contains("0000")) {
                    view.showEmptyState(false);
                } else if (!provinces.isEmpty() && !provinces.get(0).cities.isEmpty()) {
                    String tempProviceName = provinces.get(0).provinceName;
                    String provinceName = tempProviceName.contains("省") ? tempProviceName.replace("省", "") : tempProviceName;
                    String tempCityName = provinces.get(0).cities.get(0).cityName;
                    String cityName = tempCityName.contains("市") ? tempCityName.replace("市", "") : tempCityName;
                    view.showCity(provinceName + "-" + cityName);
                }
                // The cross-region code replaces whatever initLocation set, and handleProvinces
                // then loads proofs with it.
                selectedAreaCode = user.acrossRegion.kZmAreaCode;
            } else {
                // Without kZmAreaCode only a toast appears, and selectedAreaCode keeps its earlier
                // value.
                ToastUtil.showToast("请配置正确的区域码!");
            }
        } else {
            // 没有跨区域参数的版本，或者不开启的跨区的展示归属地
            if (locationParts != null) {
                // The province and city labels come from the cached location, with an empty area.
                // Nothing is set when no location was cached.
                view.setProvinceName(locationParts[0]);
                view.showCityAndArea(locationParts[1], "");
            }
        }

    }

    public void initLocation() {
        // The province result is handled in its observer, which reads selectedAreaCode and
        // locationParts when it runs, not at this point.
        loadProvinces();

        // An area code that is already chosen is kept, and the cached location is not read.
        if (!TextUtils.isEmpty(selectedAreaCode) && !"".equals(selectedAreaCode))
            return;
        if (StringUtils2.isEmpty(configDataUtil.getLocationInfo())) return;
        locationParts = configDataUtil.getLocationInfo().split(",");
        // "x,y,z" gives cityCode "y" and area code "z". Fewer than three parts throw
        // ArrayIndexOutOfBoundsException.
        cityCode = configDataUtil.getLocationInfo().split(",")[1];
        selectedAreaCode = locationParts[2];
    }

    /**
     * 加载省份数据
     */
    public void loadProvinces() {
        addSubscription(repository.getProvinceList().subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                // The raw result is cast to List<Province>. Errors go to handleProvinceError.
                handleProvinces((List<Province>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                handleProvinceError(e);
            }
        }));
    }

    private void handleProvinceError(Throwable e) {
        view.hieLoadingLayout();
        // A MyException shows its message as a toast and keeps the current layout. Any other error
        // shows TYPE_ERROR.
        if (e instanceof MyException) {
            ToastUtil.showError(((MyException) e).getMsg());
        } else {
            view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
        }
    }

    private void handleProvinces(List<Province> data) {
        if (data != null) {
            // Both lists are cleared before they are refilled, so a repeat load replaces them.
            // cityAreaCodes is only overwritten name by name.
            cityNames.clear();
            provinces.clear();
            provinces.addAll(data);
            for (int size = 0; size < data.size(); size++) {
                ArrayList<String> temp = new ArrayList<>();
                for (int otherSize = 0; otherSize < data.get(size).cities
                        .size(); otherSize++) {
                    String cityName = data.get(size).cities
                            .get(otherSize).cityName;
                    temp.add(cityName);
                    cityAreaCodes.put(
                            data.get(size).cities
                                    .get(otherSize).cityName,
                            data.get(size).cities
                                    .get(otherSize).areaCode);
                }
                cityNames.add(temp);
            }
            // Runs only after provinces exist, because the "0000" case reads the first province
            // and city. Null data skips both this call and the proof load.
            applyRegionState();
            // Loads proofs for selectedAreaCode, which is still empty if no location was cached.
            selectAreaCode(selectedAreaCode);
        }
    }


    /**
     * 加载列表
     */
    public void selectAreaCode(String areaCode) {
        // The field is set before loading because loadProveApplyList reads the field, not a
        // parameter.
        selectedAreaCode = areaCode;
        view.setAreaCode(areaCode);
        loadProveApplyList();
    }

    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCityNames() {
        return cityNames;
    }

    /**
     * 根据区域编码加载证件证照
     */
    public void loadProveApplyList() {
        addSubscription(repository.fetchProveList(selectedAreaCode).subscribe(new Observer() {

            @Override
            public void onNext(Object o) {
                handleProveList((ArrayList<ProveApplyChildEntity>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.hieLoadingLayout();
                // The displayed areas are cleared on every error, whatever its type.
                view.loadAreas((LinkedHashMap<String, ArrayList<ProveApplyChildEntity>>) null);
                if (e instanceof MyException) {
                    MyException e1 = (MyException) e;
                    // Code "100" only hides the empty view. Any other code, "107" included, then
                    // shows blank layout TYPE_ERROR. Errors that are not MyException only clear the list.
                    if (e1.getCode().equals("107")) {
                        view.setEmptyVisible(false);
                    }
                    if (e1.getCode().equals("100")) {
                        view.setEmptyVisible(false);
                    } else {
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                    }
                }
            }
        }));
    }

    private void handleProveList(ArrayList<ProveApplyChildEntity> childEntities) {
        // 数据加载成功
        if (childEntities != null) {
            // An empty list hides the empty view and the loading layout.
            if (childEntities != null && childEntities.size() > 0) {
                // Calls setEmptyVisible(true) when there is data and false when there is none.
                view.loadAreas(groupByArea(childEntities));
                view.setEmptyVisible(true);
                view.hieLoadingLayout(); // 隐藏加载中
            } else {
                view.setEmptyVisible(false);
                view.hieLoadingLayout(); // 隐藏加载中
            }
        } else {
            // A null list clears the areas in the same way as an error, but shows no error layout.
            view.loadAreas((LinkedHashMap<String, ArrayList<ProveApplyChildEntity>>) null);
            view.setEmptyVisible(false);
            view.hieLoadingLayout(); // 隐藏加载中
        }

    }


    /**
     * Puts "全部" first, mapped to the whole input list, then one list per areaName in first-seen
     * order, because LinkedHashMap keeps insertion order. For example, areas A, B, A give
     * 全部=[A1,B1,A2], A=[A1,A2] and B=[B1].
     */
    public LinkedHashMap<String, ArrayList<ProveApplyChildEntity>> groupByArea(ArrayList<ProveApplyChildEntity> list) {
        LinkedHashMap<String, ArrayList<ProveApplyChildEntity>> childGroup = new LinkedHashMap<>();
        childGroup.put("全部", list);
        for (ProveApplyChildEntity childEntity : list) {
            if (childGroup.get(childEntity.areaName) != null) {
                ArrayList<ProveApplyChildEntity> childEntities = childGroup.get(childEntity.areaName);
                childEntities.add(childEntity);
                childGroup.put(childEntity.areaName, childEntities);
            } else {
                // This assigns the childEntities field rather than a local, so the field ends up
                // holding the last new group.
                childEntities = new ArrayList<>();
                childEntities.add(childEntity);
                childGroup.put(childEntity.areaName, childEntities);
            }
        }
        return childGroup;
    }

    public User getUser() {
        return configDataUtil.getUser() != null ? configDataUtil.getUser() : null;
    }
}
