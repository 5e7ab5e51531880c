/*
 * Loads one entrust record for display and lets the user cancel it. onCreate reads the record ids
 * from the launching intent and takes the company id from the cache for role types "1" and "5". It
 * parses the area code from the cached location and then starts loadEntrustDetail. The response is
 * stored in entrustDetail for the getters and sent to view.showInfo. cancelEntrust sends a cancel
 * request for the same entrustId and closes the activity when the request succeeds. Both requests
 * are registered through addSubscription from BasePresenter2.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CompanyEntity;
import com.pelnetro.licence.entity.EntrustDetail;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import rx.Observer;

public class FaRenAuthorDetailPresenter extends BasePresenter2<FaRenAuthorDetailActivity> {

    /**
     * Third comma-separated field of the cached location info; it stays null when no location info
     * is cached.
     */
    private String areaCode;
    private EntrustDetail entrustDetail;
    /**
     * Initialised to an empty string, and nothing in this class reassigns it.
     */
    private String remark = "";

    private LicenseApi authorizeApi;
    private CachConfigDataUtil cache;
    /**
     * Stays null for role types other than "1" and "5" and is passed to getEntrustDetail as it is.
     */
    String companyId;
    String certificateId;
    String userId;
    /**
     * Read from the intent extra "id" and sent by both the detail request and the cancel request.
     */
    String entrustId;

    @Inject
    public FaRenAuthorDetailPresenter(LicenseApi authorizeApi, CachConfigDataUtil cache) {
        this.authorizeApi = authorizeApi;
        this.cache = cache;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置授权人信息
        userId = view.getIntent().getStringExtra("userId");
        entrustId = view.getIntent().getStringExtra("id");
        if (cache.getRoleType().equals("1") || cache.getRoleType().equals("5")) { //设置企业id
            //企业id
            companyId = cache.getCompanyId();
        }

        //license表主键id
        certificateId = view.getIntent().getStringExtra("certificateTableId");
        if (cache.getLocationInfo() != null) {
            // For example, "a,b,c" splits into three parts and areaCode becomes "c".
            String[] strings = cache.getLocationInfo().split(",");
            //地区编码
            areaCode = strings[2];
        }
        // Has to run after the extras are read, because the request takes entrustId from the field
        // and certificateId from the extra "certificateTableId".
        loadEntrustDetail(companyId, certificateId);
    }

    /**
     * @param companyId
     * @param id        根据单位id， 许可证表主键id 查询代表法人详情
     */
    public void loadEntrustDetail(String companyId, String id) {
        // Errors show a toast. The view keeps what it showed and entrustDetail keeps its
        // previous value, which is null before the first response.
        addSubscription(authorizeApi.getEntrustDetail(companyId, id, entrustId).subscribe(new Observer<EntrustDetail>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast("加载失败");
            }

            @Override
            public void onNext(EntrustDetail entrustDetail) {
                showEntrustDetail(entrustDetail);
            }

            private void showEntrustDetail(EntrustDetail entrustDetail) {

                FaRenAuthorDetailPresenter.this.entrustDetail = entrustDetail;
                // The validity shown joins beginTime and endTime with a dash, so "A" and "B"
                // display as "A-B".
                view.showInfo(entrustDetail.certificateName,
                        entrustDetail.authorizeName,
                        entrustDetail.authorizeUse,
                        entrustDetail.beginTime + "-" + entrustDetail.endTime);
            }
        }));
    }

    public EntrustDetail getEntrustDetail() {
        return entrustDetail;
    }


    public void cancelEntrust() {
        // Non-company roles send an empty string here, while loadEntrustDetail passes a null
        // companyId.
        String company = "";
        if (cache.getRoleType().equals("1") || cache.getRoleType().equals("5")) {
            company = cache.getCompanyId();
        } //设置企业id
        // The loading indicator shown here is closed in onCompleted or in onError, so it is closed
        // whether the request succeeds or fails.
        view.showLoading();
        addSubscription(authorizeApi.cancelCompanyAuthorize(company, entrustId).subscribe(new Observer<CompanyEntity>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                ToastUtil.showToast("撤销失败");
            }

            @Override
            public void onNext(CompanyEntity companyEntity) {
                onCancelSuccess(companyEntity);
            }

            private void onCancelSuccess(CompanyEntity companyEntity) {
                ToastUtil.showToast("撤销成功");
                // After a success, onNext finishes the activity before onCompleted closes the
                // loading indicator.
                view.finish();
            }
        }));
    }

    public String getCertificateId() {
        return certificateId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getRemark() {
        return remark;
    }
}
