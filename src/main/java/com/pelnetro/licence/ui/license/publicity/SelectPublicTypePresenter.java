/*
 * Loads the publicity categories for the current area and pushes them to SelectPublicTypeActivity.
 * onCreate reads a type and a data flag from the launching intent. If an area code is cached, it
 * then calls loadPublicTypes with the first comma-separated part of that code. The request goes
 * through LicenseApi and its subscription is handed to the base presenter. Results collect in
 * publicTypes, which the activity reads back along with the intent values.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.PublicType;
import com.pelnetro.licence.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class SelectPublicTypePresenter extends BasePresenter2<SelectPublicTypeActivity>{
    private LicenseApi interactor;
    private CachConfigDataUtil cacheUtil;
    private List<PublicType> publicTypes = new ArrayList<>();
    private List<PublicType> otherTypes = new ArrayList<>();
    private String type ;
    private boolean dataFlag;

    @Inject
    public SelectPublicTypePresenter(LicenseApi interactor, CachConfigDataUtil cacheUtil) {
        this.interactor = interactor;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must be read before loading, because loadPublicTypes builds its request from
        // type.
        type = view.getIntent().getStringExtra("type") ;
        dataFlag = view.getIntent().getBooleanExtra("data",false);
        // Only the first entry of a comma-separated code list is used: for "A,B", types load for
        // "A". If no code is cached, nothing is requested and no loading indicator appears.
        if(!StringUtils2.isEmpty(cacheUtil.getAreaCode())){
            loadPublicTypes(cacheUtil.getAreaCode().split(",")[0]);
        }
    }

    /*获取公示类别*/
    public void loadPublicTypes(String areaCode) {
        // The indicator shown here is closed by onCompleted or onError, whichever ends the stream.
        view.showLoading();
        // The second argument inverts the intent type: "0" sends "1", and any other value sends
        // "0". The resulting subscription is handed to addSubscription from BasePresenter2.
        addSubscription( interactor.getPublicLicenseTypes( areaCode,type.equals("0")?"1":"0")
                .subscribe(new Observer<List<PublicType>>() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error layout replaces the list. Loading is closed here too, because
                        // an Rx stream that ends in onError never calls onCompleted.
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                        view.closeLoading();
                    }

                    @Override
                    public void onNext(List<PublicType> types) {
                        handleTypes(types);
                    }

                    public void handleTypes(List<PublicType> types) {
                            // A null or empty list counts as no data and shows the empty layout. A
                            // non-empty result is appended to publicTypes, so a second load adds
                            // to the earlier entries, and the whole accumulated list is shown.
                            if (types != null && types.size() > 0) {
                                    publicTypes.addAll(types);
                                    view.showTypes(publicTypes);
                            } else {
                                    view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                            }
                    }
                }));
    }


    public boolean isDataFlag() {
        return dataFlag;
    }

    public String getType() {
        return type;
    }

    public List<PublicType> getPublicTypes() {
        return publicTypes;
    }

    public List<PublicType> getOtherTypes() {
        return otherTypes;
    }
}
