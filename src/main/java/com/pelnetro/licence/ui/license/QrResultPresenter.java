/*
 * Finds licence or certificate images for a QR result screen and shows them in the activity.
 * onCreate reads the intent and starts one of two paths. A scanned QR string is first resolved by
 * scanLicenseQrCode into licence ids and an area code; otherwise given ids are used directly. Both
 * paths end in loadLicenseFiles or loadCertificateFiles, chosen by the isLicense flag. Those calls
 * show the images or a blank layout, and each of their observers closes the loading view. The same
 * flag also picks the image server URL.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.DateUtils2;
import com.pelnetro.licence.util.DeviceUtils;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import rx.Observer;

public class QrResultPresenter extends BasePresenter2<QrResultImageActivity> {


    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;

    /**
     * The raw "data" intent extra, returned by getData.
     */
    private String data;
    private String qrContent;

    /**
     * Taken from the "isLicense" extra, false when absent. It picks the licence endpoint and image
     * URL over the certificate ones.
     */
    private boolean isLicense;

    @Inject
    public QrResultPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }


    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        data = view.getIntent().getStringExtra("data");
        isLicense = view.getIntent().getBooleanExtra("isLicense", false);
        // Loading is shown before the branch. With neither a qrContent nor a licenseId extra, no
        // request is made.
        view.showLoading();

        // A qrContent extra wins over licenseId when both are present.
        if(!StringUtils2.isEmpty(view.getIntent().getStringExtra("qrContent"))){
            qrContent = view.getIntent().getStringExtra("qrContent");
            loadLicenseByQr();
        }else if(!StringUtils2.isEmpty(view.getIntent().getStringExtra("licenseId"))){
            if(isLicense){
                loadLicenseFiles(view.getIntent().getStringExtra("licenseId"),view.getIntent().getStringExtra("areaCode"));
            }else{
                loadCertificateFiles(view.getIntent().getStringExtra("licenseId"),view.getIntent().getStringExtra("areaCode"));
            }

        }


    }





    /**
     * Runs only with a cached user and non-empty location info; otherwise nothing is sent. After
     * the user id, user name, device IMEI and network type, it sends the third and then the second
     * comma-separated field of the location info, e.g. "a,b,c" sends "c" then "b".
     */
    public void loadLicenseByQr() {
        if(getUser()!=null &&!cacheUtil.getLocationInfo().equals("")){
            addSubscription(service.scanLicenseQrCode(qrContent,getUser()!=null?getUser().userId:"",getUser()!=null?getUser().userName:"", DeviceUtils.getImei(),
                    NetworkUtil.getNetworkType(),cacheUtil.getLocationInfo().split(",")[2], cacheUtil.getLocationInfo().split(",")[1])
                    .subscribe(new Observer<LincenseEntity>() {

                        @Override
                        public void onCompleted() {
                            view.closeLoading();
                        }

                        // Only a MyException shows its message and the error layout; loading is
                        // closed for any error.
                        @Override
                        public void onError(Throwable e) {
                            if(e instanceof MyException) {
                                ToastUtil.showToast(((MyException)e).getMsg());
                                view.showBlankLayout(ExceptionFragment.TYPE_ERROR);

                            }
                            view.closeLoading();
                        }

                        @Override
                        public void onNext(LincenseEntity entity) {
                            handleEntity(entity);
                        }
                        // The scan result only supplies licenseIds and areaCode; the second
                        // request then loads the images.
                        public void handleEntity(LincenseEntity entity) {
                            if(entity!=null) {
                                if(isLicense){
                                    loadLicenseFiles(entity.licenseIds,entity.areaCode);
                                }else{
                                    loadCertificateFiles(entity.licenseIds,entity.areaCode);
                                }

                            }
                        }

                    }));
        }

    }

    /**
     * Fetches a licence by id and area. areaCode is final so that handleEntity can pass it on to
     * showImages.
     */
    public void loadLicenseFiles(String licenseId, final String areaCode) {
        addSubscription(service.getLicenseById(licenseId,areaCode)
                .subscribe(new Observer<LincenseEntity>() {

                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    // Closes loading for every error, not only MyException. Only a MyException
                    // shows a toast and blank layout TYPE_ERROR.
                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof MyException) {
                            ToastUtil.showToast(((MyException)e).getMsg());
                            view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                        }
                        view.closeLoading();
                    }

                    @Override
                    public void onNext(final LincenseEntity entity) {
                        handleEntity(entity);
                    }
                    // Images are shown only when fileIdList has items. An empty or null list shows
                    // blank layout TYPE_EMPTY, and a null entity shows nothing.
                    public void handleEntity(LincenseEntity entity) {
                        if(entity!=null) {
                            if(entity.fileIdList!=null&&entity.fileIdList.size()>0){
                                view.showImages(entity.fileIdList,areaCode,entity.licenseName,entity.route);
                            }else{
                                view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                            }
                        }
                    }

                }));
    }


    /**
     * Same flow as loadLicenseFiles but against getLicenseImageList, used when isLicense is false.
     */
    public void loadCertificateFiles(String licenseId,final String areaCode) {
        addSubscription(service.getLicenseImageList(licenseId,areaCode)
                .subscribe(new Observer<LincenseEntity>() {

                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    // Same error handling as loadLicenseFiles.
                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof MyException) {
                            ToastUtil.showToast(((MyException)e).getMsg());
                            view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                        }
                        view.closeLoading();
                    }

                    @Override
                    public void onNext(LincenseEntity entity) {
                        handleEntity(entity);
                    }

                    // Same display rule as loadLicenseFiles: images when fileIdList has items,
                    // blank layout TYPE_EMPTY otherwise.
                    public void handleEntity(LincenseEntity entity) {
                        if(entity!=null){
                            if(entity.fileIdList!=null&&entity.fileIdList.size()>0){
                                view.showImages(entity.fileIdList,areaCode,entity.licenseName,entity.route);
                            }else{
                                view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                            }
                        }
                    }
                }));
    }




    /**
     * Requests a watermarked image for the given data and area with a fixed label string, held as
     * a subscription.
     */
    public void sendTestRequest(String data,String area){
        addSubscription(service.getWatermarkedImage(data,area,"测试").subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                handleResult(s);
            }

            public void handleResult(String base64){

            }
        }));
    }

    /**
     * Returns the licence image URL when isLicense is true and the certificate image URL
     * otherwise.
     */
    public String getImageServerUrl(){
        return isLicense?AppConstants.getLicenseImageUrl():AppConstants.getCertificateImageUrl();
    }



    /**
     * Falls back to DateUtils2.today() when no time is cached.
     */
    public String getQueryTime() {
        if(cacheUtil.getTime()!=null){
            return cacheUtil.getTime();
        }else{
            return DateUtils2.today();
        }
    }


    /**
     * Returns the cached user, or null when none is cached.
     */
    public User getUser(){
        if(cacheUtil.getUser()!=null){
            return cacheUtil.getUser();
        }else{
            return null;
        }
    }

    public String getData(){
       return data;
    }


}
