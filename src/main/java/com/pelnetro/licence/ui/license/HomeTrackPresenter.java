/*
 * Loads pages of track or footprint records for one application id and feeds them to
 * HomeTrackActivity. onCreate reads the intent extras, then loadFirstPage or loadPage sets the
 * shared page string and calls dispatchLoad, which picks one of four repository queries from type,
 * isMaterial, isCompany and the cached role type. Each query's observer hides the loading layout,
 * then replaces the list on the first page and appends on later ones. Errors show the empty blank
 * layout when the adapter holds nothing. The page field is read when a response arrives, not when
 * its request is made.
 */
package com.pelnetro.licence.ui.license;

import api.AreaRepository;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.entity.TrackEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class HomeTrackPresenter extends BaseRefreshActivityPresenter<HomeTrackActivity> {
    /**
     * Filled by readIntent; dispatchLoad requests nothing unless both licenseId and type are
     * non-empty.
     */
    String licenseId;
    String type;
    public static final String APPLICATION_ID_KEY = "applicationId";
    public static final String TYPE_KEY = "type";

    /**
     * Page number kept as a string; it is sent to the repository and compared in the callbacks to
     * choose between replacing and appending, and only loadFirstPage and loadPage change it.
     */
    private String page = "1";
    private boolean isCompany;
    private boolean isMaterial;
    private AreaRepository model;
    private CachConfigDataUtil cacheConfig;

    @Inject
    public HomeTrackPresenter(AreaRepository model, CachConfigDataUtil cacheConfig) {
        this.model = model;
        this.cacheConfig = cacheConfig;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // isCompany and vendorEnv are read before readIntent fills the other extras, so all of
        // them are set before any load starts.
        isCompany = view.getIntent().getBooleanExtra("isCompany", false);
        vendorEnv = view.getIntent().getStringExtra("yingshangEnv");
        readIntent();
        view.showTitle("足迹");
    }
    private String vendorEnv;
    public String getVendorEnv(){
        return vendorEnv;
    }
    public User getUser() {
        // Returns the cached user, or null when none is cached.
        if(cacheConfig.getUser()!=null){
            return cacheConfig.getUser();
        }else{
            return null;
        }
    }

    /**
     * Fetches ten tracks per page for the application id; dispatchLoad uses it when the type isn't
     * "1", the record isn't material, and the caller is neither a company nor role type "1" or
     * "5".
     */
    public void loadTracks(String applycationId) {
        addSubscription(model.getLicenseTracks(applycationId, page, "10")
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hieLoadingLayout();
                        // A MyException with code "1" always shows blank layout TYPE_EMPTY, even when
                        // earlier pages are listed. Other errors show it only when the adapter
                        // holds no data.
                        if((e instanceof MyException) && "1".equals((((MyException) e).getCode()))){
                            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                            view.findRecyclerView();
                        }
                        if (null == view.createAdapter().getData() || view.createAdapter().getData().size() <= 0) {
                            view.findRecyclerView();
                            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        showTracks((List<TrackEntity>) o);
                    }

                    // Page "1" replaces the adapter contents and any other page appends, e.g.
                    // loadPage(3) stores "3", so the result is appended.
                    public void showTracks(List<TrackEntity> tracks) {
                        view.hieLoadingLayout();
                        view.showList();
                        if ("1".equals(page)) {
                            view.setRefreshData(tracks);
                        } else {
                            view.appendData(tracks);
                        }
                    }
                }));
    }

    /**
     * Same flow as loadTracks, but calls getLicenseFootprints with an extra "1" argument;
     * dispatchLoad picks it for companies and role types "1" and "5".
     */
    public void loadFootprints(String applycationId) {
        addSubscription(model.getLicenseFootprints(applycationId, page, "10", "1")
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hieLoadingLayout();
                        if((e instanceof MyException) && "1".equals((((MyException) e).getCode()))){
                            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                            view.findRecyclerView();
                        }
                        if (null == view.createAdapter().getData() || view.createAdapter().getData().size() <= 0) {
                            view.findRecyclerView();
                            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        showFootprints((List<FootprintEntity>) o);
                    }

                    public void showFootprints(List<FootprintEntity> tracks) {
                        view.hieLoadingLayout();
                        view.showList();
                        if ("1".equals(page)) {
                            view.setRefreshData(tracks);
                        } else {
                            view.appendData(tracks);
                        }
                    }
                }));
    }

    /**
     * Shows blank layout TYPE_LOADING before checking anything. Without a cached user or a non-empty id card
     * it stops after the toast, and the blank layout stays.
     */
    public void loadTracksByIdCard(String applycationId) {
        view.showBlankLayout(ExceptionFragment.TYPE_LOADING);
        if(getUser()==null || TextUtils.isEmpty(getUser().userIdCard)){
            Toast.makeText(view,"实名失败，请先实名认证!",Toast.LENGTH_SHORT).show();
            return;
        }
        // The id card from the cached user is sent with the application id, the current page and
        // page size "10".
        String cardId = getUser().userIdCard;
        addSubscription(model.getTracksByIdCard(cardId, applycationId, page, "10")
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hieLoadingLayout();
                        if((e instanceof MyException) && "1".equals((((MyException) e).getCode()))){
                            view.findRecyclerView();
                            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                        }
                        if (null == view.createAdapter().getData() || view.createAdapter().getData().size() <= 0) {
                            view.findRecyclerView();
                            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        showTracks((List<TrackEntity>) o);
                    }

                    // Unlike the other loaders, this handler does not call showList before
                    // replacing or appending.
                    public void showTracks(List<TrackEntity> trackEntities) {
                        view.hieLoadingLayout();
                        if ("1".equals(page)) {
                            view.setRefreshData(trackEntities);
                        } else {
                            view.appendData(trackEntities);
                        }
                    }
                }));
    }

    /**
     * Queries tracks by city; it runs only when location info is non-empty and a user is cached,
     * otherwise nothing is requested and the layout is left unchanged.
     */
    public void loadTracksByLocation(String applycationId) {
        if (!cacheConfig.getLocationInfo().equals("") && cacheConfig.getUser() != null) {
            // The city id is the third comma-separated field, e.g. "a,b,c" gives "c".
            String cityId = cacheConfig.getLocationInfo().split(",")[2];
            // The page is passed as an int here, so page must hold a decimal integer string.
            addSubscription(model.getTracksByLocation(applycationId, cityId, cacheConfig.getUser().userIdCard, Integer.parseInt(page))
                    .subscribe(new Observer() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors leave the current list in place and show blank layout TYPE_EMPTY only
                            // when the adapter is empty.
                            view.hieLoadingLayout();
                            if (null == view.createAdapter().getData() || view.createAdapter().getData().size() <= 0) {
                                view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            showTracks((List<FootprintEntity>) o);
                        }

                        public void showTracks(List<FootprintEntity> tracks) {
                            view.hieLoadingLayout();
                            view.showList();
                            // Compares numerically instead of against "1", so page 1 or any lower
                            // value replaces the list.
                            if (Integer.parseInt(page) > 1) {
                                view.appendData(tracks);
                            } else {
                                view.setRefreshData(tracks);
                            }
                        }
                    }));
        }
    }

    /**
     * Type "1" loads by id card; for any other type, material records load by location, companies
     * and role types "1" or "5" load footprints, and everyone else loads tracks.
     */
    private void dispatchLoad() {
        if (!TextUtils.isEmpty(licenseId) && !TextUtils.isEmpty(type)) {
            if ("1".equals(type)) {
                loadTracksByIdCard(licenseId);
            } else {
                if (isMaterial) {
                    loadTracksByLocation(licenseId);
                } else {
                    LogUtils2.logError("is 11company :" + isCompany);
                    // This branch needs a non-null role type in the cache.
                    if (isCompany || cacheConfig.getRoleType().equals("1") || cacheConfig.getRoleType().equals("5")) {
                        loadFootprints(licenseId);
                    } else {
                        loadTracks(licenseId);
                    }
                }
            }
        }
    }

    /**
     * Reads the application id, type and material flag from the launching intent; it must run
     * before dispatchLoad because it fills the fields dispatchLoad checks.
     */
    public void readIntent() {
        Intent intent = view.getIntent();
        licenseId = intent.getStringExtra(APPLICATION_ID_KEY);
        type = intent.getStringExtra(TYPE_KEY);
        isMaterial = intent.getBooleanExtra("is_material", false);
        LogUtils2.logError("isMaterial:" + isMaterial);
        LogUtils2.logInfo("licenseId =" + licenseId + " type=" + type);
    }

    @Override
    public void loadFirstPage() {
        // Resetting to "1" makes the callbacks replace the list instead of appending.
        page = "1";
        dispatchLoad();
    }

    @Override
    public void loadPage(int pageNo) {
        // E.g. loadPage(2) stores "2", which the callbacks treat as a later page and append.
        page = String.valueOf(pageNo);
        dispatchLoad();
    }
}
