/*
 * Loads the province and city list when the presenter is created and keeps it in three structures:
 * province objects, city-name lists grouped by province, and a city-name-to-area-code map. It also
 * chooses the area code that catalog queries use. When provinces arrive, initAreaCode applies the
 * cached user's cross-region settings, and the chosen code is then pushed to the view.
 * loadCatalogs sends the current area code and a material name to the catalog service and switches
 * the view between list and empty state. If no code was chosen, it falls back to the third
 * comma-separated field of the cached location string.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialCatalogEntity;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import api.AreaRepository;
import api.LicenseApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class MaterialChoosePresenter extends BaseRefreshActivityPresenter<MaterialChooseActivity> {

    private LicenseApi materialService;

    /**
     * Holds one inner list per province, in the same order as provinces, with that province's city
     * names. It is rebuilt on each successful load.
     */
    private ArrayList<ArrayList<String>> cityNameGroups = new ArrayList<>();
    private ArrayList<Province> provinces = new ArrayList<>();

    /**
     * Maps a city name to its area code. It is not cleared between loads, and when a city name
     * appears twice, the code put last wins.
     */
    private HashMap<String, String> cityAreaCodes = new HashMap<>();

    /**
     * Area code sent with catalog requests. Empty means none has been chosen yet, and loadCatalogs
     * then fills it from the cached location.
     */
    private String areaCode = "";

    private CachConfigDataUtil cacheUtil;

    private AreaRepository provinceService;

    @Inject
    MaterialChoosePresenter(
            LicenseApi materialService,
            AreaRepository provinceService,
            CachConfigDataUtil cacheUtil
    ) {
        this.materialService = materialService;
        this.cacheUtil = cacheUtil;
        this.provinceService = provinceService;
    }

    /**
     * The next loadCatalogs call uses this code as given and skips the location fallback unless
     * the value is empty.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Provinces load as soon as the presenter is created, so the area defaults in initAreaCode
        // apply without any further call.
        loadProvinces();
    }

    public User getUser() {
        return cacheUtil.getUser();
    }

    /**
     * Set to true in initAreaCode when kClApply is "0". Nothing in this class sets it back to
     * false.
     */
    private boolean acrossRegionMode = false;

    /**
     * Acts only when kClApply is "0". A code without "0000" fixes the area and hides the city
     * picker. A code containing "0000" defaults to the first city of the first province, when
     * there is one.
     */
    private void initAreaCode() {
        // The city picker is shown by default. Only the fixed-code branch below hides it again.
        view.setCityVisible(true);
        User user = getUser();
        if (user != null &&
                user.acrossRegion != null &&
                !TextUtils.isEmpty(user.acrossRegion.kClApply) &&
                "0".equals(user.acrossRegion.kClApply)) {
            acrossRegionMode = true;
            if (!TextUtils.isEmpty(user.acrossRegion.kClAreaCode)) {
                if (!user.acrossRegion.kClAreaCode.contains("0000")) {
                    view.setCityVisible(false);
                    areaCode = user.acrossRegion.kClAreaCode;
                } else if (!provinces.isEmpty() && !provinces.get(0).cities.isEmpty()) {
                    String cityName = provinces.get(0).cities.get(0).cityName;
                    // The character 市 is stripped only from the displayed name, so "X市" shows as
                    // "X". The area code is still taken from the same first city entry.
                    if (cityName.contains("市")) {
                        cityName = cityName.replace("市", "");
                    }
                    view.setCityName(cityName);
                    areaCode = provinces.get(0).cities.get(0).areaCode;
                }
            } else {
                // Reached when kClApply is "0" but no area code is configured. areaCode keeps
                // whatever value it had.
                ToastUtil.showToast("请配置正确的区域码!");
            }
        }

    }

    public void loadProvinces() {
        // Each emission replaces the cached lists. Errors other than MyException are dropped
        // without any message.
        addSubscription(provinceService.getProvinces("", "2")
                .subscribe(new Observer<List<Province>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException) e).getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<Province> provinceEntities) {
                        if (provinceEntities != null) {
                            // Both lists are cleared before refilling so that a repeated load does
                            // not append duplicates. cityAreaCodes is only ever added to.
                            cityNameGroups.clear();
                            provinces.clear();
                            provinces.addAll(provinceEntities);
                            for (int i = 0; i < provinceEntities.size(); i++) {
                                ArrayList<String> cities = new ArrayList<>();
                                for (int j = 0; j < provinceEntities.get(i).cities.size(); j++) {
                                    cities.add(provinceEntities.get(i).cities.get(j).cityName);
                                    cityAreaCodes.put(provinceEntities.get(i).cities.get(j).cityName,
                                            provinceEntities.get(i).cities.get(j).areaCode);
                                }
                                cityNameGroups.add(cities);
                            }
                            // initAreaCode must run after provinces is filled, because its default
                            // city is read from provinces.get(0).
                            initAreaCode();
                            view.setAreaCode(areaCode);
                        }
                    }
                }));
    }

    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCityNameGroups() {
        return cityNameGroups;
    }

    /**
     * Shows loading, then queries catalogs for the current areaCode. Each of onNext, onError and
     * onCompleted closes loading. A null or empty result turns on the view's empty state.
     */
    public void loadCatalogs(String materialName) {
        view.showLoading();
        if (TextUtils.isEmpty(areaCode)) {
            String city = cacheUtil.getLocationInfo();
            // The location is a comma-separated string: index 2 is used here as the area code, and
            // index 1 is used by getCityName. For "a,b,c" this gives "c". The value stays in
            // areaCode, so later calls reuse it.
            areaCode = city.split(",")[2];
        }
        addSubscription(materialService.getMaterialCatalogList(
                areaCode, materialName, "2"
        ).subscribe(new Observer<List<MaterialCatalogEntity>>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.closeLoading();
            }

            @Override
            public void onNext(List<MaterialCatalogEntity> materialCatalogEntityList) {
                view.closeLoading();
                if (materialCatalogEntityList != null && materialCatalogEntityList.size() > 0) {
                    view.showEmptyState(false);
                    view.setRefreshData(materialCatalogEntityList);
                } else {
                    view.showEmptyState(true);
                }
            }
        }));
    }

    @Override
    public void loadFirstPage() {
        // A refresh reloads the catalogs with an empty material name.
        loadCatalogs("");
    }

    @Override
    public void loadPage(int page) {
        // Paging only updates the footer; no further page is requested.
        view.updateFooter();
    }

    /**
     * Returns the second comma-separated field of the cached location, for example "b" for
     * "a,b,c".
     */
    public String getCityName() {
        String message = cacheUtil.getLocationInfo();
        return message.split(",")[1];

    }
}
