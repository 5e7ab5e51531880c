/*
 * Feeds a paged, refreshable license list for real-name users. onPrepare caches the city code from
 * the stored location and the list type from the Bundle's "Type" entry. resetPage and loadPage
 * then pick a source: type "1" queries company licenses for role types "1" or "5" and the user's
 * own licenses otherwise, while type "2" loads the agent's licenses without paging. A
 * "change_city_code" event, delivered on the main thread, refreshes the city code and reloads from
 * the first page. Results reach the view as refreshed or appended rows, and failures become error
 * or empty states.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi;
import api.LicenseApi3;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

@SetEventBus
public class LicenseListPresenter extends BaseRefreshFragmentPresenter<WindowAuthLincenseListFragment> {
    public static final String CHECK_TYPE = "check";

    private LicenseApi3 licenseRepository;
    private LicenseApi commonRepository;
    private CachConfigDataUtil cacheUtil;
    /**
     * Third comma field of the cached location; it stays null until a non-empty location is
     * cached.
     */
    private String cityCode;
    /**
     * Set in onPrepare only when a user is cached. "1" and "2" select a data source, and any other
     * value loads nothing.
     */
    private String type;
    /**
     * Snapshot of the cached user, refreshed in onPrepare and resetPage and read by loadPage.
     */
    private User user;

    @Inject
    public LicenseListPresenter(LicenseApi3 licenseRepository,
                                LicenseApi commonRepository,
                                CachConfigDataUtil cacheUtil) {
        this.licenseRepository = licenseRepository;
        this.commonRepository = commonRepository;
        this.cacheUtil = cacheUtil;
    }


    @Override
    public void onPrepare(@Nullable Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        // A non-empty location with fewer than three comma fields throws
        // ArrayIndexOutOfBoundsException.
        if (cacheUtil.getLocationInfo() != null && !cacheUtil.getLocationInfo().equals("")) {
            cityCode = cacheUtil.getLocationInfo().split(",")[2];
        }
        if (getUser() != null) {
            user = getUser();
            // With a cached user, savedInstanceState must be non-null, because getString is called
            // on it directly.
            type = savedInstanceState.getString("Type");
            LogUtils2.logError("type:----------->" + type);
        }
        // isRealName must be non-null for a cached user, since equals is called on it.
        if (getUser() != null && getUser().isRealName.equals("1")) {
            // Real-name users ("1") get state TYPE_LOADING up front.
            view.showState(ExceptionFragment.TYPE_LOADING);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventEntity eventEntity) {
        // The event's code must be non-null; any other code is ignored.
        if (eventEntity != null && eventEntity.code.equals("change_city_code")) {
            if (cacheUtil.getLocationInfo() != null && !cacheUtil.getLocationInfo().equals("")) {
                cityCode = cacheUtil.getLocationInfo().split(",")[2];
            }
            // The city code is updated before the reload, so the first page is fetched for the new
            // city.
            resetPage();
        }
    }

    @Override
    public void resetPage() {
        super.resetPage();
        if (getUser() != null) {
            user = getUser();
            if (user != null && user.isRealName.equals("1")) {
                if ("1".equals(type)) {
                    // getRoleType must be non-null here.
                    if (cacheUtil.getRoleType().equals("1") || cacheUtil.getRoleType().equals("5")) {

                        loadLicensesByCompany("1");
                    } else {

                        loadLicensesByUser(user.userIdCard, cityCode, type, "1");
                    }
                } else if ("2".equals(type)) {
                    // Type "2" has no paging; the whole agent list is fetched.
                    loadUserLicenses();
                }
            } else {
                view.hideLoading();
            }
        }

    }

    @Override
    public void loadPage(int pageIndex) {

        if (user != null && user.isRealName.equals("1")) {
            if ("1".equals(type)) {
                if (cacheUtil.getRoleType().equals("1") || cacheUtil.getRoleType().equals("5")) {

                    loadLicensesByCompany(pageIndex + "");
                } else {

                    loadLicensesByUser(user.userIdCard, cityCode, type, pageIndex + "");
                }
            } else if ("2".equals(type)) {
                // Each further page fetches the whole agent list again, which replaces the adapter
                // rows.
                loadUserLicenses();
            }
        }
    }

    /**
     * The request sends a fixed "-1", a page size of 10 and a fixed "1"; the type parameter does
     * not reach the query.
     */
    public void loadLicensesByUser(String userIdCard, String cityCode, String type, String page) {
        addSubscription(licenseRepository.queryLicensesPage(userIdCard, cityCode,
                "-1", page, 10, "1")
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleLicenseTotal((LincenseTotalEntity) o);

                    }

                    @Override
                    public void onError(Throwable e) {


                        // A MyException whose code is not "1" shows state TYPE_ERROR. Code "1" shows empty
                        // state TYPE_EMPTY only when the adapter has no rows, so rows already loaded stay
                        // visible. Any other error shows state TYPE_EMPTY.
                        if (e instanceof MyException) {
                            if (!((MyException) e).getCode().equals("1")) {
                                view.showState(ExceptionFragment.TYPE_ERROR);
                            } else {
                                if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                                    view.showState(ExceptionFragment.TYPE_EMPTY);
                                }
                            }
                        } else {
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }
                        // Runs on every error path after the state is chosen.
                        view.showLoadResult(true);
                    }

                    public void handleLicenseTotal(LincenseTotalEntity data) {

                        // data.list must be non-null when data is. An empty list keeps the current
                        // rows but still hides loading and updates the header.
                        if (data != null && data.list.size() > 0) {
                            // Page "1" replaces the rows and higher pages append; for example,
                            // page "2" with 10 items appends them. A non-numeric page throws
                            // NumberFormatException.
                            if (Integer.parseInt(page) > 1) {
                                view.appendData(data.list);
                            } else {
                                view.setRefreshData(data.list);
                            }
                        }
                        view.hideLoading();
                        if (data != null) {
                            // The header shows the response's total field, not the number of rows
                            // loaded.
                            view.setHeadIndex(String.valueOf(data.total));
                        }
                    }


                }));

    }

    /**
     * Sends the cached company id and the presenter's type field, with a fixed "-1" and a page
     * size of 10.
     */
    public void loadLicensesByCompany(String page) {
        addSubscription(licenseRepository.queryCompanyLicenseList(cacheUtil.getCompanyId(), "-1",
                page, 10, type)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleLicenseTotal((LincenseTotalEntity) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Same mapping as the per-user query: a MyException code other than "1"
                        // gives the error state, while code "1" or any other exception can give
                        // the empty state.
                        if (e instanceof MyException) {
                            if (!((MyException) e).getCode().equals("1")) {
                                view.showState(ExceptionFragment.TYPE_ERROR);
                            } else {
                                if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                                    view.showState(ExceptionFragment.TYPE_EMPTY);
                                }
                            }

                        } else {
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }
                        view.showLoadResult(true);

                    }

                    public void handleLicenseTotal(LincenseTotalEntity data) {
                        if (data != null && data.list.size() > 0) {

                            if (Integer.parseInt(page) > 1) {
                                view.appendData(data.list);
                            } else {
                                view.setRefreshData(data.list);
                            }
                        } else {
                            // Unlike the per-user query, an empty or null page also calls
                            // showLoadResult(true).
                            view.showLoadResult(true);
                        }
                        view.hideLoading();


                        if (data != null) {
                            view.setHeadIndex(String.valueOf(data.total));
                        }
                    }
                }));

    }

    /**
     * The agent id is the cached user's userId, or an empty string when no user is cached.
     */
    public void loadUserLicenses() {
        String agentId = "";
        if (cacheUtil.getUser() != null) {
            agentId = cacheUtil.getUser().userId;
        }
        addSubscription(commonRepository.selectAgentLicenses(agentId)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleLicenses((List<LincenseEntity>) o);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // On any error, state TYPE_EMPTY appears only when the adapter holds no rows.
                        if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }
                        // Called after every error, whether or not the empty state was shown.
                        view.onNetworkLoad();
                    }

                    public void handleLicenses(List<LincenseEntity> result) {
                        LogUtils2.logError("ssssssss:" + (result == null ? "null" : String.valueOf(result.size())));
                        // The whole result replaces the adapter data, with no paging. An empty
                        // result shows state TYPE_EMPTY.
                        if (result != null && result.size() > 0) {
                            view.setRefreshData(result);
                            view.hideLoading();
                        }
                        if (result == null || result.size() <= 0) {
                            // An empty result shows only the empty state; hideLoading is not
                            // called on this path.
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }
                    }

                }));
    }

    /**
     * Returns the cached user or null, calling getUser on the cache twice when a user exists.
     */
    public User getUser() {
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        }
        return null;
    }

    public String getType() {
        return type;
    }

    /**
     * getSubjectInfo must be non-null, since its field is read directly.
     */
    public String getThemeLicenseType() {
        return cacheUtil.getSubjectInfo().themeLicenseType;
    }

}
