/*
 * Backs a form for applying to replace a licence. On create it loads the province and city list
 * and builds name lists and a city-to-area-code map for the picker. It then applies the user's
 * cross-region setting to show or hide the picker and set an area code. Image paths collected
 * through addImage and removeImage are encoded to Base64 at submit time and sent with the user's
 * cached details. The result opens an inquiry or completion screen and closes the form. Header
 * values are stored in and read from the cache by key.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api.AreaRepository;
import api.LicenseApi;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.BitmapUtils;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class RepairLicensePresenter extends BasePresenter2<RepairLicenseActivity> {
    private LicenseApi repairService;
    private CachConfigDataUtil cacheUtil;
    private AreaRepository licenseService;

    /**
     * provinces and cityNames share indexes: cityNames.get(i) holds the city names of
     * provinces.get(i), in the same order.
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();

    private HashMap<String, String> cityAreaCodes = new HashMap<>();//key:cityName,value:areaCode
    /**
     * Set from kBzAreaCode by checkAcrossRegion when cross-region applies; otherwise it keeps its
     * previous value.
     */
    private String areaCode = "";
    private String[] keys;

    public static final String CATALOG_ID = "catalogId";
    public static final String LICENSE_NAME = "licenseName";
    /**
     * Local file paths in the order they were added; duplicates are allowed.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * True only when the user's kBzApply is "0". It is reset each time the province list loads.
     */
    private boolean acrossRegion = false;

    @Inject
    public RepairLicensePresenter(LicenseApi repairService, AreaRepository licenseService, CachConfigDataUtil cacheUtil) {
        this.repairService = repairService;
        this.cacheUtil = cacheUtil;
        this.licenseService = licenseService;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        //获取城市列表
        loadProvinces();
    }

    private void checkAcrossRegion() {
        // The picker is shown first, so it stays visible in every case except the one that hides
        // it below.
        view.setCitySelectVisible(true);
        User user = getUser();
        if (user != null && user.acrossRegion != null
                && !TextUtils.isEmpty(user.acrossRegion.kBzApply)
                && "0".equals(user.acrossRegion.kBzApply)) {
            acrossRegion = true;
            // An empty area code, or one containing "0000", keeps the city picker visible. The
            // picker is labelled with the first province and city, with the suffixes 省 and 市
            // removed: "A省" and "B市" give "A-B", when there is one. Any other code hides the picker.
            if (!TextUtils.isEmpty(user.acrossRegion.kBzAreaCode) && !user.acrossRegion.kBzAreaCode.contains("0000")) {
                view.setCitySelectVisible(false);
            } else if (!provinces.isEmpty() && !provinces.get(0).cities.isEmpty()) {
                String provinceName = provinces.get(0).provinceName;
                String province = provinceName.contains("省") ? provinceName.replace("省", "") : provinceName;

                String cityName = provinces.get(0).cities.get(0).cityName;
                String city = cityName.contains("市") ? cityName.replace("市", "") : cityName;

                view.setCityName(province + "-" + city);

            }
            // Stored in both picker cases, so an empty code or one containing "0000" is kept as
            // is.
            areaCode = user.acrossRegion.kBzAreaCode;
        } else {
            acrossRegion = false;
        }
    }

    public void loadProvinces() {
        addSubscription(licenseService.getAreaList("", "1")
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
                    public void onNext(List<Province> listHttpResultEntity) {
                        handleProvinces(listHttpResultEntity);
                    }

                    public void handleProvinces(List<Province> provinces) {
                        if (provinces != null) {
                            // Both lists are cleared before refilling, but cityAreaCodes is not.
                            // Names from older loads therefore remain, and a repeated city name
                            // maps to the code seen last.
                            cityNames.clear();
                            RepairLicensePresenter.this.provinces.clear();
                            RepairLicensePresenter.this.provinces.addAll(provinces);
                            for (int i = 0; i < provinces.size(); i++) {
                                ArrayList<String> data = new ArrayList<>();
                                for (int j = 0; j < provinces.get(i).cities.size(); j++) {
                                    data.add(provinces.get(i).cities.get(j).cityName);
                                    cityAreaCodes.put(provinces.get(i).cities.get(j).cityName, provinces.get(i).cities.get(j).areaCode);
                                }
                                cityNames.add(data);
                            }
                            // checkAcrossRegion runs after the lists are filled because it reads
                            // the first province and its first city.
                            view.matchCity();
                            checkAcrossRegion();
                        }
                    }
                }));
    }



    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCityNames() {
        return cityNames;
    }

    public HashMap<String, String> getCityAreaCodes() {
        return cityAreaCodes;
    }

    public void addImage(String imagePath) {
        imagePaths.add(imagePath);
    }

    public void removeImage(String imagePath) {
        // Removes the first path equal to imagePath; an absent path changes nothing.
        imagePaths.remove(imagePath);
    }

    public int getImageCount() {
        return imagePaths.size();
    }

    /**
     * 提交补证申请
     */
    public void submitRepair(String licenseName,String catalogId,String areaCode,String unitId) {
        // Requires a cached user and at least one image. If either is missing, it shows a toast,
        // closes loading and sends nothing.
        view.showLoading();
        if (cacheUtil.getUser() != null) {
            StringBuilder images = new StringBuilder();

            if (imagePaths.size() > 0) {
                view.showLoading();
                // The images are joined with commas and no trailing comma, e.g. two paths give
                // "b64one,b64two".
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (i == imagePaths.size() - 1) {
                        images.append(BitmapUtils.fileToBase64(imagePaths.get(i)));
                    } else {
                        images.append(BitmapUtils.fileToBase64(imagePaths.get(i)));
                        images.append(",");
                    }
                }
            } else {
                ToastUtil.showToast("请上传证照照片");
                view.closeLoading();
                return;
            }
            // Sends the application with the cached user's name, ID card and phone, plus the unit
            // name from the view.
            addSubscription(repairService.submitSupplementApply(licenseName, catalogId, areaCode, unitId, cacheUtil.getUser().userName, cacheUtil.getUser().userIdCard,
                    images.toString(), cacheUtil.getUser().phone, view.getUnitName())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onCompleted() {
                            view.closeLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof MyException) {
                                ToastUtil.showToast(((MyException) e).getMsg());
                            }
                            view.closeLoading();
                        }

                        @Override
                        public void onNext(String httpResultEntity) {
                            handleRepairResult(httpResultEntity);
                        }

                        // Either way, loading is closed and the form finishes after the next
                        // screen is started.
                        public void handleRepairResult(String wsbsslh) {
                            if (!StringUtils2.isEmpty(wsbsslh)) {
                                //跳转到网办进展
                                RepairLicenseInquireActivity.start(view, wsbsslh);
                            } else {
                                //跳转我要补证申请成功界面
                                AmendLicenseCompleteActivity.start(view, "补证");
                            }
                            view.closeLoading();
                            view.finish();
                        }
                    }));
        } else {
            ToastUtil.showToast("请先登录");
            view.closeLoading();
        }

    }

    public User getUser() {
        return cacheUtil.getUser();
    }

    //保存城市和部门等信息
    public void saveRepairHead(String key, String value) {
        cacheUtil.setRepairHeadColse(key, value);
    }

    //根据key获得城市，部门等信息
    public String getRepairHead(String type) {
        // A missing key yields "" instead of null.
        if (cacheUtil.isRepairHeadColse(type) == null) {
            return "";
        } else {
            return cacheUtil.isRepairHeadColse(type);
        }
    }

    /**
     * Returns the second comma-separated field of the cached location info, e.g. "x,y,z" gives
     * "y", or "" when the info is empty.
     */
    public String getLocation() {
        String sf = "";
        if(!StringUtils2.isEmpty(cacheUtil.getLocationInfo())){
             sf = cacheUtil.getLocationInfo().split(",")[1];
        }
        return sf;
    }

    /**
     * Stays false until the province list has loaded.
     */
    public boolean isAcrossRegion() {
        return acrossRegion;
    }

    /**
     * Stays "" until checkAcrossRegion stores the user's code.
     */
    public String getAreaCode() {
        return areaCode;
    }
}
