/*
 * Drives the license-collection screen. It loads the catalog for the current area code, builds a
 * province and city picker model, submits collection requests and polls the status of catalog
 * entries not yet collected. onCreate loads the provinces, building per-province city name lists
 * and a name-to-area-code map, then asks the view to select the current city. loadCollectLicenses
 * shows the catalog and records in catalogIds every entry whose status is not 1.
 * refreshCollectStatus sends those ids to getCatalogStatusByIds and merges the reply into
 * statusMap, which is handed to the adapter. receiveLicense saves a collection for the cached user
 * and starts a polling stream that calls refreshCollectStatus.
 */
package com.pelnetro.licence.ui.collect;

import adapter2.CollectLicenseAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.entity.CollectLicenseList;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import api.AreaRepository;
import api.LicenseApi;
import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CollectLicensePresenter extends BaseRefreshActivityPresenter<BzBCollectLicenseActivity> {

    /**
     * This default stays in use until setAreaCode replaces it. The value is sent with both
     * getCatalogPage and saveCollection.
     */
    private String areaCode = "350100";
    private LicenseApi model;
    private AreaRepository areaRepository;
    private ArrayList<Province> provinces = new ArrayList<>();
    /**
     * Index i here lines up with index i in provinces; each inner list holds that province's city
     * names in their original order.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * The map is keyed by city name alone. If two provinces contain a city of the same name, the
     * area code put last wins.
     */
    private HashMap<String, String> cityAreaCodes = new HashMap<>();
    //需要查询状态的catalogIds，逗号分隔
    private StringBuilder catalogIds = new StringBuilder();
    //轮询中保存的状态集合
    private HashMap<String, Boolean> statusMap = new HashMap<>();
    private CachConfigDataUtil configCache;


    @Inject
    public CollectLicensePresenter(LicenseApi model, AreaRepository areaRepository, CachConfigDataUtil configCache) {
        this.model = model;
        this.areaRepository = areaRepository;
        this.configCache = configCache;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The province load starts when the presenter is created and runs independently of the
        // catalog load.
        loadProvinces();
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public void loadFirstPage() {
        loadCollectLicenses();
    }

    @Override
    public void loadPage(int pageIndex) {
        // getCatalogPage returns the whole list at once, so there is no further page.
        this.view.setLoadMoreEnabled(false);
    }

    private void loadCollectLicenses() {
        // This method itself never calls showLoading; onCompleted only closes an indicator the
        // view may already be showing.
        addSubscription(model.getCatalogPage(areaCode).subscribe(new Observer<CollectLicenseList>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof MyException) {
                    ToastUtil.showToast(((MyException) t).getMsg());
                }

                view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
            }

            @Override
            public void onNext(CollectLicenseList collectLicenseList) {
                showLicenses(collectLicenseList);
            }

            private void showLicenses(CollectLicenseList data) {
                // When data is non-null, its list is expected to be non-null as well.
                if (data != null && data.list.size() > 0) {
                    view.setRefreshData(data.list);
                    for (CollectLicenseEntity e : data.list) {
                        // Entries with status 1 are skipped, and every other status is queued for
                        // polling. For example, ids A, B and C with statuses 1, 0 and 2 leave
                        // catalogIds as "B,C,".
                        if (e.status != 1) {
                            addCatalogId(e.catalogId);
                        }
                    }
                } else {
                    // The empty layout appears only when the adapter holds no rows, so an empty
                    // reload leaves any rows already shown in place.
                    if (view.getAdapter().getData().size() <= 0) {
                        view.getEmptyLayout().setVisibility(View.VISIBLE);
                    }

                }
            }
        }));
    }

    public void loadProvinces() {
        addSubscription(areaRepository.getProvinceList().subscribe(new Observer<List<Province>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof MyException) {
                    ToastUtil.showToast(((MyException) t).getMsg());
                }
            }

            @Override
            public void onNext(List<Province> regions) {
                handleProvinces(regions);
            }


            private void handleProvinces(List<Province> provinceList) {
                // A null list leaves the earlier picker data untouched. A non-null list replaces
                // provinces and cityNames, while cityAreaCodes is only added to, so entries from
                // an earlier load stay in the map.
                if (provinceList != null) {
                    cityNames.clear();
                    provinces.clear();
                    provinces.addAll(provinceList);
                    for (int i = 0; i < provinceList.size(); i++) {
                        ArrayList<String> cs = new ArrayList<>();
                        for (int j = 0; j < provinceList.get(i).cities.size(); j++) {
                            cs.add(provinceList.get(i).cities.get(j).cityName);
                            cityAreaCodes.put(provinceList.get(i).cities.get(j).cityName, provinceList.get(i).cities.get(j).areaCode);
                        }
                        cityNames.add(cs);
                    }
                    // This is called after all three collections are rebuilt, so the view can read
                    // them through the getters below.
                    view.selectCurrentCity();
                }
            }
        }));
    }

    /**
     * The getters return the live collections, and later loads change them in place.
     */
    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCityNames() {
        return cityNames;
    }

    public HashMap<String, String> getCityAreaCodes() {
        return cityAreaCodes;
    }


    public void receiveLicense(String catalogId, String licenseId) {
        User userBean = getUser();
        // Without a cached user the method returns before any request is made, and no polling
        // starts.
        if (userBean == null) {
            ToastUtil.showToast("用户信息为空，请重新授权登录");
            return;
        }
        addSubscription(model.saveCollection(userBean.userIdCard, userBean.userName, catalogId, userBean.phone, areaCode, licenseId).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof MyException) {
                    ToastUtil.showToast(((MyException) t).getMsg());
                } else {
                    ToastUtil.showToast("领取异常");
                }
            }

            @Override
            public void onNext(String certificateEntity) {
                onReceived(certificateEntity);
            }

            private void onReceived(String data) {
                // On success the status is refreshed once immediately, in addition to the polling
                // ticks.
                ToastUtil.showToast("领取中，请稍后");
                refreshCollectStatus();
            }
        }));
        // Polling starts right after the save is subscribed, not after it succeeds, so a failed
        // save still polls. Each call to receiveLicense adds another independent polling stream.
        startPolling();
    }

    //每2秒刷新一次状态，1000秒后停止
    public void startPolling() {
        // interval emits its first tick after 2 s and then one every 2 s. takeUntil on a 1000 s
        // timer ends the stream, which allows about 500 ticks.
        addSubscription(Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .takeUntil(Observable.timer(1000, TimeUnit.SECONDS)).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        onTick(aLong);
                    }

                    private void onTick(Long integer) {
                        refreshCollectStatus();
                    }
                }));


    }

    public void refreshCollectStatus() {
        String ids;
        // The ids are copied under the lock and the request is made outside it, so the lock is
        // never held across the network call.
        synchronized (catalogIds) {
            ids = catalogIds.toString();
        }
        // An empty string sends no request, which happens when every loaded entry had status 1 or
        // nothing has been loaded yet.
        if (!TextUtils.isEmpty(ids)) {
            addSubscription(model.getCatalogStatusByIds(ids).subscribe(new Observer<HashMap>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onNext(HashMap collectLicenseList) {
                    handleStatus(collectLicenseList);
                }

                private void handleStatus(HashMap data) {
                    if (data != null) {
                        // putAll merges the reply into the map: ids missing from a reply keep
                        // their earlier state. The cast below requires the view's adapter to be a
                        // CollectLicenseAdapter.
                        statusMap.putAll(data);
                        ((CollectLicenseAdapter) view.getAdapter()).setCatalogStates(statusMap);
                    }
                }
            }));
        }
    }

    /**
     * Returns the second comma-separated field of the cached location info, so "a,b" gives "b";
     * empty location info gives "".
     */
    public String getLocationCity() {

        if (!StringUtils2.isEmpty(configCache.getLocationInfo())) {
            return configCache.getLocationInfo().split(",")[1];
        } else {
            return "";
        }

    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Returns whatever the config cache holds, null included.
     */
    public User getUser() {
       User userBean = configCache.getUser();
        if(userBean!=null){
            return userBean;
        }else {
            return null;
        }
    }

    public void addCatalogId(String catalogId) {
        // A comma follows every id, so the string always ends with one: "A," and then "A,B,".
        synchronized (catalogIds) {
            catalogIds.append(catalogId).append(",");
        }
    }
}
